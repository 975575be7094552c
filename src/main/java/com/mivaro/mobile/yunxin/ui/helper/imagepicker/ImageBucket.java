package com.mivaro.mobile.yunxin.ui.helper.imagepicker;

import java.util.List;

/**
 * A folder of the album picker: its name, its pictures and how many it holds.
 */
public class ImageBucket {
    public int count;
    public String bucketName;
    public List<ImageItem> imageList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
