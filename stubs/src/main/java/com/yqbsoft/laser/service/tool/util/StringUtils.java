// Stand-in for the laser platform's string helper (not served by any registry): blank tests of any value, ids included.
package com.yqbsoft.laser.service.tool.util;

public class StringUtils {

    public static boolean isBlank(Object value) {
        return null == value || value.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(Object value) {
        return !isBlank(value);
    }
}
