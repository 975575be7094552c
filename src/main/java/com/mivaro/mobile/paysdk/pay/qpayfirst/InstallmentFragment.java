/*
 * Shows a list of installment options and reports the one the user picks. onCreate reads the
 * option list and the selected index from the arguments, and builds the adapter only when
 * arguments exist. onCreateView then inflates the layout, wires the title bar's back action and
 * binds the list. Tapping a row moves the adapter's selection, pops the back stack and then passes
 * the row position to the listener set through setListener.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.SdkInstallmentAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

import java.util.ArrayList;

public class InstallmentFragment extends BaseFragment {

    private SheetPayTitleBar titleBar;
    private SdkInstallmentAdapter adapter;
    private ListView listView;
    private ArrayList<InstallmentItem> installments;
    private int selectedIndex;
    private InstallmentSelectListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            installments = bundle.getParcelableArrayList("installments");
            selectedIndex = bundle.getInt("index");
            // With no arguments the adapter stays null, so bindList attaches nothing and the list
            // stays empty.
            adapter = new SdkInstallmentAdapter(getActivity(), false, installments, selectedIndex,null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_credit_card_install, null);
        disableClicks(view);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        if (view != null) {
            titleBar = (SheetPayTitleBar) view.findViewById(R.id.credit_card_install_titlebar);
            listView = (ListView) view.findViewById(R.id.credit_card_install_lv);
            titleBar.updateTitle(R.string.paysdk2_installment_title, R.drawable.paysdk2_back, 1001);
            titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
                @Override
                public void onAction(int flag) {
                    // Only flag 0 from the title bar acts, popping this fragment. Any other flag
                    // is ignored.
                    switch (flag) {
                        case 0:
                            getFragmentManager().popBackStack();
                            break;
                    }
                }
            });
        }
        bindList();
    }


    private void bindList(){
        if(listView!=null&&adapter!=null){
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedIndex = position;
                    adapter.updateSelectedItem(position);
                    // The fragment is popped before the listener runs. The listener receives the
                    // row position, which is an index into the installments list passed in the
                    // arguments.
                    getFragmentManager().popBackStack();
                    if(listener!=null){
                        listener.onInstallmentSelected(position);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the host screen to learn which installment index the user chose.
     */
    public interface InstallmentSelectListener {

        public void onInstallmentSelected(int index);
    }

    public void setListener(InstallmentSelectListener listener) {
        this.listener = listener;
    }


}
