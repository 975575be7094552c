/*
 * Builds and shows the detail page's bottom dialogs: a rules list, a bundle list, rebate rules,
 * parameter HTML and a titled web page. Each method inflates a layout, wires a close control to
 * dismiss, and fills a list adapter or a WebView. It then sizes the window to the full screen
 * width and half the screen height, or three quarters for parameters, pinned to the bottom with a
 * slide animation. The sizes come from getScreenWidth and getScreenHeight, which cast the Context
 * to Activity, so callers must pass an Activity. Every dialog can be closed with back or a touch
 * outside.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.log;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.http.SslError;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.ActivityVO;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.statistics.WebviewStatisticsUtils;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.BundleListAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.MSTRulesAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.RebateAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SubCmmdtyInfoVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.TagInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.LinearListView;

import java.util.List;

/**
 * 详情页面dialog弹窗操作类
 */

public class DetailDialogs {


    /**
     * 展示优惠规则dialog
     */
    public static void showRulesDialog(final Context context, List<TagInfo.TagItem> mRulesList) {

        // The dialog is final so the anonymous close listener below can dismiss it.
        final Dialog dialog = new Dialog(context, R.style.cydl_MyDialogStyleBottom);
        View view = LayoutInflater.from(context).inflate(R.layout.cydl_dialog_show_rules, null);
        ListView mListRules = view.findViewById(R.id.lv_rules_list);
        TextView tvClose = view.findViewById(R.id.tv_rules_close);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The adapter renders mRulesList as given; the dialog itself does no filtering or sorting.
        MSTRulesAdapter adapter = new MSTRulesAdapter(context, mRulesList);
        mListRules.setAdapter(adapter);
        dialog.setCancelable(true);//是否可以取消
        dialog.setCanceledOnTouchOutside(true);//外部是否可以关闭
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // The attributes are edited in place and only take effect when written back by
        // setAttributes. For example, a 1080x2160 display gives a 1080x1080 window, and an odd
        // height such as 2161 truncates to 1080.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getScreenWidth(context);
        lp.height = getScreenHeight(context) / 2;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.cydl_AnimBottom);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    public static void showBundlesDialog(final Context context, final List<SubCmmdtyInfoVO> mBundlesInfoList, ImageLoader imageLoader) {

        // Uses the same bottom style and sizing as the rules dialog; only the content and the item
        // clicks differ.
        final Dialog dialog = new Dialog(context, R.style.cydl_MyDialogStyleBottom);
        View view = LayoutInflater.from(context).inflate(R.layout.cydl_dialog_show_bundles, null);
        ListView mListBundles = view.findViewById(R.id.lv_bundle_list);
        TextView mClose = view.findViewById(R.id.tv_bundle_close);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The caller's ImageLoader is passed straight into the adapter.
        BundleListAdapter adapter = new BundleListAdapter(context, mBundlesInfoList, imageLoader);
        mListBundles.setAdapter(adapter);

        mListBundles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mBundlesInfoList directly, so the adapter must show items in
                // list order. A null item, or one missing either code, is ignored and the dialog
                // stays open.
                if (EmptyUtils.isNotNull(mBundlesInfoList.get(position))) {
                    SubCmmdtyInfoVO cmmdty = mBundlesInfoList.get(position);

                    if (EmptyUtils.isNotBlank(cmmdty.getSubCmmdtyDistributeCode()) && EmptyUtils.isNotBlank(cmmdty.getSubCmmdtyCode())) {
                        SuningIntent suningIntent = new SuningIntent(context);
                        // Opens the chosen sub-item's detail page from its distribute code and
                        // item code, then closes this dialog.
                        suningIntent.toCommodityDetail(cmmdty.getSubCmmdtyDistributeCode(), cmmdty.getSubCmmdtyCode());
                        dialog.dismiss();
                    }
                }
            }
        });

        dialog.setCancelable(true);//是否可以取消
        dialog.setCanceledOnTouchOutside(true);//外部是否可以关闭
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getScreenWidth(context);
        lp.height = getScreenHeight(context) / 2;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.cydl_AnimBottom);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    /**
     * 展示返利规则界面
     */
    public static void showRebateDialog(final Context context, List<ActivityVO> dataList) {
        final Dialog dialog = new Dialog(context, R.style.cydl_MyDialogStyleBottom);
        View view = LayoutInflater.from(context).inflate(R.layout.cydl_dialog_show_rebate, null);
        // The close control shares its id name with the rules dialog but lives in the rebate
        // layout.
        TextView tvClose = view.findViewById(R.id.tv_rules_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        WebView mTvPromtInfoContent = view.findViewById(R.id.tv_promt_info_content);
        // Default rules page, kept whenever the list does not hold exactly one entry.
        String activityUrl = "file:///android_asset/promotion_rules1.html";

        // Only a single-entry list can switch pages. Activity type "4" picks rules2, "5" picks
        // rules3, and any other type keeps rules1. An empty list or one with several entries shows
        // rules1, and get(0) is never reached for an empty list.
        if (dataList.size() == 1) {
            if ("4".equals(dataList.get(0).getActivityType())) {
                activityUrl = "file:///android_asset/promotion_rules2.html";
            } else if ("5".equals(dataList.get(0).getActivityType())) {
                activityUrl = "file:///android_asset/promotion_rules3.html";
            } else {
                activityUrl = "file:///android_asset/promotion_rules1.html";
            }
        }
        //设置优惠规则
        WebviewStatisticsUtils.loadUrl(mTvPromtInfoContent, activityUrl);
        //显示可用列表
        LinearListView mLlItemList = view.findViewById(R.id.ll_item_list);
        // The same dataList feeds the list of available items under the rules page.
        RebateAdapter adapter = new RebateAdapter(context, dataList);
        mLlItemList.setAdapter(adapter);

        dialog.setCancelable(true);//是否可以取消
        dialog.setCanceledOnTouchOutside(true);//外部是否可以关闭
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getScreenWidth(context);
        lp.height = getScreenHeight(context) / 2;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.cydl_AnimBottom);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        // Reads the metrics of the Activity's default display. A Context that is not an Activity
        // fails the cast with ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 展示参数弹窗
     */
    public static void showParamsDialog(final Context context, String mFuncDescHtml) {
        final Dialog dialog = new Dialog(context, R.style.cydl_MyDialogStyleBottom);
        // Unlike the other dialogs, this one shows caller-supplied HTML and closes from an image
        // rather than a text control.
        View view = LayoutInflater.from(context).inflate(R.layout.cydl_dialog_show_4_page_params, null);
        WebView wvFunc = view.findViewById(R.id.wv_params);

        WebSettings setting = wvFunc.getSettings();
        setting.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        setting.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
        // JavaScript is enabled so scripts inside the supplied HTML can run; saving passwords is
        // switched off.
        setting.setJavaScriptEnabled(true);
        setting.setSavePassword(false);

        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);  // 关闭webview中缓存
        wvFunc.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
                ToastUtils.showToast(context, context.getString(R.string.cydl_system_error));
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView follow every link itself instead of handing it
                // to another app.
                return false;
            }

        });
        setting.setSupportZoom(true);    //支持缩放
        setting.setBuiltInZoomControls(true); //保留缩放按钮
        setting.setDisplayZoomControls(false);//不显示缩放按钮
        // The HTML comes from a string with a null base URL, encoded as UTF-8 text/html.
        wvFunc.loadDataWithBaseURL(null, mFuncDescHtml, "text/html", "UTF-8", null);
        ImageView mivCancelChoose = view.findViewById(R.id.iv_cancel_choose);
        mivCancelChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);//是否可以取消
        dialog.setCanceledOnTouchOutside(true);//外部是否可以关闭
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getScreenWidth(context);
        // Multiplying before dividing keeps the integer result exact: a 2160 px screen gives
        // 2160*3/4 = 1620 px.
        lp.height = getScreenHeight(context) * 3 / 4;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.cydl_AnimBottom);
        dialogWindow.setAttributes(lp);//将属性设置给窗体
        dialog.show();
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        // Same lookup as getScreenWidth, and the same Activity requirement, but it returns
        // heightPixels.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 显示webDialog
     */
    public static void showWebDialog(final Context context, String title, String url) {
        final Dialog dialog = new Dialog(context, R.style.cydl_MyDialogStyleBottom);
        View rootView = LayoutInflater.from(context).inflate(R.layout.cydl_dialog_common_webview, null);
        TextView tvClose = rootView.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        WebView webView = rootView.findViewById(R.id.webview);
        // The URL is loaded through WebviewStatisticsUtils.loadUrl, as in the rebate dialog.
        WebviewStatisticsUtils.loadUrl(webView, url);
        dialog.setCancelable(true);//是否可以取消
        dialog.setCanceledOnTouchOutside(true);//外部是否可以关闭
        dialog.setContentView(rootView);
        Window dialogWindow = dialog.getWindow();
        // Only this dialog checks for a missing window. Without one, it is shown without any size,
        // gravity or animation changes.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = getScreenWidth(context);
            lp.height = getScreenHeight(context) / 2;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.cydl_AnimBottom);
            dialogWindow.setAttributes(lp);
        }
        dialog.show();

    }
}
