/*
 * Invoice order search page: the user types a keyword or taps a recent keyword, the keyword is
 * saved to stored history, the page closes and an InvoiceSearchEvent2 carrying the keyword is
 * posted on the event bus for other screens to handle. On each resume, loadSearchHistory reads
 * stored history on a background task and hands the result to the main-thread handler, which shows
 * the list (what 1) or hides it (what 2). A list footer opens a confirmation dialog whose confirm
 * action hides the list and deletes all history in the background. Every method starts with a
 * PatchProxy check; when it reports isSupported, the method returns at once and its normal body is
 * skipped.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.ui;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.adapter.HistoryWordsAdapter;
import com.mivaro.mobile.lsy.sales.common.bean.SearchHistoryBean;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.common.view.generalview.ClearEditText;
import com.mivaro.mobile.lsy.sales.invoice.main.event.InvoiceSearchEvent2;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.utils.SuningEbuyAsyncTask;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 开票订单搜索页
 */
public class InvoiceOrderSearchActivity extends SuningLsyBaseActivity implements View.OnClickListener {
    /**
     * Redirect consulted by each PatchProxy.proxy check in this class; each anonymous class
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;

    private Context context;

    private LayoutInflater layoutInflater;

    private LinearLayout backView;

    private TextView searchButton;

    private ClearEditText searchView;

    private ListView historyListView;

    private HistoryWordsAdapter historyAdapter;

    /**
     * Rows currently shown; set only by the handler on what 1 and read by the item click listener
     * to map a tapped position to a keyword.
     */
    private ArrayList<SearchHistoryBean> searchHistory;

    private TextView clearHistoryText;

    private LinearLayout clearHistoryLayout;

