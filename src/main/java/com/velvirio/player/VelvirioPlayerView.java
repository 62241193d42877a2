/*
 * Wraps an ExoPlayer that is built on the first play call and released on detach or onDestroy.
 * dispatchState turns player callbacks into PlayerEventListener calls, and a task reposted every
 * second reports buffering or playback progress while the player exists. onPause and onResume
 * remember whether the host paused active playback, so resume restarts only what was playing. The
 * end of a scrub on the built-in time bar is passed on as onScrubStop.
 */
package com.velvirio.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.ui.TimeBar;

/**
 * ExoPlayer view: plays a file path or uri, reports its state and progress to a PlayerEventListener.
 */
public class VelvirioPlayerView extends PlayerView {
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private ExoPlayer player;
    private PlayerEventListener listener;
    private String playUrl;
    /**
     * True when onPause stopped a player that was playing or buffering; onResume restarts only in
     * that case and then clears it.
     */
    private boolean pausedByHost;

    /**
     * Each run reports buffered position and duration while buffering, adds the current position
     * while playing, and reports nothing when paused or ended, but reposts itself in every case.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Once the player has been released the task returns without reposting, which ends the
            // loop.
            if (player == null) {
                return;
            }
            if (listener != null) {
                if (player.getPlaybackState() == Player.STATE_BUFFERING) {
                    listener.onProgressBuffer(player.getBufferedPosition(), getDuration());
                } else if (player.isPlaying()) {
                    listener.onProgress(player.getBufferedPosition(), getDuration(), player.getCurrentPosition());
                }
            }
            // Reposts on the view's handler; removeCallbacks in onDestroy is the other way the
            // loop ends.
            postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public VelvirioPlayerView(Context context) {
        this(context, null);
    }

    public VelvirioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The time bar comes from the inflated ExoPlayer layout and may be missing, hence the null
        // check.
        TimeBar timeBar = findViewById(R.id.exo_progress);
        if (timeBar != null) {
            timeBar.addListener(new TimeBar.OnScrubListener() {
                @Override
                public void onScrubStart(TimeBar bar, long position) {
                }

                @Override
                public void onScrubMove(TimeBar bar, long position) {
                }

                @Override
                public void onScrubStop(TimeBar bar, long position, boolean canceled) {
                    if (listener != null) {
                        // Only the end of a scrub is passed on, with the position where it stopped
                        // and whether it was canceled.
                        listener.onScrubStop(position, canceled);
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; every dispatch checks for null, so null is allowed.
     */
    public void listen(PlayerEventListener listener) {
        this.listener = listener;
    }

    public void setPlayUrl(String url) {
        playUrl = url;
    }

    /**
     * Plays the URL last given to setPlayUrl or play.
     */
    public void play() {
        play(playUrl);
    }

    /**
     * The first call builds the player, attaches it to the view and starts the progress loop;
     * later calls reuse that player and report onReset before switching media.
     */
    public void play(String uriOrPath) {
        playUrl = uriOrPath;
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    dispatchState();
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    dispatchState();
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            });
            setPlayer(player);
            post(progressTask);
        } else if (listener != null) {
            listener.onReset();
        }
        Uri uri = Uri.parse(uriOrPath);
        player.setMediaItem(MediaItem.fromUri(uri.getScheme() == null ? Uri.fromFile(new java.io.File(uriOrPath)) : uri));
        player.prepare();
        // Playback starts by itself as soon as preparation finishes.
        player.setPlayWhenReady(true);
    }

    /**
     * Maps the current state to one callback: ready becomes onPlaying or onPlayPause depending on
     * playWhenReady, and idle falls through to onIdel.
     */
    private void dispatchState() {
        if (listener == null || player == null) {
            return;
        }
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                listener.onBuffering();
                break;
            case Player.STATE_READY:
                if (player.getPlayWhenReady()) {
                    listener.onPlaying();
                } else {
                    listener.onPlayPause();
                }
                break;
            case Player.STATE_ENDED:
                listener.onEnd();
                break;
            default:
                listener.onIdel();
                break;
        }
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * ExoPlayer reports an unknown duration as a negative constant, and the clamp turns that into
     * 0.
     */
    public long getDuration() {
        return player == null ? 0 : Math.max(0, player.getDuration());
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /**
     * Counts as buffering only while playback is wanted, so a paused player waiting for data does
     * not count.
     */
    public boolean isBuffering() {
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_BUFFERING;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Paused means playback is not wanted while media is loaded or loading; the idle and ended
     * states never count as paused.
     */
    public boolean isPause() {
        return player != null && !player.getPlayWhenReady()
                && (player.getPlaybackState() == Player.STATE_READY || player.getPlaybackState() == Player.STATE_BUFFERING);
    }

    /**
     * Records whether anything was active before pausing, so a video the user paused is not
     * restarted on resume.
     */
    public void onPause() {
        pausedByHost = isPlaying() || isBuffering();
        pause();
    }

    public void onResume() {
        if (pausedByHost) {
            pausedByHost = false;
            start();
        }
    }

    /**
     * Detaching from the window releases the player, so a view that is attached again needs a play
     * call to build a new one.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy();
    }

    /**
     * Stops the progress loop, takes the player off the view and then releases it. Setting the
     * field to null makes the other methods no-ops and lets a later play build a new player.
     */
    public void onDestroy() {
        removeCallbacks(progressTask);
        if (player != null) {
            setPlayer(null);
            player.release();
            player = null;
        }
    }
}
