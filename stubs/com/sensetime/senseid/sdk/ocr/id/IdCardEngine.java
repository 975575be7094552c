/*
 * Stand-in for the SenseID card OCR SDK (outside code, not served by any registry). The camera
 * and the recognition engine are not here: a scan captures no card side.
 */
package com.sensetime.senseid.sdk.ocr.id;

import android.graphics.Bitmap;

/** The images of the card sides that a scan captured; null for a side not captured. */
public class IdCardEngine {
    private Bitmap frontImage;
    private Bitmap backImage;

    public Bitmap getFrontImage() {
        return frontImage;
    }

    public void setFrontImage(Bitmap frontImage) {
        this.frontImage = frontImage;
    }

    public Bitmap getBackImage() {
        return backImage;
    }

    public void setBackImage(Bitmap backImage) {
        this.backImage = backImage;
    }
}
