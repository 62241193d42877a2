/*
 * Tests shared dialog and popup UI on a plain FragmentActivity: a FunctionDialog built from a
 * Builder, the confirm and loading dialogs from DialogUtil, and how FontChangePopup steps and
 * stores the font size. Each test records listener calls in mCalls and drains the main looper
 * after clicks, so dismissals and callbacks have run before anything is asserted.
 */
package com.dallatia.eagleee.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.dialog.ConfirmDialogFragment;
import com.dallatia.eagleee.base.dialog.DialogUtil;
import com.dallatia.eagleee.base.popup.FontChangePopup;
import com.dallatia.eagleee.base.view.functiondialog.FunctionDialog;
import com.dallatia.eagleee.base.view.functiondialog.FunctionDialogListener;
import com.velvirio.core.storage.sp.SPManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseUiDialogsTest {

    /**
     * Injects a Builder straight into mDialogBuilder; the public no-arg constructor is what the
     * fragment manager uses to recreate a fragment.
     */
    public static class TestFunctionDialog extends FunctionDialog {
        public TestFunctionDialog() {
        }

        TestFunctionDialog(Builder builder) {
            mDialogBuilder = builder;
        }
    }

    private FragmentActivity mActivity;
    /**
     * Ordered record of listener events or values. JUnit creates a new instance for each test, so
     * every test starts with an empty list.
     */
    private final List<Object> mCalls = new ArrayList<>();

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void functionDialogBindsBuilderAndReportsButton() {
        FunctionDialog.Builder builder = new FunctionDialog.Builder().title("Turn on alerts?")
                .image(R.drawable.base_ui_close).positive("Yes").negative("Later").isShowCloseImage(false)
                .listener(new FunctionDialogListener() {
                    @Override
                    public void positive() {
                        mCalls.add("positive");
                    }

                    @Override
                    public void negative() {
                        mCalls.add("negative");
                    }
                });
        TestFunctionDialog dialog = show(new TestFunctionDialog(builder));
        assertEquals("Turn on alerts?", ((TextView) dialog.rootView.findViewById(R.id.tv_title)).getText().toString());
        // isShowCloseImage(false) sets the close icon to GONE, not just INVISIBLE.
        assertEquals(View.GONE, dialog.rootView.findViewById(R.id.iv_close).getVisibility());
        dialog.rootView.findViewById(R.id.tv_positive).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("positive"), mCalls);
        // One click on positive both reports the button and dismisses the dialog.
        assertFalse(dialog.isAdded());

        // Once the negative text is set to null, showing the dialog fails with an AssertionError.
        assertThrows(AssertionError.class, () -> show(new TestFunctionDialog(builder.negative(null))));
    }

    @Test
    public void confirmDialogShowsContentAndReportsDismiss() {
        DialogFragment fragment = DialogUtil.getConfirmDialog("Page says hello", new ConfirmDialogFragment.DialogFragmentInterface() {
            @Override
            public void onCancel(DialogInterface di) {
                mCalls.add("cancel");
            }

            @Override
            public void onDismiss(DialogInterface di) {
                mCalls.add("dismiss");
            }
        });
        show(fragment);
        Dialog dialog = fragment.getDialog();
        assertEquals("Page says hello", ((TextView) dialog.findViewById(R.id.dialog_ok_content)).getText().toString());
        dialog.findViewById(R.id.dialog_ok_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // Clicking the OK button reports only dismiss, never cancel.
        assertEquals(Arrays.asList("dismiss"), mCalls);

        Dialog loading = DialogUtil.showDialog(mActivity, "Loading");
        loading.show();
        DialogUtil.updateDialogMessage(loading, "Signing in");
        // An empty message keeps the previous text, so the dialog still reads Signing in.
        DialogUtil.updateDialogMessage(loading, "");
        assertEquals("Signing in", ((TextView) loading.findViewById(R.id.dialog_notice)).getText().toString());
    }

    @Test
    public void fontPopupStepsSizeWithinGridAndStoresIt() {
        View anchor = new View(mActivity);
        mActivity.setContentView(anchor);
        FontChangePopup popup = new FontChangePopup.Builder().setContext(mActivity)
                .onFontSizeChangeListener(mCalls::add).show(anchor);
        assertTrue(popup.isShowing());
        View plus = popup.getContentView().findViewById(R.id.size_plus_img);
        // Three clicks on plus, each followed by a second of looper time, produce only two
        // reports, 120 and 140. The size stops at the fifth dot with progress 80.
        for (int i = 0; i < 3; i++) {
            plus.performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(Arrays.asList(120, 140), mCalls);
        assertTrue(popup.sizeDots[4].isSelected());
        assertEquals(80, popup.seekBar.getProgress());

        // Progress 5 snaps to the first dot, and releasing the bar stores the size 60 under
        // font_size.
        popup.seekBar.setProgress(5);
        shadowOf(popup.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(popup.seekBar);
        assertEquals(60, SPManager.getIntValue("eagle_SharedPreferences_file", "font_size", 100));
        assertTrue(popup.sizeDots[0].isSelected());
        assertFalse(popup.sizeDots[4].isSelected());
        // A popup built afterwards starts at progress 0, matching the stored size 60.
        assertEquals(0, new FontChangePopup.Builder().setContext(mActivity).build().seekBar.getProgress());
    }

    /**
     * Shows the dialog under the tag dialog and idles the looper so its views exist before the
     * caller looks them up.
     */
    private <T extends DialogFragment> T show(T dialog) {
        dialog.show(mActivity.getSupportFragmentManager(), "dialog");
        shadowOf(getMainLooper()).idle();
        return dialog;
    }
}
