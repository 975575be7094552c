/*
 * Receives network task results and, for task id 4, takes the cart count out of a
 * PSCShopCartNumResp and hands it to a ShopCartCallback. As a ServiceModule it does nothing on
 * application create or exit, and serve returns false for every call.
 */
package com.mivaro.mobile.lsy.base.service.sale;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.bridge.ServiceModule;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumData;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.service.ServiceCallback;
import com.mivaro.service.ebuy.SNApplication;

public class ShopCartService implements SuningNetTask.OnResultListener, ServiceModule {


    @Override
    public void onApplicationCreate(SNApplication application) {

    }
    @Override
    public void onApplicationExit(SNApplication application) {

    }
    @Override
    public boolean serve(Context context, String serverCode, Bundle param, ServiceCallback callback) {
        return false;

    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (result == null && task != null) {
            return;
        }
        switch (task.getId()) {
            // Only task id 4 is handled; results from any other task are ignored.
            case 4:
                if (result != null && result.isSuccess() && result.getData() != null
                        && result.getData() instanceof PSCShopCartNumResp) {
                    PSCShopCartNumResp shopCartNumResp = (PSCShopCartNumResp) result.getData();
                    // A response counts only when its code is "000000" and cartOneCount is neither
                    // null nor empty; any other case ends without calling the callback.
                    if ("000000".equals(shopCartNumResp.getCode())) {
                        PSCShopCartNumData cartNumData=shopCartNumResp.getData();
                        if(cartNumData!=null&&!TextUtils.isEmpty(cartNumData.getCartOneCount())){
                            if (callback != null) {
                                callback.onCartCount(cartNumData.getCartOneCount());
                            }
                            return;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Receives the count string exactly as the server sent it; while this is null, a valid count
     * is dropped without notice.
     */
    private  ShopCartCallback callback;
    public interface ShopCartCallback {
        void onCartCount(String count);
    }




}
