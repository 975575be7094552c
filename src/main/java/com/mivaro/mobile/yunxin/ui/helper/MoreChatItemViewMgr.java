/*
 * Builds and toggles the chat page's "more" panel, an outer container plus a grid of action
 * buttons. The constructor binds the two views; callers then set the video, SNMD and order-select
 * flags and call initData, which picks a button list by intellijId and installs a new
 * ItemButtonAdapter on the grid. Flags set after initData only take effect on the next initData
 * call. show, dismiss and toolsDismiss switch visibility, setItemEnable flips one button's enabled
 * state and redraws the grid, and an optional ChatItemShowListener is told about scrolling and the
 * evaluation label. Most methods first pass their arguments to PatchProxy and return early, or
 * return the proxy's result, when that result reports isSupported.
 */
package com.mivaro.mobile.yunxin.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.common.service.helper.TemplateMsgHelper;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.utils.SelectorUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 聊天页更多按钮管理类
 */
public class MoreChatItemViewMgr {

    private static final String TAG = "MoreChatItemViewMgr";

    /**
     * Static redirect passed to every PatchProxy call in this class; each nested class keeps its
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored in Item.id and matched by setItemEnable. They are fixed ids, not grid positions: a
     * button's position shifts with the flags and the intellijId branch.
     */
    public static final int ITEM_ID_PHOTO = 0;
    public static final int ITEM_ID_CAMERA = 1;
    public static final int ITEM_ID_ORDER = 2;
    public static final int ITEM_ID_ARBITRATION = 3;
    public static final int ITEM_ID_EVALUATION = 4; //评价
    public static final int ITEM_ID_VIDEO = 5;
    public static final int ITEM_ID_RED_PACKET = 6;
    public static final int ITEM_ID_PRODUCT = 7; //商品选择
    public static final int ITEM_ID_APPOINT = 8;//预约到店
    public static final int ITEM_ID_COUPON = 9;//优惠券

    /**
     * Optional; every use is null-checked, so the panel also works without a listener.
     */
    private ChatItemShowListener mChatItemShowListener;
    /**
     * Outer panel whose visibility isShow reports and whose height getHeight returns; gvItems is
     * shown or hidden separately by show and toolsDismiss.
     */
    private View rlMoreItem;
    private GridView gvItems;

    /**
     * These three flags are read only inside initData, so they must be set before it is called.
     */
    private boolean isNeedVideo = false; // true才显示小视频
    private boolean isFromSNMD = false;
    private boolean isNeedOrderSelect = false; // true才显示订单选择

    public MoreChatItemViewMgr(View view) {
        initView(view);
    }

