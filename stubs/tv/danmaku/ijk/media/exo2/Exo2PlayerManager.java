// Stand-in for GSYVideoPlayer's exo2 player manager (library not served): only its class is passed to
// PlayerFactory.setPlayManager; it plays nothing.
package tv.danmaku.ijk.media.exo2;

/** Marker class for the ExoPlayer-based manager. */
public class Exo2PlayerManager {
}
