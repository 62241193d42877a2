/*
 * Robolectric tests for the shared widgets: the empty view, the exception view, the video control
 * bar, the rolling number view, and the tab strip paired with a view pager. Each test uses the
 * plain Activity built in setUp as its context. Listeners append strings to mCalls, and each test
 * then compares the whole list, so both the order and the number of calls count. The
 * rolling-number test has to pump the main looper through idleUntilCalls, because that view
 * changes its text step by step after setNumber returns.
 */
package com.dallatia.eagleee.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.view.emptyview.EmptyView;
import com.dallatia.eagleee.base.view.textview.RollingNumberView;
import com.dallatia.eagleee.base.view.viewpager.EagleViewPager;
import com.dallatia.eagleee.base.widget.EagleTabLayout;
import com.dallatia.eagleee.base.widget.exception.CommonExceptionView;
import com.dallatia.eagleee.base.widget.exception.DataEmptyView;
import com.dallatia.eagleee.base.widget.video.VideoControlBar;
import com.dallatia.eagleee.base.widget.video.VideoSeekBarState;
import com.velvirio.core.app.AppModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseUiViewsTest {

    /**
     * Host context for every widget, rebuilt before each test. Clicks that start activities are
     * recorded on its shadow.
     */
    private Activity mActivity;
    /**
     * Ordered log of listener calls. JUnit makes a new instance per test, so the list starts empty
     * in each test.
     */
    private final List<String> mCalls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so views can start
        // activities from it.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void emptyViewOffersNetworkSettingsOnlyOffline() {
        ConnectivityManager cm = (ConnectivityManager) AppModule.provideAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The device is made offline before the view is constructed. The visibility check below
        // calls no show method, so the constructor must already reflect the offline state.
        shadowOf(cm).setActiveNetworkInfo(null);
        EmptyView view = new EmptyView(mActivity);
        view.setOnEmptyViewClickListener(() -> mCalls.add("retry"));
        assertEquals(View.VISIBLE, view.networkSettingButton.getVisibility());
        view.networkSettingButton.performClick();
        // The settings button starts the wireless-settings screen, which the activity shadow
        // records as its next started intent.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(mActivity).getNextStartedActivity().getAction());
        // The retry button fires the listener registered above exactly once, giving the list
        // ["retry"].
        view.emptyButton.performClick();
        assertEquals(Arrays.asList("retry"), mCalls);

        shadowOf(cm).setActiveNetworkInfo(online);
        // Once the network is back, showEmptyView re-checks it and hides the network-settings
        // button.
        view.showEmptyView();
        assertEquals(View.GONE, view.networkSettingButton.getVisibility());
        view.hideEmptyView();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void exceptionViewShowsOneStateAndRetries() {
        CommonExceptionView view = new CommonExceptionView(mActivity);
        view.setRefreshListener(() -> mCalls.add("refresh"));
        // Each show call leaves exactly one child visible. The order of assertStates arguments is
        // data, request, network.
        view.showNetworkExceptionView();
        assertStates(view, View.GONE, View.GONE, View.VISIBLE);
        // The refresh button in both the network error child and the request error child reaches
        // the same listener. Two clicks therefore give ["refresh", "refresh"]; the data-empty
        // child is never clicked.
        view.networkErrorView.findViewById(R.id.tv_refresh).performClick();
        view.showRequestErrorView();
        assertStates(view, View.GONE, View.VISIBLE, View.GONE);
        view.requestErrorView.findViewById(R.id.tv_refresh).performClick();
        view.showDataEmptyView();
        assertStates(view, View.VISIBLE, View.GONE, View.GONE);
        assertEquals(Arrays.asList("refresh", "refresh"), mCalls);

        // The exception_tip attribute passed in the attribute set ends up as the text of tipView.
        DataEmptyView empty = new DataEmptyView(mActivity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.exception_tip, "No posts").build());
        assertEquals("No posts", empty.tipView.getText().toString());
    }

    /**
     * Checks that the container itself is visible and that its three children match the expected
     * visibilities, in the order data, request, network.
     */
    private static void assertStates(CommonExceptionView view, int data, int request, int network) {
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(data, view.dataEmptyView.getVisibility());
        assertEquals(request, view.requestErrorView.getVisibility());
        assertEquals(network, view.networkErrorView.getVisibility());
    }

    @Test
    public void videoBarFormatsTimesByDuration() {
        // The time format depends on the total duration. 3,700,000 ms is 1 h 1 min 40 s, so both
        // labels carry hours, and 65,000 ms becomes 00:01:05.
        VideoControlBar longBar = new VideoControlBar(mActivity);
        longBar.updateProgress(65000, 0, 3700000);
        assertEquals("00:01:05", longBar.currentTimeView.getText().toString());
        assertEquals("01:01:40", longBar.totalTimeView.getText().toString());

        // 200,000 ms is 3 min 20 s, under an hour, so both labels use mm:ss only.
        VideoControlBar bar = new VideoControlBar(mActivity);
        bar.setControllerCallBack((state, progress) -> mCalls.add(state + ":" + progress));
        bar.updateProgress(65000, 0, 200000);
        assertEquals("01:05", bar.currentTimeView.getText().toString());
        assertEquals("03:20", bar.totalTimeView.getText().toString());
        // While the user is dragging, progress updates must not move the time label. 70,000 ms
        // would read 01:10, but the label stays at 01:05.
        bar.onStartTrackingTouch(bar.seekBar);
        bar.updateProgress(70000, 0);
        assertEquals("01:05", bar.currentTimeView.getText().toString());
        // The callback receives START_TRACKING with 0, then STOP_TRACKING with 65000. That is the
        // last position set before the drag; the ignored 70,000 is never reported.
        bar.onStopTrackingTouch(bar.seekBar);
        assertEquals(Arrays.asList(VideoSeekBarState.START_TRACKING + ":0",
                VideoSeekBarState.STOP_TRACKING + ":65000"), mCalls);
    }

    @Test
    public void rollingNumberStepsOneByOneEitherWay() throws InterruptedException {
        RollingNumberView view = new RollingNumberView(mActivity);
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                mCalls.add(s.toString());
            }
        });
        // Counting up to 5 is expected to yield the texts 1, 2, 3, 4, 5 and then 5 again, six
        // changes in all.
        view.setNumber(5);
        idleUntilCalls(6);
        // Counting down from 5 to 3 is expected to add 4, 3 and then 3 again, bringing the total
        // to nine.
        view.setNumber(3);
        idleUntilCalls(9);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "5", "4", "3", "3"), mCalls);
    }

    @Test
    public void tabStripDrawsWithoutPagesAndFollowsShrunkPager() {
        // Live backing list for the adapter. getCount and getPageTitle read it on every call, so
        // editing it changes the adapter after a notify.
        List<String> titles = new ArrayList<>();
        PagerAdapter adapter = new PagerAdapter() {
            public int getCount() {
                return titles.size();
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        EagleViewPager pager = new EagleViewPager(mActivity);
        pager.setAdapter(adapter);
        EagleTabLayout tabs = new EagleTabLayout(mActivity);
        tabs.setViewPager(pager);
        // Drawing while the adapter has zero pages must not throw. That empty case is the first
        // thing this test checks.
        tabs.draw(new Canvas(Bitmap.createBitmap(400, 40, Bitmap.Config.ARGB_8888)));

        titles.addAll(Arrays.asList("News", "Sports", "Music", "Games"));
        adapter.notifyDataSetChanged();
        tabs.notifyDataSetChanged();
        // Selects the last of the four pages, index 3.
        pager.setCurrentItem(3);
        // Removes indices 2 and 3, leaving News and Sports, so the current index 3 is now out of
        // range.
        titles.subList(2, 4).clear();
        // The tabs are refreshed before the adapter notifies the pager. In that order the pager
        // must still clamp to index 1, and the tab at index 1 must use the brand colour as its
        // selected text colour.
        tabs.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(ContextCompat.getColor(mActivity, R.color.brand_color),
                ((TextView) tabs.tabContainer.getChildAt(1).findViewById(R.id.category_text)).getCurrentTextColor());
    }

    /**
     * Polls at most 100 times, 20 ms apart, so about two seconds. The sleep lets real time pass
     * for the view's stepping, and idle runs whatever was posted to the main looper. On timeout it
     * returns quietly, and the list assertion that follows fails instead.
     */
    private void idleUntilCalls(int count) throws InterruptedException {
        for (int i = 0; i < 100 && mCalls.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }
}
