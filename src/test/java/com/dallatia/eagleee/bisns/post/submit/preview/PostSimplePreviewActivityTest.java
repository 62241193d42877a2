/*
 * Opens the simple image preview activity with a real PNG passed as a media extra and checks that
 * the image reaches the preview view. It also checks that the activity finishes when started with
 * no media and when its back button is tapped. The open helper writes the file, starts the
 * activity through its full setup and settles pending work before returning.
 */
package com.dallatia.eagleee.bisns.post.submit.preview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallatia.eagleee.StartRunner;
import com.dallatia.eagleee.bisns.post.MediaInfoEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PostSimplePreviewActivityTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Writes a real 16 by 12 PNG with the JVM's ImageIO into a temporary folder, so the activity
     * decodes an actual file; the folder is removed after each test.
     */
    private PostSimplePreviewActivity open() throws Exception {
        File png = mFolder.newFile("picked.png");
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "png", png);
        MediaInfoEntity media = new MediaInfoEntity();
        media.filePath = png.getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostSimplePreviewActivity.class);
        intent.putExtra(PostSimplePreviewActivity.KEY_EXTRA_PREVIEW_MEDIA, media);
        PostSimplePreviewActivity activity = Robolectric.buildActivity(PostSimplePreviewActivity.class, intent).setup().get();
        // The image loads asynchronously, so pending work is settled before the drawable is
        // checked.
        StartRunner.settle();
        return activity;
    }

    @Test
    public void showsPickedImage() throws Exception {
        PostSimplePreviewActivity activity = open();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.binding.previewImg.getDrawable());
    }

    @Test
    public void finishesWithoutMedia() {
        // Without the preview media extra the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(PostSimplePreviewActivity.class).setup().get().isFinishing());
    }

    @Test
    public void backButtonFinishes() throws Exception {
        PostSimplePreviewActivity activity = open();
        activity.binding.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
