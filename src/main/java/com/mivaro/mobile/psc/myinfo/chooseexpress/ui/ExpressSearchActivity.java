/*
 * Lets the user search for an express company and return the chosen one to whoever listens for an
 * ExpressEvent. Each edit clears the shown results and sends a silent search to
 * ExpressSearchPresenter. The search key or the search button sends an explicit search, which
 * shows loading and hides the cursor and clear button. The presenter answers through
 * showSearchResult, showLoading or showNetworkError. Tapping a row posts its name and code as an
 * event and closes the screen. expressList is shared between the adapter and the item click
 * handler, and searchByButton decides whether an empty or failed result shows the error view.
 */
package com.mivaro.mobile.psc.myinfo.chooseexpress.ui;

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

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.myinfo.chooseexpress.adapter.ResultListAdapter;
import com.mivaro.mobile.psc.myinfo.chooseexpress.presenter2.ExpressSearchPresenter;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressBean;
import com.mivaro.mobile.psc.myinfo.chooseexpress.view.ExpressSearchView;
import com.mivaro.mobile.psc.myinfo.chooseexpress.event.ExpressEvent;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;

import java.util.ArrayList;
import java.util.List;

public class ExpressSearchActivity extends SuningActivity implements View.OnClickListener, ExpressSearchView {

    private LinearLayout backButton, searchButton;
    private EditText searchInput;
    private ListView resultListView;
    private ImageView clearButton;
    private PSCCart1ErrorView errorView;
    private ResultListAdapter resultAdapter;
    /**
     * Backing list given to the adapter. The item click handler indexes it by row position, so it
     * must hold exactly the rows on screen.
     */
    List<ExpressBean> expressList = new ArrayList<>();
    /**
     * hasInputText follows whether the field is non-empty so the touch listener can bring back the
     * clear button after an explicit search hid it. searchByButton records whether the latest
     * search was explicit.
     */
    private boolean hasInputText, searchByButton;

    @Override
    public BaseActivityPresenter createPresenter() {
        // search() casts presenter to ExpressSearchPresenter, so buildPresenter must keep
        // returning that type.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_search, false);
        initViews();
    }

    private void initViews() {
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
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position reads name and code from expressList, the same list the
                // adapter draws from.
                ExpressEvent expressEvent = new ExpressEvent(ExpressEvent.GET_SEARCH_RESULT_CHOOSE);
                expressEvent.setName(expressList.get(position).getExpressName());
                expressEvent.setCode(expressList.get(position).getExpressNo());
                SuningApplication.getInstance().postEvent(expressEvent);
                // The choice leaves only through the posted event; no activity result is set.
                finish();
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the editor's default handling of the action continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(true);
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Old matches are dropped on every edit, so results never stay up for text that
                // has changed. Empty text leaves the list empty and sends no search.
                expressList.clear();
                resultAdapter.changeData(expressList);
                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.GONE);
                    hasInputText = false;
                } else {
                    hasInputText = true;
                    clearButton.setVisibility(View.VISIBLE);
                    // A typing search shows no loading, no empty-query tip and, later, no error
                    // view.
                    search(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Undoes the cursor hiding done by an explicit search. Returning false lets the
                // EditText still handle the touch.
                searchInput.setCursorVisible(true);
                if (hasInputText) {
                    clearButton.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.icon_search_btn:
                search(true);
                break;
            case R.id.cancel_search:
                // Setting empty text fires onTextChanged, which hides the clear button and empties
                // the list.
                searchInput.setText("");
                break;
            default:
                break;
        }
    }

    public ExpressSearchPresenter buildPresenter() {
        return new ExpressSearchPresenter(this);
    }

    private void search(boolean isClick) {
        searchByButton = isClick;
        // The empty check applies only to explicit searches. Typing "  " still sends an empty
        // trimmed query. searchByButton is updated even when only the tip toast is shown.
        if (isClick && TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            ToastUtil.showMessage(getString(R.string.choose_express_search_tip_));
        } else {
            if(isClick){
                // The cursor and clear button hidden here come back through the touch listener.
                showLoadingView(true);
                clearButton.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                searchInput.setCursorVisible(false);
            }
            ((ExpressSearchPresenter) presenter).searchExpress(searchInput.getText().toString().trim());
        }
    }

    @Override
    public void showSearchResult(List<ExpressBean> data) {
        if (GeneralUtils.isNotNullOrZeroSize(data)) {
            resultListView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            // Clearing before addAll replaces the old results instead of adding to them.
            if (expressList.size() > 0) {
                expressList.clear();
            }
            expressList.addAll(data);
            resultAdapter.changeData(expressList);
        } else {
            // Null or empty data is handled like a failure. It stays silent unless the last search
            // was explicit.
            showNetworkError();
        }
    }

    @Override
    public void showLoading() {
        // Uses the same no-result display as a failed search.
        showNetworkError();
    }

    @Override
    public void showNetworkError() {
        // For example, typing "ab" with no matches leaves a blank list. Pressing search with the
        // same text shows the error view in state 2 with a fixed image and text and no retry
        // button.
        if (searchByButton) {
            resultListView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setState(2);
            errorView.setErrorText("没有找到符合条件的快递公司");
            errorView.setErrorImage(R.drawable.search_result_none);
            errorView.hideRetryButton();;
        }
    }
}
