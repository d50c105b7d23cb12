/*
 * Stand-in for the media selector (com.cmcy.medialib), which no registry serves: jump opens the
 * system picker (ACTION_GET_CONTENT for images, videos or both; several files when maxCount > 1),
 * with the camera's video recorder (limited to the shooting time) offered beside it for videos.
 * A small headless fragment on the caller's activity takes the result, copies each chosen file into
 * the app's cache and hands the paths to the listener on the main thread; a cancelled pick calls
 * nothing.
 */
package com.cmcy.medialib.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaSelector {
    private boolean camera;
    private int maxCount = 1, shootingTime, mediaType;
    private MediaSelectorListener listener;

    public interface MediaSelectorListener {
        void onMediaResult(List<String> paths);
    }

    public static MediaSelector get() {
        return new MediaSelector();
    }

    public MediaSelector showCamera(boolean show) {
        camera = show;
        return this;
    }

    /** The system picker has one mode: maxCount alone decides single or multiple. */
    public MediaSelector setSelectMode(int mode) {
        return this;
    }

    public MediaSelector setMaxCount(int count) {
        maxCount = count;
        return this;
    }

    /** Longest recording, in seconds. */
    public MediaSelector setShootingTime(int seconds) {
        shootingTime = seconds;
        return this;
    }

    /** 1 images, 2 videos, anything else both. */
    public MediaSelector setMediaType(int type) {
        mediaType = type;
        return this;
    }

    public MediaSelector setListener(MediaSelectorListener listener) {
        this.listener = listener;
        return this;
    }

    public void jump(Activity activity) {
        PickFragment f = new PickFragment();
        f.selector = this;
        activity.getFragmentManager().beginTransaction().add(f, "MediaSelector").commitAllowingStateLoss();
    }

    private Intent intent() {
        String type = mediaType == 1 ? "image/*" : mediaType == 2 ? "video/*" : "*/*";
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        if (mediaType != 1 && mediaType != 2) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        Intent chooser = Intent.createChooser(pick, "选择");
        if (camera && mediaType == 2) {
            Intent record = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (shootingTime > 0) {
                record.putExtra(MediaStore.EXTRA_DURATION_LIMIT, shootingTime);
            }
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{record});
        }
        return chooser;
    }

    /** Starts the pick and takes its result; removes itself afterwards. */
    public static class PickFragment extends Fragment {
        MediaSelector selector;

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            if (selector == null) {
                // Re-made by the system after the caller was gone: nobody to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (state == null) {
                startActivityForResult(selector.intent(), 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || selector == null) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            List<String> paths = new ArrayList<>();
            for (Uri uri : uris) {
                if (paths.size() < selector.maxCount) {
                    String path = copy(uri);
                    if (path != null) {
                        paths.add(path);
                    }
                }
            }
            if (!paths.isEmpty() && selector.listener != null) {
                selector.listener.onMediaResult(paths);
            }
        }

        private String copy(Uri uri) {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            ContentResolver resolver = getActivity().getContentResolver();
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            File file = new File(getActivity().getCacheDir(), "media_" + System.nanoTime() + (ext == null ? "" : "." + ext));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[65536];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return file.getPath();
            } catch (Exception e) {
                Log.w("MediaSelector", "unreadable " + uri, e);
                return null;
            }
        }
    }
}
