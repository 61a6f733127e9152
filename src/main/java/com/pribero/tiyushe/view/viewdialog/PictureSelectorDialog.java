/*
 * Full-width, bottom-anchored dialog with two picture options and a cancel item, all routed by
 * ButterKnife to onViewClicked. The caller supplies a PictureSelector. That selector receives type
 * 1 for the sex_dialog_woman_item row and type 0 for the sex_dialog_man_item row. Type 0 is only
 * reported after PermissionUtil.camera calls onYes. show sizes and positions the window before
 * calling super.show.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.callback.PermissionCallback;
import com.pribero.tiyushe.base.util.PermissionUtil;

public class PictureSelectorDialog extends Dialog {

    private Context mContext;

    private View mView;

    private PictureSelector pictureSelector;

    public PictureSelectorDialog(Context context,PictureSelector pictureSelector) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.mContext = context;
        this.pictureSelector = pictureSelector;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.view_me_pic_dialog, null);
        setContentView(mView);

        // Attaches the @OnClick handler to views in the inflated layout, so view_me_pic_dialog
        // must contain all three ids or binding fails here.
        ButterKnife.bind(this, mView);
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
    }

    @OnClick({R.id.sex_dialog_woman_item,
            R.id.sex_dialog_cancel,
            R.id.sex_dialog_man_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sex_dialog_cancel:
                dismiss();
                break;
            case R.id.sex_dialog_woman_item:
                    // Type 1 is delivered and the dialog closed at once, with no permission step.
                    pictureSelector.selectPictureType(1);
                    dismiss();
                break;
            case R.id.sex_dialog_man_item:
                // The camera option waits on the permission check. The dialog is dismissed only
                // inside onYes, so it stays open until that callback runs.
                PermissionUtil.camera(getContext(), new PermissionCallback() {
                    @Override
                    public void onYes() {
                        if(pictureSelector != null){
                            pictureSelector.selectPictureType(0);
                            dismiss();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    public interface PictureSelector{
        void selectPictureType(int type);
    }
}
