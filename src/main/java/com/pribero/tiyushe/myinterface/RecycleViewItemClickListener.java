/*
 * Item click callback giving the clicked view, its position and an arbitrary object.
 */
package com.pribero.tiyushe.myinterface;

import android.view.View;

public interface RecycleViewItemClickListener {
    void onItemClick(View v, int pos,Object obj);
}
