/*
 * Search page for the order list. It puts an optional "key_word" extra into the search field,
 * takes the keyword from the keyboard's search action or the search button, saves it to the search
 * history, opens the order filter page with it and closes. On each resume the history is read on a
 * worker thread, cut to five entries and passed to uiHandler, which shows or hides the history
 * list; tapping an entry searches it again. The footer's clear item asks for confirmation, hides
 * the list and clears the stored history on a worker thread.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.ClearEditText;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.HistoryWordsAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.SearchHistoryBean;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.service.ebuy.utils.SuningEbuyAsyncTask;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 业代采销相关页面 订单列表搜索
 */
public class MiningSalesOrderListSearchActivity extends SuningActivity implements View.OnClickListener {

    /**
     * Application context, used for the resource strings of the clear-history dialog.
     */
    private Context appContext;
    private ImageView backButton;
    private ClearEditText searchEdit;
    private RelativeLayout searchButtonLayout;
    private LayoutInflater inflater;
    private LinearLayout clearHistoryLayout;
    private TextView clearHistoryText;
    private HistoryWordsAdapter historyAdapter;
    private ListView historyListView;
    /**
     * Set only by uiHandler from the loaded history; the history item listener reads it by
     * position.
     */
    private ArrayList<SearchHistoryBean> historyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mining_sales_orderlist_search);
        // Resizes the window for the soft keyboard, so the layout shrinks instead of being
        // covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        appContext = SuningApplication.getInstance().getApplicationContext();
        inflater = LayoutInflater.from(this);
        initViews();
        if (getIntent() != null) {
            String cardNo = getIntent().getStringExtra("key_word");
            // A prefilled keyword puts the cursor at its end; for "123" the selection is 3.
            if (!TextUtils.isEmpty(cardNo)) {
                searchEdit.setText(cardNo);
                searchEdit.setSelection(cardNo.length());
            }
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        searchButtonLayout = (RelativeLayout) findViewById(R.id.rl_go_search);
        searchEdit = (ClearEditText) findViewById(R.id.search_view);
        historyListView = (ListView) findViewById(R.id.lv_search_history);

        backButton.setOnClickListener(this);
        searchButtonLayout.setOnClickListener(this);
        //键盘右下角图标点击响应
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after submitSearch.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }
                return false;
            }
        });
        //根据输入内容切换清除图标
        searchEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel icon shows on the right only while the field has text; the search
                // icon on the left stays in both cases.
                if(!TextUtils.isEmpty(s)) {
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_search_list, 0, R.mipmap.cancel_search, 0);
                } else {
                    searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_search_list, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString().trim();
            }
        });
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check also rejects the footer row, whose position equals the list size.
                if (historyList != null && historyList.size() > position) {
                    String word = historyList.get(position).getHistoryName();
                    saveAndSearch(word);
                }
            }
        });

        // Focuses the field when the page opens so typing can start at once.
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();

        //历史搜索footer
        View footer = inflater.inflate(R.layout.view_orderlist_go_search_list_footer, null);
        clearHistoryText = (TextView) footer.findViewById(R.id.clear_history_tv);
        clearHistoryLayout = (LinearLayout) footer.findViewById(R.id.ll_clear_history);
        clearHistoryLayout.setOnClickListener(this);
        // The footer is added as not selectable, so only its clear layout's own click listener
        // reacts to taps.
        historyListView.addFooterView(footer, null, false);
    }

    @Override
    protected void onResume() {
        // Reloading here refreshes the history each time the page comes back to the front.
        super.onResume();
        loadSearchHistory();
    }

    /**
     * Reads the saved history off the main thread and passes the result to uiHandler: message 1
     * with the list when it has entries, message 2 when it is empty.
     */
    private void loadSearchHistory() {
        new SuningEbuyAsyncTask<Integer, Integer, ArrayList<SearchHistoryBean>>() {

            @Override
            protected ArrayList<SearchHistoryBean> doInBackground(Integer... params) {
                ArrayList<SearchHistoryBean> list = MiningSalesUtil.getDateHistory();
                ArrayList<SearchHistoryBean> showList = new ArrayList<>();
                if(list != null && list.size() > 0) {
                    // Copies at most the first five entries, and only their names; eight saved
                    // entries give five rows, three give three.
                    int length = list.size() > 5 ? 5 : list.size();
                    for(int i = 0; i < length; i++){
                        SearchHistoryBean historyBean = new SearchHistoryBean();
                        historyBean.setHistoryName(list.get(i).getHistoryName());
                        showList.add(historyBean);
                    }
                }
                return showList;
            }

            @Override
            protected void onPostExecute(ArrayList<SearchHistoryBean> result) {
                sendResult(result);
            }
            // Called from onPostExecute; it also runs the base task's onPostExecute before posting
            // to the handler.
            protected void sendResult(ArrayList<SearchHistoryBean> result) {
                super.onPostExecute(result);
                if (result != null && result.size() > 0) {
                    Message msg = uiHandler.obtainMessage();
                    msg.obj = result;
                    msg.what = 1;
                    uiHandler.sendMessage(msg);
                } else {
                    uiHandler.sendEmptyMessage(2);
                }
            }
        }.executeOnExecutor(SuningEbuyAsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Waits 500 ms on a Timer thread before toggling the keyboard, then cancels the timer so its
     * thread ends after this single run.
     */
    @Override
    protected void delayShowKeyboad(EditText editText) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask(){
            @Override
            public void run() {
                toggleKeyboard();
                timer.cancel();
            }

        }, 500);
    }

    /**
     * Asks for confirmation first; confirming hides the list if the adapter has rows and then
     * starts the clear.
     */
    private void confirmClearHistory() {
        String ok = appContext.getResources().getString(R.string.app_dialog_confirm);
        String no = appContext.getResources().getString(R.string.app_dialog_cancel);
        displayDialog(null, appContext.getResources().getString(R.string.clear_history_data_txt),
                no, null, ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (historyAdapter.getCount() > 0) {
                    hideHistory();
                }
                clearHistoryData(uiHandler);
            }
        });
    }

    /**
     * The trimmed text decides whether there is a keyword, but the untrimmed text is saved and
     * searched: "  abc " is submitted as typed, while "   " shows the prompt toast.
     */
    private void submitSearch() {
        Editable editable = searchEdit.getText();
        if (editable != null && !TextUtils.isEmpty(editable.toString().trim())) {
            saveAndSearch(editable.toString());
        } else {
            String noKeyword = getResources().getString(R.string.please_input_keyword);
            displayToast(noKeyword);
        }
    }

    /**
     * Saves the keyword before navigating, then finish closes this page and hides the keyboard on
     * the way.
     */
    private void saveAndSearch(String keyword) {
        SearchHistoryBean historyBean = new SearchHistoryBean();
        historyBean.setHistoryName(keyword);
        MiningSalesUtil.saveDateHistory(historyBean);
        AppNavigator appNavigator = new AppNavigator(this);
        appNavigator.openOrderFilter(keyword);
        finish();
    }

    /**
     * 清除历史记录
     */
    public static void clearHistoryData(final Handler uiHandler) {
        // Static and given the handler as a parameter, so it reads no activity field; after the
        // stored history is cleared it sends message 3 to that handler.
        new SuningEbuyAsyncTask<Integer, Integer, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Integer... params) {
                MiningSalesUtil.clearDateHistory();
                return new ArrayList<String>();
            }

            protected void onPostExecute(ArrayList<String> result) {
                onCleared(result);
            };

            protected void onCleared(ArrayList<String> result) {
                super.onPostExecute(result);
                uiHandler.sendEmptyMessage(3);
            };
        }.execute();
    }

    /**
     * Builds a new adapter for each result, so the list shows the latest load; a null or empty
     * result hides the list instead.
     */
    private void showHistory(ArrayList<SearchHistoryBean> words) {
        if (words != null && words.size() > 0) {
            historyListView.setVisibility(View.VISIBLE);
            historyAdapter = new HistoryWordsAdapter(words, inflater);
            historyListView.setAdapter(historyAdapter);
        } else {
            hideHistory();
        }
    }

    private void hideHistory() {
        historyListView.setVisibility(View.GONE);
    }

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first, then msg.what picks the action: 1 stores and shows the
            // delivered list, 2 hides the history.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    historyList = (ArrayList<SearchHistoryBean>) msg.obj;
                    showHistory(historyList);
                    break;
                case 2:
                    hideHistory();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_go_search:
                submitSearch();
                break;
            case R.id.ll_clear_history:
                confirmClearHistory();
                break;
        }
    }

    /**
     * Hides the soft keyboard before closing, on every path that finishes the page.
     */
    @Override
    public void finish() {
        hideKeyboard4(searchEdit);
        super.finish();
    }

    /**
     * Acts only when a view is given and the input method is active, and uses that view's
     * application window token.
     */
    private void hideKeyboard4(View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        }
    }
}
