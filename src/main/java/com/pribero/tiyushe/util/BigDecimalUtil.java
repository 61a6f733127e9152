/*
 * Performs decimal arithmetic on money values through BigDecimal and returns the results as
 * double.
 */
package com.pribero.tiyushe.util;

import java.math.BigDecimal;

/**
 * 精确的金额运算，避免 double 的舍入误差。
 */
public class BigDecimalUtil {

    public static double add(double v1, double v2) {
        // Double.toString yields the shortest decimal form, so 0.1 + 0.2 gives 0.3 instead of
        // 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** 两个数字字符串相乘；无法解析的值按 0 计 */
    public static double mul(String v1, String v2) {
        return toDecimal(v1).multiply(toDecimal(v2)).doubleValue();
    }

    private static BigDecimal toDecimal(String v) {
        try {
            // A null or non-numeric value becomes zero, so mul("2.5", "abc") returns 0.
            return new BigDecimal(v.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }
}
