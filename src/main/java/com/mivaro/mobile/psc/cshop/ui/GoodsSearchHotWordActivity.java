/*
 * Shows a search box with two grids of suggested words and sends whatever the user picks or types
 * on to GoodsSearchActivity. onCreate inflates the layout and creates the two word lists,
 * initViews wires views and adapters to those lists, then loadHotWords reads the intent extras and
 * starts a HotSearchTask. When the task succeeds, resultListener appends the returned words to the
 * same list objects the adapters hold and reveals each grid that got words. The search button, the
 * keyboard search action and a tapped word all end in startSearch, which opens the results page
 * and finishes this one.
 */
package com.mivaro.mobile.psc.cshop.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.util.DensityUtils;
import com.mivaro.mobile.psc.cshop.util.JsonParser;
import com.mivaro.mobile.psc.cshop.cshop.task.HotSearchTask;
import com.mivaro.mobile.psc.cshop.cshop.adapter.SearchHotWordAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.search.HotSearchResult;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchHotWordActivity extends CShopBaseActivity implements View.OnClickListener {
    private EditText searchEdit;
    private ImageView deleteButton;
    private ImageView backButton;
    private TextView searchButton;
    private HotSearchTask hotWordTask;
    /**
     * Starts empty, but loadHotWords overwrites it with bundle.getString, which gives null when
     * the extras lack shopId; that value is both the task's page id and the shopId passed on.
     */
    private String shopId = "";
    private String homeKeyWord;
    private LinearLayout hotWordLayout;
    private RecyclerView hotWordRecyclerView;
    private SearchHotWordAdapter hotWordAdapter;
    private List<String> hotWords;
    private boolean isSShop;
    private LinearLayout hotSearchLayout;
    private RecyclerView hotSearchRecyclerView;
    private List<String> hotSearchWords;
    private SearchHotWordAdapter hotSearchAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cshop_activity_search_hot_word);
        // The lists must exist before initViews, because the adapters keep these exact instances
        // and resultListener later fills them in place.
        hotWords = new ArrayList<>();
        hotSearchWords = new ArrayList<>();
        initViews();
        loadHotWords();
    }

    public void initViews() {
        try {
            // Opens the keyboard with the page and pans the window instead of resizing it; a
            // failure here only loses that behaviour.
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchEdit = (EditText) findViewById(R.id.search_edit);
        deleteButton = (ImageView) findViewById(R.id.search_input_delete);
        backButton = (ImageView) findViewById(R.id.img_btn_search_back);
        View classifyView = findViewById(R.id.view_classify);
        View menuView = findViewById(R.id.btn_menu_view);
        View searchEditLayout = findViewById(R.id.view_search_layout);
        hotWordRecyclerView = (RecyclerView) findViewById(R.id.rv_hot_word);
        hotWordLayout = (LinearLayout) findViewById(R.id.view_hot_word);
        hotSearchRecyclerView = (RecyclerView) findViewById(R.id.rv_hot_search);
        hotSearchLayout = (LinearLayout) findViewById(R.id.view_hot_search);
        searchButton = (TextView) findViewById(R.id.btn_search);
        // The shared search bar is trimmed for this page: the search button is shown, the
        // classify, menu and back views are hidden, and the edit box gets a 12dp left margin
        // instead.
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(this);
        classifyView.setVisibility(View.GONE);
        menuView.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        // The cast requires the search bar's parent to be a LinearLayout; otherwise it throws and
        // onCreate fails.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchEditLayout.getLayoutParams();
        layoutParams.setMargins(DensityUtils.dip2px(this, 12.0F), 0, 0, 0);
        searchEditLayout.setLayoutParams(layoutParams);
        searchEdit.addTextChangedListener(searchTextWatcher);
        searchEdit.setOnEditorActionListener(editorActionListener);
        deleteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Both grids use three columns with 8dp spacing, and both adapters report taps to the same
        // listener, so a word from either grid is searched the same way.
        hotWordRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        hotWordRecyclerView.addItemDecoration(new ItemSpacingDecoration(DensityUtils.dip2px(this, 8.0F)));
        hotWordAdapter = new SearchHotWordAdapter(this, hotWords);
        hotWordAdapter.setOnWordClickListener(adapterClickListener);
        hotWordRecyclerView.setAdapter(hotWordAdapter);

        hotSearchRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        hotSearchRecyclerView.addItemDecoration(new ItemSpacingDecoration(DensityUtils.dip2px(this, 8.0F)));
        hotSearchAdapter = new SearchHotWordAdapter(this, hotSearchWords);
        hotSearchAdapter.setOnWordClickListener(adapterClickListener);
        hotSearchRecyclerView.setAdapter(hotSearchAdapter);

    }

    public void loadHotWords() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                shopId = bundle.getString("shopId");
                // True only for the exact value sShop; a missing or different type gives false.
                isSShop = "sShop".equals(bundle.getString("shop_goods_type"));
                homeKeyWord = bundle.getString("homeKeyWord");
                // Prefilling the box fires searchTextWatcher, so the delete button shows for a
                // carried-over keyword.
                if (!TextUtils.isEmpty(homeKeyWord)) {
                    searchEdit.setText(homeKeyWord);
                }
            }
        }
        // The task runs once per activity creation, and its result arrives through resultListener.
        hotWordTask = new HotSearchTask();
        hotWordTask.setPageId(shopId);
        hotWordTask.setOnResultListener(resultListener);
        hotWordTask.execute();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clearing the text makes searchTextWatcher hide the delete button again.
        if (id == R.id.search_input_delete) {
            searchEdit.setText("");
        } else if (id == R.id.img_btn_search_back) {
            hideSoftInput(backButton);
            finish();
        } else if (id == R.id.btn_search) {
            startSearch(searchEdit.getText().toString().trim());
        }
    }

    /**
     * The keyword goes out as given, so an empty string still opens the results page. finish
     * follows at once, so leaving the results page goes back past this one rather than to it.
     */
    private void startSearch(String keyWord) {
        Intent intent = new Intent(this, GoodsSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("searchFrom", "search");
        bundle.putString("shopId", shopId);
        bundle.putString("keyword", keyWord);
        bundle.putBoolean("fromGategory", false);
        intent.putExtras(bundle);
        startActivityForResult(intent, 65536);
        finish();
    }

    /**
     * Failed results are ignored, which leaves both grids as the layout declared them. On success
     * the data is parsed as HotSearchResult: hotrec words feed the first grid and hotWord words
     * the second, and a list that is null or empty leaves its section untouched. Words are
     * appended, not replaced. Any parse or view error is printed and dropped.
     */
    private SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            try {
                if (result.isSuccess()) {
                    HotSearchResult response = (HotSearchResult) JsonParser.fromJson2(result.getData().toString(), HotSearchResult.class);
                    if (response != null) {
                        if (response.getHotrec() != null && response.getHotrec().size() > 0) {
                            hotWordLayout.setVisibility(View.VISIBLE);
                            hotWords.addAll(response.getHotrec());
                            hotWordAdapter.notifyDataSetChanged();
                        }
                        if (response.getHotWord() != null && response.getHotWord().size() > 0) {
                            hotSearchLayout.setVisibility(View.VISIBLE);
                            hotSearchWords.addAll(response.getHotWord());
                            hotSearchAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // The delete button tracks the box's content: typing "a" shows it, and deleting back to
        // empty hides it.
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                deleteButton.setVisibility(View.VISIBLE);
                return;
            }
            deleteButton.setVisibility(View.GONE);
        }

    };
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action starts a search. Blank input, such as three spaces
            // trimmed to empty, searches with an empty keyword and returns true; non-empty input
            // searches with the trimmed text and returns false, as do all other actions.
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    try {
                        if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                            startSearch("");
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startSearch(searchEdit.getText().toString().trim());
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Gives every cell spacing to its left and below it, and none on the top or right.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        private ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.bottom = spacing;
        }
    }

    /**
     * A tapped word is searched directly, without being copied into the edit box.
     */
    private SearchHotWordAdapter.OnWordClickListener adapterClickListener = new SearchHotWordAdapter.OnWordClickListener() {
        @Override
        public void onWordClick(String word) {
            startSearch(word);
        }
    };
}
