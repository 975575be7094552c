/*
 * Shows the delivery entries for cart items and submits the delivery choices made on them. On
 * creation it builds the list, error view and save button, then asks DeliveryInfoPresenter for the
 * list. The presenter answers through the DeliveryInfoView callbacks showDeliveryInfos, showEmpty,
 * showError, showBaseResp and refreshDelivery. Tapping save turns the stored DeliveryInfo entries
 * into DeliveryInfoVO records and sends them through the presenter, or just closes the page when
 * none qualify. The header back button, the back key and refreshDelivery each set result code 102
 * before finishing, and a child returning 102 for request 100 triggers a refetch.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.adapter.PSCDeliveryInfoAdapter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.DeliverInfoParams;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.DeliveryInfo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.DeliveryInfoVO;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.SelfPickupInfo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.presenter.DeliveryInfoPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view.DeliveryInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送信息页面
 */
public class PSCDeliveryInfoListActivity extends SuningLsyBaseActivity implements View.OnClickListener, DeliveryInfoView {
    /**
     * Read by the PatchProxy.proxy guards of this class; each anonymous listener below declares
     * its own field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ListView deliveryInfoList;
    private ImageLoader imageLoader;
    private PSCDeliveryInfoAdapter adapter;
    private PSCCart1ErrorView errorView;
    private LinearLayout tagLayout;
    /**
     * Null until showDeliveryInfos stores the presenter's list; onClick treats null as an empty
     * list, and this is the same list object handed to the adapter.
     */
    private List<DeliveryInfo> deliveryInfos;
    private TextView saveTextView;
    private boolean needRefresh = false;

