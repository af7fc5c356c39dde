/*
 * Exposes two permission name strings as constants, grouped under a nested permission holder
 * class.
 */
package com.dortalia.sports;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.extreme.sports.permission.MIPUSH_RECEIVE";
        public static final String sports = "getui.permission.GetuiService.com.dortalia.sports";
    }
}