    /**
     * Built with the no-argument constructor during activity construction, so it binds to the main
     * thread's looper and the UI updates below run there even though the data comes from
     * background tasks.
     */
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void dispatchMessage(Message msg) {

            if (PatchProxy.proxy(new Object[]{msg},this,patchRedirect,false,21196,new Class[]{Message.class},Void.TYPE).isSupported){
                    return;
            }

            // Runs the default dispatch first; these messages carry no callback, so the switch
            // below does the real work.
            super.dispatchMessage(msg);

            switch (msg.what) {

                case 1:
                    // Keeps the list so item clicks read the same rows the adapter displays.
                    searchHistory = (ArrayList<SearchHistoryBean>) msg.obj;
                    showHistory(searchHistory);
                    break;
                case 2:
                    hideHistory();
                    break;
                // What 3, sent by clearAllHistory after deleting, lands here and changes nothing;
                // the dialog's confirm handler has already hidden the list.
                default:
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState},this,patchRedirect,false,21182,new Class[]{Bundle.class},Void.TYPE).isSupported){
            return;
        }
        super.onCreate(savedInstanceState);
        // SOFT_INPUT_ADJUST_RESIZE below shrinks the window when the keyboard opens, so the
        // history list stays above it rather than under it.
        setContentView(R.layout.lsy_sales_activity_invoice_order_search, R.color.pub_color_FFFFFF);
        //键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        context = this;
        layoutInflater = LayoutInflater.from(this);
        initViews();
        // Optional extras: "key_word" prefills the box with the cursor placed after the last
        // character, for example at 4 for "A123"; "key_word_hint" replaces the hint. An empty or
        // missing value leaves the box unchanged.
        if (null != getIntent()) {
            String keyword = getIntent().getStringExtra("key_word");
            if (!TextUtils.isEmpty(keyword)) {
                searchView.setText(keyword);
                searchView.setSelection(keyword.length());
            }
            String value = getIntent().getStringExtra("key_word_hint");
            if (!TextUtils.isEmpty(value)) {
                searchView.setHint(value);
            }
        }
    }



    /**
     * Must run before the intent extras are applied in onCreate, because it assigns searchView.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,21183,new Class[0],Void.TYPE).isSupported){
            return;
        }
        backView = (LinearLayout) findViewById(R.id.ll_back_view);
        searchButton = (TextView) findViewById(R.id.go_search);

        searchView = (ClearEditText) findViewById(R.id.search_view);
        historyListView = (ListView) findViewById(R.id.lv_search_history);

        backView.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        //注册监听回车键
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard's action key is labeled as search and routed to submitSearch, the same path
        // as the search button.
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

                boolean result = false;

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(actionId), event},this,patchRedirect,false,21197,new Class[]{TextView.class,int.class,KeyEvent.class},Boolean.TYPE);
                if (proxyResult.isSupported){
                    result = (Boolean) proxyResult.result;
                } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 处理事件
                    submitSearch();
                }
                // Returns false after submitting on the normal path, so the editor action is not
                // reported as consumed.
                return result;
            }

        });

        searchView.setTextWatcher(new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (PatchProxy.proxy(new Object[]{s,new Integer(start),new Integer(before),new Integer(count)},this,patchRedirect,false,21198,new Class[]{CharSequence.class,int.class,int.class,int.class},Void.TYPE).isSupported){
                    return;
                }

                // Shows the cancel icon on the right only while there is text; when empty, only
                // the left search icon remains.
                if (!TextUtils.isEmpty(s)) {
                    searchView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_sales_icon_search_list, 0,
                            R.mipmap.lsy_sales_cancel_search, 0);
                } else {
                    searchView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_sales_icon_search_list, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (PatchProxy.proxy(new Object[]{s},this,patchRedirect,false,21199,new Class[]{Editable.class},Void.TYPE).isSupported){
                    return;
                }

                s.toString().trim();

            }
        });
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (PatchProxy.proxy(new Object[]{parent,view,new Integer(position),new Long(id)},this,patchRedirect,false,21200,new Class[]{AdapterView.class,View.class,int.class,long.class},Void.TYPE).isSupported){
                    return;
                }

                // The size check drops positions with no matching row, such as one pointing at the
                // footer, and any click that arrives before history has loaded.
                if (searchHistory != null && searchHistory.size() > position) {
                    String searchKey = searchHistory.get(position).getHistoryName();
                    saveAndSearch(searchKey);
                }
            }
        });
        // Focuses the box so typing can start at once.
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocus();
        // The footer holding the clear-history row is added here, before showHistory ever calls
        // setAdapter, which older platform levels require. Passing false makes it unselectable as
        // a list item, so its own click listener handles it.
        View footer = layoutInflater.inflate(R.layout.lsy_sales_view_orderlist_go_search_list_footer, null);
        clearHistoryText = (TextView) footer.findViewById(R.id.clear_history_tv);
        clearHistoryLayout = (LinearLayout) footer.findViewById(R.id.ll_clear_history);
        clearHistoryLayout.setOnClickListener(this);
        historyListView.addFooterView(footer, null, false);
    }

    @Override
    public void onResume() {

        if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,21184,new Class[0],Void.TYPE).isSupported){
                return;
        }

        super.onResume();

        // Reloads on every resume, so history saved elsewhere shows up when the user returns to
        // this page.
        loadSearchHistory();

    }

    private void loadSearchHistory() {

        if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,21185,new Class[0],Void.TYPE).isSupported){
                return;
        }
        // Reads history on the thread pool and posts the outcome to the main-thread handler rather
        // than touching views here.
        new SuningEbuyAsyncTask<Integer, String[], ArrayList<SearchHistoryBean>>() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public ArrayList<SearchHistoryBean> doInBackground(Integer... params) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params},this,patchRedirect,false,21201,new Class[]{Integer[].class},ArrayList.class);
                if (proxyResult.isSupported){
                    return (ArrayList<SearchHistoryBean>) proxyResult.result;
                }

                // Copies at most the first five stored entries into new beans with only the name
                // set: 8 stored gives 5 rows, 3 stored gives 3, and null or empty storage gives an
                // empty list.
                ArrayList<SearchHistoryBean> data = Utils.getHistoryKeyWordOfInvoiceOrder();
                ArrayList<SearchHistoryBean> list = new ArrayList<SearchHistoryBean>();
                if (data != null && data.size() > 0) {
                    int showlen = 0;
                    if (data.size() > 5) {
                        showlen = 5;
                    } else {
                        showlen = data.size();
                    }
                    for (int j = 0; j < showlen; j++) {
                        SearchHistoryBean item = new SearchHistoryBean();
                        item.setHistoryName(data.get(j).getHistoryName());
                        list.add(item);

                    }
                }
                return list;
            }

            @Override
            public void onPostExecute(ArrayList<SearchHistoryBean> resultData) {

                if (PatchProxy.proxy(new Object[]{resultData},this,patchRedirect,false,21202,new Class[]{ArrayList.class},Void.TYPE).isSupported){
                      return;
                }

                super.onPostExecute(resultData);
                // A non-empty result is sent as what 1 with the list attached; an empty result
                // sends what 2 so the list is hidden rather than shown blank.
                if (resultData != null && resultData.size() > 0) {
                    Message msg = handler.obtainMessage();
                    msg.obj = resultData;
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }.executeOnExecutor(SuningEbuyAsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public  void delayShowKeyboad(final EditText editText){
        if (PatchProxy.proxy(new Object[]{editText},this,patchRedirect,false,21186,new Class[]{EditText.class},Void.TYPE).isSupported){
                return;
        }

        // A one-shot Timer: after 500 ms its own background thread calls toggleKeyboard, then
        // cancels the timer so that thread can end.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {

                if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,21203,new Class[0],Void.TYPE).isSupported){
                    return;
                }
                // 弹出键盘
                toggleKeyboard();
                timer.cancel();
            }
        }, 500);
    }

    /**
     * Builds a confirm and cancel dialog; only the confirm button gets a listener here.
     */
    private void showClearHistoryDialog() {

        if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,21187,new Class[0],Void.TYPE).isSupported){
                return;
        }

        String confirmText = context.getResources().getString(R.string.lsy_sales_app_dialog_confirm);
        String cancelText = context.getResources().getString(R.string.lsy_sales_app_dialog_cancel);
        displayDialog(null, context.getResources().getString(R.string.lsy_sales_clear_history_data_txt),
                cancelText, null, confirmText, new View.OnClickListener() {

                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {

                        if (PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,21204,new Class[]{View.class},Void.TYPE).isSupported){
                                return;
                        }

                        // Hides the list at once if it has rows, so the user does not wait for the
                        // background delete; clearAllHistory then removes the stored words.
                        if (historyAdapter.getCount() > 0) {
                            hideHistory();
                        }
                        clearAllHistory(handler);
                    }
                });
    }

    private void submitSearch() {

        if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,21188,new Class[0],Void.TYPE).isSupported){
               return;
        }

        // Uses the raw text without trimming, so a whitespace-only entry such as "  " is not empty
        // and is still searched and saved. Null or empty text shows a toast and stops.
        String searchKey = null;
        Editable editable = searchView.getText();
        if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            searchKey = editable.toString();

        } else {
            displayToast(getResources().getString(R.string.lsy_sales_please_input_keyword));
        }
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        saveAndSearch(searchKey);
    }

    /**
     * Shared by the search button, the keyboard action and history taps. The keyword is stored
     * first, then the page closes, and the event is posted last; finish only starts closing, so
     * the post still runs.
     */
    private void saveAndSearch(String searchKey) {

        if(PatchProxy.proxy(new Object[]{searchKey},this,patchRedirect,false,21189,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }

        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setHistoryName(searchKey);
        Utils.putHistoryKeyWordsOfInvoiceOrder(bean);
        finish();
        EventBusProvider.postEvent(new InvoiceSearchEvent2(searchKey));
    }

    /**
     * Static, so it uses no activity state: it deletes all invoice-order history words on a
     * background task and then sends what 3 to the given handler. Uses execute rather than the
     * thread-pool executor used for loading.
     */
    public static void clearAllHistory(final Handler handler) {

        if (PatchProxy.proxy(new Object[]{handler},null,patchRedirect,true,21190,new Class[]{Handler.class},Void.TYPE).isSupported){
                return;
        }

        new SuningEbuyAsyncTask<Integer, String, ArrayList<String>>() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public ArrayList<String> doInBackground(Integer... params) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params},this,patchRedirect,false,21205,new Class[]{Integer[].class},ArrayList.class);
                if (proxyResult.isSupported){
                    return (ArrayList<String>) proxyResult.result;
                }

                Utils.delAllHistoryWordsOfInvoiceOrder();
                return new ArrayList<String>();
            }

            @Override
            public void onPostExecute(ArrayList<String> result) {
                if (PatchProxy.proxy(new Object[]{result},this,patchRedirect,false,21206,new Class[]{ArrayList.class},Void.TYPE).isSupported) {
                    return;
                }
                super.onPostExecute(result);
                // The handler's switch has no case for 3, so the default branch ignores it.
                handler.sendEmptyMessage(3);
            }
        }.execute();
    }

    /**
     * A new adapter is created each time and becomes the one the clear-history dialog checks; a
     * null or empty list hides the view instead.
     */
    private void showHistory(ArrayList<SearchHistoryBean> searchHistory) {

        if (PatchProxy.proxy(new Object[]{searchHistory},this,patchRedirect,false,21191,new Class[]{ArrayList.class},Void.TYPE).isSupported){
                return;
        }

        if (searchHistory != null && searchHistory.size() > 0) {
            historyListView.setVisibility(View.VISIBLE);
            historyAdapter = new HistoryWordsAdapter(searchHistory, layoutInflater);
            historyListView.setAdapter(historyAdapter);
        } else {
            hideHistory();
        }
    }

    private void hideHistory() {

        if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,21192,new Class[0],Void.TYPE).isSupported){
                return;
        }

        // GONE rather than INVISIBLE, so the hidden list takes up no space.
        historyListView.setVisibility(View.GONE);
    }

    /**
     * Dispatches by view id: back closes the page, the search button submits, and the footer row
     * (ll_clear_history) opens the confirmation dialog. Other ids do nothing.
     */
    @Override
    public void onClick(View v) {

        if (PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,21193,new Class[]{View.class},Void.TYPE).isSupported){
            return;
        }

        if (v.getId() == R.id.ll_back_view) {
            finish();

        } else if (v.getId() == R.id.go_search) {
            submitSearch();

        }
        // 清空搜索历史
        else if (v.getId() == R.id.ll_clear_history) {
            showClearHistoryDialog();
        }
    }

    @Override
    public void finish() {

        if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,21194,new Class[0],Void.TYPE).isSupported){
                return;
        }

        // The search box holds focus from initViews, so the keyboard is hidden before closing;
        // every path that closes this page, including saveAndSearch, goes through here.
        hideKeyboard5(searchView);
        super.finish();
    }

    private void hideKeyboard5(View view) {

        if (PatchProxy.proxy(new Object[]{view},this,patchRedirect,false,21195,new Class[]{View.class},Void.TYPE).isSupported){
                return;
        }

        // Does nothing when there is no view or the input method manager is missing or inactive;
        // otherwise it hides the keyboard using the view's application window token.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0); //隐藏键盘
        }
    }

}
