/*
 * Registers a back camera at index 0 and a front camera at index 1 with ShadowCamera, grants
 * CAMERA, stubs the liveness hook, and drives LivenessActivity's lifecycle through an
 * ActivityController. The preview is checked on the Camera held in the screen's cameraHelper
 * field, read by reflection. The checks therefore follow whichever camera object the helper holds
 * after each lifecycle step.
 */
package com.mivaro.mobile.faceid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.mivaro.mobile.faceid.util.CameraHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/** The liveness check's screen: the front camera's preview, in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class LivenessScreenTest {

    @Test
    public void thePreviewStartsAgainWhenTheScreenComesBackFromTheBackground() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A no-op lambda, so the screen finds a hook set on the shared LivenessUtil instance.
        LivenessUtil.instance.iLiveness = () -> { };
        ActivityController<LivenessActivity> screen = Robolectric.buildActivity(LivenessActivity.class).setup();
        // the preview's surface becomes available once, and stays so while the screen is in the background
        screen.get().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        assertTrue(shadowOf(camera(screen.get())).isPreviewing());

        // A full background round trip; no new surface callback is sent, so the screen must start
        // the preview again by itself on the way back.
        screen.pause().stop().restart().resume();
        assertTrue(shadowOf(camera(screen.get())).isPreviewing());
    }

    /**
     * Reads the private cameraHelper field by name; renaming that field breaks this helper when it
     * runs, not when it compiles.
     */
    private static Camera camera(LivenessActivity screen) {
        CameraHelper helper = ReflectionHelpers.getField(screen, "cameraHelper");
        return helper.camera;
    }
}
