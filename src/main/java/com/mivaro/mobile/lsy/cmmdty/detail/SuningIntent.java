/*
 * Builds explicit intents for the detail module's screens and launches them from a stored context:
 * video player, web views, commodity detail, standard, evaluation, full-screen parameter, book and
 * rebate pages. Most methods first ask PatchProxy whether the call is handled elsewhere and return
 * early if so. They then fill extras under fixed keys and pass the intent to one of two private
 * launchers. startActivity works from any context, while startActivityForResult acts only for an
 * Activity. Both can finish the calling Activity afterwards, depending on the constructor flag.
 */
package com.mivaro.mobile.lsy.cmmdty.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.components.media.view.VideoInfo;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ActivityVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BookActivityParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.StandardParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.VisibleParamBean;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateGeneralInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.activity.RebateGoodsListActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailBookActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.EvaDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.FullImageParamActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.GoodsDetailStandardActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.SuningVideoActivity;
import com.mivaro.mobile.ucwv.ui.WebViewActivity;
import com.mivaro.mobile.ucwv.utils.WebviewUtils;

import java.util.ArrayList;

/**
 * 内部跳转跳板
 */
public class SuningIntent {
    /**
     * Passed to every PatchProxy.proxy call in the class, and each call also gives its own
     * distinct method id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both to resolve target classes and to launch them. Its runtime type decides the task
     * flag, whether results are possible, and whether a webview_source extra is added.
     */
    private Context mContext;
    /**
     * When true, the launchers finish the current Activity right after the launch call. It has no
     * effect when mContext is not an Activity.
     */
    private boolean isFinishActivityAfterJump;

    public SuningIntent() {
    }

    /**
     * Same as the two-argument constructor with finishing turned off.
     */
    public SuningIntent(Context context) {
        this(context, false);
    }

    public SuningIntent(Context context, boolean isFinishActivityAfterJump) {
        mContext = context;
        this.isFinishActivityAfterJump = isFinishActivityAfterJump;
    }

    private void startActivity(Intent intent) {
        // If PatchProxy reports the call as supported, the body is skipped; the methods below open
        // with the same guard.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 11584, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Computed once because both the flag choice and the finish step depend on it.
        boolean isActivityContext = mContext instanceof Activity;
        if (!isActivityContext) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        // Runs after the launch call. A non-Activity context is never finished, even with the flag
        // set.
        if (isFinishActivityAfterJump && isActivityContext) {
            ((Activity) mContext).finish();
        }
    }

    public void toVideoPlayer(VideoInfo videoInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{videoInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 11585, new Class[]{VideoInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The request code is sent twice: as the KEY_FROM extra and as the result request code.
        Intent videoIntent = new Intent(mContext, SuningVideoActivity.class);
        videoIntent.putExtra("video_info", videoInfo);
        videoIntent.putExtra("KEY_FROM", requestCode);
        // Uses the result launcher, so nothing opens unless mContext is an Activity.
        startActivityForResult(videoIntent, requestCode);
    }

    private void startActivityForResult(Intent intent, int requestCode) {
        if (PatchProxy.proxy(new Object[]{intent, new Integer(requestCode)}, this, changeQuickRedirect, false, 11586, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only an Activity can start for a result, so with any other context the method returns
        // without launching or finishing.
        boolean isActivityContext = mContext instanceof Activity;
        if (!isActivityContext) {
            return;
        }
        ((Activity) mContext).startActivityForResult(intent, requestCode);
        // No type check is needed here because the early return already guaranteed an Activity.
        if (isFinishActivityAfterJump) {
            ((Activity) mContext).finish();
        }
    }

    public void toWebview(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 11587, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The URL travels under the background key, as in the other two web view methods.
        Intent intent = new Intent();
        intent.setClass(mContext, WebViewActivity.class);
        intent.putExtra("background", url);
        // When the context is the module's base activity, its page statistics are turned into a
        // webview_source extra by WebviewUtils. Other contexts send none.
        if (mContext instanceof SuningLsyBaseActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) mContext).getPagerStatistics()));
        }
        startActivity(intent);
    }

