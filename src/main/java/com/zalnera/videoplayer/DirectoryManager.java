package com.zalnera.videoplayer;

import android.os.Environment;

/**
 * Where the player keeps its files on shared storage (feedback zips, ...); ends with "/".
 */
public class DirectoryManager {
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zalnera/player/";
}
