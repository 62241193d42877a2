/*
 * Full-screen video player with two modes. Inside mode looks a movie up by tag id in the movie
 * database, falling back to a finished download task, then saves play progress and sends stats
 * events. Outside mode plays the URI in the intent's data and saves nothing. onCreate sets up the
 * window before super.onCreate, binds the views, parses the intent and attaches listeners;
 * onResume then either restarts a paused player or loads and plays the movie. Player callbacks
 * update the progress record and the playedDuration and totalDuration fields, which onDestroy
 * reports. End of playback and errors both exit through onBackPressed, which returns the tag id as
 * the result.
 */
package com.dallatia.eagleee.modules.moviecenter.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseActivity;
import com.dallatia.eagleee.databinding.ActivityMovieCenterPlayBinding;
import com.dallatia.eagleee.modules.downloadcenter.download.db.DownloadCenterDbHelper;
import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.dallatia.eagleee.modules.downloadcenter.download.notification.DownloadCenterNotificationManager;
import com.dallatia.eagleee.modules.downloadcenter.download.track.DownloadCenterEventTracker;
import com.dallatia.eagleee.modules.downloadcenter.download.utils.FileUtils;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.dallatia.eagleee.modules.moviecenter.db.MovieCenterDbHelper;
import com.dallatia.eagleee.modules.moviecenter.entity.MovieEntity;
import com.dallatia.eagleee.modules.moviecenter.track.MovieCenterEventTracker;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.player.PlayerEventListener;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.NoSuchElementException;

public class MoviePlayActivity extends BaseActivity {
    public static final String EXTRA_PLAY_MODE = "play_mode";

    /**
     * Inside mode is set only by the startActivity helpers; an intent without this extra falls
     * back to outside mode.
     */
    public static final int PLAY_MODE_INSIDE = 1;
    public static final int PLAY_MODE_OUTSIDE = 2;
    /**
     * Request code used by the Activity overload of startActivity, so the caller gets the tag id
     * back in its activity result.
     */
    public static final int REQUEST_CODE_MOVIE_PROCESS = 10004;
    public static final int REQUEST_CODE_MOVIE_FROM_NOTIFICATION = 10005;
    public static String EXTRA_MOVIE_TAG_ID = "movie_tag_id";
    public static final String LOG_TAIL = "MC@";

    public static final String TAG = "MovieCenter";

    private ActivityMovieCenterPlayBinding binding;
    /**
     * Set by the first onPlaying callback so the "playing" event goes out once per activity
     * instance, not on every resume from pause.
     */
    private boolean playingStarted = false;
    private String movieTagId = null;
    private MovieEntity movieEntity = null;
    /**
     * Set once checkCompletion has sent the complete event; never cleared, so later pauses or the
     * end of playback send nothing more.
     */
    private boolean completeReported = false;
    /**
     * Last position from onProgress, in both modes; onDestroy reports played info only when this
     * is non-zero.
     */
    private long playedDuration = 0;
    /**
     * Refreshed from the player on each onPlaying callback and reported alongside playedDuration
     * in onDestroy.
     */
    private long totalDuration = 0;
    private int playMode = PLAY_MODE_OUTSIDE;
    /**
     * Only set in outside mode; if it stays null, onResume finishes the activity.
     */
    private String fileUri = null;

    private void hideSystemUi() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Lays content out behind the status and navigation bars and hides both; IMMERSIVE_STICKY
        // lets a swipe show the bars briefly before they hide again. onResume applies the flags
        // again so the full-screen state comes back when the user returns to the screen.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Launches in inside mode for a result; the tag id comes back through onBackPressed's result
     * intent.
     */
    public static void startActivity(Activity context, String tagId) {

        Intent movieIntent = new Intent(context, MoviePlayActivity.class);
        movieIntent.putExtra(EXTRA_MOVIE_TAG_ID, tagId);
        movieIntent.putExtra(EXTRA_PLAY_MODE, PLAY_MODE_INSIDE);
        context.startActivityForResult(movieIntent, REQUEST_CODE_MOVIE_PROCESS);
    }

