/*
 * Stand-in for the album/camera picker library (com.zhongjh), which no registry serves: one pick.
 * forResult opens the system picker (ACTION_GET_CONTENT for the chosen MIME types, several files
 * when the limit allows) for the caller's request code, with the camera offered beside it when a
 * camera setting is given: a photo into the save strategy's folder (through its FileProvider), a
 * video handed back by the camera app.
 */
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zhongjh.common.engine.ImageEngine;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GlobalSetting {
    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private CameraSetting camera;
    private SaveStrategy strategy;
    AlbumSetting album;
    int limit = Integer.MAX_VALUE;
    File shot;

    GlobalSetting(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    public GlobalSetting albumSetting(AlbumSetting album) {
        this.album = album;
        return this;
    }

    public GlobalSetting cameraSetting(CameraSetting camera) {
        this.camera = camera;
        return this;
    }

    /** The system picker offers no editing. */
    public GlobalSetting isImageEdit(boolean edit) {
        return this;
    }

    public GlobalSetting allStrategy(SaveStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    /** The system picker draws its own thumbnails: the engine is not used. */
    public GlobalSetting imageEngine(ImageEngine engine) {
        return this;
    }

    /** The pick holds at most maxSelectable (else the sum of the kinds' maxima) less what the caller already has. */
    public GlobalSetting maxSelectablePerMediaType(Integer maxSelectable, int maxImage, int maxVideo, int maxAudio,
                                                   int hasImage, int hasVideo, int hasAudio) {
        limit = (maxSelectable != null ? maxSelectable : maxImage + maxVideo + maxAudio) - hasImage - hasVideo - hasAudio;
        return this;
    }

    public void forResult(int requestCode) {
        Set<MimeType> types = album != null && album.mimeTypes != null ? album.mimeTypes : mimeTypes;
        List<String> mimes = new ArrayList<>();
        for (MimeType t : types) {
            mimes.add(t.type);
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimes.size() == 1 ? mimes.get(0) : "*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimes.toArray(new String[0]))
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        Intent chooser = Intent.createChooser(pick, "选择");
        shot = null;
        if (camera != null) {
            List<Intent> cameras = new ArrayList<>();
            if (camera.mimeTypes.contains(MimeType.IMAGE) && strategy != null) {
                File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), strategy.directory);
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                try {
                    dir.mkdirs();
                    Uri uri = FileProvider.getUriForFile(activity, strategy.authority, file);
                    cameras.add(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    shot = file;
                } catch (RuntimeException e) {
                    // No FileProvider serves this folder: no photo, the rest stays.
                }
            }
            if (camera.mimeTypes.contains(MimeType.VIDEO)) {
                cameras.add(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
            }
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameras.toArray(new Intent[0]));
        }
        MultiMediaSetting.current = this;
        activity.startActivityForResult(chooser, requestCode);
    }

    /** Forgets this pick. */
    public void onDestroy() {
        if (MultiMediaSetting.current == this) {
            MultiMediaSetting.current = null;
        }
    }
}
