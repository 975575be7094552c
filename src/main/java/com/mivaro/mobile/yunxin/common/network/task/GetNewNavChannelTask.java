/*
 * Requests the navigation channel list for an order and customer and returns it as a
 * ChannelNavEntity inside a CommonNetResult. setParams normalises the order and customer numbers,
 * and getRequestBody sends them with the current app code. onNetResponse reads the default channel
 * fields from the top level of the response. It parses the item list from a JSON array carried as
 * text in channelNavInfo. Failures are reported to LogStatisticsUtils under code 2102 for
 * appchannellist. Unlike the other two tasks here, it extends SuningJsonTask directly rather than
 * FormJsonBaseTask.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelNavEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNewNavChannelTask extends SuningJsonTask {
    private final static String TAG = "GetNewNavChannelTask";
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * Both start as empty strings, so the request carries "" for them even if setParams is never
     * called.
     */
    private String orderNo = "";
    private String custNo = "";

    public GetNewNavChannelTask(Context context) {
        this.context = context;
    }

    public int getMethod() {
        return 0;
    }

    public String getUrl() {
        String url;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40447, new Class[0], String.class);
        if (proxyResult.isSupported) {
            url = (String) proxyResult.result;
        } else {
            url = YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinGetNewChannelNavUrl();
        }
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairList;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40448, new Class[0], List.class);
        if (proxyResult.isSupported) {
            pairList = (List) proxyResult.result;
        } else {
            pairList = new ArrayList<>();
            pairList.add(new BasicNameValuePair("custNo", custNo));
            pairList.add(new BasicNameValuePair("orderNo", orderNo));
            // The app code is read on every call, so the request reflects the configuration at
            // send time.
            pairList.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        }
        return pairList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningNetResult result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40449, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            result = (SuningNetResult) proxyResult.result;
        } else {
            SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
            if (jsonObject == null) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信通道选择", getUrl(), LogStatisticsUtils.getLogCode("appchannellist", "2102"), "接口成功数据为空", this.getClass());
                SuningLog.w(TAG, "_fun#onNetResponse:response is null");
                return null;
            }

            try {
                String resultStr = jsonObject.optString("channelNavInfo");
                String defaultChannelId = jsonObject.optString("channelId");
                String channelName = jsonObject.optString("channelName");
                String companyId = jsonObject.optString("companyId");
                // optBoolean gives false when a flag is missing or not boolean-like, so an absent
                // isSuper or isOrdinary reads as false.
                boolean isSuper = jsonObject.optBoolean("isSuper");
                boolean isOrdinary = jsonObject.optBoolean("isOrdinary");

                ChannelNavEntity channelNavEntity = new ChannelNavEntity();
                channelNavEntity.setDefChannelId(defaultChannelId);
                channelNavEntity.setChannelName(channelName);
                channelNavEntity.setCompanyId(companyId);
                channelNavEntity.setSuper(isSuper);
                channelNavEntity.setOrdinary(isOrdinary);
                SuningLog.w(TAG, "_fun#onNetResponse:response is resultStr = " + resultStr);
                // An empty or missing channelNavInfo is still logged as a 2102 failure. The method
                // then goes on to return a successful result with the top-level channel fields and
                // a null item list.
                if (TextUtils.isEmpty(resultStr)) {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信通道选择", getUrl(), LogStatisticsUtils.getLogCode("appchannellist", "2102"), "接口成功数据为空", this.getClass());
                    channelNavEntity.setChannelItemList(null);
                } else {
                    // channelNavInfo holds array text, so it is parsed here; text that is not a
                    // valid JSON array throws and ends in a null result. Example:
                    // "[{\"b\":\"10\",\"c\":\"Home\"}]" gives one item with channel id "10" and
                    // name "Home".
                    JSONArray navArray = new JSONArray(resultStr);
                    // For "[]" the item list is never set, so the entity keeps its own default
                    // rather than the null set for empty text.
                    if (navArray != null && navArray.length() > 0) {
                        JSONObject navObject;
                        List<ChannelItemEntity> itemList = new ArrayList<>();
                        ChannelItemEntity channelItemEntity;
                        for (int i = 0; i < navArray.length(); i++) {
                            // optJSONObject returns null for an element that is not an object; the
                            // next read then throws, and the whole response ends in the catch
                            // block with a null result.
                            navObject = navArray.optJSONObject(i);
                            channelItemEntity = new ChannelItemEntity();
                            // The short keys "b", "c" and "d" carry channel id, name and
                            // statistics value. The JSON key navServerCode feeds the nav service
                            // code, and logo feeds the nav logo.
                            channelItemEntity.setChannelId(navObject.optString("b"));
                            channelItemEntity.setChannelName(navObject.optString("c"));
                            channelItemEntity.setChannelStatistics(navObject.optString("d"));

                            channelItemEntity.setPageCode(navObject.optString("pageCode"));
                            channelItemEntity.setBlockCode(navObject.optString("blockCode"));
                            channelItemEntity.setElementCode(navObject.optString("elementCode"));

                            channelItemEntity.setNavModel(navObject.optString("navModel"));
                            channelItemEntity.setNavOpenSelect(navObject.optString("navOpenSelect"));
                            channelItemEntity.setNavServiceCode(navObject.optString("navServerCode"));
                            channelItemEntity.setNavLogo(navObject.optString("logo"));
                            itemList.add(channelItemEntity);
                        }
                        channelNavEntity.setChannelItemList(itemList);
                    }
                }
                return new CommonNetResult(true, channelNavEntity);
            } catch (Exception e) {
                // Parse failures are logged with the same code and message as a null response, and
                // the method then returns null.
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信通道选择", getUrl(), LogStatisticsUtils.getLogCode("appchannellist", "2102"), "接口成功数据为空", this.getClass());
                SuningLog.e(TAG, "_fun#onNetResponse:response parse occurred exception");
            }
            result = null;
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult ret;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40450, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            ret = (SuningNetResult) proxyResult.result;
        } else {
            SuningLog.w(TAG, "_fun#onNetErrorResponse");
            ret = null;
        }
        return ret;
    }

    public void setParams(String orderNo, String custNo) {
        if (!PatchProxy.proxy(new Object[]{orderNo, custNo}, this, changeQuickRedirect, false, 40451, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // TextUtils.isEmpty treats null and "" alike, so either becomes "" before it is sent.
            this.orderNo = TextUtils.isEmpty(orderNo) ? "" : orderNo;
            this.custNo = TextUtils.isEmpty(custNo) ? "" : custNo;
        }
    }

    public String toString() {
        String ret;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40452, new Class[0], String.class);
        if (proxyResult.isSupported) {
            ret = (String) proxyResult.result;
        } else {
            // Prints the context's own toString alongside the two numbers.
            ret = "GetNewNavChannelTask{context=" + this.context + ", orderNo='" + this.orderNo + '\'' + ", custNo='" + this.custNo + '\'' + '}';
        }
        return ret;
    }

}
