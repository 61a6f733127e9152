/*
 * Full-screen dialog that asks whether a payment went through. Tapping outside does not close it,
 * so the user has to pick a button: success posts a refresh event through the app's event bus and
 * then closes the dialog, while the other button only closes it.
 */
package com.pribero.tiyushe.view.video;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.model.web.NdefineEntity;

public class VideoPayStatusDialog extends Dialog {


    private View mView;

    public VideoPayStatusDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.view_video_pay_status_dialog, null);

        setContentView(mView);
        ButterKnife.bind(this, mView);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.video_pay_success, R.id.video_pay_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_pay_success:
                //支付成功后发送刷新事件
                EventBusUtil.sendEvent(new NdefineEntity(2167060, "", ""));
                // The event is sent before the dialog closes.
                dismiss();
                break;
            case R.id.video_pay_no:
                dismiss();
                break;
        }

    }

}
