/*
 * Tests the sub-news list adapters inside a horizontal RecyclerView, using news built by NewsTable
 * from NewsServer JSON files. The single-type card checks title binding, the Glide preview request
 * with its size query, the hashtag link, the read colour after a resume payload, and that a rebind
 * to news without a picture drops the earlier image load. The multi-type adapter checks the choice
 * between video and image types, video preview sizing, the picture count and the GIF badge.
 */
package com.dallatia.eagleee.bisns.main.providers.adapter.subnews.cmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.StartRunner;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.bisns.main.adapter.HostPageResumeEvent;
import com.dallatia.eagleee.entity.news.ImgEntity;
import com.dallatia.eagleee.entity.news.NewsContent;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.modules.detail.news.hashtag.NewsHashTagActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.server.NewsServer;
import stubs.server.NewsTable;

@RunWith(RobolectricTestRunner.class)
public class SubNewsListAdaptersTest {

    /** The hashtag feed's news as the server stand-in serves them. */
    private static List<NewsEntity> hashtagNews() throws Exception {
        // Builds entities for the t100 hashtag list by joining its entries with rows from
        // data.json, then converts them to NewsEntity.
        return new NewsTable(NewsServer.load("data.json"))
                .feedItems(NewsServer.load("detail.json").getJSONObject("hashtags").getJSONArray("t100"), null).toJavaList(NewsEntity.class);
    }

    /** A horizontal list in an activity, as the sub-news row's page holds it. */
    static RecyclerView host(RecyclerView.Adapter<?> adapter) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        StartRunner.settle();
        return rv;
    }

    static String requestedImage(ImageView view) {
        // Reads the Glide request stored on the view. String.valueOf turns an absent request into
        // the text "null", which the last check of the first test relies on.
        return String.valueOf(new DrawableImageViewTarget(view).getRequest());
    }

    @Test
    public void cardBindsTitlePreviewAndOpensItsHashtag() throws Exception {
        CommonSubNewsListAdapter adapter = new CommonSubNewsListAdapter(R.layout.sub_news_list_item, new SourceBean("hashtag", "hashtag"));
        adapter.setList(hashtagNews());
        RecyclerView rv = host(adapter);

        View card = rv.getChildAt(0);
        TextView title = card.findViewById(R.id.tv_title);
        assertEquals("City marathon draws record crowd", title.getText().toString());
        // The first argument is the failure message, so a mismatch prints the actual request. The
        // expected model URL carries w=228 and h=312 size parameters.
        assertTrue(requestedImage(card.findViewById(R.id.siv_preview)),
                requestedImage(card.findViewById(R.id.siv_preview)).contains("model=https://cdn.newsapp.example/img/50001_s.jpg?w=228&h=312"));
        assertEquals(View.GONE, card.findViewById(R.id.iv_play).getVisibility());

        TextView tag = card.findViewById(R.id.tv_tags);
        assertEquals("#Sports", tag.getText().toString());
        tag.performClick();
        Intent started = shadowOf((Activity) rv.getContext()).getNextStartedActivity();
        // Compares data URIs against the intent NewsHashTagActivity builds for id t100 and name
        // Sports.
        assertEquals(NewsHashTagActivity.generateIntent("t100", "Sports").getData(), started.getData());

        // An opened title turns to the read colour when the page comes back.
        title.performClick();
        // Notifying with a HostPageResumeEvent payload rebinds the row as if the page had resumed,
        // after the title tap above.
        adapter.notifyItemChanged(0, new HostPageResumeEvent());
        StartRunner.settle();
        assertEquals(ContextCompat.getColor(rv.getContext(), R.color.feedrows_title_read),
                ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getCurrentTextColor());

        // The card rebound to news with no picture keeps no load of the earlier one.
        NewsEntity plain = new NewsEntity();
        // An empty content object with no images lets the same card rebind with nothing to load.
        plain.content = new NewsContent();
        adapter.setList(Arrays.asList(plain));
        StartRunner.settle();
        assertEquals("null", requestedImage(rv.getChildAt(0).findViewById(R.id.siv_preview)));
    }

    @Test
    public void multiListTypesVideoGalleryAndGif() throws Exception {
        // Takes the entities from the sensitive array of feed.json. Index 1 serves as the video
        // and index 0 as the gallery.
        List<NewsEntity> news = new NewsTable(NewsServer.load("data.json"))
                .feedItems(NewsServer.load("feed.json").getJSONArray("sensitive"), null).toJavaList(NewsEntity.class);
        NewsEntity video = news.get(1);
        NewsEntity gallery = news.get(0);
        // Type 3 plus a kind-2 image inserted at the front makes this entity a gallery with a GIF.
        // An empty image is also appended to the list.
        gallery.type = 3;
        ImgEntity gif = new ImgEntity();
        gif.kind = 2;
        gif.url = "https://cdn.newsapp.example/img/g.gif";
        gallery.content.images.add(0, gif);
        gallery.content.images.add(new ImgEntity());
        assertEquals(CommonMultiSubNewsListAdapter.ITEM_TYPE_VIDEO, CommonMultiSubNewsListAdapter.getNewsItemType(video));
        assertEquals(CommonMultiSubNewsListAdapter.ITEM_TYPE_IMG, CommonMultiSubNewsListAdapter.getNewsItemType(gallery));
        // itemType has to be set on each entity before the multi adapter can pick its layout.
        video.itemType = CommonMultiSubNewsListAdapter.getNewsItemType(video);
        gallery.itemType = CommonMultiSubNewsListAdapter.getNewsItemType(gallery);

        // The anonymous subclass registers the same layout for both types, so both cards expose
        // the same view ids. The two 200s give the box that previews are sized to.
        CommonMultiSubNewsListAdapter adapter = new CommonMultiSubNewsListAdapter(new SourceBean(), 200, 200) {
            {
                addItemType(ITEM_TYPE_IMG, R.layout.sub_news_list_item);
                addItemType(ITEM_TYPE_VIDEO, R.layout.sub_news_list_item);
            }
        };
        adapter.setList(Arrays.asList(video, gallery));
        RecyclerView rv = host(adapter);

        // Width is scaled to 200 and the height to 720 × 200 / 1280 = 112.5. The assertion expects
        // 112, so the fraction is dropped.
        View videoCard = rv.getChildAt(0);
        assertEquals(View.VISIBLE, videoCard.findViewById(R.id.iv_play).getVisibility());
        // A 1280x720 key frame fits 200x200 as 200x112.
        assertEquals(112, videoCard.findViewById(R.id.siv_preview).getLayoutParams().height);
        assertTrue(requestedImage(videoCard.findViewById(R.id.siv_preview)).contains("model=https://cdn.newsapp.example/img/30002_k.jpg"));
        View galleryCard = rv.getChildAt(1);
        // "3P" is the picture-count label expected for the gallery after its image list was
        // modified above.
        assertEquals("3P", ((TextView) galleryCard.findViewById(R.id.tv_pic_num)).getText().toString());
        // The GIF badge shows because a kind-2 image was added to the gallery.
        assertEquals(View.VISIBLE, galleryCard.findViewById(R.id.iv_gif).getVisibility());
    }
}
