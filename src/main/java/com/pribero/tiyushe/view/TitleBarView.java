/*
 * Controls a page title bar whose views already belong to the given activity's layout. init looks
 * each view up by id, so the object must be built after the activity's content view is set. Both
 * constructors bind the back control to finish the activity, and the two-argument form can restyle
 * the bar as dark text on white. The right side has three text slots and two image slots. Each
 * setter makes its slot visible before filling it, the click-listener overloads call those setters
 * and then attach the listener, and the cancel methods hide the same slots again.
 */
package com.pribero.tiyushe.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;

/**
 * 页面顶部标题栏
 */
public class TitleBarView {

    // 白底深色文字主题
    public static final int THEM_TYPE_BLACK = 1;
    private TextView back;
    private TextView txTitle;
    private RelativeLayout mLlTitleBg;
    private LinearLayout itemTitle;
    private ImageView btnRightImageView;
    private ImageView imageView2;
    private TextView btnRight;
    private TextView btnRight1;
    private TextView btnRight2;
    private View vDivider;
    /**
     * Kept for the back listener, which finishes this activity when pressed.
     */
    private Activity activity;

    /**
     * TitleBarView
     *
     * @param activity
     */
    public TitleBarView(Activity activity) {
        super();
        this.activity = activity;
        init(activity);
        goBack();
    }

    /**
     * TitleBarView
     *
     * @param activity 页面实例
     * @param themType 主题风格,仅支持THEM_TYPE_BLACK
     */
    public TitleBarView(Activity activity, int themType) {
        this.activity = activity;
        init(activity);
        goBack();
        // Only THEM_TYPE_BLACK changes the look; any other value keeps the layout's own colours
        // and back icon.
        if (THEM_TYPE_BLACK == themType) {
            int colorId = activity.getResources().getColor(R.color.gray_333333);
            mLlTitleBg.setBackgroundColor(activity.getResources().getColor(R.color.white));
            txTitle.setTextColor(colorId);
            btnRight.setTextColor(colorId);
            btnRight1.setTextColor(colorId);
            btnRight2.setTextColor(colorId);
            Drawable leftDrawable = activity.getResources().getDrawable(
                    R.drawable.back_black);
            // setCompoundDrawables draws a drawable at the bounds it already has, so they are set
            // to its minimum size first; without this the icon would have empty bounds.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            back.setCompoundDrawables(leftDrawable, null, null, null);
        }
    }

    /**
     * 初始化
     *
     * @param activity
     */
    private void init(Activity activity) {
        // findViewById returns null for any id absent from the activity's current layout. The
        // right-side setters and hideTopbar guard against that, while most other methods use the
        // view directly.
        btnRightImageView = (ImageView) activity.findViewById(R.id.topbor_right_image);
        back = (TextView) activity.findViewById(R.id.topbar_back);
        txTitle = (TextView) activity.findViewById(R.id.topbar_title);
        btnRight = (TextView) activity.findViewById(R.id.topbar_right);
        btnRight1 = (TextView) activity.findViewById(R.id.topbar_right1);
        btnRight2 = (TextView) activity.findViewById(R.id.topbar_right2);
        imageView2 = (ImageView) activity.findViewById(R.id.topbar_right_image2);
        mLlTitleBg = (RelativeLayout) activity.findViewById(R.id.rl_title);
        itemTitle = (LinearLayout) activity.findViewById(R.id.topbar_title_item);
        vDivider = activity.findViewById(R.id.top_bar_divider);
    }

    /** 设置下划线 */
    public void setDividerShow(int visiblity) {
        vDivider.setVisibility(visiblity);
    }

    /** 设置标题栏背景资源 */
    public void setTitleBg(int resId) {
        mLlTitleBg.setBackgroundResource(resId);
    }

    /** 设置标题栏背景颜色 */
    public void setTitleBg(String resId) {
        // Color.parseColor accepts strings such as "#333333" or "#80333333" and throws
        // IllegalArgumentException for text it cannot parse.
        mLlTitleBg.setBackgroundColor(Color.parseColor(resId));
    }

    /** 去掉右边所有按钮 */
    public void cancelRight() {
        // Hides all three right text slots and both right images.
        cancelRight1();
        cancelRight2();
    }

    /** 去掉右边2按钮 */
    public void cancelRight2() {
        btnRight2.setVisibility(View.GONE);
        imageView2.setVisibility(View.GONE);
    }

    /** 去掉右边1按钮 */
    public void cancelRight1() {
        // This group covers the first two text slots and the first image, leaving btnRight2 and
        // imageView2 to cancelRight2.
        btnRight.setVisibility(View.GONE);
        btnRight1.setVisibility(View.GONE);
        btnRightImageView.setVisibility(View.GONE);
    }

    /** 取消左边的按钮 */
    public void cancleLeftButton() {
        back.setVisibility(View.GONE);
    }

    /**
     * setLeftTitle(填充文字到左边)
     *
     * @param resId
     */
    public void setLeftTitle(String resId) {
        // Concatenating with an empty string turns a null argument into the text "null" rather
        // than passing null to setText.
        back.setText("" + resId);
    }

