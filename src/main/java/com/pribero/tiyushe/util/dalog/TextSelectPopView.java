/*
 * Drop-down list of BannerEntity items shown in a PopupWindow near the top of the screen.
 * showPopupWindow must run before show: it inflates the list, gives the items to the adapter and
 * builds the window, and until then show and dismiss do nothing. Item clicks go straight to the
 * caller's listener.
 */
package com.pribero.tiyushe.util.dalog;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.TextSelectAdapter;
import com.pribero.tiyushe.model.web.BannerEntity;
import com.pribero.tiyushe.util.AppUtil;

import java.util.List;

/**
 * @function 文字选择弹窗
 *
 */
public class TextSelectPopView {
    private PopupWindow popupWindow;
    /**
     * Created once per instance and reused by every showPopupWindow call.
     */
    private TextSelectAdapter mAdapter;
    private Context mContext;

    public TextSelectPopView(Context mContext) {
        this.mContext=mContext;
        mAdapter=new TextSelectAdapter(mContext,R.layout.item_banner_select);
    }
    public void showPopupWindow(List<BannerEntity> list, AdapterView.OnItemClickListener onItemClickListener){
        View mStatisticsView = LayoutInflater.from(mContext).inflate(R.layout.view_textselect_pop, null);

        ListView listView= (ListView) mStatisticsView.findViewById(R.id.text_select_list);
        listView.setAdapter(mAdapter);
        // Items go to the reused adapter after it is attached to the newly inflated list view.
        mAdapter.addFirst(list);
        listView.setOnItemClickListener(onItemClickListener);

        // Focusable popup sized to its content; being focusable lets it receive key events such as
        // back.
        popupWindow = new PopupWindow(mStatisticsView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);       //设置可触摸弹出框
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("TextSelectPopView", "onTouch : ");
                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.lucency));       //要为popWindow设置一个背景才有效
    }
    public void show(View v){
        if (popupWindow!=null){
            // Placed at the top centre of the anchor view's window, 62dp down, converted to pixels
            // for the screen density.
            popupWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, AppUtil.dip2px(mContext,62));
        }
    }
    public void dismiss(){
        if (popupWindow!=null){
            popupWindow.dismiss();
        }
    }



}