    /**
     * With no intent, the fields keep their defaults: outside mode and a null fileUri, which makes
     * onResume finish the activity.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) return;

        playMode = intent.getIntExtra(EXTRA_PLAY_MODE, PLAY_MODE_OUTSIDE);
        if (isInsideMode()) {
            movieTagId = intent.getStringExtra(EXTRA_MOVIE_TAG_ID);
            // Both extras are present only when launched from a download notification; that
            // notification is then cancelled and the click is reported. A -1 id or an empty uid
            // skips both steps.
            int notifyId = intent.getIntExtra("key_notify_id", -1);
            String taskUid = intent.getStringExtra("key_task_uid");
            if (notifyId != -1 && !TextUtils.isEmpty(taskUid)) {
                DownloadCenterNotificationManager.getInstance().cancelDownloadStateNotification(MoviePlayActivity.this, taskUid);
                DownloadCenterEventTracker.reportNotifyClickPlay();
            }
        } else {
            fileUri = intent.getDataString();
        }
    }

    @Override
    public String getCurrentPageSource() {
        return "movie_play_pg";
    }

    @Override
    public String getCurrentRouteSource() {
        return "L8";
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_movie_center_play;
    }

    @Override
    public void onBackPressed() {
        mNeedBackToHome = isNeedBackHome();
        Intent data = new Intent();
        // The result holds the tag id, which is null in outside mode, so the launching activity
        // knows which movie was played.
        data.putExtra(EXTRA_MOVIE_TAG_ID, movieTagId);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    private void setupPlayerListeners() {
        binding.moviePlayer.listen(new PlayerEventListener() {
            @Override
            public void onProgress(long buffered, long duration, long position) {
                // update progress state
                if (isInsideMode())
                    MovieCenterDbHelper.updateMoviePlayProcess(movieTagId, position, duration);
                // Recorded in outside mode too, so onDestroy can report watch time for external
                // files.
                playedDuration = position;
            }

            @Override
            public void onEnd() {
                // play end, auto exit player
                if (isInsideMode()) {
                    // Stores position equal to duration so the saved progress marks the movie as
                    // watched; checkCompletion then sees 0 ms remaining and reports completion
                    // unless it already has.
                    MovieCenterDbHelper.updateMoviePlayProcess(movieTagId, binding.moviePlayer.getDuration(), binding.moviePlayer.getDuration());
                    checkCompletion(binding.moviePlayer.getDuration(), binding.moviePlayer.getDuration());
                }
                ToastUtil.showToast(R.string.movie_center_play_finish);
                onBackPressed();
            }

            @Override
            public void onError(PlaybackException error) {
                // play error, auto exit player
                if (isInsideMode()) {
                    // movieEntity is still null if loadMovie has not delivered yet, and the error
                    // event is then skipped.
                    if (null != movieEntity)
                        MovieCenterEventTracker.reportStatePlayError(movieEntity.getJsTagId(), movieEntity.getDownUrl(), error.getLocalizedMessage());
                }
                ToastUtil.showToast(R.string.movie_center_play_error);
                onBackPressed();
            }

            @Override
            public void onPlayPause() {
                // play pause, update state
                if (isInsideMode()) {
                    // Saves the position on every pause, which is also where onPause's
                    // player.pause() gets the progress persisted.
                    MovieCenterDbHelper.updateMoviePlayProcess(movieTagId, binding.moviePlayer.getCurrentPosition(), binding.moviePlayer.getDuration());
                    // Pausing near the end counts as completion: at 100 of 104 minutes, 4 minutes
                    // remain, which is under the 5-minute threshold.
                    checkCompletion(binding.moviePlayer.getCurrentPosition(), binding.moviePlayer.getDuration());
                }
            }

            @Override
            public void onPlaying() {
                // play playing, update state
                totalDuration = binding.moviePlayer.getDuration();
                if (isInsideMode()) {
                    MovieCenterDbHelper.updateMoviePlayProcess(movieTagId, binding.moviePlayer.getCurrentPosition(), binding.moviePlayer.getDuration());
                    // Reports only on the first onPlaying, and only if the entity has loaded by
                    // then.
                    if (null != movieEntity && !playingStarted) {
                        MovieCenterEventTracker.reportStatePlaying(movieEntity.getJsTagId(), movieEntity.getDownUrl(),
                                binding.moviePlayer.getDuration());
                    }
                }
                playingStarted = true;
            }

            @Override
            public void onBuffering() {
                // play buffering, not to do
            }

            @Override
            public void onProgressBuffer(long buffered, long duration) {
                // play buffer, not to do
            }

            @Override
            public void onReset() {
                // play reset, not to do
            }

            @Override
            public void onScrubStop(long position, boolean canceled) {
                // not to do
            }

            @Override
            public void onIdel() {
                // not to do
            }
        });

        // Keeps the top bar with the back button and title in step with the player controls, so
        // both appear and hide together.
        binding.moviePlayer.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                setTopBarVisibility(visibility);
            }
        });
    }

    private boolean isInsideMode() {
        return playMode == PLAY_MODE_INSIDE;
    }

    /**
     * forceUpdate allows seeking to the saved position. The fallback lookup reads the field
     * movieTagId rather than the parameter; onResume passes the field, so both are the same.
     */
    private void loadMovie(String movieTagId, boolean forceUpdate) {
        // The database query runs on a max-priority worker thread and its result is delivered on
        // the main thread, where views are touched.
        MovieCenterDbHelper.queryMovieByTagId(movieTagId)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<MovieEntity>>() {
                    @Override
                    public ObservableSource<MovieEntity> apply(Throwable throwable) throws Exception {
                        // cannot find record from local database by movie tag_id, try again using download task tag_id
                        return DownloadCenterDbHelper.queryTaskByTagId(MoviePlayActivity.this.movieTagId)
                                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                                .map(new Function<DownloadTask, MovieEntity>() {
                                    @Override
                                    public MovieEntity apply(DownloadTask downloadTask) throws Exception {
                                        // Only category 1 tasks become movie records. Any other
                                        // category fails the query as a missing task does, and the
                                        // player exits.
                                        if (downloadTask.getCategory() == 1) {
                                            // ensure the category is movie, build movie center entity
                                            MovieEntity localMovie = new MovieEntity();
                                            // Path is the category's main directory, then the
                                            // task's subfolder, then its file name, joined with
                                            // the platform separator.
                                            localMovie.setFilePath(DownloadTask.getMainDirByCategory(downloadTask.getCategory()) + File.separator + downloadTask
                                                    .getSubfileDirPath() + File.separator + downloadTask.getFileName());
                                            localMovie.setFileName(downloadTask.getFileName());
                                            localMovie.setJsTagId(downloadTask.getJsTagId());
                                            localMovie.setDownUrl(downloadTask.getDownUrl());
                                            localMovie.setTagId(downloadTask.getTagId());
                                            localMovie.setTotalFileLength(downloadTask.getTotalContentLength());
                                            // Both consumption lengths start at 0, so they match
                                            // and accept() does not seek; a movie built from a
                                            // download task plays from the beginning.
                                            localMovie.setCurrentConsumLength(0);
                                            localMovie.setTotalConsumLength(0);
                                            // insert to local database
                                            MovieCenterDbHelper.insertMovie(localMovie);
                                            return localMovie;
                                        }
                                        throw new NoSuchElementException("no movie task " + downloadTask.getTagId());
                                    }
                                })
                                .observeOn(VelvirioSchedulers.mainThread());
                    }
                }).subscribe(new Consumer<MovieEntity>() {
            @Override
            public void accept(MovieEntity movieEntity) throws Exception {
                // movie exist or insert to local database complete, play
                if (movieEntity != null) {
                    MoviePlayActivity.this.movieEntity = movieEntity;
                    binding.tvMovieTitle.setText(movieEntity.getFileName());
                    binding.moviePlayer.play(movieEntity.filePath);
                    // Seeks only when the stored current and total lengths differ; equal values,
                    // such as the 0 and 0 of a new record, leave playback at the start.
                    if (forceUpdate && movieEntity.currentConsumLength != movieEntity.totalConsumLength) {
                        binding.moviePlayer.seekTo(movieEntity.currentConsumLength);
                    }
                } else {
                    // A null entity leads to the same exit as a failed query.
                    onBackPressed();
                }
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                // query failed, exit player
                onBackPressed();
            }
        });
    }

    /**
     * check movie play completion, report play complete event for statistics
     * remark: each movie only report once
     *
     * @param position current play position, completed when less than 5 minutes remain
     * @param duration movie duration
     */
    private void checkCompletion(long position, long duration) {
        // Once reported, every later call returns here, so each activity instance sends the
        // complete event at most once.
        if (completeReported) return;

        // Threshold is 300000 ms: with duration 6000000 and position 5750000, 250000 remain, so
        // the event is sent. A movie shorter than five minutes counts as complete at any check,
        // even a pause at 0.
        if ((duration - position) < (5 * 60 * 1000)) {
            if (null != movieEntity)
                MovieCenterEventTracker.reportStateComplete(movieEntity.getJsTagId(), movieEntity.getDownUrl());
            completeReported = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature throws once content has been added, so the window setup must come
        // before super.onCreate.
        setupFullscreenWindow();
        hideSystemUi();
        super.onCreate(savedInstanceState);
        // Binds an already inflated root, so it relies on super.onCreate having set the layout
        // from getLayoutID.
        binding = ActivityMovieCenterPlayBinding.bind(findViewById(R.id.root_fl));
        parseIntent();
        // Listeners are attached here, before onResume starts playback, so the first player
        // callbacks are not missed.
        setupPlayerListeners();
        MovieCenterEventTracker.reportPlayerPageEnter();
        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
    }

    /***
     * this is full-screen activity
     */
    private void setupFullscreenWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void setTopBarVisibility(int visibility) {
        binding.rlTopCmdBar.setVisibility(visibility);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The quit event is always sent. Played info needs a non-zero playedDuration and uses
        // empty ids when no entity loaded, as in outside mode.
        MovieCenterEventTracker.reportPlayerPageQuit();
        if (0 != playedDuration) {
            if (null == movieEntity) {
                MovieCenterEventTracker.reportPlayedInfo("", "", playedDuration, totalDuration, playMode);
            } else {
                MovieCenterEventTracker.reportPlayedInfo(movieEntity.getJsTagId(), movieEntity.getDownUrl(), playedDuration, totalDuration, playMode);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding.moviePlayer != null) {
            // Pauses only an active player, so onResume finds it paused and restarts it instead of
            // loading again.
            if (binding.moviePlayer.isBuffering() || binding.moviePlayer.isPlaying()) {
                binding.moviePlayer.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
        if (null != binding.moviePlayer) {
            // After onCreate, the first onResume finds the player neither paused nor buffering and
            // loads the movie. Later resumes restart a paused player, and a buffering player is
            // left alone.
            if (binding.moviePlayer.isPause()) {
                binding.moviePlayer.start();
            } else if (!binding.moviePlayer.isBuffering()) {
                if (isInsideMode()) {
                    loadMovie(movieTagId, true);
                } else {
                    if (fileUri == null) {
                        // finish() sets no result, so a caller waiting for one receives a
                        // cancelled result.
                        finish();
                    } else {
                        binding.moviePlayer.play(fileUri);
                        // The title comes from the URI's display name, since outside mode has no
                        // movie record.
                        binding.tvMovieTitle.setText(FileUtils.getFileDisplayNameFromUri(this, Uri.parse(fileUri)));
                    }
                }
            }
        }
    }

    /**
     * start movie play from any context, in a new task
     *
     * @param context  calling context
     * @param movie_id movie id(tag id) want to play
     */
    public static void startActivity(Context context, String movie_id) {
        Intent intent = new Intent(context, MoviePlayActivity.class);
        intent.putExtra(EXTRA_MOVIE_TAG_ID, movie_id);
        intent.putExtra(EXTRA_PLAY_MODE, PLAY_MODE_INSIDE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
