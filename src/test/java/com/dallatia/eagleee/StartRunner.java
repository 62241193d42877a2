package com.dallatia.eagleee;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallatia.eagleee.bisns.post.MediaInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;

import stubs.server.NewsServer;

/**
 * Starts one screen as Android would and prints what it shows (README). Not run by a plain
 * `mvn test`; run it with -Dtest=StartRunner -Dactivity=<class> [-Dlink=pocketnews://...]
 * [-Dextras=key=value,key=int:1,key=long:1,key=bool:true,...] [-Dmedia=<file>: a MediaInfoEntity under key_extra_preview_media, and alone in
 * the list under key_extra_submit_medias].
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity");
        if (name == null) {
            throw new IllegalArgumentException("-Dactivity=<fully qualified activity class> is needed");
        }
        NewsServer server = NewsServer.start(0);
        System.setProperty("eagleee.server", server.baseUrl());
        try {
            Intent intent = new Intent();
            String link = System.getProperty("link");
            if (link != null) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
            }
            String extras = System.getProperty("extras");
            if (extras != null && !extras.isEmpty()) {
                for (String pair : extras.split(",")) {
                    String[] kv = pair.split("=", 2);
                    String value = kv.length > 1 ? kv[1] : "";
                    if (value.startsWith("int:")) {
                        intent.putExtra(kv[0], Integer.parseInt(value.substring(4)));
                    } else if (value.startsWith("long:")) {
                        intent.putExtra(kv[0], Long.parseLong(value.substring(5)));
                    } else if (value.startsWith("bool:")) {
                        intent.putExtra(kv[0], Boolean.parseBoolean(value.substring(5)));
                    } else {
                        intent.putExtra(kv[0], value);
                    }
                }
            }
            String media = System.getProperty("media");
            if (media != null) {
                MediaInfoEntity entity = new MediaInfoEntity();
                entity.filePath = media;
                intent.putExtra("key_extra_preview_media", entity);
                ArrayList<MediaInfoEntity> medias = new ArrayList<>();
                medias.add(entity);
                intent.putParcelableArrayListExtra("key_extra_submit_medias", medias);
                // Robolectric has no video decoder: the file's first frame is a blank 320x180 picture.
                ShadowMediaMetadataRetriever.addFrame(media, 0, Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888));
            }
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                    .setup().get();
            settle();
            System.out.println("== " + name + (activity.isFinishing() ? " (finishing)" : ""));
            System.out.print(describe(activity.getWindow().getDecorView()));
        } finally {
            System.clearProperty("eagleee.server");
            server.stop();
        }
    }

    /** Runs posted main-thread work, giving background work (Rx, Glide) time to post back. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** One line per view: class, id, text, visibility (when not visible), an ImageView's drawable. */
    public static String describe(View root) {
        StringBuilder out = new StringBuilder();
        describe(root, "", out);
        return out.toString();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) {
            out.append(" desc=\"").append(view.getContentDescription()).append('"');
        }
        if (view instanceof ImageView) {
            Object drawable = ((ImageView) view).getDrawable();
            out.append(drawable == null ? " no-drawable" : " drawable=" + drawable.getClass().getSimpleName());
        }
        if (view.getVisibility() != View.VISIBLE) {
            out.append(view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        }
        out.append('\n');
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
