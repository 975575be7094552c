/*
 * Shows a bottom panel of insurance options for one cart item and sends the chosen ones back to
 * the cart. onCreate sets up the window and closes at once when offline; otherwise it builds the
 * list and calls loadInsurances, which asks CartPresenter for the options using the item and cart
 * codes. showInsurances stores the returned groups, pre-checks each item whose code is in codeList
 * and hands the groups to the adapter. The confirm button sends one checked code per group through
 * requestCartList; the close icon, back and finishPage all end in finish. Each method runs its own
 * body only when PatchProxy.proxy reports the call as not supported.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.ElementTrackIds;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.adapter.MSTInsuranceAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDetailItem;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartGroup;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.presenter.CartPresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.view.InsuranceView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MSTInsuranceActivity extends SuningLsyBaseActivity implements View.OnClickListener, InsuranceView {
    public static ChangeQuickRedirect quickRedirect;
    private MSTInsuranceAdapter adapter;
    private TextView confirmButton;
    /**
     * Comes from the "cartItemCode" extra and is the first pair sent on confirm.
     */
    private String cartItemCode;
    /**
     * Codes already chosen for this item. loadInsurances replaces this empty list with the
     * "codeList" extra, which getStringArrayListExtra returns as null when the caller sent none.
     * The list drives pre-checking in showInsurances and decides in onClick whether an empty pick
     * still reaches the server.
     */
    private List<String> codeList = new ArrayList();
    /**
     * Null until showInsurances runs, which is why onClick checks it with isNotEmpty; the items'
     * checked flags are set in place by showInsurances and read back on confirm.
     */
    private List<CartGroup> insuranceGroups;
    private ListView listView;

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 23248, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.lsy_transaction_mst_activity_insurance);
            // The window spans the full width and wraps its content height. It is anchored to the
            // bottom, so the page shows as a bottom panel.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().getAttributes().gravity = Gravity.BOTTOM;
            // The network check follows the window setup but comes before initViews and
            // loadInsurances, so offline the page shows a toast and closes without building views
            // or sending a request.
            if (!isNetworkAvailable()) {
                displayToast(getString(R.string.lsy_transaction_net_error_check));
                finish();
                return;
            }
            initViews();
            loadInsurances();
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23249, new Class[0], Void.TYPE).isSupported) {
            ((ImageView) findViewById(R.id.iv_cmmdty_close)).setOnClickListener(this);
            this.confirmButton = (TextView) findViewById(R.id.btn_sure);
            this.confirmButton.setOnClickListener(this);
            this.listView = (ListView) findViewById(R.id.cmmdty_standard_list);
            // The adapter starts empty and is attached before any data exists; showInsurances
            // fills it later through setData.
            this.adapter = new MSTInsuranceAdapter(this);
            this.listView.setAdapter(this.adapter);
            setListVisible(true);
        }
    }

    /**
     * Builds a CartPresenter bound to this view unless PatchProxy supplies one. loadInsurances and
     * onClick cast the inherited presenter to CartPresenter, so createPresenter must keep
     * returning this type.
     */
    public CartPresenter newPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23250, new Class[0], CartPresenter.class);
        return proxy.isSupported ? (CartPresenter) proxy.result : new CartPresenter(this);
    }

    private void loadInsurances() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23252, new Class[0], Void.TYPE).isSupported) {
            Intent intent = getIntent();
            this.codeList = intent.getStringArrayListExtra("codeList");
            this.cartItemCode = intent.getStringExtra("cartItemCode");
            // The summary request carries five pairs: goodsCode, goodsType and distributorCode
            // from the intent, plus storeCode and cartCode from CartUtils.
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("goodsCode", intent.getStringExtra("goodsCode")));
            params.add(new BasicNameValuePair("goodsType", intent.getStringExtra("goodsType")));
            params.add(new BasicNameValuePair("distributorCode", intent.getStringExtra("distributorCode")));
            params.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
            params.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
            ((CartPresenter) this.presenter).requestCartSummary(params);
        }
    }

    @Override
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23253, new Class[0], Void.TYPE).isSupported) {
            // super.finish runs first and the transition call follows it, as Android expects. It
            // sets no enter animation and a slide-up exit, applied to the parent activity when
            // this one is embedded in another.
            super.finish();
            if (getParent() != null) {
                getParent().overridePendingTransition(0, R.anim.activity_slide_up_out);
            } else {
                overridePendingTransition(0, R.anim.activity_slide_up_out);
            }
        }
    }

    private void setListVisible(boolean isVisible) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : 0)}, this, quickRedirect, false, 23254, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (isVisible) {
                this.listView.setVisibility(View.VISIBLE);
            } else {
                this.listView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23255, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Back goes through the overridden finish, so the slide-out animation applies to the back
        // key as well; the method then returns true.
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 23256, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (v.getId() == R.id.btn_sure) {
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150203);
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("cartItemCode", this.cartItemCode));
                StringBuffer spItemArray = new StringBuffer();
                if (CollectionUtils.isNotEmpty(this.insuranceGroups)) {
                    // at most one selected item is taken from each group
                    for (CartGroup group : this.insuranceGroups) {
                        for (CartDetailItem item : group.getItems()) {
                            if (item.isChecked()) {
                                spItemArray.append(item.getCode() + ",");
                                break;
                            }
                        }
                    }
                }
                // When nothing was chosen before and nothing is checked now, the page just closes
                // and sends nothing. When codeList had entries but nothing is checked, the request
                // still goes out with only cartItemCode, storeCode and cartCode.
                if (CollectionUtils.isEmpty((Collection) this.codeList) && CollectionUtils.isEmpty(spItemArray.toString())) {
                    finish();
                    return;
                }
                if (CollectionUtils.isNotEmpty(spItemArray.toString())) {
                    // Each code is appended with a trailing comma, and the last comma is cut here.
                    // For checked codes A1 and B2 the buffer holds "A1,B2," and spItemArray is
                    // sent as "A1,B2".
                    params.add(new BasicNameValuePair("spItemArray", spItemArray.substring(0, spItemArray.length() - 1).toString()));
                }
                params.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
                params.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
                ((CartPresenter) this.presenter).requestCartList(params);
            } else if (v.getId() == R.id.iv_cmmdty_close) {
                // The close icon records its own tracking event and closes without sending
                // anything.
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150202);
                finish();
            }
        }
    }

    public void onRequestFailed() {
    }

    public void onRequestError() {
    }

    @Override
    public void showInsurances(List<CartGroup> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 23257, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.insuranceGroups = list;
            // Pre-checking happens before setData, so the adapter first shows the earlier choice.
            // Groups with no items are skipped. With codeList ["A1"] and a group holding A1 and
            // A2, only A1 gets setChecked(true); A2 keeps the flag it came with.
            if (CollectionUtils.isNotEmpty(this.codeList)) {
                for (CartGroup group : this.insuranceGroups) {
                    if (!CollectionUtils.isEmpty((Collection) group.getItems())) {
                        for (CartDetailItem item : group.getItems()) {
                            if (this.codeList.contains(item.getCode())) {
                                item.setChecked(true);
                            }
                        }
                    }
                }
            }
            this.adapter.setData(this.insuranceGroups);
        }
    }

    @Override
    public void onLoadError(BaseRespBean baseRespBean) {
        if (!PatchProxy.proxy(new Object[]{baseRespBean}, this, quickRedirect, false, 23258, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            // Errors from loading the options are passed straight to ErrorHandler, the same way
            // onSaveError handles save errors.
            ErrorHandler.handle(baseRespBean);
        }
    }

    @Override
    public void finishPage() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23259, new Class[0], Void.TYPE).isSupported) {
            // Closes through the overridden finish, so the slide-up exit animation is used.
            finish();
        }
    }

    @Override
    public void onSaveError(BaseRespBean baseRespBean) {
        if (!PatchProxy.proxy(new Object[]{baseRespBean}, this, quickRedirect, false, 23260, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            ErrorHandler.handle(baseRespBean);
        }
    }
}
