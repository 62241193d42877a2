package com.dallatia.eagleee.modules.business.ad.hide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The sheet opened from an ad's hide icon: it offers a rewarded video that hides ads.
 */
public class HideAdsBottomFragment extends BottomSheetDialogFragment {

    public static HideAdsBottomFragment newInstance() {
        return new HideAdsBottomFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hide_ads_bottom_fragment, container, false);
        view.findViewById(R.id.tv_watch_video).setOnClickListener(v -> {
            if (AdManager.getInstance().obtainAdBeanSync(ADModule.HIDE_AD_REWARD, true) == null) {
                Toast.makeText(v.getContext(), R.string.hide_ads_no_video, Toast.LENGTH_SHORT).show();
            }
            dismissAllowingStateLoss();
        });
        return view;
    }
}
