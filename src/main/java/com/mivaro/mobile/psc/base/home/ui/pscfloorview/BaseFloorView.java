/*
 * Provides the shared lifecycle for home-page floor views: createView wraps the subclass layout in
 * a new LinearLayout root, then calls initViews, onAttach and bindData in that order and tags the
 * root with this instance, while bindView reuses an existing root and only rebinds data.
 * Subclasses supply the layout, view lookup and binding through the abstract hooks, and use the
 * shared helpers for image loading, click forwarding, tag navigation, click reporting and HTML
 * text. The activity and image loader captured by createView are the state these helpers read, and
 * release empties and drops the root, after which findView can no longer be used.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.pageroute.PageRouter;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.SuningFunctionUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;

import java.util.Arrays;

/**
 * 楼层基类 提供了楼层视图创建、数据绑定和跳转功能
 */
public abstract class BaseFloorView {

    /**
     * Package-visible so subclasses can hand it on, for example to an adapter; loadImage does
     * nothing while it is null.
     */
    ImageLoader imageLoader;
    private SuningActivity activity;
    private ViewGroup rootView;

    /**
     * Order matters: inflateLayout must run before initViews because findView reads rootView, and
     * bindData runs last so the subclass views already exist; the tag on the root lets a recycled
     * view be traced back to this floor object.
     */
    public View createView(SuningActivity hostActivity, PSCFloorModelNew.DataBean bean, ImageLoader imageLoader) {
        activity = hostActivity;
        this.imageLoader = imageLoader;
        inflateLayout(hostActivity, getLayoutId());
        initViews();
        onAttach(hostActivity);
        bindData(bean);
        rootView.setTag(this);
        return rootView;
    }

    /**
     * With attachToRoot true the inflated layout becomes a child of the new LinearLayout, so the
     * root returned by createView is always that wrapper and not the layout's own top view.
     */
    private void inflateLayout(Context context, int layoutId) {
        rootView = new LinearLayout(context);
        LayoutInflater.from(context).inflate(layoutId, rootView, true);
    }


    /**
     * The view must be a ViewGroup or the cast throws; initViews and onAttach are not rerun here,
     * so bindData works with whatever view fields this instance already holds, and the activity
     * field is left as it was.
     */
    public void bindView(View view, PSCFloorModelNew.DataBean bean, ImageLoader loader) {
        rootView = (ViewGroup) view;
        imageLoader = loader;
        bindData(bean);
    }

