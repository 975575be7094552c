package com.mivaro.mobile.lsy.base.image;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.lsy.base.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageUrlBuilder2Test {

    @Test
    public void pathsGoUnderTheImageHostAndSizesBecomeParameters() {
        assertEquals(UrlConfig.IMAGE_DOMAIN + "uimg/a.jpg?w=400&h=400", ImageUrlBuilder2.buildSizedUrl("/uimg/a.jpg", "400", "400"));
        assertEquals("https://cdn.example/b.jpg?v=2&w=200&h=100", ImageUrlBuilder2.buildUrl("https://cdn.example/b.jpg?v=2", "200", "100"));
        assertEquals("https://cdn.example/b.jpg", ImageUrlBuilder2.build("https://cdn.example/b.jpg", "", ""));
        assertEquals("", ImageUrlBuilder2.buildImageUrl(null, "1", "1"));
        assertEquals("", ImageUrlBuilder2.getSizedImageUrl(null, "400", "400"));
        assertEquals(UrlConfig.IMAGE_DOMAIN + "c.png?w=1&h=2", ImageUrlBuilder2.getSizedImageUrl(Arrays.asList("c.png", "d.png"), "1", "2"));
    }
}
