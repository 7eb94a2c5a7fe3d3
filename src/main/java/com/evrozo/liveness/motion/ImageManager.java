/*
 * Process-wide holder for the image bytes of the last successful liveness run, which the
 * activity's success callback stores.
 */
package com.evrozo.liveness.motion;

import java.util.ArrayList;
import java.util.List;

public class ImageManager {
    private List<byte[]> mImageListData;

    public static ImageManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ImageManager() {
        mImageListData = new ArrayList<>();
    }


    /**
     * Replaces the list rather than appending to it; null or empty input leaves it empty.
     * getImageResult hands out this same live list.
     */
    public void saveImageResult(List<byte[]> imageListData) {
        if (mImageListData != null) {
            mImageListData.clear();
        }

        if (imageListData != null && !imageListData.isEmpty()) {
            mImageListData.addAll(imageListData);
        }
    }

    public List<byte[]> getImageResult() {
        return mImageListData;
    }

    public static class InstanceHolder {
        private static final ImageManager INSTANCE = new ImageManager();
    }
}
