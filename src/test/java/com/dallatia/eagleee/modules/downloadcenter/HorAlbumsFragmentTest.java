package com.dallatia.eagleee.modules.downloadcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.network.ServerHostInterceptor;
import com.dallatia.eagleee.modules.downloadcenter.album.VideoAlbumActivity;
import com.dallatia.eagleee.modules.downloadcenter.album.fragment.HorAlbumsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class HorAlbumsFragmentTest {

    @Test
    public void showsAlbumsOpensOneAndMore() throws Exception {
        NewsServer server = NewsServer.start(0);
        System.setProperty(ServerHostInterceptor.SERVER_PROPERTY, server.baseUrl());
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            HorAlbumsFragment fragment = new HorAlbumsFragment();
            List<Integer> results = new ArrayList<>();
            fragment.setRequestListener(new HorAlbumsFragment.ModuleListener() {
                public void onMoreClick() {
                }

                public void onItemClick() {
                }

                public void onRequestResultCallback(int requestResult) {
                    results.add(requestResult);
                }
            });
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            for (int i = 0; i < 500 && results.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(HorAlbumsFragment.AlbumsRequestResult.HAVE_DATA, (int) results.get(0));
            RecyclerView rv = fragment.getView().findViewById(R.id.rv_albums);
            rv.measure(2000, 1000);
            rv.layout(0, 0, 2000, 1000);
            assertEquals(2, rv.getAdapter().getItemCount());
            assertEquals("Coast storms", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

            rv.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("AlbumVideosDialogFragment");
            assertEquals("City cycling", ((TextView) dialog.getDialog().findViewById(R.id.tv_name)).getText().toString());

            fragment.getView().findViewById(R.id.tv_more).performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(VideoAlbumActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(1001, started.requestCode);
        } finally {
            System.clearProperty(ServerHostInterceptor.SERVER_PROPERTY);
            server.stop();
        }
    }
}