    /**
     * Delegates to newPresenter, so the presenter cast to DeliveryInfoPresenter throughout this
     * class is the object built there.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // body; the same guard opens most methods in this class.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this,
                changeQuickRedirect, false, 25043, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, because its findViewById calls look up views
        // inside this layout.
        setContentView(R.layout.lsy_transaction_psc_activity_delivery_info_list, true);
        setHeaderTitle(R.string.lsy_transaction_psc_distribution_information);
        setSatelliteMenuVisible(false);
        // Views and adapter are created before the first fetch, so the presenter's callbacks find
        // errorView, the adapter and the list already in place.
        initViews();
        loadDeliveryInfo();
    }

    public DeliveryInfoPresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25044, new Class[0], DeliveryInfoPresenter.class);
        if (result.isSupported) {
            return (DeliveryInfoPresenter) result.result;
        }
        return new DeliveryInfoPresenter(this);
    }

    @Override
    public void onCreateHeader(HeaderBar headerBar) {
        if (PatchProxy.proxy(new Object[]{headerBar}, this, changeQuickRedirect,
                false, 25045, new Class[]{HeaderBar.class}, Void.TYPE).isSupported) {
            return;
        }
        // Going back from the header sets the same result as the back key, so the caller receives
        // code 102 on either path.
        headerBar.setBackClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25058, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                setUpdatedResult();
                finish();
            }
        });
    }


    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        deliveryInfoList = (ListView) findViewById(R.id.delivery_info_list);
        tagLayout = (LinearLayout) findViewById(R.id.delivery_info_tag);
        imageLoader = new ImageLoader(this);
        adapter = new PSCDeliveryInfoAdapter(this, imageLoader);
        deliveryInfoList.setAdapter(adapter);
        errorView = (PSCCart1ErrorView) findViewById(R.id.address_error);
        // Retry type 2 only hides the list and tag row; type 3 hides them and fetches the list
        // again; any other type changes nothing here.
        errorView.setOnRetryListener(new PSCCart1ErrorView.OnRetryListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry(int type) {
                if (PatchProxy.proxy(new Object[]{new Integer(type)}, this,
                        changeQuickRedirect, false, 25059, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (type == 2) {
                    deliveryInfoList.setVisibility(View.GONE);
                    tagLayout.setVisibility(View.GONE);
                } else if (type == 3) {
                    deliveryInfoList.setVisibility(View.GONE);
                    tagLayout.setVisibility(View.GONE);
                    ((DeliveryInfoPresenter) presenter).fetchDeliveryInfoList();
                }
            }
        });
        // Starts errorView in state 1, the same state showDeliveryInfos sets once data arrives.
        errorView.setState(1);
        saveTextView = (TextView) findViewById(R.id.tv_save);
        saveTextView.setOnClickListener(this);
    }

    private void loadDeliveryInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((DeliveryInfoPresenter) presenter).fetchDeliveryInfoList();
    }

    @Override
    public void showError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the error view's state changes here; unlike showEmpty, the list and tag row keep
        // their current visibility.
        errorView.setState(3);

    }

    @Override
    public void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25049, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Besides switching to state 2, this replaces the text and image, hides the retry button
        // and hides the list and tag row; showDeliveryInfos makes them visible again.
        errorView.setState(2);
        errorView.setErrorText(getString(R.string.lsy_transaction_psc_delivery_info_empty));
        errorView.setErrorImage(R.drawable.lsy_transaction_psc_load_error);
        errorView.hideRetryButton();
        deliveryInfoList.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDeliveryInfos(List<DeliveryInfo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 25050, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept for onClick, which builds the save request from these entries after the adapter has
        // been given the same list.
        deliveryInfos = data;
        errorView.setState(1);
        deliveryInfoList.setVisibility(View.VISIBLE);
        tagLayout.setVisibility(View.VISIBLE);
        adapter.notifyData(data);
    }

    @Override
    public void refreshDelivery() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes the page with result code 102, the same result the two back paths set.
        setUpdatedResult();
        finish();
    }

    @Override
    public void showBaseResp(BaseRespBean baseRespBean) {
        if (PatchProxy.proxy(new Object[]{baseRespBean}, this, changeQuickRedirect,
                false, 25052, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response's handling is left entirely to ErrorHandler; this view changes no state of
        // its own.
        ErrorHandler.handle(baseRespBean);
    }

    @Override
    public boolean onBackKeyPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25053, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning true reports the back key as consumed once the result is set and the page is
        // finishing.
        setUpdatedResult();
        finish();
        return true;
    }

    private void setUpdatedResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25054, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Result 102 with an empty Intent; onActivityResult in this class reacts to the same code
        // when it comes back for request 100.
        setResult(102, new Intent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 25055, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves the list as it is; a match fetches it again
        // through the presenter.
        if (requestCode == 100 && resultCode == 102) {
            needRefresh = true;
            ((DeliveryInfoPresenter) presenter).fetchDeliveryInfoList();
        }
    }

    @Override
    public String getStatisticsTitle() {
        // Returned unchanged as the page's statistics title.
        return "pageid:lsysh0014_pgcate:10009_pgtitle:购物车2-配送信息_lsyshopid_roleid";
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25056, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds at most one DeliveryInfoVO per entry, choosing the fields by the entry's pickup
        // mode string; entries that don't qualify produce nothing.
        DeliverInfoParams params = new DeliverInfoParams();
        List<DeliveryInfoVO> deliveryInfoVOs = new ArrayList<>();
        for (DeliveryInfo deliveryInfo : deliveryInfos != null ? deliveryInfos : new ArrayList<DeliveryInfo>()) {
            DeliveryInfoVO deliveryInfoVO = new DeliveryInfoVO();
            // Mode "1" is sent only once a modify date exists; it carries the item numbers,
            // modified date and modified time with delivery code "1".
            if ("1".equals(deliveryInfo.getPickupMode())) {
                if (!CollectionUtils.isEmpty(deliveryInfo.getModifyDate())) {//修改过配送日期则为有效信息
                    deliveryInfoVO.setDeliveryCode("1");
                    deliveryInfoVO.setItemNoList(deliveryInfo.getItemNoList());
                    deliveryInfoVO.setDate(deliveryInfo.getModifyDate());
                    deliveryInfoVO.setTime(deliveryInfo.getModifyTime());
                    deliveryInfoVOs.add(deliveryInfoVO);
                }
            } else if ("2".equals(deliveryInfo.getPickupMode())) {//用户自提
                // Mode "2" needs both a self date and a non-null pickup info; that info supplies
                // the name, phone, address and warehouse code sent with code "2".
                if (!CollectionUtils.isEmpty(deliveryInfo.getSelfDate()) && null != deliveryInfo.getSelfPickupInfo()) {
                    SelfPickupInfo selfPickupInfo = deliveryInfo.getSelfPickupInfo();
                    deliveryInfoVO.setDeliveryCode("2");
                    deliveryInfoVO.setItemNoList(deliveryInfo.getItemNoList());
                    deliveryInfoVO.setExpectPickupTime(deliveryInfo.getSelfDate());
                    deliveryInfoVO.setCustomerName(selfPickupInfo.getCustomerName());
                    deliveryInfoVO.setCustomerTel(selfPickupInfo.getCustomerTel());
                    deliveryInfoVO.setPickupAddr(selfPickupInfo.getPickupAddr());
                    deliveryInfoVO.setWarehouseCode(selfPickupInfo.getWarehouseCode());
                    deliveryInfoVOs.add(deliveryInfoVO);
                }
            } else if ("3".equals(deliveryInfo.getPickupMode())) {
                deliveryInfoVO.setItemNoList(deliveryInfo.getItemNoList());
                deliveryInfoVO.setDeliveryCode("3");
                deliveryInfoVOs.add(deliveryInfoVO);
            }
        }
        // Example: entries of mode "1" without a modify date, mode "2" with a date and pickup
        // info, and mode "3" give two records, codes "2" and "3", which go to requestDeliveryInfo.
        if (CollectionUtils.isNotEmpty(deliveryInfoVOs)) {
            params.setDeliveryInfoVOs(deliveryInfoVOs);
            ((DeliveryInfoPresenter) presenter).requestDeliveryInfo(params);
        } else {
            // With nothing to submit the page closes without calling setUpdatedResult, so result
            // 102 is not set on this path.
            finish();
        }
    }

    /**
     * Writes the given text into the tv_hint view, looked up on every call rather than held in a
     * field.
     */
    public void setHintText(String hintText) {
        if (PatchProxy.proxy(new Object[]{hintText}, this, changeQuickRedirect, false, 25057, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ((TextView) findViewById(R.id.tv_hint)).setText(hintText);
    }
}
