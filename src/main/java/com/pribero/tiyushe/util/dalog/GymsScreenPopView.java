/*
 * A filter dialog with three radio choices mapped to the type codes 0, 1 and 2. showPopupWindow
 * shows the dialog and checks the radio for the given type. It tracks later changes in mtype, and
 * on confirm passes mtype to GymsActiListener.
 */
package com.pribero.tiyushe.util.dalog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pribero.tiyushe.R;

public class GymsScreenPopView extends android.app.AlertDialog {
    /**
     * Holds the current selection code; it starts from the type argument and is replaced on each
     * radio change.
     */
    private int mtype;
    private Context context;

    public GymsScreenPopView(Context context) {
        super(context);
        this.context = context;
    }

    public void showPopupWindow(final int type, final GymsActiListener listener) {
        // Each call shows the dialog and adds a newly inflated layout to it.
        this.show();
        LayoutInflater mInflater = LayoutInflater.from(context);
        View root = mInflater.inflate(R.layout.pop_map_select_address, null);
        addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView confirm = root.findViewById(R.id.pop_confirm);
        ImageView cancle = root.findViewById(R.id.pop_cancle);
        RadioGroup mRadioGroup = root.findViewById(R.id.pop_radiogroup);
        RadioButton mAll = root.findViewById(R.id.pop_radio_all);
        RadioButton mHeHuo = root.findViewById(R.id.pop_radio_has);
        RadioButton mFabu = root.findViewById(R.id.pop_radio_no);
        mtype = type;
        // A type outside 0 to 2 checks no radio; mtype keeps that value and is reported unless the
        // user picks a choice.
        if (type == 0) {
            mAll.setChecked(true);
        } else if (type == 1) {
            mHeHuo.setChecked(true);
        } else if (type == 2) {
            mFabu.setChecked(true);
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: opened with type 1, the second radio starts checked; choosing the first
                // sets mtype to 0, so confirm calls selector(0).
                switch (checkedId) {
                    case R.id.pop_radio_all:
                        mtype = 0;
                        break;
                    case R.id.pop_radio_has:
                        mtype = 1;
                        break;
                    case R.id.pop_radio_no:
                        mtype = 2;
                        break;
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With a null listener, confirm neither reports nor closes; only cancel closes the
                // dialog.
                if (listener != null) {
                    listener.selector(mtype);
                    GymsScreenPopView.this.dismiss();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GymsScreenPopView.this.dismiss();
            }
        });
    }


    public interface GymsActiListener {
        void selector(int type);
    }
}
