/*
 * Reads newsId and jumpFrom from the intent's link, closing at once when newsId is empty, and
 * fetches the news through NewsRemoteDataSource with the user's authorization. On success showNews
 * fills in the article address, binds the author into the title bar, and builds
 * NewsDetailFragmentV2 with the link's comment and stats arguments, wiring its
 * TitleBarActionCallback to the follow button. On failure a lazily added EmptyView shows, and
 * tapping it retries the same load. The follow and More clicks, finish and the instant-view switch
 * all forward to the fragment, and only once it exists.
 */
package com.dallatia.eagleee.modules.detail.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.network.RequestManager;
import com.dallatia.eagleee.base.support.BaseActivity;
import com.dallatia.eagleee.base.view.emptyview.EmptyView;
import com.dallatia.eagleee.bisns.push.PushHelper;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.detail.comment.data.NewsRemoteDataSource;
import com.dallatia.eagleee.modules.detail.news.bean.NewsDetailDataInfo;
import com.dallatia.eagleee.modules.detail.news.detail.NewsDetailFragmentV2;
import com.dallatia.eagleee.modules.detail.news.webcache.preload.PreloadManager;
import com.dallatia.eagleee.modules.newsfeed.bean.NewsFeedBean;
import com.dallatia.eagleee.modules.share.dialog.NewsDetailShareDialogFragment;
import com.dallatia.eagleee.modules.stats.model.StatsParameter;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.kernel.link.LinkBuilder;
import com.velvirio.kernel.model.BaseAuthorInfo;
import com.velvirio.kernel.model.BaseNewsInfo;
import com.velvirio.kernel.network.response.ResponseProcessor;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.util.HashMap;

/**
 * The article page, opened by its link pocketnews://com.pocketnews.lite/detail?newsId=... (a feed
 * row's link may add the article's address as "url"; "commentId", "comment", "jumpFrom" and
 * "from" are optional). It gets the news from the server, then shows it in NewsDetailFragmentV2
 * under a title bar with the author, a follow button and More.
 */
public class NewsDetailActivity extends BaseActivity implements FragmentHostListener {

    /**
     * Path segment that generateIntent puts into the link it builds.
     */
    public static final String LINK = "detail";

    /**
     * Null until the first successful load; every click handler and title-bar method checks it, so
     * it also marks whether an article is showing.
     */
    public NewsDetailFragmentV2 fragment;
    /**
     * Created on the first failure and added to the detail container once; later failures reuse
     * the same view.
     */
    public EmptyView emptyView;
    private View titleBarAuthInfo;
    private TextView tvFollow;
    private View ivMore;
    private String newsId;
    private String jumpFrom;
    /**
     * Starts true, but onCreate clears it through showOrHideTitleWithError(false) before any load;
     * showTitleBarAuthInfo refuses to reveal the author while it is false.
     */
    private boolean isTitleActionsShown = true;

    /** What the title bar's buttons ask of the page. */
    public interface TitleBarActionCallback {

        void showFollowLoading();

        void showFollowState(boolean isFollowed);

        /** The reader has read enough of this author: the follow button asks to be pressed. */
        void showRecommendFollow();
    }

    /**
     * Only newsId goes into the link, so a page opened this way has no comment, jumpFrom or from
     * values and keeps the default stats parameter.
     */
    public static Intent generateIntent(String newsId) {
        return LinkBuilder.buildIntent(LinkBuilder.builder().path(LINK).appendQueryParameter("newsId", newsId).build());
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_news_detail;
    }

    @Override
    public String getCurrentPageSource() {
        return "news_detail";
    }

