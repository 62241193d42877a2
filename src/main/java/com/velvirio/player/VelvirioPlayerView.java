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

    private ExoPlayer mPlayer;
    private PlayerEventListener mListener;
    private String mPlayUrl;
    private boolean mPausedByHost;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) {
                return;
            }
            if (mListener != null) {
                if (mPlayer.getPlaybackState() == Player.STATE_BUFFERING) {
                    mListener.onProgressBuffer(mPlayer.getBufferedPosition(), getDuration());
                } else if (mPlayer.isPlaying()) {
                    mListener.onProgress(mPlayer.getBufferedPosition(), getDuration(), mPlayer.getCurrentPosition());
                }
            }
            postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public VelvirioPlayerView(Context context) {
        this(context, null);
    }

    public VelvirioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
                    if (mListener != null) {
                        mListener.onScrubStop(position, canceled);
                    }
                }
            });
        }
    }

    public void listen(PlayerEventListener listener) {
        mListener = listener;
    }

    public void setPlayUrl(String url) {
        mPlayUrl = url;
    }

    public void play() {
        play(mPlayUrl);
    }

    public void play(String uriOrPath) {
        mPlayUrl = uriOrPath;
        if (mPlayer == null) {
            mPlayer = new ExoPlayer.Builder(getContext()).build();
            mPlayer.addListener(new Player.Listener() {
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
                    if (mListener != null) {
                        mListener.onError(error);
                    }
                }
            });
            setPlayer(mPlayer);
            post(mProgressTask);
        } else if (mListener != null) {
            mListener.onReset();
        }
        Uri uri = Uri.parse(uriOrPath);
        mPlayer.setMediaItem(MediaItem.fromUri(uri.getScheme() == null ? Uri.fromFile(new java.io.File(uriOrPath)) : uri));
        mPlayer.prepare();
        mPlayer.setPlayWhenReady(true);
    }

    private void dispatchState() {
        if (mListener == null || mPlayer == null) {
            return;
        }
        switch (mPlayer.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                mListener.onBuffering();
                break;
            case Player.STATE_READY:
                if (mPlayer.getPlayWhenReady()) {
                    mListener.onPlaying();
                } else {
                    mListener.onPlayPause();
                }
                break;
            case Player.STATE_ENDED:
                mListener.onEnd();
                break;
            default:
                mListener.onIdel();
                break;
        }
    }

    public void seekTo(long position) {
        if (mPlayer != null) {
            mPlayer.seekTo(position);
        }
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    public void start() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(true);
        }
    }

    public long getDuration() {
        return mPlayer == null ? 0 : Math.max(0, mPlayer.getDuration());
    }

    public long getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    public boolean isBuffering() {
        return mPlayer != null && mPlayer.getPlayWhenReady() && mPlayer.getPlaybackState() == Player.STATE_BUFFERING;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public boolean isPause() {
        return mPlayer != null && !mPlayer.getPlayWhenReady()
                && (mPlayer.getPlaybackState() == Player.STATE_READY || mPlayer.getPlaybackState() == Player.STATE_BUFFERING);
    }

    public void onPause() {
        mPausedByHost = isPlaying() || isBuffering();
        pause();
    }

    public void onResume() {
        if (mPausedByHost) {
            mPausedByHost = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy();
    }

    public void onDestroy() {
        removeCallbacks(mProgressTask);
        if (mPlayer != null) {
            setPlayer(null);
            mPlayer.release();
            mPlayer = null;
        }
    }
}
