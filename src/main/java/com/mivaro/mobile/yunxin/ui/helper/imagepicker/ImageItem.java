/*
 * A picture's id, path and picked flag. The flag starts false until setSelected changes it. Being
 * Serializable, it can be written out by Java serialization with all three fields.
 */
package com.mivaro.mobile.yunxin.ui.helper.imagepicker;

import java.io.Serializable;

/**
 * A picture of the album picker and whether it is picked.
 */
public class ImageItem implements Serializable {
    private String imageId;
    private String imagePath;
    private boolean selected;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
