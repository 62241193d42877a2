package mediadir;

import android.content.Context;

import com.dallatia.eagleee.bisns.post.MediaInfoEntity;

import java.io.File;

/**
 * Each picked media file gets its own directory under the app's files, for what is made from it
 * (its first frame, its cover).
 */
public class MediaDirectoryHelper {

    public static String getMediaDirPath(Context context, MediaInfoEntity media) {
        // Named after the hex hash of the path, so the same path always maps to the same
        // directory; a null path hashes as "null".
        File dir = new File(new File(context.getFilesDir(), "post_media"),
                Integer.toHexString(String.valueOf(media.filePath).hashCode()));
        // Created on every call; an existing directory is left as it is.
        dir.mkdirs();
        return dir.getPath();
    }
}