    /**
     * Valid only while a root is held, that is after inflation or bindView and before release sets
     * rootView to null.
     */
    View findView(int id) {
        return rootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void onAttach(SuningActivity activity);

    protected abstract void bindData(PSCFloorModelNew.DataBean statisticsDataModel);

    protected abstract int getFloorId();

    /**
     * Uses the default background mipmap as the placeholder.
     */
    void loadImage(String url, ImageView iconId) {
        if (imageLoader != null) {
            imageLoader.loadImage(url, iconId, R.mipmap.default_backgroud);
        }
    }

    void loadImage(String url, ImageView iconId, int resId) {
        if (imageLoader != null) {
            imageLoader.loadImage(url, iconId, resId);
        }
    }

    /**
     * The listener captures floorId, linkUrl and reports at bind time, so changing the target
     * means calling this again.
     */
    void setOnClickForward(View image, int floorId, String linkUrl, String[] reports) {
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startForward(v, floorId, linkUrl, reports);
            }
        });
    }

    /**
     * Reports only when a non-empty report array is given, then forwards using the clicked view's
     * context, which must be the host activity type or the cast throws.
     */
    void startForward(View v, int floorId, String linkUrl, String[] reports) {
        if (reports != null && reports.length > 0) {
            Log.e("首页埋点:", reports[1]);
            Log.e("首页埋点:", reports[0]);
            StatisticsReporter.trackComClick(reports);
        }
        SuningFunctionUtils.startFloorForward((SuningActivity) v.getContext(), floorId, linkUrl);
    }
    /**
     * type picks the action: 1 opens commodity detail from vendor code and part number, 2 routes
     * to the tag link when it is non-empty, and 3 does the same only when the user's auth status
     * equals "0", otherwise showing the no-auth toast; a null tag or any other type does nothing,
     * and a click is reported only when navigation was attempted.
     */
    void setTagClickListener(View view, int type, final PSCFloorModelNew.DataBean.TagBean tag, final String modeName) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag != null) {
                    switch (type) {
                        case 1:
                            new AppNavigator(activity).openCommodityDetailWithStore(tag.getVendorCode(), tag.getPartnumber());
                            reportClick(modeName, tag.getSequence(), tag.getModelFullId(), tag.getElementName());
                            break;
                        case 2:
                            if (!TextUtils.isEmpty(tag.getLinkUrl())) {
                                PageRouter.getInstance().route(activity, tag.getLinkUrl());
                                reportClick(modeName, tag.getSequence(), tag.getModelFullId(), tag.getElementName());
                            }
                            break;
                        case 3:
                            if ("0".equals(BridgeHub.getInstance().getServiceBridge().getUserInfo().getAuthStatus())) {
                                if (!TextUtils.isEmpty(tag.getLinkUrl())) {
                                    PageRouter.getInstance().route(activity, tag.getLinkUrl());
                                    reportClick(modeName, tag.getSequence(), tag.getModelFullId(), tag.getElementName());
                                }
                            } else {
                                ToastUtil.showMessage(R.string.myinfo_home_no_auth);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }



    /**
     * Only three mode codes report, each with its own track-point template filled with the
     * sequence; any other code, including null (turned into empty), reports nothing. For example
     * sequence 3 with "psc_index_btn" fills every "##" in the button template with "3".
     */
    public void reportClick(String modeCode, int sequence, int modelFullId, String elementName) {
        String[] trackPoint;
        modeCode = TextUtils.isEmpty(modeCode) ? "" : modeCode;
        if ("psc_index_notice".equals(modeCode)) {
            trackPoint = replaceTokens(StatisticsIds.INDEX_NOTICE_CLICK, sequence + "");
            StatisticsReporter.trackComClick(trackPoint);

            SuningLog.e("AAAAAAAAAAAAAA", sequence + "--------------------------------");
        } else if ("psc_index_btn".equals(modeCode)) {
            trackPoint = replaceTokens(StatisticsIds.INDEX_BTN_CLICK, sequence + "");
            StatisticsReporter.trackComClick(trackPoint);
        } else if ("psc_index_ad".equals(modeCode)) {
            trackPoint = replaceTokens(StatisticsIds.INDEX_AD_CLICK, sequence + "");
            StatisticsReporter.trackComClick(trackPoint);
        }
    }



    /**
     * Works on a copy, so the template array passed in is left unchanged; null or empty input
     * gives null, and every element must be non-null because contains is called on each.
     */
    public String[] replaceTokens(String[] strings, String sequence) {
        if (strings == null || strings.length == 0) {
            return null;
        }
        String[] finalString = Arrays.copyOf(strings, strings.length);
        for (int i = 0; i < finalString.length; i++) {
            if (finalString[i].contains("##")) {
                finalString[i] = finalString[i].replace("##", sequence);
            }

        }
        SuningLog.e("AAAAAAAAAAAAAA", Arrays.toString(finalString) + "");
        return finalString;


    }

    /**
     * Index 0 is modelFullId_sequence and index 1 is modeCode_sequence_elementName, with null or
     * empty strings treated as empty; for example id 12, sequence 3, code "m" and name "n" give
     * ["12_3", "m_3_n"].
     */
    public String[] buildTrackPoints(String modeCode, int sequence, int modelFullId, String elementName) {
        String[] finalString = new String[2];
        modeCode = TextUtils.isEmpty(modeCode) ? "" : modeCode;
        elementName = TextUtils.isEmpty(elementName) ? "" : elementName;
        finalString[0] = modelFullId + "_" + sequence;
        finalString[1] = modeCode + "_" + sequence + "_" + elementName;
        return finalString;
    }

    /**
     * With resId other than -1 the text is prefixed by an inline image whose src is that resource
     * id and parsed as HTML; the image getter parses the id back and loads it through the activity
     * field, so createView must have run. With -1 the text is set as plain text.
     */
    public void setHtmlText(TextView view, String text, int resId) {
        if (-1 != resId) {
            Html.ImageGetter storeImageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int nid = Integer.parseInt(source);
                    Drawable storeIcon = activity.getResources().getDrawable(nid);
                    if (null != storeIcon) {
                        // Html needs bounds on the drawable or it is laid out with zero size;
                        // intrinsic size keeps the icon at its natural dimensions.
                        storeIcon.setBounds(0, 0, storeIcon.getIntrinsicWidth(), storeIcon.getIntrinsicHeight());
                    }
                    return storeIcon;
                }
            };
            view.setText(Html.fromHtml("<img src=\"" + resId + "\"" + "> " + text, storeImageGetter, null));
        } else {
            view.setText(text);
        }
    }

    /**
     * True only for that exact ten-character string; null or empty gives false.
     */
    public boolean isZeroCode(String code) {
        return !TextUtils.isEmpty(code) && "0000000000".equals(code);
    }

    /**
     * Calling it again does nothing because rootView is null after the first call.
     */
    public void release() {
        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
    }

    public SuningActivity getActivity() {
        return activity;
    }
}
