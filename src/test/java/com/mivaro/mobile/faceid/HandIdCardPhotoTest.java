/*
 * Starts the capture flow from a host activity, then builds HandIdCardPhotoActivity from the very
 * intent the host started, so the screen receives the extras the util packed. Tapping the
 * transparent capture area shows a hint dialog tagged my_hint_dialog. Its left button must then
 * lead to a permission request for the camera alone.
 */
package com.mivaro.mobile.faceid;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;

import com.mivaro.mobile.faceid.activity.HandIdCardPhotoActivity;
import com.mivaro.mobile.faceid.data.PhotoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The hand-held ID photo: the first tap on the capture area leads to the camera permission's request. */
@RunWith(RobolectricTestRunner.class)
public class HandIdCardPhotoTest {

    @Test
    public void theFirstCaptureTapAsksForTheCamera() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty callback, because the test follows the screen only as far as the permission
        // request.
        HandIdCardPhotoUtil.startPhotoCapture(host, new Date(), new HandIdCardPhotoUtil.HandIdCardPhotoCallback() {
            @Override
            public void callBack(HandIdCardPhotoUtil.HandIdCardPhotoResult result, PhotoData data, Activity activity,
                                 HandIdCardPhotoUtil.PhotoCaptureListener listener) {
            }
        });
        HandIdCardPhotoActivity screen = Robolectric.buildActivity(HandIdCardPhotoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.face_id_hand_capture_transparent).performClick();
        // The hint is added through a fragment transaction; running the pending ones now lets
        // findFragmentByTag find it.
        screen.getFragmentManager().executePendingTransactions();
        DialogFragment hint = (DialogFragment) screen.getFragmentManager().findFragmentByTag("my_hint_dialog");
        hint.getView().findViewById(R.id.dialog_leftbtn).performClick();

        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    }
}
