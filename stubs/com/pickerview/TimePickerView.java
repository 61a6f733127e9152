// Replacement for TimePickerView of the local pickerview module (com.pickerview, not in the tree).
package com.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pickerview.adapter.WheelAdapter;
import com.pickerview.lib.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker shown as a dialog at the bottom of the screen: wheels for the fields of its
 * {@link Type}, a cancel and a confirm button. Confirm reports the picked date (fields without a
 * wheel keep the value of {@link #setTime}, within the year and month ranges; the time of day is
 * midnight); cancel, back or a tap outside reports onCancel.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH, MONTH_DAY, YEAR, MONTH, DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);

        void onCancel();
    }

    private final Context mContext;
    private final Type mType;
    private int mStartYear = 1900;
    private int mEndYear = 2100;
    private int mStartMonth = 1;
    private int mEndMonth = 12;
    private boolean mCyclic = true;
    private final Calendar mTime = Calendar.getInstance();
    private OnTimeSelectListener mListener;
    private Dialog mDialog;
    private WheelView mYearWheel;
    private WheelView mMonthWheel;
    private WheelView mDayWheel;

    public TimePickerView(Context context, Type type) {
        mContext = context;
        mType = type;
    }

    /** The years offered, inclusive. */
    public void setRange(int startYear, int endYear) {
        mStartYear = startYear;
        mEndYear = Math.max(startYear, endYear);
    }

    /** The months offered (1-12), inclusive. */
    public void setMonthRange(int startMonth, int endMonth) {
        mStartMonth = Math.max(1, Math.min(12, startMonth));
        mEndMonth = Math.max(mStartMonth, Math.min(12, endMonth));
    }

    /** The date selected when the picker opens; null keeps the current one. */
    public void setTime(Date date) {
        if (date != null) {
            mTime.setTime(date);
        }
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(buildView());
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
    }

    private boolean hasYear() {
        return mType == Type.YEAR_MONTH_DAY || mType == Type.YEAR_MONTH || mType == Type.YEAR;
    }

    private boolean hasMonth() {
        return mType != Type.YEAR && mType != Type.DAY;
    }

    private boolean hasDay() {
        return mType == Type.YEAR_MONTH_DAY || mType == Type.MONTH_DAY || mType == Type.DAY;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private int selectedYear() {
        return mYearWheel != null ? mStartYear + mYearWheel.getCurrentItem()
                : clamp(mTime.get(Calendar.YEAR), mStartYear, mEndYear);
    }

    private int selectedMonth() {
        return mMonthWheel != null ? mStartMonth + mMonthWheel.getCurrentItem()
                : clamp(mTime.get(Calendar.MONTH) + 1, mStartMonth, mEndMonth);
    }

    private int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int selectedDay() {
        int max = daysIn(selectedYear(), selectedMonth());
        return mDayWheel != null ? Math.min(max, 1 + mDayWheel.getCurrentItem())
                : clamp(mTime.get(Calendar.DAY_OF_MONTH), 1, max);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    private View buildView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xfff5f5f5);
        TextView cancel = button("取消", 0xff999999);
        TextView confirm = button("确定", 0xff29b473);
        View space = new View(mContext);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        int year = clamp(mTime.get(Calendar.YEAR), mStartYear, mEndYear);
        int month = clamp(mTime.get(Calendar.MONTH) + 1, mStartMonth, mEndMonth);
        mYearWheel = hasYear() ? wheel(wheels, new NumberAdapter(mStartYear, mEndYear), year - mStartYear, "年") : null;
        mMonthWheel = hasMonth() ? wheel(wheels, new NumberAdapter(mStartMonth, mEndMonth), month - mStartMonth, "月") : null;
        mDayWheel = null;
        if (hasDay()) {
            int day = clamp(mTime.get(Calendar.DAY_OF_MONTH), 1, daysIn(year, month));
            mDayWheel = wheel(wheels, new NumberAdapter(1, daysIn(year, month)), day - 1, "日");
            WheelView.OnItemSelectedListener updateDays = new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    int days = daysIn(selectedYear(), selectedMonth());
                    int current = Math.min(mDayWheel.getCurrentItem(), days - 1);
                    mDayWheel.setAdapter(new NumberAdapter(1, days));
                    mDayWheel.setCurrentItem(current);
                }
            };
            if (mYearWheel != null) {
                mYearWheel.setOnItemSelectedListener(updateDays);
            }
            if (mMonthWheel != null) {
                mMonthWheel.setOnItemSelectedListener(updateDays);
            }
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(selectedYear(), selectedMonth() - 1, selectedDay());
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onTimeSelect(c.getTime());
                }
            }
        });
        return root;
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private WheelView wheel(LinearLayout parent, WheelAdapter adapter, int current, String label) {
        WheelView wheel = new WheelView(mContext);
        wheel.setAdapter(adapter);
        wheel.setCyclic(mCyclic);
        wheel.setCurrentItem(current);
        wheel.setLabel(label);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** The whole numbers from min to max. */
    private static class NumberAdapter implements WheelAdapter {
        private final int mMin;
        private final int mMax;

        NumberAdapter(int min, int max) {
            mMin = min;
            mMax = max;
        }

        @Override
        public int getItemsCount() {
            return mMax - mMin + 1;
        }

        @Override
        public Object getItem(int index) {
            return index >= 0 && index < getItemsCount() ? mMin + index : 0;
        }

        @Override
        public int indexOf(Object o) {
            return o instanceof Integer ? (Integer) o - mMin : -1;
        }
    }
}
