/*
 * Feeds a list view with delivery addresses, showing each row as a "person/phone" line, a joined
 * address line, an edit button and, in one mode, a selection mark. The adapter owns its list.
 * setDataBeanList replaces the list contents and the current address code together, while
 * onStoreSelected changes only the code. Both call notifyDataSetChanged so that getView redraws
 * the rows. getView compares mAddressCode with each row's address id to decide which row shows the
 * check image, and it does this only when the adapter was built with type "cart2".
 */
package com.mivaro.mobile.psc.myinfo.receiveaddr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.MSTBitmapUtils;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context appContext;
    /**
     * Mode passed in by the caller; only the exact value "cart2" shows selection marks, and any
     * other value, including null, hides them with GONE.
     */
    private String mType;
    /**
     * Address id of the currently chosen address, compared in getView against each row's
     * getAddressId().
     */
    private String mAddressCode;
    /**
     * This list is never reassigned in the shown code, so getDataBeanList returns this same live
     * list; changes made through it appear only after notifyDataSetChanged.
     */
    private List<ReceiveAddressModel.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Request code passed to the edit screen when a row's edit button is tapped.
     */
    private static final int ADD_RQUESTECODE = 0;

    public List<ReceiveAddressModel.DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public AddressAdapter(Context appContext, String type, String addressCode) {
        this.appContext = appContext;
        mType = type;
        mAddressCode = addressCode;
        mInflater = LayoutInflater.from(appContext);
    }

    /**
     * Copies the items into the owned list instead of keeping the caller's reference, so later
     * changes to the argument do not reach the adapter; a null list makes addAll throw.
     */
    public void setDataBeanList(List<ReceiveAddressModel.DataBean> list,String addressCode) {
        dataBeanList.clear();
        dataBeanList.addAll(list);
        mAddressCode = addressCode;
        notifyDataSetChanged();
    }

    /**
     * The selection moves and the list redraws only when the helper accepts the code; otherwise
     * the previous selection stays in place.
     */
    public void onStoreSelected(String addressCode){
        if (GeneralUtils.isNotNullOrZeroLenght(addressCode)){
            mAddressCode = addressCode;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dataBeanList != null && dataBeanList.size() != 0 ? dataBeanList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null on an empty list, and getView then leaves the row as it was; a position
        // past the end of a non-empty list still throws from List.get.
        return dataBeanList != null && dataBeanList.size() != 0 ? dataBeanList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a fresh row inflates the layout and caches its child views in a ViewHolder tag; a
        // recycled row reuses that holder, so findViewById runs once per row view.
        if (contentView == null) {
            viewHolder = new ViewHolder();
            contentView = mInflater.inflate(R.layout.act_address_item, null);
            viewHolder.tvName = (TextView) contentView.findViewById(R.id.tv_name);
            viewHolder.tvAddressDetail = (TextView) contentView.findViewById(R.id.tv_address_detail);
            viewHolder.ivItemSelected = (ImageView) contentView.findViewById(R.id.iv_item_selected);
            viewHolder.ivRightEdit = (ImageView) contentView.findViewById(R.id.iv_right_edit);
            contentView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) contentView.getTag();
        final ReceiveAddressModel.DataBean dataBean = (ReceiveAddressModel.DataBean) getItem(position);
        if (dataBean != null) {
            // Builds "person/phone" and leaves a side blank when its field is empty; for example,
            // a set person with no phone gives "person/".
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(dataBean.getContactPerson())) {
                stringBuilder.append(dataBean.getContactPerson());
            } else {
                stringBuilder.append("");
            }
            stringBuilder.append("/");
            if (!TextUtils.isEmpty(dataBean.getContactPhone())) {
                stringBuilder.append(dataBean.getContactPhone());
            } else {
                stringBuilder.append("");
            }
            viewHolder.tvName.setText(stringBuilder.toString());
            String addressDetail = getAddress(dataBean);
            // Only the string "1" counts as a default address and gets a leading icon; any other
            // value, including null, sets plain text.
            if("1".equals(dataBean.getIsDefault())){
                MSTBitmapUtils.showTextWithImageHeader(appContext,viewHolder.tvAddressDetail,addressDetail,R.drawable.icon_defalt_address,- 1);
            }else{
                viewHolder.tvAddressDetail.setText(addressDetail);
            }
            // A fresh listener is attached on every bind, so a recycled row's button always edits
            // the bean it now shows and not the one it held before.
            viewHolder.ivRightEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppNavigator appNavigator = new AppNavigator(appContext);
                    appNavigator.openReceiveAddrEditWithData("edit", dataBean, ADD_RQUESTECODE);
                }
            });
            //判断是否是选择地址
            if ("cart2".equals(mType)) {
                // 与当前地址编码一致的条目选中，否则不选中
                if (GeneralUtils.isNotNullOrZeroLenght(mAddressCode) && mAddressCode.equals(dataBean.getAddressId())) {
                    viewHolder.ivItemSelected.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the mark's space so that unchecked rows line up with the
                    // checked one, while other modes use GONE to remove it.
                    viewHolder.ivItemSelected.setVisibility(View.INVISIBLE);
                }
            } else
                viewHolder.ivItemSelected.setVisibility(View.GONE);
        }
        return contentView;
    }

    /**
     * Joins province, city, district, town and detail with no separator and skips empty parts; for
     * example, "A", "B", "", "" and "12 Road" give "AB12 Road".
     */
    private String getAddress(ReceiveAddressModel.DataBean dataBean) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(dataBean.getProvName())) {
            builder.append(dataBean.getProvName());
        } else {
            builder.append("");
        }
        if (!TextUtils.isEmpty(dataBean.getCityName())) {
            builder.append(dataBean.getCityName());
        } else {
            builder.append("");
        }
        if (!TextUtils.isEmpty(dataBean.getDistrictName())) {
            builder.append(dataBean.getDistrictName());
        } else {
            builder.append("");
        }
        if (!TextUtils.isEmpty(dataBean.getTownName())) {
            builder.append(dataBean.getTownName());
        } else {
            builder.append("");
        }
        if (!TextUtils.isEmpty(dataBean.getDetailAddress())) {
            builder.append(dataBean.getDetailAddress());
        } else {
            builder.append("");
        }
        return builder.toString();
    }

    class ViewHolder {
        TextView tvName;
        TextView tvAddressDetail;
        ImageView ivItemSelected;
        ImageView ivRightEdit;
    }
}
