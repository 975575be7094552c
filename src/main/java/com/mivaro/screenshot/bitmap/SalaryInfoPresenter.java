package com.mivaro.screenshot.bitmap;

import android.content.Context;
import android.os.Environment;
import android.os.FileObserver;

import java.io.File;

/**
 * Watches the system's screenshot folder (Pictures/Screenshots) and tells the callback the path
 * of each screenshot once it is written. The callback runs on the watcher's own thread.
 */
public class SalaryInfoPresenter extends FileObserver {

    public interface VerifyCallback {
        void onScreenshot(String path);
    }

    private static SalaryInfoPresenter instance;
    private final String directory;
    private VerifyCallback callback;

    private SalaryInfoPresenter(String directory) {
        super(directory, FileObserver.CLOSE_WRITE);
        this.directory = directory;
    }

    public static synchronized SalaryInfoPresenter getInstance(Context context) {
        if (instance == null) {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            instance = new SalaryInfoPresenter(new File(pictures, "Screenshots").getPath());
        }
        return instance;
    }

    public void setCallback(VerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEvent(int event, String path) {
        VerifyCallback target = callback;
        if (path != null && target != null) {
            target.onScreenshot(new File(directory, path).getPath());
        }
    }
}