    /**
     * setTitle(中间的文字设置)
     *
     * @param resId
     */
    public void setTitle(String resId) {
        txTitle.setText(resId);
    }

    /** 返回键监听 */
    public void goBack() {
        // Called by both constructors; it replaces any earlier click listener on the back view.
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }

    /**
     * setRight(设置右边的文字)
     *
     * @param resId
     */
    public void setRight(String resId) {
        // Skips silently when the layout has no such view; otherwise a slot hidden by cancelRight1
        // becomes visible again.
        if (btnRight != null) {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(resId);
        }
    }

    /**
     * setRight(设置右边的文字，包括点击事件)
     *
     * @param resId
     * @param click
     */
    public void setRight(String resId, View.OnClickListener click) {
        if (btnRight != null) {
            // Goes through the plain setter so the slot is made visible and filled before the
            // listener is attached.
            setRight(resId);
            btnRight.setOnClickListener(click);
        }
    }

    /**
     * setRight1(设置右边第二个的文字)
     *
     * @param resId
     */
    public void setRight1(String resId) {
        if (btnRight1 != null) {
            btnRight1.setVisibility(View.VISIBLE);
            btnRight1.setText(resId);
        }
    }

    /**
     * setRight1(设置右边第二个，包括点击事件)
     *
     * @param text
     * @param click
     */
    public void setRight1(String text, View.OnClickListener click) {
        if (btnRight1 != null) {
            setRight1(text);
            btnRight1.setOnClickListener(click);
        }
    }

    /**
     * setRight2(设置右边的第3个文字)
     *
     * @param resId
     */
    public void setRight2(String resId) {
        if (btnRight2 != null) {
            btnRight2.setVisibility(View.VISIBLE);
            btnRight2.setText(resId);
        }
    }

    /**
     * setRight2(设置右边的第3个，包括点击事件)
     *
     * @param text
     * @param click
     */
    public void setRight2(String text, View.OnClickListener click) {
        if (btnRight2 != null) {
            setRight2(text);
            btnRight2.setOnClickListener(click);
        }
    }

    /**
     * setRightDrawable(设置右边文字按钮四周的图片)
     */
    public void setRightDrawable(Drawable drawable, Drawable drawable2,
                                 Drawable drawable3, Drawable drawable4) {

        // 设置右边图片
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
        // Each of the four drawables is bounded first, so none may be null; TextView takes them in
        // left, top, right, bottom order.
        btnRight.setCompoundDrawables(drawable, drawable2, drawable3, drawable4);
    }

    /** 设置右边图片 */
    public void setRightImage(int resId) {
        if (btnRightImageView != null) {
            btnRightImageView.setVisibility(View.VISIBLE);
            btnRightImageView.setImageResource(resId);
        }
    }

    /** 设置右边图片，包括点击事件 */
    public void setRightImage(int resId, View.OnClickListener click) {
        if (btnRightImageView != null) {
            // Reuses the single-argument setter so the image is shown before it becomes clickable.
            setRightImage(resId);
            btnRightImageView.setOnClickListener(click);
        }
    }

    /**
     * setRightImage2(设置右边第2个图片)
     *
     * @param resId
     */
    public void setRightImage2(int resId) {
        if (imageView2 != null) {
            imageView2.setVisibility(View.VISIBLE);
            imageView2.setImageResource(resId);
        }
    }

    /**
     * setRightImage2(设置右边第2个图片，包括点击事件)
     *
     * @param imgResource
     * @param click
     */
    public void setRightImage2(int imgResource, View.OnClickListener click) {
        if (imageView2 != null) {
            // Same order as setRightImage: it shows and sets the image, then attaches the
            // listener.
            setRightImage2(imgResource);
            imageView2.setOnClickListener(click);
        }
    }

    /** 获取左边框 */
    public TextView getBack() {
        return back;
    }

    /** 获取标题 */
    public TextView getTxTitle() {
        return txTitle;
    }

    /** 获取右边1 */
    public TextView getBtnRight() {
        return btnRight;
    }

    /** 获取右边2 */
    public TextView getBtnRight1() {
        return btnRight1;
    }

    /** 获取右边图片 */
    public ImageView getBtnRightImageView() {
        return btnRightImageView;
    }

    /**
     * <p>Description:获取第3个按钮</p>
     *
     * @return TextView
     */
    public TextView getBtnRight2() {
        return btnRight2;
    }

    /**
     * 隐藏标题
     *
     * @param isHide
     */
    public void hideTopbar(boolean isHide) {
        // Returns quietly when the layout lacks the title item view.
        if (itemTitle == null) {
            return;
        }
        if (isHide) {
            // GONE removes the title item from layout entirely, so neighbouring views can take its
            // space; false restores it.
            itemTitle.setVisibility(View.GONE);
        } else {
            itemTitle.setVisibility(View.VISIBLE);
        }
    }

    /** 获取标题布局 */
    public LinearLayout getItemTitle() {
        return itemTitle;
    }
}
