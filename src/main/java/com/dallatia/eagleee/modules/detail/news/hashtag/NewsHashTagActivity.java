/*
 * Screen that shows a hashtag feed opened from a "hashtag" link, whose tag_id and tag_name query
 * parameters come from generateIntent. startPage and onNewIntent both go through processIntent.
 * processIntent parses the link URI and passes every query parameter, plus a fixed channel and
 * source, into a new NewHashTagFeedFragment placed in fl_base. It then sets up the back button, a
 * two-colour title and an impression stat. The fields hashTagId and hashTagName are filled by link
 * parsing and read by initView, so parsing must come first.
 */
package com.dallatia.eagleee.modules.detail.news.hashtag;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseLoginActivity;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.dallatia.eagleee.bisns.hashtag.NewHashTagFeedFragment;
import com.dallatia.eagleee.databinding.ActivityHashTagBinding;
import com.dallatia.eagleee.modules.country.model.ChannelBean;
import com.dallatia.eagleee.modules.global.ShareCallBack;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.dallatia.eagleee.modules.global.model.JumpWithUri;
import com.dallatia.eagleee.modules.global.share.EagleeeShareListener;
import com.dallatia.eagleee.modules.stats.StatsManager;
import com.velvirio.core.util.ActivityUtil;
import com.velvirio.core.util.Check;
import com.velvirio.kernel.link.LinkBuilder;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.util.Set;

public class NewsHashTagActivity extends BaseLoginActivity implements EagleeeShareListener {

    public static final String ARG_CHANNEL = "channel";
    public static final String ARG_FROM = "from";

    public ActivityHashTagBinding binding;
    public String hashTagId;
    public String hashTagName;
    public NewHashTagFeedFragment feedFragment;

    public static String LINK = "hashtag";
    public static String TAG_ID = "tag_id";
    public static String TAG_NAME = "tag_name";

    /**
     * Keys here must match TAG_ID and TAG_NAME read in handleLinkIntent, since the values travel
     * through the URI query string.
     */
    public static Intent generateIntent(String tagId, String tagName) {
        return LinkBuilder.buildIntent(LinkBuilder.builder().path(LINK)
                .appendQueryParameter(TAG_ID, tagId)
                .appendQueryParameter(TAG_NAME, tagName)
                .build());
    }

    public final void initViewModel() {

    }

    /**
     * Returns false only when there is no intent or no URI; a URI lacking tag_id or tag_name still
     * succeeds, with those fields left null because getQueryParameter returns null for absent
     * keys.
     */
    public final boolean handleLinkIntent(Intent intent) {
        if (intent == null || intent.getData() == null) return false;
        Uri uri = intent.getData();
        hashTagId = uri.getQueryParameter(TAG_ID);
        hashTagName = uri.getQueryParameter(TAG_NAME);
        Bundle bundle = new Bundle();
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (Check.hasData(queryParameterNames)) {
            // Copies every query parameter as a string, so the fragment also sees extra link keys;
            // the puts below run afterwards and replace any query key named channel, from, tag_id
            // or tag_name.
            for (String key : queryParameterNames) {
                bundle.putString(key, uri.getQueryParameter(key));
            }
        }
        feedFragment = new NewHashTagFeedFragment();
        ChannelBean channelBean = new ChannelBean();
        channelBean.channelId = "HashTag";
        bundle.putParcelable(ARG_CHANNEL, channelBean);
        bundle.putInt(ARG_FROM, 32);
        bundle.putString(TAG_ID, hashTagId);
        bundle.putString(TAG_NAME, hashTagName);
        feedFragment.setArguments(bundle);
        setFragmentBackPressed(feedFragment);
        // Each processed intent, including one from onNewIntent, creates another fragment for
        // fl_base.
        ActivityUtil.addFragmentToActivity(getSupportFragmentManager(), feedFragment, R.id.fl_base);
        return true;
    }

    public final void processIntent(Intent intent) {
        initViewModel();
        boolean handleSuccess = handleLinkIntent(intent);
        // On a missing URI the page jumps home but does not return, so initView below still binds
        // the back button and logs the impression with a null hashTagId.
        if (!handleSuccess) {
            JumpWithUri.jumpToHome(NewsHashTagActivity.this);
        }
        initView();
    }

    public final void initView() {
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsHashTagActivity.this.onBackPressed();
            }
        });

        // The title is left unchanged when the name is null or empty.
        if (!TextUtils.isEmpty(hashTagName)) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append("# ");
            // The first span covers indices 0 to 2, the "# " prefix, in green; for the name "news"
            // the text is "# news" and the second span runs from 2 to 6, the name's length plus
            // the 2-character prefix.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#309A35")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(hashTagName);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF181818")), 2, hashTagName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvTitle.setText(stringBuilder);
        }

        // Logs once per processed intent, so each new intent logs again.
        StatsManager.getInstance().onEvent(new StatsManager.EventBean.Builder()
                .setEvent("listpage_hashtag_imp")
                .addParams("hashTagId", hashTagId)
                .build());
    }

    @Override
    public void startPage() {
        processIntent(getIntent());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public String getCurrentPageSource() {
        return "hash_tag_pg";
    }

    @Override
    public String getCurrentRouteSource() {
        return "M6";
    }

    @Override
    public void onCreate() {
        // Status bar colour and light mode are set before super.onCreate(); binding comes after it
        // because it looks up root_ll, and initView later writes the title through it.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.bg_common_white));
        StatusBarUtil.setLightMode(this);
        super.onCreate();
        binding = ActivityHashTagBinding.bind(findViewById(R.id.root_ll));
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_hash_tag;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reprocesses the new link on this same instance, overwriting hashTagId and hashTagName.
        processIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void shareToFacebook(String news, ShareCallBack listener) {
        shareWithFacebook(news, listener);
    }

    @Override
    public void shareToTwitter(String news, String url, ShareCallBack listener) {
        shareWithTwitter(news, url, listener);
    }


    /**
     * The title is either fully visible or fully hidden, with no fade: if 100 dp converts to 300
     * px, a scroll offset of 299 gives alpha 0 and 300 gives alpha 1.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            float offsetDepRange = Utils.dp2px(getApplicationContext(), 100.0F);
            float alpha = 0F;
            if (recyclerView.computeVerticalScrollOffset() >= offsetDepRange) {
                alpha = 1F;
            }
            binding.tvTitle.setAlpha(alpha);
        }
    };
}