    public void toYGWebview(String url, boolean isShowTitle) {
        // The boolean goes into the argument array as a byte of 1 or 0, while the type array still
        // lists boolean.
        if (PatchProxy.proxy(new Object[]{url, Byte.valueOf(isShowTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11588, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, WebViewActivity.class);
        intent.putExtra("background", url);
        // This isShowTitle extra is the only difference from the intent toWebview builds.
        intent.putExtra("isShowTitle", isShowTitle);
        if (mContext instanceof SuningLsyBaseActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) mContext).getPagerStatistics()));
        }
        startActivity(intent);
    }

    public void toJoinWebview(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 11589, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the same intent as toWebview.
        Intent intent = new Intent();
        intent.setClass(mContext, WebViewActivity.class);
        intent.putExtra("background", url);
        if (mContext instanceof SuningLsyBaseActivity) {
            intent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) mContext).getPagerStatistics()));
        }
        startActivity(intent);
    }

    @Deprecated
    public void toCommodityDetail(@NonNull String cmmdtyCode) {
        // Chains to the two-argument and then the three-argument version, using the fixed
        // distributor code shown and no search text.
        this.toCommodityDetail("0000000000", cmmdtyCode);
    }

    @Deprecated
    public void toCommodityDetailForTest(@NonNull String cmmdtyCode, int requestCode) {
        // Uses the same proxy target as toCommodityDetail, puts the request code under from_where,
        // and launches without a PatchProxy guard through startActivity.
        Intent CYDLIntent = new Intent(mContext, CYDLProxyActivity.class);
        CYDLIntent.putExtra("distributorCode", "0000000000");
        CYDLIntent.putExtra("cmmdtyCode", cmmdtyCode);
        CYDLIntent.putExtra("from_where", requestCode);
        startActivity(CYDLIntent);
    }


    public void toCommodityDetail(@NonNull String distributorCode, @NonNull String cmmdtyCode) {
        if (PatchProxy.proxy(new Object[]{distributorCode, cmmdtyCode}, this, changeQuickRedirect, false, 11590, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null search text means the three-argument version adds no searchText extra.
        toCommodityDetail(distributorCode, cmmdtyCode, null);
    }

    /**
     * 商品详情跳转
     *
     * @param cmmdtyCode      商品编码
     * @param searchText      搜索
     */
    public void toCommodityDetail(@NonNull String distributorCode, @NonNull String cmmdtyCode, String searchText) {
        if (PatchProxy.proxy(new Object[]{distributorCode, cmmdtyCode, searchText}, this, changeQuickRedirect, false, 11591, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Targets CYDLProxyActivity; toMallCydl sends the same extras straight to
        // CmmdtyDetailActivity.
        Intent CYDLIntent = new Intent(mContext, CYDLProxyActivity.class);
        CYDLIntent.putExtra("distributorCode", distributorCode);
        CYDLIntent.putExtra("cmmdtyCode", cmmdtyCode);
        // TextUtils.isEmpty is true for null as well as an empty string, so either one leaves out
        // the searchText extra.
        if (!TextUtils.isEmpty(searchText)) {
            CYDLIntent.putExtra("searchText", searchText);
        }
        startActivity(CYDLIntent);
    }

    public void toMallCydl(@NonNull String distributorCode, @NonNull String cmmdtyCode, String searchText) {
        if (PatchProxy.proxy(new Object[]{distributorCode, cmmdtyCode, searchText}, this, changeQuickRedirect, false, 11592, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Same three extras as toCommodityDetail, but sent to a different target activity.
        Intent mallCydlIntent = new Intent(mContext, CmmdtyDetailActivity.class);
        mallCydlIntent.putExtra("distributorCode", distributorCode);
        mallCydlIntent.putExtra("cmmdtyCode", cmmdtyCode);
        if (!TextUtils.isEmpty(searchText)) {
            mallCydlIntent.putExtra("searchText", searchText);
        }
        startActivity(mallCydlIntent);
    }

    public void toCmmdtyStandardPage(@NonNull StandardParams standardParams, int requestCode) {
        if (PatchProxy.proxy(new Object[]{standardParams, new Integer(requestCode)}, this, changeQuickRedirect, false, 11593, new Class[]{StandardParams.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent productClassifyIntent = new Intent(mContext, GoodsDetailStandardActivity.class);
        final String standardKeyParams = "STANDARD_KEY_PARAMS";
        productClassifyIntent.putExtra(standardKeyParams, standardParams);
        // A positive requestCode wins; zero or a negative value falls back to the params' own
        // code. For example, 7 stays 7, while 0 becomes standardParams.getRequestCode().
        startActivityForResult(productClassifyIntent, requestCode > 0 ? requestCode : standardParams.getRequestCode());
    }

    public void toCmmdtyStandardPage(@NonNull StandardParams standardParams) {
        if (PatchProxy.proxy(new Object[]{standardParams}, this, changeQuickRedirect, false, 11594, new Class[]{StandardParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the params' own code, so the ternary in the two-argument version yields that same
        // code whether it is positive or not.
        toCmmdtyStandardPage(standardParams, standardParams.getRequestCode());
    }

    public void toEvaDetail(@NonNull EvaluateProduct product, @Nullable EveluateGeneralInfo info) {
        if (PatchProxy.proxy(new Object[]{product, info}, this, changeQuickRedirect, false, 11595, new Class[]{EvaluateProduct.class, EveluateGeneralInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, EvaDetailActivity.class);
        intent.putExtra("EvaluateProduct", product);
        // info may be null and is still put under its key.
        intent.putExtra("EveluateGeneralInfo", info);
        startActivity(intent);
    }

    //跳转至全屏的详情参数页面
    public void toFullScreenParamPage(ArrayList<VisibleParamBean> data, int currentPos) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(currentPos)}, this, changeQuickRedirect, false, 11596, new Class[]{ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, FullImageParamActivity.class);
        Bundle bundle = new Bundle();
        // Hides the indicator and marks currentPos as the selected index in data. All three values
        // go into one Bundle that is merged into the intent's extras.
        bundle.putBoolean("showIndicatorFlag", false);
        bundle.putInt("selectedIndex", currentPos);
        bundle.putParcelableArrayList("paramData", data);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toBookActivity(BookActivityParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 11597, new Class[]{BookActivityParams.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, CmmdtyDetailBookActivity.class);
        // The whole params object travels under the single BOOK_KEY_PARAMS key.
        intent.putExtra("BOOK_KEY_PARAMS", params);
        startActivity(intent);
    }

    /**
     * 跳转到返利商品列表页
     */
    public void toRebateListActivity(ActivityVO activityVO) {
        if (PatchProxy.proxy(new Object[]{activityVO}, this, changeQuickRedirect, false, 11598, new Class[]{ActivityVO.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, RebateGoodsListActivity.class);
        intent.putExtra("activityVO", activityVO);
        // Goes through startActivity above, which handles non-Activity contexts and
        // isFinishActivityAfterJump.
        startActivity(intent);
    }

    public void toRebateListActivity(String activityId, String activityType, String activityMsg) {
        if (PatchProxy.proxy(new Object[]{activityId, activityType, activityMsg}, this, changeQuickRedirect, false, 11599, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityVO activityVO = new ActivityVO();
        // Fills the three fields through chained setters. The single-argument overload then
        // launches, so both entry points take the same path.
        activityVO.setActivityId(activityId).setActivityType(activityType).setActivityMsg(activityMsg);
        toRebateListActivity(activityVO);
    }
}
