/*
 * Lets the user type a courier name, queries ExpressSearchPresenter as the text changes or on an
 * explicit search, and lists the matches. Tapping a match posts an ExpressEvent of type
 * GET_SEARCH_RESULT_CHOOSE with its name and number and closes the screen. Each edit clears the
 * shown results and starts a quiet search, while the search button and the keyboard search action
 * start one with a loading view. searchPending records which kind was started last, and
 * showEmptyView shows the no-result view only for explicit searches.
 */
package com.mivaro.mobile.user.chooseexpress.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.base.widget.PSCCart1ErrorView;
import com.mivaro.mobile.psc.myinfo.chooseexpress.adapter.ResultListAdapter;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressBean;
import com.mivaro.mobile.psc.myinfo.chooseexpress.event.ExpressEvent;
import com.mivaro.mobile.user.chooseexpress.presenter.ExpressSearchPresenter;
import com.mivaro.mobile.user.chooseexpress.view.ExpressSearchView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.user.utils.ToastUtil;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:搜索快递公司界面
 */

public class ExpressSearchActivity extends SuningLsyBaseActivity implements View.OnClickListener,
        ExpressSearchView {
    public static ChangeQuickRedirect patchRedirect;
    private EditText searchInput;
    private ResultListAdapter resultAdapter;
    private ImageView clearButton;
    private ListView resultListView;
    private LinearLayout searchButton;
    private LinearLayout backButton;
    private PSCCart1ErrorView errorView;
    /**
     * True while the input holds text; the touch listener uses it to bring back the clear button
     * that an explicit search hides.
     */
    private boolean hasKeyword;
    /**
     * Whether the latest search call was explicit; set on each search call and read by
     * showEmptyView.
     */
    private boolean searchPending;
    /**
     * Rows shown by the adapter; item clicks index into this list by position, so it must match
     * what was last passed to changeData.
     */
    List<ExpressBean> results = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 36936, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.user_activity_express_search, false);
            initViews();
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36937, new Class[0], Void.TYPE).isSupported) {
            backButton = (LinearLayout) findViewById(R.id.icon_back);
            searchInput = (EditText) findViewById(R.id.edit_search_key);
            searchButton = (LinearLayout) findViewById(R.id.icon_search_btn);
            resultListView = (ListView) findViewById(R.id.lv_result);
            clearButton = (ImageView) findViewById(R.id.cancel_search);
            errorView = (PSCCart1ErrorView) findViewById(R.id.error_merge_invoice_view);
            backButton.setOnClickListener(this);
            searchButton.setOnClickListener(this);
            clearButton.setOnClickListener(this);
            resultAdapter = new ResultListAdapter(this);
            resultListView.setAdapter(resultAdapter);
            resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!PatchProxy.proxy(new Object[]{parent, view, position, id}, this, patchRedirect, false, 36944, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        // The pick goes back through the event bus rather than a result Intent,
                        // because this screen is opened with plain startActivity; onSuningEvent in
                        // the list screen consumes it.
                        ExpressEvent event = new ExpressEvent(ExpressEvent.GET_SEARCH_RESULT_CHOOSE);
                        event.setName(results.get(position).getExpressName());
                        event.setCode(results.get(position).getExpressNo());
                        EventBusProvider.postEvent(event);
                        finish();
                    }
                }
            });

            searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public static ChangeQuickRedirect patchRedirect;

                public
                boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // handled stays false unless PatchProxy supplies a value, so even the search
                    // action returns false after search(true) and leaves the event unconsumed.
                    boolean handled = false;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, actionId, event}, this, patchRedirect, false, 36945, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        handled = (Boolean) result.result;
                    } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        search(true);
                    }
                    return handled;
                }
            });
            searchInput.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect patchRedirect;

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!PatchProxy.proxy(new Object[]{s, start, before, count}, this, patchRedirect, false, 36946, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        // Each edit first empties the results and the adapter, so old matches
                        // never sit beside new text. Non-empty text then starts a quiet search
                        // with no loading view, and empty text hides the clear button.
                        results.clear();
                        resultAdapter.changeData(results);
                        if (TextUtils.isEmpty(s)) {
                            clearButton.setVisibility(View.GONE);
                            hasKeyword = false;
                        } else {
                            hasKeyword = true;
                            clearButton.setVisibility(View.VISIBLE);
                            search(false);
                        }
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                }
            });
            searchInput.setOnTouchListener(new View.OnTouchListener() {
                public static ChangeQuickRedirect patchRedirect;

                public boolean onTouch(View v, MotionEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, patchRedirect, false, 36947, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    // onClick returns false, so the EditText still handles the touch itself; the
                    // touch only restores the cursor and, if text exists, the clear button.
                    return result.isSupported ? (Boolean) result.result : onClick();
                }

                private boolean onClick() {
                    searchInput.setCursorVisible(true);
                    if (hasKeyword) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 36938, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (v.getId() == R.id.icon_back) {
                finish();
            } else if (v.getId() == R.id.icon_search_btn) {
                search(true);
            } else if (v.getId() == R.id.cancel_search) {
                // Setting empty text goes through the TextWatcher, which empties the results and
                // hides the clear button.
                searchInput.setText("");
            }
        }
    }

    public ExpressSearchPresenter initPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36939, new Class[0], ExpressSearchPresenter.class);
        return result.isSupported ? (ExpressSearchPresenter) result.result : new ExpressSearchPresenter(this);
    }


    /**
     * 搜索的入口以及在输入过程中不断查询
     */
    private void search(boolean showLoadingOrNot) {
        if (!PatchProxy.proxy(new Object[]{new Byte(showLoadingOrNot ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 36940, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Set before the blank check, so an explicit search with blank text still counts as
            // explicit.
            searchPending = showLoadingOrNot;
            // Only an explicit search rejects blank (trimmed) input with a toast; a quiet search
            // sends the trimmed text to the presenter as it is.
            if (showLoadingOrNot && TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                ToastUtil.showMessage(this, getString(R.string.user_choose_express_search_tip_));
            } else {
                // While loading, the clear button and cursor are hidden; the touch listener
                // restores them.
                if (showLoadingOrNot) {
                    showLoadingView(true);//显示加载框
                    clearButton.setVisibility(View.GONE);//加载时不能清空搜索框字符
                    clearButton.setVisibility(View.GONE);
                    searchInput.setCursorVisible(false);
                }
                ((ExpressSearchPresenter) presenter).searchExpress(searchInput.getText().toString().trim());//加载搜索结果
            }
        }
    }

    @Override
    public void onResultsLoaded(List<ExpressBean> data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 36941, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Null or empty data goes to showEmptyView, which does nothing after a quiet search
            // and leaves the already cleared list.
            if (!GeneralUtils.isNotNullOrZeroSize(data)) {
                showEmptyView();
            } else {
                // The list view is shown again because an earlier empty view may have hidden it;
                // results are then replaced, not appended.
                resultListView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);//清除查询提示信息
                if (results.size() > 0) {
                    results.clear();
                }
                results.addAll(data);
                resultAdapter.changeData(results);
            }
        }
    }

    @Override
    public void onSearchError() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36942, new Class[0], Void.TYPE).isSupported) {
            // Errors are shown the same way as no results, so nothing is shown after a quiet
            // search.
            showEmptyView();
        }
    }

    @Override
    public void showEmptyView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36943, new Class[0], Void.TYPE).isSupported) {
            // Quiet searches from typing leave the screen as it is; only explicit ones hide the
            // list and show status 2 with the no-result image and no retry button.
            if (searchPending) {
                resultListView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                errorView.setStatus(2);
                errorView.setErrorText("\u6ca1\u6709\u627e\u5230\u7b26\u5408\u6761\u4ef6\u7684\u5feb\u9012\u516c\u53f8");
                errorView.setErrorImageResource(R.drawable.user_search_result_none);
                errorView.hideRetryButton();
            }
        }
    }
}
