/*
 * Builds one adapter row whose related list is every news item in the stub server's data.json, and
 * lays it out in a real activity. It then checks the inner list's titles and sources, the exposure
 * state written back to each bean, and the message the click sends to the child-click listener.
 * The outer adapter holds a single VelvirioMessage whose obj is that list, with a
 * RelatedHolderBinder registered under view type 7.
 */
package com.dallatia.eagleee.modules.detail.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.StartRunner;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.base.view.recyclerview.EagleRecyclerViewAdapter;
import com.dallatia.eagleee.modules.detail.news.VelvirioMessage;
import com.dallatia.eagleee.modules.newsfeed.bean.ListNewsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.NewsServer;
import stubs.server.NewsTable;

@RunWith(RobolectricTestRunner.class)
public class RelatedHolderBinderTest {

    @Test
    public void rowShowsRelatedNewsReportsSeenOnesAndPassesClicks() throws Exception {
        NewsTable table = new NewsTable(NewsServer.load("data.json"));
        List<ListNewsBean> related = new ArrayList<>();
        // NewsTable builds each item's info as JSON, which is converted to ListNewsBean objects
        // here; these same objects are later checked by identity.
        for (JSONObject news : table.allNews()) {
            related.add(table.newsInfo(news, null).toJavaObject(ListNewsBean.class));
        }
        VelvirioMessage row = new VelvirioMessage();
        row.obj = related;
        EagleRecyclerViewAdapter<VelvirioMessage> adapter = new EagleRecyclerViewAdapter<>(Collections.singletonList(row));
        adapter.addHolderBinder(7, new RelatedHolderBinder("10009", new SourceBean("news_detail", "related"), 2, 1, null));
        // One-element arrays let the anonymous listener record the last click, because it cannot
        // assign to the enclosing method's locals.
        Message[] clicked = new Message[1];
        int[] clickedIndex = new int[1];
        adapter.setOnChildViewClickListener(new EagleRecyclerViewAdapter.OnChildViewClickListener<VelvirioMessage>() {
            @Override
            public void onItemClick(int position, VelvirioMessage data) {
            }

            @Override
            public void onItemLongClick(int position, VelvirioMessage data) {
            }

            @Override
            public void onChildViewClick(int listType, int index, View view, Message msg) {
                clickedIndex[0] = index;
                clicked[0] = msg;
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView page = new RecyclerView(activity);
        page.setLayoutManager(new LinearLayoutManager(activity));
        page.setAdapter(adapter);
        activity.setContentView(page);
        // Lets the pending layout and queued work run, so that the rows are bound before anything
        // is read.
        StartRunner.settle();

        // The outer list's first child is the row, and the related items sit in its nested
        // RecyclerView.
        RecyclerView list = page.getChildAt(0).findViewById(R.id.hot_news_recyclerview);
        View second = list.getChildAt(1);
        assertEquals(related.get(1).newsTitle, ((TextView) second.findViewById(R.id.related_item_news_title)).getText().toString());
        assertEquals(related.get(1).newsSource, ((TextView) second.findViewById(R.id.related_item_news_source)).getText().toString());
        // What was on screen once laid out is reported (2); what is off screen stays unseen (0).
        assertEquals(2, related.get(0).exposureStatus);
        assertEquals(0, related.get(related.size() - 1).exposureStatus);

        // Clicking the second item reports index 1 and a message with what 3, arg1 1, and the very
        // bean at index 1 as obj.
        second.performClick();
        assertEquals(1, clickedIndex[0]);
        assertEquals(3, clicked[0].what);
        assertEquals(1, clicked[0].arg1);
        assertSame(related.get(1), clicked[0].obj);
    }
}
