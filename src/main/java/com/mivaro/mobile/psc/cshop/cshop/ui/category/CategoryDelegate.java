/*
 * Runs a shop's category screen for a CShopBaseActivity: it sets the layout, wires the search bar
 * and retry views, then reads shop and channel parameters from the intent into fields. Those
 * fields are passed to a CategoryAdapter that loads the first-level categories. The adapter
 * reports the network outcome to resultListener, which switches between retry, empty and hidden
 * states. It reports the loaded list to categoryLoadListener, which expands every group. Group
 * taps, child taps and the keyboard search action all end in startSearch, which copies the same
 * fields into a bundle and opens GoodsSearchActivity for a result. The retry button builds a fresh
 * adapter from the same fields. Each method first lets PatchProxy take over the call and returns
 * early if it does.
 */
package com.mivaro.mobile.psc.cshop.cshop.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.delegate.BaseDelegate;
import com.mivaro.mobile.psc.cshop.listener.CategoryClickListener;
import com.mivaro.mobile.psc.cshop.cshop.adapter.CategoryAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.category.CategoryFirstEntity;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.ui.GoodsSearchActivity;

import java.util.List;

/**
 * 分类Delegate
 */

public class CategoryDelegate extends BaseDelegate implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only shopId starts as an empty string; the other codes stay null unless the intent supplies
     * them. A missing "shopId" key still replaces this default with null.
     */
    private String shopId = "";
    private String cityCode, platformCode, businessType, purchaseMode, channelCode;
    private CategoryAdapter categoryAdapter;
    private ExpandableListView categoryList;
    /**
     * Every view is looked up through this activity, so setupViews only works once its content
     * view is set.
     */
    private final CShopBaseActivity activity;
    private RelativeLayout loadMoreContainer;
    private TextView emptyText;
    private LinearLayout loadMoreLayout;
    private EditText searchEdit;
    private ImageView searchDeleteButton, searchBackButton;
    private Button loadMoreButton;
    /**
     * Passed on unchanged to each search as "canAddToShopCart".
     */
    private boolean canAddToCart;

    /**
     * Only stores its arguments; views and data are set up later in onCreate.
     */
    public CategoryDelegate(CShopBaseActivity activity, boolean canAddToCart) {
        this.activity = activity;
        this.canAddToCart = canAddToCart;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33570, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The layout must be set before setupViews looks up its views.
        activity.setContentView2(R.layout.cshop_activity_goods_category, false);

        // setupViews must run first, because loadData uses categoryList.
        setupViews();
        loadData();
    }

    @Override
    public void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout categoryMainLayout = (RelativeLayout) activity.findViewById(R.id.layout_category_main);
        categoryList = (ExpandableListView) activity.findViewById(R.id.pv_category);
        loadMoreContainer = (RelativeLayout) activity.findViewById(R.id.rl_pul_up_load);
        loadMoreLayout = (LinearLayout) activity.findViewById(R.id.ll_pul_up_load);
        emptyText = (TextView) activity.findViewById(R.id.tv_pul_up_empty);
        loadMoreButton = (Button) activity.findViewById(R.id.btn_pul_up_load);
        loadMoreButton.setOnClickListener(this);
        // A tap on the main layout only hides the keyboard; see onClick.
        categoryMainLayout.setOnClickListener(this);
        //顶部搜索
        View classifyView = activity.findViewById(R.id.view_classify);
        View menuView = activity.findViewById(R.id.btn_menu_view);
        searchEdit = (EditText) activity.findViewById(R.id.search_edit);
        searchDeleteButton = (ImageView) activity.findViewById(R.id.search_input_delete);
        searchBackButton = (ImageView) activity.findViewById(R.id.img_btn_search_back);
        View cartLayout = activity.findViewById(R.id.layout_cart);
        // The cart and classify views are removed from the layout. The menu view is INVISIBLE
        // instead, so it keeps its space in the header.
        cartLayout.setVisibility(View.GONE);
        classifyView.setVisibility(View.GONE);
        menuView.setVisibility(View.INVISIBLE);
        searchEdit.addTextChangedListener(searchTextWatcher);
        searchEdit.setOnEditorActionListener(editorActionListener);
        searchDeleteButton.setOnClickListener(this);
        searchBackButton.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33572, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If there is no intent or no extras, the adapter is still built below, using shopId ""
        // and null codes.
        if (activity.getIntent() != null) {
            Bundle bundle = activity.getIntent().getExtras();
            if (bundle != null) {
                shopId = bundle.getString("shopId");
                cityCode = bundle.getString("cityCode");
                platformCode = bundle.getString("platformCode");
                businessType = bundle.getString("businessType");
                purchaseMode = bundle.getString("purchaseMode");
                channelCode = bundle.getString("channelCode");
                // "keyboard" = true opens the keyboard on entry; false or absent keeps it hidden.
                // Both modes pan the window rather than resize it.
                try {
                    boolean isKeyboard = activity.getIntent().getExtras().getBoolean("keyboard", false);
                    if (isKeyboard) {
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    } else {
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The adapter gets resultListener so it can report the category request outcome back to
        // this delegate.
        categoryAdapter = new CategoryAdapter(activity, shopId, cityCode, platformCode, businessType, purchaseMode, resultListener);
        categoryList.setAdapter(categoryAdapter);
        categoryAdapter.setItemClickListener(categoryClickListener);//第一级目录监听
        categoryAdapter.setOnDataLoadedListener(categoryLoadListener);//第一级目录加载回调
        // Returning true marks the click as handled, so a tap never toggles a group open or
        // closed. Groups stay as categoryLoadListener expanded them.
        categoryList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, v, new Integer(groupPosition), new Long(id)}, this, changeQuickRedirect, false, 33577, new Class[]{ExpandableListView.class, View.class, Integer.TYPE, Long.TYPE}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                try {
                    // Group 0 opens a search with no keyword or category. Any other group position
                    // indexes the category list directly; for example, tapping group 3 sets tag
                    // "groupPosition3" and searches category element 3's first-level id. An index
                    // out of range is caught below.
                    if (groupPosition == 0) {//点击第一项
                        categoryAdapter.setSelectedTag("groupPosition" + groupPosition);
                        startSearch("search", "", "");
                    } else {//点击其他
                        categoryAdapter.setSelectedTag("groupPosition" + groupPosition);
                        List<CategoryFirstEntity> mCategories = categoryAdapter.getCategories();
                        if (mCategories != null) {
                            startSearch("category", "", mCategories.get(groupPosition).getFirstCategoryId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After any return from a started activity the search box gets focus again. The request
        // and result codes are not checked. The null check covers a call before setupViews.
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 33573, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported && searchEdit != null) {
            searchEdit.requestFocus();
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33574, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatch is by view id, since this one listener is registered on the retry button,
        // delete icon, back icon and main layout.
        int id = v.getId();//点击加载更多
        if (id == R.id.btn_pul_up_load) {
            // Retry discards the old adapter and builds a new one with the same parameters read in
            // loadData.
            replaceAdapter(new CategoryAdapter(activity, shopId, cityCode, platformCode, businessType, purchaseMode, resultListener));
        } else if (id == R.id.search_input_delete) {
            searchEdit.setText("");
        } else if (id == R.id.img_btn_search_back) {
            // The keyboard is hidden before finish so it does not stay open over the previous
            // screen.
            activity.hideSoftInput(searchBackButton);
            activity.finish();
        } else if (id == R.id.layout_category_main) {
            activity.hideSoftInput(v);
        }
    }

    //搜索框输入变化监听
    private final TextWatcher searchTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        // The delete icon shows only while the box holds text, including whitespace, and
        // disappears when it is cleared, for example by the delete click.
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 33578, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                searchDeleteButton.setVisibility(View.VISIBLE);
            } else {
                searchDeleteButton.setVisibility(View.GONE);
            }
        }
    };

    //编辑监听
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 33579, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // b is never changed, so the method returns false except for a blank search, which
            // returns true.
            boolean b = false;
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH: // 这里相应搜索键动做
                    try {
                        // A keyword that is empty after trim is swallowed and no search starts.
                        if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (categoryAdapter != null) {
                        // Clears the tag that group taps set, before searching by keyword.
                        categoryAdapter.setSelectedTag("");
                    }
                    startSearch("search", searchEdit.getText().toString().trim(), "");
                // After the search starts, control falls through into default, which only breaks.
                default:
                    break;
            }
            return b;
        }
    };

    //启动搜索
    private void startSearch(String type, String keyword, String cateId) {
        if (PatchProxy.proxy(new Object[]{type, keyword, cateId}, this, changeQuickRedirect, false, 33575, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, GoodsSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("searchFrom", type);
        bundle.putString("shopId", shopId);
        bundle.putString("keyword", keyword);
        bundle.putString("categoryId", cateId);
        bundle.putString("type", "0");
        bundle.putString("orderType", "");
        bundle.putString("cityCode", cityCode);
        bundle.putString("platformCode", platformCode);
        bundle.putString("businessType", businessType);
        bundle.putString("purchaseMode", purchaseMode);
        bundle.putBoolean("canAddToShopCart", canAddToCart);
        bundle.putString("channelCode", channelCode);
        // The two branches differ only in fromGategory; viewType is 0 in both. A child tap with id
        // "X" sends searchFrom "category", categoryId "X", an empty keyword and fromGategory true.
        if (type.equals("category")) {
            bundle.putInt("viewType", 0);
            bundle.putBoolean("fromGategory", true);
        } else {
            bundle.putInt("viewType", 0);
            bundle.putBoolean("fromGategory", false);
        }
        intent.putExtras(bundle);
        // onActivityResult does not check this request code; any return refocuses the search box.
        activity.startActivityForResult(intent, 65536);
    }

    //替换适配器
    private void replaceAdapter(CategoryAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 33576, new Class[]{CategoryAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        // It attaches the same two listeners that loadData attaches, so load results and item taps
        // from the new adapter behave like the first one's. The group click listener belongs to
        // categoryList and stays in place.
        categoryAdapter = adapter;
        categoryAdapter.setOnDataLoadedListener(categoryLoadListener);
        categoryAdapter.setItemClickListener(categoryClickListener);
        categoryList.setAdapter(categoryAdapter);
    }

    //获取分类数据的响应结果
    private final SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 33580, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // On success with null data, the progress row and retry button are hidden and the
                // empty text is shown. On success with data, the whole retry container is hidden.
                if (result.isSuccess()) {
                    if (result.getData() == null) {
                        loadMoreLayout.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                        loadMoreButton.setVisibility(View.GONE);
                    } else {
                        loadMoreContainer.setVisibility(View.GONE);
                    }
                } else {
                    // On failure, the container is shown with only the retry button visible.
                    loadMoreLayout.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                    loadMoreButton.setVisibility(View.VISIBLE);
                    loadMoreContainer.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //分类点击后跳转监听
    private final CategoryClickListener categoryClickListener = new CategoryClickListener() {
        @Override
        public <T> void onItemClick(View view, int position, T data) {
            // A null item is ignored. Any other item is cast to String as the category id, and a
            // wrong type is caught below.
            if (PatchProxy.proxy(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 33581, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported || data == null) {
                return;
            }
            try {
                startSearch("category", "", (String) data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final CategoryAdapter.OnDataLoadedListener categoryLoadListener = new CategoryAdapter.OnDataLoadedListener() {
        @Override
        public <T> void onDataLoaded(List<T> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 33582, new Class[]{List.class}, Void.TYPE).isSupported || list == null) {
                return;
            }
            // Every group from 0 to size - 1 is expanded, so a list of 4 opens groups 0-3. Because
            // group clicks are consumed, they stay open.
            for (int i = 0; i < list.size(); i++) {
                categoryList.expandGroup(i);
            }
        }
    };
}
