/*
 * Presents a bottom sheet of share channels built from the launching intent, and sends the chosen
 * content to the WeiXin app or to the clipboard. onCreate sets up the views, then loadIntentData
 * reads the extras, fills defaults, builds the grid through setupGridView and loadShareOptions,
 * composes the text in buildShareContent and prepares shareBitmap. Tapping a cell maps its
 * position to a channel id: 1 and 2 go through ShareUtil, and 8 copies shareText. The shareFrom
 * value picks the title, text, link or picture sent. When shareFrom is 1000, a WXEntryActivity
 * listener returns wx_share_result to the caller and closes the screen; otherwise shareTo closes
 * it right after sharing.
 */
package com.mivaro.mobile.psc.base.share.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.share.adapter.ShareAdapter;
import com.mivaro.mobile.psc.base.share.utils.ShareUtil;
import com.mivaro.mobile.psc.common.utils.ImageUtils;
import com.mivaro.mobile.psc.wxapi.WXEntryActivity;

import java.io.File;
import java.util.Arrays;

public class ShareActivity extends SuningLsyBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the content variant in shareTo; 1000 and 4354 also change how loadIntentData fills
     * defaults.
     */
    private int shareFrom;// 分享的来源
    private String title = "";// 分享的标题
    private String content;// 分享的内容
    /**
     * The initial value is replaced by the intent extra in loadIntentData, and restored there only
     * when the extra is empty and shareFrom is neither 4354 nor 1000.
     */
    private String webpageUrl = "http://sale.shop.example/CMWS/appdownload/index.html";// 分享打开路径
    private String barcodeUrl;// 条形码路径
    /**
     * Each id picks entry id - 1 of the share_texts and share_imgs resource arrays in
     * loadShareOptions.
     */
    private String shareWays;// 分享的方式，逗号分隔
    private String imgUrl;// 分享图片url
    private int localUrl;// 本地图片资源id
    private String picUrl;
    /**
     * The title, the app_chinese_douhao string and content joined together; only the clipboard
     * channel sends it.
     */
    private String shareText;
    /**
     * Content cut before its first "http", or all of it when there is none.
     */
    private String shareTextNoUrl;
    /**
     * Set by a background download when imgUrl is given, and stays null until that thread assigns
     * it; otherwise it is decoded right away from localUrl or the app icon.
     */
    private Bitmap shareBitmap = null;
    /**
     * Parallel to shareTexts and shareIcons and sorted ascending, with one entry per grid cell.
     */
    private int[] shareIds;
    private String[] shareTexts;
    private int[] shareIcons;
    private int selectedWay;
    private boolean showBarcode;

    private GridView gridView;
    private ImageView barcodeView;

    private String giftIconUrl = "";
    private boolean share2getGift = false;
    private String pendingShareData = null;
    /**
     * Non-null only when shareFrom is 1000; when present, it is registered with WXEntryActivity
     * before sharing, and it stops shareTo from finishing right away.
     */
    private WXEntryActivity.WXShareLisener wxShareListener = null;
    private boolean isShareResultReceived = false;
    private boolean isSharePending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30466, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_new);
        // The window fills the screen, and onTouchEvent closes the sheet on a release above
        // pop_layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // initViews must come first, because loadIntentData sets barcodeView's visibility and
        // attaches the grid adapter.
        initViews();
        loadIntentData();
        ShareUtil.getWXapi(this);

    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30467, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        gridView = (GridView) findViewById(R.id.share_gridview);
        findViewById(R.id.cancel_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30475, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cancel clears the listener registered with WXEntryActivity before closing.
                WXEntryActivity.setLisener(null);
                finish();
            }
        });
        barcodeView = (ImageView) findViewById(R.id.share_barcode);
    }

    private void loadIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent data = getIntent();
        // Extras missing from the intent leave the String fields null, replacing their initial
        // values (title and webpageUrl included), and leave the ints at 0.
        shareFrom = data.getIntExtra("shareFrom", 0);
        title = data.getStringExtra("title");
        content = data.getStringExtra("content");
        webpageUrl = data.getStringExtra("webpageUrl");
        barcodeUrl = data.getStringExtra("barcodeUrl");
        shareWays = data.getStringExtra("shareWays");
        imgUrl = data.getStringExtra("imgUrl");
        localUrl = data.getIntExtra("localUrl", 0);
        picUrl = data.getStringExtra("picUrl");
        showBarcode = data.getBooleanExtra("isShow",false);
        barcodeView.setVisibility(showBarcode ? View.VISIBLE : View.GONE);

        // Empty or missing content closes the sheet before anything is built, since
        // buildShareContent needs non-null content.
        if (TextUtils.isEmpty(content)) {
            finish();
            return;
        }
        // Nothing is defaulted for 4354. For 1000, a result listener is created instead of URL
        // defaults. Every other source gets the default webpage and barcode URLs when its own are
        // empty.
        if (shareFrom != 4354) {
            if (shareFrom == 1000) {
                SuningLog.d(TAG, "getIntentData from: wap");
                wxShareListener = new WXEntryActivity.WXShareLisener() {
                    @Override
                    public void onWXshareSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30476, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        SuningLog.d(TAG, "onWXshareSuccess");
                        Intent data = new Intent();
                        data.putExtra("wx_share_result", "1");
                        // Both outcomes return RESULT_OK; the caller tells success from failure by
                        // wx_share_result, "1" or "0".
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void onWXShareFailed() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30477, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        SuningLog.d(TAG, "onWXShareFailed");
                        Intent data = new Intent();
                        data.putExtra("wx_share_result", "0");
                        setResult(RESULT_OK, data);
                        finish();
                    }
                };
            } else {
                if (TextUtils.isEmpty(webpageUrl)) {
                    webpageUrl = "http://sale.shop.example/CMWS/appdownload/index.html";
                }
                if (TextUtils.isEmpty(barcodeUrl)) {
                    barcodeUrl = "http://m.shop.example";
                }
            }
        }
        // Without shareWays, the grid shows channels 1 and 2.
        if (TextUtils.isEmpty(shareWays)) {
            shareWays = "1,2";
        }

        setupGridView();
        buildShareContent();
        // 如果分享内容有图片，则下载图片
        if (!TextUtils.isEmpty(imgUrl)) {
            // 创建线程下载图片
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30478, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Assigned on this worker thread; a share tapped before the download returns
                    // sees the field's value at that moment.
                    shareBitmap = ImageUtils.returnBitmap(imgUrl, false);
                }
            }).start();

        } else {
            // With no image URL, localUrl is tried first and the app icon is the fallback, used
            // also when decoding localUrl gives null.
            if (localUrl != 0) {
                shareBitmap = BitmapFactory.decodeResource(getResources(), localUrl);
            }
            if (shareBitmap == null) {
                shareBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon);
            }
        }
    }

    private void buildShareContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Content that contains a link keeps it, and shareTextNoUrl is the text before the first
        // "http". Content without a link gets webpageUrl appended after a space; e.g. "Great deal"
        // becomes "Great deal " plus webpageUrl, while shareTextNoUrl stays "Great deal". If
        // content starts with "http", shareTextNoUrl is "".
        if (content.contains("http")) {
            shareTextNoUrl = content.substring(0, content.indexOf("http"));
        } else {
            shareTextNoUrl = content;
            content += " " + webpageUrl;
        }
        // An empty title falls back to ShareUtil.getShareTitle().
        if (TextUtils.isEmpty(title)) {
            title = ShareUtil.getShareTitle();
        }
        shareText = title + getResources().getString(R.string.app_chinese_douhao) + content;
        SuningLog.i("NormalShareContent", "title:" + title + ";" + content);
        SuningLog.i("ShareContentWithOutUrl", "title:" + title + ";" + shareTextNoUrl);
    }

    private void setupGridView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30470, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // shareTexts and shareIcons must be filled before the adapter receives them.
        loadShareOptions();
        ShareAdapter adapter = new ShareAdapter(this, shareTexts, shareIcons, share2getGift);
        if (share2getGift) {
            adapter.setShare2getGiftData(giftIconUrl);
        }
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 30479, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The position indexes the sorted shareIds, which line up with the adapter's rows
                // because loadShareOptions fills all three arrays in the same order.
                selectedWay = shareIds[position];
                shareTo(selectedWay);
            }
        });
    }

    private void shareTo(int shareType) {
        if (PatchProxy.proxy(new Object[]{new Integer(shareType)}, this, changeQuickRedirect, false, 30471, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Channel 1 calls shareToWeiXin with a last argument of "1", and channel 2 with ""; within
        // each channel, shareFrom decides the title, text and URL sent.
        switch (shareType) {
            case 1:
                if (ShareUtil.isAppInstalled(this, "com.tencent.mm")) {
                    // For 4358 any registered listener is cleared first; the share itself then
                    // takes the last branch.
                    if (shareFrom == 4358) {
                        WXEntryActivity.setLisener(null);
                    }
                    // 4356 links to the fixed default download page instead of webpageUrl.
                    if (shareFrom == 4356) {
                        ShareUtil.shareToWeiXin(this, title, shareTextNoUrl, shareBitmap, "http://sale.shop.example/CMWS/appdownload/index.html",
                                "1");
                    } 
                    else if (shareFrom == 4354) {
                        ShareUtil.shareToWeiXin(this, title, shareTextNoUrl, shareBitmap, webpageUrl,
                                "1");
                    } 
                    else if (shareFrom == 4360) {
                        // 4360 shares the image file at picUrl rather than a link card, so picUrl
                        // must be non-null here or new File throws.
                        ShareUtil.shareToFriend(this, new File(picUrl));
                    } 
                    else if (shareFrom == 1000)
                    {
                        if (wxShareListener != null) {
                            WXEntryActivity.setLisener(wxShareListener);
                        }
                        ShareUtil.shareToWeiXin(this, title, shareTextNoUrl, shareBitmap, webpageUrl,
                                "1");
                    } 
                    else{
                        ShareUtil.shareToWeiXin(this, title, shareTextNoUrl, shareBitmap, webpageUrl,
                                "1");
                    }
                    // With a listener (shareFrom 1000), the screen stays open until a callback
                    // finishes it; for every other source it closes right after the call.
                    if (wxShareListener == null) {
                        finish();
                    }
                } 
                else {
                    // Without the app installed, only a toast appears and the sheet stays open.
                    displayToast(R.string.app_share_no_weixin);
                }
                break;
            case 2:
                if (ShareUtil.isAppInstalled(this, "com.tencent.mm")) {
                    if (shareFrom == 1000) {
                        if (wxShareListener != null) {
                            WXEntryActivity.setLisener(wxShareListener);
                        }
                        ShareUtil.shareToWeiXin(this, title, shareTextNoUrl, shareBitmap, webpageUrl,
                                "");
                    } 
                    else if (shareFrom == 4356){
                        // 4356 uses shareTextNoUrl as both the title and the description.
                        ShareUtil.shareToWeiXin(this, shareTextNoUrl, shareTextNoUrl, shareBitmap,
                                "http://sale.shop.example/CMWS/appdownload/index.html", "");
                    } 
                    else if (shareFrom == 4357){
                        // 4357 and 4354 prefix the description with the title and the
                        // app_chinese_douhao string.
                        ShareUtil.shareToWeiXin(this, title, title + getResources().getString(R.string.app_chinese_douhao) +
                                        shareTextNoUrl, shareBitmap, webpageUrl, "");
                    } 
                    else if (shareFrom == 4354){
                        ShareUtil.shareToWeiXin(this, title, title + getResources().getString(R.string.app_chinese_douhao) +
                                shareTextNoUrl, shareBitmap, webpageUrl, "");
                    } 
                    else if (shareFrom == 4360){
                        ShareUtil.shareToTimeLine(this, new File(picUrl), "");
                    } 
                    else
                    {
                        ShareUtil.shareToWeiXin(this, title, shareTextNoUrl, shareBitmap, webpageUrl,
                                "");
                    }
                    if (wxShareListener == null) {
                        finish();
                    }
                } 
                else {
                    displayToast(R.string.app_share_no_weixin);
                }
                break;
            case 8:// 复制到剪切板
                // Copies shareText, which still includes the link, then closes the sheet.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("sn", shareText);
                clipboard.setPrimaryClip(clip);
                displayToast(R.string.act_shake_cloudbox_copy_toast);
                SuningLog.e("clipboard_content", shareText);
                finish();
                break;
            // Any other id does nothing, and the sheet stays open.
            default:
                break;
        }
    }

    /**
     * 加载分享渠道
     */
    private void loadShareOptions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30472, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // share_texts and share_imgs are read as parallel arrays, and channel id n uses entry n -
        // 1; e.g. shareWays "8,1" sorts to {1, 8} and takes entries 0 and 7. An id below 1, above
        // the array length or not an integer makes this method throw.
        String[] _shareTexts = getResources().getStringArray(R.array.share_texts);
        TypedArray imgs = getResources().obtainTypedArray(R.array.share_imgs);
        int[] arr = null;
        arr = new int[imgs.length()];
        for (int i = 0; i < imgs.length(); i++) {
            arr[i] = imgs.getResourceId(i, 0);
        }
        checkShareSource();
        String[] shareItems = shareWays.split(",");
        int shareNum = shareItems.length;
        shareIds = new int[shareNum];
        shareTexts = new String[shareNum];
        shareIcons = new int[shareNum];
        for (int i = 0; i < shareNum; i++) {
            shareIds[i] = Integer.parseInt(shareItems[i]);
        }
        // Sorting makes the grid show channels in ascending id order whatever order shareWays
        // lists them in.
        Arrays.sort(shareIds);// 从小到大
        for (int i = 0; i < shareNum; i++) {
            shareTexts[i] = _shareTexts[shareIds[i] - 1];
            shareIcons[i] = arr[shareIds[i] - 1];
        }
        // The TypedArray is recycled only after every resource id has been copied into arr.
        imgs.recycle();
    }

    private void checkShareSource() {
        if (shareFrom != 4354 && shareFrom == 4359) {

        }
    }

    /**
     * 覆盖父类方法
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 30473, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A release whose y lies above pop_layout's top edge closes the sheet; e.g. with the top
        // at 600, ACTION_UP at y 300 finishes and at y 700 does not. The event goes on to the
        // superclass either way.
        int height = ((LinearLayout) findViewById(R.id.pop_layout)).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                finish();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After the activity finishes, the slide-up exit animation (with no enter animation) is
        // applied to the parent activity when there is one, else to this one.
        super.finish();

        if (getParent() != null) {
            getParent().overridePendingTransition(0, R.anim.activity_slide_up_out);
        } else {
            overridePendingTransition(0, R.anim.activity_slide_up_out);
        }
    }
}
