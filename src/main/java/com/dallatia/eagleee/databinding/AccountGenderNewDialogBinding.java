/*
 * Inflates the gender dialog layout without a parent and looks up its close control and its male
 * and female icons, pictures, labels and rows once, so callers reach them through fields. The root
 * is returned detached, and the caller attaches it.
 */
package com.dallatia.eagleee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.account.personal.profile.gathering.UserGenderIconView;

public final class AccountGenderNewDialogBinding {
    private final View root;
    public final UserGenderIconView maleGenderIc;
    public final UserGenderIconView femaleGenderIc;
    public final ImageView profileHeaderMaleImg;
    public final ImageView profileHeaderFemaleImg;
    public final TextView profileHeaderMaleText;
    public final TextView profileHeaderFemaleText;
    public final LinearLayout profileHeaderMaleLl;
    public final LinearLayout profileHeaderFemaleLl;
    public final View accountGenderDialogClose;

    /**
     * findViewById gives null for an id the layout lacks, and that null is kept in the field.
     */
    private AccountGenderNewDialogBinding(View root) {
        this.root = root;
        maleGenderIc = root.findViewById(R.id.male_gender_ic);
        femaleGenderIc = root.findViewById(R.id.female_gender_ic);
        profileHeaderMaleImg = root.findViewById(R.id.profile_header_male_img);
        profileHeaderFemaleImg = root.findViewById(R.id.profile_header_female_img);
        profileHeaderMaleText = root.findViewById(R.id.profile_header_male_text);
        profileHeaderFemaleText = root.findViewById(R.id.profile_header_female_text);
        profileHeaderMaleLl = root.findViewById(R.id.profile_header_male_ll);
        profileHeaderFemaleLl = root.findViewById(R.id.profile_header_female_ll);
        accountGenderDialogClose = root.findViewById(R.id.account_gender_dialog_close);
    }

    public static AccountGenderNewDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from XML have no parent to build
        // parameters for, so its size comes from where the caller attaches it.
        return new AccountGenderNewDialogBinding(inflater.inflate(R.layout.account_gender_new_dialog, null, false));
    }

    public View getRoot() {
        return root;
    }
}
