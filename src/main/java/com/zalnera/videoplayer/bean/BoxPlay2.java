package com.zalnera.videoplayer.bean;

/**
 * The play information of a video: its channel with the definitions (ft) it offers, and the logo
 * drawn over it.
 */
public class BoxPlay2 {

    public static class Channel {

        /** One definition of the channel's stream. */
        public static class Item {
        }
    }

    /** The logo shown over the video. */
    public static class Logo {
    }
}
