/*
 * Stand-in for the album/camera picker library (com.zhongjh), which no registry serves: what the
 * camera may take (photo, video), offered beside the system picker.
 */
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.common.enums.MimeType;

import java.util.Set;

public class CameraSetting {
    Set<MimeType> mimeTypes = MimeType.ofAll();

    public CameraSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }
}
