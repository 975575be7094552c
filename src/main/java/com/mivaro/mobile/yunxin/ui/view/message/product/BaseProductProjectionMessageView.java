/*
 * Shows a message holding several products in a CommodityListView and lets the user open a product
 * or bring up the message menu. Subclasses provide the layout. findView must run before
 * showMessage, because it looks up the list view and registers this object as its item click and
 * long-click listener. Callers should use the six-argument showMessage: it stores the product list
 * first and then runs the normal path, which builds a fresh CommodityProjectionAdapter over that
 * list and registers this object with it. Clicks from the list or from the adapter both reach
 * goToGoodsPage; long presses show the menu.
 */
package com.mivaro.mobile.yunxin.ui.view.message.product;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductEntity;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.view.CommodityListView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.util.List;

/**
 * 商品重影消息控件
 */
public abstract class BaseProductProjectionMessageView extends BaseStateMessageView implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CommodityProjectionAdapter.OnCommodityItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected CommodityListView mIvCommodity;
    /**
     * Set only by the six-argument showMessage; read when the adapter is built and when an item is
     * clicked.
     */
    private List<ProductEntity> mProductEntityList;

    public BaseProductProjectionMessageView(Context context) {
        this(context, null);
    }

    public BaseProductProjectionMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43527, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.findView();
        mIvCommodity = findViewById(R.id.iv_commodity);
        mIvCommodity.setOnItemLongClickListener(this);
        mIvCommodity.setOnItemClickListener(this);
    }

    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity item, List<MsgEntity> messageList, int position, List<ProductEntity> productEntityList) {
        if (PatchProxy.proxy(new Object[]{activity, message, item, messageList, position, productEntityList}, this, changeQuickRedirect, false, 43528, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Must be stored before the call below, because that call builds the adapter from this
        // field.
        mProductEntityList = productEntityList;
        /**
         * 设置数据
         */
        showMessage(activity, message, item, messageList, position);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity item, List<MsgEntity> messageList, int position) {
        if (PatchProxy.proxy(new Object[]{activity, message, item, messageList, position}, this, changeQuickRedirect, false, 43529, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.showMessage(activity, message, item, messageList, position);
        // Without a stored message no adapter is set. A new adapter is built on each call over
        // whatever list the last six-argument call stored, or null if there was none.
        if (mMessage != null) {
            /***
             * 设置适配器
             */
            CommodityProjectionAdapter adapter = new CommodityProjectionAdapter(mActivity, context, mProductEntityList, isServerMsg());
            mIvCommodity.setAdapter(adapter);
            // Item clicks inside the adapter come back through onClick(int) below.
            adapter.setItemClickListener(this);
        }
    }

    /**
     * Called by the adapter with the index of the tapped product.
     */
    @Override
    public void onClick(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 43530, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        goToGoodsPage(position);
    }

    @Override
    public boolean onLongClick(View v, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(position)}, this, changeQuickRedirect, false, 43531, new Class[]{View.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning true marks the long press as handled after the menu is shown.
        showMenu();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, position, new Long(id)}, this, changeQuickRedirect, false, 43532, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        goToGoodsPage(position);
    }

    /**
     * Opens the product page for one list entry. position must be a valid index into
     * mProductEntityList, otherwise get throws. The click event is recorded before any checks, so
     * it is logged even when nothing opens.
     */
    private void goToGoodsPage(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 43533, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The second and third arguments are parallel "$@$"-separated lists: three keys and their
        // three values, in the same order.
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430600$@$143060006");
        if (mActivity != null) {
            if (mProductEntityList != null) {
                final ProductEntity item = mProductEntityList.get(position);
                if (item == null) {
                    return;
                }
                // Only a product with a non-empty link opens a page; otherwise the click does
                // nothing beyond the event logged above.
                if (!TextUtils.isEmpty(item.getGUrl())) {
                    ActivityJumpUtils.jumpPageRouter(mActivity.that, item.getGUrl());
                    return;
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 43534, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        showMenu();
        return true;
    }

    @Override
    public int[] getMenuItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43535, new Class[]{}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        // Trace: with no message the result is null; outside the chat fragment it is {0, 1};
        // inside it, {0, 2} only when MessageUtils.isShowCancelOption is true and the chat type is
        // "1", and {0, 1} otherwise.
        return mMessage != null ? isChatFragment() ? MessageUtils.isShowCancelOption(mMessage) && "1".equals(mMessage.getChatType()) ? new int[]{0, 2} : new int[]{0, 1} : new int[]{0, 1} : null;
    }

    @Override
    public String getMenuCopyText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43536, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Assumes a message is already bound; mMessage is not checked for null here.
        return mMessage.getMsgContent();
    }
}
