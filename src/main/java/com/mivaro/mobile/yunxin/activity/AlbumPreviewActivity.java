/*
 * Shows a swipeable full-screen preview of the images whose paths arrive in the launching intent.
 * The user can tick or untick each image, toggle an original-quality flag, and then confirm or go
 * back. Selection lives in the shared Bimp.tempSelectBitmap list, which the pager position indexes
 * directly, so the preview list must line up with that list item for item. The count field tracks
 * how many items are ticked and sets the confirm button label. Both confirm and back remove
 * unticked items from the shared list before returning a result to AlbumActivity that says whether
 * the user confirmed or only left.
 */
package com.mivaro.mobile.yunxin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.AlbumPreviewAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.Bimp;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.ImageItem;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.view.zoom.PhotoView;
import com.mivaro.mobile.yunxin.view.zoom.PhotoViewAttacher;
import com.mivaro.mobile.yunxin.view.zoom.ViewPagerFixed;

import java.util.ArrayList;
import java.util.Iterator;

public class AlbumPreviewActivity extends SuningBaseActivity implements View.OnClickListener {
    public static final String EXTRA_PREVIEW_URLS = "preview_urls";
    public static final String EXTRA_PREVIEW_ISORIGINAL = "preview_isoriginal";
    public static final String PREVIEWSEND = "previewsend";
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mPreviewBack;
    private RelativeLayout mPreviewTop;
    private RelativeLayout mPreviewBottom;
    private LinearLayout mPreviewOriginalLL;
    private Button mPreviewSend;
    private Button mPreviewSelected;
    private Button mPreviewOriginal;
    /**
     * Starts false, so the first tap on a photo hides the bars; each tap then flips it.
     */
    private boolean isVisible = false;
    /**
     * Pager position of the page on screen; the page listener and the select button both use it as
     * the index into Bimp.tempSelectBitmap.
     */
    private int mCurrentPosition = 0;
    /**
     * Number of ticked items. It starts at the number of previewed images, so every previewed
     * image counts as ticked on entry.
     */
    private int count = 0;
    private boolean mOriginalIsSelected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the PatchProxy guard reports the call as supported, the method body is skipped;
        // every method here starts with the same guard.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38915, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_preview_pager);
        ViewPagerFixed pager = (ViewPagerFixed) this.findViewById(R.id.album_preview_pager);
        mPreviewTop = (RelativeLayout) this.findViewById(R.id.rl_preview_top);
        mPreviewBack = this.findViewById(R.id.preview_image_back);
        mPreviewSelected = (Button) this.findViewById(R.id.btn_preview_selected);
        mPreviewBottom = (RelativeLayout) this.findViewById(R.id.rl_preview_bottom);
        mPreviewOriginalLL = (LinearLayout) this.findViewById(R.id.ll_preview_original);
        mPreviewOriginal = (Button) this.findViewById(R.id.btn_preview_original);
        mPreviewSend = (Button) this.findViewById(R.id.btn_preview_send);

        mPreviewBack.setOnClickListener(this);
        // The tick icon starts as selected because page 0 gets no page-selected callback: the
        // listener is only attached after setCurrentItem(0).
        mPreviewSelected.setBackgroundResource(R.drawable.album_photo_selected);
        mPreviewSelected.setOnClickListener(this);
        mPreviewOriginalLL.setOnClickListener(this);
        mPreviewSend.setOnClickListener(this);

