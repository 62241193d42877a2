/*
 * Tests three kernel features under Robolectric: how ResponseProcessor and ResponseDataProcessor
 * turn a server reply into its data or a ResponseException, that LinkBuilder builds the expected
 * deep-link URI and a VIEW intent for it, and that CropImageProcessor hands its listener a PNG in
 * the cache directory once the crop activity's result comes back. The assertCode helper runs a
 * call, requires a ResponseException with a given code and returns it, so assertToken can go on to
 * check the subclass and token type. The crop test plays the crop activity by hand and feeds its
 * result back, because Robolectric records started activities rather than running them.
 */
package com.velvirio.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.velvirio.kernel.link.LinkBuilder;
import com.velvirio.kernel.network.response.EagleeeResponse;
import com.velvirio.kernel.network.response.InvalidTokenException;
import com.velvirio.kernel.network.response.ResponseDataProcessor;
import com.velvirio.kernel.network.response.ResponseException;
import com.velvirio.kernel.network.response.ResponseProcessor;
import com.velvirio.kernel.ui.processor.CropImageProcessor;
import com.yalantis.ucrop.UCropActivity;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KernelTest {

    @Test
    public void serverRepliesBecomeDataOrTheRightException() throws Exception {
        // A SUCCESS reply must pass through ResponseProcessor as the very same object, while
        // ResponseDataProcessor unwraps it to its data field.
        EagleeeResponse<String> ok = new EagleeeResponse<>(EagleeeResponse.ServerCode.SUCCESS, "ok", "data");
        assertSame(ok, new ResponseProcessor<String>().apply(ok));
        assertEquals("data", new ResponseDataProcessor<String>().apply(ok));

        // By default NO_DATA is not an error: ResponseProcessor returns the reply, and a data
        // processor built with create(ArrayList::new) yields a fresh empty list from that
        // supplier.
        EagleeeResponse<List<String>> noData = new EagleeeResponse<>(EagleeeResponse.ServerCode.NO_DATA, "none");
        assertSame(noData, new ResponseProcessor<List<String>>().apply(noData));
        assertEquals(0, ResponseDataProcessor.<List<String>>create(ArrayList::new).apply(noData).size());
        // Passing false to ResponseProcessor, or using a data processor with no supplier (the
        // plain one, or one built with true and null), must turn the same NO_DATA reply into a
        // ResponseException carrying that code.
        assertCode(EagleeeResponse.ServerCode.NO_DATA, () -> new ResponseProcessor<List<String>>(false).apply(noData));
        assertCode(EagleeeResponse.ServerCode.NO_DATA, () -> new ResponseDataProcessor<List<String>>().apply(noData));
        assertCode(EagleeeResponse.ServerCode.NO_DATA, () -> new ResponseDataProcessor<List<String>>(true, null).apply(noData));

        // Both access-token codes must map to Type.ACCESS_TOKEN and both refresh-token codes to
        // Type.REFRESH_TOKEN; these replies use the Code constants, not ServerCode.
        assertToken(InvalidTokenException.Type.ACCESS_TOKEN, new EagleeeResponse<>(EagleeeResponse.Code.ACCESS_TOKEN_INVALID, "a"));
        assertToken(InvalidTokenException.Type.ACCESS_TOKEN, new EagleeeResponse<>(EagleeeResponse.Code.ACCESS_TOKEN_EXPIRES, "a"));
        assertToken(InvalidTokenException.Type.REFRESH_TOKEN, new EagleeeResponse<>(EagleeeResponse.Code.REFRESH_TOKEN_EXPIRES, "r"));
        assertToken(InvalidTokenException.Type.REFRESH_TOKEN, new EagleeeResponse<>(EagleeeResponse.Code.REFRESH_TOKEN_INVALID, "r"));
        assertCode(EagleeeResponse.ServerCode.SERVER_EXCEPTION, () -> new ResponseDataProcessor<String>().apply(new EagleeeResponse<>(EagleeeResponse.ServerCode.SERVER_EXCEPTION, "e")));
        // SUCCESS without data gives null rather than an exception, unlike NO_DATA above.
        assertNull(new ResponseDataProcessor<String>().apply(new EagleeeResponse<>(EagleeeResponse.ServerCode.SUCCESS, "ok")));
    }

    @Test
    public void linkBuilderMakesThePocketnewsLinkAndItsIntent() {
        Uri uri = LinkBuilder.builder().path("hashtag")
                .appendQueryParameter("tag_id", "7")
                .appendQueryParameter("tag_name", "sports news")
                .build();
        // Only the path is set, so scheme and host come from LinkBuilder; the space in the tag
        // name must be encoded as %20, not +.
        assertEquals("pocketnews://com.pocketnews.lite/hashtag?tag_id=7&tag_name=sports%20news", uri.toString());
        Intent intent = LinkBuilder.buildIntent(uri);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getData());
    }

    @Test
    public void cropImageHandsTheListenerItsCacheFile() throws Exception {
        // setup() takes the activity to the resumed state so it can start another one for a
        // result.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File source = new File(activity.getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // Writes a real 40x20 PNG so the crop activity has a decodable source file.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // One-slot array so the anonymous listener can store the URI it is handed.
        Uri[] result = new Uri[1];
        new CropImageProcessor().cropImage(activity, Uri.fromFile(source), 1f, 1f, false, false, false, false,
                new CropImageProcessor.CropImageListener() {
                    @Override
                    public void onCropImage(Uri uri) {
                        result[0] = uri;
                    }

                    @Override
                    public void onCropError() {
                    }
                });
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity cropActivity = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        // receiveResult matches the recorded intent to its request code and calls the host
        // activity's onActivityResult with the crop activity's result, which is how the listener
        // gets called.
        shadowOf(activity).receiveResult(crop, shadowOf(cropActivity).getResultCode(), shadowOf(cropActivity).getResultIntent());
        File cropped = new File(result[0].getPath());
        // The file must sit directly in the cache directory and be named like CropImage42.png.
        assertEquals(activity.getCacheDir(), cropped.getParentFile());
        assertTrue(cropped.getName().matches("CropImage\\d+\\.png"));
    }

    /**
     * Lets the lambdas throw checked exceptions, which Runnable would not allow.
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * Returns the caught exception for further checks; any other exception is wrapped in an
     * AssertionError so the test fails with its cause, and fail() ends a call that throws nothing,
     * so the final return only satisfies the compiler.
     */
    private static ResponseException assertCode(int code, Call call) {
        try {
            call.run();
        } catch (ResponseException e) {
            assertEquals(code, e.mResponse.getCode());
            return e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("no exception for code " + code);
        return null;
    }

    /**
     * Runs the reply through a default ResponseProcessor, requires a ResponseException with the
     * reply's own code, then checks it is an InvalidTokenException of the given type.
     */
    private static void assertToken(InvalidTokenException.Type type, EagleeeResponse<String> response) {
        ResponseException e = assertCode(response.getCode(), () -> new ResponseProcessor<String>().apply(response));
        assertTrue(e instanceof InvalidTokenException);
        assertEquals(type, ((InvalidTokenException) e).type);
    }
}
