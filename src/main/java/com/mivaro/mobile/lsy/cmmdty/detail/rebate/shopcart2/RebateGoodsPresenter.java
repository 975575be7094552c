/*
 * Drives a rebate goods list screen and its small shopping cart: network results arrive in
 * onTaskResult, are routed by task id, and are turned into view calls. Loading goods takes two
 * steps: a list result fills pendingBeans and sends a detail query plus a cart query, then the
 * detail result attaches detail data to each pending item and moves the items into the caller's
 * rebateBeans list. Cart results (add, update, refresh) end in view.showCartData with the returned
 * cart data. Every request is forwarded to a ShopcartRequesterImpl delegate. The parameter
 * builders read the current store from StoreUtil and the activity data from the view.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.shopcart2;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ActivityVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.shopcart.ShopcartRequester;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.shopcart.ShopcartRequesterImpl;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.activity.RebateGoodsListActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.UiBean;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.CheckBeforeGoToShopcartParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.DeleteShopcartLineParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QueryRebateGoodsDetailParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QueryRebateGoodsListParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QuerySmartShopcartParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.UpdateShopcartGoodsNumParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.CheckGoToShopcartResult;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.QueryRebateGoodsDetailResult;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.QueryRebateGoodsListResult;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.QuerySmartShopcartResult;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.view.ShopCartView;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RebateGoodsPresenter extends BasePresenter<ShopCartView> implements ShopcartRequester {

    /**
     * This is the list object the caller passed in, not a copy, so items appended here are visible
     * to the caller.
     */
    private final List<UiBean> rebateBeans;//已成功加载的商品数据list
    /**
     * Filled by applyGoodsList and emptied by every goods-detail result, whether it succeeds,
     * fails or has no items; a second list result arriving before the detail result appends to the
     * same list.
     */
    private final List<UiBean> pendingBeans;//加载中的暂存list
    /**
     * Built with this presenter and the activity; every ShopcartRequester method below forwards to
     * it.
     */
    private ShopcartRequester delegate;

    public RebateGoodsPresenter(SuningLsyBaseActivity activity, List<UiBean> rebateBeans) {
        this.rebateBeans = rebateBeans;
        pendingBeans = new ArrayList<>();
        delegate = new ShopcartRequesterImpl(this, activity);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // Every handler calls into the view, so results that arrive while view is null are
        // dropped.
        if (result == null || view == null || task == null) return;
        // Each task id maps to one handler; unknown ids fall to default and are ignored.
        switch (task.getId()) {
            case 1:
                handleGoodsListResult(result);
                break;
            case 2:
                handleGoodsDetailResult(result);
                break;
            case 3:
                handleSmartCartUpdateResult(result);
                break;
            case 4:
                handleSmartCartRefreshResult(result);
                break;
            case 5:
                handleAddToCartResult(result);
                break;
            case 6:
                handleSmartCartResult(result);
                break;

            case 7:
                handleCheckGoToShopcartResult(result);
                break;


            default:
                break;
        }
    }


    //-----------------购物车返回处理-----------------
    private void handleCheckGoToShopcartResult(SuningNetResult result) {
        // Stays true unless a success result carries non-null data, so a failed call and a success
        // with no data both end in the toast below.
        boolean failed = true;
        if (result.isSuccess()) {
            CheckGoToShopcartResult.Data checkResult = ((CheckGoToShopcartResult) result.getData()).getData();
            if (checkResult != null) {
                //isSuccess为"Y"表示校验通过
                if ("Y".equals(checkResult.getIsSuccess())) view.hideEmptyCart();
                else view.showDiscount(checkResult.getResultMsg());
                failed = false;
            }
        }
        if (failed) {
            ErrorBean errorBean = null;
            // On failure getData may hold another type; the cast's exception is logged and
            // ErrorBean.obtain() supplies the fallback message.
            try {
                errorBean = (ErrorBean) result.getData();
            } catch (Exception e) {
                LogUtils2.error(e.getMessage());
            }
            if (errorBean == null) errorBean = ErrorBean.obtain();
            ToastUtils.showToast(errorBean.getErrorMsg());
        }
    }

    /**
     * The three cart handlers share one shape: on success the returned cart data goes to the view,
     * and on failure nothing happens and the cart view stays as it was.
     */
    private void handleSmartCartResult(SuningNetResult result) {
        if (!result.isSuccess()) {
            return;
        }
        QuerySmartShopcartResult shopcart_result = (QuerySmartShopcartResult) result.getData();
        QuerySmartShopcartResult.DataBean data = shopcart_result.getData();
        showSmartCart(data);

    }

    private void handleSmartCartRefreshResult(SuningNetResult result) {
        if (!result.isSuccess()) {
            return;
        }
        QuerySmartShopcartResult shopcart_result = (QuerySmartShopcartResult) result.getData();
        QuerySmartShopcartResult.DataBean data = shopcart_result.getData();
        showSmartCart(data);
    }

    private void handleAddToCartResult(SuningNetResult result) {
        if (result.isSuccess()) {
            onAddToCartSuccess();
        } else {
            // The fixed text is kept when the data is not a BaseRespBean.
            Object data = result.getData();
            String msg = "加入购物车失败";
            if (data instanceof BaseRespBean) {
                msg = ((BaseRespBean) data).getMsg();
            }
            view.showPayAmount(msg);
        }
    }

    private void onAddToCartSuccess() {

        // After a successful add the view is updated first, then the cart is queried again with
        // fresh params, so the new cart contents come from the next cart result.
        view.showEmptyCart();
        querySmartShopcart(buildSmartShopcartParams());

    }

    private void handleSmartCartUpdateResult(SuningNetResult result) {
        if (!result.isSuccess()) {
            return;
        }
        QuerySmartShopcartResult shopcart_result = (QuerySmartShopcartResult) result.getData();
        QuerySmartShopcartResult.DataBean data = shopcart_result.getData();
        showSmartCart(data);

    }


    private void showSmartCart(QuerySmartShopcartResult.DataBean data) {
        view.showCartData(data);
    }
    //----------------end----------------------



    //-----------------商品信息获取----------------------
    private void handleGoodsDetailResult(SuningNetResult result) {
        if (result.isSuccess()) {
            QueryRebateGoodsDetailResult.Data data = ((QueryRebateGoodsDetailResult) result.getData()).getData();
            if (data != null) {
                applyGoodsDetail(data);
                return;
            }
        }
        // A failure or missing data drops the whole pending batch, so none of those items reach
        // rebateBeans.
        pendingBeans.clear();
    }

    private void applyGoodsDetail(QueryRebateGoodsDetailResult.Data data) {
        List<UiBean.DetailBean> detailBeans = data.getProductList();
        // With no detail items, the pending items are dropped and are neither added to rebateBeans
        // nor used to update hasMore.
        if (CollectionUtils.isEmpty(detailBeans)) {
            pendingBeans.clear();
            return;
        }

        // Each pending item is matched on both commodity code and distributor code; if several
        // detail items match, the last one wins, and an item with no match keeps a null detail
        // bean but is still added.
        for (UiBean pendingBean : pendingBeans){
            UiBean.ListBean listBean = pendingBean.getListBean();
            for (UiBean.DetailBean detailBean : detailBeans) {
                if (TextUtils.equals(listBean.getCmmdtyCode(), detailBean.getCmmdtyCode())
                        && TextUtils.equals(listBean.getDistributorCode(), detailBean.getDistributorCode())) {
                    pendingBean.setDetailBean(detailBean);
                }
            }
        }
        rebateBeans.addAll(pendingBeans);
        // Counted before clearing and including unmatched items; e.g. a batch of 10 passes true
        // and a batch of 7 passes false.
        int size = pendingBeans.size();
        pendingBeans.clear();

        notifyHasMore(size == 10);//本批满10个则视为还有更多
    }

    private void notifyHasMore(boolean hasMore) {
        // The hasMore flag is passed straight to setEditable.
        view.setEditable(hasMore);
    }

    private void handleGoodsListResult(SuningNetResult result) {
        if (result.isSuccess()) {
            QueryRebateGoodsListResult.Data data = ((QueryRebateGoodsListResult) result.getData()).getData();
            if (data != null) {
                applyGoodsList(data);
            }
        }
    }

    private void applyGoodsList(QueryRebateGoodsListResult.Data data) {
        // Builds a comma-separated list of code_distributor pairs, e.g. items (A, D1) and (B, D2)
        // give "A_D1,B_D2"; items missing either code are left out.
        StringBuilder goodsBuilder = new StringBuilder();
        QueryRebateGoodsListResult.Data.DataList dataList = data.getDataList();
        if (dataList != null) {
            List<UiBean.ListBean> listBeans = dataList.getProductList();
            if (CollectionUtils.isNotEmpty(listBeans)) {
                for (int i = 0, size = listBeans.size(); i < size; i++) {
                    UiBean.ListBean listBean = listBeans.get(i);
                    String cmmdtyCode = listBean.getCmmdtyCode();
                    String distributor = listBean.getDistributorCode();
                    if (!TextUtils.isEmpty(cmmdtyCode) && !TextUtils.isEmpty(distributor)) {
                        if(goodsBuilder.length() > 0)goodsBuilder.append(",");
                        goodsBuilder.append(cmmdtyCode).append("_").append(distributor);
                    }
                }
            }
        }


        String goodsList = goodsBuilder.toString();
        // A non-empty string can only come from a non-null dataList with items, so the second
        // getProductList read below does not meet null.
        if (!TextUtils.isEmpty(goodsList)) {
            // Every list item becomes a pending bean with no detail yet, including items left out
            // of goodsList, which then find no matching detail bean.
            for (UiBean.ListBean listBean : data.getDataList().getProductList()) {
                UiBean bean = new UiBean(listBean, null);
                pendingBeans.add(bean);
            }

            if (dataList != null) {
                // The versionNo from the list response is sent along in the detail query.
                String versionNo = dataList.getVersionNo();
                QueryRebateGoodsDetailParams params = new QueryRebateGoodsDetailParams();
                StoreInfo info = StoreUtil.getStoreInfo();
                params.setCityCode(info.getCityCode())
                        .setDistrictCode(info.getDistrictCode())
                        .setProvinceCode(info.getProvCode())
                        .setStoreCode(info.getStoreCode())
                        .setStreetCode(info.getTownCode())
                        .setUseChatSourceFlag("")
                        .setVersionNo(versionNo)
                        .setGoodsList(goodsList);
                queryGoodsDetail(params);
            }
            // The cart is queried together with the detail request; when goodsList is empty
            // neither request is sent and nothing is queued.
            querySmartShopcart(buildSmartShopcartParams());
        }


    }
    //----------------------end------------------------------


    //------------------params builder----------------------
    @NotNull
    public QuerySmartShopcartParams buildSmartShopcartParams() {
        StoreInfo info = StoreUtil.getStoreInfo();
        // The view must be a RebateGoodsListActivity or the cast throws; its ActivityVO supplies
        // the activity id and type, and the other two builders depend on the same cast.
        ActivityVO activityVO = ((RebateGoodsListActivity)view).getActivityVO();
        QuerySmartShopcartParams params = new QuerySmartShopcartParams();
        params.setCityCode(info.getCityCode())
                .setDistrictCode(info.getDistrictCode())
                .setProvCode(info.getProvCode())
                .setTownCode(info.getTownCode())
                .setStoreCode(info.getStoreCode())
                .setActivityCode(activityVO.getActivityId())
                .setActivityType(activityVO.getActivityType());
        return params;
    }

    @NotNull
    public UpdateShopcartGoodsNumParams buildUpdateShopcartGoodsNumParams(String count, String cmmdtyItemNo) {
        StoreInfo info = StoreUtil.getStoreInfo();
        ActivityVO activityVO = ((RebateGoodsListActivity)view).getActivityVO();
        UpdateShopcartGoodsNumParams params = new UpdateShopcartGoodsNumParams();
        params.setCityCode(info.getCityCode())
                .setDistrictCode(info.getDistrictCode())
                .setProvCode(info.getProvCode())
                .setTownCode(info.getTownCode())
                .setStoreCode(info.getStoreCode())
                .setActivityCode(activityVO.getActivityId())
                .setActivityType(activityVO.getActivityType())
                .setCmmdtyItemNo(cmmdtyItemNo)
                .setQuantity(count);
        return params;
    }

    @NotNull
    public DeleteShopcartLineParams buildDeleteShopcartLineParams(String cmmdtyItemNo) {
        StoreInfo info = StoreUtil.getStoreInfo();
        ActivityVO activityVO = ((RebateGoodsListActivity)view).getActivityVO();
        DeleteShopcartLineParams params = new DeleteShopcartLineParams();
        params.setCityCode(info.getCityCode())
                .setDistrictCode(info.getDistrictCode())
                .setProvCode(info.getProvCode())
                .setTownCode(info.getTownCode())
                .setStoreCode(info.getStoreCode())
                .setActivityCode(activityVO.getActivityId())
                .setActivityType(activityVO.getActivityType())
                .setCmmdtyItemNo(cmmdtyItemNo);
        return params;
    }
    //------------------end------------------------------------------

    @Override
    public void addGoodsToCart(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list,
                               String sourCeType1, String sourceCode1, String storeCode) {
        // Each forwarding method, this one and those below, does nothing when delegate is null.
        if(delegate != null)delegate.addGoodsToCart(list, sourCeType1, sourceCode1, storeCode);
    }

    @Override
    public void querySmartShopcart(QuerySmartShopcartParams params) {
        if(delegate != null)delegate.querySmartShopcart(params);
    }

    @Override
    public void updateGoodsNum(UpdateShopcartGoodsNumParams params) {
        if(delegate != null)delegate.updateGoodsNum(params);
    }

    @Override
    public void queryGoodsList(QueryRebateGoodsListParams params) {
        if(delegate != null)delegate.queryGoodsList(params);
    }

    @Override
    public void queryGoodsDetail(QueryRebateGoodsDetailParams params) {
        if(delegate != null)delegate.queryGoodsDetail(params);
    }

    @Override
    public void deleteShopcartLine(DeleteShopcartLineParams params) {
        if(delegate != null)delegate.deleteShopcartLine(params);
    }

    @Override
    public void checkBeforeGoToShopcart(CheckBeforeGoToShopcartParams params) {
        if(delegate != null)delegate.checkBeforeGoToShopcart(params);
    }
}
