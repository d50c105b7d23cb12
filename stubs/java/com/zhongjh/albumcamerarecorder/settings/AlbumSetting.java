/*
 * Stand-in for the album/camera picker library (com.zhongjh), which no registry serves: what the
 * album may offer (MIME types) and the filters each picked file must pass. The constructor's flag,
 * countable, originalEnable and maxOriginalSize shape the library's own album screen; the system
 * picker used here has none, so they are taken and not used.
 */
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.albumcamerarecorder.album.filter.BaseFilter;
import com.zhongjh.common.enums.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AlbumSetting {
    Set<MimeType> mimeTypes;
    final List<BaseFilter> filters = new ArrayList<>();

    public AlbumSetting(boolean flag) {
    }

    public AlbumSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public AlbumSetting countable(boolean countable) {
        return this;
    }

    public AlbumSetting addFilter(BaseFilter filter) {
        filters.add(filter);
        return this;
    }

    public AlbumSetting originalEnable(boolean enable) {
        return this;
    }

    public AlbumSetting maxOriginalSize(int megabytes) {
        return this;
    }
}
