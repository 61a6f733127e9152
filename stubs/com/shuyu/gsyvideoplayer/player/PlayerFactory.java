// Stand-in for GSYVideoPlayer's PlayerFactory (library not served): takes the chosen player manager
// class; the stand-in players decode nothing, so nothing keeps it.
package com.shuyu.gsyvideoplayer.player;

/** Takes the player manager class chosen by the app. */
public class PlayerFactory {

    public static void setPlayManager(Class<?> manager) {
    }
}
