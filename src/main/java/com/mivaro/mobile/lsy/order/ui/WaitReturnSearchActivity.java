/*
 * Shows the stored wait-return keyword history under a search field. A typed keyword (the
 * go_search button) and a tapped history row both go through submitKeyword, which saves the
 * keyword through OrderUtil, closes the page and posts the keyword. showHistory replaces
 * historyList, and the row click listener reads that same list. It runs on every resume and after
 * the clear-history footer empties the store.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.HistoryWordsAdapter;
import com.mivaro.mobile.lsy.order.bean.SearchHistoryBean;
import com.mivaro.mobile.lsy.order.custom.ClearEditText;
import com.mivaro.mobile.lsy.order.event.WaitReturnSearchKeyWord;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;

/**
 * The keyword search of the items waiting to be returned: a chosen keyword (typed, or one of the
 * earlier ones) goes into the history, the page closes, and a WaitReturnSearchKeyWord event carries
 * it to the list.
 */
public class WaitReturnSearchActivity extends SuningLsyBaseActivity implements View.OnClickListener {

    private ClearEditText searchView;
    private ListView historyListView;
    /**
     * Never null: showHistory swaps a null history for an empty list, so the size check in the row
     * listener always has a list to read.
     */
    private ArrayList<SearchHistoryBean> historyList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_refunds_record_search, R.color.pub_color_FFFFFF);
        // The window resizes for the soft keyboard, so the history list shrinks above it instead
        // of being covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchView = (ClearEditText) findViewById(R.id.search_view);
        historyListView = (ListView) findViewById(R.id.lv_search_history);
        findViewById(R.id.ll_back_view).setOnClickListener(this);
        findViewById(R.id.go_search).setOnClickListener(this);
        View footer = LayoutInflater.from(this).inflate(R.layout.lsy_order_view_orderlist_go_search_list_footer, null);
        footer.findViewById(R.id.ll_clear_history).setOnClickListener(this);
        // The footer is added as not selectable, so only the history rows take clicks.
        historyListView.addFooterView(footer, null, false);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits after the rows at position historyList.size(). With three words,
                // rows are 0 to 2 and the footer is 3, so this check keeps a footer position from
                // indexing past the list.
                if (position < historyList.size()) {
                    submitKeyword(historyList.get(position).getHistoryName());
                }
            }
        });
        // A keyword passed in as "key_word" prefills the field, with the cursor placed after its
        // last character.
        String keyword = getIntent().getStringExtra("key_word");
        if (!TextUtils.isEmpty(keyword)) {
            searchView.setText(keyword);
            searchView.setSelection(keyword.length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showHistory();
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.lsy_order_please_input_keyword);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back_view) {
            finish();
        } else if (v.getId() == R.id.go_search) {
            // The text is trimmed first, so input of only spaces gets the toast instead of a
            // search.
            String keyword = searchView.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                displayToast(getString(R.string.lsy_order_please_input_keyword));
            } else {
                submitKeyword(keyword);
            }
        } else if (v.getId() == R.id.ll_clear_history) {
            OrderUtil.clearSearchHistoryOfWaitReturn();
            showHistory();
        }
    }

    private void showHistory() {
        ArrayList<SearchHistoryBean> words = OrderUtil.getSearchHistoryOfWaitReturn();
        historyList = words == null ? new ArrayList<SearchHistoryBean>() : words;
        historyListView.setAdapter(new HistoryWordsAdapter(historyList, LayoutInflater.from(this)));
        // With no history, the list and its clear footer are hidden together.
        historyListView.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void submitKeyword(String keyword) {
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setHistoryName(keyword);
        OrderUtil.saveSearchHistoryOfWaitReturn(bean);
        // The keyword is saved before the page closes, so it is in the history the next time the
        // page opens.
        finish();
        EventBusProvider.postEvent(new WaitReturnSearchKeyWord(keyword));
    }
}
