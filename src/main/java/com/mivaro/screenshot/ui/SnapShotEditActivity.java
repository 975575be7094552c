/*
 * Lets the user mark up a screenshot and then either share it or send it with feedback. The path
 * and FROM_TYPE come from the starting intent. Once the PaintableImageView has been laid out, a
 * one-shot layout listener loads the bitmap scaled to the view's height and resizes the view to
 * match it. The view's paint-state callback switches the undo button's icon, colour and enabled
 * flag. On confirm, the view's current rendering is captured as a bitmap and handled by FROM_TYPE:
 * the WX tag opens a share dialog, while the feedback tag saves the bitmap, sets a preference flag
 * and opens the feedback web page.
 */
package com.mivaro.screenshot.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.share.bean.ShareChannel;
import com.mivaro.mobile.psc.base.share.utils.ShareDialogUtils;
import com.mivaro.mobile.psc.base.share.utils.ShareUtil;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.BitmapUtils;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.screenshot.bitmap.ScreenshotPathProvider;
import com.mivaro.mobile.lsy.base.util.screenshot.customView.PaintableImageView;

public class SnapShotEditActivity extends SuningActivity implements View.OnClickListener {

    private ImageView closeView;
    private ImageView iknowView;
    private TextView revokeView;
    private TextView confirmView;
    private PaintableImageView imageView;
    /**
     * Read from the "snap_shot_path_key" extra, as set by ChooseFeedbackTypeActivity.
     */
    private String snapShotPath;
    private RelativeLayout problemLayout;
    /**
     * Either "FROM_TYPE_BY_WX" or "FROM_TYPE_BY_FEEDBACK" when started from
     * ChooseFeedbackTypeActivity; it selects the confirm action.
     */
    private String fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_snap_shot_layout);
        initViews();
        // The layout listener registered in initViews fires only at a layout pass after onCreate
        // returns, so snapShotPath is already set when loadScreenshot reads it.
        loadIntentExtras();
    }

    private void initViews() {
        closeView = (ImageView)findViewById(R.id.head_iv_close);
        closeView.setOnClickListener(this);
        revokeView = (TextView)findViewById(R.id.tv_revoke);
        revokeView.setOnClickListener(this);
        confirmView = (TextView)findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        iknowView = (ImageView)findViewById(R.id.img_iknow);
        iknowView.setOnClickListener(this);
        problemLayout = (RelativeLayout)findViewById(R.id.rl_delineate_the_problem);

        imageView = (PaintableImageView)findViewById(R.id.image_view);
        final ViewTreeObserver vto1 = imageView.getViewTreeObserver();
        // The view's height is 0 before layout, so loading waits for the first global layout, when
        // imageView.getHeight() is known.
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                loadScreenshot();
                ViewTreeObserver vto2 = imageView.getViewTreeObserver();
                // removeOnGlobalLayoutListener exists from API 16; older versions use the older
                // method name. Removing the listener stops later layout passes, including the one
                // requestLayout in loadScreenshot triggers, from loading the image again.
                if (Build.VERSION.SDK_INT >= 16) {
                    vto2.removeOnGlobalLayoutListener(this);
                } else {
                    vto2.removeGlobalOnLayoutListener(this);
                }
            }
        });

        // The hint layer is shown only the first time
        if(!SuningSP.getInstance().getPreferencesVal("is_not_first_snap_shot", false)) {
            // The flag is stored as soon as the hint is shown, so the hint never appears on a
            // later visit, even if it was not dismissed.
            SuningSP.getInstance().putPreferencesVal("is_not_first_snap_shot", true);
            problemLayout.setVisibility(View.VISIBLE);
        } else {
            problemLayout.setVisibility(View.GONE);
        }

        // The view reports whether an undo is possible; the two branches differ only in icon, text
        // colour and enabled state.
        imageView.setListener(new PaintableImageView.PaintStateListener() {
            @Override
            public void onStateChanged(boolean canRevoke) {
                if (canRevoke) {
                    Drawable drawableByIdLeft = getResources().getDrawable(R.mipmap.revoke_white);
                    // setCompoundDrawables draws nothing without bounds, so the bounds are set to
                    // the drawable's minimum size.
                    drawableByIdLeft.setBounds(0, 0, drawableByIdLeft.getMinimumWidth(), drawableByIdLeft
                            .getMinimumHeight());
                    revokeView.setCompoundDrawables(drawableByIdLeft, null, null, null);
                    revokeView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(
                            R.dimen.public_space_10px));
                    revokeView.setTextColor(getResources().getColor(com.mivaro.mobile.R.color.white));
                    revokeView.setEnabled(true);
                } else {
                    Drawable drawableByIdLeft = getResources().getDrawable(R.mipmap.revoke);
                    drawableByIdLeft.setBounds(0, 0, drawableByIdLeft.getMinimumWidth(), drawableByIdLeft
                            .getMinimumHeight());
                    revokeView.setCompoundDrawables(drawableByIdLeft, null, null, null);
                    revokeView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(
                            R.dimen.public_space_10px));
                    revokeView.setTextColor(getResources().getColor(R.color.pub_color_999999));
                    revokeView.setEnabled(false);
                }
            }
        });
    }

    private void loadIntentExtras() {
        if(getIntent() != null) {
            snapShotPath = getIntent().getStringExtra("snap_shot_path_key");
            fromType = getIntent().getStringExtra("FROM_TYPE");
        }
    }

    private void loadScreenshot() {
        int imageViewHeight = imageView.getHeight();
        // Scaled against the view's laid-out height; a null result leaves the view at its layout
        // size with no image set.
        Bitmap snapShot = ScreenshotPathProvider.loadScaledBitmap(snapShotPath, imageViewHeight);
        if (snapShot != null) {
            // The view is resized to exactly the bitmap's size and centred in its parent, so the
            // paint area matches the image.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(snapShot.getWidth(), snapShot.getHeight());
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView.setLayoutParams(params);
            imageView.requestLayout();
            imageView.setImageBitmap(snapShot);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tv_confirm :
                // Captures what the view currently shows, so any marks drawn are included. A null
                // bitmap skips the handling, but the click is still tracked.
                Bitmap bitMap = BitmapUtils.getBitmapByImageView(imageView);
                if(bitMap != null) {
                    handleShareType(fromType, bitMap);
                }
                StatisticsReporter.trackClick(StatisticsIds.CLICK_SNAP_SHOT_CONFIRM);
                break;
            case R.id.head_iv_close :
                finish();
                break;
            case R.id.tv_revoke :
                // After the view reports false, the button is disabled, so undo is reachable only
                // while there is something to revoke.
                imageView.undo();
                break;
            case R.id.img_iknow :
                problemLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void handleShareType(String fromType, final  Bitmap bitMap) {
        // A String switch compares with equals; any value other than the two tags does nothing.
        switch (fromType) {
            case "FROM_TYPE_BY_WX" :
                ShareDialogUtils.showShareDialog(this, ShareUtil.getShareFriends(this),
                        new ShareDialogUtils.ShareDialogListener() {
                            @Override
                            public void onChannelSelected(ShareChannel item) {
                                // A null channel is ignored.
                                if(GeneralUtils.isNotNull(item)) {
                                    shareImageByChannel(item.getChannelId(), bitMap);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case "FROM_TYPE_BY_FEEDBACK" :
                ScreenshotPathProvider.saveScreenshot(bitMap);
                SuningSP.getInstance().putPreferencesVal("from_snap_shot", true);
                new AppNavigator(SnapShotEditActivity.this)
                        .openWebViewWithTitle(AppConfig.FEEDBACK_URL, "yes");
                break;
        }
    }

    private void shareImageByChannel(int channelId, Bitmap bitMap) {
        // Channel 0 sends to a friend and 1 to moments, per the called methods; any other id does
        // nothing.
        switch (channelId){
            case 0 :
                ShareUtil.wxShareImgToFriend(bitMap);
                break;
            case 1 :
                ShareUtil.wxShareImgToMoments(bitMap);
                break;
            default :
                break;
        }
    }


    @Override
    public String getPagerStatistics() {
        return "圈出问题页面_314";
    }
}
