/*
 * Binds the edit-profile dialog's close view, interest list, and the birthday and gender rows with
 * their text views, all by id under a given root.
 */
package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;

public final class EditProfileDialogLayoutBinding {
    public final RecyclerView interestRecyclerVew;
    public final TextView editProfileBirthday;
    public final TextView editProfileGender;
    public final View close;
    public final View editProfileInterestCl;
    public final View editProfileBirthdayCl;
    public final View editProfileGenderCl;

    /**
     * Each lookup searches the root's whole subtree, and any id the layout lacks leaves its field
     * null; the root is not stored, so this binding has no getRoot.
     */
    private EditProfileDialogLayoutBinding(View root) {
        interestRecyclerVew = root.findViewById(R.id.interest_recycler_vew);
        editProfileBirthday = root.findViewById(R.id.edit_profile_birthday);
        editProfileGender = root.findViewById(R.id.edit_profile_gender);
        close = root.findViewById(R.id.close);
        editProfileInterestCl = root.findViewById(R.id.edit_profile_interest_cl);
        editProfileBirthdayCl = root.findViewById(R.id.edit_profile_birthday_cl);
        editProfileGenderCl = root.findViewById(R.id.edit_profile_gender_cl);
    }

    /**
     * Needs a view that is already inflated; this class never inflates.
     */
    public static EditProfileDialogLayoutBinding bind(View root) {
        return new EditProfileDialogLayoutBinding(root);
    }
}
