/*
 * Binds a detail-page row that holds a horizontal list of related news and reports which of its
 * items are on screen. Each bind gives the row's inner RecyclerView a new horizontal layout
 * manager and a new adapter, replaces its scroll listeners and posts a first pass to run after
 * layout. Each pass, and each time scrolling comes to rest, hands the list to NewsDetailStatsUtil
 * for exposure stats and asks PreloadManager to preload the URL of each fully visible item marked
 * needCache. Item clicks reach the outer adapter's child click listener as a Message.
 */
package com.dallatia.eagleee.modules.detail.holder;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.image.ImageLoader;
import com.dallatia.eagleee.base.image.ImageSize;
import com.dallatia.eagleee.base.image.UrlInterceptor;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.base.view.recyclerview.EagleRecyclerViewAdapter;
import com.dallatia.eagleee.base.widget.WrapLinearLayoutManager;
import com.dallatia.eagleee.modules.detail.news.VelvirioMessage;
import com.dallatia.eagleee.modules.detail.news.webcache.preload.PreloadManager;
import com.dallatia.eagleee.modules.detail.util.NewsDetailStatsUtil;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.dallatia.eagleee.modules.newsfeed.bean.ListNewsBean;
import com.dallatia.eagleee.modules.newsfeed.bean.NewsDetailInfo;
import com.dallatia.eagleee.modules.stats.model.NewsExtra;

import java.util.List;

/**
 * Binds one detail-page row that holds a horizontal list of related news. velvirioMessage.obj must
 * be a List<ListNewsBean>.
 */
public class RelatedHolderBinder extends EagleRecyclerViewAdapter.BaseHolderBinder<VelvirioMessage> {
    public String newsId;
    /**
     * source, position and type are passed unchanged to every exposure report made for this row.
     */
    public SourceBean source;
    public int position;
    public int type;

    public String channelId;
    public int direction;
    public int page;

    public RelatedHolderBinder(String newsId, SourceBean source, int position, int type, NewsExtra newsExtra){
        this.newsId = newsId;
        this.source = source;
        this.position = position;
        this.type = type;
        // Without a NewsExtra, channelId stays null and page and direction stay 0, and those
        // defaults go into the exposure reports.
        if(newsExtra != null){
            this.channelId = newsExtra.channelId;
            this.page = newsExtra.page;
            this.direction = newsExtra.direction;
        }
    }

