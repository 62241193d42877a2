/*
 * Tests SelectDialog: it lists three items, marks the default one, reports a tapped item to its
 * listener and dismisses, dismisses on the back key without reporting anything, and is restored
 * with its title and items after the activity is recreated. Every dialog comes from the show
 * helper, which builds the same dialog and logs listener calls into mCalls.
 */
package com.dallatia.eagleee.base.view.selectdialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectDialogTest {

    /**
     * Listener log. A selection is written as "position:item" and a cancel as "cancel".
     */
    private final List<String> mCalls = new ArrayList<>();

    @Test
    public void listsItemsAndTapOrBackCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectDialog dialog = show(activity);
        RecyclerView rv = dialog.contentView.findViewById(R.id.recycler_view);
        // The list is measured at 800 px wide and up to 2000 px high, then laid out explicitly, so
        // the RecyclerView binds a child row for each of the three items.
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 800, rv.getMeasuredHeight());
        assertEquals(3, rv.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(Arrays.asList("Male", "Female", "Other").get(i),
                    ((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
            // Only index 1 has its radio selected, because Female is the default name set in show.
            assertEquals(i == 1, rv.getChildAt(i).findViewById(R.id.iv_radio).isSelected());
        }
        // Tapping row 2 reports "2:Other". Idling the looper runs the dismissal, after which the
        // dialog is no longer added.
        rv.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("2:Other"), mCalls);
        assertFalse(dialog.isAdded());

        SelectDialog second = show(activity);
        // The dialog handles the back key, returning true, and dismisses. mCalls stays at one
        // entry, so this path records neither a selection nor "cancel".
        assertTrue(second.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        shadowOf(getMainLooper()).idle();
        assertFalse(second.isAdded());
        assertEquals(1, mCalls.size());
    }

    @Test
    public void showingDialogComesBackAfterRotation() {
        // The controller is kept so that recreate can rebuild the activity afterwards.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        show(controller.get());
        // recreate destroys the activity and builds a new one. The fragment manager restores the
        // dialog under TAG as a new instance, so the title and items must come through saved
        // state.
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        SelectDialog restored = (SelectDialog) controller.get().getSupportFragmentManager().findFragmentByTag(SelectDialog.TAG);
        assertTrue(restored.getDialog().isShowing());
        assertEquals("Gender", ((TextView) restored.contentView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("Male", "Female", "Other"), restored.items);
    }

    /**
     * Builds the Gender dialog with three items and Female as the default, shows it under TAG, and
     * idles the looper so the dialog is already showing when it is returned.
     */
    private SelectDialog show(FragmentActivity activity) {
        SelectDialog dialog = new SelectDialog("Gender", "Cancel", Arrays.asList("Male", "Female", "Other"));
        dialog.setDefaultName("Female");
        dialog.setListener(new SelectDialogListener() {
            @Override
            public void select(int position, String item) {
                mCalls.add(position + ":" + item);
            }

            @Override
            public void cancel() {
                mCalls.add("cancel");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), SelectDialog.TAG);
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }
}
