/*
 * Leaves the full bind empty and, on each partial bind, walks the payload list, sending host-page
 * pause and resume events and pager passed and selected events to four hooks that do nothing until
 * a subclass overrides them. Payloads of other types are ignored, and several payloads in one bind
 * are handled in list order.
 */
package com.dallatia.eagleee.modules.viralvideo.pagervideo;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.bisns.main.adapter.HostPagePauseEvent;
import com.dallatia.eagleee.bisns.main.adapter.HostPageResumeEvent;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.viralvideo.event.PagePassedEvent;
import com.dallatia.eagleee.modules.viralvideo.event.PagerSelectedEvent;

import java.util.List;

/**
 * A page of the viral-video pager. The pager tells a page about its host and paging through item
 * payloads, which go to the matching hook.
 */
public abstract class BasePagerItemProvider extends BaseItemProvider<FeedEntity> {

    /**
     * Left empty so a full rebind changes nothing unless a subclass overrides it.
     */
    @Override
    public void convert(BaseViewHolder helper, FeedEntity item) {
    }

    @Override
    public void convert(BaseViewHolder helper, FeedEntity item, List<?> payloads) {
        // The type checks are exclusive, so each payload reaches at most one hook.
        for (Object payload : payloads) {
            if (payload instanceof HostPagePauseEvent) {
                onHostPagePause(helper, item, (HostPagePauseEvent) payload);
            } else if (payload instanceof HostPageResumeEvent) {
                onHostPageResume(helper, item, (HostPageResumeEvent) payload);
            } else if (payload instanceof PagePassedEvent) {
                onPagerPassed(helper, item, (PagePassedEvent) payload);
            } else if (payload instanceof PagerSelectedEvent) {
                onPagerSelected(helper, item, (PagerSelectedEvent) payload);
            }
        }
    }

    /**
     * Each hook is a no-op by default, so a subclass overrides only the events it cares about.
     */
    public void onHostPagePause(BaseViewHolder helper, FeedEntity item, HostPagePauseEvent hostPagePauseEvent) {
    }

    public void onHostPageResume(BaseViewHolder helper, FeedEntity item, HostPageResumeEvent hostPageResumeEvent) {
    }

    public void onPagerPassed(BaseViewHolder helper, FeedEntity item, PagePassedEvent pagePassedEvent) {
    }

    public void onPagerSelected(BaseViewHolder helper, FeedEntity item, PagerSelectedEvent pagerSelectedEvent) {
    }
}
