/*
 * Keeps one checked RadioButton among all RadioButtons anywhere under this layout. hookButtons,
 * run after inflation and for each added child, replaces each button's check listener with
 * mChildListener and records the checked one. A user check then goes through setCheckedId, which
 * unchecks the previous button and tells the listener. mProtectFromCheckedChange is raised around
 * programmatic setChecked calls so they don't come back through mChildListener.
 */
package com.pribero.tiyushe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * RadioGroup that also finds RadioButtons nested inside child layouts: checking one unchecks all
 * the others found anywhere below this group, and the listener is told the checked id.
 */
public class NestRadioGroup extends LinearLayout {

    /**
     * Id of the checked button, or NO_ID when none; the group's only record of the selection.
     */
    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks are ignored here, since the group itself unchecks the old button.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId());
        }
    };

    public NestRadioGroup(Context context) {
        super(context);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hookButtons(this);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        hookButtons(child);
    }

    /**
     * Takes over the check listener of every RadioButton in the given subtree; the first checked
     * one found becomes the group's checked button.
     */
    private void hookButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // Buttons are found again by findViewById, so those without an id get a generated
                // one.
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildListener);
            // When several are found checked, each later one unchecks the earlier, so the last in
            // traversal order stays checked, and the listener is not told.
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != View.NO_ID && mCheckedId != button.getId()) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                mCheckedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Checks the button with this id (NO_ID clears the selection).
     */
    public void check(int id) {
        // Checking the current button again does nothing; NO_ID always passes, so the listener
        // hears about a clear.
        if (id != View.NO_ID && id == mCheckedId) {
            return;
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        // The setChecked above ran protected, so the new button's own listener did not also call
        // setCheckedId.
        setCheckedId(id);
    }

    private void setCheckedId(int id) {
        if (mCheckedId != View.NO_ID && mCheckedId != id) {
            mProtectFromCheckedChange = true;
            setCheckedStateForView(mCheckedId, false);
            mProtectFromCheckedChange = false;
        }
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches the whole subtree, which is how buttons nested in inner layouts
        // are reached.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            // The old flag is restored rather than cleared, so a caller that had already raised it
            // keeps its protection.
            boolean protect = mProtectFromCheckedChange;
            mProtectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = protect;
        }
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }
}
