/*
 * Keeps a local cache of home-page and splash-screen ads and turns an ad link into a launch
 * Intent. saveAdContentCache is the entry point for fresh ad data: it wipes the image directory
 * and the two preference keys, stamps each ad with a local image path, starts one background
 * DownLoadImageTask per ad, and then writes both lists to SuningSP. getValidAdContent later reads
 * a list back from SuningSP and picks one ad at random, but only among ads whose time window
 * passes and whose downloaded file already exists on disk. toAdvertDetail parses the ad's detail
 * URL, using getUrlParams and truncateUrlPage, to choose a search list, a product detail page or a
 * web view.
 */
package com.mivaro.mobile.psc.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.home.bean.MSTAdvertiseContentResp;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.util.screenshot.utils.ScreenshotUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCSearchListActivity;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.ucwv.utils.WebviewUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 开屏页广告 工具类
 */

public class AdvertisingUtil {

    /**
     * Ad images live in an "ad_image" folder under the screenshot directory; the path is fixed
     * once, when the class is first loaded.
     */
    private static final String AD_CACHE_DIR_NAME = ScreenshotUtils.getScreenshotDir(SuningApplication.getInstance()) + File.separator + "ad_image";
    /**
     * Working lists rebuilt by each saveAdContentCache call and then written to preferences; the
     * getters read preferences, not these fields.
     */
    private static List<MSTAdvertiseContentResp.DataBean.AdvertisingVO> cacheHomeAdList;
    private static List<MSTAdvertiseContentResp.DataBean.AdvertisingVO> cacheScreenAdList;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Any type value other than HOME_AD_CONTENT, not just SPLASH_AD_CONTENT, makes
     * getValidAdContent use the splash list.
     */
    public static int HOME_AD_CONTENT = 1;
    public static int SPLASH_AD_CONTENT = 2;

    /**
     * 从首页或者开屏页广告获取可用的广告内容,广告bean里面包含该广告图的本地路径
     */
    public static MSTAdvertiseContentResp.DataBean.AdvertisingVO getValidAdContent(int type) {
        // When the patch proxy reports the call as supported, its result replaces the whole body;
        // the methods below open with the same guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 32625,
                new Class[]{int.class}, MSTAdvertiseContentResp.DataBean.AdvertisingVO.class);
        if (result.isSupported) {
            return (MSTAdvertiseContentResp.DataBean.AdvertisingVO) result.result;
        }
        MSTAdvertiseContentResp.DataBean.AdvertisingVO resultAdContentVo = null;

