/*
 * A bottom popup with a single wheel for picking one area from a list of AreaInfoEntity.
 * showAtLocation loads the entity names into the wheel and displays the popup. The submit button
 * passes the entity at the wheel's current index to OnAreaSelectListener and closes the popup,
 * while cancel or the back key only closes it. options1Items holds the list whose indices must
 * line up with the wheel items.
 */
package com.pribero.tiyushe.util.dalog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pickerview.adapter.ArrayWheelAdapter;
import com.pickerview.lib.WheelView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.club.AreaInfoEntity;
import com.pribero.tiyushe.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectorPopWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private View btnSubmit, btnCancel;
    /**
     * Whether the wheel wraps from its last item to its first; applied in the constructor and
     * again by setCyclic.
     */
    private boolean cyclic = false;
    private List<AreaInfoEntity> options1Items;
    private View rootView;        // 总的布局
    private WheelView wheelArea;
    private ArrayList<String> tmpeList;
    private OnAreaSelectListener onAreaSelectListener;

    public AreaSelectorPopWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable so that taps outside the
        // popup close it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.timepopwindow_anim_style);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater.inflate(R.layout.pickerview_options, null);
        wheelArea = (WheelView) rootView.findViewById(R.id.options1);
        final WheelView optios2 = (WheelView) rootView.findViewById(R.id.options2);
        final WheelView options3 = (WheelView) rootView.findViewById(R.id.options3);
        // The shared picker layout has three wheels; only the first is used, so the other two are
        // hidden.
        optios2.setVisibility(View.GONE);
        options3.setVisibility(View.GONE);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        // The tags tell the two buttons apart in onClick.
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = rootView.findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        wheelArea.setCyclic(cyclic);
        setFocusable(true);
        setContentView(rootView);
        // The root must take focus for its key listener to receive the back key, which closes the
        // popup.
        rootView.setFocusable(true); // 这个很重要
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    public void showAtLocation(List<AreaInfoEntity> options, View parent, int selectPosition, int gravity, int x, int y) {
        // With a null or empty list, the wheel keeps its previous items and options1Items stays as
        // it was, so submit still maps to the earlier list.
        if (!AppUtil.isEmpty(options)) {
            setPicker(options, selectPosition);
            options1Items = options;
        }
        update();
        super.showAtLocation(parent, gravity, x, y);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        wheelArea.setCyclic(cyclic);

    }

    private void setPicker(List<AreaInfoEntity> optionsItems, int opSelectposition) {
        options1Items = optionsItems;
        // Names are added in list order, so wheel index i matches options1Items.get(i).
        tmpeList = new ArrayList<>();
        if (options1Items != null) {
            for (AreaInfoEntity item : options1Items) {
                tmpeList.add(item.getAreaname());
            }
        }
        wheelArea.setAdapter(new ArrayWheelAdapter<String>(tmpeList, 10));
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Any tag other than cancel is treated as submit; cancel returns early after closing.
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
            return;
        } else {
            if (onAreaSelectListener != null) {
                Log.e("=selectedItem==", "===selectedItem===" + wheelArea.getCurrentItem());
                try {
                    // If options1Items is null or the index is out of range, the exception is
                    // caught and the listener receives null instead.
                    int selectedItem = wheelArea.getCurrentItem();
                    onAreaSelectListener.onAreaSelect(options1Items.get(selectedItem));
                } catch (Exception e) {
                    onAreaSelectListener.onAreaSelect(null);
                }
            }
        }
        // Submit closes the popup whether or not a listener is set.
        dismiss();
    }

    public void setOnAreaSelectListener(OnAreaSelectListener onAreaSelectListener) {
        this.onAreaSelectListener = onAreaSelectListener;
    }

    public interface OnAreaSelectListener {
        void onAreaSelect(AreaInfoEntity selectedEntity);
    }
}
