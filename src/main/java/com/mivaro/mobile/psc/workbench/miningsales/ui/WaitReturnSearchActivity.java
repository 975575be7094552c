/*
 * Search screen for returns awaiting processing: the user types a keyword or taps one of up to
 * five saved history entries. Either way the keyword is saved to history, the screen closes and a
 * WaitReturnSearchKeyWord event carries it to listeners. History is reloaded in a background task
 * on each onResume, and the result reaches the UI through the handler field, where message 1 shows
 * the list and 2 hides it. A footer under the list opens a confirm dialog that clears the stored
 * history in another background task. An optional "key_word" extra pre-fills the input, and finish
 * is overridden to close the soft keyboard first.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.ClearEditText;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.HistoryWordsAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.SearchHistoryBean;
import com.mivaro.mobile.lsy.order.event.WaitReturnSearchKeyWord;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.utils.SuningEbuyAsyncTask;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WaitReturnSearchActivity extends SuningActivity implements View.OnClickListener {
    /**
     * Same object as this activity; used to read dialog strings from resources.
     */
    private Context context;
    private ClearEditText searchView;
    private TextView searchButton;
    private LinearLayout backView;//返回
    private ListView historyListView;
    private HistoryWordsAdapter historyAdapter;
    private LayoutInflater inflater;
    private TextView clearHistoryText;
    private LinearLayout clearHistoryLayout;
    /**
     * Last history list delivered through message 1; item clicks index into it, so it must match
     * the rows of historyAdapter.
     */
    private ArrayList<SearchHistoryBean> historyList;

    /**
     * Built in a field initializer, so it is tied to the looper of the thread creating the
     * activity, and its messages are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // super.dispatchMessage runs first, then the switch; message 1 carries the list in
            // obj, message 2 carries nothing.
            switch (msg.what) {
                case 1:
                    // 显示历史记录
                    historyList = (ArrayList) msg.obj;
                    showHistory(historyList);
                    break;
                case 2:
                    // 不显示历史记录
                    hideHistory();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_return_search);
        // Adjust-resize makes the window shrink above the soft keyboard instead of being covered
        // by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        context = this;
        inflater = LayoutInflater.from(this);
        initViews();
        if (getIntent() != null) {
            String key_word = getIntent().getStringExtra("key_word");
            // The cursor is placed after the pre-filled text so typing continues at the end.
            if (!TextUtils.isEmpty(key_word)) {
                searchView.setText(key_word);
                searchView.setSelection(key_word.length());
            }
        }
    }

    private void initViews() {
        backView = (LinearLayout) findViewById(R.id.ll_back_view);
        searchButton = (TextView) findViewById(R.id.go_search);
        searchView = (ClearEditText) findViewById(R.id.search_view);
        historyListView = (ListView) findViewById(R.id.lv_search_history);
        backView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key submits like the search button; returning false leaves
                // the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }
                return false;
            }
        });
        searchView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The right-hand cancel icon is shown only while the field has text; the search
                // icon stays on the left either way.
                if (!TextUtils.isEmpty(s)) {
                    searchView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_search_list, 0,
                            R.mipmap.cancel_search, 0);
                } else {
                    searchView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_search_list, 0, 0, 0);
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
                // The bounds check skips clicks whose position lies outside the loaded list.
                if (historyList != null && historyList.size() > position) {
                    SearchHistoryBean searchBean = historyList.get(position);
                    String keyWords = searchBean.getHistoryName();
                    saveAndSearch(keyWords);
                }
            }
        });
        // Focus is requested at once so the field is ready for typing.
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocus();
        View footerView = inflater.inflate(R.layout.view_orderlist_go_search_list_footer, null);
        clearHistoryText = (TextView) footerView.findViewById(R.id.clear_history_tv);
        clearHistoryLayout = (LinearLayout) footerView.findViewById(R.id.ll_clear_history);
        clearHistoryLayout.setOnClickListener(this);
        // Added as not selectable, so the footer is not treated as a history row; its clear layout
        // has its own click listener.
        historyListView.addFooterView(footerView, null, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate and every return to the screen, so history is reloaded each
        // time it comes into view.
        loadHistory();
    }

    private void loadHistory() {
        new SuningEbuyAsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                // Runs off the main thread; params is the empty Integer array passed to
                // executeOnExecutor.
                return queryHistory((Integer[]) params);
            }

            @Override
            protected void onPostExecute(Object result) {
                showHistoryResult((ArrayList<SearchHistoryBean>) result);
            }

            protected ArrayList<SearchHistoryBean> queryHistory(Integer... params) {
                ArrayList<SearchHistoryBean> list = MiningSalesUtil.getWaitReturnHistory();
                ArrayList<SearchHistoryBean> result = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    int maxCount;
                    // Caps the copy at five: eight stored entries give five rows, three give
                    // three.
                    if (list.size() > 5) {
                        maxCount = 5;
                    } else {
                        maxCount = list.size();
                    }
                    for (int i = 0; i < maxCount; i++) {
                        // Only the name is copied into fresh beans, so the list shown is separate
                        // from the objects returned by MiningSalesUtil.
                        SearchHistoryBean item = new SearchHistoryBean();
                        item.setHistoryName(list.get(i).getHistoryName());
                        result.add(item);
                    }
                }
                return result;
            }

            protected void showHistoryResult(ArrayList<SearchHistoryBean> result) {
                super.onPostExecute(result);
                // A null or empty result sends message 2, which hides the list.
                if (result != null && result.size() > 0) {
                    Message message = handler.obtainMessage();
                    message.obj = result;
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }.executeOnExecutor(SuningEbuyAsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }

    @Override
    protected void delayShowKeyboad(EditText searchEditText) {
        // A new Timer is made on each call, and its task runs toggleKeyboard on the Timer's own
        // thread after 500 ms, not on the main thread.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            public void run() {
                toggleKeyboard();
            }
        };
        timer.schedule(timerTask, 500L);
    }

    private void showClearHistoryDialog() {
        String option1 = context.getResources().getString(R.string.app_dialog_confirm);
        String option2 = context.getResources().getString(R.string.app_dialog_cancel);
        // The listener is passed after the confirm label, so the history is cleared only through
        // that option.
        displayDialog(null, context.getResources().getString(R.string.clear_history_data_txt), option2, null,
                option1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // historyAdapter is assigned only in showHistory, and the list is hidden
                        // here only when it holds rows.
                        if (historyAdapter.getCount() > 0) {
                            hideHistory();
                        }
                        // The clearing runs in the background, and when it finishes the task sends
                        // message 3 through this handler.
                        clearSearchHistory(handler);
                    }
                });
    }

    private void submitSearch() {
        Editable editable = searchView.getText();
        String keyWords = null;
        // Empty or whitespace-only input only shows a toast. Other text is searched untrimmed.
        if (editable != null && !TextUtils.isEmpty(editable.toString().trim())) {
            keyWords = editable.toString();
        } else {
            displayToast(getResources().getString(R.string.please_input_keyword));
        }
        if (!TextUtils.isEmpty(keyWords)) {
            saveAndSearch(keyWords);
        }
    }

    /**
     * The keyword is saved before the screen closes, and the event with the same text is posted
     * after finish is called.
     */
    private void saveAndSearch(String keyWords) {
        SearchHistoryBean history = new SearchHistoryBean();
        history.setHistoryName(keyWords);
        MiningSalesUtil.saveWaitReturnHistory(history);
        finish();
        EventBusProvider.postEvent(new WaitReturnSearchKeyWord(keyWords));
    }

    /**
     * 清空历史记录
     */
    public static void clearSearchHistory(final Handler handler) {
        // Being static, the task captures only the passed handler, not the activity.
        new SuningEbuyAsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return clearHistoryTask((Integer[]) params);
            }

            @Override
            protected void onPostExecute(Object result) {
                onHistoryCleared((ArrayList<String>) result);
            }

            // 清空历史纪录的task
            protected ArrayList<String> clearHistoryTask(Integer... params) {
                MiningSalesUtil.clearWaitReturnHistory();
                return new ArrayList<String>();
            }

            // 成功清除搜索历史记录后的回调函数
            protected void onHistoryCleared(ArrayList<String> result) {
                super.onPostExecute(result);
                // 历史纪录已经清空过了，直接通知更改显示
                handler.sendEmptyMessage(3);
            }
        }.execute(new Integer[0]);
    }

    private void showHistory(ArrayList<SearchHistoryBean> list) {
        // A null or empty list hides the view instead of setting an adapter.
        if (list != null && list.size() > 0) {
            historyListView.setVisibility(View.VISIBLE);
            // A new adapter replaces the old one on every load.
            historyAdapter = new HistoryWordsAdapter(list, inflater);
            historyListView.setAdapter(historyAdapter);
        } else {
            hideHistory();
        }
    }

    private void hideHistory() {
        historyListView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The search button, back view and clear-history footer all share this listener and are
        // told apart by id.
        switch (v.getId()) {
            case R.id.go_search:
                submitSearch();
                break;
            case R.id.ll_back_view:
                finish();
                break;
            case R.id.ll_clear_history:
                showClearHistoryDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish, so every path in this class that calls
        // finish dismisses it.
        hideKeyboard6(searchView);
        super.finish();
    }

    private void hideKeyboard6(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when the input method manager exists and reports itself
            // active, using the view's application window token.
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        }
    }
}
