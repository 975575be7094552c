/*
 * Runs a full-screen order picker dialog that slides in from the bottom of a chat screen. It has
 * two modes: robot orders, read from a robot message template and paged with
 * QueryRobotOrderListProcessor, and CRM orders, paged with QueryCrmOrderListByCustNumProcessor.
 * showRobotOrders or showOrders sets the mode and query fields, builds the views once in
 * initOrderListDialog and reuses them later, then starts a load. Results are appended to
 * mOrderList, which the adapter shares, and showOrderListDialog or noResultLoadView decides which
 * of the list, empty prompts and footer show. The scroll listener uses mCurrentPage, mTotalPage
 * and isLoading to request the next page, and picked orders go back through
 * OrderListDialogListener.
 */
package com.mivaro.mobile.yunxin.ui.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderCardInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderInfoDialogEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderListDTO;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotOrderItemCard;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.common.network.http.result.RobotServiceResult;
import com.mivaro.mobile.yunxin.common.network.logical.QueryCrmOrderListByCustNumProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.QueryRobotOrderListProcessor;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理底部订单列表弹窗
 *
 */
public class OrderListDialogHelper {
    /**
     * Log tag used when page numbers in a response cannot be parsed.
     */
    private static final String TAG = OrderListDialogHelper.class.getSimpleName();
    /**
     * Block shown under the search-empty prompt, and made visible there only in robot mode.
     */
    private LinearLayout mHasNoneOrdersLayout;
    private TextView titleTV;
    private LinearLayout searchLL;
    private TextView searchTV;
    private LinearLayout searchImg;
    private EditText searchET;

    /**
     * Footer rows added to the list: one shows that no more pages exist, the other shows that a
     * page is loading. At most one is made visible at a time.
     */
    private LinearLayout footerNoMorePromptLL;
    private LinearLayout footerLoadingPromptLL;
    private ListView listView;
    private LinearLayout noOrderLL;
    private View noOrderView;
    private TextView noOrderTV;
    private LinearLayout loadingPromptLL;
    private RelativeLayout searchEmptyPromptLL;
    private LinearLayout emptyPromptLL;

    /**
     * Host activity. Every dialog, inflater and system service here comes from it, and most
     * handlers check isFinishing before touching windows.
     */
    private Activity that;
    private View contentView;
    /**
     * Stays null when the constructor gets a null activity, which turns hideKeyboard into a no-op.
     */
    private InputMethodManager mInputMethodManager;
    private Animation showAnim;
    /**
     * Created once on the first open, then reused. A non-null value, together with contentView and
     * showAnim, is what sends initOrderListDialog down its reuse branch.
     */
    private AlertDialog mDialogWindow;
    /**
     * Holds the same list object as mOrderList, so appending to mOrderList and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private OrderListDialogAdapter mAdapter;
    /**
     * Orders of every page loaded so far, in load order. It is cleared on refresh and appended to
     * on paging.
     */
    private List<OrderInfoDialogEntity> mOrderList = new ArrayList<>();
    /**
     * Receives keyboard, toast, message and navigation requests. Every call site checks it for
     * null.
     */
    private OrderListDialogListener mListener;

    /**
     * 总页数
     */
    private int mTotalPage = 1;
    /**
     * 当前页数
     */
    private int mCurrentPage = 1;
    /**
     * 当前页显示多少记录
     */
    private int mCurrentPageSize = 10;

    //机器人查询加载参数
    private String mCustomerNum;
    /**
     * Chat id and setting are sent back with each robot page request. The setting comes from the
     * latest robot template.
     */
    private String mChatId;
    private String mSetting = "";
    private String mTitle;
    /**
     * Used to scroll the chat to the bottom after the dialog closes, and to run robot button
     * events.
     */
    private YXChatPresenter mChatPresenter;
    /**
     * Picks the robot or CRM path for loading, item clicks and several empty or footer views.
     */
    private boolean isFromRobot;
    //是否是从选择渠道选项来到订单列表弹窗
    private boolean isFromSelectChannel;
    //视图需要执行弹出动画
    private boolean isOpenAnim = true;
    //是否正处于加载数据状态
    private boolean isLoading = false;
    /**
     * Slide-out animation. Its end listener cancels the dialog, so every close path starts this
     * animation rather than dismissing directly.
     */
    private Animation closeAnim;

