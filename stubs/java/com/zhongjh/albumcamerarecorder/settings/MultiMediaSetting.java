/*
 * Stand-in for the album/camera picker library (com.zhongjh), which no registry serves: starts a
 * pick (see GlobalSetting) and reads its result Intent back. Each chosen file is copied into the
 * app's cache (a camera photo is used where it was saved), the album's filters are applied (a
 * refusal is shown and the file dropped) and the pick is cut to its limit.
 */
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zhongjh.albumcamerarecorder.album.filter.BaseFilter;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.enums.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MultiMediaSetting {
    private static Context context;
    /** The pick under way. */
    static GlobalSetting current;
    private final Activity activity;

    private MultiMediaSetting(Activity activity) {
        this.activity = activity;
    }

    public static MultiMediaSetting from(Activity activity) {
        context = activity.getApplicationContext();
        return new MultiMediaSetting(activity);
    }

    public GlobalSetting choose(Set<MimeType> mimeTypes) {
        return new GlobalSetting(activity, mimeTypes);
    }

    public static List<LocalFile> obtainLocalFileResult(Intent data) {
        GlobalSetting pick = current;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        } else if (pick != null && pick.shot != null && pick.shot.length() > 0) {
            uris.add(Uri.fromFile(pick.shot));
        }
        List<LocalFile> files = new ArrayList<>();
        for (Uri uri : uris) {
            if (pick != null && files.size() >= pick.limit) {
                break;
            }
            LocalFile file;
            try {
                file = load(uri);
            } catch (IOException | RuntimeException e) {
                Log.w("MultiMediaSetting", "unreadable " + uri, e);
                continue;
            }
            String refusal = null;
            if (pick != null && pick.album != null) {
                for (BaseFilter filter : pick.album.filters) {
                    if (refusal == null) {
                        refusal = filter.filter(context, file);
                    }
                }
            }
            if (refusal == null) {
                files.add(file);
            } else {
                Toast.makeText(context, refusal, Toast.LENGTH_SHORT).show();
            }
        }
        return files;
    }

    private static LocalFile load(Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        MimeTypeMap map = MimeTypeMap.getSingleton();
        String type = resolver.getType(uri);
        File file;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
            type = map.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        } else {
            String ext = type == null ? null : map.getExtensionFromMimeType(type);
            file = new File(context.getCacheDir(), "pick_" + System.nanoTime() + (ext == null ? "" : "." + ext));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[65536];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        return new LocalFile(file.getPath(), type, file.length(), Math.max(o.outWidth, 0), Math.max(o.outHeight, 0));
    }
}
