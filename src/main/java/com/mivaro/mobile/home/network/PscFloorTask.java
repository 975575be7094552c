/*
 * Loads floor data for a named page, parses it into PSCFloorModelNew, and copies a button
 * background picture onto at most one button entry. It extends SuningJsonTask and receives the
 * reply as an Object, which onNetResponse casts and hands to parseResponse. setPageName must be
 * called first, because pageName both selects the URL through UrlUtils.getFloorUrl and decides
 * which entry codes fillButtonBgUrls looks for. Network errors come back as failure results
 * carrying the error's message.
 */
package com.mivaro.mobile.home.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.model.PSCFloorModelNew.DataBean;
import com.mivaro.mobile.home.utils.UrlUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * [PSC 楼层信息]
 */
public class PscFloorTask extends SuningJsonTask {
    /**
     * PatchProxy redirect slot. getUrl, parseResponse, onNetErrorResponse and fillButtonBgUrls
     * return its replacement result when one is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until setPageName is called. Any value other than the escaped literal compared in
     * fillButtonBgUrls, null included, takes the mall branch there.
     */
    private String pageName;

    /**
     * Not routed through PatchProxy. A reply that is not a JSONObject throws ClassCastException at
     * this cast, before parseResponse's try block can catch it.
     */
    @Override
    public SuningNetResult onNetResponse(Object object) {
        return parseResponse((JSONObject) object);
    }

    /**
     * 请求类型
     */
    @Override
    public int getMethod() {
        return 0;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String getUrl() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8721, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The whole URL comes from UrlUtils.getFloorUrl for the current pageName.
        return UrlUtils.getFloorUrl(pageName);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    /**
     * 数据解析
     * 把接口返回的jsonobject数据解析成楼层模型
     */
    public SuningNetResult parseResponse(JSONObject responseObject) {
        // Only a model whose code equals "1" counts as success. fillButtonBgUrls edits that model
        // in place before it is wrapped. Any exception, including one thrown inside
        // fillButtonBgUrls, becomes a failure result carrying "".
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{responseObject}, this, changeQuickRedirect, false, 8722, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningNetResult result;
        try {
            Gson gson = new GsonBuilder().create();
            PSCFloorModelNew dataModel = gson.fromJson(responseObject.toString(), PSCFloorModelNew.class);
            if (dataModel != null && "1".equals(dataModel.getCode())) {
                result = new BasicNetResult(true, fillButtonBgUrls(dataModel));
            } else {
                result = new BasicNetResult(false, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false, "");
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 8723, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // No super call here. The failure result carries error.getMessage().
        return new BasicNetResult(false, error.getMessage());
    }

    /**
     * Walks the entries in order, skipping nulls, and stops at the first background it assigns, so
     * at most one entry gets a bgUrl. The model passed in is returned, not a copy.
     */
    private PSCFloorModelNew fillButtonBgUrls(PSCFloorModelNew dataModel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataModel}, this, changeQuickRedirect, false, 8724, new Class[]{PSCFloorModelNew.class}, PSCFloorModelNew.class);
        if (proxyResult.isSupported) {
            return (PSCFloorModelNew) proxyResult.result;
        }
        List<DataBean> data = null;
        if (dataModel.getData() != null) {

            data = dataModel.getData();
            String btnBgUrl = "";
            int count = data.size();
            for (int i = 0; i < count; i++) {
                DataBean dataBean = data.get(i);
                if (dataBean == null) {
                    continue;
                }

                // In this branch a psc_index_btnbg entry before the button records its first tag's
                // picUrl. A psc_index_btn entry uses that recorded value, and only when none
                // exists does it look exactly one entry ahead. For example, [btnbg(picA), btn]
                // gives btn picA, [btn, btnbg(picB)] gives picB, and [btn, other, btnbg] gives
                // nothing.
                if ("\u9996\u9875".equals(pageName)) {
                    if ("psc_index_btnbg".equals(dataBean.getModelFullCode())) {

                        if (dataBean != null && dataBean.getTag() != null && dataBean.getTag().size() > 0) {
                            // If the first tag itself is null, calling getPicUrl throws, and
                            // parseResponse turns the whole reply into a failure.
                            DataBean.TagBean tagBean = dataBean.getTag().get(0);
                            if (tagBean.getPicUrl() != null) {
                                btnBgUrl = tagBean.getPicUrl();
                            }
                        }
                    } else if ("psc_index_btn".equals(dataBean.getModelFullCode())) {
                        // A background recorded earlier wins over one placed right after the
                        // button.
                        if (!TextUtils.isEmpty(btnBgUrl)) {
                            dataBean.setBgUrl(btnBgUrl);
                            break;
                        }

                        int nextIdx = i + 1;
                        if (nextIdx < count) {
                            DataBean nextBean = data.get(nextIdx);
                            if (nextBean != null && "psc_index_btnbg".equals(nextBean.getModelFullCode()) && nextBean.getTag() != null && nextBean.getTag().size() > 0) {
                                DataBean.TagBean tagBean = nextBean.getTag().get(0);
                                if (tagBean.getPicUrl() != null) {
                                    dataBean.setBgUrl(tagBean.getPicUrl());
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // The mall branch only looks ahead. psc_mall_fbtn takes the picture of the
                    // psc_mall_btnbg immediately after it, and a background placed before the
                    // button is ignored.
                    if ("psc_mall_fbtn".equals(dataBean.getModelFullCode())) {
                        int nextIdx = i + 1;
                        if (nextIdx < count) {
                            DataBean nextBean = data.get(nextIdx);
                            if (nextBean != null && "psc_mall_btnbg".equals(nextBean.getModelFullCode()) && nextBean.getTag() != null && nextBean.getTag().size() > 0) {
                                DataBean.TagBean tagBean = nextBean.getTag().get(0);
                                if (tagBean.getPicUrl() != null) {
                                    dataBean.setBgUrl(tagBean.getPicUrl());
                                    break;
                                }
                            }
                        }
                    }


                }
            }
        }
        return dataModel;
    }


}
