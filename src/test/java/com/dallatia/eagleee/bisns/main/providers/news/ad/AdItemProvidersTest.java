package com.dallatia.eagleee.bisns.main.providers.news.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.main.adapter.FeedAdapter;
import com.dallatia.eagleee.entity.feed.FeedEntity;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdItemProvidersTest {

    @Test
    public void feedShowsAdRowsLeftEmptyWithoutFill() {
        List<FeedEntity> data = new ArrayList<>();
        data.add(entity(30101));
        data.add(entity(30401));
        FeedAdapter adapter = new FeedAdapter(data, new CompositeDisposable());
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        rv.setAdapter(adapter);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(rv, 1080, 4000);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 4000);

        assertEquals(2, rv.getChildCount());
        assertNotNull(rv.getChildAt(0).findViewById(R.id.ad_view));
        assertEquals("", ((TextView) rv.getChildAt(0).findViewById(R.id.ad_headline)).getText().toString());
        assertNotNull(rv.getChildAt(1).findViewById(R.id.ad_view_layout));
    }

    private static FeedEntity entity(int itemType) {
        FeedEntity entity = new FeedEntity();
        entity.itemType = itemType;
        return entity;
    }
}
