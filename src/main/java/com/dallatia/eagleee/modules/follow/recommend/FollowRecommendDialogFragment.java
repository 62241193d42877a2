/*
 * Fetches the categories and then the first category's first page of up to 10 authors, adding one
 * row per author to a LinearLayout. The rows' follow buttons read and write the Author's
 * isFollowed field rather than the repository's shared state. Each tap sends a stats report, then
 * a follow or unfollow request, and redraws the button only after success. All requests are
 * disposed when the view is destroyed.
 */
package com.dallatia.eagleee.modules.follow.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.bisns.stats.follow.FollowReportParams;
import com.dallatia.eagleee.bisns.stats.follow.FollowStatsUtils;
import com.dallatia.eagleee.modules.follow.FollowModule;
import com.dallatia.eagleee.modules.follow.data.model.Author;
import com.dallatia.eagleee.modules.follow.data.source.FollowRepository;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;

/**
 * Authors to follow, offered from a news page: the first category's authors, each with a follow
 * button.
 */
public class FollowRecommendDialogFragment extends DialogFragment {

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only by newInstance and sent in each follow report.
     */
    private String location;

    public static FollowRecommendDialogFragment newInstance(String location, String newsId, SourceBean sourceBean) {
        FollowRecommendDialogFragment fragment = new FollowRecommendDialogFragment();
        fragment.location = location;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.follow_recommend_dialog, container, false);
        LinearLayout authors = view.findViewById(R.id.ll_recommend_authors);
        FollowRepository repository = FollowModule.provideFollowRepository();
        // An empty category list completes without asking for authors, leaving the dialog with no
        // rows.
        disposables.add(repository.getCategories()
                .flatMap(categories -> categories.isEmpty() ? Observable.empty()
                        : repository.getCategoryAuthors(categories.get(0).categoryId, 1, 10))
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(list -> {
                    for (Author author : list.authorList) {
                        authors.addView(authorRow(inflater, authors, repository, author));
                    }
                }, throwable -> {
                }));
        return view;
    }

    private View authorRow(LayoutInflater inflater, ViewGroup parent, FollowRepository repository, Author author) {
        View row = inflater.inflate(R.layout.follow_recommend_item, parent, false);
        ((TextView) row.findViewById(R.id.tv_recommend_name)).setText(author.authorName);
        TextView follow = row.findViewById(R.id.tv_recommend_follow);
        // The look comes from the Author field alone.
        follow.setSelected(author.isFollowed == 1);
        follow.setText(author.isFollowed == 1 ? R.string.news_detail_following : R.string.news_detail_follow);
        // NoDoubleClickListener drops taps within 500 ms of the last one passed on.
        follow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Decided from the field at tap time: 2 unfollows a followed author, 1 follows.
                int action = author.isFollowed == 1 ? 2 : 1;
                FollowReportParams params = new FollowReportParams();
                params.pgcId = author.authorId;
                params.track = author.track;
                params.action = action == 1 ? "follow" : "unfollow";
                params.location = location;
                // The report goes out before the request, so failed requests are reported too.
                FollowStatsUtils.onPgcFollowClick(params);
                disposables.add(repository.updateFollow(Collections.singletonList(author), action)
                        .observeOn(VelvirioSchedulers.mainThread())
                        .subscribe(result -> {
                            // Only success changes the field and the button; a failure leaves the
                            // row as it was.
                            author.isFollowed = action == 1 ? 1 : 0;
                            follow.setSelected(author.isFollowed == 1);
                            follow.setText(author.isFollowed == 1 ? R.string.news_detail_following : R.string.news_detail_follow);
                        }, throwable -> {
                        }));
            }
        });
        return row;
    }

    @Override
    public void onDestroyView() {
        // Disposing first keeps pending replies from touching views that are being torn down.
        disposables.clear();
        super.onDestroyView();
    }
}
