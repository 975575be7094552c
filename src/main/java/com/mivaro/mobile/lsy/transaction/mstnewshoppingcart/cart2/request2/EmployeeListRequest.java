/*
 * Fetches one page of the store's staff list for the current cart and converts the JSON into a
 * StaffListBean of PSCStaffBean entries. The store code and paging values come from the
 * AddressQueryBean given at construction, and the cart code comes from CartUtils. onNetResponse
 * parses the reply by hand and keeps the requested page number next to the server's page count.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.AddressQueryBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.StaffListBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.PSCStaffBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: EmployeeListRequest
 * @Description: 查询导购列表
 */
public class EmployeeListRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the store code, page number and page size for the body, and the page number copied
     * into the result.
     */
    private AddressQueryBean pageQuery;
    private Context context;


    /**
     * Both arguments are stored as given. pageQuery must be non-null before getRequestBody or
     * onNetResponse runs, because both read it.
     */
    public EmployeeListRequest(Context context, AddressQueryBean pages) {
        this.pageQuery = pages;
        this.context = context;
    }


    @Override
    public int getMethod() {
        // Returns 0, unlike the write requests in this package, which return 1.
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23579, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return UrlConfig.BASE_URL + "pos-cart/cloudCartTwo/getEmployeeList.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23580, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("storeCode", pageQuery.getStoreCode()));
        params.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
        // Paging values are sent as decimal strings; for example, page 2 with size 20 becomes "2"
        // and "20".
        params.add(new BasicNameValuePair("pageNum", String.valueOf(pageQuery.getPageNum())));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageQuery.getPageSize())));

        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 23581, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        super.onNetResponse(response);
        Log.d("StaffDev", "response:" + response);
        // Only the code "000000" counts as success; any other code gives a failure with no bean.
        if (TextUtils.equals(response.optString("code"), "000000")) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                StaffListBean staffListBean = new StaffListBean();
                // optInt yields 0 when a count is missing, so a missing totalCount skips the list
                // and leaves the staff list unset.
                int totalCount = data.optInt("totalCount");
                staffListBean.setTotalPageCount(data.optInt("totalPageCount"));
                // The page number comes from the request, not from the reply.
                staffListBean.setPageNum(pageQuery.getPageNum());
                staffListBean.setMsg(response.optString("msg"));
                // For example, totalCount 3 with a dataList of three items, one of which is not a
                // JSON object, yields a list of two staff. totalCount 0 returns the bean with page
                // count and message but no list.
                if (totalCount > 0) {
                    JSONArray array = data.optJSONArray("dataList");
                    if (array != null) {
                        List<PSCStaffBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jb = array.optJSONObject(i);
                            if (jb != null) {
                                PSCStaffBean shopping = new PSCStaffBean();
                                // Field mapping: empCustNo goes to id, employeeName to name, and
                                // mobile to account.
                                shopping.setId(jb.optString("empCustNo"));
                                shopping.setName(jb.optString("employeeName"));
                                shopping.setAccount(jb.optString("mobile"));
                                list.add(shopping);
                            }
                        }
                        staffListBean.setStaffList(list);
                    }
                }
                return new BasicNetResult(true, staffListBean);
            } else return new BasicNetResult(true, null);
        } else {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23583, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        super.onNetErrorResponse(error);
        // Errors always end in a failure with no payload after the base handler runs.
        return new BasicNetResult(false);
    }
}
