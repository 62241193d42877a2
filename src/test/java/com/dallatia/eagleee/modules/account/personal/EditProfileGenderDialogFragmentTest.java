/*
 * Shows EditProfileGenderDialogFragment with "Male" preset and checks that the male image starts
 * selected. Tapping the female row moves the selection and reports gender type 2 to the listener.
 * Close and select events both land in one list, so a single "[2]" shows that the tap reported
 * only the pick.
 */
package com.dallatia.eagleee.modules.account.personal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.dallatia.eagleee.modules.account.personal.profile.gathering.EditProfileGenderDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditProfileGenderDialogFragmentTest {

    @Test
    public void highlightsCurrentGenderAndReportsTap() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // onCloseClick records 0, so a close event would show up in the list as well.
        List<Integer> picked = new ArrayList<>();
        EditProfileGenderDialogFragment dialog = new EditProfileGenderDialogFragment.Builder()
                .onItemClickListener(new EditProfileGenderDialogFragment.OnItemViewClickListener() {
                    @Override
                    public void onCloseClick() {
                        picked.add(0);
                    }

                    @Override
                    public void onSelectGenderTypeClick(int genderType) {
                        picked.add(genderType);
                    }
                })
                .setGenderType("Male").build();
        dialog.show(activity.getSupportFragmentManager(), EditProfileGenderDialogFragment.TAG);
        // show() commits a transaction; idling creates the view so the binding can be read.
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.binding.profileHeaderMaleImg.isSelected());

        // The click sets selection and calls the listener at once, with no idle needed. The female
        // image becomes selected, the male one is cleared, and 2 is recorded.
        dialog.binding.profileHeaderFemaleLl.performClick();
        assertTrue(dialog.binding.profileHeaderFemaleImg.isSelected());
        assertFalse(dialog.binding.profileHeaderMaleImg.isSelected());
        assertEquals("[2]", picked.toString());
    }
}
