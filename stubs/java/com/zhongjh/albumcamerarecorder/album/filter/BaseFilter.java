/*
 * Stand-in for the album/camera picker library (com.zhongjh), which no registry serves: a check on
 * each picked file. It returns why the file is refused (shown to the user, the file dropped), or
 * null to keep it.
 */
package com.zhongjh.albumcamerarecorder.album.filter;

import android.content.Context;

import com.zhongjh.common.entity.LocalFile;

public interface BaseFilter {
    String filter(Context context, LocalFile file);
}
