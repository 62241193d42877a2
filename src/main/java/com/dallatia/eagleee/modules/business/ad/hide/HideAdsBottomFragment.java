/*
 * A bottom sheet whose button takes a rewarded ad from the HIDE_AD_REWARD pool and shows it.
 * Earning the reward stores a hide-until time a day ahead in SP.
 */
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
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velvirio.core.storage.sp.SPManager;

import java.util.concurrent.TimeUnit;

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
        // Each tap takes a prepared ad out of the pool, using it up whether or not it is shown.
        view.findViewById(R.id.tv_watch_video).setOnClickListener(v -> {
            IAdBean adBean = AdManager.getInstance().obtainAdBeanSync(ADModule.HIDE_AD_REWARD, true);
            // Shows a toast instead when the pool is empty or holds something that is not a
            // RewardedAd.
            if (adBean == null || !(adBean.getAdBean() instanceof RewardedAd)) {
                Toast.makeText(v.getContext(), R.string.hide_ads_no_video, Toast.LENGTH_SHORT).show();
            } else {
                // The reward hides ads for a day from now; AdHideHelper reads the time.
                ((RewardedAd) adBean.getAdBean()).show(requireActivity(), rewardItem -> SPManager.setLongValue("ad_config_sp",
                        "sp_hide_ads_until", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)));
            }
            // Runs on both branches, so the sheet closes after each tap.
            dismissAllowingStateLoss();
        });
        return view;
    }
}
