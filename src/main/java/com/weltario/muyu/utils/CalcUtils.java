package com.weltario.muyu.utils;

import java.util.Locale;

public class CalcUtils {
    /** The value with one decimal place, e.g. 1.5 for 15 tenths of a second. */
    public static String getOnePointMoney(float value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
