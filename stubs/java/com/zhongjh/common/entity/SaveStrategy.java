/*
 * Stand-in for the album/camera picker library (com.zhongjh), which no registry serves: where a
 * camera shot is saved. It goes to the app's external Pictures folder, in the named directory,
 * shared with the camera app through the FileProvider of the given authority. (The public flag is
 * taken but not used: the app's own folder needs no storage permission.)
 */
package com.zhongjh.common.entity;

public class SaveStrategy {
    public final String authority, directory;

    public SaveStrategy(boolean isPublic, String authority, String directory) {
        this.authority = authority;
        this.directory = directory;
    }
}
