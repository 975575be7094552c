/*
 * Runs the search input page: it shows hot words, the signed-in user's search history and keyword
 * suggestions, and on submit opens a result page, then finishes itself. Network tasks are told
 * apart by numeric id: 0 for hot words, 8 for history, 9 for clearing history and 10 for
 * suggestions. onNetResult routes each finished task to a show or hide method. Typing fires a
 * suggestion request for each text change, and only the newest request's answer is drawn. Taps on
 * history, hot-word and suggestion items reach the activity through one SearchItemListener shared
 * by the three adapters.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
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
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.SearchNavigator;
import com.mivaro.mobile.lsy.cmmdty.search.support.router.SearchPageRouter;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchEventCode;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.PSCHistoryAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.PSCHotWordAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.PSCReactAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.ClearEditText;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HistoryRecordTask;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HotWordTask;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.AssociatedWordsRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.DeleteHistoryRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.UserCodeUtil;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHistoryModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHotWordModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.config.DistributorConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.config.SearchCapability;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideHighlight;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideListener;
import com.mivaro.mobile.lsy.pageguide.manager.PageGuideManager;
import com.mivaro.mobile.util.ClickGuard;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PSCGoSearchActivity extends SuningLsyBaseActivity implements View
        .OnClickListener, Animation.AnimationListener {
    private PageViews views;
    private PSCHotWordAdapter hotWordAdapter;
    private PSCHistoryAdapter historyAdapter;
    private PSCReactAdapter reactAdapter;
    private LayoutInflater inflater;
    /**
     * Keyword passed in the starting Intent; it is put into the input box once during initViews.
     */
    private String initialKeyword;
    /**
     * First tag of the "psc_input" hot-word module; it supplies the box's hint and is searched
     * when the box is empty.
     */
    private PSCHotWordModel.DataBean.TagBean inputTag;
    /**
     * Newest suggestion request; onNetResult compares against it to drop replies from older
     * keystrokes, and it is set to null when the box is emptied.
     */
    private AssociatedWordsRequest associateTask;
    /**
     * Last trimmed keyword of 1 to 50 characters taken from the box, or "" when the box is empty;
     * it is sent as the previous keyword when a suggestion is chosen.
     */
    private String currentKeyword;
    /**
     * Feature switches built from the user code; they decide scan, page guide and distributor
     * behaviour.
     */
    private SearchCapability switchConfig;
    private ImageView scanButton;

    /**
     * Dispatches finished tasks by the id set when they were built; a null task or result is
     * ignored after the base class has seen it.
     */
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        if (task == null || result == null) {
            return;
        }

        switch (task.getId()) {
            case 0:
                if (result.isSuccess()) {
                    PSCHotWordModel baseOutput = (PSCHotWordModel) result.getData();
                    showHotWords(baseOutput);
                } else {
                    // A failed hot-word call hides only the hot-word block; the hint keeps its
                    // last value.
                    hideHotWords();
                }
                break;
            case 8:
                if (result.isSuccess()) {
                    PSCHistoryModel baseOutput = (PSCHistoryModel) result.getData();
                    showHistory(baseOutput);
                } else {
                    hideHistoryView();
                }

                break;
            case 9:
                if (result.isSuccess()) {
                    // A successful clear only hides the history area; the adapter keeps its old
                    // rows until the next history load replaces them.
                    hideHistoryView();
                } else {
                    displayToast("历史记录删除失败");
                }
                break;
            case 10:
                // Each keystroke replaces associateTask, so a slower reply to an older keyword
                // fails this check and is dropped, as is any reply that arrives after the box was
                // emptied.
                if (task == associateTask) {
                    if (result.isSuccess()) {
                        PSCHistoryModel baseOutput = (PSCHistoryModel) result.getData();
                        showAssociation(baseOutput);
                    } else {
                        // A failed lookup still shows the list, with no server words, so a
                        // distributor-mode entry can still appear.
                        showAssociation(null);
                    }
                }
                break;
        }

    }

    /**
     * The order matters: switchConfig and initialKeyword must be set before initViews, because the
     * text watcher and updateSearchIcon read switchConfig and initViews fills the box from
     * initialKeyword; views must exist before bindClickListeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_search_activity_go_search, R.color.white);
        inflater = LayoutInflater.from(this);
        switchConfig = DistributorConfig.create(UserCodeUtil.getUserCode());
        readIntentKeyword();
        initViews();
        bindClickListeners();
    }

    /**
     * Leaves initialKeyword null when there is no Intent or no such extra, and initViews then
     * leaves the box empty.
     */
    private void readIntentKeyword() {
        if (getIntent() == null) {
            return;
        }
        initialKeyword = getIntent().getStringExtra("go_search_keyWord");
    }

    /**
     * Both lists are fetched again on each resume, so a return to this page shows fresh data;
     * history is asked for only with a login or a stored user id.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLogin() || !TextUtils.isEmpty(getPSCUserService().getUserId())) {
            requestHistory();
        }
        requestHotWords();
    }

    /**
     * Holder for the page's views, filled once in initViews; the other methods reach widgets only
     * through it.
     */
    private class PageViews {
        private GridView historyGrid;//历史列表
        private ListView reactList;//联想列表
        private GridView hotGrid;//热搜列表
        private LinearLayout clearHistoryView;//清空历史记录区域
        private TextView goSearchButton;//搜索按钮
        private LinearLayout superMarketBackView;// 超市页面的返回
        private RelativeLayout historyView;
        private LinearLayout hotView;
        private ClearEditText searchView;//店铺主搜索
        private TextView hotDesView;//热搜描述
        private ImageView backButton;//自定义标题栏，左上角返回按钮
    }

    /**
     * scanButton is looked up before the text watcher is attached, because setText and the final
     * updateSearchIcon call both toggle it.
     */
    private void initViews() {
        scanButton = (ImageView) findViewById(R.id.iv_scan);
        scanButton.setOnClickListener(this);
        views = new PageViews();
        views.historyGrid = (GridView) findViewById(R.id.history_list_view);
        views.reactList = (ListView) findViewById(R.id.react_list);
        views.hotGrid = (GridView) findViewById(R.id.hot_list_view);
        views.clearHistoryView = (LinearLayout) findViewById(R.id.clear_history_view);
        views.historyView = (RelativeLayout) findViewById(R.id.history_view);
        views.hotView = (LinearLayout) findViewById(R.id.hot_view);
        views.backButton = (ImageView) findViewById(R.id.btn_super_market_back);
        views.goSearchButton = (TextView) findViewById(R.id.go_search);

        views.searchView = (ClearEditText) findViewById(R.id.search_view);
        views.hotDesView = (TextView) findViewById(R.id.tv_hot_des);
        views.superMarketBackView = (LinearLayout) findViewById(R.id.super_market_back_view);

        views.searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        views.searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }
                // Returning false leaves the editor's default handling of the action in place
                // after the search is submitted.
                return false;

            }
        });
        views.searchView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each edit so the scan button and the clear icon follow whether the box
                // is empty.
                updateSearchIcon(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyword = editable.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    // Emptying the box clears the keyword and forgets the pending request, so a
                    // late reply cannot reopen the suggestion list.
                    currentKeyword = "";
                    associateTask = null;
                    hideReactList();
                } else {
                    // Only trimmed keywords of up to 50 characters are looked up. Longer input
                    // shows the toast and keeps the previous currentKeyword.
                    if (keyword.length() <= 50) {
                        currentKeyword = keyword.trim();
                        requestAssociation(currentKeyword);
                    } else {
                        displayToast("搜索框最多输入50个字符");
                    }
                }
            }
        });

        views.searchView.setOnClearListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear() {
                SearchStatistics.trackClick(SearchEventCode.CLEAR_INPUT);
            }
        });
        // setText fires the text watcher, so a passed-in keyword at once triggers a suggestion
        // request and updates the icons.
        if (!TextUtils.isEmpty(initialKeyword)) {
            views.searchView.setText(initialKeyword);
        }

        // While guide id 2 is shown, the box is made unfocusable so the keyboard does not open
        // over the highlight; the finish listener gives focus back and opens the keyboard.
        if (switchConfig.supportPageGuide() && PageGuideManager.needShow(2)) {
            views.searchView.setFocusable(false);
            views.searchView.setFocusableInTouchMode(false);

            // 引导图: 高亮搜索按钮, 关闭之后恢复输入框焦点
            PageGuideHighlight highlight = new PageGuideHighlight(this);
            highlight.setOnFinishListener(new PageGuideListener() {
                @Override
                public void onFinish() {
                    // 关闭之后回调
                    views.searchView.setFocusable(true);
                    views.searchView.setFocusableInTouchMode(true);
                    views.searchView.requestFocus();
                    delayShowKeyboad(views.searchView);
                }
            });
            // The highlight is anchored on the search button's parent view, not on the button
            // itself.
            PageGuideManager.show(this, 2, highlight, (View) views.goSearchButton.getParent());


        } else {

            views.searchView.setFocusable(true);
            views.searchView.setFocusableInTouchMode(true);
            views.searchView.requestFocus();
            delayShowKeyboad(views.searchView);

        }

        // The watcher only fires on a change, so this call sets the starting icons when the box
        // stays empty.
        updateSearchIcon(views.searchView.getText().toString());

    }


    /**
     * Without a network only a toast is shown, and associateTask keeps pointing at the previous
     * request.
     */
    private void requestAssociation(String keyword) {
        if (isNetworkAvailable()) {
            AssociatedWordsRequest task = new AssociatedWordsRequest();
            // Stored before execution so the reply can be matched in onNetResult, which handles id
            // 10.
            associateTask = task;
            task.setLoadingType(0);
            task.setId(10);
            task.setKeyword(keyword);
            executeNetTask(task);
        } else {
            displayToast(R.string.network_withoutnet);
        }

    }

    /**
     * One onClick handles every view; it tells them apart by view id.
     */
    private void bindClickListeners() {
        views.backButton.setOnClickListener(this);
        views.clearHistoryView.setOnClickListener(this);
        views.goSearchButton.setOnClickListener(this);
        views.searchView.setOnClickListener(this);
        views.superMarketBackView.setOnClickListener(this);
    }

    /**
     * Unlike history, a missing network skips the call silently, and the hot-word block keeps its
     * last state.
     */
    private void requestHotWords() {
        if (isNetworkAvailable()) {
            HotWordTask historyTask = new HotWordTask();
            historyTask.setId(0);
            executeNetTask(historyTask);
        }
    }

    private void requestHistory() {
        if (isNetworkAvailable()) {
            HistoryRecordTask historyTask = new HistoryRecordTask();
            historyTask.setId(8);
            executeNetTask(historyTask);
        } else {
            displayToast(R.string.network_withoutnet);
        }
    }

    /**
     * Sends the delete request as task 9; the page updates only when onNetResult gets the reply.
     */
    public void clearHistory() {
        if (isNetworkAvailable()) {
            DeleteHistoryRequest historyTask = new DeleteHistoryRequest();
            historyTask.setId(9);
            executeNetTask(historyTask);
        } else {
            displayToast(R.string.network_withoutnet);
        }
    }


    /**
     * The adapter is created on the first non-empty reply and later only given the new list; an
     * empty or null reply hides the area.
     */
    private void showHistory(PSCHistoryModel baseOutput) {
        if (baseOutput != null && baseOutput.getData() != null && baseOutput.getData().size() > 0) {
            showHistoryView();
            if (historyAdapter == null) {
                historyAdapter = new PSCHistoryAdapter(this, baseOutput.getData(), inflater, new SearchItemListener());
                views.historyGrid.setAdapter(historyAdapter);
            } else {
                historyAdapter.setmHistoryList(baseOutput.getData());
            }
        } else {
            hideHistoryView();
        }
    }

    private void hideHistoryView() {
        views.historyView.setVisibility(View.GONE);
        views.clearHistoryView.setVisibility(View.GONE);
    }

    private void showHistoryView() {
        views.historyView.setVisibility(View.VISIBLE);
        views.clearHistoryView.setVisibility(View.VISIBLE);
    }

    /**
     * Walks each module of the reply by its code: "psc_input" sets the hint and inputTag, and
     * "psc_searchlist" fills the hot grid. Other codes are ignored, and an empty reply changes
     * nothing.
     */
    private void showHotWords(PSCHotWordModel baseOutput) {
        if (baseOutput != null && baseOutput.getData() != null && baseOutput.getData().size() > 0) {
            views.hotView.setVisibility(View.VISIBLE);
            views.hotDesView.setVisibility(View.VISIBLE);
            for (int i = 0; i < baseOutput.getData().size(); i++) {
                switch (baseOutput.getData().get(i).getModelFullCode()) {
                    case "psc_input":
                        if (baseOutput.getData().get(i).getTag() != null && baseOutput.getData().get(i).getTag().size() > 0) {
                            // Only the first tag counts; for tags [A, B], A's name becomes the
                            // hint and A is what a blank search opens.
                            inputTag = baseOutput.getData().get(i).getTag().get(0);
                            views.searchView.setHint(inputTag.getElementName());
                        }
                        break;
                    case "psc_searchlist":
                        if (baseOutput.getData().get(i).getTag() != null && baseOutput.getData().get(i).getTag().size() > 0) {
                            if (hotWordAdapter == null) {
                                hotWordAdapter = new PSCHotWordAdapter(this, baseOutput.getData().get(i).getTag(), inflater, new SearchItemListener());
                                views.hotGrid.setAdapter(hotWordAdapter);
                            } else {
                                hotWordAdapter.setmHotList(baseOutput.getData().get(i).getTag());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void hideHotWords() {
        views.hotView.setVisibility(View.GONE);
    }

    private void hideReactList() {
        views.reactList.setVisibility(View.GONE);
    }

    /**
     * Shows the suggestion list whenever a reply for the newest request arrives, with a null model
     * giving an empty server list.
     */
    private void showAssociation(PSCHistoryModel baseOutput) {
        views.reactList.setVisibility(View.VISIBLE);

        List<String> mList = new ArrayList<>();
        if (baseOutput != null && baseOutput.getData() != null) {
            mList = baseOutput.getData();
        }
        // In distributor mode an extra entry is put first, so for the server words [x, y] the list
        // is [entry, x, y], and onAssociateItemSelected treats index 0 as that entry.
        if (switchConfig.isDistributorMode() && !TextUtils.isEmpty(currentKeyword)) {
            mList.add(0, "用于店铺");
        }

        if (reactAdapter == null) {
            reactAdapter = new PSCReactAdapter(this, mList, inflater, currentKeyword, new SearchItemListener());
            views.reactList.setAdapter(reactAdapter);
        } else {
            reactAdapter.setmList(mList, currentKeyword);
        }

    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * When an animation this activity listens to ends, the history area is hidden.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        hideHistoryView();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * The cancel button gets no listener, so it only closes the dialog; the confirm button calls
     * clearHistory.
     */
    private void confirmClearHistory() {
        String confirmTxt = getResources().getString(R.string.app_dialog_confirm);
        String cancelTxt = getResources().getString(R.string.app_dialog_cancel);

        View.OnClickListener clearBtnListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        };
        displayDialog(null,
                getResources().getString(R.string.lsy_search_clear_history_data_txt),
                cancelTxt,
                null, confirmTxt, clearBtnListener);
    }



    /**
     * Three outcomes: an empty box with no usable hint tag shows the hint as a toast; an empty box
     * with a usable tag opens that tag; otherwise the typed text is searched. Each path that opens
     * a page then finishes the activity.
     */
    private void submitSearch() {

        views.searchView.getHint();

        CharSequence text = views.searchView.getText();
        // A tag counts as unusable if it is missing, has no name, or its name equals the default
        // hint string.
        if (text == null || TextUtils.isEmpty(text.toString())) {
            if (inputTag == null
                    || TextUtils.isEmpty(inputTag.getElementName())
                    || inputTag.getElementName().equals(getString(R.string.lsy_search_act_search_hint))) {
                displayToast(getString(R.string.lsy_search_act_search_hint));
                return;
            }

        }

        //空白搜索
        if (text == null || TextUtils.isEmpty(text.toString())) {
            if (inputTag != null) {
                SearchStatistics.trackClick(SearchEventCode.SEARCH_HINT_WORD);
                // A tag with a link is routed by its URL; one without a link falls back to a
                // default-type search for its name.
                if (CollectionUtils.isNotEmpty(inputTag.getLinkUrl())) {
                    SearchPageRouter.getInstance().route(this, inputTag.getLinkUrl());
                } else {
                    String keyword = inputTag.getElementName();
                    if (!TextUtils.isEmpty(keyword)) {
                        new SearchNavigator(this).openSearchResult(EmSearchType.TYPE_DEFAULT.name(), keyword,
                                EmZsSearchType.TYPE_ORGINAL.name(), keyword);
                    }
                }
                // Finishes even when the tag had neither a link nor a name, and so opened nothing.
                finish();
            }
            return;
        } else {
            SearchStatistics.trackClick(SearchEventCode.SEARCH_INPUT);
        }

        // The raw box text is passed on as it is, without the trim used for suggestions.
        String keyword = text.toString();
        if (!TextUtils.isEmpty(keyword)) {
            new SearchNavigator(this).openSearchByKeyword(keyword);
            finish();
        }
    }


    /**
     * Hides the keyboard before closing. The exit animation is set after super.finish, on the
     * parent activity when this one is embedded, otherwise on itself, with no enter animation.
     */
    @Override
    public void finish() {
        hideKeyboard(views.searchView);
        super.finish();
        if (getParent() != null) {
            getParent().overridePendingTransition(0, R.anim.lsy_search_dialog_anim_out);
        } else {
            this.overridePendingTransition(0, R.anim.lsy_search_dialog_anim_out);
        }
    }

    /**
     * Routes every registered view by id; both back views share one branch.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clear_history_view) {
            confirmClearHistory();
            SearchStatistics.trackClick(SearchEventCode.CLEAR_HISTORY);
            SearchStatistics.trackClick("inputPage_historyword_delall", new Object[]{});
        } else if (v.getId() == R.id.go_search) {
            // submitSearch may finish the activity, but the click is still tracked with the text
            // left in the box.
            submitSearch();
            SearchStatistics.trackClick(SearchEventCode.GO_SEARCH, views.searchView.getText().toString());
        } else if (v.getId() == R.id.btn_super_market_back || v.getId() == R.id.super_market_back_view) {
            SearchStatistics.trackClick(SearchEventCode.BACK);
            finish();
        } else if (v.getId() == R.id.iv_scan) {
            // A second tap that comes too soon after the first is ignored, so the scan page is
            // opened only once.
            if (!ClickGuard.isFastClick()) {
                new SearchNavigator(this).openPage1015();
                SearchStatistics.trackClick(SearchEventCode.SCAN);
                finish();
            }
        }
    }


    @Override
    public String getStatisticsTitle() {
        return "pageid:lsysh0017_pgcate:10007_pgtitle:搜索页_lsyshopid_roleid";
    }

    /**
     * Page data carries only the layer page name built by SearchStatistics.
     */
    @Override
    public StatisticsData getPageStatisticsData() {
        StatisticsData data = new StatisticsData();
        data.setLayerPageName(SearchStatistics.buildSearchInputPageInfo());
        return data;
    }

    /**
     * An empty box shows the scan button, when the config allows it, and the search icon only; any
     * text hides scan and adds the clear icon on the right.
     */
    private void updateSearchIcon(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            if (switchConfig.supportScan()) {
                scanButton.setVisibility(View.VISIBLE);
            } else {
                scanButton.setVisibility(View.GONE);
            }
            views.searchView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_search_icon_search_list, 0, 0, 0);
        } else {
            scanButton.setVisibility(View.GONE);
            views.searchView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_search_icon_search_list, 0, R.mipmap.lsy_search_cancel_search, 0);
        }
    }


    /**
     * Callbacks used by the history, hot-word and suggestion adapters; each one that opens a
     * result page also finishes this activity.
     */
    public class SearchItemListener {
        public void onHistoryItemSelected(String keyword, String searchType, String lastSearchType) {
            if (!TextUtils.isEmpty(keyword)) {
                // setText runs the text watcher, which starts a suggestion request before the
                // result page opens.
                views.searchView.setText(keyword);
                views.searchView.hideClear();
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                // Opens the result page with the search types given by the adapter, and the item's
                // keyword sent as both keyword and previous keyword.
                new SearchNavigator(PSCGoSearchActivity.this).openSearchResult(searchType, keyword,
                        lastSearchType, keyword);

                finish();

            }
        }


        public void onAssociateItemSelected(String keyword, int index) {
            if (!TextUtils.isEmpty(keyword)) {

                // Index 0 is the distributor entry only in distributor mode, where it opens the
                // distributor list for the typed keyword rather than the tapped text.
                if (index == 0 && switchConfig.isDistributorMode()) {
                    new SearchNavigator(PSCGoSearchActivity.this).openDistributorList(currentKeyword);
                    SearchStatistics.trackClick(SearchEventCode.STORE_SEARCH, currentKeyword);
                    finish();
                } else {
                    // Saved before setText, because the watcher would then overwrite
                    // currentKeyword; typing "pho" and tapping "<b>pho</b>ne" sends "phone" with
                    // "pho" as the previous keyword.
                    String lastKeyword = currentKeyword;

                    // 去掉联想词中的HTML标签
                    Pattern pattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
                    // The pattern removes each run from '<' to the next '>' that holds at least
                    // one character, so "<em>a</em>b" becomes "ab".
                    Matcher matcher = pattern.matcher(keyword);
                    String newKeyword = matcher.replaceAll("");


                    views.searchView.setText(newKeyword);
                    views.searchView.hideClear();
                    // A suggestion made only of tags leaves an empty box and opens nothing.
                    if (TextUtils.isEmpty(newKeyword)) {
                        return;
                    }

                    new SearchNavigator(PSCGoSearchActivity.this).openSearchResult(EmSearchType.TYPE_ASSOCIATE.name(), newKeyword,
                            EmZsSearchType.TYPE_ASSOCIATE.name(), lastKeyword);

                    SearchStatistics.trackClick(SearchEventCode.ASSOCIATE_WORD, lastKeyword);
                    finish();
                }

            }
        }
    }

    /**
     * Consumes every touch that reaches the activity itself, after only logging its x position.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SuningLog.e("MotionEvent", "" + event.getX());
        return true;
    }


    /**
     * Only request code 0 is tracked; other results are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                SearchStatistics.trackClick(SearchEventCode.ACTIVITY_RESULT);
                break;
            default:
                break;
        }
    }
}
