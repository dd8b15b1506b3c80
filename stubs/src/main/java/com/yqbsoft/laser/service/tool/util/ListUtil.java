// Stand-in for the laser platform's list helper.
package com.yqbsoft.laser.service.tool.util;

import java.util.Collection;

public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return null == list || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }
}
