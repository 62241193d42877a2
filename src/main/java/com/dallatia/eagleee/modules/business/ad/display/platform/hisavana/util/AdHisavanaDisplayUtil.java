/*
 * Fills a Hisavana native ad into the container given by a HisavanaAdViewBinder. The main
 * populateNativeAdView first checks the ad bean for TaNativeInfo, then gets the native helper from
 * the HisavanaAdManager singleton and obtains a TNative from it. It inflates the binder's layout,
 * finds its child views and attaches them to the TNativeView container. Finally it fills in the
 * text, registers the clickable views and reports a valid impression. Every return path yields
 * true, including the early exits.
 */
package com.dallatia.eagleee.modules.business.ad.display.platform.hisavana.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.hisavana.sdk.api.adx.TNative;
import com.cloud.hisavana.sdk.api.view.MediaView;
import com.cloud.hisavana.sdk.api.view.StoreMarkView;
import com.cloud.hisavana.sdk.api.view.TNativeView;
import com.cloud.hisavana.sdk.common.bean.TaNativeInfo;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdType;
import com.dallatia.eagleee.modules.business.ad.display.base.IAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.base.IDisplayUtil;
import com.dallatia.eagleee.modules.business.ad.display.platform.hisavana.binder.HisavanaAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.hisavana.entity.HisavanaAdEntity;
import com.dallatia.eagleee.modules.business.ad.hisavana.helper.AbsHisavanaAdHelper;
import com.dallatia.eagleee.modules.business.ad.hisavana.helper.HisavanaNativeAdHelper;
import com.dallatia.eagleee.modules.business.ad.hisavana.manager.HisavanaAdManager;
import com.dallatia.eagleee.modules.business.ad.track.AdEventTrack;
import com.velvirio.core.app.AppModule;

import java.util.ArrayList;
import java.util.List;

public class AdHisavanaDisplayUtil extends IDisplayUtil {
    @Override
    public boolean populateNativeAdView(IAdBean adBean, IAdViewBinder adViewBinder) {
        // Delegates with null layout params.
        return populateNativeAdView(adBean, adViewBinder, null);
    }

    @Override
    public boolean populateNativeAdView(IAdBean adBean, IAdViewBinder adViewBinder, ViewGroup.LayoutParams layoutParams) {
        // Casts fail with ClassCastException if the bean or binder is not the Hisavana type.
        HisavanaAdEntity adEntity = (HisavanaAdEntity) adBean.getAdBean();
        HisavanaAdViewBinder binder = (HisavanaAdViewBinder) adViewBinder;
        // With no entity, no info, or info that is not native, it returns before touching any
        // view.
        if (adEntity == null || adEntity.getAdInfo() == null || !(adEntity.getAdInfo() instanceof TaNativeInfo)) {
            return true;
        }
        TaNativeInfo taNativeInfo = (TaNativeInfo) adEntity.getAdInfo();
        // The helper registered for the NATIVE type must be a HisavanaNativeAdHelper, because only
        // that helper supplies the TNative used to register views.
        AbsHisavanaAdHelper adHelper = HisavanaAdManager.getInstance().getAdHelper(AdType.NATIVE);
        if (adHelper == null || !(adHelper instanceof HisavanaNativeAdHelper)) {
            return true;
        }
        TNative nativeAd = ((HisavanaNativeAdHelper) adHelper).obtainTNative();
        if (nativeAd == null) {
            return true;
        }
        // For a HisavanaAdViewBinder, getLayout() is layoutView, which must be a TNativeView or
        // this cast throws.
        TNativeView nativeView = (TNativeView) adViewBinder.getLayout();
        // Inflated with no parent, so the root's own layout_ attributes are not applied. It is
        // attached to the container below with addView.
        ViewGroup nativeAdRoot = (ViewGroup) LayoutInflater.from(AppModule.provideAppContext()).inflate(binder.layoutId, null);
        ImageView nativeIcon = nativeAdRoot.findViewById(binder.iconId);
        MediaView nativeMediaView = nativeAdRoot.findViewById(binder.mediaViewId);
        TextView nativeTitle = nativeAdRoot.findViewById(binder.headlineId);
        TextView nativeDesc = nativeAdRoot.findViewById(binder.bodyId);
        // The call-to-action view must be a Button, or this cast throws. Title, description and
        // icon views must exist in the layout, because they are used below without null checks.
        TextView nativeCallTextView = (Button) nativeAdRoot.findViewById(binder.callToActionId);
        StoreMarkView nativeStoreMark = nativeAdRoot.findViewById(binder.psMarkViewId);

        // destroy runs before the fresh root is attached, so it acts on the container's earlier
        // state rather than on the views added here.
        nativeView.destroy();
        nativeView.addView(nativeAdRoot);
        nativeView.setIconView(nativeIcon);
        nativeView.setMediaView(nativeMediaView);
        // The store-mark view may be null when psMarkViewId is not in the layout; it is passed on
        // as it is.
        nativeView.setPsMarkView(nativeStoreMark);

        nativeTitle.setText(taNativeInfo.getTitle());
        nativeDesc.setText(taNativeInfo.getDescription());
        nativeCallTextView.setText(taNativeInfo.getCtatext());

        // The root and five child views are always clickable (six entries). The store mark is
        // added only when found, giving seven.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdRoot);
        clickableViews.add(nativeIcon);
        clickableViews.add(nativeMediaView);
        clickableViews.add(nativeTitle);
        clickableViews.add(nativeDesc);
        clickableViews.add(nativeCallTextView);

        if (nativeStoreMark != null) {
            clickableViews.add(nativeStoreMark);
        }
        // The views are set up from the ad info before registerViews, and the impression is
        // reported only after registration.
        nativeView.setupViews(taNativeInfo);
        nativeAd.registerViews(nativeView, clickableViews, taNativeInfo);
        AdEventTrack.reportAdImpValid(adBean.getAdModule(), adBean.getAdChannel(), adBean, true);
        return true;
    }
}
