package com.zalnera.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Playback facts shared across the SDK for reports and feedback: where logs are written, the
 * play id (vvid) of the last video played, and the serial numbers of the streams opened.
 */
public class BipHelper {
    public static String s_logPath;
    public static String last_vvid = "";
    public static final List<Long> serialNumList = new ArrayList<Long>();
}
