/*
 * Stand-in for the album/camera picker library (com.zhongjh), which no registry serves: the image
 * loader the app hands to the picker. The system picker used here draws its own thumbnails, so
 * nothing is asked of it.
 */
package com.zhongjh.common.engine;

public interface ImageEngine {
}