        List<MSTAdvertiseContentResp.DataBean.AdvertisingVO> cacheAdVos;
        // For example, type 1 reads the home list, while type 2 or any other number reads the
        // splash list.
        if (type == HOME_AD_CONTENT) {
            cacheAdVos = getHomeAdList();
        } else {
            cacheAdVos = getSplashAdList();
        }
        if (GeneralUtils.isNullOrZeroSize(cacheAdVos)) {
            return null;
        }
        SuningLog.e("AdvertisingUtil", "cacheAdVos：" + cacheAdVos);
        //筛选出符合可用时间段的广告数组
        List<MSTAdvertiseContentResp.DataBean.AdvertisingVO> resultAdVos = new ArrayList<>();
        for (MSTAdvertiseContentResp.DataBean.AdvertisingVO cacheAdVo : cacheAdVos) {
            // The file check matters because the local path is assigned before the asynchronous
            // download finishes, so an ad whose image is still downloading or failed to download
            // is left out.
            if (GeneralUtils.isNotNull(cacheAdVo)
                    && TimesUtils.getValidTime(cacheAdVo.getElementDesc(), cacheAdVo.getProductSpecialFlag())
                    && GeneralUtils.isNotNullOrZeroLenght(cacheAdVo.getLocalImagePath())
                    && new File(cacheAdVo.getLocalImagePath()).isFile()) {//截取符合时间内的bean
                resultAdVos.add(cacheAdVo);
            }
        }
        SuningLog.e("AdvertisingUtil", "resultAdVos：" + resultAdVos);
        //从可用的广告数组随机选取一个
        if (GeneralUtils.isNotNullOrZeroSize(resultAdVos)) {

            Random random = new Random();
            // nextInt(size) gives a uniform index from 0 to size-1, so with three usable ads each
            // has a one-in-three chance.
            int randomResult = random.nextInt(resultAdVos.size());
            if (randomResult < resultAdVos.size()) {
                resultAdContentVo = resultAdVos.get(randomResult);
            }
            SuningLog.e("AdvertisingUtil", "resultAdContentVo：" + resultAdContentVo);
        }
        return resultAdContentVo;
    }

    /**
     * Runs on the DownLoadImageTask background thread and writes the bitmap as a JPEG at quality
     * 100, whatever format the source image had.
     */
    public static void saveBitmap(String bitName, Bitmap mBitmap, MSTAdvertiseContentResp.DataBean.AdvertisingVO cacheAdVo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitName, mBitmap, cacheAdVo}, null, changeQuickRedirect, true, 32626,
                new Class[]{String.class, Bitmap.class, MSTAdvertiseContentResp.DataBean.AdvertisingVO.class}, void.class);
        if (result.isSupported) {
            return;
        }

        // A bitName such as "/b.jpg" still resolves inside the ad directory, which matches the
        // localImagePath built in saveAdContentCache.
        File dir = new File(AD_CACHE_DIR_NAME);
        File file = new File(AD_CACHE_DIR_NAME, bitName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Any existing file of the same name is removed first, so a re-download replaces the old
        // image instead of adding to it.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e)

        {
            e.printStackTrace();
        } finally

        {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //组装首页和开屏广告集合,打入缓存，存入SP待取
    private static void saveAdSpContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32627, new Class[0], void.class);
        if (result.isSupported) {
            return;
        }

        setHomeAdList(cacheHomeAdList);
        setSplashAdList(cacheScreenAdList);
    }

    /**
     * A null response still clears all cached files and preferences and then returns with both
     * working lists empty, so no ads remain afterwards.
     */
    public static void saveAdContentCache(MSTAdvertiseContentResp.DataBean adListRespResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adListRespResult}, null, changeQuickRedirect, true, 32628,
                new Class[]{MSTAdvertiseContentResp.DataBean.class}, void.class);
        if (result.isSupported) {
            return;
        }

        SuningLog.d("AdvertisingUtil", "saveAdContentCache:" + (adListRespResult));
        // Clearing first deletes the old images and keys so that images from an earlier ad set are
        // not reused.
        clearCacheAd();
        cacheHomeAdList = new ArrayList<>();
        cacheScreenAdList = new ArrayList<>();
        if (GeneralUtils.isNull(adListRespResult)) {
            return;
        }
        List<MSTAdvertiseContentResp.DataBean.AdvertisingVO> homeList = adListRespResult.getHomeAdvertising();
        List<MSTAdvertiseContentResp.DataBean.AdvertisingVO> screenList = adListRespResult.getScreenAdvertising();
        if (GeneralUtils.isNotNullOrZeroSize(homeList)) {//首页广告
            for (MSTAdvertiseContentResp.DataBean.AdvertisingVO cacheAdVo : homeList) {
                if (!(GeneralUtils.isNotNull(cacheAdVo) && GeneralUtils.isNotNullOrZeroLenght(cacheAdVo.getPicUrl()))) {
                    continue;
                }
                String picFileName = "";
                if (cacheAdVo.getPicUrl().contains("/")) {
                    picFileName = cacheAdVo.getPicUrl().substring(cacheAdVo.getPicUrl().lastIndexOf("/", cacheAdVo.getPicUrl().length()));
                }
                cacheAdVo.setPicFileName(picFileName);
                cacheAdVo.setLocalImagePath(AD_CACHE_DIR_NAME + picFileName);
                DownLoadImageTask downLoadImageTask = new DownLoadImageTask(cacheAdVo);
                // The download runs asynchronously, so the ad is added to the list and saved
                // before its image exists on disk.
                downLoadImageTask.execute(cacheAdVo.getPicUrl(), picFileName);
                cacheHomeAdList.add(cacheAdVo);
            }
        }
        if (GeneralUtils.isNotNullOrZeroSize(screenList)) {//闪频页广告
            for (MSTAdvertiseContentResp.DataBean.AdvertisingVO cacheAdVo : screenList) {
                // As in the home list, an entry with an empty picUrl is skipped here.
                if (!(GeneralUtils.isNotNull(cacheAdVo) && GeneralUtils.isNotNullOrZeroLenght(cacheAdVo.getPicUrl()))) {
                    continue;
                }
                String picFileName = "";
                if (cacheAdVo.getPicUrl().contains("/")) {
                    picFileName = cacheAdVo.getPicUrl().substring(cacheAdVo.getPicUrl().lastIndexOf("/", cacheAdVo.getPicUrl().length()));
                }
                cacheAdVo.setPicFileName(picFileName);
                cacheAdVo.setLocalImagePath(AD_CACHE_DIR_NAME + picFileName);

                DownLoadImageTask downLoadImageTask = new DownLoadImageTask(cacheAdVo);
                downLoadImageTask.execute(cacheAdVo.getPicUrl(), picFileName);
                cacheScreenAdList.add(cacheAdVo);
            }
        }