    /**
     * Both ids must resolve under the given root, because show, dismiss, getHeight and isShow use
     * the fields without null checks. Calling again rebinds both fields.
     */
    public void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42941, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        rlMoreItem = view.findViewById(R.id.rl_more_item);
        gvItems = view.findViewById(R.id.gv_items);
    }

    /**
     * Same lookup as the View overload, but through the activity's window, for callers that hold
     * an Activity rather than a root view.
     */
    public void initView(Activity parentView){
        if (PatchProxy.proxy(new Object[]{parentView}, this, changeQuickRedirect, false, 42942, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        rlMoreItem = parentView.findViewById(R.id.rl_more_item);
        gvItems = parentView.findViewById(R.id.gv_items);
    }

    public void setNeedVideo(boolean needVideo) {
        isNeedVideo = needVideo;
    }

    public void setFromSNMD(boolean isFromSNMD) {
        this.isFromSNMD = isFromSNMD;
    }

    public void setNeedOrderSelect(boolean needOrderSelect) {
        isNeedOrderSelect = needOrderSelect;
    }

    public void initData(Context context,String intellijId){
        if (PatchProxy.proxy(new Object[]{context, intellijId}, this, changeQuickRedirect, false, 42943, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes needCoupon as false, so this overload can never add the coupon button.
        initData(context,intellijId,false);
    }

    public void initData(Context context,String intellijId,boolean needCoupon){
        // The boolean is packed as byte 1 or 0 in the proxy argument array, with Boolean.TYPE as
        // its declared class.
        if (PatchProxy.proxy(new Object[]{context, intellijId, Byte.valueOf(needCoupon ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42944, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only intellijId "4" counts here; null, empty or any other value leaves this false.
        boolean isScoreCustomService = false;
        if (!TextUtils.isEmpty(intellijId) && "4".equals(intellijId)) {//是否是评价小客服
            isScoreCustomService = true;
        }
        //更新评价标签的显示
        if (mChatItemShowListener != null) {
            // Runs even when context is null, so the label update does not depend on the button
            // rebuild. For example, "4" hides the label, while null or "8" shows it.
            mChatItemShowListener.onUpdateCommentLabelVisibility(!isScoreCustomService);
        }

        // With a null context nothing is rebuilt and the grid keeps whatever adapter it already
        // had.
        if (context != null) {
            List<Item> itemButtons = new ArrayList<>();
            // Branches are tried in order: "8", then "3" or "2", then "4", then anything else,
            // including null or empty. Photo and camera come first in every list.
            if (!TextUtils.isEmpty(intellijId) && "8".equals(intellijId)) { // 图片、相机、小视频、优惠券
                itemButtons.add(new Item("图片", SelectorUtils.newSelector(context, R.drawable.chat_online_album_n,
                        R.drawable.chat_online_album_p, R.drawable.chat_online_album_p,
                        R.drawable.chat_online_album_p), ITEM_ID_PHOTO));
                itemButtons.add(new Item("拍照", SelectorUtils.newSelector(context, R.drawable.chat_online_camera_n,
                        R.drawable.chat_online_camera_p, R.drawable.chat_online_camera_p,
                        R.drawable.chat_online_camera_p), ITEM_ID_CAMERA));
                // Video is optional in every branch and always follows camera when present.
                if (isNeedVideo) {
                    itemButtons.add(new Item("小视频", SelectorUtils.newSelector(context, R.drawable.chat_online_video_n,
                            R.drawable.chat_online_video_p, R.drawable.chat_online_video_p,
                            R.drawable.chat_online_video_p), ITEM_ID_VIDEO));
                }
                // Only reachable through the three-argument overload with needCoupon true. Its
                // selector uses the _n drawable for all four states, so the icon does not change
                // when pressed.
                if (needCoupon){
                    itemButtons.add(new Item("优惠券", SelectorUtils.newSelector(context, R.drawable.chat_online_coupon_n,
                            R.drawable.chat_online_coupon_n, R.drawable.chat_online_coupon_n,
                            R.drawable.chat_online_coupon_n), ITEM_ID_COUPON));
                }
            } else if (!TextUtils.isEmpty(intellijId) && (("3".equals(intellijId) || "2".equals(intellijId)))) { // 图片、相机、小视频、评价、订单选择、仲裁
                // "3" and "2" share one list that ends with the arbitration button after the
                // optional order select. For example, isNeedVideo true and isNeedOrderSelect false
                // gives photo, camera, video, evaluation, arbitration.
                itemButtons.add(new Item("图片", SelectorUtils.newSelector(context, R.drawable.chat_online_album_n,
                        R.drawable.chat_online_album_p, R.drawable.chat_online_album_p,
                        R.drawable.chat_online_album_p), ITEM_ID_PHOTO));
                itemButtons.add(new Item("拍照", SelectorUtils.newSelector(context, R.drawable.chat_online_camera_n,
                        R.drawable.chat_online_camera_p, R.drawable.chat_online_camera_p,
                        R.drawable.chat_online_camera_p), ITEM_ID_CAMERA));
                if (isNeedVideo) {
                    itemButtons.add(new Item("小视频", SelectorUtils.newSelector(context, R.drawable.chat_online_video_n,
                            R.drawable.chat_online_video_p, R.drawable.chat_online_video_p,
                            R.drawable.chat_online_video_p), ITEM_ID_VIDEO));
                }
                // The fourth selector state uses the _d drawable; getView also swaps in _d
                // directly when this item is disabled.
                itemButtons.add(new Item("评价", SelectorUtils.newSelector(context, R.drawable.chat_online_evaluation_n,
                        R.drawable.chat_online_evaluation_p, R.drawable.chat_online_evaluation_p,
                        R.drawable.chat_online_evaluation_d), ITEM_ID_EVALUATION));
                if (isNeedOrderSelect) {
                    itemButtons.add(new Item("订单选择", SelectorUtils.newSelector(context, R.drawable.chat_online_order_n,
                            R.drawable.chat_online_order_p, R.drawable.chat_online_order_p,
                            R.drawable.chat_online_order_p), ITEM_ID_ORDER));
                }
                itemButtons.add(new Item("示例仲裁", SelectorUtils.newSelector(context, R.drawable.chat_online_arbitration_n,
                        R.drawable.chat_online_arbitration_p, R.drawable.chat_online_arbitration_p,
                        R.drawable.chat_online_arbitration_p), ITEM_ID_ARBITRATION));
            } else if (isScoreCustomService) {
                // The "4" list has no evaluation or order button; product and appointment buttons
                // appear only when isFromSNMD is true.
                itemButtons.add(new Item("图片", SelectorUtils.newSelector(context, R.drawable.chat_online_album_n,
                        R.drawable.chat_online_album_p, R.drawable.chat_online_album_p,
                        R.drawable.chat_online_album_p), ITEM_ID_PHOTO));
                itemButtons.add(new Item("拍照", SelectorUtils.newSelector(context, R.drawable.chat_online_camera_n,
                        R.drawable.chat_online_camera_p, R.drawable.chat_online_camera_p,
                        R.drawable.chat_online_camera_p), ITEM_ID_CAMERA));

                if (isNeedVideo) {
                    itemButtons.add(new Item("小视频", SelectorUtils.newSelector(context, R.drawable.chat_online_video_n,
                            R.drawable.chat_online_video_p, R.drawable.chat_online_video_p,
                            R.drawable.chat_online_video_p), ITEM_ID_VIDEO));
                }
                //评价小客服，模板开关未关闭时增加商品选择
                if (isFromSNMD && !TemplateMsgHelper.isTemplateSwitchClosed(context)) {
                    // TemplateMsgHelper is queried only when isFromSNMD is true, since && stops at
                    // a false first operand.
                    itemButtons.add(new Item("商品选择", SelectorUtils.newSelector(context, R.drawable.chat_online_product_select_n,
                            R.drawable.chat_online_product_select_p, R.drawable.chat_online_product_select_p,
                            R.drawable.chat_online_product_select_p), ITEM_ID_PRODUCT));
                }
                if(isFromSNMD){
                    itemButtons.add(new Item("预约到店", SelectorUtils.newSelector(context, R.drawable.chat_online_appoint_n,
                            R.drawable.chat_online_appoint_p, R.drawable.chat_online_appoint_p,
                            R.drawable.chat_online_appoint_p), ITEM_ID_APPOINT));
                }
            } else { //其他：图片、相机、小视频、评价、订单选择
                // Same order as the "3"/"2" list, minus the arbitration button.
                itemButtons.add(new Item("图片", SelectorUtils.newSelector(context, R.drawable.chat_online_album_n,
                        R.drawable.chat_online_album_p, R.drawable.chat_online_album_p,
                        R.drawable.chat_online_album_p), ITEM_ID_PHOTO));
                itemButtons.add(new Item("拍照", SelectorUtils.newSelector(context, R.drawable.chat_online_camera_n,
                        R.drawable.chat_online_camera_p, R.drawable.chat_online_camera_p,
                        R.drawable.chat_online_camera_p), ITEM_ID_CAMERA));

                if (isNeedVideo) {
                    itemButtons.add(new Item("小视频", SelectorUtils.newSelector(context, R.drawable.chat_online_video_n,
                            R.drawable.chat_online_video_p, R.drawable.chat_online_video_p,
                            R.drawable.chat_online_video_p), ITEM_ID_VIDEO));
                }
                itemButtons.add(new Item("评价", SelectorUtils.newSelector(context, R.drawable.chat_online_evaluation_n,
                        R.drawable.chat_online_evaluation_p, R.drawable.chat_online_evaluation_p,
                        R.drawable.chat_online_evaluation_d), ITEM_ID_EVALUATION));
                if (isNeedOrderSelect) {
                    itemButtons.add(new Item("订单选择", SelectorUtils.newSelector(context, R.drawable.chat_online_order_n,
                            R.drawable.chat_online_order_p, R.drawable.chat_online_order_p,
                            R.drawable.chat_online_order_p), ITEM_ID_ORDER));
                }
            }
            // A fresh adapter replaces the old one on every call, so enabled states set earlier
            // through setItemEnable are dropped and every item starts enabled.
            gvItems.setAdapter(new ItemButtonAdapter(itemButtons, context));
        }
    }

    public void show(boolean isShowMoreForm){
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShowMoreForm ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42945, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The scroll request is sent only when the panel was hidden before this call, because
        // isShow is checked before any visibility is changed.
        if (mChatItemShowListener != null && !isShow()) {
            mChatItemShowListener.onScrollToBottom();
        }

        // The argument controls only the grid; the outer panel is made visible either way.
        if (isShowMoreForm) {
            gvItems.setVisibility(View.VISIBLE);
        } else {
            gvItems.setVisibility(View.GONE);
        }
        rlMoreItem.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the outer panel only. The grid's own visibility is left as it was, and the next show
     * sets it again.
     */
    public void dismiss(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rlMoreItem.setVisibility(View.GONE);
    }

    /**
     * Hides only the grid. The outer panel stays up, so isShow still returns true afterwards.
     */
    public void toolsDismiss(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        gvItems.setVisibility(View.GONE);
    }

    public int getHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42948, new Class[0], Integer.TYPE);
        // View.getHeight returns 0 until the panel has been laid out at least once.
        return result.isSupported ? ((Integer) result.result).intValue() : this.rlMoreItem.getHeight();
    }

    public boolean isShow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42949, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only VISIBLE counts as shown; INVISIBLE and GONE both report false.
        return this.rlMoreItem.getVisibility() == View.VISIBLE;
    }

    /**
     * Every item with a matching id is changed, so duplicates all follow. An id missing from the
     * current list changes nothing in the grid, but the evaluation label is still told. For
     * example, setItemEnable(ITEM_ID_EVALUATION, false) greys the evaluation button through
     * getView and calls onUpdateCommentLabelEnable(false).
     */
    public void setItemEnable(int id, boolean enable) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(id), Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42950, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (gvItems != null) {
            // The cast relies on the grid adapter being the ItemButtonAdapter that initData
            // installs.
            ItemButtonAdapter adapter = (ItemButtonAdapter) gvItems.getAdapter();
            if (adapter != null) {
                List<Item> list = adapter.getItems();
                if (list != null && !list.isEmpty()) {
                    for (Item item : list) {
                        if (item != null && item.getId() == id) {
                            item.setEnable(enable);
                        }
                    }
                }
                // Makes the grid call getView again, which is how the new enable flag reaches the
                // row and icon views.
                adapter.notifyDataSetChanged();
            }
        }
        // Reached even when gvItems or its adapter is null, so the label can change without any
        // grid update.
        if (id == ITEM_ID_EVALUATION && mChatItemShowListener != null) { //仅仅更新评价标签
            mChatItemShowListener.onUpdateCommentLabelEnable(enable);
        }
    }

    public ItemButtonAdapter getAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42951, new Class[0], ItemButtonAdapter.class);
        if (result.isSupported) {
            return (ItemButtonAdapter) result.result;
        }
        // Null when the grid was not found, and also before initData, since the grid then has no
        // adapter.
        return gvItems != null ? (ItemButtonAdapter) gvItems.getAdapter() : null;
    }

    /**
     * The listener receives grid positions, which vary with the flags and the branch. The item
     * from getAdapter().getItem(position) and its getId identify the button.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 42952, new Class[]{AdapterView.OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if(gvItems != null){
            gvItems.setOnItemClickListener(listener);
        }
    }

    public void setOnChatItemShowListener(ChatItemShowListener listener) {
        mChatItemShowListener = listener;
    }

    /**
     * One grid button: a label, a state-list drawable and a fixed id. getView compares the label
     * literally against "评价" and "红包", so those strings drive special rendering.
     */
    public static class Item {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String itemName;
        private Drawable drawable;
        private int id;
        private boolean enable = true; //默认都是可用

        public Item(String title, Drawable drawable, int id) {
            this.itemName = title;
            this.drawable = drawable;
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public boolean isEnable() {
            return this.enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }

    public static class ItemButtonAdapter extends BaseAdapter {
        /**
         * Holds the list it is given by reference, so changes made through getItems, as
         * setItemEnable does, affect what the grid draws once it is notified.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        List<Item> items;
        Context context;

        public List<Item> getItems() {
            return this.items;
        }

        /**
         * Swaps the list without notifying; notifyDataSetChanged must follow for the grid to
         * redraw.
         */
        public void setItems(List<Item> list) {
            this.items = list;
        }

        public ItemButtonAdapter(List<Item> localList, Context context) {
            this.items = localList;
            this.context = context;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42953, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A null list yields a count of 0, so the grid simply shows nothing.
            return this.items != null ? this.items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 42954, new Class[]{Integer.TYPE}, Object.class);
            return result.isSupported ? result.result : this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position itself, not Item.id.
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, 42955, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // Reuses a recycled row when the grid offers one and inflates the row layout only
            // otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_chat_online_gridview, null);
            }
            Item item = this.items.get(position);
            // Enabled state is set on both the row and the icon, so selectors on either one can
            // show the disabled look.
            convertView.setEnabled(item.enable);

            ImageView icon = convertView.findViewById(R.id.ivImg);
            // The red_point view is made visible only for an item labelled "红包".
            if (!TextUtils.isEmpty(item.itemName) && "红包".equals(item.itemName)) {
                ImageView red_point = convertView.findViewById(R.id.red_point);
                red_point.setVisibility(View.VISIBLE);
            }
            TextView textView = convertView.findViewById(R.id.tvStr);
            textView.setText(item.itemName);
            icon.setEnabled(item.enable);
            // A disabled evaluation button clears any image, including a loaded gif, and shows the
            // _d drawable as its background.
            if ("评价".equals(item.itemName) && !item.enable) {
                icon.setImageDrawable(null);
                icon.setBackgroundResource(R.drawable.chat_online_evaluation_d);
            } else if ("评价".equals(item.itemName) && item.enable) {
                // For an enabled evaluation button with the dynamic-expression switch on, an
                // animated image is loaded through Meteor. Both Exception and Error are caught so
                // that any load failure falls back to the static selector.
                if (YunXinSwitch.getConfigSupportDynamicExpressionSwitch(context)) {
                    try {
                        Meteor.with(context).loadGifImage(R.drawable.evaluate, icon);
                    } catch (Exception e) {
                        ViewUtils.setBackgroundDrawable(icon, item.drawable);
                    } catch (Error e) {
                        ViewUtils.setBackgroundDrawable(icon, item.drawable);
                    }
                } else {
                    ViewUtils.setBackgroundDrawable(icon, item.drawable);
                }
            } else {
                // Every other button simply shows its selector drawable as the icon background.
                ViewUtils.setBackgroundDrawable(icon, item.drawable);
            }

            return convertView;
        }
    }

    /**
     * Callbacks from the panel: onScrollToBottom comes from show when the panel was hidden, label
     * visibility from initData, and label enable from setItemEnable for the evaluation id only.
     */
    public interface ChatItemShowListener {
        void onScrollToBottom();

        void onUpdateCommentLabelVisibility(boolean isShow);

        void onUpdateCommentLabelEnable(boolean isEnable);
    }
}
