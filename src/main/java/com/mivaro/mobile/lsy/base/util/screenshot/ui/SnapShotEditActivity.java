/*
 * Editor screen where the user marks up a screenshot before sharing it or filing feedback. It
 * reads the image path and a from-type string from the intent, then waits for the first layout so
 * the drawing view's height is known. It loads the image with that height and resizes the view to
 * the bitmap's exact size, which keeps touch coordinates equal to bitmap pixels for the mosaic.
 * The view's undo-state callback restyles the revoke button. Confirm captures the view as a bitmap
 * and routes it by from-type either to a share dialog or to saving it and opening the feedback
 * page.
 */
package com.mivaro.mobile.lsy.base.util.screenshot.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.util.BitmapUtils2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.base.util.screenshot.utils.ScreenshotUtils;
import com.mivaro.mobile.lsy.base.util.screenshot.customView.PaintableImageView;
import com.mivaro.mobile.lsy.base.util.share.helper.ShareHelper;
import com.mivaro.mobile.lsy.base.util.share.helper.ShareImageFactory;
import com.mivaro.mobile.lsy.base.util.share.helper.WeChatShareHelper;
import com.mivaro.mobile.lsy.base.util.share.bean.ShareInfo2;

/**
 * 绘制图片的activity
 */
public class SnapShotEditActivity extends SuningLsyBaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView closeView;
    private TextView revokeView;            //撤销布局
    private TextView confirmView;           //确认布局
    private ImageView knowView;             //知道了布局
    private RelativeLayout tipLayout;       //提示布局
    private PaintableImageView imageView;   //快照布局
    private String snapShotPath;           //图片缓存地址
    private String fromType;              //页面来源类型


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11138, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_base_snap_shot_layout);

        // initViews only registers the layout listener. loadSnapShot runs at the first layout
        // pass, after initData has filled snapShotPath.
        initViews();
        initData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeView = findViewById(R.id.head_iv_close);
        closeView.setOnClickListener(this);
        revokeView = findViewById(R.id.tv_revoke);
        revokeView.setOnClickListener(this);
        confirmView = findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        knowView = findViewById(R.id.img_iknow);
        knowView.setOnClickListener(this);
        tipLayout = findViewById(R.id.rl_delineate_the_problem);

        imageView = findViewById(R.id.image_view);

        // The view has no height during onCreate, so loading waits for the first global layout.
        // The listener then removes itself, so the resize inside loadSnapShot does not load the
        // image again.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11146, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadSnapShot();
                ViewTreeObserver observer = imageView.getViewTreeObserver();
                // removeOnGlobalLayoutListener exists only from API 16; older devices use the
                // deprecated spelling.
                if (Build.VERSION.SDK_INT >= 16)
                    observer.removeOnGlobalLayoutListener(this);
                else
                    observer.removeGlobalOnLayoutListener(this);
            }
        });

        // The preference shows the tip overlay only on the first visit. The flag is stored at
        // once, so the tip stays hidden on later visits even if this one is closed without tapping
        // it.
        boolean isNotFirst = SuningSP.getInstance().getPreferencesVal("is_not_first_snap_shot", false);
        if (!isNotFirst) {
            // 设置为已记录提示
            SuningSP.getInstance().putPreferencesVal("is_not_first_snap_shot", true);
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }

        // PaintableImageView calls this listener on every onDraw, so it has to be set here, before
        // the first draw.
        imageView.setListener(new PaintableImageView.PaintStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStateChanged(boolean isUndoEnable) {
                if (PatchProxy.proxy(new Object[]{isUndoEnable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 11147, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The enabled state uses the white icon and text. The disabled state uses the grey
                // icon and colour and turns the button off, so revoke only takes taps while
                // strokes exist.
                if (isUndoEnable) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.revoke_white);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    revokeView.setCompoundDrawables(drawable, null, null, null);
                    revokeView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.public_space_10px));
                    revokeView.setTextColor(getResources().getColor(R.color.white));
                    revokeView.setEnabled(true);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.revoke);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    revokeView.setCompoundDrawables(drawable, null, null, null);
                    revokeView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.public_space_10px));
                    revokeView.setTextColor(getResources().getColor(R.color.pub_color_999999));
                    revokeView.setEnabled(false);
                }


            }
        });
    }


    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            // Both extras come from ChooseFeedbackTypeActivity.openSnapShotEdit and are null if
            // absent.
            snapShotPath = getIntent().getStringExtra("snap_shot_path_key");
            fromType = getIntent().getStringExtra("FROM_TYPE");
        }

    }

    private void loadSnapShot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11142, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This runs from the layout callback, so the height is real here. It is passed to the
        // loader together with the path.
        int viewHeight = imageView.getHeight();
        Bitmap bitmap = ScreenshotUtils.loadBitmap(snapShotPath, viewHeight);
        if (bitmap != null) {
            //修改绘图区域大小和图片大小一致
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmap.getWidth(),
                    bitmap.getHeight());
            // A view exactly the bitmap's size, centred in its parent, makes view touch
            // coordinates match bitmap pixels, which the mosaic cell sampling relies on.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView.setLayoutParams(params);
            imageView.requestLayout();
            //填充图片到绘图ImageView
            imageView.setImageBitmap(bitmap);

        }
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11143, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Undoes the last stroke. The view then redraws and its listener restyles this button.
        if (id == R.id.tv_revoke) {
            imageView.undo();
        } else if (id == R.id.tv_confirm) {
            // The capture is taken from the view, so it includes the drawn strokes. A null result
            // means nothing is dispatched.
            Bitmap bitmap = BitmapUtils2.createBitmapFromView(imageView);
            if (bitmap != null) {
                dispatchFromType(fromType, bitmap);
            }
        } else if (id == R.id.head_iv_close) {
            finish();
        } else if (id == R.id.img_iknow) {
            tipLayout.setVisibility(View.GONE);
        }
    }

    private void dispatchFromType(String identifier, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{identifier, bitmap}, this, changeQuickRedirect, false, 11144, new Class[]{String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // Maps the from-type string to an index. For example, FROM_TYPE_BY_WX gives 0 (share
        // dialog) and FROM_TYPE_BY_FEEDBACK gives 1 (feedback page); any other string stays -1 and
        // matches no case.
        int entranceIdentifier = -1;
        switch (identifier) {
            case "FROM_TYPE_BY_WX":
                entranceIdentifier = 0;
                break;
            case "FROM_TYPE_BY_FEEDBACK":
                entranceIdentifier = 1;
                break;
        }
        switch (entranceIdentifier) {
            case 0:
                // The callback captures bitmap, so the marked-up image is shared only after the
                // user picks a channel. Cancelling does nothing.
                ShareHelper.showShareDialog(this, ShareImageFactory.getShareItems(this), new ShareHelper.ShareCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSelected(ShareInfo2 shareInfo) {
                        if (PatchProxy.proxy(new Object[]{shareInfo}, this, changeQuickRedirect, false, 11151, new Class[]{ShareInfo2.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Shares only when CollectionUtils reports the share info as not empty.
                        if (CollectionUtils.isNotEmpty(shareInfo)) {
                            shareToChannel(shareInfo.getShareType(), bitmap);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case 1:
                // The image is saved and the from_snap_shot flag is stored before the feedback web
                // page is opened.
                ScreenshotUtils.saveBitmap(bitmap, this);

                SuningSP.getInstance().putPreferencesVal("from_snap_shot", true);
                Bundle bundle = new Bundle();
                // For example, with store code S1 and store type 2, the URL becomes H5_BASE_URL +
                // "feedBack/#/home?storeCode=S1&storeType=2&Screenshots=1".
                StringBuilder sb = new StringBuilder(UrlConfig.H5_BASE_URL + "feedBack/#/home?");
                sb.append("storeCode=").append(StoreUtil.getStoreInfo().getStoreCode());
                sb.append("&storeType=").append(AppContext.getInstance().getUserService().getUserInfo().getStoreType());
                sb.append("&").append("Screenshots=1");
                bundle.putString("url", sb.toString());
                bundle.putBoolean("isShowTitle", true);
                AppContext.getInstance().getPageRouter().dispatch(this, "1001", bundle);
                break;
        }
    }

    private void shareToChannel(int identifier, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{new Integer(identifier), bitmap}, this, changeQuickRedirect, false, 11145, new Class[]{Integer.TYPE, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // Share type 0 goes to shareImageToSession and 1 to shareImageToTimeline; other types do
        // nothing.
        switch (identifier) {
            case 0:
                WeChatShareHelper.shareImageToSession(bitmap);
                break;
            case 1:
                WeChatShareHelper.shareImageToTimeline(bitmap);
                break;
        }
    }
}