//组装首页和开屏广告集合
        saveAdSpContent();
    }

    /**
     * Deletes every cached image and nulls both preference keys that setHomeAdList and
     * setSplashAdList write.
     */
    private static void clearCacheAd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32629, new Class[0], void.class);
        if (result.isSupported) {
            return;
        }

        FilesUtils.deleteCacheFiles(AD_CACHE_DIR_NAME);
        SuningSP.getInstance().putPreferencesVal("home_page_ad_content_new", (String) null);
        SuningSP.getInstance().putPreferencesVal("splash_page_ad_content_new", (String) null);
    }

    /**
     * Expects two arguments to execute: the image URL first and the target file name second.
     */
    static class DownLoadImageTask extends AsyncTask<String, Integer, Void> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private int tag;
        private MSTAdvertiseContentResp.DataBean.AdvertisingVO cacheVo;

        public DownLoadImageTask(MSTAdvertiseContentResp.DataBean.AdvertisingVO cacheVo) {
            this.cacheVo = cacheVo;
        }

        @Override
        public Void doInBackground(String... strings) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{strings}, this, changeQuickRedirect, false, 32640,
                    new Class[]{String[].class}, Void.class);
            if (result.isSupported) {
                return (Void) result.result;
            }

            // On any network or decode failure the bitmap is null and nothing is written, so the
            // ad keeps a path to a file that never appears.
            Bitmap bitmap = getImageInputStream(strings[0]);
            if (GeneralUtils.isNull(bitmap)) {
                return null;
            }
            SuningLog.e("AdvertisingUtil-doInBackground", "bitmap:" + bitmap);
            saveBitmap(strings[1], bitmap, cacheVo);
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 32641,
                    new Class[]{Void.class}, void.class);
            if (result.isSupported) {
                return;
            }

            super.onPostExecute(unused);
        }
    }


    /**
     * 根据路径获取图片，输入流的方式
     * bitmap
     */
    public static Bitmap getImageInputStream(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 32630,
                new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        HttpURLConnection conn = null;
        Bitmap bitmap = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns null if the URL is malformed, the connection fails or the stream does not decode
        // as an image.
        return bitmap;
    }

    /**
     * Reads a bitmap from a local file path; it returns null when the file is missing or decoding
     * runs out of memory, and closes the stream in all cases.
     */
    public static Bitmap getLocalBitmap(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 32631,
                new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 根据地址，跳转到相应的位置
     */

    public static Intent toAdvertDetail(Context context, String detailUrl) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, detailUrl}, null, changeQuickRedirect, true, 32632,
                new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }

        Intent intent = new Intent();
        if (GeneralUtils.isNullOrZeroLenght(detailUrl)) {
            return intent;
        }

        if (detailUrl.contains("snstoreTypeCode")) {
            Map<String, String> dataMap = getUrlParams(detailUrl);
            if (GeneralUtils.isNull(dataMap)) {
                return intent;
            }
            // The type codes are matched by substring on the raw URL, and the checks are tried in
            // the order 1004, 1002, 8312, 8313.
            if (detailUrl.contains("snstoreTypeCode=1004")) {
                intent.setClass(context, PSCSearchListActivity.class);
                intent.putExtra("searchType", EmSearchType.TYPE_SEARCH.name());
                intent.putExtra("zsSearchType", EmZsSearchType.TYPE_SEARCH.name());
                if (GeneralUtils.isNotNullOrZeroLenght(dataMap.get("addId"))) {
                    // The same addId value fills the product code and both keyword extras of the
                    // search list.
                    intent.putExtra("productCode", String.valueOf(dataMap.get("addId")));
                    intent.putExtra("keyWord", String.valueOf(dataMap.get("addId")));
                    intent.putExtra("zskeyWord", String.valueOf(dataMap.get("addId")));
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK so that the
                // Intent can be started from it.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            } else if (detailUrl.contains("snstoreTypeCode=1002")) {

                // String.valueOf on a missing key gives the text "null", which passes the
                // emptiness check and then fails at array[1] below.
                String addId = String.valueOf(dataMap.get("addId"));
                if (!GeneralUtils.isNullOrZeroLenght(addId)) {
                    // For example, "12345_0070" gives commodity code "12345" and distributor
                    // "0070"; a value without "_" throws at array[1], and the exception is caught
                    // and logged, leaving the Intent without a target.
                    String[] array = addId.split("_");
                    try {
                        String code = array[0];
                        String distributor = array[1];
                        intent.setClass(context, CmmdtyDetailActivity.class);
                        intent.putExtra("distributorCode", distributor);
                        intent.putExtra("cmmdtyCode", code);
                        intent.putExtra("searchText", "");
                    } catch (Exception e) {
                        SuningLog.e("SuningIntent_toCommodityDetail", "广告四级页B2c商品内容异常--" + addId);
                    }
                }
            } else if (detailUrl.contains("snstoreTypeCode=8312")) {

                intent = GSCommonUtil.startNewWebView(context, detailUrl);
            } else if (detailUrl.contains("snstoreTypeCode=8313")) {
                //旗舰店四级页
                intent = GSCommonUtil.advertStartNewWebViewJustHaveStoreCode(context, detailUrl);
            }
        } else {

            // Any URL without a store type code opens in the in-app web view.
            intent.setClass(context, WebViewActivity.class);
            //对重定义标题背景链接处理
            if (detailUrl.contains("@@@navi")) {
                intent.putExtra("isShowTitle", false);
                detailUrl = detailUrl.substring(0, detailUrl.indexOf("@@@navi"));
            } else {
                intent.putExtra("isShowTitle", true);
            }
            intent.putExtra("background", detailUrl);
            // On this branch the context must be a SuningLsyBaseActivity, or the cast throws
            // ClassCastException out of this method.
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) context).getPagerStatistics()));
        }
        return intent;
    }

    public static void setHomeAdList(List<MSTAdvertiseContentResp.DataBean.AdvertisingVO> homeAdList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{homeAdList}, null, changeQuickRedirect, true, 32633,
                new Class[]{List.class}, void.class);
        if (result.isSupported) {
            return;
        }

        SuningLog.d("AdvertisingUtil", "setHomeAdList(AdvertisingUtil.java:424)" + homeAdList);
        // The same key is read by getHomeAdList and nulled by clearCacheAd.
        SuningSP.getInstance().putPreferencesObj("home_page_ad_content_new", homeAdList);
    }

    public static List<MSTAdvertiseContentResp.DataBean.AdvertisingVO> getHomeAdList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32634, new Class[0], List.class);
        if (result.isSupported) {
            return (List<MSTAdvertiseContentResp.DataBean.AdvertisingVO>) result.result;
        }

        // The cast is unchecked, and the value is null after clearCacheAd until setHomeAdList runs
        // again.
        List<MSTAdvertiseContentResp.DataBean.AdvertisingVO> range = (List<MSTAdvertiseContentResp.DataBean.AdvertisingVO>) SuningSP.getInstance().getPreferencesObj("home_page_ad_content_new");
        SuningLog.d("AdvertisingUtil", "getCacheAdContentList(homeList:)" + range);
        return range;
    }

    public static void setSplashAdList(List<MSTAdvertiseContentResp.DataBean.AdvertisingVO> splashAdList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{splashAdList}, null, changeQuickRedirect, true, 32635,
                new Class[]{List.class}, void.class);
        if (result.isSupported) {
            return;
        }

        SuningLog.d("AdvertisingUtil", "setSplashAdList(AdvertisingUtil.java:449)" + splashAdList);
        // The same key is read by getSplashAdList and nulled by clearCacheAd.
        SuningSP.getInstance().putPreferencesObj("splash_page_ad_content_new", splashAdList);
    }

    public static List<MSTAdvertiseContentResp.DataBean.AdvertisingVO> getSplashAdList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32636, new Class[0], List.class);
        if (result.isSupported) {
            return (List<MSTAdvertiseContentResp.DataBean.AdvertisingVO>) result.result;
        }

        List<MSTAdvertiseContentResp.DataBean.AdvertisingVO> range = (List<MSTAdvertiseContentResp.DataBean.AdvertisingVO>) SuningSP.getInstance().getPreferencesObj("splash_page_ad_content_new");
        SuningLog.d("AdvertisingUtil", "getCacheAdContentList(screenList:)" + range);
        return range;
    }

    /***
     * 解析url信息获取参数
     */
    private static Map<String, String> getUrlParams(String detailUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detailUrl}, null, changeQuickRedirect, true, 32637,
                new Class[]{String.class}, Map.class);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }

        Map<String, String> result2 = new HashMap<>();
        String urlString = truncateUrlPage(detailUrl);
        if (urlString != null) {
            String[] datastrings = urlString.split("[&]");
            for (String resulelStrign : datastrings) {
                String[] result3 = resulelStrign.split("[=]");
                // A trailing "=" yields one element because split drops trailing empty strings, so
                // "z=" takes the else branch with an empty value.
                if (result3.length > 1) {
                    result2.put(result3[0], result3[1]);
                } else if (!result3[0].isEmpty()) {
                    result2.put(result3[0], "");
                }
            }
        }
        return result2;
    }

    /***
     *
     *截取“？”以后的信息
     */
    private static String truncateUrlPage(String strURL) {
        String strAllParam = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strURL}, null, changeQuickRedirect, true, 32638,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String[] arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;
    }

    /**
     * Overwrites the last element of the caller's array with the formatted advertising_cms_name
     * string and returns that same array; for an empty array the index -1 throws, the exception is
     * swallowed and the array comes back unchanged.
     */
    public static String[] getResolvedArray(Context context, String content, String[] snStoreTypes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, content, snStoreTypes}, null, changeQuickRedirect, true, 32639,
                new Class[]{Context.class, String.class, String[].class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }

        try {
            snStoreTypes[snStoreTypes.length - 1] = context.getString(R.string.advertising_cms_name, content);
        } catch (Exception e) {
        }
        return snStoreTypes;
    }

}
