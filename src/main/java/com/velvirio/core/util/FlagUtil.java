/*
 * Checks that every bit of flag is set in flags, so a zero flag always passes.
 */
package com.velvirio.core.util;

public class FlagUtil {

    public static boolean supportFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
