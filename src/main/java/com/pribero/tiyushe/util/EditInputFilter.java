/*
 * Builds the text that the edit would produce and checks it as a whole. Returning "" rejects the
 * edit, and returning null keeps it as typed.
 */
package com.pribero.tiyushe.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：只接受数字和一个小数点（可带开头的￥），小数最多两位，数值不超过上限。
 */
public class EditInputFilter implements InputFilter {

    private static final int POINTER_LENGTH = 2;
    private static final double DEFAULT_MAX = 1000000;
    private final double maxValue;

    public EditInputFilter() {
        this(DEFAULT_MAX);
    }

    public EditInputFilter(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // Example: dest "12.3" with the cursor at the end; typing "4" gives "12.34", which is
        // accepted, and then typing "5" gives "12.345", three decimals, which is rejected.
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (result.startsWith("￥")) {
            result = result.substring(1);
        }
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d*)?")) {
            return "";
        }
        // Rejects a leading dot such as ".5", which the pattern alone would allow.
        if (result.startsWith(".")) {
            return "";
        }
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > POINTER_LENGTH) {
            return "";
        }
        try {
            if (Double.parseDouble(result) > maxValue) {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
        return null;
    }
}