    /**
     * Preloads detail pages only for items that are fully visible, so partly shown items at either
     * edge are skipped. It does nothing unless the list has a LinearLayoutManager and an adapter,
     * and the adapter is then cast to RelatedListAdapter.
     */
    public void cacheVisibleNews(RecyclerView recyclerView){
        if(recyclerView == null){
            return;
        }
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager && recyclerView.getAdapter() != null) {
            RelatedListAdapter adapter = (RelatedListAdapter) recyclerView.getAdapter();
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Both calls return RecyclerView.NO_POSITION (-1) when no item is fully visible; the
            // loop then runs once with j = -1, getItem returns null for it, and nothing is
            // preloaded.
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            int itemCount = layoutManager.getItemCount();
            // The loop is bounded by itemCount as well: with first 1, last 3 and itemCount 3 it
            // visits only positions 1 and 2.
            for (int j = firstVisibleItemPosition; j <= lastVisibleItemPosition && j < itemCount; j++) {
                ListNewsBean bean = adapter.getItem(j);
                if (bean != null) {
                    NewsDetailInfo newsDetailInfo = bean.newsDetailInfo;
                    // An item is preloaded only when it has detail info flagged needCache and a
                    // non-empty URL.
                    if (newsDetailInfo != null && newsDetailInfo.needCache
                            && !TextUtils.isEmpty(newsDetailInfo.newsUrl)) {
                        PreloadManager.getInstance().preload(bean.newsDetailInfo.newsUrl);
                    }
                }
            }
        }
    }

    /**
     * Does nothing for a null list. clearOnScrollListeners removes every scroll listener on the
     * list, not only the one this class added.
     */
    public final void addExposureListener(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // The row's list is reused across binds: the listener of an earlier bind goes first.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only the idle state triggers work, so a fling is reported once when it
                    // stops, not on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        NewsDetailStatsUtil.updateRelatedNewsExposureStatus(recyclerView, source, position, type, channelId, direction, page);
                        cacheVisibleNews(recyclerView);
                    }
                }
            });
        }

    }

    /**
     * Rebuilds the inner list on every bind, with a fresh layout manager and adapter each time, so
     * nothing from the previously bound message carries over.
     */
    @Override
    public void bindViewHolder(Context context, EagleRecyclerViewAdapter.EagleViewHolder viewHolder,
                               int listType, VelvirioMessage velvirioMessage,
                               EagleRecyclerViewAdapter.OnChildViewClickListener<VelvirioMessage> childViewClickListener) {

        RecyclerView recyclerView = viewHolder.findViewById(R.id.hot_news_recyclerview);
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(WrapLinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RelatedListAdapter((List<ListNewsBean>) velvirioMessage.obj,
                listType, childViewClickListener));
        addExposureListener(recyclerView);

        // Posting waits until the list has been laid out, so the visible positions are real; run
        // at once, the first report would find no placed items, and a user who never scrolls would
        // get no exposure report or preload.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                NewsDetailStatsUtil.updateRelatedNewsExposureStatus(recyclerView, source, position, type, channelId, direction, page);
                cacheVisibleNews(recyclerView);
            }
        });

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.news_detail_item_related_list;
    }

    @Override
    public void recyclerViewHolder(EagleRecyclerViewAdapter.EagleViewHolder viewHolder) {

    }

    /**
     * Adapter for the inner horizontal list. It keeps the list reference it is given rather than a
     * copy, so changes made to that list elsewhere show here only after a notify call.
     */
    public static class RelatedListAdapter extends RecyclerView.Adapter<RelatedListAdapter.ViewHolder> {
        public List<ListNewsBean> news;
        public int listType;
        public EagleRecyclerViewAdapter.OnChildViewClickListener<VelvirioMessage> clickListener;

        public RelatedListAdapter(List<ListNewsBean> news,
                           int listType,
                           EagleRecyclerViewAdapter.OnChildViewClickListener<VelvirioMessage> clickListener) {
            this.news = news;
            this.listType = listType;
            this.clickListener = clickListener;
            notifyDataSetChanged();
        }

        /**
         * Bounds-checked lookup that returns null for a null list or for an index outside 0 to
         * size minus 1, for example -1 (NO_POSITION) or size itself.
         */
        public ListNewsBean getItem(int index) {
            if (null != news && news.size() > index && index >= 0) {
                return news.get(index);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return news != null ? news.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Unlike getItem, these reads index news directly and rely on RecyclerView passing
            // only positions below getItemCount.
            holder.title.setText(news.get(position).newsTitle);
            holder.source.setText(news.get(position).newsSource);
            // The image URL is first adjusted by UrlInterceptor for a 216 by 142 size with a
            // factor of 1.5, then loaded into the item's image.
            ImageLoader.bindImageView(holder.image.getContext(), UrlInterceptor.getAdjustUrl(news.get(position).imageUrl, new ImageSize(216, 142, 1.5f)), holder.image);
            // A new listener replaces the old one on each bind of a recycled view, so it never
            // points at an earlier item.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (clickListener != null) {
                        // The position is read when the click happens, not captured at bind time,
                        // so it stays right after items move; it can be NO_POSITION (-1), and then
                        // message.obj is null.
                        int index = holder.getAdapterPosition();
                        Message message = Message.obtain();
                        // The outer listener receives the index twice, as its position argument
                        // and in arg1, with the tapped item in obj.
                        message.what = 3;
                        message.arg1 = index;
                        message.obj = getItem(index);
                        clickListener.onChildViewClick(listType, index, v, message);
                    }
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the view itself, while the parent
            // still supplies the layout params.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_item_related_list_item,
                    parent,
                    false);
            return new ViewHolder(itemView);
        }

        /**
         * Holds the three views that each item binds, looked up once per created view instead of
         * on every bind.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView image;
            public TextView title;
            public TextView source;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.related_item_news_image);
                title = itemView.findViewById(R.id.related_item_news_title);
                source = itemView.findViewById(R.id.related_item_news_source);
            }
        }
    }
}
