/*
 * Performs add, subtract, multiply and divide on doubles without binary rounding error. Each
 * operand becomes a BigDecimal built from its decimal string, the operation is done exactly, and
 * the result is converted back to double. Every method first hands its arguments to PatchProxy
 * with the shared changeQuickRedirect field, and uses the proxy's result when isSupported is set.
 * The two-argument div calls the three-argument one with a default scale of 10 places.
 */
package com.mivaro.mobile.psc.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;

/**
 * Description: 解决double不精确的问题
 */
public class ArithUtil {

    // 默认除法运算精度

    private static final int DEF_DIV_SCALE = 10;

    /**
     * 提供精确的加法运算。
     * 
     * @param value1 被加数
     * @param value2 加数
     * @return 两个参数的和
     */
    public static double add(double value1, double value2) {
        // When the proxy reports isSupported, its boxed Double result replaces the computation
        // below. The same check opens every method here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value1, value2}, null, changeQuickRedirect, true, 32645, new Class[]{double.class, double.class}, double.class);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        // Going through Double.toString gives the short decimal form, so 0.1 becomes exactly 0.1
        // and not its long binary expansion. As a result, add(0.1, 0.2) returns 0.3, not
        // 0.30000000000000004. NaN or infinite inputs give strings BigDecimal cannot parse, so
        // they throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     * 
     * @param value1 被减数
     * @param value2 减数
     * @return 两个参数的差
     */
    public static double sub(double value1, double value2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value1, value2}, null, changeQuickRedirect, true, 32646, new Class[]{double.class, double.class}, double.class);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     * 
     * @param value1 被乘数
     * @param value2 乘数
     * @return 两个参数的积
     */
    public static double mul(double value1, double value2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value1, value2}, null, changeQuickRedirect, true, 32647, new Class[]{double.class, double.class}, double.class);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到小数点以后10位，以后的数字四舍五入。
     * 
     * @param value1 被除数
     * @param value2 除数
     * @return 两个参数的商
     */

    public static double div(double value1, double value2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value1, value2}, null, changeQuickRedirect, true, 32648, new Class[]{double.class, double.class}, double.class);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        // For example, div(1, 3) divides to 10 places and returns 0.3333333333.
        return div(value1, value2, DEF_DIV_SCALE);
    }

    /**
     * 提供（相对）精确的除法运算。由scale参数指定精度，以后的数字四舍五入。
     * 
     * @param value1 被除数
     * @param value2 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double value1, double value2, int scale) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value1, value2, scale}, null, changeQuickRedirect, true, 32649, new Class[]{double.class, double.class, int.class}, double.class);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        // Negative scales are rejected before any BigDecimal work.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        // HALF_UP rounds at the given scale, so div(2, 3, 2) gives 0.67. A zero divisor makes
        // BigDecimal.divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Redirect target shared by every method of the class and passed to PatchProxy at each entry.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

}
