// Stand-in for the host program's EqualsUtil: null-safe equality.
package com.ur.lang;

public class EqualsUtil {

    public static boolean equals(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
