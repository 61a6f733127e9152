/*
 * Wraps a header layout whose RadioGroup chooses a guess type and passes that group's selection
 * changes to a caller-supplied listener.
 */
package com.pribero.tiyushe.view.guess;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.pribero.tiyushe.R;

public class GuessListHeaderView extends LinearLayout {
    private View mView;
    private RadioGroup radioGroup;

    public GuessListHeaderView(Context context){
        super(context);
        mView = inflate(context, R.layout.view_guess_type_header, null);
        radioGroup = mView.findViewById(R.id.guess_type_group);
        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces any listener set earlier; a null argument removes it.
     */
    public void setRadioGroupOnclick(RadioGroup.OnCheckedChangeListener listener){
        radioGroup.setOnCheckedChangeListener(listener);
    }
}
