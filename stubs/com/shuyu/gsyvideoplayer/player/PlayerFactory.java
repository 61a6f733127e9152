// Stand-in for GSYVideoPlayer's PlayerFactory (library not served): remembers the chosen player manager
// class; the stand-in players decode nothing with it.
package com.shuyu.gsyvideoplayer.player;

/** Holds the player manager class chosen by the app. */
public class PlayerFactory {
    private static Class<?> playManager;

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }
}
