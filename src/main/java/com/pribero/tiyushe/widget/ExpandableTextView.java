package com.pribero.tiyushe.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Block of description text folded to a few lines, with a "展开" / "收起" toggle under it: the same
 * view as {@link com.pribero.tiyushe.widget.expandable.ExpandableTextView}, under the name the
 * course screens use.
 */
public class ExpandableTextView extends com.pribero.tiyushe.widget.expandable.ExpandableTextView {

    /**
     * Both constructors only pass through; all folding and the toggle live in the parent class.
     */
    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
