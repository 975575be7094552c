/*
 * Drives the final upload step of real-name verification. Tapping submit launches an ID card scan,
 * and once both card sides are captured it opens a hand-held ID photo capture, passing the synced
 * server time. When that capture succeeds, the two card images, the portrait, the id number and
 * the validity date go to one upload request, with a progress dialog shown on the capture
 * activity. The upload callback then tells the capture screen to confirm or retake. On success it
 * also swaps in the finish page and marks the shared user info as having a submitted picture. A
 * second link offers to phone the online service line.
 */
package com.mivaro.mobile.epa.primaryrealname.idinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sensetime.sample.common.idcard.util.ConfirmListener;
import com.sensetime.sample.common.idcard.util.STIDManager;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.activity.BaseActivity;
import com.mivaro.mobile.epa.primaryrealname.request.IdImageUploadRequest;
import com.mivaro.mobile.epa.primaryrealname.util.ImageUtil;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameUtil;
import com.mivaro.mobile.faceid.HandIdCardPhotoUtil;
import com.mivaro.mobile.faceid.data.PhotoData;

/**
 * 自拍照片提交
 */
public class IdInfoSubmitFragment extends BaseFragment implements View.OnClickListener {

    private Button submitButton;
    private TextView onlineTelView;

    private byte[] frontImage;
    private byte[] backImage;
    private byte[] portraitImage;

    private String idNumber;
    private String validDate;

    private IdImageUploadRequest idInfoSubmitter;
    private HandIdCardPhotoUtil.PhotoCaptureListener photoCallback;

    /**
     * Upload results arrive here, and each UI step is guarded by a lifecycle check so a detached
     * fragment is not touched.
     */
    private IdImageUploadRequest.IdImageUploadCallback submitCallback = new IdImageUploadRequest.IdImageUploadCallback() {
        @Override
        public void onSuccess() {
            if (!ActivityLifeCycleUtil.isFragmentDestory(getActivity(), IdInfoSubmitFragment.this)) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                // photoCallback is set in submitIdInfo before the upload starts, so it refers to
                // the capture screen that produced the uploaded photo.
                if (photoCallback != null) {
                    photoCallback.onConfirm();
                }
                BaseActivity activity = (BaseActivity) getActivity();
                IdInfoSubmitFinishFragment submitFragment = new IdInfoSubmitFinishFragment();
                activity.titleView.reset();
                activity.replaceFragment(submitFragment, "IdInfoSubmitFinish", false);
                // The picture flags are written only when shared user info exists and the fragment
                // is still alive, so a success that arrives after the fragment is gone leaves them
                // unchanged.
                if(RealNameUtil.getUserInfo()!=null){
                    RealNameUtil.getUserInfo().setExistRemainPIC(true);
                    RealNameUtil.setPicSubmitted(true);
                }
            }
        }

        @Override
        public void onError(String errMsg) {
            // Unlike the success path, the capture screen is told to retake before the lifecycle
            // check, so it hears about a failure even when this fragment is gone.
            if (photoCallback != null) {
                photoCallback.onRetake();
            }
            if (!ActivityLifeCycleUtil.isFragmentDestory(getActivity(), IdInfoSubmitFragment.this)) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                ToastUtil.showMessage(getActivity(), errMsg);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.prn_sdk_id_info_submit_fragment, container, false);
        submitButton = (Button) rootView.findViewById(R.id.id_info_submit);
        submitButton.setOnClickListener(this);
        onlineTelView = (TextView) rootView.findViewById(R.id.submit_online_tel);
        onlineTelView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_info_submit) {
            STIDManager.getInstance().startScan(getActivity(), new ConfirmListener() {
                @Override
                public void confirm() {
                    // Both card sides must be present; if either is missing, a toast asks for a
                    // retry and no photo capture starts.
                    if (STIDManager.getInstance().getEngine().getBackImage() != null && STIDManager.getInstance().getEngine().getFrontImage() != null) {
                        frontImage = ImageUtil.toByteArray(STIDManager.getInstance().getEngine().getFrontImage());
                        backImage = ImageUtil.toByteArray(STIDManager.getInstance().getEngine().getBackImage());
                        // The scan screen is closed only after both images have been copied into
                        // byte arrays.
                        STIDManager.getInstance().sendCloseBroadcast(getActivity());
                        HandIdCardPhotoUtil.startPhotoCapture(getActivity(), SyncServerTimeUtil.getSyncServerTime(), new HandIdCardPhotoUtil.HandIdCardPhotoCallback() {
                            @Override
                            public void callBack(HandIdCardPhotoUtil.HandIdCardPhotoResult resultCode, PhotoData data, Activity activity, HandIdCardPhotoUtil.PhotoCaptureListener listener) {
                                // Any result other than SUCCESS is ignored, so nothing is uploaded
                                // and no progress dialog appears.
                                if (HandIdCardPhotoUtil.HandIdCardPhotoResult.SUCCESS == resultCode) {
                                    portraitImage = data.getImageBytes();
                                    // As read here, the photo data's file name carries the id
                                    // number and its MIME type carries the validity date.
                                    idNumber = data.getFileName();
                                    validDate = data.getMimeType();
                                    // A validity of "长期" (long-term) is sent as "-1"; any other
                                    // value passes through unchanged.
                                    if ("长期".equals(validDate)) {
                                        validDate = "-1";
                                    }
                                    submitIdInfo(activity, listener);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showMessage("抱歉，身份证拍摄有误，请重试");
                    }
                }
            });
        } else if (id == R.id.submit_online_tel) {
            // The cancel button gets a null listener; only the call button acts.
            CustomAlertDialog.showNoTitleTwoBtn(getActivity(), getFragmentManager(), R.string.prn_sdk_activate_online_service_tel, R.string.prn_sdk_dialog_cancel, null, R.string.prn_sdk_dialog_call, new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ResUtil.getString(getActivity(), R.string.prn_sdk_activate_online_service_tel)));
                    // The call starts only if some activity can handle ACTION_CALL, which avoids
                    // ActivityNotFoundException on devices without a dialer.
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }

                }
            }, false);
        }
    }

    /**
     * The progress dialog is attached to the capture activity passed in from the photo callback,
     * not to this fragment's host. The request object is created on the first submission and
     * reused after that.
     */
    private void submitIdInfo(Activity activity, HandIdCardPhotoUtil.PhotoCaptureListener listener) {
        ProgressViewDialog.getInstance().showProgressDialog(activity);
        photoCallback = listener;
        if (idInfoSubmitter == null) {
            idInfoSubmitter = new IdImageUploadRequest();
        }
        idInfoSubmitter.uploadIdImages(frontImage, backImage, portraitImage, idNumber, validDate, submitCallback);
    }

}
