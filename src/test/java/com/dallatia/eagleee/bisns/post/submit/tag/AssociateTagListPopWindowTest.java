/*
 * Checks the hashtag suggestion pop-up. Seeded cached tags are listed first in their stored order.
 * Suggestions then replace them when a reply arrives for the keyword being typed. The cache is
 * seeded through SPManager under the pop-up's preference file and key before the pop-up is
 * created.
 */
package com.dallatia.eagleee.bisns.post.submit.tag;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dallatia.eagleee.entity.post.HashTag;
import com.velvirio.core.storage.sp.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssociateTagListPopWindowTest {

    @Test
    public void showsCachedTagsThenMergesSuggestionsForKeyword() {
        // Two cached tags in JSON; the pop-up is expected to read them from this store.
        SPManager.setStringValue("sp_post", "post_cache_tags",
                "{\"tagList\":[{\"suggestion\":\"sea\",\"heat\":7},{\"suggestion\":\"sun\",\"heat\":0}]}");
        AssociateTagListPopWindow pop = new AssociateTagListPopWindow(RuntimeEnvironment.getApplication());
        pop.showCacheTags();
        List<HashTag> shown = pop.adapter.getData();
        assertEquals(2, shown.size());
        assertEquals("sea", shown.get(0).suggestion);

        // The user has typed "ca", so a reply for the older keyword "c" should not replace the
        // list.
        pop.showKeySelf("ca");
        List<HashTag> reply = new ArrayList<>();
        reply.add(tag("ca", 3));
        reply.add(tag("cat", 12));
        pop.setAssociateTagList("c", new ArrayList<>(reply));
        assertEquals(1, pop.adapter.getData().size());
        // The reply for the current keyword gives two rows, its "ca" entry first with heat 3 and
        // "cat" second, so the typed keyword is not listed twice.
        pop.setAssociateTagList("ca", reply);
        assertEquals(2, pop.adapter.getData().size());
        assertEquals(3, ((HashTag) pop.adapter.getData().get(0)).heat);
        assertEquals("cat", ((HashTag) pop.adapter.getData().get(1)).suggestion);
        assertEquals(View.VISIBLE, pop.getContentView().getVisibility());
    }

    private static HashTag tag(String suggestion, long heat) {
        HashTag tag = new HashTag();
        tag.suggestion = suggestion;
        tag.heat = heat;
        return tag;
    }
}
