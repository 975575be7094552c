/*
 * Search screen that keeps a short keyword history: the user types a keyword or taps a past one,
 * and the activity saves it with MiningSalesUtil.saveInvoiceRecordHistory, closes, and posts an
 * InvoiceOrderRecordSearchEvent carrying the keyword. On every onResume a background task reads
 * the stored history and hands the result to the handler, where what 1 shows the list and what 2
 * hides it. The historyList field is set by the handler and read by the list's item clicks, so a
 * tapped position always refers to the last delivered list. Clearing goes through a confirm dialog
 * and a static background task that wipes the stored history. finish is overridden so every way
 * out closes the soft keyboard first.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.ui;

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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.ClearEditText;
import com.mivaro.mobile.psc.myinfo.invoice.main.event.InvoiceOrderRecordSearchEvent;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.HistoryWordsAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.SearchHistoryBean;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.utils.SuningEbuyAsyncTask;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class InvoiceOrderRecordSearchActivity extends SuningActivity implements OnClickListener{

    private LayoutInflater inflater;
    private ClearEditText searchView;
    private TextView searchButton;
    private LinearLayout backLayout;
    private ListView historyListView;
    private TextView clearHistoryText;
    private LinearLayout clearHistoryLayout;
    private HistoryWordsAdapter historyAdapter;
    /**
     * Set only by the handler when a list arrives; item clicks index into it, so it must be the
     * same list the adapter was built from.
     */
    private ArrayList<SearchHistoryBean> historyList;
    private Context context;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity, and background results are applied here. what 1 carries a list in obj
     * to show, what 2 means there is nothing to show, and other values do nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    // Stored before showing so the item click listener and the adapter work from
                    // the same list.
                    historyList = (ArrayList<SearchHistoryBean>) msg.obj;
                    showHistory(historyList);
                    break;

                case 2:
                    hideHistory();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_order_search);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        context = this;
        inflater = LayoutInflater.from(this);
        initViews();
        if (getIntent() != null) {
            // An optional key_word extra prefills the box, and the cursor is placed after the last
            // character; for a 6-character keyword the selection is set to 6.
            String keyWords = getIntent().getStringExtra("key_word");
            if (!TextUtils.isEmpty(keyWords)) {
                searchView.setText(keyWords);
                searchView.setSelection(keyWords.length());
            }
        }
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_back_view);
        searchButton = (TextView) findViewById(R.id.go_search);
        searchView = (ClearEditText) findViewById(R.id.search_view);
        historyListView = (ListView) findViewById(R.id.lv_search_history);
        backLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false below leaves the editor's own handling of the action in place
                // after the search is submitted.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }
                return false;
            }
        });
        searchView.setTextWatcher(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel icon on the right appears only while the box holds text; an empty box
                // keeps just the search icon on the left.
                if (!TextUtils.isEmpty(s)) {
                    searchView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_search_list, 0,
                            R.mipmap.cancel_search, 0);
                } else {
                    searchView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_search_list, 0, 0, 0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString().trim();
            }
        });
        historyListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check ignores positions beyond the loaded list instead of throwing an
                // index error.
                if (historyList != null && historyList.size() > position) {
                    String keyWord = historyList.get(position).getHistoryName();
                    saveAndSearch(keyWord);
                }
            }
        });
        // Focus goes to the box as soon as the views are built, so typing can start at once.
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocus();

        View footer = inflater.inflate(R.layout.view_orderlist_go_search_list_footer, null);
        clearHistoryText = (TextView) footer.findViewById(R.id.clear_history_tv);
        clearHistoryLayout = (LinearLayout) footer.findViewById(R.id.ll_clear_history);
        clearHistoryLayout.setOnClickListener(this);

        // Passing false makes the footer row non-selectable, so taps on it go to the
        // ll_clear_history click listener rather than the item listener.
        historyListView.addFooterView(footer, null, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume keeps the shown list in step with saves and clears made while
        // the screen was not in front.
        loadHistory();
    }

    private void loadHistory() {
        SuningEbuyAsyncTask<Integer, Integer, ArrayList<SearchHistoryBean>> task = new SuningEbuyAsyncTask<Integer, Integer, ArrayList<SearchHistoryBean>>() {
            @Override
            protected ArrayList<SearchHistoryBean> doInBackground(Integer... integers) {
                // Runs off the main thread; the result comes back in onPostExecute on the main
                // thread.
                return queryHistory(integers);
            }

            @Override
            protected void onPostExecute(ArrayList<SearchHistoryBean> result) {
                showResult(result);
            }

            // Copies at most the five most recent history entries
            protected ArrayList<SearchHistoryBean> queryHistory(Integer... integers) {
                // Takes the first five entries in stored order and copies only their names into
                // new beans: 8 stored entries give tempI 5 and copy indices 0 to 4, 3 entries copy
                // all three, and a null or empty store yields an empty list.
                ArrayList<SearchHistoryBean> encode = MiningSalesUtil.getInvoiceRecordHistory();
                ArrayList<SearchHistoryBean> list = new ArrayList<>();
                if (encode != null && encode.size() > 0) {
                    int tempI = encode.size() > 5 ? 5 : encode.size();
                    for (int i = 0; i < tempI; i++) {
                        SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                        searchHistoryBean.setHistoryName(encode.get(i).getHistoryName());
                        list.add(searchHistoryBean);
                    }
                }
                return list;
            }

            protected void showResult(ArrayList<SearchHistoryBean> result) {
                super.onPostExecute(result);
                // A non-empty result goes to the handler as what 1 with the list as obj; an empty
                // one sends what 2 so the list view is hidden.
                if (result != null && result.size() > 0) {
                    Message msg = handler.obtainMessage();
                    msg.obj = result;
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        };
        // Runs on the shared thread pool executor rather than through plain execute.
        task.executeOnExecutor(SuningEbuyAsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }

    @Override
    protected void delayShowKeyboad(EditText editText) {
        // Waits 500 ms on a java.util.Timer thread, then calls toggleKeyboard.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toggleKeyboard();
            }
        }, 500L);
    }

    private void showClearHistoryDialog() {
        String confirm = context.getResources().getString(R.string.app_dialog_confirm);
        String cancel = context.getResources().getString(R.string.app_dialog_cancel);
        // The confirm listener is the last argument; no listener is passed for cancel.
        displayDialog(null, context.getResources().getString(R.string.clear_history_data_txt), cancel, null, confirm,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the list at once when the adapter has rows, before the background
                        // clear has finished.
                        if (historyAdapter.getCount() > 0) {
                            hideHistory();
                        }
                        clearHistory(handler);
                    }
                });
    }

    private void submitSearch() {
        String keyWord = null;
        CharSequence inputSequence = searchView.getText();
        // Null or empty input shows a toast and leaves keyWord null, so the check below skips the
        // search; whitespace such as two spaces is not empty and is saved and searched as typed.
        if (inputSequence == null || TextUtils.isEmpty(inputSequence.toString())) {
            displayToast(getResources().getString(R.string.please_input_keyword));
        } else {
            keyWord = inputSequence.toString();
        }
        if (!TextUtils.isEmpty(keyWord)) {
            saveAndSearch(keyWord);
        }
    }

    private void saveAndSearch(String keyWord) {
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setHistoryName(keyWord);
        // The keyword is persisted first, then the screen finishes (which also hides the
        // keyboard), and only then is the event posted to subscribers.
        MiningSalesUtil.saveInvoiceRecordHistory(bean);
        finish();
        EventBusProvider.postEvent(new InvoiceOrderRecordSearchEvent(keyWord));
    }


    /**
     * Static, so the task keeps a reference only to the handler passed in, not to the activity. It
     * wipes the stored record history in the background and, when done, sends an empty message
     * with what 3 to that handler.
     */
    public static void clearHistory(final Handler handler) {
        SuningEbuyAsyncTask<Integer, Integer, ArrayList<String>> clearTask = new SuningEbuyAsyncTask<Integer, Integer, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Integer... integers) {
                return clearInBackground(integers);
            }

            @Override
            protected void onPostExecute(ArrayList<String> result) {
                onClearFinished(result);
            }

            protected ArrayList<String> clearInBackground(Integer... integers) {
                MiningSalesUtil.clearInvoiceRecordHistory();
                ArrayList<String> list = new ArrayList<>();
                return list;
            }

            protected void onClearFinished(ArrayList<String> result) {
                super.onPostExecute(result);
                handler.sendEmptyMessage(3);
            }
        };
        // Uses the task's default execute, unlike loadHistory, which names the thread pool.
        clearTask.execute(new Integer[0]);
    }

    /**
     * Builds a new adapter over the given list on each call; a null or empty list hides the view
     * instead.
     */
    private void showHistory(ArrayList<SearchHistoryBean> historyList) {
        if (historyList != null && historyList.size() > 0) {
            historyListView.setVisibility(View.VISIBLE);
            historyAdapter = new HistoryWordsAdapter(historyList, inflater);
            historyListView.setAdapter(historyAdapter);
        } else {
            hideHistory();
        }
    }

    private void hideHistory() {
        // The clear-history footer lives inside this ListView, so it disappears along with the
        // rows.
        historyListView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the back layout, the footer's ll_clear_history row and the search
        // button.
        switch (v.getId()) {
            case R.id.ll_back_view:
                finish();
                break;

            case R.id.ll_clear_history:
                showClearHistoryDialog();
                break;

            case R.id.go_search:
                submitSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Hiding the keyboard here covers every exit, including the back button and saveAndSearch.
        hideKeyboard2(searchView);
        super.finish();
    }

    private void hideKeyboard2(View view) {
        // Does nothing when the view is null or the input method manager is missing or inactive;
        // otherwise hides the keyboard using the application window token.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        }
    }
}
