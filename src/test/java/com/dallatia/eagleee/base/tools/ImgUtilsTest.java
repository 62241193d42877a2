/*
 * Checks that ImgUtils.isGif returns false for a small WebP file and leaves no file descriptors
 * open after repeated calls.
 */
package com.dallatia.eagleee.base.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.BitmapFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImgUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void webpCheckLeavesNoFileOpen() throws Exception {
        File webp = folder.newFile("still.webp");
        // ISO-8859-1 maps each character to exactly one byte, so the file holds precisely the
        // header bytes written here.
        Files.write(webp.toPath(), "RIFF\0\0\0\0WEBPVP8 \0\0\0\0".getBytes(StandardCharsets.ISO_8859_1));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The MIME type is preset as if a bounds-only decode had already filled it in.
        options.outMimeType = "image/webp";
        assertFalse(ImgUtils.isGif(options, webp.getPath()));
        // Counts this process's open descriptors through the Linux /proc/self/fd listing. If each
        // of the 20 calls leaked one descriptor, the count would rise by 20 and the final
        // assertion would fail.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            ImgUtils.isGif(options, webp.getPath());
        }
        assertEquals(open, new File("/proc/self/fd").list().length);
    }
}
