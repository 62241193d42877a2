/*
 * Shows a list of author categories together with a paged author list, both read from a
 * FindMoreViewModel, and lets the user open an author's page or follow and unfollow authors.
 * onAttach runs first and stores the Activity that initViewModel needs. onActivityCreated then
 * reads the group id, creates the view model and its observers, builds adapters over the view
 * model's lists and starts loading last. Category and author results arrive as Resource values and
 * pass through FindMoreListCallback and FindMoreAuthorCallback back into the show and handle
 * methods here. Picking a category reloads authors, the load-more gesture fetches further pages,
 * and a completed follow may offer a notification permission dialog.
 */
package com.dallatia.eagleee.modules.follow.findmore;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseFragment;
import com.dallatia.eagleee.base.widget.WrapLinearLayoutManager;
import com.dallatia.eagleee.base.widget.customDialog.CustomDialogV2;
import com.dallatia.eagleee.base.widget.customDialog.NotifyPermissionFollowDialog;
import com.dallatia.eagleee.base.widget.pullrefreshlayout.SmartRefreshHeader;
import com.dallatia.eagleee.base.widget.pullrefreshlayout.TextFadeCrossRefreshFooter;
import com.dallatia.eagleee.bisns.stats.follow.FollowReportParams;
import com.dallatia.eagleee.bisns.stats.follow.FollowStatsUtils;
import com.dallatia.eagleee.component.notify.permission.NotifyPermissionManager;
import com.dallatia.eagleee.databinding.FollowFragmentFindMoreLayoutBinding;
import com.dallatia.eagleee.modules.author.authorcenter.AuthorCenterActivity;
import com.dallatia.eagleee.modules.follow.FollowModule;
import com.dallatia.eagleee.modules.follow.data.model.Author;
import com.dallatia.eagleee.modules.follow.data.model.AuthorCategoryBean;
import com.dallatia.eagleee.modules.follow.findmore.adapter.AuthorAdapter;
import com.dallatia.eagleee.modules.follow.findmore.adapter.AuthorCategoryAdapter;
import com.dallatia.eagleee.modules.stats.NewStatsManager;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.NetworkUtil;
import com.velvirio.kernel.network.resource.Resource;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.transbyte.stats.common.ReportEventData;

import java.util.List;

public class FindMoreFragment extends BaseFragment {
    /**
     * Set in onAttach and dereferenced by initViewModel, so the fragment must be attached before
     * onActivityCreated runs.
     */
    public Activity activity;
    public AuthorCategoryAdapter categoryAdapter;
    public AuthorAdapter authorAdapter;
    public FindMoreViewModel viewModel;
    public FollowFragmentFindMoreLayoutBinding binding;
    /**
     * Category id taken from the arguments; when it is non-empty, handleListSuccess scrolls to and
     * selects the category whose categoryId equals it, once categories have loaded.
     */
    public String groupId;

    /**
     * Without arguments groupId stays null, so no category is preselected.
     */
    public static FindMoreFragment newsInstance() {
        return new FindMoreFragment();
    }

