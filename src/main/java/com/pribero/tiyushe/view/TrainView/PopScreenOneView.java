package com.pribero.tiyushe.view.TrainView;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.view.View;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.train.ScreenPopOneAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.train.TrainScreenTagEntity;

import java.util.List;

/**
 * Drop-down list of one filter's options (distance, sort, ...) under a filter bar. The option
 * whose text is the current button label is checked; a tap reports the option with the type given
 * to {@link #addData} through the screen listener.
 */
public class PopScreenOneView extends PopupWindow {

    private final ScreenPopOneAdapter adapter;

    public PopScreenOneView(BaseActivity context) {
        super(context);
        ListView listView = (ListView) LayoutInflater.from(context).inflate(R.layout.view_train_screen_pop_one, null);
        adapter = new ScreenPopOneAdapter(context);
        listView.setAdapter(adapter);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Translucent black shading behind the list.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setOutsideTouchable(true);
        // Focusable, so back and outside taps close it and fire the owner's dismiss listener.
        setFocusable(true);
    }

    /** 1 colours the checked option green, otherwise green_zyl (see ScreenPopOneAdapter). */
    public void setFrom(int from) {
        adapter.setFrom(from);
    }

    /**
     * Shows these options with the one named ckName checked; type comes back in screen().
     */
    public void addData(List<TrainScreenTagEntity> data, String ckName, int type) {
        // Null becomes "" so the adapter always has a label to compare. The type is kept and comes
        // back in screen().
        adapter.setCkName(ckName == null ? "" : ckName, type);
        adapter.addFirst(data);
    }

    public void setScreenListener(ScreenPopOneAdapter.TrainScreenListener listener) {
        adapter.setListener(listener);
    }

    /** Opens the list under the given bar. */
    public void show(View anchor) {
        // Already open means nothing happens, so re-checking a box does not show the popup twice.
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }
}
