/*
 * Builds a bottom popup of "more" actions for a circle detail screen: five action controls whose
 * clicks all go to the Context, plus a cancel control that closes the popup. The popup is built
 * once in the constructor and reused on every show. setPraise and setCollect switch two of the
 * icons between checked and unchecked drawables.
 */
package com.pribero.tiyushe.view.circle;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.CustomPopWindow;

public class CircleMorePopView {
    private CustomPopWindow popWindow;
    private View contentView;
    private Context context;
    private TextView tvOnly;
    private ImageView tvCollect;
    private ImageView tvPraise;
    private TextView tvShare;
    private TextView tvreport;

    public CircleMorePopView(Context context) {
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent. The popup's size(MATCH_PARENT, WRAP_CONTENT) supplies the
        // sizing instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_pop_circle_detail_more, null);
        // initView runs before popWindow exists. That works because the cancel listener reads
        // popWindow only when clicked, and by then it is set.
        initView();
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.anm_down_to_up)
                .create();
    }

    /**
     * Dims the background on every show, then anchors the popup to the bottom of relativeView's
     * window with no offset.
     */
    public void show(View relativeView) {
        popWindow.setBackgroundDark(true);
        popWindow.showBackgroundDark();
        popWindow.showAtLocation(relativeView, Gravity.BOTTOM, 0, 0);
    }

    private void initView() {
        tvOnly = contentView.findViewById(R.id.pop_only);
        tvCollect = contentView.findViewById(R.id.pop_collect);
        tvPraise = contentView.findViewById(R.id.pop_praise);
        tvShare = contentView.findViewById(R.id.pop_share);
        tvreport = contentView.findViewById(R.id.pop_report);
        // The Context must implement View.OnClickListener, and its handler tells the five actions
        // apart by view id.
        tvOnly.setOnClickListener((View.OnClickListener) context);
        tvCollect.setOnClickListener((View.OnClickListener) context);
        tvPraise.setOnClickListener((View.OnClickListener) context);
        tvShare.setOnClickListener((View.OnClickListener) context);
        tvreport.setOnClickListener((View.OnClickListener) context);
        contentView.findViewById(R.id.circle_more_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.onDismiss();
            }
        });
    }

    /**
     * Only swaps the praise icon. The click still reaches the Context, which decides the new state
     * and calls back here.
     */
    public void setPraise(boolean isPraise) {
        if (isPraise) {
            tvPraise.setImageResource(R.drawable.more_praise_check_icon);
        } else {
            tvPraise.setImageResource(R.drawable.more_praise_icon);
        }
    }

    public void setCollect(boolean isCollect) {
        if (isCollect) {
            tvCollect.setImageResource(R.drawable.more_collect_check_icon);
        } else {
            tvCollect.setImageResource(R.drawable.more_collect_icon);
        }
    }

    public void onDismiss() {
        popWindow.onDismiss();
    }
}
