/*
 * Shows a letter-indexed list of courier companies and hands the chosen company's name and code
 * back to the calling activity as its result. onCreate wires the views and asks
 * ChooseExpressPresenter for data. onExpressDataLoaded appends the company and common lists to
 * fields, and buildExpressList turns the company entries into sorted ExpressBean rows keyed by an
 * upper-case initial. It also inserts a marker row with sort letter "0" when common entries exist.
 * The SectionIndexer methods map rows to the first character of their sort letters and back, for
 * the side letter bar and the sticky header in the scroll listener; a tapped row or an
 * ExpressEvent from ExpressSearchActivity ends in returnResult.
 */
package com.mivaro.mobile.user.chooseexpress.ui;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.base.widget.PSCCart1ErrorView;
import com.mivaro.mobile.user.base.widget.SideBar;
import com.mivaro.mobile.psc.myinfo.chooseexpress.adapter.ExpressListAdapter;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressBean;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressRespBean;
import com.mivaro.mobile.psc.myinfo.chooseexpress.comparator.ExpressSortComparator;
import com.mivaro.mobile.psc.myinfo.chooseexpress.event.ExpressEvent;
import com.mivaro.mobile.user.chooseexpress.presenter.ChooseExpressPresenter;
import com.mivaro.mobile.user.chooseexpress.view.ChooseExpressView;
import com.mivaro.mobile.psc.common.utils.CharacterParser;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description:选择快递公司的
 */

