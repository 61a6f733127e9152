/*
 * Drives a loading, failure and no-data panel whose views are found by id, either under a given
 * layout or in an activity's content. loadStart, loadFail, noData and loadCancle switch the panel
 * between a spinning progress icon, a failure icon with a retry button, a no-data image, and
 * hidden. refresh installs one retry callback on both the button and the icon, and each retry
 * first returns the panel to the loading state. Both constructors look up every view immediately,
 * so the panel must already be inflated.
 */
package com.pribero.tiyushe.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.util.AppUtil;

public class LoadFailView {

    private LinearLayout loadFailView;
    private TextView txMessage;
    private TextView txDesc;
    private Button btnRefresh;
    private ImageView icon;
    private Context context;
    /**
     * Loaded from an animation resource with a linear interpolator, so it turns at a constant
     * rate. Only loadStart starts it; the other states clear it.
     */
    Animation operatingAnim;
    private TextView tvBtn2;

    public LoadFailView(View layout, Activity context) {
        init(layout, context);
    }

    public LoadFailView(Activity context) {
        init(context);
    }

    /**
     * Same lookups as the Activity overload, but scoped to the given layout instead of the
     * activity's content view.
     */
    private void init(View layout, Context context) {
        this.context = context;
        loadFailView = (LinearLayout) layout.findViewById(R.id.load_fail);

        btnRefresh = (Button) layout.findViewById(R.id.http_fail_refresh);
        txMessage = (TextView) layout.findViewById(R.id.load_fail_message);
        icon = (ImageView) layout.findViewById(R.id.load_fail_icon);
        txDesc = (TextView) layout.findViewById(R.id.load_fail_desc);
        tvBtn2 = (TextView) layout.findViewById(R.id.http_fail_btn2);
        operatingAnim = AnimationUtils.loadAnimation(context,
                R.anim.progress_sytle_loading);
        LinearInterpolator lir = new LinearInterpolator();
        operatingAnim.setInterpolator(lir);
        // setAnimation only attaches the rotation; loadStart calls startAnimation to play it.
        icon.setAnimation(operatingAnim);
    }


    private void init(Activity context) {
        this.context = context;
        loadFailView = (LinearLayout) context.findViewById(R.id.load_fail);

        btnRefresh = (Button) context.findViewById(R.id.http_fail_refresh);
        txMessage = (TextView) context.findViewById(R.id.load_fail_message);
        txDesc = (TextView) context.findViewById(R.id.load_fail_desc);
        icon = (ImageView) context.findViewById(R.id.load_fail_icon);
        tvBtn2 = (TextView) context.findViewById(R.id.http_fail_btn2);
        operatingAnim = AnimationUtils.loadAnimation(context,
                R.anim.progress_sytle_loading);
        LinearInterpolator lir = new LinearInterpolator();
        operatingAnim.setInterpolator(lir);
        icon.setAnimation(operatingAnim);

    }

    /**
     * colorId is a color resource id resolved through the context's resources, not a raw ARGB
     * value.
     */
    public void setBGColor(int colorId) {
        if (loadFailView != null) {
            loadFailView.setBackgroundColor(context.getResources().getColor(colorId));
        }
    }

    public void loadStart() {
        Log.d("","======load===start====");
        // Clearing before starting restarts the spin from the beginning, even if it is already
        // running.
        icon.clearAnimation();
        icon.startAnimation(operatingAnim);
        loadFailView.setVisibility(View.VISIBLE);
        icon.setBackgroundResource(R.drawable.progress_icon);
        btnRefresh.setVisibility(View.GONE);
        // A disabled icon ignores taps, so the icon retry from refresh works only in the no-data
        // state, where noData enables it. During loading and failure, only the button retries.
        icon.setEnabled(false);
        txMessage.setText("数据加载中，请稍后...");
        txDesc.setVisibility(View.GONE);
    }

    public void loadFail() {
        Log.d("","======load===fail====");
        loadFailView.setVisibility(View.VISIBLE);
        icon.setBackgroundResource(R.drawable.log_http_fail);
        icon.clearAnimation();
        icon.setEnabled(false);
        btnRefresh.setVisibility(View.VISIBLE);
        txMessage.setText("加载失败了，再试一次");
        txDesc.setVisibility(View.GONE);
    }

    /**
     * Only hides the panel and stops the spin; message, icon and button keep whatever the last
     * state set.
     */
    public void loadCancle() {
        loadFailView.setVisibility(View.GONE);
        icon.clearAnimation();
        Log.d("","======load===cancle====");

    }

    /**
     * Each call replaces the listeners on both the button and the icon. With a null lister, a tap
     * still switches the panel to loading but calls nothing.
     */
    public void refresh(final LoadRefreshLister lister) {
        btnRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                loadStart();
                if (lister != null) {
                    lister.refresh();
                }
            }
        });
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStart();
                if (lister != null) {
                    lister.refresh();
                }
            }
        });
    }

    public LinearLayout getLoadFailView() {
        return loadFailView;
    }

    /**
     * An empty message falls back to the default no-data text. The description's visibility is
     * left as it was.
     */
    public void noData(String message, int imgRes) {
        icon.clearAnimation();
        loadFailView.setVisibility(View.VISIBLE);
        icon.setBackgroundResource(imgRes);
        icon.setEnabled(true);
        if (!AppUtil.isEmpty(message)) {
            txMessage.setText(message);
        } else {
            txMessage.setText("暂无数据");
        }
        btnRefresh.setVisibility(View.GONE);
    }

    public void noData(String message) {
        noData(message, R.drawable.no_data_img);
    }

    public void setMessage(String content) {
        if (txMessage != null && content != null) {
            txMessage.setText(content);
        }
    }

    /**
     * The description becomes visible even when desc is empty, in which case it keeps its previous
     * text. loadStart and loadFail hide it again.
     */
    public void showDesc(String desc) {
        if (txDesc != null){
            txDesc.setVisibility(View.VISIBLE);
        }
        if (!AppUtil.isEmpty(desc)){
            txDesc.setText(desc);
        }
    }

    /**
     * Builds the text by string concatenation, so a null message is shown as "null".
     */
    public void setBtn2(String message, View.OnClickListener listener){
        if (tvBtn2 != null){
            tvBtn2.setText(""+message);
            tvBtn2.setOnClickListener(listener);
        }
    }

    public TextView getTvBtn2() {
        return tvBtn2;
    }

    public interface LoadRefreshLister {
        void refresh();
    }
}
