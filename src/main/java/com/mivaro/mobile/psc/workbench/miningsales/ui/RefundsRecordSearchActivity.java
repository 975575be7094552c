/*
 * Lets the user enter or pick a refund-search keyword and hands it back through an event bus
 * rather than a result Intent. On each resume a background task reads the stored refund history,
 * keeps at most five entries, and passes them through a main-thread Handler that fills the history
 * list or hides it. Submitting typed text or tapping a history row stores the keyword through
 * MiningSalesUtil, finishes the activity and posts a RefundSearchKeyWord event. The history field
 * is replaced by each load and read by the row click listener. A footer under the list opens a
 * confirm dialog that clears the stored history.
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
import com.mivaro.mobile.lsy.order.event.RefundSearchKeyWord;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.utils.SuningEbuyAsyncTask;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class RefundsRecordSearchActivity extends SuningActivity implements View.OnClickListener {
    /**
     * Handler message codes: the load-finished message carries the list in obj, while the empty
     * code carries nothing. The clear-finished code is sent by clearHistoryData once storage has
     * been cleared.
     */
    private static final int MSG_LOAD_HISTORY_FINISHED = 1;
    private static final int MSG_LOAD_HISTORY_EMPTY = 2;
    private static final int MSG_CLEAR_HISTORY_FINISHED = 3;

    private LayoutInflater inflater;
    private Context context;
    // views
    private LinearLayout backLayout; // 返回
    private TextView searchButton; // 搜索按钮
    private ClearEditText searchView; // 搜索关键字输入框
    private ListView historyListView; // 历史记录列表
    private TextView clearHistoryText; // 清空历史记录

    /**
     * Looked up inside the inflated footer view, not the activity layout, and receives the
     * clear-history click routed to onClick.
     */
    private LinearLayout clearHistoryLayout; //清空历史记

    // data
    private ArrayList<SearchHistoryBean> historyList;
    /**
     * Recreated by showHistory on every non-empty load instead of being refilled. The confirm
     * dialog reads its count to decide whether to hide the list.
     */
    private HistoryWordsAdapter historyAdapter; // 历史记录adapters

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refunds_record_search);
        // With ADJUST_RESIZE the window is resized rather than panned when the soft keyboard
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Kept for the dialog code, which reads string resources from inside an anonymous
        // listener.
        context = this;
        inflater = LayoutInflater.from(this);

        // 初始化View
        initViews();

        // 显示传入的关键字
        if (getIntent() != null) {
            // A keyword passed under "key_word" is prefilled, and the cursor is moved to its end;
            // for "abc" the selection goes to index 3. A null or empty extra leaves the field
            // blank.
            String keyword = getIntent().getStringExtra("key_word");
            if (!TextUtils.isEmpty(keyword)) {
                searchView.setText(keyword);
                searchView.setSelection(keyword.length());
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

        // With the search IME action the keyboard's action key submits just like the search
        // button.
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }
                // Returns false even after submitting, so the editor's default handling for the
                // action still runs.
                return false;
            }
        });
        searchView.setTextWatcher(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // The cancel icon on the right shows only while there is text; the search icon
                    // on the left stays in both branches.
                    searchView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_search_list, 0, R.mipmap.cancel_search, 0);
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

        // 点击历史记录跳转
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The size check keeps a click at a position past the loaded list, such as the
                // footer's position, from indexing out of range.
                if (historyList != null && historyList.size() > position) {
                    // A tapped entry goes straight to saveAndSearch, so it is stored again and
                    // submitted as stored, without the empty check that submitSearch does.
                    String key = historyList.get(position).getHistoryName();
                    saveAndSearch(key);
                }
            }
        });
        // Focus is requested at once so the user can type without tapping the field first.
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocus();

        // 清空历史footer
        View contentView = inflater.inflate(R.layout.view_orderlist_go_search_list_footer, null);
        clearHistoryText = (TextView) contentView.findViewById(R.id.clear_history_tv);
        clearHistoryLayout = (LinearLayout) contentView.findViewById(R.id.ll_clear_history);
        clearHistoryLayout.setOnClickListener(this);
        historyListView.addFooterView(contentView, null, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list in step with keywords saved or cleared since
        // the screen was last shown.
        loadHistory();
    }

    private void loadHistory() {
        // The stored history is read on a pool thread; onPostExecute then runs showResult on the
        // main thread, which forwards the outcome to the Handler.
        new SuningEbuyAsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return queryHistory((Integer[]) params);
            }

            @Override
            protected void onPostExecute(Object object) {
                showResult((ArrayList<SearchHistoryBean>) object);
            }

            // Copies only the names into new beans and keeps the first five. With 8 stored entries
            // it copies indices 0 to 4; with 3 it copies all three. Null or empty storage yields
            // an empty list.
            protected ArrayList<SearchHistoryBean> queryHistory(Integer... page) {
                ArrayList<SearchHistoryBean> orderHistoryList = MiningSalesUtil.getRefundHistory(); //获取历史记录
                ArrayList<SearchHistoryBean> orderList = new ArrayList<>();
                if (orderHistoryList != null && orderHistoryList.size() > 0) {
                    int size = 5; //显示5条记录
                    // The empty branch leaves size at 5 when more than five are stored.
                    if (orderHistoryList.size() > size) { //表述显示前5条
                    } else {
                        size = orderHistoryList.size();
                    }
                    for (int i = 0; i < size; i++) {
                        SearchHistoryBean orderHistoryBean = new SearchHistoryBean();
                        orderHistoryBean.setHistoryName(orderHistoryList.get(i).getHistoryName());
                        orderList.add(orderHistoryBean);
                    }
                }
                return orderList;
            }

            // A non-empty list is sent in obj as load-finished. Otherwise the empty code is sent,
            // and the Handler hides the list.
            protected void showResult(ArrayList<SearchHistoryBean> List) {
                super.onPostExecute(List);
                if (List != null && List.size() > 0) {
                    Message msg = handler.obtainMessage();
                    msg.obj = List;
                    msg.what = MSG_LOAD_HISTORY_FINISHED;
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(MSG_LOAD_HISTORY_EMPTY);
                }
            }

        }.executeOnExecutor(SuningEbuyAsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }

    @Override
    protected void delayShowKeyboad(final EditText editText) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                toggleKeyboard();
            }
        }, 500);
    }

    /**
     * The cancel button gets no listener. Confirm hides the list when the adapter has rows, then
     * starts the background clear.
     */
    private void showClearHistoryDialog() {
        String strConfirm = context.getResources().getString(R.string.app_dialog_confirm);
        String strCancel = context.getResources().getString(R.string.app_dialog_cancel);
        displayDialog(null, context.getResources().getString(R.string.clear_history_data_txt), strCancel, null, strConfirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding first gives an immediate empty look without waiting for storage to be
                // cleared.
                if (historyAdapter.getCount() > 0) {
                    hideHistory();
                }
                clearHistoryData(handler);
            }
        });
    }

    /**
     * 提交搜索操作
     */
    private void submitSearch() {

        CharSequence text = searchView.getText();
        String key = null;
        // Empty or whitespace-only input shows a toast and saves nothing. Other text is
        // submitted as it is.
        if (text == null || TextUtils.isEmpty(text.toString().trim())) {
            displayToast(getResources().getString(R.string.please_input_keyword));
        } else {
            key = text.toString();
        }

        // key stays null only when the toast was shown, so nothing is saved or searched.
        if (!TextUtils.isEmpty(key)) {
            saveAndSearch(key);
        }
    }


    /**
     * Saves, finishes, then posts. finish also hides the keyboard through the override below.
     * Because finish only schedules the activity's end, the event post after it still runs.
     */
    private void saveAndSearch(String key) {

        SearchHistoryBean orderHistoryBean = new SearchHistoryBean();
        orderHistoryBean.setHistoryName(key);
        MiningSalesUtil.saveRefundHistory(orderHistoryBean);
        finish();
        EventBusProvider.postEvent(new RefundSearchKeyWord(key));
    }

    /**
     * Created on the main thread at field init, so its cases run where views may be changed.
     * super.dispatchMessage runs first, then the switch. Codes other than the two handled ones,
     * clear-finished included, fall to default and are ignored here.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_HISTORY_FINISHED:
                    //加载历史记录
                    ArrayList<SearchHistoryBean> orderSearchList = (ArrayList<SearchHistoryBean>) msg.obj;
                    // Storing the list lets row clicks map a position back to its keyword.
                    historyList = orderSearchList;
                    showHistory(orderSearchList);
                    break;
                case MSG_LOAD_HISTORY_EMPTY:
                    hideHistory();// 隐藏历史记录
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Static, so it takes the Handler to notify as a parameter. It clears storage through the
     * task's default execute, unlike loadHistory's explicit thread pool. The empty list it returns
     * only signals completion, which becomes MSG_CLEAR_HISTORY_FINISHED.
     */
    public static void clearHistoryData(final Handler handler) {
        new SuningEbuyAsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return clearHistory((Integer[]) params);
            }

            @Override
            protected void onPostExecute(Object object) {
                onClearFinished((ArrayList<String>) object);
            }

            protected ArrayList<String> clearHistory(Integer... page) {
                MiningSalesUtil.clearRefundHistory();
                ArrayList<String> data = new ArrayList<>();
                return data;
            }

            protected void onClearFinished(ArrayList<String> datas) {
                super.onPostExecute(datas);
                handler.sendEmptyMessage(MSG_CLEAR_HISTORY_FINISHED);
            }

        }.execute(new Integer[0]);
    }

    /**
     * A null or empty list falls through to hideHistory, so the list is shown only with rows.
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
        historyListView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_search:// 搜索按钮
                submitSearch();
                break;
            case R.id.ll_back_view:
                finish();
                break;
            case R.id.ll_clear_history:// 清空历史
                showClearHistoryDialog();
                break;
        }
    }

    @Override
    public void finish() {
        // The back button, a typed search and a history tap all end in finish, so the keyboard is
        // hidden on each exit.
        hideInputMethod(searchView);
        super.finish();
    }

    private void hideInputMethod(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The isActive check skips the hide request when no input method is active; the view's
            // window token tells the manager which window to hide it from.
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        }
    }

}
