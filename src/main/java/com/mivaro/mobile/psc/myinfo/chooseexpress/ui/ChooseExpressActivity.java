/*
 * Lets the user pick an express company from a list grouped by first letter, with a side bar
 * index, a pinned group title and a search entry. onCreate builds the views and asks
 * ExpressListPresenter for the list, and the presenter answers through showExpressList,
 * showLoading or showNetworkError. Received data is stored, copied into sorted beans by
 * refreshExpressList and handed to the adapter. The activity's section lookups drive the pinned
 * title, while the side bar asks the adapter for positions. A tap on a row or a search choice
 * event is returned to the caller as the activity result.
 */
package com.mivaro.mobile.psc.myinfo.chooseexpress.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.user.base.widget.SideBar;
import com.mivaro.mobile.psc.common.utils.CharacterParser;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.chooseexpress.adapter.ExpressListAdapter;
import com.mivaro.mobile.psc.myinfo.chooseexpress.presenter2.ExpressListPresenter;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressBean;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressRespBean;
import com.mivaro.mobile.psc.myinfo.chooseexpress.comparator.ExpressSortComparator;
import com.mivaro.mobile.psc.myinfo.chooseexpress.view.ExpressListView;
import com.mivaro.mobile.psc.myinfo.chooseexpress.event.ExpressEvent;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseExpressActivity extends SuningActivity implements SectionIndexer,
        ExpressListAdapter.OnExpressClickListener, ExpressListView {

    private LinearLayout titleLayout;
    private TextView catalogText;
    private RelativeLayout searchInputLayout;
    private ListView expressListView;
    private PSCCart1ErrorView errorView;
    /**
     * Sorted rows the screen shows and indexes. It is null until the first reply arrives and is
     * replaced, not edited, on each refresh.
     */
    private List<ExpressBean> expressBeans;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private ExpressSortComparator comparator;
    private CharacterParser characterParser;
    private SideBar sideBar;
    private TextView dialogText;
    /**
     * First visible row seen by the previous onScroll call. The catalog text is only rewritten
     * when this changes, and -1 forces an update on the first call.
     */
    private int lastScrollPosition = -1;

    /**
     * Raw lists from the server. showExpressList appends to both on every call, so entries from an
     * earlier load stay in them.
     */
    private List<ExpressBean> companyExpressList = new ArrayList<>();
    private List<ExpressBean> commonExpressList = new ArrayList<>();

    private ExpressListAdapter adapter;

    @Override
    public BaseActivityPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_express, true);
        setHeaderTitle(getString(R.string.choose_express_title));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        // Views and the adapter must exist before the load starts, because a reply goes through
        // refreshExpressList, which uses the adapter and catalogText.
        initViews();
        loadExpressList();
    }

    /**
     * The cast holds because createPresenter builds an ExpressListPresenter.
     */
    private void loadExpressList() {
        ((ExpressListPresenter) presenter).loadExpressList();

    }

    private void initViews() {
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        catalogText = (TextView) findViewById(R.id.title_layout_catalog);
        searchInputLayout = (RelativeLayout) findViewById(R.id.rl_input_search);
        errorView = (PSCCart1ErrorView) findViewById(R.id.error_merge_invoice_view);
        searchInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseExpressActivity.this, ExpressSearchActivity.class);
                startActivity(intent);
            }
        });

        characterParser = CharacterParser.getInstance();

        comparator = new ExpressSortComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setHintView(dialogText);

        //设置右侧触摸监听
        sideBar.setOnLetterChangedListener(new SideBar.LetterChangeListener() {

            @Override
            public void onLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // The common group is reached by jumping to the top. If the adapter also reports a
                // position for the first character, that selection is applied afterwards and wins.
                if (TextUtils.equals("常用", s)) {
                    expressListView.setSelection(0);
                }
                if (position != -1) {
                    expressListView.setSelection(position);
                }

            }
        });

        expressListView = (ListView) findViewById(R.id.country_lvcountry);
        adapter = new ExpressListAdapter(this, expressBeans, this);
        expressListView.setAdapter(adapter);
        expressListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Sections are char codes of sort letters, so the title is pushed only when the
                // row after the first visible one starts a new letter. Example: for rows A, A, B
                // with the first visible at 1, nextSecPosition is 2, which equals 1 + 1. At the
                // last row the next section is -1, and nothing is pushed.
                int section = getSectionForPosition(firstVisibleItem);
                int nextSection = getSectionForPosition(firstVisibleItem + 1);
                int nextSecPosition = getPositionForSection(+nextSection);

                if (firstVisibleItem != lastScrollPosition) {
                    ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                    params2.topMargin = 0;
                    titleLayout.setLayoutParams(params2);
                    // The header row carries sort letters "0", so for that section the catalog
                    // shows its name instead of a letter.
                    if (GeneralUtils.isNotNullOrZeroSize(expressBeans)) {
                        catalogText.setText(
                                TextUtils.equals(expressBeans.
                                        get(getPositionForSection(section)).getSortLetters(), "0") ?
                                        expressBeans.get(
                                                getPositionForSection(section)).getExpressName() :
                                        expressBeans.get(getPositionForSection(section)).getSortLetters());
                    }
                }
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = titleLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                        // While the first row's bottom is above the title's height, the title
                        // moves up by the difference. For a 60 px title and a bottom at 20 px, the
                        // top margin becomes -40.
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            params.topMargin = (int) +pushedDistance;
                            titleLayout.setLayoutParams(params);
                        } else {
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                titleLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
                lastScrollPosition = firstVisibleItem;
            }
        });

    }

    /**
     * Rebuilds expressBeans from the raw lists. Each company is copied with its name and number
     * and given a sort letter: the first pinyin character upper-cased, or "#" when that is not
     * A-Z. When common companies exist, a header entry with sort letters "0" is put in front.
     * Sorting places "0" before the letters, since it compares by code (48 against 65 and up), and
     * puts "#" last; for example 0, K, #, A becomes 0, A, K, #.
     */
    private void refreshExpressList() {
        List<ExpressBean> companyList = new ArrayList<>();
        for (int i = 0; i < companyExpressList.size(); i++) {
            // Null entries are skipped, so row positions can differ from those in
            // companyExpressList.
            if (companyExpressList.get(i) != null) {
                ExpressBean expressBean = new ExpressBean("", "");
                expressBean.setExpressName(companyExpressList.get(i).getExpressName());
                expressBean.setExpressNo(companyExpressList.get(i).getExpressNo());
                String pinyin = characterParser.getSelling(companyExpressList.get(i).getExpressName());
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    expressBean.setSortLetters(sortString.toUpperCase());
                } else {
                    expressBean.setSortLetters("#");
                }
                companyList.add(expressBean);
            }
        }

        if (GeneralUtils.isNotNullOrZeroSize(commonExpressList)) {
            companyList.add(0, new ExpressBean(getString(R.string.choose_express_hot_tip_), "0"));
            catalogText.setText(getString(R.string.choose_express_hot_tip_));
        }
        expressBeans = companyList;
        Collections.sort(expressBeans, comparator);
        adapter.updateListView(expressBeans, commonExpressList);
    }

    @Override
    public Object[] getSections() {
        // No section label array is provided; sections are char codes handled by the two lookups
        // below.
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (GeneralUtils.isNotNullOrZeroSize(expressBeans)
                && position < expressBeans.size()
                && expressBeans.get(position) != null
                && expressBeans.get(position).getSortLetters() != null) {
            // Returns the char code of the first sort letter, for example "B" gives 66, or -1 when
            // there is nothing to read. A position past the end of the list also gives -1.
            return expressBeans.get(position).getSortLetters().charAt(0);
        } else {
            return -1;
        }

    }

    /**
     * A linear scan that returns the first row whose upper-cased first sort character equals the
     * code, or -1 if there is none. For example, 66 finds the first "B" row and 48 finds the
     * common header. Each non-null row needs non-null sort letters.
     */
    @Override
    public int getPositionForSection(int section) {
        if (GeneralUtils.isNotNullOrZeroSize(expressBeans)) {
            for (int i = 0; i < expressBeans.size(); i++) {
                if (expressBeans.get(i) != null) {
                    String sortStr = expressBeans.get(i).getSortLetters().toUpperCase();
                    char firstChar = sortStr.charAt(0);
                    if (firstChar == section) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public ExpressListPresenter buildPresenter() {
        return new ExpressListPresenter(this);
    }

    @Override
    public void onExpressSelected(String name, String code) {
        returnResult(name, code);
    }

    /**
     * A GET_SEARCH_RESULT_CHOOSE event ends the activity the same way a row tap does; other event
     * types are ignored.
     */
    public void onSuningEvent(ExpressEvent event) {
        if (event.getType() == ExpressEvent.GET_SEARCH_RESULT_CHOOSE) {
            returnResult(event.getName(), event.getCode());
        }
    }

    /**
     * Hands the choice back under the extras express_code and express_name with RESULT_OK, then
     * closes the screen.
     */
    private void returnResult(String name, String code) {
        Intent intent = new Intent();
        intent.putExtra("express_code", code);
        intent.putExtra("express_name", name);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showExpressList(ExpressRespBean.DataBean data) {
        // The error view is shown unless at least one of the two lists has entries; a null data
        // object counts as empty.
        if (data != null && (GeneralUtils.isNotNullOrZeroSize(
                data.getCommonExpressList()) || GeneralUtils.isNotNullOrZeroSize(data.getExpressCompanyList()))) {
            errorView.setVisibility(View.GONE);
            if (GeneralUtils.isNotNullOrZeroSize(data.getExpressCompanyList())) {
                companyExpressList.addAll(data.getExpressCompanyList());
            }
            if (GeneralUtils.isNotNullOrZeroSize(data.getCommonExpressList())) {
                commonExpressList.addAll(data.getCommonExpressList());
            }
            refreshExpressList();
        } else {
            showNetworkError();
        }

    }

    @Override
    public void showLoading() {
        // Shows the error view in state 3 with a system error text. Its retry button calls
        // loadExpressList, whose reply is appended to the stored lists.
        errorView.setVisibility(View.VISIBLE);
        errorView.setState(3);
        errorView.setErrorText("系统异常");
        errorView.setRetryText("重试");
        errorView.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadExpressList();
            }
        });
    }

    @Override
    public void showNetworkError() {
        // State 2 with a no-match text and no retry button; the presenter also comes here when the
        // reply bean is null.
        errorView.setVisibility(View.VISIBLE);
        errorView.setState(2);
        errorView.setErrorText("没有找到符合条件的快递公司");
        errorView.hideRetryButton();
    }

}
