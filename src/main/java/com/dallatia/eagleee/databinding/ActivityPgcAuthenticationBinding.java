/*
 * Looks up the pgc authentication screen's views by id in an already inflated root: the back
 * button, the code input, the submit and error texts and a progress bar. The root itself is not
 * kept, so there is no getRoot.
 */
package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallatia.eagleee.R;

public final class ActivityPgcAuthenticationBinding {
    public final ImageView ivBack;
    public final EditText pgcAuthenticationCodeEdt;
    public final TextView pgcAuthenticationSumbit;
    public final TextView pgcAuthenticationError;
    public final ProgressBar progress;

    private ActivityPgcAuthenticationBinding(View rootView) {
        ivBack = rootView.findViewById(R.id.iv_back);
        pgcAuthenticationCodeEdt = rootView.findViewById(R.id.pgc_authentication_code_edt);
        pgcAuthenticationSumbit = rootView.findViewById(R.id.pgc_authentication_sumbit);
        pgcAuthenticationError = rootView.findViewById(R.id.pgc_authentication_error);
        progress = rootView.findViewById(R.id.progress);
    }

    public static ActivityPgcAuthenticationBinding bind(View rootView) {
        return new ActivityPgcAuthenticationBinding(rootView);
    }
}
