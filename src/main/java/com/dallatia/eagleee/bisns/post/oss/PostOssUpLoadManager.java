/*
 * Uploads a draft's media files to the server one at a time and builds the entries that the post
 * submit needs. upload parses the draft's media JSON and collects each distinct path: a video with
 * its first frame and cover, or a picture. It sums the sizes of those files, then sends each one
 * through a counting request body whose writes feed onSent, which turns the bytes sent into a
 * 0-100 progress value. Listener calls are posted to the main thread. The work itself runs on
 * whatever thread subscribes. totalBytes, sentBytes and lastProgress count across all files of the
 * upload.
 */
package com.dallatia.eagleee.bisns.post.oss;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallatia.eagleee.bisns.post.MediaInfoEntity;
import com.dallatia.eagleee.bisns.post.photo.db.SVDraftsEntity;
import com.dallatia.eagleee.bisns.post.photo.listener.PostPublishStateListener;
import com.dallatia.eagleee.bisns.post.repo.PostRemoteDataSource;
import com.dallatia.eagleee.entity.post.PostSubmitImgEntity;
import com.dallatia.eagleee.entity.post.PostSubmitVideoEntity;
import com.velvirio.kernel.network.response.EagleeeResponse;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Uploads one draft's files (each video, its first frame and cover, or each picture) one after
 * another, telling its listener the progress over all bytes and then the uploaded URLs or the
 * failure, on the main thread.
 */
public class PostOssUpLoadManager {

    private final SVDraftsEntity draft;
    /**
     * Volatile because it can be set from any thread and is read inside runnables posted to the
     * main thread.
     */
    private volatile PostPublishStateListener listener;
    /**
     * Sum of the lengths of all distinct files, measured before any upload starts. A missing file
     * counts as 0.
     */
    private long totalBytes;
    private long sentBytes;
    /**
     * Starts at -1 so that the first computed progress, even 0, differs from it and is reported.
     */
    private int lastProgress = -1;

    public PostOssUpLoadManager(SVDraftsEntity draft) {
        this.draft = draft;
    }

    public void setPostPublishStateListener(PostPublishStateListener listener) {
        this.listener = listener;
    }

    /**
     * Emits the post's media entries, with the uploaded URLs, once every file is up.
     */
    public Observable<List<PostSubmitImgEntity>> upload(PostRemoteDataSource api, String authorization) {
        // fromCallable delays all the work until subscription and runs it on the subscribing
        // thread, which each upload blocks in turn.
        return Observable.fromCallable(() -> {
            List<MediaInfoEntity> medias = JSON.parseArray(draft.getMediaJson(), MediaInfoEntity.class);
            // A LinkedHashMap keeps the paths in listed order and keeps each path once, so a file
            // that two entries share is sent only once.
            Map<String, String> urls = new LinkedHashMap<>();
            for (MediaInfoEntity media : medias) {
                urls.put(media.filePath, null);
                if (!TextUtils.isEmpty(media.firstFrame)) urls.put(media.firstFrame, null);
                if (!TextUtils.isEmpty(media.keyFrame)) urls.put(media.keyFrame, null);
            }
            for (String path : urls.keySet()) {
                totalBytes += new File(path).length();
            }
            for (Map.Entry<String, String> entry : urls.entrySet()) {
                // Files go up one after another. The first failure throws out of the callable, and
                // the remaining files are not sent.
                entry.setValue(uploadFile(api, authorization, new File(entry.getKey())));
            }
            List<PostSubmitImgEntity> images = new ArrayList<>();
            for (MediaInfoEntity media : medias) {
                images.add(toImgEntity(media, urls));
            }
            // uploadSuccess receives every URL in upload order, with files and frames mixed
            // together.
            notifyMain(() -> {
                if (listener != null) listener.uploadSuccess(new ArrayList<>(urls.values()));
            });
            return images;
        }).doOnError(e -> notifyMain(() -> {
            if (listener != null) listener.uploadFailed(e.getMessage());
        }));
    }

