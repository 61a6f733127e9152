package com.pribero.tiyushe.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.base.BaseActivity;

/**
 * Choice sheet for adding a photo: "拍照" returns result code {@link #RESULT_CAMERA}, "从相册选择"
 * {@link #RESULT_ALBUM}, and "取消" (or back) result code 0. The caller then takes the picture or
 * opens the album itself.
 */
public class PhotoSelectActivity extends BaseActivity {

    public static final int RESULT_CAMERA = 100;
    public static final int RESULT_ALBUM = 101;

    public static void startAction(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PhotoSelectActivity.class), requestCode);
    }

    @Override
    public int bindLayoutResID() {
        return 0;
    }

    @Override
    public void initView() {
        isSetNewListener = false;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        root.setBackgroundColor(0x66000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(RESULT_CANCELED);
            }
        });
        addItem(root, "拍照", RESULT_CAMERA);
        addItem(root, "从相册选择", RESULT_ALBUM);
        addItem(root, "取消", RESULT_CANCELED);
        setContentView(root);
    }

    private void addItem(LinearLayout root, String text, final int resultCode) {
        TextView item = new TextView(this);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setBackgroundColor(Color.WHITE);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.topMargin = resultCode == RESULT_CANCELED ? height / 6 : 1;
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(resultCode);
            }
        });
        root.addView(item, lp);
    }

    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED);
    }
}
