/*
 * Bottom-anchored dialog for choosing the stored user's sex and sending a change request. show
 * sizes the window and displays it. Then showSex reads the User from SharedPreUtil, remembers its
 * sex string and highlights the matching row. A tap on the other row goes to updateSex. updateSex
 * sends modifyUserSex through the UserHttpRequest and HttpCallBackListener given to
 * setCallBackListener, then closes the dialog. For that reason, setCallBackListener must be called
 * before a different row is picked.
 */
package com.pribero.tiyushe.view.viewdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.SharedPreUtil;

public class SexSelectorDialog extends Dialog {

    private Context mContext;

    private View mView;

    @BindView(R.id.sex_dialog_man_tx)
    TextView txMain;
    @BindView(R.id.sex_dialog_man_dot)
    View dotMan;
    @BindView(R.id.sex_dialog_woman_tx)
    TextView txWoman;
    @BindView(R.id.sex_dialog_woman_dot)
    View dotWoman;

    private User userEntity;
    /**
     * Sex string of the stored user, refreshed by showSex on every showing. updateSex compares the
     * tapped value against it.
     */
    private String sex;

    private HttpCallBackListener callBackListener;
    private UserHttpRequest httpRequest;
    public SexSelectorDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.view_me_sex_selector, null);
        setContentView(mView);

        ButterKnife.bind(this, mView);
    }

    public void showSex(){
        userEntity= SharedPreUtil.getUser(mContext);
        sex = userEntity.getSex();
        // Only "1" highlights the woman row. "0", null or any other value highlights the man row.
        if("1".equals(sex)){
            dotWoman.setVisibility(View.VISIBLE);
            dotMan.setVisibility(View.GONE);
            txMain.setTextColor(getContext().getResources().getColor(R.color.gray_666666));
            txWoman.setTextColor(getContext().getResources().getColor(R.color.black));
        }else{
            dotWoman.setVisibility(View.GONE);
            dotMan.setVisibility(View.VISIBLE);
            txMain.setTextColor(getContext().getResources().getColor(R.color.black));
            txWoman.setTextColor(getContext().getResources().getColor(R.color.gray_666666));
        }
    }

    /**
     * Both values are kept for updateSex, which uses them only when the tapped sex differs from
     * the stored one.
     */
    public void setCallBackListener(UserHttpRequest httpRequest,HttpCallBackListener callBackListener){
        this.callBackListener = callBackListener;
        this.httpRequest = httpRequest;
    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        super.show();

        // Runs after super.show, so each showing reflects the latest stored user and sets the sex
        // field that updateSex reads.
        showSex();
    }

    @OnClick({R.id.sex_dialog_woman_item,
            R.id.sex_dialog_cancel,
            R.id.sex_dialog_man_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sex_dialog_cancel:
                this.dismiss();
                break;
            case R.id.sex_dialog_woman_item:
                // Each row sends its own request code with its sex string: "1" for the woman row,
                // "0" for the man row.
                updateSex(20210002,"1");
                break;
            case R.id.sex_dialog_man_item:
                updateSex(20210001,"0");
                break;
            default:
                break;
        }
    }

    private void updateSex(int code,String sex){
        // Tapping the row for the sex already stored sends nothing and leaves the dialog open. For
        // example, with stored "0", a tap on the man row has no effect. The stored User itself is
        // not changed here.
        if(!sex.equals(this.sex)){
            httpRequest.modifyUserSex(code,sex,callBackListener);
            dismiss();
        }
    }
}
