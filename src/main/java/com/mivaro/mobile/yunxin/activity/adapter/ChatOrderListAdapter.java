/*
 * Lists orders as paged rows so the user can pick orders from a chat screen. Each row shows the
 * order id, time, formatted total, a check box and one ChatOrderItemView per product line.
 * loadPageData fetches nothing itself; it posts message 50000 to the supplied handler. hasMore
 * compares the base class's page counter with the total set through setTotalPages. A tap on the
 * check box, top area or product area stores the flag on the entity in mDataList and passes a map
 * describing the order to the context, which must implement OnCheckBoxOKListener. When built from
 * channel selection, checking one order clears the flag on every other entity, which gives single
 * selection.
 */
package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.bean.OrderInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderItemInfoEntity;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.view.orderview.ChatOrderItemView;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class ChatOrderListAdapter extends SubpageAdatper<OrderInfoEntity> {
    private static final String TAG = ChatOrderListAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * The second context is used only to construct the per-product ChatOrderItemView. mContext
     * inflates rows and receives the selection callback.
     */
    private Context mThat;
    private int totalPages = 0;
    private Handler mHandler;
    /**
     * Set to true in the constructor. It controls check-box and state-label visibility, and
     * whether product views show their right part and supplier layout.
     */
    private boolean isShowSelector = false;
    private OnCheckBoxOKListener mListener;
    private boolean mIsFromSelectChannel = false;

    public ChatOrderListAdapter(Context context, Context that, Handler handler, boolean isFormSelectChannel) {
        super(context);
        mContext = context;
        mThat = that;
        isShowSelector = true;
        // The first context must implement OnCheckBoxOKListener, or this cast throws
        // ClassCastException.
        mListener = (OnCheckBoxOKListener) mContext;
        mHandler = handler;
        mIsFromSelectChannel = isFormSelectChannel;
    }

    @Override
    public void loadPageData(int loadPageNum) {
        SuningLog.i(TAG, "_fun#loadPageData： loadPageNum: " + loadPageNum);
        if(!isCancelLoad()){
            // Nothing is sent when the base class reports the load as cancelled. The handler's
            // owner must handle message what 50000.
            mHandler.sendEmptyMessage(50000);
        }
    }

    @Override
    public boolean hasMore() {
        // The value compared is the base class's current page number. With totalPages 3, page 3
        // gives true and page 4 gives false. Before setTotalPages is called, the total is 0.
        return getLoadPageNum() <= totalPages;
    }

    public void setTotalPages(int i) {
        totalPages = i;
    }

    @Override
    public View getSPView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holderRef;
        if (convertView == null) {
            // Inflated with a null parent, so the layout params declared on the row's root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_list_adapter_item_layout_chat, null);
            holderRef = new ViewHolder();
            holderRef.mTopLayout = (RelativeLayout) convertView.findViewById(R.id.top_order_layout);
            holderRef.mOrderNumTextView =
                    (TextView) convertView.findViewById(R.id.order_item_number_text);

            holderRef.mOrderTimeTextView = (TextView) convertView.findViewById(R.id.order_item_time);

            holderRef.mProductContainer =
                    (LinearLayout) convertView.findViewById(R.id.order_product_container);

            holderRef.mOrderShouldPay = (TextView) convertView.findViewById(R.id.order_item_price_text);

            holderRef.mOrderCheckBox =(CheckBox) convertView.findViewById(R.id.select_order_check_box1);
            holderRef.mOrderState = (TextView) convertView.findViewById(R.id.order_item_pay_button);
            convertView.setTag(holderRef);
        } else {
            holderRef = (ViewHolder) convertView.getTag();
        }
        final OrderInfoEntity tempOrder = mDataList.get(position);
        String url = "";
        // The thumbnail URL comes from the first product line's part number. An empty vendor code
        // is replaced by a fixed default code. The size is 160 when ChatUtils.isGetHighQuality is
        // true and 100 otherwise, and the URL stays empty when there are no product lines or no
        // part number.
        if(tempOrder.getOrderItemList() != null && tempOrder.getOrderItemList().size() > 0){

            String orderItemCode = tempOrder.getOrderItemList().get(0).getPartNumber();
            if(orderItemCode != null && !"".equals(orderItemCode)) {
                String vendorCode = tempOrder.getOrderItemList().get(0).getVendorCode();
                if(ChatUtils.isGetHighQuality(mContext)){
                    url = ImageUrlBuilder.buildImgMoreURI(orderItemCode,
                            TextUtils.isEmpty(vendorCode) ? "0000000000" : vendorCode, 1, 160);
                }else {
                    url = ImageUrlBuilder.buildImgMoreURI(orderItemCode,
                            TextUtils.isEmpty(vendorCode) ? "0000000000" : vendorCode, 1, 100);
                }

            }
        }
        final String id = tempOrder.getOrderId();
        final String date = tempOrder.getOrderTime();
        String total = tempOrder.getTotalAmount();

        holderRef.mOrderNumTextView.setText(id);
        holderRef.mOrderTimeTextView.setText(date);
        if(isShowSelector){
            holderRef.mOrderState.setVisibility(View.VISIBLE);
        }else{
            holderRef.mOrderState.setVisibility(View.GONE);
        }
        // Groups thousands and keeps two decimals, so a total of "1234.5" shows as "1,234.50". A
        // null or non-numeric total makes Float.parseFloat throw.
        DecimalFormat df = new DecimalFormat("###,###,##0.00");
        String pay = df.format(Float.parseFloat(total));

        holderRef.mOrderShouldPay.setText("¥" + pay);
        // The quantity sent in the callback is the number of product lines, or an empty string
        // when there are none.
        int count = 0;
        List<OrderItemInfoEntity> orderItemList = tempOrder.getOrderItemList();
        if (orderItemList != null && orderItemList.size() > 0) {
            count = orderItemList.size();
        }
        String quantity;
        if (count == 0) {
            quantity = "";
        } else {
            quantity = String.valueOf(count);
        }
        // Product views are rebuilt on every bind because the container belongs to a recycled row.
        addOrderItemView(holderRef.mProductContainer, id, tempOrder);
        if(isShowSelector){
            holderRef.mOrderCheckBox.setVisibility(View.VISIBLE);
            final String orderImg = url;
            final String quantityString = quantity;
            // The CheckBox has already toggled itself when this runs, so isChecked is the new
            // state.
            holderRef.mOrderCheckBox.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if(mIsFromSelectChannel && holderRef.mOrderCheckBox.isChecked()){
                        // Only the entities are changed; the other rows' visible boxes show the
                        // cleared flag when they are next bound.
                        setOtherCheckBoxUnCheck(position);
                    }
                    mDataList.get(position).setCheck(holderRef.mOrderCheckBox.isChecked());
                    notifyActivity(tempOrder, orderImg, quantityString, position, holderRef.mOrderCheckBox.isChecked());


                }
            });
            // Taps on the top area and product area do not toggle the box by themselves, so this
            // listener flips it and then follows the same steps as a direct tap. Unchecking never
            // clears other orders.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holderRef.mOrderCheckBox.isChecked()){
                        holderRef.mOrderCheckBox.setChecked(false);
                    }else{
                        holderRef.mOrderCheckBox.setChecked(true);
                        if (mIsFromSelectChannel) {
                            setOtherCheckBoxUnCheck(position);
                        }
                    }
                    mDataList.get(position).setCheck(holderRef.mOrderCheckBox.isChecked());
                    notifyActivity(tempOrder, orderImg, quantityString, position, holderRef.mOrderCheckBox.isChecked());
                }
            };
            // State is restored from the entity on each bind. setChecked does not fire click
            // listeners, so rebinding sends no callback.
            holderRef.mOrderCheckBox.setChecked(tempOrder.isCheck());
            holderRef.mTopLayout.setOnClickListener(listener);
            holderRef.mProductContainer.setOnClickListener(listener);
        }else{
            holderRef.mOrderCheckBox.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void addOrderItemView(LinearLayout layout, final String id, final OrderInfoEntity tempOrder) {
        // Views left from the row's earlier use are removed before this order's product lines are
        // added.
        layout.removeAllViews();
        List<OrderItemInfoEntity> orderItemList = tempOrder.getOrderItemList();
        int listSize = 0;
        if (orderItemList != null) {
            listSize = orderItemList.size();
        }
        OrderItemInfoEntity tmpOrderItem;
        ChatOrderItemView itemView;
        for (int i = 0; i < listSize; i++) {
            tmpOrderItem = orderItemList.get(i);
            itemView = new ChatOrderItemView(mThat, null);
            itemView.setOrderItemProduct(tempOrder, tmpOrderItem);
            // The right part is shown only without the selector. Without the selector, only the
            // first product view gets its supplier layout turned on; with the selector, it is
            // hidden on every product view.
            itemView.setRightVisible(!isShowSelector);

            if(!isShowSelector) {
                if (i == 0) {
                    itemView.setSupplierLayoutVisible(true);

                }
            }else{
                itemView.setSupplierLayoutVisible(false);
            }
            itemView.setProductTopLineVisible(true);

            layout.addView(itemView);
        }
    }

    static class ViewHolder {
        private RelativeLayout mTopLayout;
        private TextView mOrderNumTextView;
        private TextView mOrderTimeTextView;
        private LinearLayout mProductContainer;
        private TextView mOrderShouldPay;
        private CheckBox mOrderCheckBox;
        private TextView mOrderState;
    }

    public interface OnCheckBoxOKListener {
        public void onOk(HashMap map);
    }

    /**
     * Clears the flag on every entity except the one at position, leaving the checked state of
     * that one untouched.
     */
    private void setOtherCheckBoxUnCheck(int position){
        for (int index = 0 ; index < mDataList.size(); index++){
            if(index == position){
                continue;
            }
            mDataList.get(index).setCheck(false);
        }

    }

    /**
     * Builds the order map. "updatestate" is "yes" or "no" from isChecked. "vendorCode" comes from
     * the first product line, or is "" when the list is null or empty or its first entry is null.
     * "commodityCategory" and "deliveryType" are added only in channel-selection mode. The other
     * values are passed as the getters return them.
     */
    private void notifyActivity(OrderInfoEntity tempOrder,String orderImg, String quantity, final int position, boolean isChecked){
        HashMap orderinfo = new HashMap<String ,String >();
        orderinfo.put("orderId", tempOrder.getOrderId());
        orderinfo.put("orderPrice", tempOrder.getTotalAmount());
        orderinfo.put("orderTime", tempOrder.getOrderTime());
        orderinfo.put("orderImg", orderImg);
        orderinfo.put("quantity", quantity);
        orderinfo.put("omsOrderId", tempOrder.getOmsOrderId());
        orderinfo.put("updatestate", isChecked ? "yes" : "no");
        List<OrderItemInfoEntity> itemList = tempOrder.getOrderItemList();
        if(itemList == null || itemList.isEmpty()){
            orderinfo.put("vendorCode", "");
        }else {
            OrderItemInfoEntity entity = itemList.get(0);
            if(entity != null){
                orderinfo.put("vendorCode", entity.getVendorCode());
            }else{
                orderinfo.put("vendorCode", "");
            }
        }
        if(mIsFromSelectChannel){
            orderinfo.put("commodityCategory", tempOrder.getCommodityCategory());
            orderinfo.put("deliveryType", tempOrder.getDeliveryType());
        }

        // The callback runs synchronously on the thread of the click that triggered it.
        mListener.onOk(orderinfo);

    }


}
