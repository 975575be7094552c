package com.mivaro.mobile.ucwv.utils.camera;

import android.hardware.Camera;

/**
 * 摄像头相关操作接口
 */
public interface CameraOperation {
    /**
     * 切换摄像头
     */
    void switchCamera();

    /**
     * 拍照
     */
    void takePicture(Camera.PictureCallback pictureCallback, CameraContainer.TakePictureListener listener);
}
