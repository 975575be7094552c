/*
 * Shows a list of addresses taken from the fragment's arguments and reports the user's choice
 * through two optional listeners. A caller must call attach first to supply the hosting activity
 * and the argument bundle. onCreateView then builds the adapter from that activity, and
 * loadAddresses fills it from the "addressList" entry. A tap on a row hands that row's AddressBean
 * to the address-selected listener. The choose-other button records a click statistic and posts a
 * call to the choose-other listener.
 */
package com.mivaro.mobile.lsy.base.service.localtion.view;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.service.localtion.model.AddressBean;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.List;

/**
 * 展示地址列表以供选择的弹层
 */

public class ChooseAddressFragment extends Fragment implements AdapterView.OnItemClickListener {

    // changeQuickRedirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by attach; onCreateView builds the adapter from it, so attach must run before the
     * view is created.
     */
    private Activity activity;

    private View rootView;
    /**
     * Holds whatever list the arguments carried, which is null when the key is absent.
     */
    private List<AddressBean> addressList;
    private ChooseAddressAdapter adapter;

    /**
     * If the activity is null it throws before storing anything. If the application is not an
     * SNApplication it throws after storing the activity, and the arguments are then left unset.
     */
    public void attach(Activity activity, Bundle args) {
        // When the patch proxy reports the call as supported, the patched implementation's result
        // stands and this body is skipped; the same guard opens the other methods here.
        if (PatchProxy.proxy(new Object[]{activity, args}, this, changeQuickRedirect, false, 10486, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            throw new IllegalStateException("activity can not be null.");
        }
        this.activity = activity;
        Application application = this.activity.getApplication();
        if (application == null || !(application instanceof SNApplication)) {
            throw new IllegalStateException("the application should implements SNApplication.");
        }
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10487, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        rootView = inflater.inflate(R.layout.lsy_base_dialog_choose_address, container, false);
        rootView.findViewById(R.id.btn_choose_other_address).setOnClickListener(new View.OnClickListener() {

            // changeQuickRedirect
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10492, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This button always passes false, so the listener's deleteSelectedAddress
                // argument is false on this path.
                notifyChooseOther(false);
            }
        });
        // The adapter must exist before loadAddresses refreshes it, which is why loading is the
        // last step before returning the view.
        adapter = new ChooseAddressAdapter(activity);
        ListView listView = (ListView) rootView.findViewById(R.id.lv_address_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        loadAddresses();
        return rootView;
    }

    /**
     * 从参数中获取地址列表
     */
    private void loadAddresses() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle args = getArguments();
        // With no arguments the adapter keeps its initial contents and addressList stays null.
        if (args == null) {
            return;
        }
        // getParcelableArrayList yields null for a missing key, and that null is passed to refresh
        // as is.
        addressList = args.getParcelableArrayList("addressList");
        adapter.refresh(addressList);
    }

    /**
     * 通知选择其它地址
     */
    private void notifyChooseOther(final boolean chooseOther) {
        if (PatchProxy.proxy(new Object[]{new Byte(chooseOther ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10489, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The click is recorded even when no listener is set.
        StatisticsTools.setClickEvent("14000510");
        if (chooseOtherListener != null) {
            // The listener call is posted to the root view's message queue, so it runs after this
            // click handling returns rather than inside it.
            rootView.post(new Runnable() {

                // changeQuickRedirect
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10493, new Class[0], Void.TYPE).isSupported) {
                        chooseOtherListener.onChooseOther(chooseOther);
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 10490, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (addressSelectedListener != null) {
            // The row position indexes the adapter directly, since no header views are added to
            // this list.
            AddressBean bean = (AddressBean) adapter.getItem(position);
            addressSelectedListener.onAddressSelected(bean);
        }
    }

    // OnChooseOtherListener
    private OnChooseOtherListener chooseOtherListener;

    public void setChooseOtherListener(OnChooseOtherListener listener) {
        chooseOtherListener = listener;
    }

    public interface OnChooseOtherListener {

        /**
         * 选择其它地址
         */
        void onChooseOther(boolean deleteSelectedAddress);
    }

    // OnAddressSelectedListener
    private OnAddressSelectedListener addressSelectedListener;

    public void setAddressSelectedListener(OnAddressSelectedListener listener) {
        addressSelectedListener = listener;
    }

    public interface OnAddressSelectedListener {

        /**
         * 选择某个地址
         */
        void onAddressSelected(AddressBean address);
    }
}