    /**
     * Sends one file as raw bytes and returns the url field of the response data.
     */
    private String uploadFile(PostRemoteDataSource api, String authorization, File file) throws IOException {
        // Checked before the request so that a missing path fails with its own message instead of
        // failing inside the request body.
        if (!file.isFile()) {
            throw new IOException("no such file: " + file);
        }
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // A known length lets OkHttp send a Content-Length header instead of a chunked
                // body.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Copies the file in 8 KB chunks and reports each chunk after it is written to the
                // sink. This is what drives progress.
                byte[] buf = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        sink.write(buf, 0, n);
                        onSent(n);
                    }
                }
            }
        };
        // blockingFirst waits on the current thread for the server's reply, which keeps the
        // uploads sequential.
        EagleeeResponse<JSONObject> resp = api.upload(authorization, file.getName(), body).blockingFirst();
        // An unsuccessful reply and a reply without data both fail the whole upload with the file
        // name and the server message.
        if (!resp.isSuccessful() || resp.getData() == null) {
            throw new IOException(file.getName() + ": " + resp.getMessage());
        }
        return resp.getData().getString("url");
    }

    /**
     * Progress is the integer percent of all bytes. With totalBytes 2000 and 500 sent,
     * 500*100/2000 gives 25. It is capped at 100, and it is 100 when there is nothing to send.
     */
    private void onSent(int n) {
        sentBytes += n;
        int progress = totalBytes > 0 ? (int) Math.min(100, sentBytes * 100 / totalBytes) : 100;
        // Only a change in percent is posted, so one upload posts at most 101 updates rather than
        // one per chunk.
        if (progress != lastProgress) {
            lastProgress = progress;
            notifyMain(() -> {
                if (listener != null) listener.uploadProgress(progress);
            });
        }
    }

    /**
     * Builds one submit entry. Its width and height come from the picture's header, and a video
     * entry also carries the uploaded URLs of the file, the first frame and the cover.
     */
    private PostSubmitImgEntity toImgEntity(MediaInfoEntity media, Map<String, String> urls) {
        PostSubmitImgEntity img = new PostSubmitImgEntity();
        // For a video, the size is read from the cover, or from the first frame when there is no
        // cover. For a picture, it is read from the file itself.
        String picture = draft.isVideo() ? (!TextUtils.isEmpty(media.keyFrame) ? media.keyFrame : media.firstFrame) : media.filePath;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the dimensions, not the pixels. An empty path or an
        // undecodable file leaves them at 0 or -1, and the max calls below turn both into 0.
        bounds.inJustDecodeBounds = true;
        if (!TextUtils.isEmpty(picture)) {
            BitmapFactory.decodeFile(picture, bounds);
        }
        img.w = Math.max(0, bounds.outWidth);
        img.h = Math.max(0, bounds.outHeight);
        if (draft.isVideo()) {
            PostSubmitVideoEntity video = new PostSubmitVideoEntity();
            video.url = urls.get(media.filePath);
            video.firstFrame = urls.get(media.firstFrame);
            // With no cover chosen, the first frame's URL stands in as the cover URL.
            video.keyFrame = !TextUtils.isEmpty(media.keyFrame) ? urls.get(media.keyFrame) : video.firstFrame;
            video.width = img.w;
            video.height = img.h;
            video.duration = media.duration;
            video.size = new File(media.filePath).length();
            img.videoParams = video;
            // The entry's own url is the cover URL, and falls back to the video URL when there is
            // no cover URL.
            img.url = video.keyFrame != null ? video.keyFrame : video.url;
            img.kind = 3;
        } else {
            img.url = urls.get(media.filePath);
            img.kind = 1;
        }
        return img;
    }

    /**
     * Every listener call goes through here, so it runs on the main thread whatever thread the
     * upload is on.
     */
    private static void notifyMain(Runnable runnable) {
        VelvirioSchedulers.mainThread().scheduleDirect(runnable);
    }
}
