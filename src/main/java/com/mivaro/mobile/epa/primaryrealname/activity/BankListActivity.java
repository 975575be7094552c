/*
 * Lists the banks supported for quick payment, grouped under letter headers in a LetterListView,
 * with tabs for credit and debit cards. onCreate sets the title, builds the views and the single
 * adapter, and then calls initListReq. initListReq reads "onlyDebit" and "businessType" from the
 * intent and asks BankCardQueryPresenter for one list while a shared progress dialog is shown.
 * Each listener rebuilds its own cached list from the JSON reply and hands it to the adapter. Tab
 * clicks reuse a cached list, or query again when it is empty. The adapter must exist before any
 * listener fires, which is why initView runs first.
 */
package com.mivaro.mobile.epa.primaryrealname.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.adapter.BankListAdapter;
import com.mivaro.mobile.epa.primaryrealname.model.BankItem;
import com.mivaro.mobile.epa.primaryrealname.request.BankCardQueryPresenter;
import com.mivaro.mobile.epa.primaryrealname.view.LetterListView;
import com.mivaro.mobile.epa.primaryrealname.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankListActivity extends Activity implements View.OnClickListener {
    /**
     * Read once from the intent in initListReq and sent with every later query made from the tabs.
     */
    private String businessType;
    private TitleView titleView;

    private LinearLayout mBankCardLL;
    private TextView mBankCredit, mBankDebit, mOnlyDebitList;
    private BankCardQueryPresenter mBankCardQueryPresenter;

    /**
     * Caches filled by the two listeners. Null or empty means that tab still needs a query.
     */
    private List<BankItem> creditlist, debitlist;
    /**
     * Group keys are read in this order, A to Z; groups under any other key are never shown.
     */
    private final String[] category = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private BankListAdapter adapter;

    /**
     * Turns the reply's creditRcsInfoList object into a flat list. For each letter with a
     * non-empty array, it adds a header item for the letter, then one item per bank, and flags the
     * last bank isLastOfGroup. With A = [x, y] and C = [z], the list becomes A, x, y*, C, z*,
     * where * marks the flag.
     */
    private BankCardQueryPresenter.BankCardQueryListener mCreditListener = new BankCardQueryPresenter.BankCardQueryListener() {
        @Override
        public void onUpdate(JSONObject rcsInfoResult) {
            // Dismissed before parsing, so the dialog closes even if the reply fails to parse.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (creditlist == null) {
                creditlist = new ArrayList<BankItem>();
            }
            // Cleared before filling so a repeated query does not append a second copy of every
            // group.
            creditlist.clear();
            try {
                if (rcsInfoResult.has("creditRcsInfoList")) {
                    JSONObject creditRcsInfoList = rcsInfoResult.getJSONObject("creditRcsInfoList");
                    for (int i = 0; i < category.length; i++) {
                        if (creditRcsInfoList.has(category[i])) {
                            JSONArray item = creditRcsInfoList.getJSONArray(category[i]);
                            List tt = new ArrayList<JSONObject>();
                            // A letter with an empty array gets no header, so no empty group
                            // appears.
                            if (item.length() == 0) continue;
                            BankItem bi = new BankItem(category[i]);
                            creditlist.add(bi);
                            for (int j = 0; j < item.length(); j++) {
                                BankItem bankItem = new BankItem(item.getJSONObject(j));
                                creditlist.add(bankItem);
                            }
                            BankItem lastItem = creditlist.get(creditlist.size() - 1);
                            lastItem.isLastOfGroup = true;
                            creditlist.set(creditlist.size() - 1, lastItem);
                        }
                    }
                    // The adapter is updated only when the key is present. Without the key the
                    // cleared cache stays empty, so the next credit tab click queries again.
                    adapter.setBankList(creditlist);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A JSON error is only logged, and the adapter is not given the partly filled
                // list.
                LogUtils.e(e.getMessage());
            }
        }

        @Override
        public void fail(String error) {
            // Failure shows the presenter's error text and leaves the cached list as it was.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(error);
        }
    };

    /**
     * Same parsing as the credit listener, but it reads debitRcsInfoList into debitlist.
     */
    private BankCardQueryPresenter.BankCardQueryListener mDebitListener = new BankCardQueryPresenter.BankCardQueryListener() {
        @Override
        public void onUpdate(JSONObject rcsInfoResult) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (debitlist == null) {
                debitlist = new ArrayList<BankItem>();
            }
            debitlist.clear();
            try {
                if (rcsInfoResult.has("debitRcsInfoList")) {
                    JSONObject debitRcsInfoList = rcsInfoResult.getJSONObject("debitRcsInfoList");
                    for (int i = 0; i < category.length; i++) {
                        if (debitRcsInfoList.has(category[i])) {
                            JSONArray item = debitRcsInfoList.getJSONArray(category[i]);
                            List tt = new ArrayList<JSONObject>();
                            if (item.length() == 0) continue;
                            BankItem bi = new BankItem(category[i]);
                            debitlist.add(bi);
                            for (int j = 0; j < item.length(); j++) {
                                BankItem bankItem = new BankItem(item.getJSONObject(j));
                                debitlist.add(bankItem);
                            }
                            BankItem lastItem = debitlist.get(debitlist.size() - 1);
                            lastItem.isLastOfGroup = true;
                            debitlist.set(debitlist.size() - 1, lastItem);
                        }
                    }
                    adapter.setBankList(debitlist);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }

        @Override
        public void fail(String error) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(error);
        }
    };

    private void initListReq() {
        mBankCardQueryPresenter = new BankCardQueryPresenter(this);
        // When onlyDebit is true, the credit/debit tab bar is hidden, a debit-only label is shown,
        // and only the debit list is queried. Otherwise the credit list loads first.
        boolean onlyDebit = getIntent().getBooleanExtra("onlyDebit", false);
        businessType = getIntent().getStringExtra("businessType");
        // The listener's onUpdate or fail dismisses this dialog.
        ProgressViewDialog.getInstance().showProgressDialog(this);
        if (onlyDebit) {
            mBankCardLL.setVisibility(View.GONE);
            mOnlyDebitList.setVisibility(View.VISIBLE);
            mBankCardQueryPresenter.queryBankList("DEBIT_QUICKPAYMENT", businessType, mDebitListener);
        } else {
            mBankCardQueryPresenter.queryBankList("CREDIT_QUICKPAYMENT", businessType, mCreditListener);
        }
    }


    private void initView() {
        mBankCardLL = (LinearLayout) findViewById(R.id.ll_bank_card);
        mBankCredit = (TextView) findViewById(R.id.tv_credit_card_list);
        mBankDebit = (TextView) findViewById(R.id.tv_debit_card_list);
        mOnlyDebitList = (TextView) findViewById(R.id.tv_only_debit_card_list);
        mBankCredit.setOnClickListener(this);
        mBankDebit.setOnClickListener(this);
        // The credit tab starts selected, matching the credit query that initListReq sends unless
        // onlyDebit is set.
        mBankCredit.setSelected(true);
        mBankDebit.setSelected(false);
        mBankCredit.setTextColor(Color.parseColor("#ffffff"));
        mBankDebit.setTextColor(Color.parseColor("#3399ff"));

        LetterListView ll = (LetterListView) findViewById(R.id.letter_list_view);
        ll.setLetterHeaderEnable(false);
        ll.setLetterFooterEnable(false);
        // One adapter serves both tabs; the listeners and tab clicks swap the list it shows.
        adapter = new BankListAdapter(this);
        ll.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_credit_card_list) {
            mBankCredit.setSelected(true);
            mBankDebit.setSelected(false);
            mBankCredit.setTextColor(Color.parseColor("#ffffff"));
            mBankDebit.setTextColor(Color.parseColor("#3399ff"));
            // A cached credit list is shown at once. A missing or empty list triggers a new query
            // behind the progress dialog.
            if (creditlist == null || creditlist.size() == 0) {
                ProgressViewDialog.getInstance().showProgressDialog(this);
                mBankCardQueryPresenter.queryBankList("CREDIT_QUICKPAYMENT", businessType, mCreditListener);
            } else {
                adapter.setBankList(creditlist);
                adapter.notifyDataSetChanged();
            }
        } else if (id == R.id.tv_debit_card_list) {
            mBankDebit.setSelected(true);
            mBankCredit.setSelected(false);
            mBankDebit.setTextColor(Color.parseColor("#ffffff"));
            mBankCredit.setTextColor(Color.parseColor("#3399ff"));
            // Same rule as the credit tab, applied to the debit cache and listener.
            if (debitlist == null || debitlist.size() == 0) {
                ProgressViewDialog.getInstance().showProgressDialog(this);
                mBankCardQueryPresenter.queryBankList("DEBIT_QUICKPAYMENT", businessType, mDebitListener);
            } else {
                adapter.setBankList(debitlist);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prn_sdk_fragment_bank_list);
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitle(R.string.prn_sdk_bank_list);
        titleView.hideRightViews();
        titleView.setBackVisible(true);
        titleView.setBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
        // initListReq uses the views and adapter created by initView, so it must run after it.
        initListReq();
    }
}