    public static FindMoreFragment newsInstance(String groupId) {
        FindMoreFragment fragment = new FindMoreFragment();
        Bundle args = new Bundle();
        // This key must match the one initData reads back.
        args.putString("arg_key_group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated without attaching to the container; every view method below
        // dereferences it, so none may run before onCreateView.
        binding = FollowFragmentFindMoreLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: initData creates the view model and its observers, initView builds
        // adapters from the view model's lists and needs it to exist, and reloadViewModel comes
        // last so the observers are registered before loading starts.
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        reloadViewModel();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initData() {
        if (getArguments() != null) {
            // A missing key leaves groupId null, which handleListSuccess treats the same as no
            // preselection.
            groupId = getArguments().getString("arg_key_group_id");
        }
        initViewModel();
        observeData();
    }

    public final void initView() {
        createCategoryAdapter();
        createAuthorAdapter();
        setupCategoryRecycler();
        setupRefreshLayout();
        setupAuthorRecycler();
        setListeners();
    }

    public final void initViewModel() {
        // Scoped to this fragment, so ViewModelProvider hands back the same instance to this owner
        // while it is retained.
        ViewModelProvider.Factory factory = FollowModule.provideFindMoreViewModelFactory(activity.getApplication());
        viewModel = new ViewModelProvider(this, factory).get(FindMoreViewModel.class);
    }

    public final void observeData() {
        observeListResource();
        observeViewModel();
    }

    public final void createCategoryAdapter() {
        // The adapter reads the view model's category list; later updates here only call
        // notifyDataSetChanged and never hand the adapter a new list.
        categoryAdapter = new AuthorCategoryAdapter(viewModel.getCategories());
    }

    public final void createAuthorAdapter() {
        authorAdapter = new AuthorAdapter(viewModel.getAuthors(), this);
    }

    public final void setupCategoryRecycler() {
        binding.authorCategoryRecyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        binding.authorCategoryRecyclerView.setAdapter(categoryAdapter);
    }

    public final void setupRefreshLayout() {
        binding.authorRefreshLayout.setRefreshHeader(new SmartRefreshHeader(getContext()));
        binding.authorRefreshLayout.setRefreshFooter(new TextFadeCrossRefreshFooter(getContext(), R.string.load_more_content));
        // Both gestures start disabled; load-more is enabled once authors are listed, and
        // finishRefreshing still closes either indicator after author results.
        binding.authorRefreshLayout.setEnableRefresh(false);
        binding.authorRefreshLayout.setEnableLoadMore(false);
    }

    public final void setupAuthorRecycler() {
        binding.authorRecyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        binding.authorRecyclerView.setAdapter(authorAdapter);
    }

    public final void setListeners() {
        // Item clicks select a category or open an author, child clicks handle the follow button,
        // and load-more asks the view model for the next page.
        categoryAdapter.setOnItemClickListener(this::onCategoryClick);
        authorAdapter.setOnItemClickListener(this::onAuthorClick);
        authorAdapter.setOnItemChildClickListener(this::onAuthorChildClick);
        binding.authorRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onCategoryClick(BaseQuickAdapter adapter, View view, int position) {
        selectCategory(position);
    }

    public final void onAuthorClick(BaseQuickAdapter adapter, View view, int position) {
        if (viewModel == null) {
            return;
        }
        // getAuthor may return null; openAuthorCenter ignores null or invalid authors.
        Author author = viewModel.getAuthor(position);
        openAuthorCenter(author);
    }

    public final void onAuthorChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (viewModel == null) {
            return;
        }
        // Only the follow button's clicks are handled; clicks on any other child view do nothing.
        int viewId = view.getId();
        if (viewId == R.id.follow_author_follow_button) {
            toggleFollow(position);
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        if (viewModel == null) {
            return;
        }
        // The footer indicator opened by this gesture is closed by finishRefreshing once the
        // author resource reports success or error.
        viewModel.loadAuthors();
    }

    public final void observeListResource() {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.getListLiveData().observe(getViewLifecycleOwner(), this::handleListResource);
    }

    public final void observeViewModel() {
        viewModel.getFollowComplete().observe(getViewLifecycleOwner(), new Observer<Author>() {
            @Override
            public void onChanged(Author author) {
                // Emissions with isFollowed other than 1, such as an unfollow, show nothing.
                if (null != author && author.isFollowed == 1) {
                    // The dialog appears only when markFlag(4) returns true; otherwise a completed
                    // follow is silent.
                    if (NotifyPermissionManager.getInstance().markFlag(4)) {
                        new NotifyPermissionFollowDialog.Builder().followInfo(getString(R.string.notify_dialog_follow_tip, author.authorName))
                                .title(getString(R.string.notify_dialog_title_follow))
                                .message(getString(R.string.notify_dialog_desc_follow))
                                .negative(getString(R.string.common_dialog_later), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Records the cancel choice with this fragment's source
                                        // bean.
                                        NewStatsManager.getInstance().onEventRecNew(new ReportEventData.Builder().setEvent("app_custom_dialog_cancel_follow").setSourceBean(mFragmentSourceBean).build());
                                    }
                                }).positive(getString(R.string.common_dialog_sure), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The settings intent is started after dismissing, so the
                                        // user lands in notification settings.
                                        startActivity(NotifyPermissionManager.getNotificationSettingIntent());
                                        NewStatsManager.getInstance().onEventRecNew(new ReportEventData.Builder().setEvent("app_custom_dialog_ok_follow").setSourceBean(mFragmentSourceBean).build());
                                    }
                                })
                                .show(getChildFragmentManager());

                        // The impression event is sent right after show, once for each dialog
                        // shown.
                        NewStatsManager.getInstance().onEventRecNew(new ReportEventData.Builder().setEvent("app_custom_dialog_imp_follow").setSourceBean(mFragmentSourceBean).build());

                    }
                }
            }
        });
        viewModel.getAuthorLiveData().observe(getViewLifecycleOwner(), this::handleAuthorResource);
    }

    private void handleListResource(Resource resource) {
        if (resource == null) {
            return;
        }
        // A new callback per emission routes the Resource's state to the list handlers below; a
        // null emission is skipped.
        resource.handle(new FindMoreListCallback(this));
    }

    private void handleAuthorResource(Resource resource) {
        if (resource == null) {
            return;
        }
        resource.handle(new FindMoreAuthorCallback(this));
    }

    private void refreshCategoryAdapter() {
        // Guarded because this runs later through a post and may find no adapter yet.
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    public final void selectCategory(int position) {
        if (viewModel != null) {
            // The selection is stored first so that showCategoryName reads the new category; the
            // category list is then redrawn and the author list reloaded for it.
            viewModel.setCurrentCategory(position);
            showCategoryName();
            refreshCategoryList();
            viewModel.reloadAuthors();
        }
    }

    private void retryList() {
        // Hides the category list's empty view, then fetches authors through loadAuthors rather
        // than reloadAuthors.
        hideEmptyView();
        if (viewModel != null) {
            viewModel.loadAuthors();
        }
    }

    public final void openAuthorCenter(Author author) {
        if (author == null || !author.isValid()) {
            return;
        }
        Intent intent = AuthorCenterActivity.generateIntent(author.authorId);
        startActivity(intent);
    }

    /**
     * No view model null check here; both callers return early when it is null.
     */
    public final void toggleFollow(int position) {
        Author author = viewModel.getAuthor(position);
        // Unfollowing asks for confirmation first, but the "unfollow" stat is sent at the click,
        // before the user answers; following toggles at once.
        if (viewModel.isAuthorFollowed(author)) {
            confirmUnfollow(author);
            FollowStatsUtils.onPgcFollowClick(buildFollowReportParams(author, "unfollow"));
        } else {
            viewModel.toggleAuthorFollow(author);
            FollowStatsUtils.onPgcFollowClick(buildFollowReportParams(author, "follow"));
        }
    }

    public final String textOrNoNetwork(String text) {
        // Null or empty text becomes the no-network message, for example "" shows that string
        // while "Timeout" is shown as is.
        return TextUtils.isEmpty(text) ? getString(R.string.no_netWork) : text;
    }

    public final FollowReportParams buildFollowReportParams(Author author, String action) {
        // Returns null for a null author, and that null is passed straight to onPgcFollowClick.
        if (author == null) {
            return null;
        }
        FollowReportParams params = new FollowReportParams();
        params.pgcId = author.authorId;
        params.action = action;
        params.track = author.track;
        // The location comes from the page source reported by the base fragment.
        params.location = getCurrentPageSource();
        return params;
    }

    public final void finishRefreshing() {
        // Both indicators are closed because either a pull-refresh or a load-more may have started
        // the request.
        binding.authorRefreshLayout.finishRefresh();
        binding.authorRefreshLayout.finishLoadMore();
    }

    public final void handleListSuccess() {
        // Runs when the category Resource succeeds; an empty or missing category list shows the
        // empty state with a full reload as retry.
        hideListProgress();
        List<AuthorCategoryBean> categories = viewModel.getCategories();
        if (Check.hasData(categories)) {
            hideEmptyView();
            showCategoryName();
            if (!TextUtils.isEmpty(groupId)) {
                // The loop does not stop at a match, so every category with the matching id is
                // scrolled to and selected; with categories a, b, c and groupId "b", position 1 is
                // selected.
                for (AuthorCategoryBean categoryBean : categories) {
                    if (groupId.equals(categoryBean.categoryId)) {
                        // indexOf uses equals, so among equal beans it returns the first one's
                        // position.
                        int position = categories.indexOf(categoryBean);
                        binding.authorCategoryRecyclerView.scrollToPosition(position);
                        selectCategory(position);
                    }
                }
            }
            // Notified after any preselection so the adapter draws the current selection.
            categoryAdapter.notifyDataSetChanged();
        } else {
            showListEmptyState();
        }
    }

    public final void handleListError() {
        hideListProgress();
        showListEmptyState();
    }

    /**
     * A first load with no authors shows the empty state and skips finishRefreshing and enabling
     * load-more; any later success closes the indicators and turns load-more on.
     */
    public final synchronized void handleAuthorSuccess() {
        binding.followFindMoreAuthorProgress.hideProgressView();
        if (viewModel.isAuthorFirstLoad() && Check.noData(viewModel.getAuthors())) {
            showAuthorEmptyState();
        } else {
            binding.followFindMoreAuthorEmpty.hideEmptyView();
            updateAuthorEmptyState();
            finishRefreshing();
            binding.authorRefreshLayout.setEnableLoadMore(true);
        }
    }

    public final void handleAuthorError(String message) {
        // Hides the author progress, shows the error in a form that suits how many authors are
        // listed, and closes any open indicator.
        binding.followFindMoreAuthorProgress.hideProgressView();
        showLoadError(message);
        finishRefreshing();
    }

    public final void showLoadError(String message) {
        // With no authors listed the error fills the author area with retry and network-settings
        // actions; otherwise a toast keeps the loaded authors visible.
        if (viewModel.isAuthorListEmpty()) {
            showAuthorEmptyOrError(message);
        } else {
            Toast.makeText(getContext(), textOrNoNetwork(message), Toast.LENGTH_SHORT).show();
        }
    }

    public final void showAuthorEmptyState() {
        binding.followFindMoreAuthorEmpty.showEmptyView();
        binding.followFindMoreAuthorEmpty.replaceIconInEmptyView(R.drawable.empty_no_content);
        binding.followFindMoreAuthorEmpty.showEmptyTextView(getString(R.string.no_data_reminder));
        binding.followFindMoreAuthorEmpty.hideButtonInEmptyView();
        // Clearing the click listener means tapping this empty view does nothing.
        binding.followFindMoreAuthorEmpty.setOnEmptyViewClickListener(null);
    }

    public final void showAuthorEmptyOrError(String message) {
        binding.followFindMoreAuthorEmpty.showEmptyView();
        // With a network, the icon is the no-content image and the text is the message, or the
        // no-network string if it is empty; without one, a network icon and the add-more note are
        // shown.
        binding.followFindMoreAuthorEmpty.replaceIconInEmptyView(NetworkUtil.isNetworkAvailable() ? R.drawable.empty_no_content : R.drawable.network_unavailable);
        binding.followFindMoreAuthorEmpty.showButtonInEmptyView();
        binding.followFindMoreAuthorEmpty.showEmptyButtonView(getString(R.string.flash_add_more_btn));
        binding.followFindMoreAuthorEmpty.showEmptyTextView(NetworkUtil.isNetworkAvailable() ? textOrNoNetwork(message) : getString(R.string.flash_add_more_note_tip));
        // Tapping retry calls retryList, which loads authors without reloading categories.
        binding.followFindMoreAuthorEmpty.setOnEmptyViewClickListener(() -> retryList());
        binding.followFindMoreAuthorEmpty.showNetworkSettingView();
        binding.followFindMoreAuthorEmpty.setOnEmptyViewNetworkListener(() -> openWirelessSettingsFromAuthors());
    }

    public final void showAuthorProgress() {
        // Progress is shown only while the view model reports an author load in progress.
        if (viewModel.isAuthorLoading()) {
            binding.followFindMoreAuthorProgress.showProgressView();
            binding.followFindMoreAuthorEmpty.hideEmptyView();
        }
    }

    private void openWirelessSettingsFromAuthors() {
        if (Check.isActivityAlive(getActivity())) {
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    public final void showListProgress() {
        // Visibility is toggled together with the progress animation so the view also takes no
        // space when hidden.
        binding.followFindMoreProgress.setVisibility(View.VISIBLE);
        binding.followFindMoreProgress.showProgressView();
        hideEmptyView();
    }

    public final void hideListProgress() {
        binding.followFindMoreProgress.setVisibility(View.GONE);
        binding.followFindMoreProgress.hideProgressView();
    }

    public final void hideEmptyView() {
        binding.followFindMoreEmpty.hideEmptyView();
    }

    public final void showListEmptyState() {
        binding.followFindMoreEmpty.showEmptyView();
        // Icon and text depend on network availability, as in the author empty state, using the
        // list's own drawables and strings.
        binding.followFindMoreEmpty.replaceIconInEmptyView(NetworkUtil.isNetworkAvailable() ? R.drawable.empty_no_content : R.drawable.img_net_error);
        binding.followFindMoreEmpty.showButtonInEmptyView();
        binding.followFindMoreEmpty.showEmptyButtonView(getString(R.string.flash_add_more_btn));
        binding.followFindMoreEmpty.showEmptyTextView(getString(NetworkUtil.isNetworkAvailable() ? R.string.flash_no_data_tip : R.string.flash_add_more_note_tip));
        binding.followFindMoreEmpty.showNetworkSettingView();
        // Retry here reloads the whole view model, categories included.
        binding.followFindMoreEmpty.setOnEmptyViewClickListener(this::reloadViewModel);
        binding.followFindMoreEmpty.setOnEmptyViewNetworkListener(this::openWirelessSettingsFromList);
    }

    private void openWirelessSettingsFromList() {
        if (Check.isActivityAlive(getActivity())) {
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    public final void reloadViewModel() {
        viewModel.reload();
    }

    public final void refreshCategoryList() {
        // Posting defers the adapter notification to the view's message queue instead of running
        // it during the current call.
        binding.authorCategoryRecyclerView.post(this::refreshCategoryAdapter);
    }

    public final synchronized void updateAuthorEmptyState() {
        // The adapter is notified even when the empty state is shown, so the list still reflects
        // the emptied data.
        if (viewModel.isAuthorListEmpty()) {
            showAuthorEmptyState();
        }
        notifyAuthorAdapterAsync();
    }

    public final synchronized void notifyAuthorAdapterAsync() {
        // Posted to the author list view, so notifyAuthorChanged runs later on the main thread.
        binding.authorRecyclerView.post(this::notifyAuthorChanged);
    }

    public final synchronized void notifyAuthorChanged() {
        authorAdapter.notifyDataSetChanged();
    }

    public final void showCategoryName() {
        AuthorCategoryBean selectCategoryBean = viewModel.getSelectedCategory();
        // Shows an empty string when no category is selected or its name is empty.
        binding.authorCategoryNameTv.setText(selectCategoryBean != null && !TextUtils.isEmpty(selectCategoryBean.categoryName) ? selectCategoryBean.categoryName : "");
    }

    public final void confirmUnfollow(Author author) {
        new CustomDialogV2.Builder()
                .message(getString(R.string.follow_dialog_dec, author != null ? author.authorName : ""))
                .negative(getString(R.string.cancel), null)
                .positive(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirmed choice toggles the follow; cancel has no listener and
                        // just closes the dialog.
                        viewModel.toggleAuthorFollow(author);
                    }
                }).show(getChildFragmentManager());
    }

}
