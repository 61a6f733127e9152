package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.myinterface.VideoSelectChangeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the "my" lists with an edit mode: while open, each row shows a check image that toggles
 * the row's selection; {@link #getRemoveID()} gives the selected ids joined by commas.
 * Subclasses name the id of an item.
 */
public abstract class MySelectAdapter<T> extends SimpleAdapter<T> {

    private boolean isOpen = false;
    /**
     * Selection holds row objects matched by equals, not by id.
     */
    protected final List<T> mSelectedList = new ArrayList<>();
    public VideoSelectChangeListener changeListener;

    public MySelectAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /** The id the server knows the item by. */
    protected abstract String idOf(T item);

    public void setChangeListener(VideoSelectChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /** Shows the row's check image (R.id.cb_check) in edit mode and wires it to select(). */
    protected void bindCheck(ImageView check, final T item) {
        if (check == null) {
            return;
        }
        // GONE takes no space outside edit mode. Closing edit mode keeps the selection.
        check.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        check.setImageResource(mSelectedList.contains(item)
                ? R.drawable.choicebox_selected_icon : R.drawable.choicebox_unselected_icon);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(item);
            }
        });
    }

    public void select(T item) {
        if (mSelectedList.contains(item)) {
            mSelectedList.remove(item);
        } else {
            mSelectedList.add(item);
        }
        notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.selectChange();
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
        notifyDataSetChanged();
    }

    /** Selects every row, or clears the selection. */
    public void setAll(boolean all) {
        if (all) {
            // The contains check keeps rows that were already selected from being added twice.
            for (T item : data) {
                if (!mSelectedList.contains(item)) {
                    mSelectedList.add(item);
                }
            }
        } else {
            mSelectedList.clear();
        }
        notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.selectChange();
        }
    }

    public int getSelectSize() {
        return mSelectedList.size();
    }

    /** The selected ids joined by commas, as the callers put them after "id=": e.g. 3 and 7 give "3,7"; "" with none. */
    public String getRemoveID() {
        StringBuilder sb = new StringBuilder();
        // Ids come in the order rows were selected, not list order.
        for (T item : mSelectedList) {
            sb.append(sb.length() == 0 ? "" : ",").append(idOf(item));
        }
        return sb.toString();
    }

    /** A first page replaces the rows and drops the old selection. */
    @Override
    public void addFirst(List<T> list) {
        super.addFirst(list);
        mSelectedList.clear();
    }

    /** Replaced rows keep only the selected ones still among them; the listener recounts. */
    @Override
    public void setData(List<T> ts) {
        super.setData(ts);
        // Rows are kept by equals, so new objects that are equal to old ones keep their selection.
        mSelectedList.retainAll(data);
        if (changeListener != null) {
            changeListener.selectChange();
        }
    }

    /** Removes the rows with the same id as the given item. */
    public void removeOne(T item) {
        String id = idOf(item);
        // The iterator's remove lets rows go during the loop. Every row with that id is removed,
        // not just the first.
        Iterator<T> it = data.iterator();
        while (it.hasNext()) {
            T t = it.next();
            // A null id removes nothing.
            if (id != null && id.equals(idOf(t))) {
                it.remove();
                mSelectedList.remove(t);
            }
        }
        notifyDataSetChanged();
    }

    /** Removes the selected rows. */
    @Override
    public void removeAll() {
        // Rows are removed by equals. The change listener is not called here.
        data.removeAll(mSelectedList);
        mSelectedList.clear();
        notifyDataSetChanged();
    }
}
