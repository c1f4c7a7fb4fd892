/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package com.obnotia.fannatix.game;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.obnotia.fannatix.game.permission.C2D_MESSAGE";
    }
}