        ArrayList<String> previewUrls = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_URLS);
        // This extra only sets the icon; Bimp's own original flag is not written until the user
        // taps the toggle.
        mOriginalIsSelected = getIntent().getBooleanExtra(EXTRA_PREVIEW_ISORIGINAL, false);
        if (mOriginalIsSelected) {
            mPreviewOriginal.setBackgroundResource(R.drawable.photo_selected);
        }
        ArrayList<View> imageList = initImageViewList(previewUrls);
        // With a null or empty URL list, count is 0 and the confirm button starts disabled.
        count = imageList.size();
        isSendBtn(count);
        pager.setAdapter(new AlbumPreviewAdapter(that, imageList));
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int position) {

            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 38921, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                mCurrentPosition = position;
                // get throws IndexOutOfBoundsException if the pager has more pages than the shared
                // list has items.
                boolean isSelected = Bimp.tempSelectBitmap.get(mCurrentPosition).isSelected();
                if (isSelected) {
                    mPreviewSelected.setBackgroundResource(R.drawable.album_photo_selected);
                } else {
                    mPreviewSelected.setBackgroundResource(R.drawable.btn_pic_normal);
                }
                Log.d("AlbumPreviewActivity", "_fun#onPageSelected:position = " + position + "isSelected=" + isSelected);
            }
        });
    }

    /**
     * Example: count 3 gives the label with "(3)" appended, enabled, with white text; count 0 or
     * below gives the bare label, disabled, in dark grey.
     */
    public void isSendBtn(int count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 38916, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (count > 0) {
            mPreviewSend.setText("确定(" + count + ")");
            mPreviewSend.setEnabled(true);
            mPreviewSend.setTextColor(Color.WHITE);
        } else {
            mPreviewSend.setText("确定");
            mPreviewSend.setEnabled(false);
            mPreviewSend.setTextColor(0xFF222222);
        }
    }

    private ArrayList<View> initImageViewList(ArrayList<String> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 38917, new Class[]{ArrayList.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList<View>) proxyResult.result;
        }
        ArrayList<View> imageList = new ArrayList<View>();
        // A missing extra yields an empty page list rather than an error.
        int len = list == null ? 0 : list.size();
        for (int i = 0; i < len; i++) {
            // Each page gets its own inflated layout with no parent, so the adapter decides where
            // it is attached.
            View imageView = LayoutInflater.from(that).inflate(R.layout.image_detail, null);
            PhotoView photoView = (PhotoView) imageView.findViewById(R.id.image);
            // The image path is stored as the view's tag; the page keeps it nowhere else.
            photoView.setTag(list.get(i));
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                public void onPhotoTap(View view, float x, float y) {
                    if (PatchProxy.proxy(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 38922, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // isVisible true means the bars are hidden right now, so this branch shows
                    // them again.
                    if (isVisible) {
                        ViewUtils.setViewVisibility(mPreviewTop, View.VISIBLE);
                        ViewUtils.setViewVisibility(mPreviewBottom, View.VISIBLE);
                    } else {
                        ViewUtils.setViewVisibility(mPreviewTop, View.GONE);
                        ViewUtils.setViewVisibility(mPreviewBottom, View.GONE);
                    }
                    isVisible = !isVisible;
                }
            });
            imageList.add(imageView);
        }
        return imageList;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38918, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.preview_image_back) {
            this.onBackPressed();
        } else if (view.getId() == R.id.btn_preview_selected) {
            // tempSelectedPhoto later reads this flag in the shared list. count moves in step so
            // the label matches.
            boolean selected = Bimp.tempSelectBitmap.get(mCurrentPosition).isSelected();
            Bimp.tempSelectBitmap.get(mCurrentPosition).setSelected(!selected);
            if (!selected) {
                mPreviewSelected.setBackgroundResource(R.drawable.album_photo_selected);
                count++;
            } else {
                mPreviewSelected.setBackgroundResource(R.drawable.btn_pic_normal);
                count--;
            }
            isSendBtn(count);
        } else if (view.getId() == R.id.ll_preview_original) {
            mOriginalIsSelected = !mOriginalIsSelected;
            // Written to Bimp at once, so the value holds even when leaving through confirm, whose
            // result carries no original flag.
            Bimp.setIsSendOribinal(mOriginalIsSelected);
            if (mOriginalIsSelected) {
                mPreviewOriginal.setBackgroundResource(R.drawable.photo_selected);
            } else {
                mPreviewOriginal.setBackgroundResource(R.drawable.photo_normal);
            }

        } else if (view.getId() == R.id.btn_preview_send) {
            // Unticked items are removed first so AlbumActivity sees only the final selection.
            tempSelectedPhoto();
            DLIntent dlIntent = new DLIntent();
            dlIntent.setPluginPackage("com.mivaro.mobile.yunxin");
            dlIntent.setPluginClass("com.mivaro.mobile.yunxin.activity.AlbumActivity");
            // PREVIEWSEND true marks the result as a confirm; the back path carries the original
            // flag instead.
            dlIntent.putExtra(PREVIEWSEND, true);
            setPluginResult(RESULT_OK, dlIntent);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38919, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back also commits the selection: unticked items are dropped just as on confirm.
        tempSelectedPhoto();
        DLIntent dlIntent = new DLIntent();
        dlIntent.setPluginPackage("com.mivaro.mobile.yunxin");
        dlIntent.setPluginClass("com.mivaro.mobile.yunxin.activity.AlbumActivity");
        dlIntent.putExtra(EXTRA_PREVIEW_ISORIGINAL, mOriginalIsSelected);
        setPluginResult(RESULT_OK, dlIntent);
        this.finish();
    }

    public void tempSelectedPhoto() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38920, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removal goes through the iterator so the list can shrink during the loop without a
        // ConcurrentModificationException. Example: [A ticked, B unticked, C ticked] becomes [A,
        // C], after which list positions no longer match the preview pages.
        for (Iterator<ImageItem> it = Bimp.tempSelectBitmap.iterator(); it.hasNext(); ) {
            ImageItem item = it.next();
            if (!item.isSelected()) {
                it.remove();
            }
        }
    }

}
