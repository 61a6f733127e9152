/*
 * Shows a full-width list of report reasons anchored to the bottom of the screen, and sends a
 * report for one comment. setData fills the CommentReportAdapter. setCommentId and setType choose
 * what is reported. show resets the selected reason to the first row. Tapping the view bound to
 * comment_report_cancel sends the report with the adapter's selected report type, through
 * whichever request object the constructor received, and then closes the dialog. The result goes
 * to the callBackListener under HttpRequestCode.COMMENT_REPORT.
 */
package com.pribero.tiyushe.view.video;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.comment.CommentReportAdapter;
import com.pribero.tiyushe.model.video.detail.CommentReportEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.HttpRequestCode;

import java.util.List;

public class CommentReportListDialog extends Dialog {

    private HttpRequest httpRequest;
    private HttpCallBackListener callBackListener;
    private String commentId;
    /**
     * Sent only on the QuanZiHttpRequest path. CommentReportDialog sets it to 2 for that path.
     */
    private int type;
    private QuanZiHttpRequest quanZiHttpRequest;
    @BindView(R.id.comment_report_list)
    ListView mListView;
    private View mView;
    private CommentReportAdapter reportAdapter;


    public CommentReportListDialog(@NonNull Context context, HttpRequest httpRequest, HttpCallBackListener callBackListener) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.httpRequest = httpRequest;
        this.callBackListener = callBackListener;
        //构造布局文件
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.view_comment_report_list_dialog, null);
        setContentView(mView);
        ButterKnife.bind(this, mView);
        // The adapter is created after binding, because mListView is null until ButterKnife.bind
        // runs.
        reportAdapter = new CommentReportAdapter(context);
        mListView.setAdapter(reportAdapter);
    }

    public CommentReportListDialog(@NonNull Context context, QuanZiHttpRequest quanZiHttpRequest, HttpCallBackListener callBackListener) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.quanZiHttpRequest = quanZiHttpRequest;
        this.callBackListener = callBackListener;
        //构造布局文件
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.view_comment_report_list_dialog, null);
        setContentView(mView);
        ButterKnife.bind(this, mView);
        reportAdapter = new CommentReportAdapter(context);
        mListView.setAdapter(reportAdapter);
    }

    public void setData(List<CommentReportEntity> list) {
        // reportAdapter is set in both constructors, so the list always reaches addFirst.
        if (reportAdapter != null)
            reportAdapter.addFirst(list);
    }


    @OnClick(R.id.comment_report_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_report_cancel:
                if (quanZiHttpRequest != null) {
                    // The report type becomes text by concatenation, so a selected type of 3 is
                    // sent as "3". This path also sends the type field.
                    quanZiHttpRequest.commentReport(HttpRequestCode.COMMENT_REPORT, commentId, type, reportAdapter.getReportType() + "", callBackListener);
                } else {
                    httpRequest.commentReport(HttpRequestCode.COMMENT_REPORT, commentId, reportAdapter.getReportType() + "", callBackListener);
                }
                // Closes right after the request is issued. Success or failure reaches only the
                // callBackListener.
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        // The window width is set to the full display width and its gravity to the bottom, so the
        // list sits as a bottom sheet.
        Display d = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = d.getWidth(); //设置宽度 全屏
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        // Resetting the selection to row 0 on every show means a reused dialog never keeps the
        // previous comment's choice.
        if (reportAdapter != null)
            reportAdapter.setCheckdPosition(0);
        super.show();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