    @Override
    public String getCurrentRouteSource() {
        return "D1";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android brings an old page back without its news: it goes, and the news is fetched again.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(NewsDetailFragmentV2.TAG);
        if (restored != null) {
            getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
        }
        titleBarAuthInfo = findViewById(R.id.ll_title_author);
        tvFollow = findViewById(R.id.tv_title_follow);
        ivMore = findViewById(R.id.iv_title_more);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> onBackPressed());
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (fragment != null) {
                    fragment.handleToolbarFollow();
                }
            }
        });
        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (fragment != null) {
                    fragment.handleMoreCmd(v, "top", fontSize -> fragment.handleWebViewTextZoom());
                }
            }
        });
        // With no link data, or an empty newsId, the page ends before any request; finish then
        // finds no fragment and sends no feedback.
        Uri uri = getIntent().getData();
        newsId = uri != null ? uri.getQueryParameter("newsId") : null;
        jumpFrom = uri != null ? uri.getQueryParameter("jumpFrom") : null;
        if (TextUtils.isEmpty(newsId)) {
            finish();
            return;
        }
        // Hides the author block, follow and More while the news loads, because fragment is still
        // null here.
        showOrHideTitleWithError(false);
        loadNews();
    }

    /** Gets the news from the server; a failure shows the error view, whose retry asks again. */
    private void loadNews() {
        // The authorization is read again on every load, retries included.
        String authorization = AccountModule.provideAccountRepository().getAuthorization();
        // The request runs on a normal-priority thread and its result comes back on the main
        // thread, where the views may be touched; the subscription is held by
        // mCompositeDisposable.
        mCompositeDisposable.add(RequestManager.getInstance().createApi(NewsRemoteDataSource.class)
                .getNewsData(authorization, newsId, new HashMap<>())
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new ResponseProcessor<NewsDetailDataInfo>(false))
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(response -> showNews(response.getData()), throwable -> showError()));
    }

    private void showError() {
        // The retry listener hides the view before asking again; if that request fails too,
        // showError shows the same view once more.
        if (emptyView == null) {
            emptyView = new EmptyView(this);
            emptyView.setOnEmptyViewClickListener(() -> {
                emptyView.hideEmptyView();
                loadNews();
            });
            ((FrameLayout) findViewById(R.id.fl_detail_container)).addView(emptyView);
        }
        emptyView.showEmptyView();
        // Keeps the title bar down to the back button while the error view is up.
        showOrHideTitleWithError(false);
    }

    private void showNews(NewsDetailDataInfo news) {
        // A finished page or a null body returns quietly and leaves whatever is on screen; the
        // error view is not shown in that case.
        if (isFinishing() || news == null) {
            return;
        }
        if (emptyView != null) {
            emptyView.hideEmptyView();
        }
        // The link is not null-checked here, because showNews only runs after onCreate found a
        // non-empty newsId, which needs the link to exist.
        Uri uri = getIntent().getData();
        news.deepLink = uri.toString();
        PreloadManager.getInstance().checkAndCompletionNewsBaseInfoAddress(news);
        // newsDetailInfo must be non-null at this point; when the address is still empty after the
        // preload check, it falls back to the news's newsUrl.
        if (TextUtils.isEmpty(news.newsDetailInfo.address)) {
            news.newsDetailInfo.address = news.newsUrl;
        }
        setTitle(news.newsTitle);
        bindAuthor(news);
        StatsParameter parameter = new StatsParameter();
        // from is copied only when it is all digits: "12" gives from = 12, while "" or "a1" leave
        // the parameter's default.
        String from = uri.getQueryParameter("from");
        if (!TextUtils.isEmpty(from) && TextUtils.isDigitsOnly(from)) {
            parameter.from = Integer.parseInt(from);
        }
        Bundle args = new Bundle();
        args.putParcelable("stats_parameter", parameter);
        args.putString("commentId", uri.getQueryParameter("commentId"));
        args.putString("comment", uri.getQueryParameter("comment"));
        // True only for the exact string "1"; "true" or "01" give false.
        args.putBoolean("CommentIsShowInput", "1".equals(uri.getQueryParameter("CommentIsShowInput")));
        args.putString("jumpFrom", jumpFrom);
        fragment = new NewsDetailFragmentV2();
        // The news is handed over as a field on the fragment, not inside args.
        fragment.newsFeedBean = new NewsFeedBean(news, null);
        fragment.setArguments(args);
        // showFollowLoading disables the button until showFollowState enables it again; the
        // activated look set by showRecommendFollow is cleared by showFollow once the author is
        // followed.
        fragment.setTitleBarActionListener(new TitleBarActionCallback() {
            @Override
            public void showFollowLoading() {
                tvFollow.setEnabled(false);
            }

            @Override
            public void showFollowState(boolean isFollowed) {
                tvFollow.setEnabled(true);
                showFollow(isFollowed);
            }

            @Override
            public void showRecommendFollow() {
                tvFollow.setActivated(true);
            }
        });
        // commitNowAllowingStateLoss attaches the fragment at once, even after the state was
        // saved, so its child fragment manager can be reached on the next line.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_detail_container, fragment, NewsDetailFragmentV2.TAG)
                .commitNowAllowingStateLoss();
        // The share dialog's offline save asks the page to preload its article.
        fragment.getChildFragmentManager().setFragmentResultListener(NewsDetailShareDialogFragment.PRELOAD_REQUEST,
                fragment, (key, result) -> fragment.onPreloadNews());
        // Only now can the title actions show, since fragment has just been set.
        showOrHideTitleWithError(true);
    }

    private void bindAuthor(BaseNewsInfo news) {
        BaseAuthorInfo author = news.authorInfo;
        // With no author, the author block and follow button are hidden and no name or avatar is
        // bound.
        if (author == null) {
            titleBarAuthInfo.setVisibility(View.GONE);
            tvFollow.setVisibility(View.GONE);
            return;
        }
        ((TextView) findViewById(R.id.tv_title_author_name)).setText(author.authorName);
        ImageView avatar = findViewById(R.id.iv_title_author_avatar);
        // Glide's request is tied to the avatar view; the placeholder shows until the head
        // portrait loads.
        Glide.with(avatar).load(author.headPortrait).placeholder(R.drawable.news_detail_avatar_default).into(avatar);
        showFollow(author.isFollow());
    }

    private void showFollow(boolean isFollowed) {
        // selected marks the followed state and picks the text. A followed author also loses the
        // activated recommend look, while unfollowing leaves activated as it was.
        tvFollow.setSelected(isFollowed);
        tvFollow.setText(isFollowed ? R.string.news_detail_following : R.string.news_detail_follow);
        if (isFollowed) {
            tvFollow.setActivated(false);
        }
    }

    public void showTitleBarAuthInfo() {
        // Does nothing before an article exists or while the title actions are down.
        if (fragment != null && isTitleActionsShown) {
            titleBarAuthInfo.setVisibility(View.VISIBLE);
        }
    }

    public void hideTitleBarAuthInfo() {
        // No guard here; INVISIBLE keeps the block's room in the bar.
        titleBarAuthInfo.setVisibility(View.INVISIBLE);
    }

    /**
     * While the article loads or shows (true) the title bar has the author, follow and More;
     * behind the error view (false) only the back button.
     */
    public void showOrHideTitleWithError(boolean show) {
        // show is ignored until fragment exists, so a call with true before a load still keeps the
        // actions hidden.
        isTitleActionsShown = show && fragment != null;
        int visibility = isTitleActionsShown ? View.VISIBLE : View.INVISIBLE;
        titleBarAuthInfo.setVisibility(visibility);
        ivMore.setVisibility(visibility);
        // The follow button also needs an author. For example, with fragment set and a null
        // authorInfo, the author block and More show but follow stays invisible.
        boolean hasAuthor = fragment != null && fragment.newsFeedBean.news().authorInfo != null;
        tvFollow.setVisibility(isTitleActionsShown && hasAuthor ? View.VISIBLE : View.INVISIBLE);
    }

    /** The instant-view overlay's choice: the original page (true) or the app's article page. */
    public void changeInstant(boolean isInstant) {
        // Hides the overlay and reloads the fragment's web wrapper in the chosen mode; nothing
        // happens before the article exists.
        if (fragment != null) {
            fragment.hideInstantView();
            fragment.loadUrl(isInstant, fragment.webWrapper);
        }
    }

    /** Closing the article hands the page's interstitial judgement back in the result. */
    @Override
    public void finish() {
        // Also runs for the early finish in onCreate, where fragment is null and nothing is fed
        // back.
        if (fragment != null) {
            fragment.feedbackInfoToMain();
        }
        super.finish();
    }

    @Override
    public boolean isFromNotification() {
        // Judged by PushHelper from the link's jumpFrom, which is null when the link has none.
        return PushHelper.isFromPush(jumpFrom);
    }
}
