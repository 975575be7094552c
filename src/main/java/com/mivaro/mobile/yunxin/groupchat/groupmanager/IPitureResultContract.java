package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * What the group picture picker (OpenCameraUtils) and the screens that change a group's picture
 * tell each other.
 */
public interface IPitureResultContract {

    /**
     * A screen that shows the picture taken or picked, or says that none could be had.
     */
    interface PitureResultListener {
        void showPiture(Bitmap bitmap, String picturePath);

        void onPitureFail();
    }

    /**
     * The picker, handed the camera's or album's answer by the screen that started it.
     */
    interface OpenCameraOrAlbumResultListener {
        void onPitureResultForActivityResult(int requestCode, int resultCode, Intent data);
    }
}
