/*
 * Search screen for the mining sales order list: the user types a keyword or taps a past one, that
 * keyword is saved to search history and returned to the caller as the "key_word" result extra,
 * and the screen closes. onCreate builds the views and pre-fills the box from the same "key_word"
 * extra of the launching intent. Each onResume reloads up to five saved keywords on a background
 * task, which posts them to the main-thread handler that shows or hides the history list. A
 * confirm dialog reached from the list footer clears stored history in the background. Each method
 * first asks the Robust PatchProxy whether a hot patch takes over; if so, the body under the guard
 * is skipped.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.content.Context;
import android.content.Intent;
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.HistoryWordsAdapter;
import com.mivaro.mobile.lsy.order.bean.SearchHistoryBean;
import com.mivaro.mobile.lsy.order.custom.ClearEditText;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.service.ebuy.utils.SuningEbuyAsyncTask;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 开采订单搜索页
 */
public class MiningSalesOrderListSearchActivity extends SuningLsyBaseActivity implements View.OnClickListener {

    /**
     * Shared by every PatchProxy guard in this class, including those in its anonymous listeners
     * and tasks; each guard passes its own method number, and when the result reports isSupported
     * the patched code has already run and the original body is not executed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 上下文
     */
    private Context context;
    /**
     * 回退
     */
    private ImageView backView;
    /**
     * 搜索按钮
     */
    private RelativeLayout goSearchLayout;
    /**
     * 搜索控件
     */
    private ClearEditText searchView;

    /**
     * 搜索历史
     */
    private ArrayList<SearchHistoryBean> searchHistory;
    /**
     * Set once in onCreate and reused for the history footer view and for every
     * HistoryWordsAdapter built in showHistory.
     */
    private LayoutInflater inflater;
    private ListView historyListView;
    private TextView clearHistoryView;
    /**
     * Replaced with a new adapter each time showHistory receives a non-empty list, and stays null
     * until then; the clear dialog reads its count.
     */
    private HistoryWordsAdapter historyAdapter;

