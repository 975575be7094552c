/*
 * Shows a list of addresses passed in through the fragment arguments and reports taps to two
 * optional listeners. Tapping a row hands that row's AddressBean to the chosen-address listener.
 * The "choose other address" button records a statistics click and then asks the page-switch
 * listener to switch pages. attachActivity must run before onCreateView, because the adapter is
 * built from the stored activity.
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

import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.service.localtion.model.AddressBean;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.List;

public class AddressChooserFragment extends Fragment implements AdapterView.OnItemClickListener {

    private Activity activity;
    private View rootView;

    private List<AddressBean> addressList;
    private ChooseAddressAdapter adapter;
    private OnAddressChosenListener itemListener;
    private OnPageSwitchListener pageListener;

    /**
     * Precondition for creating the view: stores the host activity, rejects a null activity or one
     * whose Application is not an SNApplication with IllegalStateException, and installs the
     * arguments that loadAddresses later reads.
     */
    protected void attachActivity(Activity activity, Bundle arguments) {
        if (activity == null) {
            throw new IllegalStateException("activity can not be null.");
        }
        this.activity = activity;

        Application application = this.activity.getApplication();
        if (application == null || !(application instanceof SNApplication)) {
            throw new IllegalStateException("the application should implements SNApplication.");
        }
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.lsy_base_dialog_choose_address, container, false);

        rootView.findViewById(R.id.btn_choose_other_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button always requests a switch with fromStart false.
                postPageSwitch(false);
            }
        });

        adapter = new ChooseAddressAdapter(activity);
        ListView listView = (ListView) rootView.findViewById(R.id.lv_address_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);

        // Runs after the adapter is attached, so the refreshed list appears in the ListView right
        // away.
        loadAddresses();

        return rootView;
    }

    /**
     * Reads the "addressList" parcelable list from the arguments. With no arguments the adapter is
     * never refreshed and the list stays as the adapter was built.
     */
    private void loadAddresses() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.addressList = bundle.getParcelableArrayList("addressList");
            this.adapter.refresh(addressList);
        }
    }

    private void postPageSwitch(final boolean fromStart) {
        // The click event is recorded even when no page listener is set.
        StatisticsTools.setClickEvent("14000510");
        if (pageListener != null) {
            // Posting to the root view's queue runs the listener after the current click handling
            // has finished, not inside it.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    pageListener.onPageSwitch(fromStart);
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (itemListener != null) {
            // The row's item is cast to AddressBean, so the adapter must only hold AddressBean
            // items.
            AddressBean addressBean = (AddressBean) adapter.getItem(position);
            itemListener.onAddressChosen(addressBean);
        }
    }

    public void setPageListener(OnPageSwitchListener listener) {
        this.pageListener = listener;
    }

    public void setItemListener(OnAddressChosenListener listener) {
        this.itemListener = listener;
    }

    public interface OnPageSwitchListener {
        void onPageSwitch(boolean selectFromStart);
    }

    public interface OnAddressChosenListener {
        void onAddressChosen(AddressBean bean);
    }
}
