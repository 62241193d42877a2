/*
 * Plays a picked media file in the video preview activity with the real player, then checks the
 * back and next buttons. A half-second silent WAV is built by hand because Robolectric cannot
 * decode video, and the player still reaches its ended state on audio. Next must open the video
 * submit screen with the same file path. A second test checks that the activity finishes in
 * onCreate when no media is passed.
 */
package com.dallatia.eagleee.bisns.post.submit.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dallatia.eagleee.bisns.post.MediaInfoEntity;
import com.google.android.exoplayer2.Player;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PostVideoPreviewActivityTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void playsPickedVideoBackFinishesNextOpensSubmit() throws Exception {
        // Half a second of silent 8 kHz 16-bit mono PCM in a WAV file.
        File wav = mFolder.newFile("picked.wav");
        // Data length is 8000 samples per second times 2 bytes times 0.5 seconds, which is 8000
        // bytes; the allocated buffer is zero-filled, so the samples are silent.
        int data = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // A 44-byte WAV header: RIFF size 36 plus data, a 16-byte fmt chunk with PCM format 1, 1
        // channel, 8000 Hz, byte rate 16000, block align 2 and 16 bits, then the data chunk
        // length.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        try (FileOutputStream out = new FileOutputStream(wav)) {
            out.write(b.array());
        }
        MediaInfoEntity media = new MediaInfoEntity();
        media.filePath = wav.getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostVideoPreviewActivity.class);
        intent.putExtra(PostVideoPreviewActivity.KEY_EXTRA_PREVIEW_MEDIA, media);
        PostVideoPreviewActivity activity = Robolectric.buildActivity(PostVideoPreviewActivity.class, intent).setup().get();
        Player player = activity.binding.previewVideo.getPlayer();
        // The player decodes on its own thread, so each round sleeps 10 ms of real time and
        // advances the main looper by 10 ms; 500 rounds cap the wait at about five seconds.
        for (int i = 0; i < 500 && player.getPlaybackState() != Player.STATE_ENDED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The player was given the picked file as a file Uri.
        assertEquals(Uri.fromFile(wav), player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals(Player.STATE_ENDED, player.getPlaybackState());
        activity.binding.ivBack.performClick();
        assertTrue(activity.isFinishing());
        // Next still starts the submit screen even though the activity is already finishing.
        activity.binding.tvNext.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPostSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(wav.getPath(), next.<MediaInfoEntity>getParcelableArrayListExtra("key_extra_submit_medias").get(0).filePath);
    }

    @Test
    public void finishesWithoutMedia() {
        // Only create runs, which shows that the missing-media check finishes the activity in
        // onCreate.
        assertTrue(Robolectric.buildActivity(PostVideoPreviewActivity.class).create().get().isFinishing());
    }
}
