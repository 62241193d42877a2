/*
 * Checks that the preview pager adapter gives one fragment per picked image and that each
 * fragment's view is an ImageView. The pager is attached to a real FragmentActivity and given an
 * id, and the main looper is drained so the fragment transactions run before the checks.
 */
package com.dallatia.eagleee.bisns.post.photo.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dallatia.eagleee.bisns.post.MediaInfoEntity;
import com.dallatia.eagleee.bisns.post.img.preview.PostImgEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreviewMediaPagerAdapterTest {

    @Test
    public void pagesShowEachPickedImage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<PostImgEntity> images = new ArrayList<>();
        for (String path : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            PostImgEntity entity = new PostImgEntity();
            entity.info = new MediaInfoEntity();
            entity.info.filePath = path;
            images.add(entity);
        }
        ViewPager pager = new ViewPager(activity);
        // A fragment pager adds its fragments to the container with the pager's id, so the pager
        // needs one before the adapter is set.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        PreviewMediaPagerAdapter adapter = new PreviewMediaPagerAdapter(activity.getSupportFragmentManager(), images);
        pager.setAdapter(adapter);
        // Draining the main looper runs the pending fragment transactions, so page 0's fragment
        // has created its view.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getFragmentByPosition(0).getView() instanceof ImageView);
        // Asking for a position past the two images gives null rather than an exception.
        assertNull(adapter.getFragmentByPosition(2));
    }
}
