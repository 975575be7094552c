/*
 * Shows a chat message as a grid of service channels the user can tap to open a chat with that
 * channel. showMessage reads the channel list from the message, builds a
 * ChannelNavigationViewAdapter over it and uses the message's type field to set the title, the
 * hint and an expand/collapse control. It then sizes the grid row by row. The expand state lives
 * on both the adapter and the message, so onClick writes it back to the message and a later rebind
 * restores it. A tapped channel goes through fragmentJump, which picks a path from the item and
 * presenter state, and goChat, which writes extras onto the host activity's intent and asks the
 * activity to show the chat fragment.
 */
package com.mivaro.mobile.yunxin.ui.view.message.selectchannel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.activity.IChatActivityHandleFragment;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.common.XChildGridView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;

import java.util.List;

public class ChannelNavigationMessageView extends BaseHeaderMessageView implements View.OnClickListener {

    /**
     * Log tag for every SuningLog call in this view.
     */
    private static final String TAG = "ChannelNavigationMessageView";

    /**
     * Filled by getData; the adapter and the item click listener share this same list instance, so
     * click positions index directly into it.
     */
    protected List<ChannelItemEntity> mChannelList;

    protected TextView mTitle;

    protected TextView mHint;

    protected XChildGridView mChildGridView;

    /**
     * Its show-more flag decides how many channels the grid shows and which label the toggle
     * shows.
     */
    protected ChannelNavigationViewAdapter mAdapter;
    private LinearLayout mMoreLayout;
    private TextView bottomTextView;
    private View bottomLine;
    private View bottomView;
    /**
     * Message bound last; onClick stores the expand state on it.
     */
    private MsgEntity mMessage;

    public ChannelNavigationMessageView(Context context) {
        this(context, null);
    }

