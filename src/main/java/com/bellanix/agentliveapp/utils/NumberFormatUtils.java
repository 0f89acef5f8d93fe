/*
 * Formats a double to exactly two decimals with pattern "0.00", e.g. 3.14159 → "3.14", 5 → "5.00".
 */
package com.bellanix.agentliveapp.utils;

import java.text.DecimalFormat;

public class NumberFormatUtils {

    public static String save2Point(double number){
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(number);
    }
}
