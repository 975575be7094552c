/*
 * Runs the search entry screen: a text field with live suggestions, a history section and a
 * hot-word section. onResume asks the server for history and hot words, and typing asks for
 * suggestions. Every reply comes back to onNetResult, which picks the handler by the numeric id
 * set on each request: 8 history, 9 delete history, 10 suggestions, 0 hot words. Searching by the
 * keyboard key, the go button, a suggestion, or an adapter calling SearchCallback opens the
 * results page through PscPageNavigator and then finishes this activity. The text watcher writes
 * currentKeyword, and the suggestion adapter and onAssociateClick read it.
 */
package com.mivaro.mobile.psc.commodity.list.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.list.adapter.PSCHistoryAdapter;
import com.mivaro.mobile.psc.commodity.list.adapter.PSCHotWordAdapter;
import com.mivaro.mobile.psc.commodity.list.adapter.PSCReactAdapter;
import com.mivaro.mobile.psc.commodity.list.model.EmSearchType;
import com.mivaro.mobile.psc.commodity.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHistoryModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHotWordModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.AssociatedWordsRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.DeleteHistoryRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HistoryListRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HotWordRequest;
import com.mivaro.mobile.psc.common.authority.AuthorityPreferences;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.ClearEditText;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;
import com.mivaro.mobile.psc.common.utils.TimesUtils;

import java.util.ArrayList;
import java.util.List;

public class PSCGoSearchActivity extends SuningActivity implements View.OnClickListener, Animation.AnimationListener {
    private LayoutInflater inflater;
    private SearchViews views;
    /**
     * Holds the last trimmed input of 1 to 50 characters, or "" after the field is emptied. The
     * suggestion adapter receives it, and onAssociateClick sends it as the original typed keyword.
     */
    private String currentKeyword;
    private PSCHistoryAdapter historyAdapter;
    private PSCReactAdapter reactAdapter;
    private PSCHotWordAdapter hotWordAdapter;
    private ImageView scanIcon;
    /**
     * Holds the newest suggestion request. onNetResult ignores id-10 replies from any other task,
     * so replies to older keystrokes cannot overwrite newer suggestions. The watcher sets this to
     * null when the field empties, so a late reply is also dropped.
     */
    private AssociatedWordsRequest associateTask;
            /**
             * Comes from the "go_search_keyWord" intent extra, and initViews copies it into the
             * search field when it is non-empty.
             */
            private String initialKeyword;

    /**
     * Holds the view references that initViews fills in; every field stays null until initViews
     * has run.
     */
    private class SearchViews {
        private ClearEditText searchView;
        private GridView historyGrid;
        private GridView hotGrid;
        private LinearLayout clearHistoryView;
        private RelativeLayout historyView;
        private LinearLayout hotView;
        private ImageView backButton;
        private TextView goButton;
        private ListView reactList;
        private TextView hotDesc;
        private LinearLayout backView;
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        // Dispatches on the id that each request method set before executing; results with any
        // other id are ignored.
        if (task != null && result != null) {
            switch (task.getId()) {
                case 8:
                    if (result.isSuccess()) {
                        PSCHistoryModel model = (PSCHistoryModel) result.getData();
                        showHistory(model);
                    } else {
                        // A failed history load hides the history block and its clear button
                        // instead of showing stale entries.
                        hideHistoryViews();
                    }
                    break;
                case 9:
                    if (result.isSuccess()) {
                        // A successful delete hides the history block directly, without asking the
                        // server for the history again.
                        hideHistoryViews();
                    } else {
                        displayToast("历史记录删除失败");
                    }
                    break;
                case 10:
                    // Only the newest suggestion request is handled, so a slow reply for "ph"
                    // arriving after "pho" was typed is ignored.
                    if (task == associateTask) {
                        if (result.isSuccess()){
                            PSCHistoryModel model = (PSCHistoryModel) result.getData();
                            showReactList(model);
                        }else{
                            // On failure the suggestion list is still shown, but with an empty
                            // list, so the old suggestions are cleared.
                            showReactList(null);
                        }
                    }
                    break;
                case 0:
                    if (result.isSuccess()){
                        PSCHotWordModel model = (PSCHotWordModel) result.getData();
                        showHotWords(model);
                    }else{
                    	// A failed hot-word load hides the hot section. A successful load with no
                    	// data leaves the visibility unchanged.
                    	hideHotView();
                    }
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_search);
        inflater = LayoutInflater.from(this);
        // The keyword must be read before initViews, which copies it into the field. initViews
        // must run before bindClickListeners, which dereferences the views fields.
        readIntentKeyword();
        initViews();
        bindClickListeners();
    }