    /**
     * The listener may be null. The input method manager is fetched only when an activity is
     * given.
     */
    public OrderListDialogHelper(Activity activity, OrderListDialogListener listener) {
        that = activity;
        mListener = listener;
        if (activity != null) {
            mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    /**
     * 处理显示机器人订单对话框参数
     *
     * @param customerNum
     * @param chatId
     * @param templateBean
     * @param chatPresenter
     */
    public void showRobotOrders(String customerNum, String chatId, RobotMsgTemplate templateBean, YXChatPresenter chatPresenter) {
        // Without a template there is nothing to show, so no state changes.
        if (templateBean == null) {
            return;
        }
        isFromRobot = true;
        initRobotParams(customerNum, chatId, chatPresenter);
        // Clears the old list and page counters before the dialog is shown again, so no rows from
        // an earlier session appear.
        restoreData();
        clearEditText();
        isOpenAnim = true;
        //初始化订单数据弹窗（数据变化，刷新重新展示）
        initOrderListDialog();
        // Shown once before parsing. With the list empty this only switches to the empty views,
        // and analysisRobotData then fills and redraws it.
        showOrderListDialog(true);
        analysisRobotData(templateBean, true);
    }

    /**
     * 处理显示正常订单对话框参数
     *
     * @param customerNum
     * @param isFrom
     * @param chatPresenter
     */
    public void showOrders(String customerNum, boolean isFrom, YXChatPresenter chatPresenter) {
        // Unlike the robot path this does not clear the list here. loadOrders(true) below does it
        // through restoreData before requesting page 1.
        this.mCustomerNum = customerNum;
        isFromRobot = false;
        isFromSelectChannel = isFrom;
        mChatPresenter = chatPresenter;
        clearEditText();
        isOpenAnim = true;
        //初始化订单数据弹窗（数据变化，刷新重新展示）
        initOrderListDialog();
        showOrderListDialog(true);
        // The whole first page is fetched over the network. The robot path instead takes it from
        // the template it was given.
        loadOrders(true);
    }

    private void initRobotParams(String customerNum, String chatId, YXChatPresenter chatPresenter) {
        this.mCustomerNum = customerNum;
        this.mChatId = chatId;
        this.mChatPresenter = chatPresenter;
    }

    /**
     * 重置内存数据
     */
    private void restoreData() {
        // The adapter is notified right after clearing, so stale rows vanish before new data
        // arrives.
        if (mOrderList != null) {
            mOrderList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        // Both counters go back to 1, which makes the footer show "no more" until a response sets
        // mTotalPage higher.
        mTotalPage = 1;
        mCurrentPage = 1;
    }

    /**
     * 处理机器人数据
     *
     * @param templateBean
     * @param isRefresh
     */
    private void analysisRobotData(RobotMsgTemplate templateBean, boolean isRefresh) {
        // Used for the first template and for each robot page result. Title, paging values and
        // orders are all read from the template.
        if (templateBean == null) {
            return;
        }
        if (mOrderList == null) {
            mOrderList = new ArrayList<>();
        }
        // Stored so the next page request sends the same setting back.
        mSetting = templateBean.getSetting();
        RobotMsgTemplate.Dialog dialog = templateBean.getDialog();
        if (dialog != null) {
            List<RobotMsgTemplate.StrObj> hint = dialog.getHint();
            if (hint != null && hint.size() > 0) {
                // Only the first hint becomes the title. Without hints the last title is kept, or
                // the default is used in showOrderListDialog.
                mTitle = hint.get(0).getText();
            }
            RobotMsgTemplate.OrderPageBean pageBean = dialog.getOrderPageBean();
            if (pageBean != null) {
                // If parsing throws, the fields assigned before the failing one keep their new
                // values and later ones keep the old. For example, a bad current page leaves
                // mTotalPage updated but mCurrentPage unchanged.
                try {
                    mTotalPage = StringUtils.parseIntValue(pageBean.getCountPage());
                    mCurrentPage = StringUtils.parseIntValue(pageBean.getCurrentPage());
                    mCurrentPageSize = StringUtils.parseIntValue(pageBean.getPageSize());
                } catch (Exception e) {
                    SuningLog.e(TAG, "_fun#analysisRobotData: parseIntValue to page");
                }
            }
        }
        List<OrderInfoDialogEntity> orderList = MessageUtils.getRobotOrdersFromRobotMsg(templateBean);
        if (orderList != null && orderList.size() > 0) {
            // Appends to the end, so on paging page 2 follows page 1. On refresh the list was
            // already emptied by restoreData.
            mOrderList.addAll(mOrderList.size(), orderList);
            showOrderListDialog(isRefresh);
        } else {
            //orderList为空
            noResultLoadView(isRefresh);
        }
    }

    /**
     * Redraws the dialog from mOrderList and the page counters. isRefresh true means a first page,
     * which scrolls to the top and uses the full-screen empty views when nothing is found.
     */
    private void showOrderListDialog(boolean isRefresh) {
        // Falls back to the built-in default prompt when no template hint set a title.
        mTitle = TextUtils.isEmpty(mTitle) ? "请您选择需要查询的订单" : mTitle;
        if (titleTV != null) {
            titleTV.setText(mTitle);
        }
        // Any rows at all hide both empty prompts and show the list. An empty list is handled by
        // noResultLoadView.
        if (mOrderList.size() > 0) {
            ViewUtils.setViewVisibility(emptyPromptLL, View.GONE);
            ViewUtils.setViewVisibility(searchEmptyPromptLL, View.GONE);
            ViewUtils.setViewVisibility(listView, View.VISIBLE);
            if (mAdapter != null) {
                mAdapter.setList(mOrderList);
                mAdapter.notifyDataSetChanged();
            }
            if (isRefresh && listView != null) {
                // Delayed so the selection is applied after the list has laid out the new rows.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.setSelection(0);
                    }
                }, 100);
            }
            // Example: page 1 of 3 hides the "no more" footer so scrolling can load page 2. On
            // page 3 of 3 the footer shows, and robot mode also shows the "no order" row.
            if (mCurrentPage < mTotalPage) {
                ViewUtils.setViewVisibility(footerNoMorePromptLL, View.GONE);
                ViewUtils.setViewVisibility(noOrderLL, View.GONE);
                ViewUtils.setViewVisibility(noOrderView, View.GONE);
            } else {
                ViewUtils.setViewVisibility(footerNoMorePromptLL, View.VISIBLE);
                if (isFromRobot) {
                    ViewUtils.setViewVisibility(noOrderLL, View.VISIBLE);
                    ViewUtils.setViewVisibility(noOrderView, View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility(noOrderLL, View.GONE);
                    ViewUtils.setViewVisibility(noOrderView, View.GONE);
                }
            }
        } else {
            //orderList为空
            noResultLoadView(isRefresh);
        }
        // Asks the host to hide its keyboard only when the dialog exists, the activity layout
        // contains the popup parent view and the activity is not finishing.
        if (mDialogWindow != null && that != null && that.findViewById(R.id.order_popup_window_parent) != null) {
            if (!that.isFinishing() && mListener != null) {
                mListener.doHideKeyboard();
            }
        }
    }

    /**
     * 初始化订单列表弹出框
     */
    private void initOrderListDialog() {
        // On the first call this inflates and wires every view and creates the dialog. Later calls
        // only show the existing dialog again if it is hidden, with the slide-in animation when
        // isOpenAnim is set.
        if (that == null || that.isFinishing()) {
            return;
        }

        // All three are set together in the build branch below, so either all are present or this
        // is the first open.
        if (mDialogWindow != null && contentView != null && showAnim != null) {
            if (!mDialogWindow.isShowing()) {
                if (isOpenAnim) {
                    contentView.startAnimation(showAnim);
                }
                mDialogWindow.show();
            }
        } else {
            //第一次打开订单列表
            contentView = LayoutInflater.from(that).inflate(R.layout.chatting_item_msg_xiaobing_two, null);
            showAnim = AnimationUtils.loadAnimation(that, R.anim.order_list_bottom_in);
            contentView.startAnimation(showAnim);
            closeAnim = AnimationUtils.loadAnimation(that, R.anim.order_list_bottom_out);
            closeAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The close steps are posted so they run after the animation callback returns.
                    // They scroll the chat to the bottom, hide the keyboard, cancel the dialog and
                    // clear the animation so the next show starts clean.
                    contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mChatPresenter != null) {
                                mChatPresenter.onSelectToBottom();
                            }
                            hideKeyboard();
                            mDialogWindow.cancel();
                            contentView.clearAnimation();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            titleTV = (TextView) contentView.findViewById(R.id.robot_open_dialog_title);
            searchLL = (LinearLayout) contentView.findViewById(R.id.ll_search);
            searchTV = (TextView) contentView.findViewById(R.id.search_text);
            searchImg = (LinearLayout) contentView.findViewById(R.id.search_img);
            searchET = (EditText) contentView.findViewById(R.id.search_edit_text);
            final LinearLayout clearLL = (LinearLayout) contentView.findViewById(R.id.clear_ll);
            final TextView searchBT = (TextView) contentView.findViewById(R.id.search_button);

            // Starts disabled because the field starts empty. The TextWatcher below enables it
            // once text is typed.
            searchBT.setEnabled(false);
            // Switches the search bar from edit mode to result mode, which shows the keyword as
            // text. The EditText is only hidden and keeps its text, so getKeywords still reads it
            // for the reload below.
            searchBT.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    searchET.setVisibility(View.GONE);
                    searchImg.setVisibility(View.GONE);
                    searchBT.setVisibility(View.GONE);
                    clearLL.setVisibility(View.GONE);
                    searchLL.setVisibility(View.VISIBLE);
                    searchTV.setText(searchET.getText());
                    loadOrders(true);
                }
            });

            // Tapping the keyword chip drops the filter. It clears the text, returns to edit mode
            // and reloads page 1 without keywords.
            searchLL.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearEditText();
                    searchET.setVisibility(View.VISIBLE);
                    searchImg.setVisibility(View.VISIBLE);
                    clearLL.setVisibility(View.GONE);

                    searchBT.setVisibility(View.VISIBLE);
                    searchLL.setVisibility(View.GONE);

                    loadOrders(true);
                }
            });

            clearLL.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearEditText();
                }
            });

            // Only the text matters here: non-empty text shows the clear button and enables the
            // search button in the dark color, and empty text reverts both.
            searchET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    clearLL.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);

                    searchBT.setTextColor(!TextUtils.isEmpty(s) ?
                            ContextCompat.getColor(that, R.color.color_222222) :
                            ContextCompat.getColor(that, R.color.color_AEAEAE));
                    searchBT.setEnabled((!TextUtils.isEmpty(s)));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            (((LinearLayout) contentView.findViewById(R.id.search_empty)))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchET.setVisibility(View.VISIBLE);
                            searchET.setFocusable(true);
                            searchET.requestFocus();
                            searchET.setText(searchTV.getText());
                            if (that != null) {
                                mInputMethodManager = (InputMethodManager) that.getSystemService(Context.INPUT_METHOD_SERVICE);
                                mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                            searchET.setSelection(searchET.getText().length());
                            searchImg.setVisibility(View.VISIBLE);
                            clearLL.setVisibility(View.GONE);

                            searchBT.setVisibility(View.VISIBLE);
                            searchLL.setVisibility(View.GONE);
                        }
                    });

            (((TextView) contentView.findViewById(R.id.back_all_orders)))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEditText();
                            isOpenAnim = false;
                            searchET.setVisibility(View.VISIBLE);
                            searchImg.setVisibility(View.VISIBLE);
                            clearLL.setVisibility(View.GONE);

                            searchBT.setVisibility(View.VISIBLE);
                            searchLL.setVisibility(View.GONE);

                            loadOrders(true);
                        }
                    });

            // Closes the dialog and sends a fixed text message of type 0 through the listener.
            mHasNoneOrdersLayout = (LinearLayout) contentView.findViewById(R.id.has_none_orders_layout);
            (((TextView) contentView.findViewById(R.id.has_none_orders)))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEditText();
                            if (mDialogWindow != null && contentView != null && closeAnim != null) {
                                contentView.startAnimation(closeAnim);
                            }
                            if (mListener != null) {
                                mListener.sendMsg(0, "无对应订单");
                            }
                        }
                    });

            (((LinearLayout) contentView.findViewById(R.id.out_area_btn)))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (that != null && !that.isFinishing()) {
                                if (mDialogWindow != null && contentView != null && closeAnim != null) {
                                    contentView.startAnimation(closeAnim);
                                }
                            }
                            searchET.setVisibility(View.VISIBLE);
                            searchImg.setVisibility(View.VISIBLE);
                            clearLL.setVisibility(View.GONE);

                            searchBT.setVisibility(View.VISIBLE);
                            searchLL.setVisibility(View.GONE);
                        }
                    });

            (((RelativeLayout) contentView.findViewById(R.id.out_area)))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (that != null && !that.isFinishing()) {
                                if (mDialogWindow != null && contentView != null && closeAnim != null) {
                                    contentView.startAnimation(closeAnim);
                                }
                            }
                            searchET.setVisibility(View.VISIBLE);
                            searchImg.setVisibility(View.VISIBLE);
                            clearLL.setVisibility(View.GONE);

                            searchBT.setVisibility(View.VISIBLE);
                            searchLL.setVisibility(View.GONE);
                        }
                    });

            // The footer is added to the list, so it counts in getCount and takes the position
            // right after the last order.
            View footerView = LayoutInflater.from(that).inflate(R.layout.chatting_robot_orders_dialog_window_footer, null);
            footerNoMorePromptLL = (LinearLayout) footerView.findViewById(R.id.footer_no_load_ll);
            footerLoadingPromptLL = (LinearLayout) footerView.findViewById(R.id.footer_loading_ll);
            footerNoMorePromptLL.setVisibility(View.GONE);
            footerLoadingPromptLL.setVisibility(View.GONE);

            listView = (ListView) contentView.findViewById(R.id.listView);
            listView.addFooterView(footerView);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The bounds check filters out the footer, whose position equals
                    // mOrderList.size(), and rows without detail data. Robot rows open the robot
                    // detail dialog, rows from channel selection close the picker and go to the
                    // listener, and other rows open the plain order detail dialog.
                    if (position >= 0 && position < mOrderList.size() && mOrderList.get(position).getDetailEntity() != null) {
                        hideKeyboard();
                        if (isFromRobot) {
                            showRobotOrderDialog(mOrderList.get(position).getDetailEntity());
                        } else {
                            if (isFromSelectChannel) {
                                if (that != null && !that.isFinishing()
                                        && mDialogWindow != null
                                        && mDialogWindow != null
                                        && contentView != null
                                        && closeAnim != null) {
                                    contentView.startAnimation(closeAnim);
                                }
                                if (mListener != null) {
                                    mListener.goChatFragment(mOrderList.get(position).getDetailEntity());
                                }
                            } else {
                                showOrderDialog(mOrderList.get(position).getDetailEntity());
                            }
                        }
                    }
                }
            });

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // A page is requested only once scrolling stops with the footer in view.
                    // Example: 10 orders plus the footer give getCount 11, so last visible
                    // position 10 means the bottom was reached.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        //判断滚动到底部
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            // isLoading stops a second request while one is in flight. It is set
                            // in displayDialogLoadView and cleared in hideDialogLoadView.
                            if (mCurrentPage < mTotalPage && !isLoading) {
                                ViewUtils.setViewVisibility(footerNoMorePromptLL, View.GONE);
                                ViewUtils.setViewVisibility(footerLoadingPromptLL, View.VISIBLE);
                                loadOrders(false);
                            }
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });

            loadingPromptLL = (LinearLayout) contentView.findViewById(R.id.loading_prompt);
            searchEmptyPromptLL = (RelativeLayout) contentView.findViewById(R.id.default_prompt);
            emptyPromptLL = (LinearLayout) contentView.findViewById(R.id.empty_prompt);
            noOrderLL = (LinearLayout) contentView.findViewById(R.id.no_order_ll);
            noOrderView = contentView.findViewById(R.id.no_order_view);
            noOrderTV = (TextView) contentView.findViewById(R.id.no_order_tv);
            // This listener is attached only if the first build happens in robot mode. Later opens
            // reuse the view without revisiting this branch.
            if (isFromRobot) {
                noOrderTV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (that != null && !that.isFinishing() && contentView != null && closeAnim != null) {
                            contentView.startAnimation(closeAnim);
                            if (mListener != null) {
                                mListener.sendMsg(0, "无对应订单");
                            }
                        }
                    }
                });
            }
            // The adapter gets the mOrderList object itself, so every later append is seen after
            // notifyDataSetChanged.
            mAdapter = new OrderListDialogAdapter(that, mOrderList);
            listView.setAdapter(mAdapter);
            mDialogWindow = new AlertDialog.Builder(that).create();
            // show() comes before setContentView because the AlertDialog installs its own layout
            // when first shown. Setting the view afterwards replaces that layout with the custom
            // one.
            mDialogWindow.show();
            mDialogWindow.setContentView(contentView);
            // Zero padding and MATCH_PARENT make the window cover the whole screen. The custom
            // background replaces the default one, and clearing the dim flag leaves only that
            // background behind the panel.
            mDialogWindow.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            mDialogWindow.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
            mDialogWindow.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            mDialogWindow.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the search EditText inside this AlertDialog
            // bring up the soft keyboard.
            mDialogWindow.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * isRefresh true reloads from page 1 with a cleared list and the full-screen loading view.
     * false requests the page after mCurrentPage and shows the footer spinner. The mode decides
     * which processor runs, and its callback appends the results and redraws.
     */
    private void loadOrders(boolean isRefresh) {
        if (mOrderList == null) {
            mOrderList = new ArrayList<>();
        }
        if (isRefresh) {
            restoreData();
        } else {
            // Paging advances the counter first, so the request below asks for the next page.
            // Example: after page 1, this sends page 2.
            mCurrentPage++;
            isOpenAnim = false;
        }
        // Without a network only a toast is shown, and no loading view or request starts.
        if (!NetworkUtil.isNetworkAvailable(that)) {
            if (mListener != null) {
                mListener.doDisplayToast("网络连接失败，请检查网络设置");
            }
            return;
        }
        displayDialogLoadView(isRefresh);
        if (isFromRobot) {
            QueryRobotOrderListProcessor robotOrderListProcessor = new QueryRobotOrderListProcessor(that, new QueryRobotOrderListProcessor.OnRobotOrderListQueryListener() {
                @Override
                public void onResult(RobotServiceResult robotServiceResult) {
                    // The loading view is hidden before the result is handled, whether or not the
                    // result is empty.
                    hideDialogLoadView(isRefresh);
                    if (robotServiceResult != null) {
                        RobotServiceMsgTemplate serviceMsgTemplate = robotServiceResult.getRobotServiceMsg();
                        if (serviceMsgTemplate != null) {
                            // Robot pages go through the same parser as the first template, so
                            // title, setting and page counters are refreshed from every response.
                            analysisRobotData(serviceMsgTemplate.getTemplateObj(), isRefresh);
                        }
                    } else {
                        //orderList为空
                        noResultLoadView(isRefresh);
                    }
                }
            });
            // Sends the current keyword, so a search and its paging share one filter.
            robotOrderListProcessor.get(mCustomerNum, mCurrentPage, mCurrentPageSize, mSetting, mChatId, getKeywords());
        } else {
            QueryCrmOrderListByCustNumProcessor processor = new QueryCrmOrderListByCustNumProcessor(that, new QueryCrmOrderListByCustNumProcessor.OnCrmOrderListQueryListener() {
                @Override
                public void onResult(OrderListDTO orderListDTO) {
                    hideDialogLoadView(isRefresh);
                    if (orderListDTO != null &&
                            orderListDTO.getOrderInfoDialogEntityList() != null &&
                            orderListDTO.getOrderInfoDialogEntityList().size() > 0) {
                        // New orders are appended, and the page counters are read from the
                        // response only when it contains orders.
                        mOrderList.addAll(mOrderList.size(), orderListDTO.getOrderInfoDialogEntityList());
                        try {
                            mTotalPage = StringUtils.parseIntValue(orderListDTO.getTotalPage());
                            mCurrentPage = StringUtils.parseIntValue(orderListDTO.getCurrentPageNumber());
                        } catch (Exception e) {
                            SuningLog.e(TAG, "_fun#analysisRobotData: parseIntValue to page");
                        }
                        showOrderListDialog(isRefresh);
                    } else {
                        //orderList为空
                        noResultLoadView(isRefresh);
                    }
                }
            });
            // This processor takes the page number as a string.
            processor.get(mCustomerNum, getKeywords(), mCurrentPage + "");
        }

    }

    /**
     * 获取搜索关键词
     *
     * @return
     */
    private String getKeywords() {
        // Returns the trimmed field text, or an empty string before the views exist. An empty
        // result means the list is not filtered.
        String keywords = "";
        if (searchET != null && searchET.getText() != null) {
            keywords = searchET.getText().toString().trim();
        }
        return keywords;
    }

    private void clearEditText() {
        // Does nothing before the views are built, which is the case on the very first show call.
        if (searchET != null && searchET.getText() != null) {
            searchET.getText().clear();
        }
    }

    /**
     * 展示机器人订单明细信息
     *
     * @param detailEntity
     */
    private void showRobotOrderDialog(final OrderItemInfoDetailEntity detailEntity) {
        // Builds and shows a detail dialog for one robot order line. Confirming closes the picker,
        // runs the button's event through the presenter and, for any event type other than url,
        // builds a product card message for the listener.
        if (that == null || that.isFinishing()) {
            return;
        }
        View layout = that.getLayoutInflater().inflate(R.layout.chatting_item_msg_xiaobing_two_item_d_dialog, null);
        ImageView productIcon = (ImageView) layout.findViewById(R.id.product_icon);
        TextView productName = (TextView) layout.findViewById(R.id.product_name);
        TextView productPrice = (TextView) layout.findViewById(R.id.product_price);
        TextView productPriceDot = (TextView) layout.findViewById(R.id.product_price_dot);
        TextView productNum = (TextView) layout.findViewById(R.id.product_num);
        TextView productState = (TextView) layout.findViewById(R.id.product_state);

        Meteor.with(that).loadImage(detailEntity.getImgUrl(), productIcon,
                R.drawable.default_background_band_edge_small);

        productName.setText(detailEntity.getProdName());

        if (TextUtils.isEmpty(detailEntity.getPrice())) {
            productPrice.setText("0");
            productPriceDot.setText(".00");
        } else {
            // The price is split on the first dot for its integer and decimal parts. Example:
            // "199.5" shows "199" and ".5", "199" shows "199" and ".00", and an empty price shows
            // "0" and ".00".
            String[] split = detailEntity.getPrice().split("\\.");
            productPrice.setText(split[0]);
            if (split.length == 1) {
                productPriceDot.setText(".00");
            } else {
                productPriceDot.setText("." + split[1]);
            }
        }

        productNum.setText("x" + detailEntity.getQuantity());

        ViewUtils.showOrderStateView(that, detailEntity.getOrderStatus(), productState);

        // The layout is set on the window after show(), for the same reason as in the main dialog.
        final AlertDialog builder = new AlertDialog.Builder(that, R.style.XDialogStyle).create();
        builder.show();
        if (builder.getWindow() != null) {
            builder.getWindow().setContentView(layout);
        }
        layout.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (that != null && !that.isFinishing()) {
                    if (mDialogWindow != null && contentView != null && closeAnim != null) {
                        contentView.startAnimation(closeAnim);
                    }
                    builder.dismiss();
                }
                // Without a button or event, confirming only closes the dialogs.
                if (detailEntity.getButton() != null) {
                    final RobotMsgTemplate.ButtonObj button = detailEntity.getButton();
                    if (button.getEvent() != null) {
                        RobotMsgTemplate.EventObj eventObj = button.getEvent();
                        if (mChatPresenter != null) {
                            mChatPresenter.doRobotClickEvent(eventObj, button.getText());
                        }
                        // A url event is left entirely to the presenter. Any other type also
                        // creates a local robot card message from this order line.
                        if (!"url".equals(eventObj.getType())) {
                            MsgEntity msgEntity = new MsgEntity();
                            msgEntity.setMsgType("141");
                            msgEntity.setRobotOrderItemCard(new RobotOrderItemCard(detailEntity.getProdName(),
                                    detailEntity.getImgUrl(), detailEntity.getPrice(), detailEntity.getOrderStatus(),
                                    detailEntity.getQuantity()));
                            msgEntity.setMsgContent1("[机器人商品卡片]");
                            msgEntity.setMsgTime(DataUtils.getStepMessageTime());
                            msgEntity.setAppCode(YunXinConfig.getInstance().getAppCode());
                            if (mListener != null) {
                                mListener.createRobotEntity(msgEntity);
                            }
                        }
                    }
                }
            }
        });
        layout.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (that != null && !that.isFinishing()) {
                    builder.dismiss();
                }
            }
        });
    }

    /**
     * 展示普通订单明细信息
     *
     * @param content
     */
    private void showOrderDialog(final OrderItemInfoDetailEntity content) {
        // Builds and shows a detail dialog for one CRM order. Confirming closes the picker and
        // sends the order as a JSON card message.
        if (that == null || that.isFinishing()) {
            return;
        }
        View layout = that.getLayoutInflater().inflate(R.layout.chatting_item_msg_xiaobing_two_item_o_dialog, null);
        ImageView chatOrderImg = (ImageView) layout.findViewById(R.id.chat_order_img);
        TextView chatOrderNoView = (TextView) layout.findViewById(R.id.chat_order_no_value);
        TextView chatOrderPriceView = (TextView) layout.findViewById(R.id.chat_order_price_value);
        TextView chatOrderTimeView = (TextView) layout.findViewById(R.id.chat_order_time_value);
        TextView chatOrderQuantityView = (TextView) layout.findViewById(R.id.chat_order_quantity);

        Meteor.with(that).loadImage(content.getImgUrl(), chatOrderImg,
                R.drawable.default_background_band_edge_small);

        chatOrderNoView.setText(content.getOrderId());

        // Price is prefixed with the currency sign. Example: an empty amount shows "¥0.00", and
        // "59.90" shows "¥59.90".
        chatOrderPriceView.setText(TextUtils.isEmpty(content.getPriceAmount()) ?
                "\u00A50.00" : "\u00A5" + content.getPriceAmount());

        chatOrderTimeView.setText(content.getOrderTime());

        // The item count row is hidden when the order has no count. Otherwise it shows the count
        // followed by the goods suffix.
        if (TextUtils.isEmpty(content.getCount())) {
            ViewUtils.setViewVisibility(chatOrderQuantityView, View.GONE);
        } else {
            ViewUtils.setViewVisibility(chatOrderQuantityView, View.VISIBLE);
            chatOrderQuantityView.setText(content.getCount() + "种商品");
        }

        final AlertDialog builder = new AlertDialog.Builder(that, R.style.XDialogStyle).create();
        builder.show();
        if (builder.getWindow() != null) {
            builder.getWindow().setContentView(layout);
        }
        layout.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (that != null && !that.isFinishing()) {
                    if (mDialogWindow != null && contentView != null && closeAnim != null) {
                        contentView.startAnimation(closeAnim);
                    }
                    builder.dismiss();
                }
                OrderCardInfoEntity orderCardInfoEntity = new OrderCardInfoEntity();
                // If any setter throws, the entity becomes null, and then nothing is sent unless
                // the converter still yields non-empty text.
                try {
                    orderCardInfoEntity.setOrderImageUrl(content.getImgUrl());
                    orderCardInfoEntity.setOrderNo(content.getOrderId());
                    orderCardInfoEntity.setOrderPrice(content.getPriceAmount());
                    orderCardInfoEntity.setOrderDate(content.getOrderTime());
                    orderCardInfoEntity.setQuantity(content.getCount());
                    orderCardInfoEntity.setVendorCode(content.getVendorCode());
                    orderCardInfoEntity.setOmsOrderId(content.getOmsOrderId());
                } catch (Exception e) {
                    orderCardInfoEntity = null;
                }
                String orderCardInfo = MessageUtils.convertOrderEntityToJson(orderCardInfoEntity);
                // The click event and the type 7 message are sent only when the JSON is non-empty.
                if (!TextUtils.isEmpty(orderCardInfo)) {
                    YunXinDepend.getInstance().setClickEvent("1430221");
                    if (mListener != null) {
                        mListener.sendMsg(7, orderCardInfo);
                    }
                }
            }
        });
        layout.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (that != null && !that.isFinishing()) {
                    builder.dismiss();
                }
            }
        });
    }

    /**
     * 展示数据加载视图
     *
     * @param isFirst true 首次加载；false 分页加载
     */
    private void displayDialogLoadView(boolean isFirst) {
        // Marks a request as in flight, so the scroll listener will not start another one.
        isLoading = true;
        // A first load replaces the whole content area with the loading view. A page load only
        // swaps the footer to its spinner.
        if (isFirst) {
            ViewUtils.setViewVisibility(loadingPromptLL, View.VISIBLE);
            ViewUtils.setViewVisibility(listView, View.GONE);
            ViewUtils.setViewVisibility(emptyPromptLL, View.GONE);
            ViewUtils.setViewVisibility(searchEmptyPromptLL, View.GONE);
        } else {
            ViewUtils.setViewVisibility(footerNoMorePromptLL, View.GONE);
            ViewUtils.setViewVisibility(footerLoadingPromptLL, View.VISIBLE);
        }
    }

    /**
     * 隐藏数据加载视图
     *
     * @param isFirst
     */
    private void hideDialogLoadView(boolean isFirst) {
        // Clears the in-flight flag. On a first load it also hides the list, which stays hidden
        // until showOrderListDialog finds rows and shows it again.
        isLoading = false;
        if (isFirst) {
            ViewUtils.setViewVisibility(loadingPromptLL, View.GONE);
            ViewUtils.setViewVisibility(listView, View.GONE);
            ViewUtils.setViewVisibility(emptyPromptLL, View.GONE);
            ViewUtils.setViewVisibility(searchEmptyPromptLL, View.GONE);
        } else {
            ViewUtils.setViewVisibility(footerNoMorePromptLL, View.GONE);
            ViewUtils.setViewVisibility(footerLoadingPromptLL, View.GONE);
        }
    }

    /**
     * On a first load with no rows, a keyword shows the search-empty prompt (plus the "none" block
     * in robot mode) and no keyword shows the plain empty prompt. On a page load it just marks the
     * footer as the end of the list.
     */
    private void noResultLoadView(boolean isRefresh) {
        if (isRefresh) {
            ViewUtils.setViewVisibility(listView, View.GONE);
            if (!TextUtils.isEmpty(getKeywords())) {
                ViewUtils.setViewVisibility(emptyPromptLL, View.GONE);
                ViewUtils.setViewVisibility(searchEmptyPromptLL, View.VISIBLE);
                if (isFromRobot) {
                    ViewUtils.setViewVisibility(mHasNoneOrdersLayout, View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility(mHasNoneOrdersLayout, View.GONE);
                }
            } else {
                ViewUtils.setViewVisibility(emptyPromptLL, View.VISIBLE);
                ViewUtils.setViewVisibility(searchEmptyPromptLL, View.GONE);
            }
        } else {
            ViewUtils.setViewVisibility(footerNoMorePromptLL, View.VISIBLE);
            ViewUtils.setViewVisibility(footerLoadingPromptLL, View.GONE);
        }
    }

    /**
     * 隐藏系统软键盘
     */
    private void hideKeyboard() {
        //判断是否显示,显示了再去隐藏
        if (mInputMethodManager != null && InputManagerUtils.isInputMethodShow()) {
            // toggleSoftInput would open a hidden keyboard, so it is called only when the keyboard
            // is reported as showing.
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 是否正在显示
     *
     * @return
     */
    public boolean isShow() {
        // False before the first open, and after the dialog has been cancelled by the close
        // animation.
        if (mDialogWindow != null && mDialogWindow.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Callbacks through which the picker asks its host to act. All are called on the UI thread
     * from click handlers or from load callbacks.
     */
    public interface OrderListDialogListener {
        /**
         * Called after a redraw when the activity layout holds the popup parent view.
         */
        void doHideKeyboard();

        /**
         * Used here only to report that no network is available.
         */
        void doDisplayToast(String message);

        /**
         * Type 0 is sent with fixed text when no order matches. Type 7 is sent with the JSON of a
         * CRM order card.
         */
        void sendMsg(int type, String content);

        /**
         * Receives the robot product card message built in the robot detail dialog.
         */
        void createRobotEntity(MsgEntity entity);

        /**
         * 订单列表弹窗，选择某个订单时但来源是选择渠道过来的需要通知外部页面处理
         *
         * @param entity 订单
         */
        void goChatFragment(OrderItemInfoDetailEntity entity);

    }
}