public class ChooseExpressActivity extends SuningLsyBaseActivity implements
        SectionIndexer, ExpressListAdapter.OnExpressClickListener, ChooseExpressView {
    /**
     * Static hook read by each PatchProxy.proxy call in this class; when a call is reported as
     * supported, its result is used and the method body here is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ExpressListAdapter expressAdapter;
    /**
     * Rows the adapter shows once buildExpressList has run: sorted, and including the marker row
     * with sort letter "0" when common entries exist. It stays null until data arrives, which is
     * why the index methods check it first.
     */
    private List<ExpressBean> expressBeans;
    private SideBar sideBar;
    private TextView dialogText;
    private ListView expressListView;
    /**
     * firstVisibleItem from the previous onScroll call; starting at -1 makes the first callback
     * reset the header and set its catalog text.
     */
    private int lastFirstVisible = -1;
    private LinearLayout titleLayout;
    private TextView catalogText;
    private RelativeLayout searchEntry;
    private CharacterParser characterParser;
    private PSCCart1ErrorView errorView;
    private ExpressSortComparator sortComparator;
    /**
     * Raw lists from the presenter, appended to with addAll in onExpressDataLoaded;
     * buildExpressList reads companyList to build rows, while commonList goes to the adapter as
     * is.
     */
    private List<ExpressBean> companyList = new ArrayList<>();
    private List<ExpressBean> commonList = new ArrayList<>();


    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 36919, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // Order matters: the layout must be set before initViews looks up views, and initViews
            // must create the adapter before loadExpressList, because the data callback calls
            // expressAdapter.updateListView.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.user_activity_choose_express, true);
            setHeaderTitle(getString(R.string.user_choose_express_title));
            setHeaderBackVisible(true);
            setSatelliteMenuVisible(false);
            initViews();
            loadExpressList();
        }
    }

    /**
     * Asks the presenter for the lists, with the answer arriving in onExpressDataLoaded or
     * showLoadError; the retry button also calls this. The cast relies on createPresenter having
     * built a ChooseExpressPresenter.
     */
    private void loadExpressList() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36920, new Class[0], Void.TYPE).isSupported) {
            ((ChooseExpressPresenter) presenter).requestExpressList();
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36921, new Class[0], Void.TYPE).isSupported) {
            titleLayout = (LinearLayout) findViewById(R.id.title_layout);
            catalogText = (TextView) findViewById(R.id.title_layout_catalog);
            searchEntry = (RelativeLayout) findViewById(R.id.rl_input_search);
            errorView = (PSCCart1ErrorView) findViewById(R.id.error_merge_invoice_view);
            // Opens the search screen without waiting for a result; a pick made there comes back
            // as an ExpressEvent handled in onSuningEvent.
            searchEntry.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 36932, new Class[]{View.class}, Void.TYPE).isSupported) {
                        Intent intent = new Intent(ChooseExpressActivity.this, ExpressSearchActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // 实例化汉字转拼音类
            characterParser = CharacterParser.getInstance();
            // 根据a-z进行排序
            sortComparator = new ExpressSortComparator();
            sideBar = (SideBar) findViewById(R.id.sidrbar);
            dialogText = (TextView) findViewById(R.id.dialog);
            sideBar.setHintView(dialogText);
            sideBar.setOnLetterChangedListener(new SideBar.LetterChangeListener() {
                public static ChangeQuickRedirect patchRedirect;

                public void onLetterChanged(String letter) {
                    if (!PatchProxy.proxy(new Object[]{letter}, this, patchRedirect, false, 36933, new Class[]{String.class}, Void.TYPE).isSupported) {
                        // 该字母首次出现的位置
                        int position = expressAdapter.getPositionForSection(letter.charAt(0));
                        // For this fixed entry the list jumps to row 0; if its first char also
                        // matches a row's sort letters, the setSelection below runs afterwards and
                        // wins.
                        if (TextUtils.equals("\u5e38\u7528", letter)) {
                            expressListView.setSelection(0);//滑动至首个item
                        }
                        if (position != -1) {
                            expressListView.setSelection(position);
                        }
                    }
                }

            });
            expressListView = (ListView) findViewById(R.id.country_lvcountry);
            // expressBeans is still null at this point; the real rows reach the adapter later
            // through updateListView.
            expressAdapter = new ExpressListAdapter(this, expressBeans, this);
            expressListView.setAdapter(expressAdapter);
            expressListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public static ChangeQuickRedirect patchRedirect;

                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (!PatchProxy.proxy(new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount}, this, patchRedirect, false, 36934, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        // Sticky-header inputs: section is the key of the top row, nextSection
                        // that of the row below, and nextSecPosition the first row of that next
                        // section. Example: rows A, A, B with row 1 on top give nextSection 'B'
                        // and nextSecPosition 2, which equals firstVisibleItem + 1.
                        int section = getSectionForPosition(firstVisibleItem);
                        int nextSection = getSectionForPosition(firstVisibleItem + 1);
                        int nextSecPosition = getPositionForSection(+nextSection);
                        // Only when the top row changes is the header put back in place and
                        // retitled; for the marker row (sort letters "0") the row's express name
                        // is shown instead of a letter.
                        if (firstVisibleItem != lastFirstVisible) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                    .getLayoutParams();
                            params.topMargin = 0;
                            titleLayout.setLayoutParams(params);
                            if (GeneralUtils.isNotNullOrZeroSize(expressBeans)) {
                                catalogText.setText(TextUtils.equals(expressBeans.get(getPositionForSection(section)).getSortLetters(), "0") ? expressBeans.get(getPositionForSection(section))
                                        .getExpressName() : expressBeans
                                        .get(getPositionForSection(section))
                                        .getSortLetters());
                            }
                        }
                        // When the next row starts a new section, the header follows the top child
                        // upward: if the child's bottom is above the header height, the margin
                        // becomes bottom minus height. Example: header 40 px and child bottom 25
                        // px give topMargin -15.
                        if (nextSecPosition == firstVisibleItem + 1) {
                            View childView = view.getChildAt(0);
                            if (childView != null) {
                                int titleHeight = titleLayout
                                        .getHeight();
                                int bottom = childView.getBottom();
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                        .getLayoutParams();
                                if (bottom < titleHeight) {
                                    float pushedDistance = bottom
                                            - titleHeight;
                                    params.topMargin = (int) pushedDistance;
                                    titleLayout.setLayoutParams(params);
                                } else {
                                    // Resets the margin only if it was changed, so scrolling
                                    // within a section does not request a layout on every
                                    // callback.
                                    if (params.topMargin != 0) {
                                        params.topMargin = 0;
                                        titleLayout.setLayoutParams(params);
                                    }
                                }
                            }
                        }
                        lastFirstVisible = firstVisibleItem;
                    }
                }

            });
        }
    }

    /**
     * Builds display rows from companyList, skipping nulls and copying name and number into new
     * beans. The sort letter is the upper-cased first char of CharacterParser.getSelling(name);
     * anything outside A-Z becomes "#". Example: a result starting with "s" sorts under "S", one
     * starting with a digit under "#".
     */
    private void buildExpressList() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36922, new Class[0], Void.TYPE).isSupported) {
            List<ExpressBean> datas = new ArrayList<>();

            for (int i = 0; i < companyList.size(); i++) {
                // 汉字转换成拼音
                if (companyList.get(i) == null) {
                    continue;
                }
                ExpressBean sortModel = new ExpressBean("", "");
                sortModel.setExpressName(companyList.get(i).getExpressName());
                sortModel.setExpressNo(companyList.get(i).getExpressNo());
                String pinyin = characterParser.getSelling(companyList.get(i).getExpressName());
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }

                datas.add(sortModel);
            }
            // With common entries present, a marker row titled with the hot-tip string and sort
            // letter "0" is added, and the header starts with that title; the common entries
            // themselves go to the adapter separately.
            if (GeneralUtils.isNotNullOrZeroSize(commonList)) {
                datas.add(0, new ExpressBean(getString(R.string.user_choose_express_hot_tip_), "0"));//加入热字符，显示在列表上面
                catalogText.setText(getString(R.string.user_choose_express_hot_tip_));
            }
            // expressBeans is replaced, not appended to, so the index methods and the scroll
            // listener see the new list. Sorting runs after the marker row is added, so
            // ExpressSortComparator decides where that row ends up.
            this.expressBeans = datas;
            Collections.sort(expressBeans, sortComparator);
            expressAdapter.updateListView(expressBeans, commonList);
        }
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // A row's section is the char code of the first char of its sort letters; for example, 'C'
        // gives 67. An empty list, an out-of-range position, a null row or null sort letters give
        // -1.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 36923, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return GeneralUtils.isNotNullOrZeroSize(expressBeans) && position >= 0 && position < expressBeans.size()
                && expressBeans.get(position) != null && expressBeans.get(position).getSortLetters() != null ?
                expressBeans.get(position)
                        .getSortLetters().charAt(0) : -1;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan for the first row whose upper-cased sort letters begin with the given char
        // code; for example, 67 finds the first row under "C". Null rows are skipped, and -1 means
        // no match or an empty list.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sectionIndex}, this, patchRedirect, false, 36924, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (GeneralUtils.isNotNullOrZeroSize(expressBeans)) {
            for (int i = 0; i < expressBeans.size(); i++) {
                if (expressBeans.get(i) != null) {
                    String sortStr = expressBeans.get(i).getSortLetters()
                            .toUpperCase();
                    char firstChar = sortStr.charAt(0);
                    if (firstChar == sectionIndex) {
                        return i;
                    }

                }
            }
        }
        return -1;
    }

    public ChooseExpressPresenter initPresenter() {
        // Creates the presenter with this activity as its view; createPresenter returns it, and
        // later code casts presenter back to ChooseExpressPresenter.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36925, new Class[0], ChooseExpressPresenter.class);
        return result.isSupported ? (ChooseExpressPresenter) result.result : new ChooseExpressPresenter(this);
    }

    /**
     * 点击一条item，将快递公司返回给前一节点
     */
    @Override
    public void onExpressSelected(String name, String code) {
        if (!PatchProxy.proxy(new Object[]{name, code}, this, patchRedirect, false, 36926, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            returnResult(name, code);
        }
    }

    /**
     * 接收到通过搜索获得的快递信息
     */
    public void onSuningEvent(ExpressEvent event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 36927, new Class[]{ExpressEvent.class}, Void.TYPE).isSupported) {
            // Only GET_SEARCH_RESULT_CHOOSE events act; ExpressSearchActivity posts one through
            // EventBusProvider before finishing, so this screen then returns the same choice.
            if (event.getType() == ExpressEvent.GET_SEARCH_RESULT_CHOOSE) {
                returnResult(event.getName(), event.getCode());
            }
        }
    }

    /**
     * 发生跳转，返回值
     */
    private void returnResult(String name, String code) {
        if (!PatchProxy.proxy(new Object[]{name, code}, this, patchRedirect, false, 36928, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // The caller reads the choice from the extras express_code and express_name with
            // RESULT_OK; finish() follows at once.
            Intent intent = new Intent();
            intent.putExtra("express_code", code);
            intent.putExtra("express_name", name);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onExpressDataLoaded(ExpressRespBean.DataBean data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 36929, new Class[]{ExpressRespBean.DataBean.class}, Void.TYPE).isSupported) {
            // Empty means a null payload or both lists null or empty. Otherwise the error view is
            // hidden, each non-empty list is appended, and the rows are rebuilt.
            if (data == null || (!GeneralUtils.isNotNullOrZeroSize(data.getCommonExpressList()) && !GeneralUtils.isNotNullOrZeroSize(data.getExpressCompanyList()))) {
                showEmptyView();
            } else {
                errorView.setVisibility(View.GONE);//清除提示信息
                if (GeneralUtils.isNotNullOrZeroSize(data.getExpressCompanyList())) {
                    companyList.addAll(data.getExpressCompanyList());
                }
                if (GeneralUtils.isNotNullOrZeroSize(data.getCommonExpressList())) {
                    commonList.addAll(data.getCommonExpressList());
                }
                buildExpressList();
            }
        }
    }

    @Override
    public void showLoadError() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36930, new Class[0], Void.TYPE).isSupported) {
            // Status 3 with a retry button that reloads through loadExpressList; the click
            // listener is set again each time this runs.
            errorView.setVisibility(View.VISIBLE);
            errorView.setStatus(3);
            errorView.setErrorText("\u7cfb\u7edf\u5f02\u5e38");
            errorView.setRetryText("\u91cd\u8bd5");
            errorView.retryButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 36935, new Class[]{View.class}, Void.TYPE).isSupported) {
                        loadExpressList();
                    }
                }
            });
        }
    }

    @Override
    public void showEmptyView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36931, new Class[0], Void.TYPE).isSupported) {
            // Status 2 with no retry button, shown when the loaded data has nothing to list.
            errorView.setVisibility(View.VISIBLE);
            errorView.setStatus(2);
            errorView.setErrorText("\u6ca1\u6709\u627e\u5230\u7b26\u5408\u6761\u4ef6\u7684\u5feb\u9012\u516c\u53f8");
            errorView.hideRetryButton();
        }
    }

}
