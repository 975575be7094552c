/*
 * Adds one or more product specifications to the cart by POST. A setParam overload stores the item
 * list, supplier code and combination flag, and optionally the prototype flag and search text.
 * getRequestBody then builds an AddToCart1VO from the current store and those items and sends it
 * as one JSON field. onNetResponse parses the reply into BaseRespBean and reports success only
 * when the bean says so. A parse exception and a network error both give a false result with no
 * data.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.AddToCart1VO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * PSC 详情页加购任务
 */
public class GoodsAddToCartTask extends BaseNetRequest {
    private static final String TAG = GoodsAddToCartTask.class.getSimpleName();
    //预加单Key为1  正常购买为0
    private String prototypeFlag;
    //商品对象
    private List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList;
    //商铺code
    private String supplierCode;
    /**
     * 搜索关键字
     */
    private String searchText;
    /**
     * 组合商品标识
     */
    private String combinationFlag;

    /**
     * Defaults to "0". The three-argument setParam leaves prototypeFlag alone, so it keeps this
     * default unless an earlier call changed it.
     */
    public GoodsAddToCartTask() {
        prototypeFlag = "0";
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.CART_DOMAIN + "cart1/addToCartOneNew.tk";
    }

    /**
     * Each overload overwrites only the fields it takes, and the rest keep earlier or default
     * values. For example, searchText stays null unless the five-argument form is used.
     */
    public void setParam(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList, String supplierCode, String combinationFlag) {
        this.stanList = stanList;
        this.supplierCode = supplierCode;
        this.combinationFlag = combinationFlag;
    }

    /**
     * prototypeFlag must not be null here, because getRequestBody calls equals on it.
     */
    public void setParam(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList, String supplierCode,
                         String prototypeFlag, String combinationFlag) {
        this.stanList = stanList;
        this.supplierCode = supplierCode;
        this.prototypeFlag = prototypeFlag;
        this.combinationFlag = combinationFlag;
    }


    public void setParam(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList, String supplierCode, String prototypeFlag,
                         String searchText, String combinationFlag) {
        this.stanList = stanList;
        this.supplierCode = supplierCode;
        this.prototypeFlag = prototypeFlag;
        this.searchText = searchText;
        this.combinationFlag = combinationFlag;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        AddToCart1VO addToCart1VO = new AddToCart1VO();

        StoreInfo mStoreInfo = StoreUtil.getStoreInfo();
        // Without a store, the location fields in the VO are simply left unset rather than filled
        // with empty strings.
        if (mStoreInfo != null) {
            addToCart1VO.setCityCode(mStoreInfo.getCityCode());
            addToCart1VO.setDistrictCode(mStoreInfo.getDistrictCode());
            addToCart1VO.setStoreCode(mStoreInfo.getStoreCode());
            addToCart1VO.setTownCode(mStoreInfo.getTownCode());
            addToCart1VO.setProvCode(mStoreInfo.getProvCode());
            addToCart1VO.setAddrDetail(mStoreInfo.getDetailAddress());
        }
        addToCart1VO.setSearchKey(searchText);
        List<AddToCart1VO.AddToCart1CmmdtyVO> cmmdtyList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(stanList)) {
            for (int i = 0; i < stanList.size(); i++) {
                PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean std = stanList.get(i);
                // Null entries and specifications whose num is "0" are skipped. A list in which
                // every num is "0" therefore yields an empty cmmdtyList, which is still sent.
                if (std == null || "0".equals(std.getNum())) {
                    continue;
                }
                AddToCart1VO.AddToCart1CmmdtyVO mAddToCart1CmmdtyVO = new AddToCart1VO.AddToCart1CmmdtyVO();
                mAddToCart1CmmdtyVO.setCmmdtyCode(std.getPartNumber());
                mAddToCart1CmmdtyVO.setQuantity(std.getNum());
                // A non-empty combinationFlag passed to setParam overrides each item's own flag. A
                // null or empty one falls back to the item's value.
                if (!TextUtils.isEmpty(combinationFlag)) {
                    mAddToCart1CmmdtyVO.setCombinationFlag(combinationFlag);
                } else {
                    mAddToCart1CmmdtyVO.setCombinationFlag(std.getCombinationFlag());
                }
                // Only "1" is kept as is. Any other value, for example "2", is sent as "0".
                if (prototypeFlag.equals("1")) {
                    mAddToCart1CmmdtyVO.setPrototypeFlag("1");
                } else {
                    mAddToCart1CmmdtyVO.setPrototypeFlag("0");
                }
                mAddToCart1CmmdtyVO.setDistributorCode(std.getDistributorCode());
                cmmdtyList.add(mAddToCart1CmmdtyVO);
            }
        }
        addToCart1VO.setCmmdtyList(cmmdtyList);
        // The whole VO goes out as one JSON string under the key addToCart1VO.
        String json = JsonUtils.toJson(addToCart1VO);
        list.add(new BasicNameValuePair("addToCart1VO", json));
        LogUtils2.logInfo(json);
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        // The base request sees the reply first. Its return value is discarded, and the result
        // built below is returned instead.
        super.onNetResponse(jsonObject);
        LogUtils2.logInfo(jsonObject.toString());
        try {
            // Parsing sits inside the try, so a malformed reply ends as a false result instead of
            // an exception.
            BaseRespBean mBaseBean = new GsonBuilder().create().fromJson(jsonObject.toString(), BaseRespBean.class);
            SuningNetResult suningNetResult;
            if (mBaseBean != null && mBaseBean.isSuccess()) {
                suningNetResult = new BasicNetResult(true, mBaseBean);
            } else {
                // The bean is passed along even when it is null or reports failure.
                suningNetResult = new BasicNetResult(false, mBaseBean);
            }
            return suningNetResult;
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        LogUtils2.logError(error.getLocalizedMessage());
        // The message is logged first, then the base class handles the error, and the result is
        // reported as a failure with no data.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
