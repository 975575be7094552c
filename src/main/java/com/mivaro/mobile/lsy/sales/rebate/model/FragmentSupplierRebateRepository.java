/*
 * Turns each CloudRebateDataSource call into a typed request object and stamps it with a fixed id
 * and loading type 1. It then hands the request to the RequestDispatcherHost given at
 * construction. The host is bound to a fragment once in the constructor and then reused by every
 * method, so the constructor must run before any query. Each method first asks Robust's PatchProxy
 * whether a patch replaces it, and returns without building a request if one does. Nothing is
 * returned to the caller.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;
import com.mivaro.mobile.lsy.sales.rebate.request.CloudRebateListRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.DeductionDetailsRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.ExpectRebateStatisticsRequest;
import com.mivaro.mobile.lsy.sales.rebate.request.RebateDetailsRequest2;
import com.mivaro.mobile.lsy.sales.rebate.request.StoreRebateRequest;

public class FragmentSupplierRebateRepository implements CloudRebateDataSource {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single host serves all five methods. It is the object passed in, not a copy, so the
     * binding done in the constructor changes it for anyone else holding it too.
     */
    private RequestDispatcherHost pscNetTask;

    public FragmentSupplierRebateRepository(RequestDispatcherHost pscNetTask, BaseFragment fragment) {
        this.pscNetTask = pscNetTask;
        // The fragment is bound once here rather than per request, so every later execute runs
        // with this fragment already set.
        this.pscNetTask.setFragment(fragment);
    }

    @Override
    public void getCloudRebate(String storeCode, String dateYear, String accPeriod, String currentPage, String pageSize) {
        // When a Robust patch is installed for this method, isSupported is true and the patch has
        // already run with these arguments, so the original body is skipped. The same guard opens
        // every method below, each with its own key.
        if(PatchProxy.proxy(new Object[]{storeCode, dateYear, accPeriod, currentPage, pageSize}, this, changeQuickRedirect, false, 22015, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CloudRebateListRequest request = new CloudRebateListRequest(storeCode, dateYear, accPeriod, currentPage, pageSize);
        // Id 6 is what distinguishes this request on the host; the other methods here use 2, 20, 4
        // and 5.
        request.setId(6);
        // The loading type must be set before execute so the dispatched request carries it. Every
        // method in this class uses 1.
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }

    @Override
    public void getStoreRebate(String storeCode, String beginDate, String endDate) {
        if(PatchProxy.proxy(new Object[]{storeCode, beginDate, endDate}, this, changeQuickRedirect, false, 22016, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StoreRebateRequest request = new StoreRebateRequest(storeCode, beginDate, endDate);
        // Ids 2, 4 and 5 in this class match what SupplierRebateRepository uses with the same
        // request types, so both repositories issue identical requests for these three queries.
        request.setId(2);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }

    @Override
    public void getExpectRebateStatistics(String storeCode) {
        if(PatchProxy.proxy(new Object[]{storeCode}, this, changeQuickRedirect, false, 22017, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ExpectRebateStatisticsRequest request = new ExpectRebateStatisticsRequest(storeCode);
        request.setId(20);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }

    @Override
    public void getRebateDetails(String storeCode) {
        if(PatchProxy.proxy(new Object[]{storeCode}, this, changeQuickRedirect, false, 22018, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        RebateDetailsRequest2 request = new RebateDetailsRequest2(storeCode);
        request.setId(4);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }

    @Override
    public void getDeductionDetails(String storeCode, String beginDate, String endDate) {
        if(PatchProxy.proxy(new Object[]{storeCode, beginDate, endDate}, this, changeQuickRedirect, false, 22019, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        DeductionDetailsRequest request = new DeductionDetailsRequest(storeCode, beginDate, endDate);
        request.setId(5);
        request.setLoadingType(1);
        pscNetTask.execute(request);
    }
}
