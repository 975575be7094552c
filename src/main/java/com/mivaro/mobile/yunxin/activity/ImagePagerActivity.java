/*
 * Shows a list of image URLs from the launching intent as swipeable, zoomable pages, and lets the
 * user save an image or open a link read from a QR code in it. onCreate builds one page per URL,
 * hands the list to the pager and restores the page to show. A single tap closes the viewer. A
 * long press on a loaded image opens a bottom popup; a background thread then tries to decode a QR
 * code from the shown bitmap while the popup is up. Saving, from the popup or the download button,
 * first asks for storage permission, then runs ImageSaveRunnable on a worker thread, which reports
 * back through mHandler. The isSaving flag is set before each save thread starts and is cleared by
 * mHandler, so a second save is refused until then.
 */
package com.mivaro.mobile.yunxin.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.ImagePagerAdapter;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.utils.common.BitmapUtils;
import com.mivaro.mobile.yunxin.common.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.common.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.permission.YXMultiPermission;
import com.mivaro.mobile.yunxin.ui.permission.YXPermissionHelperCreater;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.view.zoom.PhotoView;
import com.mivaro.mobile.yunxin.view.zoom.PhotoViewAttacher;
import com.mivaro.mobile.yunxin.view.zoom.ViewPagerFixed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends SuningBaseActivity implements OnClickListener {
    /**
     * Intent extras: EXTRA_IMAGE_URLS carries a string ArrayList of images and EXTRA_IMAGE_INDEX
     * the page to open first. The value under INTENT_KEY_FROM is copied into mComeFrom.
     */
    public static final String INTENT_KEY_FROM = "from";
    public static final String INTENT_VALUE_FROM_OS = "os";
    public static final String INTENT_VALUE_FROM_GROUP = "group";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    /**
     * Bundle key for the current page, written in onSaveInstanceState and read back in onCreate,
     * where it overrides the intent index.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    private static final String TAG = "ImagePagerActivity";

    /**
     * Passed as the redirect argument to each PatchProxy.proxy call of the outer class; each
     * anonymous and inner class declares its own field of the same name for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewPagerFixed mPager;
    private YXMultiPermission multiPermission;
    private String mComeFrom = "";

    /**
     * Holds one inflated image_detail page per URL, in URL order, so a pager position is also an
     * index into this list; the download handler relies on that.
     */
    private ArrayList<View> mViewList = new ArrayList();
    /**
     * Set to this in onCreate, so it is null only before onCreate has run.
     */
    private SuningBaseActivity mActivity;
    /**
     * True from just before a save thread starts until mHandler handles a success or failure
     * message; both save entry points return early while it is set.
     */
    private boolean isSaving;
    /**
     * Message codes that ImageSaveRunnable sends to mHandler.
     */
    private static final int MSG_SAVE_IMAGE_SUCCESS = 2;
    private static final int MSG_SAVE_IMAGE_FAILED = 1;
    /**
     * Pixels taken off the shorter side in each QR shrink step; RESIZE_MAX_COUNT caps how many
     * shrink steps the QR loop may take.
     */
    private static final int RESIZE_BITMAP_OFFSET = 100;
    private static final int RESIZE_MAX_COUNT = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the body is skipped, and for methods with
        // a return value the proxy's result is returned instead. Most methods in this file begin
        // with this same check, each with its own number.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38979, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "_fun#onCreate");
        setContentView(R.layout.image_detail_pager);
        mActivity = this;
        // The intent index is only a default; a saved position from a recreated activity replaces
        // it below.
        int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION, pagerPosition);
        }
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // initial value.
        mComeFrom = getIntent().getStringExtra(INTENT_KEY_FROM);
        SuningLog.i(TAG, "pagerPosition = " + pagerPosition);
        // The list may be null; initImageViewList treats null as zero pages.
        ArrayList urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        mPager = ((ViewPagerFixed) findViewById(R.id.pager));
        // The pages must exist before the adapter is built. The adapter gets this same list
        // object, which onClick later indexes by pager position.
        mViewList = initImageViewList(urls);
        ImagePagerAdapter adapter = new ImagePagerAdapter(that, mViewList);
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(pagerPosition);
        ((ImageView) findViewById(R.id.image_back)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_download)).setOnClickListener(this);
    }

    /**
     * Inflates one page per URL and wires each page's PhotoView. The URL is stored as the view
     * tag, a long press opens the save popup, and a tap closes the viewer. A null or empty list
     * yields an empty page list.
     */
    private ArrayList<View> initImageViewList(ArrayList<String> urls) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{urls}, this, changeQuickRedirect, false, 38980, new Class[]{ArrayList.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList<View>) proxyResult.result;
        }
        ArrayList<View> viewList = new ArrayList<View>();
        int count = urls == null ? 0 : urls.size();
        for (int i = 0; i < count; i++) {
            // Inflating with a null parent returns the layout root unattached; the pager adapter
            // adds it later.
            final View imageView = LayoutInflater.from(that).inflate(R.layout.image_detail, null);
            final PhotoView photoView = (PhotoView) imageView.findViewById(R.id.image);
            final ProgressBar progressBar = (ProgressBar) imageView.findViewById(R.id.loading);
            // The URL kept in the tag is read back by the long-press and download handlers to name
            // and locate the file to save.
            photoView.setTag(urls.get(i));
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onLongClick(View v) {
                    PatchProxyResult longClickResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38994, new Class[]{View.class}, Boolean.TYPE);
                    if (longClickResult.isSupported) {
                        return (Boolean) longClickResult.result;
                    }
                    Boolean isLoadPic;
                    // A hidden progress bar is taken to mean the image has finished loading; while
                    // it still shows, the press is consumed and no menu opens.
                    if (progressBar.getVisibility() == View.GONE) {
                        ImageView imageView = (ImageView) v;
                        String imagePath = (String) imageView.getTag();
                        ImagePagerActivity.this.savePicPopWindow(imagePath, photoView);
                    }
                    // Returning true consumes the long press in both cases, so no further
                    // long-click handling runs.
                    isLoadPic = true;
                    return isLoadPic;
                }
            });
            // A single tap anywhere on the photo closes the whole viewer.
            photoView.setOnPhotoTapListener
                    (new PhotoViewAttacher.OnPhotoTapListener() {
                         public static ChangeQuickRedirect changeQuickRedirect;

                         @Override
                         public void onPhotoTap(View view, float x, float y) {
                             if (!PatchProxy.proxy(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 38995, new Class[]{View.class, float.class, float.class}, Void.TYPE).isSupported) {
                                 finish();
                             }
                         }
                     }

                    );

            viewList.add(imageView);

        }
        return viewList;
    }

    /**
     * Decodes a QR code from the shown image on a new thread, then on the UI thread shows or hides
     * the popup's QR entry. A click on that entry routes to the decoded text if it looks like a
     * web URL and closes the viewer.
     */
    private void identityQRCode(final ImageView imageView, final TextView tvIdentityQRCode, final PopupWindow menuWindow) {
        if (PatchProxy.proxy(new Object[]{imageView, tvIdentityQRCode, menuWindow}, this, changeQuickRedirect, false, 38981, new Class[]{ImageView.class, TextView.class, PopupWindow.class}, Void.TYPE).isSupported) {
            return;
        }
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38996, new Class[0], Void.TYPE).isSupported) {
                    Result qrResult = null;
                    int compressCount = 0;
                    Drawable shownDrawable = imageView.getDrawable();
                    // Only a BitmapDrawable is decoded. Any other drawable leaves image null, so
                    // the loop is skipped, decodeResult stays null and the QR entry is hidden.
                    Bitmap image = shownDrawable instanceof BitmapDrawable ? ((BitmapDrawable) shownDrawable).getBitmap() : null;
                    // The first pass decodes the unscaled bitmap, and each later pass shrinks it
                    // first. The loop ends on a decode, when compressQRCode returns null, or after
                    // 16 attempts (counts 0 to 15). Example: 400x300 becomes 266x200, then
                    // 133x100, and the next shrink returns null because 100 is not above the
                    // offset.
                    while (image != null && compressCount <= RESIZE_MAX_COUNT) {
                        if (compressCount > 0) {
                            image = compressQRCode(image);
                        }
                        qrResult = handleQRCode(image);
                        if (qrResult == null) {
                            compressCount++;
                        } else {
                            break;
                        }
                    }
                    final Result decodeResult = qrResult;
                    // The text view and the listener must be touched on the UI thread, so the
                    // outcome is posted there.
                    ImagePagerActivity.this.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38997, new Class[0], Void.TYPE).isSupported) {
                                if (decodeResult != null) {
                                    final String qrCodeUrl = decodeResult.getText();
                                    // A decode with empty text hides the entry. The click listener
                                    // below is still attached, but the view is gone.
                                    if (!TextUtils.isEmpty(qrCodeUrl)) {
                                        ViewUtils.setViewVisibility(tvIdentityQRCode, View.VISIBLE);
                                    } else {
                                        ViewUtils.setViewVisibility(tvIdentityQRCode, View.GONE);
                                    }
                                    tvIdentityQRCode.setOnClickListener(new OnClickListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onClick(View v) {
                                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38998, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                // Only text matching Patterns.WEB_URL is routed.
                                                // Other text shows a retry toast and leaves the
                                                // viewer open. The popup is dismissed either way.
                                                if (Patterns.WEB_URL.matcher(qrCodeUrl).matches()) {
                                                    ActivityJumpUtils.jumpPageRouter(mActivity.that, qrCodeUrl);
                                                    // Set before finish() so finish() can read that the
                                                    // viewer is closing after a QR jump.
                                                    isFinish = true;
                                                    finish();
                                                } else {
                                                    displayToast("加载失败，请重试");
                                                }
                                                if (menuWindow != null) {
                                                    menuWindow.dismiss();
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    ViewUtils.setViewVisibility(tvIdentityQRCode, View.GONE);
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Converts the bitmap's ARGB pixels into a ZXing luminance source and binarizes it with
     * HybridBinarizer. MultiFormatReader.decode then runs without hints. Any exception, including
     * the reader finding no code, becomes null, so null simply means nothing was decoded. The
     * pixel buffer needs width times height ints, for example 1,200,000 for a 1200x1000 image.
     */
    private Result handleQRCode(Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 38982, new Class[]{Bitmap.class}, Result.class);
        if (proxyResult.isSupported) {
            return (Result) proxyResult.result;
        }
        Result result;
        if (bitmap == null) {
            result = null;
        } else {
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                MultiFormatReader reader = new MultiFormatReader();
                result = reader.decode(binaryBitmap);
            } catch (Exception e) {
                result = null;
            }
        }
        return result;
    }

    /**
     * 保持宽高比，将较短边缩小100后缩放图片
     *
     * @param bitmap 原图
     * @return 压缩后图片，宽或高不大于100时为null
     */
    private Bitmap compressQRCode(Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 38983, new Class[]{Bitmap.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap compressBitmap = null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example for 400x300: resizeHeight = 200 and resizeWidth = (400/300)*200 = 266 after
        // truncation, so the ratio is kept within rounding. A 100-pixel or smaller side on either
        // axis returns null, which stops the QR loop.
        if (width > RESIZE_BITMAP_OFFSET && height > RESIZE_BITMAP_OFFSET) {
            int resizeWidth = width - RESIZE_BITMAP_OFFSET;
            int resizeHeight = height - RESIZE_BITMAP_OFFSET;
            if (width > height) {
                resizeWidth = (int) (((double) width / height) * resizeHeight);
            } else {
                resizeHeight = (int) (((double) height / width) * resizeWidth);
            }
            compressBitmap = Bitmap.createScaledBitmap(bitmap, resizeWidth, resizeHeight, true);
        }
        return compressBitmap;
    }

    /**
     * Opens the bottom popup for one image and starts QR detection for it at once. Saving then
     * waits for a click and for permission. Nothing happens while a save is already running.
     */
    private void savePicPopWindow(final String imageUrl, final ImageView photoView) {
        if (PatchProxy.proxy(new Object[]{imageUrl, photoView}, this, changeQuickRedirect, false, 38984, new Class[]{String.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#savePicPopWindow:isSaving = " + isSaving + " ,imageUrl=" + imageUrl);
        if (isSaving) {
            return;
        }
        View popupView = ((LayoutInflater) that.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_pic_menu, null);
        final PopupWindow menuWindow = initPopup(popupView);
        // The popup is shown before its views are wired, so the QR entry's visibility is set later
        // by identityQRCode's UI-thread callback.
        menuWindow.showAtLocation((View) popupView.findViewById(R.id.llPopup), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView savePicView = (TextView) popupView.findViewById(R.id.tvSavePic);
        TextView cancelView = (TextView) popupView.findViewById(R.id.tvCancel);
        final TextView forwardView = (TextView) popupView.findViewById(R.id.tvForward);
        final TextView identifyQRCodeView = (TextView) popupView.findViewById(R.id.tv_identify_QRCode);
        // The forward entry in the shared popup layout is always hidden in this screen.
        forwardView.setVisibility(View.GONE);
        identityQRCode(photoView, identifyQRCodeView, menuWindow);
        savePicView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38999, new Class[]{View.class}, Void.TYPE).isSupported) {
                    SuningLog.i(TAG, "_fun#savePicPopWindow:onClick = " + v);
                    // The permission helper is kept in a field so onRequestPermissionsResult can
                    // forward the system result to it.
                    multiPermission = YXPermissionHelperCreater.createMultiPermission(that);
                    YXPermissionHelperCreater.getInstance().startCheckPermission(that, multiPermission, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 27, new YXPermissionHelperCreater.YunXinPermissionCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onGranted() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39000, new Class[0], Void.TYPE).isSupported) {
                                String fileName = PictureUtils.getPicNameByUrl(imageUrl);
                                if (TextUtils.isEmpty(fileName) && mActivity != null || menuWindow == null) {
                                    mActivity.displayToast("图片保存失败");
                                    if (menuWindow != null) {
                                        menuWindow.dismiss();
                                    }
                                } else {
                                    // The target is the save directory plus the name derived from
                                    // the URL. An existing file there is never overwritten; the
                                    // user gets the already-exists toast instead.
                                    File savePicFile = new File(FilesUtils.savePicDirectory(), fileName);
                                    if (savePicFile.exists()) {
                                        if (mActivity != null) {
                                            mActivity.displayToast(that.getResources().getString(R.string.chat_pic_existed));
                                        }
                                        if (menuWindow != null) {
                                            menuWindow.dismiss();
                                        }
                                    } else {
                                        // Set before the thread starts, so a long press or
                                        // download click during the save returns early.
                                        isSaving = true;
                                        new Thread(new ImageSaveRunnable(that, imageUrl, FilesUtils.savePicDirectory(), fileName, photoView)).start();
                                        if (menuWindow != null) {
                                            menuWindow.dismiss();
                                        }
                                    }
                                }
                            }
                        }

                        // A refusal leaves the popup open and shows nothing.
                        @Override
                        public void onRejected(List<String> rejectedPermissions) {

                        }

                        @Override
                        public void onDialogAgreeResult(boolean result) {

                        }
                    });
                }
            }
        });
        cancelView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39001, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (menuWindow != null) {
                    menuWindow.dismiss();
                }
            }
        });
    }

    /**
     * Builds a full-width, content-high popup for the given view. Being focusable and
     * outside-touchable with a transparent ColorDrawable background lets a touch outside, or the
     * back key, dismiss it.
     */
    public PopupWindow initPopup(View parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 38985, new Class[]{View.class}, PopupWindow.class);
        if (proxyResult.isSupported) {
            return (PopupWindow) proxyResult.result;
        }
        PopupWindow popupMenu = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupMenu.setFocusable(true);
        popupMenu.setBackgroundDrawable(new ColorDrawable(0));
        popupMenu.setAnimationStyle(R.style.bottomPopupAnimation);
        popupMenu.setOutsideTouchable(true);
        return popupMenu;
    }

    /**
     * Stores the current page under STATE_POSITION for onCreate to restore. Nothing is stored if
     * the pager was never created.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 38986, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        if (mPager != null) {
            outState.putInt(STATE_POSITION, mPager.getCurrentItem());
            SuningLog.i(TAG, "_fun#onSaveInstanceState: currentItem = " + mPager.getCurrentItem());
        }
    }

    /**
     * Which base-class finish path runs depends only on YxSwitchManager's activity-animation
     * switch; the boolean overload comes from the base class.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38987, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (YxSwitchManager.getInstance().getNeedActivityAnimSwitch(that)) {
            if (isFinish) {
                super.finish(true);
            } else {
                super.finish(true);
            }
        } else {
            super.finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#onDestroy");
        super.onDestroy();
    }

    /**
     * Fixed title for this screen, returned without a PatchProxy check.
     */
    @Override
    public String getStatisticsTitle() {
        return "云信消息-图片浏览";
    }


    /**
     * Only logs the key code; all handling, including back, is left to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 38989, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        SuningLog.i(TAG, "onKeyDown keyCode----" + keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Written by drawableToBitmap, which ImageSaveRunnable calls from its worker thread; it keeps
     * the last bitmap produced across calls.
     */
    private Bitmap gifBitmap;
    /**
     * Set only by the QR link click, just before finish().
     */
    boolean isFinish = false;

    /**
     * Renders a drawable at its intrinsic size into a new bitmap, used for GIF URLs whose shown
     * drawable is not a plain bitmap. Opaque drawables get RGB_565 (2 bytes per pixel), others
     * ARGB_8888 (4 bytes). A null drawable returns the field's earlier value. Bitmap.createBitmap
     * throws for a size of zero or below, which the save thread's catch absorbs.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 38990, new Class[]{Drawable.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        if (drawable != null) {
            // 取 drawable 的长宽
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();

            // 取 drawable 的颜色格式
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565;

            // 建立对应 bitmap
            gifBitmap = Bitmap.createBitmap(w, h, config);
            if (gifBitmap != null && !gifBitmap.isRecycled()) {
                // 建立对应 bitmap 的画布
                Canvas canvas = new Canvas(gifBitmap);
                // Drawing uses the drawable's bounds, so they are set to the full bitmap size
                // first.
                drawable.setBounds(0, 0, w, h);

                // 把 drawable 内容画到画布中
                drawable.draw(canvas);
            }
        }
        return gifBitmap;
    }

    /**
     * Handles the back arrow and the download button. Download saves the image of the page
     * currently shown, after the same permission flow as the popup.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38991, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.image_back) {
            finish();
        }
        if (v.getId() == R.id.btn_download) {
            // Refused while another save runs or before the pager exists.
            if (isSaving || mPager == null) {
                return;
            }
            multiPermission = YXPermissionHelperCreater.createMultiPermission(that);
            YXPermissionHelperCreater.getInstance().startCheckPermission(that, multiPermission, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 27, new YXPermissionHelperCreater.YunXinPermissionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGranted() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39002, new Class[0], Void.TYPE).isSupported) {
                        // The page is read when permission is granted, which may be after a system
                        // dialog, so it is the page shown at that moment.
                        int currentIndex = mPager.getCurrentItem();
                        // The index is bounds-checked against mViewList, whose order matches the
                        // pager pages.
                        if (mViewList == null || mViewList.size() <= currentIndex) {
                            return;
                        }
                        View currentViewItem = mViewList.get(currentIndex);
                        if (currentViewItem == null) {
                            return;
                        }
                        ImageView photoView = currentViewItem.findViewById(R.id.image);
                        if (photoView == null) {
                            return;
                        }
                        // The tag set in initImageViewList holds the page's URL.
                        String url = (String) photoView.getTag();
                        String fileName = PictureUtils.getPicNameByUrl(url);
                        // An empty derived file name ends the save with the failure toast.
                        if (TextUtils.isEmpty(fileName) && mActivity != null) {
                            mActivity.displayToast("图片保存失败");
                            return;
                        }
                        File savePicFile = new File(FilesUtils.savePicDirectory(), fileName);
                        if (savePicFile.exists()) {
                            if (mActivity != null) {
                                mActivity.displayToast(that.getResources().getString(R.string.chat_pic_existed));
                            }
                        } else {
                            // Same hand-off as the popup path: flag first, then the worker thread.
                            isSaving = true;
                            new Thread(new ImageSaveRunnable(that, url, FilesUtils.savePicDirectory(), fileName, photoView)).start();
                        }
                    }
                }

                @Override
                public void onRejected(List<String> rejectedPermissions) {

                }

                @Override
                public void onDialogAgreeResult(boolean result) {

                }
            });
        }
    }

    /**
     * Writes one image to saveDirectory/saveName on a worker thread, then reports success or
     * failure to mHandler. It is a non-static inner class, so it reaches mHandler, TAG and
     * drawableToBitmap of the activity.
     */
    private class ImageSaveRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private String saveDirectory;
        private String imageUrl;
        private String saveName;
        private ImageView savePhotoView;

        public ImageSaveRunnable(Context context, String imageUrl, String saveDirectory, String saveName, ImageView photoView) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.saveDirectory = saveDirectory;
            this.saveName = saveName;
            this.savePhotoView = photoView;
        }

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39003, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            SuningLog.i(TAG, "_fun#ImageSaveRunnable:saveDirectory = " + saveDirectory + " ,imageUrl=" + imageUrl + ",saveName = " + saveName);
            // Any empty input is reported as a failure before any file work.
            if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(saveDirectory) || TextUtils.isEmpty(saveName)) {
                mHandler.sendEmptyMessage(MSG_SAVE_IMAGE_FAILED);
                return;
            }
            if (savePhotoView == null) {
                SuningLog.i(TAG, "_fun#ImageSaveRunnable:savePhotoView is null ");
                return;
            }
            // For example, directory "/x" and name "a.jpg" give "/x/a.jpg". This same path is used
            // for the copy, the media scan and the final existence check.
            String saveImagePath = saveDirectory + "/" + saveName;
            SuningLog.i(TAG, "_fun#ImageSaveRunnable:saveImagePath = " + saveImagePath);

            // For http or https URLs, the bitmap already shown in the view is written rather than
            // downloaded again. Any other string is treated as a local path and copied.
            if (imageUrl.startsWith("http:") || imageUrl.startsWith("https:")) {
                Bitmap saveBitmap = null;
                try {
                    // The suffix is everything after the last dot. "…/a.gif" gives "gif" and goes
                    // through drawableToBitmap, while "…/a.jpg?w=1" gives "jpg?w=1" and takes the
                    // BitmapDrawable cast. With no dot, nothing is written, and the existence
                    // check below reports failure.
                    int index = imageUrl.lastIndexOf('.');
                    if (index >= 0) {
                        String suffixName = imageUrl.substring(index + 1);
                        SuningLog.i(TAG, "_fun#ImageSaveRunnable:suffixName=" + suffixName);
                        if ("gif".equals(suffixName)) {
                            Drawable drawable = savePhotoView.getDrawable();
                            saveBitmap = drawableToBitmap(drawable);
                        } else {
                            saveBitmap = ((BitmapDrawable) savePhotoView.getDrawable()).getBitmap();
                        }
                    }
                    if (saveBitmap != null) {
                        BitmapUtils.saveBitmap(saveBitmap, saveDirectory, saveName);
                    }
                } catch (Exception e) {
                    SuningLog.e(TAG, "fun#ImageSaveRunnable :" + e);
                }
            } else {
                BitmapUtils.copyPicByPath(imageUrl, saveImagePath);
            }
            // The media scan request is sent before the outcome is known.
            context.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saveImagePath)));
            final File saveImageFile = new File(saveImagePath);
            // Success means only that a file exists at the target path after the write or copy.
            if (saveImageFile.exists()) {
                mHandler.sendEmptyMessage(MSG_SAVE_IMAGE_SUCCESS);
                return;
            }
            mHandler.sendEmptyMessage(MSG_SAVE_IMAGE_FAILED);
        }
    }

    /**
     * A Handler built with no looper argument binds to the looper of the thread constructing the
     * activity. Messages sent from the save thread are therefore handled there, where isSaving is
     * cleared and a toast is shown unless the activity is finishing.
     */
    private Handler mHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 38993, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (MSG_SAVE_IMAGE_SUCCESS == msg.what) {
                isSaving = false;
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.displayToast("图片保存在: " + FilesUtils.savePicDirectory());
                }
            } else if (MSG_SAVE_IMAGE_FAILED == msg.what) {
                isSaving = false;
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.displayToast("图片保存失败");
                }
            }
        }
    };

    /**
     * Forwards the system permission result to the helper created by the last save attempt. Before
     * any attempt the field is null and only the base class sees the result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 38992, new Class[]{int.class, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (multiPermission != null) {
            multiPermission.handleRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
