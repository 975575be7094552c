/*
 * Network task that loads the floor list for one channel and maps the JSON reply to the floor
 * model. Call setChannel before the URL is built, because the URL is derived from the channel. On
 * a successful reply, the button floor is given the background image of the background floor that
 * directly follows it. Unlike the other requests here, it extends the plain JSON task and does not
 * call a base response handler. Failures carry an empty string or the network error's message.
 */
package com.mivaro.mobile.psc.base.home.request;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew.DataBean;
import com.mivaro.mobile.home.utils.UrlUtils;

import java.util.List;

import org.json.JSONObject;

public class FloorDataRequest extends SuningJsonTask {
    private String channel;

    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        return handleResponse((JSONObject) jsonObject);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // A null channel is passed straight to the URL helper, and this class does not check for
        // it.
        return UrlUtils.getFloorUrl(channel);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The request sends no body parameters, so the URL alone identifies what is fetched.
        return null;
    }

    public SuningNetResult handleResponse(JSONObject response) {
        SuningNetResult result = null;
        try {
            // A new Gson instance parses the reply's string form. A null response throws
            // NullPointerException on toString(), which the catch below turns into a failed
            // result.
            PSCFloorModelNew floorData = new GsonBuilder().create().fromJson(response.toString(), PSCFloorModelNew.class);
            // Only a model whose code equals "1" counts as success. Anything else, including a
            // null model, fails with an empty message.
            if (floorData != null && "1".equals(floorData.getCode())) {
                //处理与背景图有关的逻辑
                floorData = attachBgUrl(floorData);
                result = new BasicNetResult(true, floorData);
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
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Unlike the parse failures above, a network error passes its own message to the caller.
        return new BasicNetResult(false, suningNetError.getMessage());
    }

    /**
     * Scans the floors in order looking for a button floor that is directly followed by its
     * background floor. On the home channel ("首页") the pair is psc_index_btn then psc_index_btnbg,
     * and on any other channel it is psc_mall_fbtn then psc_mall_btnbg. For example, with floors
     * [A, psc_index_btn, psc_index_btnbg whose first tag has picUrl "x"], floor 1 gets bgUrl "x"
     * and the scan stops. The background floor itself stays in the list.
     */
    private PSCFloorModelNew attachBgUrl(PSCFloorModelNew floorData) {
        if (floorData.getData() != null) {
            int dataSize = floorData.getData().size();
            for (int i = 0; i < dataSize; i++) {
                DataBean currentBean = floorData.getData().get(i);
                if (currentBean != null) {
                    if ("首页".equals(channel)) {
                        // The i + 1 < dataSize check keeps the lookahead inside the list, so a
                        // button floor in the last position is skipped.
                        if ("psc_index_btn".equals(currentBean.getModelFullCode()) && i + 1 < dataSize) {
                            DataBean bgBean = floorData.getData().get(i + 1);
                            if (bgBean != null
                                    && "psc_index_btnbg".equals(bgBean.getModelFullCode())
                                    && bgBean.getTag() != null
                                    && bgBean.getTag().size() > 0
                                    && bgBean.getTag().get(0).getPicUrl() != null) {
                                currentBean.setBgUrl(bgBean.getTag().get(0).getPicUrl());
                                // The loop stops only after a match. A button floor whose
                                // neighbour does not qualify is passed over, and scanning
                                // continues to later floors.
                                break;
                            }
                        }
                    } else if ("psc_mall_fbtn".equals(currentBean.getModelFullCode()) && i + 1 < dataSize) {
                        DataBean bgBean = floorData.getData().get(i + 1);
                        if (bgBean != null
                                && "psc_mall_btnbg".equals(bgBean.getModelFullCode())
                                && bgBean.getTag() != null
                                && bgBean.getTag().size() > 0
                                && bgBean.getTag().get(0).getPicUrl() != null) {
                            currentBean.setBgUrl(bgBean.getTag().get(0).getPicUrl());
                            break;
                        }
                    }
                }
            }
        }
        return floorData;
    }
}