    //清空历史记录布局
    private LinearLayout clearHistoryLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18011, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.lsy_order_activity_mining_sales_orderlist_search, R.color.pub_color_FFFFFF);
            // ADJUST_RESIZE makes the window shrink when the soft keyboard opens, so the history
            // list and footer stay above the keyboard instead of being covered.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.context = this;
            inflater = LayoutInflater.from(this);
            // Must run before the pre-fill below, because searchView is only looked up inside
            // initViews.
            initViews();
            if (getIntent() != null) {
                String search = getIntent().getStringExtra("key_word");
                if (!TextUtils.isEmpty(search)) {
                    searchView.setText(search);
                    // Places the cursor after the pre-filled text, e.g. "abc" gives selection 3,
                    // so typing continues at the end.
                    searchView.setSelection(search.length());
                }
            }
        }
    }

    /**
     * 初始化
     */
    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18012, new Class[0], Void.TYPE).isSupported) {
            backView = (ImageView) findViewById(R.id.iv_back);
            goSearchLayout = (RelativeLayout) findViewById(R.id.rl_go_search);
            searchView = (ClearEditText) findViewById(R.id.search_view);
            historyListView = (ListView) findViewById(R.id.lv_search_history);

            backView.setOnClickListener(this);
            goSearchLayout.setOnClickListener(this);
            // Makes the keyboard show a search key, whose action is caught by the listener below.
            searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            // 点击搜索键
            searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, Integer.valueOf(actionId), event}, this, changeQuickRedirect, false, 18026, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    // Only the search action submits; returning false leaves the editor to carry
                    // on with its default handling of the action.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        submitSearch();
                    }
                    return false;
                }
            });
            searchView.setTextWatcher(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, 18027, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        // The left search icon is always shown; the right cancel icon appears only
                        // while the box holds text.
                        if (!TextUtils.isEmpty(s)) {
                            searchView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_icon_search_list, 0, R.mipmap.lsy_order_cancel_search, 0);
                        } else {
                            searchView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_icon_search_list, 0, 0, 0);

                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 18028, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        s.toString().trim();
                    }
                }
            });
            historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    // The size check keeps taps outside the loaded history from indexing the list,
                    // e.g. with three items only positions 0 to 2 are used, and it also covers a
                    // tap before any history has been delivered, when searchHistory is still null.
                    if (!PatchProxy.proxy(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 18029, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported && null != searchHistory && searchHistory.size() > position) {
                        String keyword = searchHistory.get(position).getHistoryName();
                        // A tapped history word is saved again and returned exactly like a typed
                        // search.
                        saveKeywordAndFinish(keyword);
                    }
                }
            });
            searchView.setFocusable(true);
            searchView.setFocusableInTouchMode(true);
            // Focus is requested so the box is ready for typing as soon as the screen opens.
            searchView.requestFocus();

            View footerView = null;
            footerView = inflater.inflate(R.layout.lsy_order_view_orderlist_go_search_list_footer, null);
            clearHistoryView = (TextView) footerView.findViewById(R.id.clear_history_tv);
            clearHistoryLayout = (LinearLayout) footerView.findViewById(R.id.ll_clear_history);
            clearHistoryLayout.setOnClickListener(this);
            // Adding the footer as not selectable keeps it out of the item click listener; its
            // clear layout has its own click handler via onClick.
            historyListView.addFooterView(footerView, null, false);
        }

    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18013, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // History is reloaded on every resume, not only at creation, so the list reflects
            // storage each time the screen comes back to the front.
            loadSearchHistory();
        }
    }

    /**
     * 加载搜索历史
     */
    private void loadSearchHistory() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18014, new Class[0], Void.TYPE).isSupported) {
            // Runs on the shared thread pool executor so reading stored history does not block the
            // main thread; the result is handed back through onPostExecute.
            new SuningEbuyAsyncTask<Integer, Void, ArrayList<SearchHistoryBean>>() {

                @Override
                public ArrayList<SearchHistoryBean> doInBackground(Integer... params) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 18030, new Class[]{Integer[].class}, ArrayList.class);
                    if (proxyResult.isSupported) {
                        return (ArrayList) proxyResult.result;
                    }
                    ArrayList<SearchHistoryBean> historylist = null;
                    ArrayList<SearchHistoryBean> dateList = OrderUtil.getSearchHistoryDate();
                    historylist = new ArrayList<SearchHistoryBean>();
                    if (null != dateList && dateList.size() > 0) {
                        // Caps the list at five entries: eight stored keywords give five, three
                        // give three, and null or empty storage gives an empty list.
                        int historyCount = dateList.size() > 5 ? 5 : dateList.size();
                        for (int i = 0; i < historyCount; i++) {
                            // Only the history name is copied, into fresh beans, so the list shown
                            // holds names only.
                            SearchHistoryBean history = new SearchHistoryBean();
                            history.setHistoryName(dateList.get(i).getHistoryName());
                            historylist.add(history);
                        }
                    }
                    return historylist;

                }

                @Override
                public void onPostExecute(ArrayList<SearchHistoryBean> result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18031, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                        super.onPostExecute(result);
                        // Message code 1 carries the non-empty list for display; code 2, sent for
                        // a null or empty result, hides the list.
                        if (null != result && result.size() > 0) {
                            Message msg = handler.obtainMessage();
                            msg.obj = result;
                            msg.what = 1;
                            handler.sendMessage(msg);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    }
                }

            }.executeOnExecutor(SuningEbuyAsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    @Override
    public void delayShowKeyboad(final EditText editText) {
        if (!PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 18015, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            // Waits 500 ms before toggling the keyboard, giving the window time to be ready for
            // input.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18032, new Class[0], Void.TYPE).isSupported) {
                        toggleKeyboard();
                        // Cancelling after the single run ends the timer, so its thread does not
                        // stay alive.
                        timer.cancel();
                    }
                }
            }, 500);
        }
    }

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so
     * messages from the background tasks are handled on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 18025, new Class[]{Message.class}, Void.TYPE).isSupported) {
                // Default dispatch runs first; this switch then reacts only to codes 1 and 2.
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Stored in the field so later history item taps look up keywords from the
                        // list currently shown.
                        searchHistory = (ArrayList<SearchHistoryBean>) msg.obj;
                        showHistory(searchHistory);
                        break;

                    case 2:
                        hideHistory();
                        break;
                }

            }
        }
    };

    /**
     * 搜索历史 清空提示框
     */
    private void showClearHistoryDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18016, new Class[0], Void.TYPE).isSupported) {
            String rightBtnName = context.getResources().getString(R.string.app_dialog_confirm);
            String leftBtnName = context.getResources().getString(R.string.app_dialog_cancel);
            String msgInfo = context.getResources().getString(R.string.lsy_order_clear_history_data_txt);
            // The listener passed here runs the clearing when the user confirms.
            displayDialog(null, msgInfo, leftBtnName, null, rightBtnName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18033, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Hides the list at once when it has entries, without waiting for the
                        // background clear to finish.
                        if (historyAdapter.getCount() > 0) {
                            hideHistory();
                        }
                        // Passes this activity's handler so the background clear can report back
                        // once storage is cleared.
                        clearHistoryData(handler);
                    }
                }
            });
        }
    }

    /**
     * 提交搜索请求，显示搜索结果
     */
    private void submitSearch() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18017, new Class[0], Void.TYPE).isSupported) {
            final CharSequence key = searchView.getText();
            // The check uses the trimmed text but the untrimmed text is saved and returned, e.g. "
            // ab " passes and is returned as "  ab "; blank input like "   " fails.
            if (null != key && !TextUtils.isEmpty(key.toString().trim())) {
                saveKeywordAndFinish(key.toString());
            } else {
                // Blank input shows a prompt and keeps the screen open.
                displayToast(getResources().getString(R.string.lsy_order_please_input_keyword));
            }
        }
    }

    /**
     * 保存搜索关键字，并停止activity
     */
    private void saveKeywordAndFinish(String key) {
        if (!PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18018, new Class[]{String.class}, Void.TYPE).isSupported) {
            SearchHistoryBean history = new SearchHistoryBean();
            history.setHistoryName(key);
            // The keyword is stored before the result is set, so the next load of history already
            // includes it.
            OrderUtil.saveSearchHistoryDate(history);
            Intent resultIntent = new Intent();
            // Uses the same extra name that onCreate reads, so the caller can send the returned
            // keyword back in when it reopens this screen.
            resultIntent.putExtra("key_word", key);
            setResult(RESULT_OK, resultIntent);
            // Goes through the overridden finish, which hides the keyboard first.
            finish();
        }
    }

    /**
     * 清空历史记录
     */
    public static void clearHistoryData(final Handler handler) {
        // Static, so its guard passes null as the target; the caller supplies the handler that
        // receives the completion message.
        if (!PatchProxy.proxy(new Object[]{handler}, null, changeQuickRedirect, true, 18019, new Class[]{Handler.class}, Void.TYPE).isSupported) {
            // Started with execute() rather than the thread pool executor used when loading
            // history.
            new SuningEbuyAsyncTask<Integer, Void, ArrayList<String>>() {

                @Override
                public ArrayList<String> doInBackground(Integer... params) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 18034, new Class[]{Integer[].class}, ArrayList.class);
                    if (proxyResult.isSupported) {
                        return (ArrayList) proxyResult.result;
                    }
                    ArrayList<String> historylist = null;
                    // Storage is cleared on the background thread; the empty list returned carries
                    // no data and onPostExecute does not read it.
                    OrderUtil.clearSearchHistoryDate();
                    historylist = new ArrayList<String>();
                    return historylist;
                }

                @Override
                public void onPostExecute(ArrayList<String> result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18035, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                        super.onPostExecute(result);
                        // Completion is reported as an empty message with code 3.
                        handler.sendEmptyMessage(3);
                    }
                }

            }.execute();
        }
    }

    /**
     * 显示搜索历史
     */
    private void showHistory(ArrayList<SearchHistoryBean> searchHistory) {
        if (!PatchProxy.proxy(new Object[]{searchHistory}, this, changeQuickRedirect, false, 18020, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            if (null != searchHistory && searchHistory.size() > 0) {
                historyListView.setVisibility(View.VISIBLE);
                // A new adapter is built for each delivered list rather than updating the old one.
                historyAdapter = new HistoryWordsAdapter(searchHistory, inflater);
                historyListView.setAdapter(historyAdapter);
            } else {
                // A null or empty list hides the view instead of showing an empty list.
                hideHistory();
            }
        }
    }

    /**
     * 隐藏搜索历史
     */
    private void hideHistory() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18021, new Class[0], Void.TYPE).isSupported) {
            // GONE removes the list from layout, taking the clear-history footer with it.
            historyListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18022, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Clicks are told apart by view id: back closes, the search button submits, and the
            // footer layout opens the clear dialog.
            if (v.getId() == R.id.iv_back) {
                finish();
            } else if (v.getId() == R.id.rl_go_search) {
                // 提交搜索请求，显示搜索结果
                submitSearch();
            } else if (v.getId() == R.id.ll_clear_history) {
                showClearHistoryDialog();
            }
        }
    }

    @Override
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18023, new Class[0], Void.TYPE).isSupported) {
            // Every way of leaving this screen, whether back, search or a history tap, ends here,
            // so the keyboard is hidden before the activity closes.
            hideKeyboard2(searchView);
            super.finish();
        }
    }

    private void hideKeyboard2(View view) {
        // A null view is skipped, so finish still completes if searchView was never found.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18024, new Class[]{View.class}, Void.TYPE).isSupported && null != view) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when the input method manager exists and is active,
            // using the token of the view's application window.
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        }
    }
}
