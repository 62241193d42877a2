/*
 * Provides a video seek bar with current and total time labels. The player pushes position, buffer
 * and duration into updateProgress, and user drags are reported back through
 * VideoControllerCallBack as start and stop tracking events. The tracking flag keeps player
 * updates from moving the bar while a finger is on it. A single SimpleDateFormat is shared by all
 * time labels and is rebuilt only when the duration changes.
 */
package com.dallatia.eagleee.base.widget.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dallatia.eagleee.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class VideoControlBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public VideoControllerCallBack callback;
    public SeekBar seekBar;
    public TextView currentTimeView;
    public TextView totalTimeView;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; updateProgress then leaves the
     * bar and current-time label alone so the drag isn't overwritten.
     */
    public boolean tracking = false;

    /**
     * Duration in milliseconds last passed to updateProgress; it is the bar's max and decides the
     * time format.
     */
    public int duration = 0;

    /**
     * Built lazily by ensureTimeFormat and reset to null by updateProgress when the duration
     * changes.
     */
    public SimpleDateFormat timeFormat = null;

    public void setControllerCallBack(VideoControllerCallBack callBack) {
        this.callback = callBack;
    }

    public VideoControlBar(Context context) {
        super(context);
        initView(context);
    }

    public VideoControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoControlBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VideoControlBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final String formatTime(long time) {
        String timeText = "00:00";
        // Zero, negative and unknown times show "00:00" without touching the formatter.
        if (time <= 0L) {
            return timeText;
        }
        // Only reached before any updateProgress call, using the current duration field, which
        // starts at 0 and so gives "mm:ss".
        if (timeFormat == null) {
            ensureTimeFormat(duration);
        }
        // Date takes the time as milliseconds since the epoch, so with the zero-offset zone the
        // text is the elapsed time, e.g. 65000 gives "01:05".
        String format = timeFormat.format(new Date(time));
        if (!TextUtils.isEmpty(format)) {
            timeText = format;
        }
        return timeText;
    }

    /**
     * The format is chosen once per duration: updateProgress clears it when the duration changes.
     */
    public final void ensureTimeFormat(int duration) {
        if (timeFormat == null) {
            // 3599000 ms is 59:59, so videos of that length or longer show hours; shorter ones use
            // minutes and seconds.
            if (duration >= 3599000) {
                timeFormat = new SimpleDateFormat("HH:mm:ss");
            } else {
                timeFormat = new SimpleDateFormat("mm:ss");
            }
            // Without a zero offset, the device's zone would shift the formatted value by its hour
            // offset.
            timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        }
    }

    public final void initView(Context context) {
        inflate(context, R.layout.video_controlbar_layout, this);
        seekBar = findViewById(R.id.video_seek_bar);
        // This view must be registered as the listener for the drag callbacks below to fire.
        seekBar.setOnSeekBarChangeListener(this);
        currentTimeView = findViewById(R.id.tv_current_time);
        totalTimeView = findViewById(R.id.tv_total_time);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label here; programmatic progress is labelled in
        // updateProgress.
        if (fromUser) {
            currentTimeView.setText(formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The callback is used without a check, so setControllerCallBack must be called before the
        // user can touch the bar.
        callback.onProgressChange(VideoSeekBarState.START_TRACKING, 0);
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The release position is sent with STOP_TRACKING so the player can seek there.
        callback.onProgressChange(VideoSeekBarState.STOP_TRACKING, seekBar.getProgress());
        tracking = false;
    }

    public void updateProgress(int progress, int buffer) {
        updateProgress(progress, buffer, duration);
    }

    public void updateProgress(int progress, int buffer, int duration) {
        updateProgress(progress, buffer, duration, tracking);
    }

    public void updateProgress(int progress, int buffer, int duration, boolean tracking) {
        // This must run before formatTime. A new duration (the real one after 0, or the next
        // video's) picks the format again.
        if (duration != this.duration) {
            timeFormat = null;
        }
        ensureTimeFormat(duration);
        this.duration = duration;
        seekBar.setMax(duration);
        // The tracking argument, not the field, decides this; the shorter overloads pass the field
        // along.
        if (!tracking) {
            seekBar.setProgress(progress);
            currentTimeView.setText(formatTime(progress));
        }
        // The total is relabelled on every call, even during a drag, so it follows duration
        // changes.
        totalTimeView.setText(formatTime(duration));
    }

    public void showTimes() {
        currentTimeView.setVisibility(VISIBLE);
        totalTimeView.setVisibility(VISIBLE);
    }

    public void hideTimes() {
        currentTimeView.setVisibility(GONE);
        totalTimeView.setVisibility(GONE);
    }

}
