/*
 * Picks a random sequence of distinct liveness actions and shows the current one's hint in a white
 * text strip along the bottom of the given layout. The sequence is drawn in the constructor and
 * again by reset. showAction records the step at once and sets the hint later on the main thread,
 * and release drops hints that are still waiting.
 */
package com.mivaro.mobile.faceid.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.livenessdetection.Detector;
import com.mivaro.mobile.faceid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The actions the face check asks for, in a random order (three unless the caller names how many, at
 * most the four there are), and the hint of the current one over the camera picture.
 */
public class ActionSequence {
    private static final int DEFAULT_ACTIONS = 3;
    private static final List<Detector.DetectionType> ACTIONS = Arrays.asList(Detector.DetectionType.BLINK,
            Detector.DetectionType.MOUTH, Detector.DetectionType.POS_PITCH, Detector.DetectionType.POS_YAW);

    /**
     * Distinct actions in the order they are asked for, count long; reset replaces the list rather
     * than changing it.
     */
    public List<Detector.DetectionType> detectionTypes;
    /**
     * Index of the shown action in detectionTypes: -1 before the first one, or for a type that is
     * not in the sequence.
     */
    public int currentStep = -1;
    private final Activity activity;
    private final int count;
    private final TextView hintView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ActionSequence(Activity activity, RelativeLayout rootLayout) {
        this(activity, rootLayout, DEFAULT_ACTIONS);
    }

    public ActionSequence(Activity activity, RelativeLayout rootLayout, int count) {
        this.activity = activity;
        // Clamped to the range 1 to 4: a count of 0 gives 1, and a count of 7 gives 4.
        this.count = Math.max(1, Math.min(count, ACTIONS.size()));
        hintView = new TextView(activity);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextSize(20);
        hintView.setTextColor(0xFFFFFFFF);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(hintView, params);
        reset();
    }

    /** A new random order for the next attempt. */
    public void reset() {
        // Shuffles a copy, so the shared ACTIONS list keeps its order; with count 3 the first
        // three of the shuffled four are kept.
        List<Detector.DetectionType> types = new ArrayList<Detector.DetectionType>(ACTIONS);
        Collections.shuffle(types);
        detectionTypes = new ArrayList<Detector.DetectionType>(types.subList(0, count));
        currentStep = -1;
    }

    /** Shows the action's hint after delay milliseconds. */
    public void showAction(final Detector.DetectionType type, long delay) {
        // Set at once, while the text waits for the delay.
        currentStep = detectionTypes.indexOf(type);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintView.setText(getActionText(type));
            }
        }, delay);
    }

    public String getActionText(Detector.DetectionType type) {
        switch (type) {
            case BLINK:
                return activity.getString(R.string.face_id_action_blink);
            case MOUTH:
                return activity.getString(R.string.face_id_action_mouth);
            case POS_PITCH:
                return activity.getString(R.string.face_id_action_pitch);
            case POS_YAW:
                return activity.getString(R.string.face_id_action_yaw);
            default:
                // Other detector types get no hint text.
                return "";
        }
    }

    public void release() {
        // Removes hints that are still waiting, so none is set after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
