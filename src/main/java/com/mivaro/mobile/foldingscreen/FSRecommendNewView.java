/*
 * Shows a titled two-column grid of recommended products and stays hidden until a request returns
 * at least one item. bindData is the entry point: it hides the view, stores the type and goods
 * codes, sets the title and the more button for that type, then starts a RecommendRequestTask. The
 * task's callback builds a fresh RecommendAdapter from the stored listeners and page tag. After
 * each response, the optional OnCheckResultListener learns whether the current adapter has items.
 */
package com.mivaro.mobile.foldingscreen;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.R;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

import java.util.List;

/**
 * 推荐商品列表ui+逻辑
 */
public class FSRecommendNewView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private RecyclerView recyclerView;
    private RelativeLayout moreLayout;
    /**
     * Column count for the grid. The item decoration also assumes two columns, because it splits
     * items by position % 2.
     */
    private final int spanCount = 2;
    private List<String> goodsCodes;
    private RecommendAdapter adapter;
    /**
     * A value of 7 switches the title text and hides the more button; any other value uses the
     * default title and keeps the button visible.
     */
    private int recommendType = 0;
    private OnItemClickListener itemClickListener;
    private OnItemActionListener itemActionListener;
    private OnCheckResultListener statusListener;
    private String pageTag;

    public FSRecommendNewView(Context context) {
        super(context);
        initView();
    }

    public FSRecommendNewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FSRecommendNewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8465,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_foldingscreeen_recommend, this);

        titleView = findViewById(R.id.text_recommand);
        recyclerView = findViewById(R.id.recycler_view);

        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
        final int spacing = getResources().getDimensionPixelSize(R.dimen.ios_public_space_10px);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (!PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 8470, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    int position = parent.getChildAdapterPosition(view);
                    // Even positions are left-column items and get half the spacing on their
                    // right; odd positions get half on their left. With spacing 10 px the columns
                    // sit 5 + 5 = 10 px apart and the outer edges get no gap.
                    if (position % 2 == 0) {
                        outRect.right = (int) (spacing * 0.5f);
                    } else {
                        outRect.left = (int) (spacing * 0.5f);
                    }
                    // 上面的无高度留白
                    if (position >= 2) {
                        outRect.top = spacing;
                    }
                }
            }
        });

        recyclerView.setLayoutManager(manager);
        // With nested scrolling off, this grid does not act as a nested-scrolling child of a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);

        moreLayout = findViewById(R.id.rl_ts_recommend_more);
        // Starts hidden; only a successful, non-empty response in loadRecommend makes it visible.
        setVisibility(GONE);
    }


    /**
     * 绑定数据，显示推荐商品---对外接口
     *
     * @param goodsCodes 推荐参数
     */
    public void bindData(int recommendType, List<String> goodsCodes) {
        // Hides the view before the new request so an earlier bind's list is not shown while
        // loading. The title and more button are set from recommendType before the request starts.
        if (PatchProxy.proxy(new Object[]{recommendType, goodsCodes}, this, changeQuickRedirect, false, 8466,
                new Class[]{int.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        setVisibility(GONE);
        this.goodsCodes = goodsCodes;
        this.recommendType = recommendType;
        if (this.recommendType == 7) {
            titleView.setText(R.string.fs_maybe_want_to_buy);
        } else {
            titleView.setText(R.string.fs_recom_title_buy_0);
        }
        hideMoreLayout();
        loadRecommend();
    }

    private void hideMoreLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8467,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only type 7 hides the button; other types show it again.
        if (recommendType == 7){
            moreLayout.setVisibility(View.GONE); //不显示更多推荐按钮
        } else {
            moreLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求商品信息
     */
    private void loadRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8468,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call creates a new task, using the goods codes and type stored by the latest
        // bindData.
        RecommendRequestTask requestTask = new RecommendRequestTask(getContext(), goodsCodes, recommendType);
        requestTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (!PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 8471, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                    // A failed result changes nothing here: the view stays hidden from bindData,
                    // and the adapter from any earlier load stays in place.
                    if (result.isSuccess()) {
                        List modelList = (List) result.getData();
                        if (modelList != null && modelList.size() > 0) {
                            setVisibility(VISIBLE);
                            //商品信息
                            adapter = new RecommendAdapter(getContext(), modelList, recommendType, itemClickListener, itemActionListener);
                            recyclerView.setAdapter(adapter);
                            adapter.setPageTag(pageTag);
                            adapter.notifyDataSetChanged();
                        } else {
                            setVisibility(GONE);
                        }
                    }
                    // Runs for both success and failure, after any adapter replacement, so a
                    // non-empty response is already reflected in the reported value.
                    if (statusListener != null) {
                        statusListener.onCheckResult(hasAdapterItems());
                    }
                }
            }
        });
        requestTask.execute();
    }

    /**
     * 判定是否有商品列表
     */
    public boolean hasAdapterItems() {
        // True only when an adapter exists and reports at least one item, so it is false before
        // any successful non-empty load.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8469,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return adapter != null && adapter.getItemCount() > 0;
    }

    /**
     * 推卖品点击事件
     */
    public interface OnItemClickListener {
    }

    /**
     * 推卖品所有交互
     */
    public interface OnItemActionListener {

    }

    /**
     * 判定是否有商品列表 回调
     */
    public interface OnCheckResultListener {
        /**
         * Receives hasAdapterItems() after each request response.
         */
        void onCheckResult(boolean hasItems);
    }
}
