/*
 * Lets the user type or pick a keyword for searching refund records, then hands that keyword back
 * and closes the screen. On each resume a background task reads the saved refund search history,
 * keeps at most its first five entries and posts them to historyHandler, which shows the list, or
 * hides it when nothing was found. A keyword can come from the search button, the keyboard's
 * search action or a tap on a history row; submitKeyword saves it to the history, finishes the
 * activity and posts a RefundSearchKeyWord event carrying it. The footer row opens a confirmation
 * dialog whose listener hides the list and clears the stored history off the main thread. Most
 * methods first offer the call to PatchProxy.proxy and return at once when it reports isSupported,
 * so the rest of the body runs only when no patch takes the call.
 */
package com.mivaro.mobile.lsy.order.ui;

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
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.HistoryWordsAdapter;
import com.mivaro.mobile.lsy.order.bean.SearchHistoryBean;
import com.mivaro.mobile.lsy.order.custom.ClearEditText;
import com.mivaro.mobile.lsy.order.event.RefundSearchKeyWord;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.utils.SuningEbuyAsyncTask;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class RefundsRecordSearchActivity extends SuningLsyBaseActivity implements View.OnClickListener {

    /**
     * Redirect handed to every PatchProxy.proxy call made by the activity's own methods; it is
     * static, so the static clearHistory can use it too, passing a null target and true for the
     * static flag.
     */
    public static ChangeQuickRedirect patchRedirect;
        private LinearLayout backLayout;
    private TextView searchButton;
    private ClearEditText searchView;
    private ListView historyListView;
    private TextView clearHistoryText;
    private LinearLayout clearHistoryLayout;

    private Context context;
    private LayoutInflater inflater;
    private HistoryWordsAdapter historyAdapter;

    /**
     * Last history list delivered through message 1; row clicks index into it, so it has to be the
     * same list the adapter shows. It stays null until the first non-empty load.
     */
    private ArrayList<SearchHistoryBean> historyList;

    /**
     * Brings load results back to the UI: what 1 carries the list to show in obj, and what 2 hides
     * the list.
     */
    private Handler historyHandler = new Handler() {

        public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void dispatchMessage(Message msg) {
                    if(PatchProxy.proxy(new Object[]{msg},this,changeQuickRedirect,false,18310, new Class[]{Message.class}, Void.TYPE).isSupported){
                        return;
                    }
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    // Stored before showing so that onItemClick resolves a tapped position against
                    // this exact list, the one also given to the adapter.
                    historyList = (ArrayList<SearchHistoryBean>) msg.obj;
                    showHistory(historyList);
                    break;
                case 2:
                    hideHistoryList();
                    break;
            }
        }
    };

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if(PatchProxy.proxy(new Object[]{savedInstanceState},this,patchRedirect,false,18296, new Class[]{Bundle.class}, Void.TYPE).isSupported){
                return;
            }
            super.onCreate(savedInstanceState);
            setContentView(R.layout.lsy_order_activity_refunds_record_search, R.color.pub_color_FFFFFF);
        // Resizes the window while the soft keyboard is up instead of letting it cover the lower
        // part of the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        context = this;
        inflater = LayoutInflater.from(this);

        initViews();

        //检测是否传入关键字
        if (getIntent() != null) {
            // An optional key_word extra only pre-fills the search box; it is not submitted until
            // the user confirms it.
            String keyword = getIntent().getStringExtra("key_word");
            if (!TextUtils.isEmpty(keyword)) {
                searchView.setText(keyword);
                // Places the cursor after the last character, e.g. for the keyword "abc" the
                // selection index is 3.
                searchView.setSelection(keyword.length());
            }
        }
    }

    private void initViews() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,18297, new Class[0], Void.TYPE).isSupported){
        return;
        }
        backLayout = (LinearLayout) findViewById(R.id.ll_back_view);
        searchButton = (TextView) findViewById(R.id.go_search);
        searchView = (ClearEditText) findViewById(R.id.search_view);
        historyListView = (ListView) findViewById(R.id.lv_search_history);

        backLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);


        //监听搜索键盘回车事件
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {


     public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v,new Integer(actionId), event},this, changeQuickRedirect, false, 18311, new Class[]{TextView.class,int.class,KeyEvent.class}, Boolean.TYPE);
                            if (proxyResult.isSupported) {
                                return (Boolean) proxyResult.result;
                            }
                            // Only the IME search action starts a search. The method returns false
                            // whether or not a search ran.
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                performSearch();
                            }
                            return false;
                        }
                    }
        );

        //搜索框监听事件
        searchView.setTextWatcher(new TextWatcher() {

    public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if(PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)},this,changeQuickRedirect,false,18312, new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE).isSupported){
                                return;
                            }
                            // The search icon stays on the left at all times; the cancel icon on
                            // the right appears only while the box holds text.
                            if (!TextUtils.isEmpty(s)) {
                                searchView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_icon_search_list,
                                        0, R.mipmap.lsy_order_cancel_search, 0);
                            } else {
                                searchView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_icon_search_list,
                                        0, 0, 0);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                                if(PatchProxy.proxy(new Object[]{s},this,changeQuickRedirect,false,18313, new Class[]{Editable.class}, Void.TYPE).isSupported){
        return;
    }
    s.toString().trim();
                        }
                    }
        );

        //历史记录点击监听事件
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if(PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)},this,changeQuickRedirect,false,18314, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported){
        return;
    }
    // Ignores positions past the end of the list, or any tap before a list has been loaded, so
    // get(position) cannot go out of bounds.
    if (historyList == null || historyList.size() <= position) {
    return;
    }
                            String keyword = historyList.get(position).getHistoryName();
                            submitKeyword(keyword);
                        }
                    }
        );

        //默认弹出软键盘
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        // Focus goes to the search box as the screen opens, so typing lands there with no extra
        // tap.
        searchView.requestFocus();

        //历史记录脚部布局
        View footView = inflater.inflate(R.layout.lsy_order_view_orderlist_go_search_list_footer, null);
        clearHistoryText = (TextView) footView.findViewById(R.id.clear_history_tv);
        clearHistoryLayout = (LinearLayout) footView.findViewById(R.id.ll_clear_history);
        clearHistoryLayout.setOnClickListener(this);
        // Passing false makes the footer unselectable, so it never reaches onItemClick; its clear
        // action works only through the click listener on ll_clear_history.
        historyListView.addFooterView(footView, null, false);

    }

    @Override
    public void onResume() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,18298, new Class[0], Void.TYPE).isSupported){
        return;
        }
        super.onResume();

        // Reloads on every resume, so the list also reflects history saved or cleared while this
        // screen was in the background.
        loadHistory();
    }

    /**
     * 加载历史记录
     */
    private void loadHistory() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,18299, new Class[0], Void.TYPE).isSupported){
        return;
        }
        // The read runs on the thread-pool executor; the result returns through onPostExecute, and
        // showHistoryResult forwards it to historyHandler rather than touching the views directly.
        new SuningEbuyAsyncTask<Integer, Integer, ArrayList<SearchHistoryBean>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        protected ArrayList<SearchHistoryBean> doInBackground(Integer... params) {
                            return queryHistory(params);
                        }

                        @Override
                        protected void onPostExecute(ArrayList<SearchHistoryBean> result) {
                            showHistoryResult(result);
                        }

                        protected ArrayList<SearchHistoryBean> queryHistory(Integer
                                                                                    ...params) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params},this, changeQuickRedirect, false, 18315, new Class[]{Integer[].class}, ArrayList.class);
                            if (proxyResult.isSupported) {
                                        return (ArrayList<SearchHistoryBean>) proxyResult.result;}
                            // Copies only the history names into new beans, in stored order, so
                            // the adapter never holds the objects OrderUtil returned.
                            ArrayList<SearchHistoryBean> words = OrderUtil.getSearchHistoryOfRefund();
                            ArrayList<SearchHistoryBean> returnList = new ArrayList<>();
                            //最近搜索最多显示5条
                            if (words != null && words.size() > 0) {
                                // Caps the list at five: eight saved words give the first five,
                                // three give all three, and a null or empty result gives an empty
                                // list.
                                int size = words.size() > 5 ? 5 : words.size();
                                for (int i = 0; i < size; i++) {
                                    SearchHistoryBean bean = new SearchHistoryBean();
                                    bean.setHistoryName(words.get(i).getHistoryName());
                                    returnList.add(bean);
                                }
                            }
                            return returnList;
                        }

                        protected void showHistoryResult(ArrayList<SearchHistoryBean> result) {
                            if(PatchProxy.proxy(new Object[]{result},this,changeQuickRedirect,false,18316, new Class[]{ArrayList.class}, Void.TYPE).isSupported){
        return;
    }
    super.onPostExecute(result);
                            Message msg;
                            // A null or empty result becomes message 2 (hide the list); anything
                            // else travels as message 1 with the list in obj.
                            if (result == null || result.size() <= 0) {
                                //如果是没有历史记录，则隐藏历史记录列表
                                historyHandler.sendEmptyMessage(2);
                            } else {
                                msg = historyHandler.obtainMessage();
                                msg.obj = result;
                                msg.what = 1;
                                historyHandler.sendMessage(msg);
                            }
                        }

                    } .
                    executeOnExecutor(SuningEbuyAsyncTask
                                    .
                                            THREAD_POOL_EXECUTOR, new Integer[0]
                    );

        }

        @Override
        public void delayShowKeyboad (EditText editText){
            if(PatchProxy.proxy(new Object[]{editText},this,patchRedirect,false,18300, new Class[]{EditText.class}, Void.TYPE).isSupported){
        return;
    }
    // A one-shot Timer whose task calls toggleKeyboard on the timer's own thread after 500 ms.
    final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {

        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,18317, new Class[0], Void.TYPE).isSupported){
                                return;
                            }
                            toggleKeyboard();
                            // Cancelling after the single run ends the timer's thread; without it
                            // that thread would stay alive waiting for more tasks.
                            timer.cancel();
                        }
                    }
            ;
            //延迟500毫秒切换软键盘
            timer.schedule(timerTask, 500);

        }

        private void showClearHistoryDialog () {
            if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,18301, new Class[0], Void.TYPE).isSupported){
        return;
    }
    String confirm = context.getResources().getString(R.string.app_dialog_confirm);
            String cancel = context.getResources().getString(R.string.app_dialog_cancel);
            String msg = context.getResources().getString(R.string.lsy_order_clear_history_data_txt);
            displayDialog(null, msg, cancel, null, confirm,
                    new View.OnClickListener() {

             public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onClick(View v) {
                                    if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,18318, new Class[]{View.class}, Void.TYPE).isSupported){
        return;
    }
    // Hides the list only when the adapter has rows, then starts the clear regardless of that
    // check.
    if (historyAdapter.getCount() > 0) {
                                        hideHistoryList();
                                    }
                                    // Clearing runs in the background; the view is hidden here at
                                    // once and does not wait for the storage to be emptied.
                                    clearHistory(historyHandler);
                                }
                            }
            );

        }

        private void performSearch () {
            if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,18302, new Class[0], Void.TYPE).isSupported){
        return;
    }
    Editable keywords = searchView.getText();
            String keyword = null;
            // Null, empty or whitespace-only text is refused, with a toast. Other text is
            // submitted untrimmed.
            if (keywords == null || TextUtils.isEmpty(keywords.toString().trim())) {
                displayToast(getResources().getString(R.string.lsy_order_please_input_keyword));
            } else {
                keyword = keywords.toString();
            }
            // keyword stays null when the text was refused, so this check stops a submit after the
            // toast.
            if (!TextUtils.isEmpty(keyword)) {
                submitKeyword(keyword);
            }
        }

        private void submitKeyword (String keyword){
            if(PatchProxy.proxy(new Object[]{keyword},this,patchRedirect,false,18303, new Class[]{String.class}, Void.TYPE).isSupported){
        return;
    }
    //将关键字保存到搜索历史

            SearchHistoryBean bean = new SearchHistoryBean();
            bean.setHistoryName(keyword);
            // The keyword goes into the refund search history before the screen closes, so it
            // shows up in the list next time this screen opens.
            OrderUtil.saveSearchHistoryOfRefund(bean);
            // finish runs before the event is posted, which also hides the soft keyboard through
            // the finish override.
            finish();
            EventBusProvider.postEvent(new RefundSearchKeyWord(keyword));
        }

        /**
         * 清除搜索记录
         */
        public static void clearHistory(final Handler handler) {
            // Static so it can be called without an activity instance; the caller chooses which
            // handler hears about completion.
            if(PatchProxy.proxy(new Object[]{handler},null,patchRedirect,true,18304, new Class[]{Handler.class}, Void.TYPE).isSupported){
        return;
        }
        new SuningEbuyAsyncTask<Integer, Integer, ArrayList<String>>() {

        public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            protected ArrayList<String> doInBackground(Integer... params) {
                                return clearInBackground(params);
                            }

                            @Override
                            protected void onPostExecute(ArrayList<String> result) {
                                onClearFinished(result);
                            }

                            protected ArrayList<String> clearInBackground(Integer
                                                                                  ...params) {

                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params},this, changeQuickRedirect, false, 18319, new Class[]{Integer[].class}, ArrayList.class);
                                if (proxyResult.isSupported) {
                                    return (ArrayList<String>) proxyResult.result;}
        // Wipes all stored refund search history; the empty list returned only satisfies the
        // task's result type.
        OrderUtil.clearSearchHistoryOfRefund();
        return new ArrayList<>();
        }

        protected void onClearFinished(ArrayList<String> result) {
                                if(PatchProxy.proxy(new Object[]{result},this,changeQuickRedirect,false,18320, new Class[]{ArrayList.class}, Void.TYPE).isSupported){
        return;
    }
    super.onPostExecute(result);
        // Completion is reported to the given handler as an empty message whose what is 3.
        handler.sendEmptyMessage(3);
        }

        } .
        execute(new Integer[0]);
        }

        /**
         * 显示历史记录
         * @param historys 历史记录列表
         */
        private void showHistory (ArrayList < SearchHistoryBean > historys) {
            if(PatchProxy.proxy(new Object[]{historys},this,patchRedirect,false,18305, new Class[]{ArrayList.class}, Void.TYPE).isSupported){
        return;
    }
    // Null or empty input hides the list instead of installing an empty adapter.
    if (historys == null || historys.size() <= 0) {
    hideHistoryList();
    return;
    }
            historyListView.setVisibility(View.VISIBLE);
            // A new adapter is built on every load, so historyAdapter always wraps the same list
            // that was just stored in historyList.
            historyAdapter = new HistoryWordsAdapter(historys, inflater);
            historyListView.setAdapter(historyAdapter);
        }

        /**
         * 隐藏历史记录列表
         */
        private void hideHistoryList () {
            if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,18306, new Class[0], Void.TYPE).isSupported){
        return;
    }
    // GONE, not INVISIBLE, so the hidden list also gives up its space in the layout.
    historyListView.setVisibility(View.GONE);
        }

        @Override
        public void onClick (View v){
            if(PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,18307, new Class[]{View.class}, Void.TYPE).isSupported){
        return;
    }
    // Views are told apart by ID: back closes the screen, the search button searches, and the
    // history footer asks before clearing.
    if (v.getId() == R.id.ll_back_view) {
                finish();
            } else if (v.getId() == R.id.go_search) {
                performSearch();
            } else if (v.getId() == R.id.ll_clear_history) {
                showClearHistoryDialog();
            }
        }

        @Override
        public void finish () {
            if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,18308, new Class[0], Void.TYPE).isSupported){
        return;
    }
    // Hides the keyboard before closing, so every way of leaving this screen, including
    // submitKeyword, goes through this step.
    hideKeyboard3(searchView);
            super.finish();
        }

        /**
         * 隐藏虚拟键盘
         *
         * @param v 持有输入焦点的视图
         */
        private void hideKeyboard3 (View v){
            if(PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,18309, new Class[]{View.class}, Void.TYPE).isSupported){
        return;
    }
    if (v != null) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Skips the call when no input method service is available or none is active; the
                // window token comes from the view passed in.
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
            }
        }
    }
