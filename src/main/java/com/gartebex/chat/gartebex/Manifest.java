/*
 * Declares one permission name constant, C2D_MESSAGE, qualified by this app's package.
 */
package com.gartebex.chat.gartebex;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.gartebex.chat.gartebex.permission.C2D_MESSAGE";
    }
}