    private void readIntentKeyword() {
        if (null != getIntent()) {
            initialKeyword = getIntent().getStringExtra("go_search_keyWord");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is fetched only for a logged-in user or when an account id is stored. Hot words
        // are requested on every resume regardless of login.
        if (isLogin() || !TextUtils.isEmpty(AuthorityPreferences.getAccountId())) {
            requestHistory();
        }
        requestHotWords();
    }

    private void initViews() {
        scanIcon = (ImageView) findViewById(R.id.iv_scan);
        scanIcon.setOnClickListener(this);
        views = new SearchViews();
        views.historyGrid = (GridView) findViewById(R.id.history_list_view);
        views.reactList = (ListView) findViewById(R.id.react_list);
        views.hotGrid = (GridView) findViewById(R.id.hot_list_view);
        views.clearHistoryView = (LinearLayout) findViewById(R.id.clear_history_view);
        views.historyView = (RelativeLayout) findViewById(R.id.history_view);
        views.hotView = (LinearLayout) findViewById(R.id.hot_view);
        views.backButton = (ImageView) findViewById(R.id.btn_super_market_back);
        views.goButton = (TextView) findViewById(R.id.go_search);
        views.searchView = (ClearEditText) findViewById(R.id.search_view);
        views.hotDesc = (TextView) findViewById(R.id.tv_hot_des);
        views.backView = (LinearLayout) findViewById(R.id.super_market_back_view);

        views.searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        views.searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }
                // Returning false leaves the key event unconsumed, so the default editor handling
                // still runs after the search starts.
                return false;
            }
        });
        views.searchView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // With text present, the right-hand cancel drawable is shown and the scan icon is
                // hidden; with empty text the reverse happens.
                if (!TextUtils.isEmpty(s)) {
                    views.searchView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_search_list, 0, R.mipmap.cancel_search, 0);
                    scanIcon.setVisibility(View.GONE);
                }else{
                    views.searchView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_search_list, 0, 0, 0);
                    scanIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    // Only trimmed input of up to 50 characters is sent for suggestions. Longer input
                    // shows a toast on each change, and currentKeyword keeps its last accepted
                    // value.
                    if (keyword.length()<=50){
                        currentKeyword = keyword.trim();
                        requestAssociate(currentKeyword);
                    }else{
                        displayToast("搜索框最多输入50个字符");
                    }
                } else {
                    // An empty or whitespace-only field resets the keyword, drops the pending
                    // suggestion request and hides the list.
                    currentKeyword = "";
                    associateTask = null;
                    hideReactList();
                }
            }
        });
        views.searchView.setOnClearListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear() {
                StatisticsToolsUtil.setClickEvent(TrackingCodes.CLEAR_INPUT);
            }
        });

        if (!TextUtils.isEmpty(initialKeyword)) {
            views.searchView.setText(initialKeyword);
        }
        views.searchView.setFocusable(true);
        views.searchView.setFocusableInTouchMode(true);
        // Focus is requested before delayShowKeyboad is called, so the keyboard opens on the
        // search field.
        views.searchView.requestFocus();
        delayShowKeyboad(views.searchView);
    }

    /**
     * Each call replaces associateTask, so only the reply to the most recent keystroke is shown.
     * When offline, a toast appears on every text change.
     */
    private void requestAssociate(String keyword) {

        if (isNetworkAvailable()) {
            associateTask = new AssociatedWordsRequest();
            associateTask.setLoadingType(0);
            associateTask.setId(10);
            associateTask.setKeyword(keyword);
            executeNetTask(associateTask);
        } else {
            displayToast(R.string.network_withoutnet);
        }
    }

    private void bindClickListeners() {
        views.backButton.setOnClickListener(this);
        views.clearHistoryView.setOnClickListener(this);
        views.goButton.setOnClickListener(this);
        views.searchView.setOnClickListener(this);
        views.backView.setOnClickListener(this);
    }

    /**
     * Hot words are skipped silently when offline, unlike history, which shows a no-network toast.
     */
    private void requestHotWords() {
        if (isNetworkAvailable()) {
            HotWordRequest hotTask = new HotWordRequest();
            hotTask.setId(0);
            executeNetTask(hotTask);
        }
    }

    //获取全部的搜索历史


    private void requestHistory() {
        if (isNetworkAvailable()) {
            HistoryListRequest searchtask = new HistoryListRequest();
            searchtask.setId(8);
            executeNetTask(searchtask);
        } else {
            displayToast(R.string.network_withoutnet);
        }
    }

    //删除搜索历史
    public void clearHistory() {
        // Sends the delete request; the success or failure toast is handled under id 9 in
        // onNetResult.
        if (isNetworkAvailable()) {
            DeleteHistoryRequest task = new DeleteHistoryRequest();
            task.setId(9);
            executeNetTask(task);
        } else {
            displayToast(R.string.network_withoutnet);
        }
    }

    /**
     * A null model, null data or empty list hides the section. Otherwise the adapter is created
     * once and later refreshed through its setter, so the grid keeps the same adapter instance.
     */
    private void showHistory(PSCHistoryModel model) {
        if (model == null || model.getData() == null || model.getData().size() <= 0) {
            hideHistoryViews();
        } else {
            showHistoryViews();
            if (historyAdapter == null) {
                historyAdapter = new PSCHistoryAdapter(this, model.getData(), inflater, new SearchCallback());
                views.historyGrid.setAdapter(historyAdapter);
            } else {
                historyAdapter.setmHistoryList(model.getData());
            }
        }
    }

    private void hideHistoryViews() {
        views.historyView.setVisibility(View.GONE);
        views.clearHistoryView.setVisibility(View.GONE);
    }

    private void showHistoryViews() {
        views.historyView.setVisibility(View.VISIBLE);
        views.clearHistoryView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the hot section whenever the list is non-empty, even if no entry matches a handled
     * code. Each entry is routed by modelFullCode. For "psc_input", the first tag's element name
     * becomes the field hint, which submitSearch uses when the field is empty. For
     * "psc_searchlist", the tags feed the hot-word grid. Any other code is skipped.
     */
    private void showHotWords(PSCHotWordModel model) {
        if (model != null && model.getData() != null && model.getData().size() > 0) {
        	views.hotView.setVisibility(View.VISIBLE);
            views.hotDesc.setVisibility(View.VISIBLE);
            for (int i = 0; i < model.getData().size(); i++) {

                switch (model.getData().get(i).getModelFullCode()) {
                case "psc_input":
                    if (model.getData().get(i).getTag() != null && model.getData().get(i).getTag().size() > 0) {
                        String searchKeyword = model.getData().get(i).getTag().get(0).getElementName();
                        views.searchView.setHint(searchKeyword);
                    }
                    break;
                case "psc_searchlist":
                    if (model.getData().get(i).getTag() != null && model.getData().get(i).getTag().size() > 0) {
                	    if (hotWordAdapter == null) {
                    		hotWordAdapter = new PSCHotWordAdapter(this, model.getData().get(i).getTag(), inflater, new SearchCallback());
                    	    views.hotGrid.setAdapter(hotWordAdapter);
                	    } else {
                    		hotWordAdapter.setmHotList(model.getData().get(i).getTag());
                	    }
                	}
                	break;
                }
            }
        }
    }
    
    private void hideHotView() {
        views.hotView.setVisibility(View.GONE);
    }

    private void hideReactList() {
        views.reactList.setVisibility(View.GONE);
    }

    /**
     * A null model or null data becomes an empty list, so the list is always made visible. The
     * adapter also receives currentKeyword along with the words.
     */
    private void showReactList(PSCHistoryModel model) {
        views.reactList.setVisibility(View.VISIBLE);
        List<String> dataList = new ArrayList<String>();
        if (null != model && null != model.getData()) {
            dataList = model.getData();
        }
        if (reactAdapter == null) {
            reactAdapter = new PSCReactAdapter(this, dataList, inflater, currentKeyword, new SearchCallback());
            views.reactList.setAdapter(reactAdapter);
        } else {
            reactAdapter.setmList(dataList, currentKeyword);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        hideHistoryViews();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Only the confirm button has a listener; it calls clearHistory, whose outcome returns under
     * id 9.
     */
    private void showClearHistoryDialog() {
        String strOk = getResources().getString(R.string.app_dialog_confirm);
        String strCancel = getResources().getString(R.string.app_dialog_cancel);
        String strText = getResources().getString(R.string.clear_history_data_txt);
        displayDialog(null, strText, strCancel, null, strOk, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
    }

    /**
     * Searching follows a fixed priority. Non-empty typed text goes to openSearchByKeyword,
     * untrimmed. Failing that, a hint that is non-empty and differs from the default hint string
     * is searched as both keyword and original keyword. Otherwise the default hint is shown as a
     * toast. For example, if the field is empty and "psc_input" set the hint to "milk", the search
     * opens for "milk".
     */
    private void submitSearch() {
        CharSequence hint_key_word = views.searchView.getHint();
        CharSequence key_word = views.searchView.getText();
        if (key_word != null && !TextUtils.isEmpty(key_word.toString())) {
            StatisticsToolsUtil.setClickEvent(TrackingCodes.SEARCH_INPUT);
            String keyword = key_word.toString();
            if (!TextUtils.isEmpty(keyword)) {
                new PscPageNavigator(this).openSearchByKeyword(keyword);
                finish();
            }
        } else if (hint_key_word != null && !TextUtils.isEmpty(hint_key_word.toString())
                && !hint_key_word.equals(getString(R.string.act_search_hint))) {
            StatisticsToolsUtil.setClickEvent(TrackingCodes.SEARCH_HINT);
            String keyword = hint_key_word.toString();
            if (!TextUtils.isEmpty(keyword)) {
                new PscPageNavigator(this).openSearch(EmSearchType.TYPE_DEFAULT.name(), keyword, EmZsSearchType.TYPE_ORGINAL.name(), keyword);
                finish();
            }
        } else {
            displayToast(getString(R.string.act_search_hint));
        }
    }

    /***************************************
     * adapter callback
     */
    public class SearchCallback {

        /**
         * Puts the chosen word into the field and refreshes the clear icon. It then opens the
         * results with the caller's search types and uses the word as both keyword and original
         * keyword. Empty words are ignored.
         */
        public void search(String searchKeyword, String searchType, String zsSearchType) {
            if (!TextUtils.isEmpty(searchKeyword)) {
            	views.searchView.setText(searchKeyword);
                views.searchView.updateClearIcon();
                if (!TextUtils.isEmpty(searchKeyword)) {
                    new PscPageNavigator(PSCGoSearchActivity.this).openSearch(searchType, searchKeyword, zsSearchType, searchKeyword);
                    finish();
                }
            }
        }

        /**
         * currentKeyword is read before the field text changes, so the original keyword stays the
         * user's typed input. For example, if the user typed "ph" and tapped "phone", the search
         * runs for "phone" with "ph" as the original, both typed as associate.
         */
        public void onAssociateClick(String keyword, int position) {
            if (!TextUtils.isEmpty(keyword)) {
                final String zsKeyword = currentKeyword;
                views.searchView.setText(keyword);
                views.searchView.updateClearIcon();
                if (!TextUtils.isEmpty(keyword)) {
                    String searchType = EmSearchType.TYPE_ASSOCIATE.name();
                    String zsSearchType = EmZsSearchType.TYPE_ASSOCIATE.name();
                    new PscPageNavigator(PSCGoSearchActivity.this).openSearch(searchType, keyword, zsSearchType, zsKeyword);
                    finish();
                }
                StatisticsToolsUtil.setClickEvent(TrackingCodes.ASSOCIATE_WORD);
            }
        }
    }


    @Override
    public void finish() {
        super.finish();
        if (getParent() != null) {
            getParent().overridePendingTransition(0, R.anim.dialog_anim_out);
        } else {
            overridePendingTransition(0, R.anim.dialog_anim_out);
        }
        StatisticsToolsUtil.setClickEvent(TrackingCodes.PAGE_EXIT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                // Repeated taps that TimesUtils treats as a fast double click are ignored, so the
                // scanner is not opened twice.
                if (!TimesUtils.isFastDoubleClick()){
                    //扫一扫
                    new PscPageNavigator(this).openScannerForResult();
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.SCAN);
                    finish();
                }
                break;
            case R.id.super_market_back_view:
            // Both back controls hide the keyboard before finishing, so it does not stay on screen
            // over the previous page.
            case R.id.btn_super_market_back:
                hideKeyboard(views.searchView);
                finish();
                break;
            case R.id.go_search:
                submitSearch();
                break;
            case R.id.clear_history_view:
                showClearHistoryDialog();
                StatisticsToolsUtil.setClickEvent(TrackingCodes.CLEAR_HISTORY);

                break;
            default:
                break;
        }
    }

    @Override
    public String getPagerStatistics() {
        return "搜索_104";
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SuningLog.e("MotionEvent", event.getX() + "");
        return true;
    }
}
