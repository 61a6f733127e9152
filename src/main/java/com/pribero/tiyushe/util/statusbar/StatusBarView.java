/*
 * Plain View subclass that adds nothing to View; both constructors just pass their arguments to
 * the superclass.
 */
package com.pribero.tiyushe.util.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }

}
