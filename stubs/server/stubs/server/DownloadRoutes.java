package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stands in for the download center's server paths (api.newsfeed.example album list, album
 * videos, movie download link): the video album list, an album's videos and a movie's fresh
 * download link. Data from download.json; the files themselves are served from stubs/server/files.
 */
public class DownloadRoutes implements NewsServer.Routes {

    private final JSONObject mData;

    public DownloadRoutes() {
        try {
            mData = NewsServer.load("download.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public JSONObject route(String path, JSONObject params, JSONObject user) {
        switch (path) {
            case "/feeds/album/v1/list":
                JSONObject albums = new JSONObject();
                albums.put("list", mData.getJSONArray("albums"));
                albums.put("deeplink", "pocketnews://com.pocketnews.lite/albums");
                return NewsServer.ok(albums);
            case "/feeds/album/v1/videos":
                JSONArray videos = mData.getJSONObject("albumVideos").getJSONArray(params.getString("albumId"));
                if (videos == null) {
                    return NewsServer.error(8001, "no such album");
                }
                JSONObject albumVideos = new JSONObject();
                albumVideos.put("list", videos);
                return NewsServer.ok(albumVideos);
            case "/s/movie/download/link":
                String url = mData.getJSONObject("movieLinks").getString(params.getString("tagId"));
                // An album video's task is named by its album (linkId) and the video's hashId.
                JSONArray linkVideos = mData.getJSONObject("albumVideos").getJSONArray(params.getString("linkId"));
                for (int i = 0; url == null && linkVideos != null && i < linkVideos.size(); i++) {
                    JSONObject video = linkVideos.getJSONObject(i);
                    if (video.getString("hashId").equals(params.getString("hashId"))) {
                        url = video.getJSONObject("videoInfo").getJSONArray("downloadUrl").getJSONObject(0).getString("url");
                    }
                }
                if (url == null) {
                    return NewsServer.error(8001, "no such movie");
                }
                JSONObject link = new JSONObject();
                link.put("downloadUrl", url);
                return NewsServer.ok(link);
            default:
                return null;
        }
    }
}
