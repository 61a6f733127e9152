/*
 * Shows a full-screen action sheet for one comment, with a reply action and a report action. Reply
 * passes the stored position, parent id and name to the CommentAdapterListener. Report sends a
 * user who is not logged in to LoginActivity; otherwise it opens a CommentReportListDialog for the
 * comment. Callers should call both setData overloads and setListener before the sheet is tapped,
 * because the click handler reads those fields. The constructor decides which request object the
 * report list uses, and the single-context constructor turns the sheet into a one-time hint.
 */
package com.pribero.tiyushe.view.video;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.comment.CommentAdapterListener;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.video.detail.CommentReportEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.SharedPreUtil;

import java.util.List;

public class CommentReportDialog extends Dialog {

    private HttpRequest httpRequest;
    private HttpCallBackListener callBackListener;
    private BaseActivity activity;
    private QuanZiHttpRequest quanZiHttpRequest;

    public void setListener(CommentAdapterListener listener) {
        this.listener = listener;
    }

    private CommentAdapterListener listener;
    private String name;
    private String parentId;
    private int position;
    private List<CommentReportEntity> reportEntities;

    @BindView(R.id.comment_reply)
    LinearLayout txReply;
    @BindView(R.id.comment_report)
    LinearLayout txReport;
    private View mView;
    private CommentReportListDialog reportListDialog;
    @BindView(R.id.comment_report_hint_item)
    LinearLayout itemHintView;

    /**
     * The context must be a BaseActivity, because it is cast to one for the login check and
     * navigation. The cast throws ClassCastException otherwise.
     */
    public CommentReportDialog(@NonNull Context context, HttpRequest httpRequest, HttpCallBackListener callBackListener) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.httpRequest = httpRequest;
        this.callBackListener = callBackListener;
        //构造布局文件
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        activity = (BaseActivity) context;
        mView = inflater.inflate(R.layout.view_comment_report_dialog, null);
        setContentView(mView);
        ButterKnife.bind(this, mView);
    }

    /**
     * With this constructor the report list dialog is built with the QuanZiHttpRequest and given
     * type 2.
     */
    public CommentReportDialog(@NonNull Context context, QuanZiHttpRequest quanZiHttpRequest, HttpCallBackListener callBackListener) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.quanZiHttpRequest = quanZiHttpRequest;
        this.callBackListener = callBackListener;
        //构造布局文件
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        activity = (BaseActivity) context;
        mView = inflater.inflate(R.layout.view_comment_report_dialog, null);
        setContentView(mView);
        ButterKnife.bind(this, mView);
    }

    /**
     * Hint mode keeps quanZiHttpRequest and httpRequest unset. Both actions are disabled and
     * outside taps do not close the sheet, so the hint item's "know" button is the intended way
     * out.
     */
    public CommentReportDialog(@NonNull Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        //构造布局文件
        activity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.view_comment_report_dialog, null);
        setContentView(mView);
        ButterKnife.bind(this, mView);
        setCanceledOnTouchOutside(false);
        txReply.setEnabled(false);
        txReport.setEnabled(false);
        itemHintView.setVisibility(View.VISIBLE);
    }

    public void setData(List<CommentReportEntity> reportEntities) {
        this.reportEntities = reportEntities;
    }

    @OnClick({R.id.comment_reply, R.id.comment_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_reply:
                // Without a listener a reply tap does nothing, and the sheet stays open.
                if (listener != null) {
                    listener.commentPublish(position, parentId, name);
                    dismiss();
                }
                break;
            case R.id.comment_report:
                // The login check comes before the list dialog is built, so a user who is not
                // logged in never opens it.
                if (!activity.isLogin()) {
                    activity.startActivity(LoginActivity.class, null);
                    return;
                }
                // The list dialog is created once and reused on later taps. The request object and
                // type chosen here stay fixed for the life of this sheet.
                if (reportListDialog == null) {
                    if (quanZiHttpRequest != null) {
                        reportListDialog = new CommentReportListDialog(getContext(), quanZiHttpRequest, callBackListener);
                        reportListDialog.setType(2);
                    } else {
                        reportListDialog = new CommentReportListDialog(getContext(), httpRequest, callBackListener);
                    }
                }
                // The reasons and the comment id are pushed on every tap, because the reused
                // dialog may have been set up for an earlier comment. The parentId from setData
                // serves as the reported comment id.
                reportListDialog.setData(reportEntities);
                reportListDialog.setCommentId(parentId);
                reportListDialog.show();
                // This sheet closes as the list opens, so only the list stays on screen.
                dismiss();

                break;
        }
    }

    /**
     * Stores the values the reply callback and the report list read, for example position 3 of the
     * comment list and the comment's id and author name.
     */
    public void setData(int position, String parentId, String name) {
        this.position = position;
        this.name = name;
        this.parentId = parentId;
    }

    @OnClick(R.id.comment_report_hint_know)
    public void onViewClicked() {
        // Records that the hint was acknowledged through SharedPreUtil before closing.
        SharedPreUtil.setFirstInComment(activity, true);
        dismiss();
    }
}
