/*
 * Callbacks for player state, progress and scrubbing, which VelvirioPlayerView calls from its
 * ExoPlayer listener and from a progress task that repeats.
 */
package com.velvirio.player;

import com.google.android.exoplayer2.PlaybackException;

public interface PlayerEventListener {

    void onProgress(long buffered, long duration, long position);

    void onEnd();

    void onError(PlaybackException error);

    void onPlayPause();

    void onPlaying();

    void onBuffering();

    void onProgressBuffer(long buffered, long duration);

    void onReset();

    void onScrubStop(long position, boolean canceled);

    void onIdel();
}