    public ChannelNavigationMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_channel_navigation_view;
    }

    @Override
    public void findView() {
        super.findView();

        mTitle = (TextView) findViewById(R.id.channel_navigation_view_title);
        mHint = (TextView) findViewById(R.id.channel_navigation_view_hint);

        mChildGridView = (XChildGridView) findViewById(R.id.channel_xchildview);
        mMoreLayout = (LinearLayout) findViewById(R.id.chat_after_sale_business_more);
        bottomTextView = (TextView) findViewById(R.id.chat_after_sale_business_more_text);
        // Looks up the same id as mMoreLayout, so the click listener sits on the same layout that
        // type "3" shows or hides.
        bottomView = findViewById(R.id.chat_after_sale_business_more);
        bottomLine = findViewById(R.id.chat_after_sale_business_line);
        bottomView.setOnClickListener(this);

    }

    @Override
    public boolean isServerMsg() {
        return true;
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

    @Override
    public void showMessage(final SuningBaseActivity activity, MsgEntity msg, ConversationEntity curConversation, List<MsgEntity> messageList, int position) {
        super.showMessage(activity, msg, curConversation, messageList, position);

        // On any missing argument or view the method returns without touching the grid, so it
        // keeps what it showed before.
        if (context == null || msg == null || mActivity == null || messageList == null || curConversation == null
                || mChildGridView == null) {
            return;
        }
        mMessage = msg;
        // The list is read again for each bound message. The message's parsed biz info is tried
        // first, then the raw content as JSON. A parse failure is logged and leaves the list
        // empty, which the check below turns into an early return.
        mChannelList = null;
        getData(msg.getChannelBizInfoEntity());
        // The raw content is parsed only when the biz info gave no list or an empty one and there
        // is content to parse.
        if((mChannelList == null || mChannelList.isEmpty()) && !TextUtils.isEmpty(msg.getMsgContent())){
            try {
                getData(new Gson().fromJson(msg.getMsgContent(), ChannelBizInfoEntity.class));
            }catch (Exception e){
                SuningLog.e(TAG,"_fun#showMessage: " + e);
            }
        }
        if (mChannelList == null || mChannelList.isEmpty()) {
            // Removing the adapter stops the grid from showing the channels of the message bound
            // before.
            mChildGridView.setAdapter(null);
            return;
        }

        // The adapter is built for each bound message and holds this same list instance.
        mAdapter = new ChannelNavigationViewAdapter(context, mChannelList);

        // 点击某一项事件
        mChildGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checked against the full list size; the grid asks for at most getCount
                // positions, which never exceeds that size.
                if (position < 0 || position > (mChannelList.size() - 1)) {
                    return;
                }
                if (mChildGridView != null) {
                    // Disabling the grid for 500 ms makes quick repeated taps on it do nothing;
                    // the runnable posted on this view turns it back on.
                    mChildGridView.setEnabled(false);
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mChildGridView != null) {
                            mChildGridView.setEnabled(true);
                        }
                    }
                }, 500);
                ChannelItemEntity channelItem = mChannelList.get(position);
                if (channelItem == null) {
                    return;
                }
                // The click event is reported with the item's page code before any navigation
                // starts.
                YunXinDepend.getInstance().setClickEvent(channelItem.getPageCode());
                fragmentJump(channelItem);
            }
        });

        String tips = msg.getChannelNavigationTips();
        String type = msg.getMsgContent1();
        // Types "1" and "2" differ only in their default title: both hide the hint and the toggle
        // and show every channel. Any other type leaves title, hint and toggle as they were and
        // keeps the adapter's show-more flag false, so at most 3 channels show.
        if ("1".equals(type)) {
            if (TextUtils.isEmpty(tips)) {
                tips = "请选择您要咨询的业务";
            }
            ViewUtils.setViewText(mTitle, tips);
            ViewUtils.setViewText(mHint, "");
            ViewUtils.setViewVisibility(mHint, View.GONE);
            // 默认全部显示，不可收起展开
            mAdapter.setShowMore(true);
            ViewUtils.setViewVisibility(mMoreLayout, View.GONE);
            //隐藏底部分割线
            ViewUtils.setViewVisibility(bottomLine, View.GONE);

        } else if ("2".equals(type)) {
            if (TextUtils.isEmpty(tips)) {
                tips = "请选择您要咨询的业务，您也可以直接输入内容发起咨询";
            }
            ViewUtils.setViewText(mTitle, tips);
            ViewUtils.setViewText(mHint, "");
            ViewUtils.setViewVisibility(mHint, View.GONE);
            mAdapter.setShowMore(true);
            ViewUtils.setViewVisibility(mMoreLayout, View.GONE);
            //隐藏底部分割线
            ViewUtils.setViewVisibility(bottomLine, View.GONE);

        } else if("3".equals(type)){
            if(TextUtils.isEmpty(tips)){
                tips = "商品相关问题可直接在下方输入";
            }
            ViewUtils.setViewText(mTitle,tips);
            ViewUtils.setViewText(mHint,"您也可以选择其他业务：");
            ViewUtils.setViewVisibility(mHint,View.VISIBLE);
            // Three channels fill one row, so nothing is hidden; with 4 the collapsed grid would
            // drop one, so the toggle is shown.
            if(mChannelList.size() <= 3){//不显示下拉咨询icon
                ViewUtils.setViewVisibility(mMoreLayout, View.GONE);
                //隐藏底部分割线
                ViewUtils.setViewVisibility(bottomLine, View.GONE);
            }else{//显示下拉咨询icon
                ViewUtils.setViewVisibility(mMoreLayout, View.VISIBLE);
                // Restores the expand state saved on this message by an earlier toggle.
                mAdapter.setShowMore(mMessage.isChannelNavigationShowMoreFlag());
                if(mAdapter.isShowMore()){
                    updateSpreadBottom();
                }else{
                    updateRetractBottom();
                }
            }

        }

        // Must come before changeGridViewHeight, which reads the adapter back from the grid.
        mChildGridView.setAdapter(mAdapter);

        // With 3 items per row, 7 items measure the rows starting at 0, 3 and 6, giving 3 rows.
        changeGridViewHeight(mChildGridView, 3);
    }

    /**
     * Replaces mChannelList only when both the entity and its channel info are non-null; an empty
     * item list is stored as is and fails the later emptiness check.
     */
    private void getData(ChannelBizInfoEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getChannelInfoEntity() != null) {
            mChannelList = entity.getChannelInfoEntity().getChannelItemList();
        }
    }

    /**
     * 按行计算GridView的高度（每行取第一项的高度）
     *
     * @param listView 目标GridView
     * @param iGRIDVIEW_Rows Gridview每行的列数
     */
    private void changeGridViewHeight(GridView listView, int iGRIDVIEW_Rows) {
        // Adds the measured height of the first item of each row and sets the sum as the grid's
        // height. Rows are taken every iGRIDVIEW_Rows items up to getCount, so a collapsed adapter
        // yields a single row. measure(0, 0) measures each item with unspecified size. The cast
        // below needs margin-capable layout params.
        if (listView == null) {
            return;
        }
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int rows = iGRIDVIEW_Rows; // 每行列数
        for (int i = 0, len = listAdapter.getCount(); i < len; i = i + rows) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有行的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        listView.setLayoutParams(params);
    }

    /**
     * Switches the toggle to its expanded look: a collapse label with an up arrow. Bounds of 8x4
     * dp are set first because setCompoundDrawables draws with whatever bounds the drawable
     * already has.
     */
    private void updateSpreadBottom() {
        bottomTextView.setText("收起");
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_up_arrow);
        drawable.setBounds(0, 0,
                DimenUtils.dip2px(context, 8f),
                DimenUtils.dip2px(context, 4f));
        bottomTextView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Switches the toggle to its collapsed look: an expand label with a down arrow, sized the same
     * way as updateSpreadBottom.
     */
    private void updateRetractBottom() {
        bottomTextView.setText("展开");
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_down_arrow);
        drawable.setBounds(0, 0,
                DimenUtils.dip2px(context, 8f),
                DimenUtils.dip2px(context, 4f));
        bottomTextView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onClick(View view) {
        //修改adapter数据,刷新布局
        if (mAdapter.isShowMore()) {
            mAdapter.setShowMore(false);
            updateRetractBottom();
        } else {
            mAdapter.setShowMore(true);
            updateSpreadBottom();
        }
        //记录展开状态,消息重新显示时恢复
        mMessage.setChannelNavigationShowMoreFlag(mAdapter.isShowMore());
        // Grid height is only recomputed in showMessage, so without a presenter the flag and label
        // change but the grid keeps its old height.
        if (mPresenter != null) {
            mPresenter.refreshChatFragment();
        }
    }

    /**
     * Nav model "2" is the routed path. Without an order code and with an order, navOpenSelect "1"
     * hands the item to the presenter's order flow; otherwise goChat runs in route mode unless the
     * presenter reports super. Without an order, goChat runs in plain mode. With an order code,
     * route mode again applies unless super. Any other nav model opens the channel directly unless
     * it is the current conversation.
     */
    public void fragmentJump(ChannelItemEntity message) {
        SuningLog.i(TAG, "_fun#fragmentJump ChannelItemEntity : " + message);
        if (message == null) {
            return;
        }
        if ("2".equals(message.getNavModel())) {
            if(!mPresenter.hasOrderCode()){//没有预约码
                boolean hasOrder = mPresenter != null ? mPresenter.hasOrder() : false;
                if(hasOrder){
                    if("1".equals(message.getNavOpenSelect())){//跳订单列表
                        if(mPresenter != null){
                            mPresenter.order(message);
                        }
                    }else{//直接下会话
                        if(mPresenter.isSuper()){
                            goChat(message,false);
                        }else {
                            goChat(message,true);
                        }
                    }
                }else {
                    goChat(message,false);
                }
            }else {//有预约码
                if(mPresenter.isSuper()){
                    goChat(message,false);
                }else {
                    goChat(message,true);
                }
            }
        }else{//普通渠道
            // When the helper matches the item to the current conversation, only a toast is shown
            // and no chat is opened.
            if(ConversationUtils.checkIsSameCurConversation(mPresenter.getCurConversation(), message)){
                mPresenter.displayToast("您已经在这里啦~");
                return;
            }else{
                goChat(message,false);
            }
        }
    }

    /**
     * The tracking event is sent only when page, block and element codes are all non-empty, joined
     * in that order, e.g. "p$@$b$@$e". The extras are then written onto the host activity's own
     * intent before showChatFragment is called.
     */
    public void goChat(ChannelItemEntity message,boolean isRouteModel) {
        if (!TextUtils.isEmpty(message.getPageCode()) && !TextUtils.isEmpty(message.getBlockCode())
                && !TextUtils.isEmpty(message.getElementCode())) {
            //点击埋点
            String values = message.getPageCode() + "$@$" + message.getBlockCode() + "$@$" + message.getElementCode();
            SuningLog.i(TAG, "values=" + values);
            YunXinDepend.getInstance().setCustomEvent("comclick",
                    "pageid$@$modid$@$eleid", values);
        }

        String channelId = message.getChannelId();
        SuningLog.i(TAG, "handAfterSaleBusinessMessage channel id : " + channelId);
        Intent intent = mActivity.getIntent();
        if (intent != null) {
            // In route mode gId keeps the channel id only when the current conversation's channel
            // type is "2", and is blanked otherwise. In plain mode gId is always the channel id.
            if (isRouteModel) {
                if ("2".equals(mCurConversation.getChannelType())) {
                    intent.putExtra("gId", channelId);
                } else {
                    intent.putExtra("gId", "");
                }
                //预约码
                intent.putExtra("navServiceCode",(message.getNavServiceCode()));
                //路由场景标记
                intent.putExtra("routeModel", "1");
            }else {
                intent.putExtra("gId", channelId);
            }
            intent.putExtra("isFromChannel", true);
            intent.putExtra("mContent", "");
            // specialService is read before it is cleared below, so "default" is written only when
            // this intent was not a "1" special-service entry; after that, later jumps always get
            // "default".
            if (!"1".equals(intent.getStringExtra("specialService"))) {
                intent.putExtra("comeFrompage", "default");
            }
            intent.putExtra("specialService", "");
            //有渠道ID为1，没有渠道ID为2
            intent.putExtra("serverInterfaceType", TextUtils.isEmpty(channelId) ? "2" : "1");
            ((IChatActivityHandleFragment) mActivity).showChatFragment();
        } else {
            // With no intent nothing is written and no fragment is shown.
            SuningLog.w(TAG, "handAfterSaleBusinessMessage mActivity.getIntent() is null");
        }
    }

}
