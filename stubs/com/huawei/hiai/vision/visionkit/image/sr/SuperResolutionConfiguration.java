/*
 * Stand-in for the Huawei HiAI vision SDK (outside code, not served by any registry). The device
 * service is not here: it never connects; super-resolution scales the image up by the configured
 * factor with bilinear filtering.
 */
package com.huawei.hiai.vision.visionkit.image.sr;

public class SuperResolutionConfiguration {
    private final float scale;
    private final int quality;

    public SuperResolutionConfiguration(float scale, int quality) {
        this.scale = scale;
        this.quality = quality;
    }

    public float getScale() {
        return scale;
    }

    public int getQuality() {
        return quality;
    }
}
