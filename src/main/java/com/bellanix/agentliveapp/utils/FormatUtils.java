/*
 * String helpers for forms and playback: a mobile-number check, masking of a number's middle
 * digits, and escaping of spaces in an address.
 */
package com.bellanix.agentliveapp.utils;

public class FormatUtils {

    /**
     * 手机号码校验：1开头的11位数字
     */
    public static boolean isMobileNO(String mobiles) {
        // matches() needs the whole string to fit, so "13812345678" passes while the same number
        // with a +86 prefix or spaces fails.
        return mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * 隐藏手机号中间四位，非手机号原样返回
     */
    public static String hidePhoneCenter(String phone) {
        // Example: "13812345678" becomes "138****5678".
        return phone.replaceAll("^(1\\d{2})\\d{4}(\\d{4})$", "$1****$2");
    }

    /**
     * 把地址中的空格转成%20，不转换带空格的地址无法播放
     */
    public static String spaceReplace(String str, int size) {
        // size only presizes the builder; the output can grow past it, since each space adds two
        // characters.
        StringBuilder sb = new StringBuilder(size);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == ' ') {
                sb.append("%20");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
