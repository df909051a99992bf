/*
 * Converts yuan amounts to whole cents as a long.
 */
package com.teldenor.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {

    /**
     * 元转分，不足一分的部分四舍五入
     */
    public static long yuanToCent(BigDecimal yuan) {
        // 19.905 becomes 1990.5 and then rounds to 1991. A result beyond long range throws.
        return yuan.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }
}
