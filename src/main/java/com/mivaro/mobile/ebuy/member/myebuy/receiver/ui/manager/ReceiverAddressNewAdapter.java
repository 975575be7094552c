/*
 * Each row is inflated once and then recycled; every bind fills the shared address fields, marks
 * the set-default view and hangs one new click listener on four views of the row. The listener
 * field is read at tap time, so one set after the list is shown still receives taps. Positions
 * come straight from the list that was passed in, so changes to that list show only after the
 * adapter is told to refresh.
 */
package com.mivaro.mobile.ebuy.member.myebuy.receiver.ui.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.List;

/**
 * The member's receiving addresses with their actions: each row's edit, set-default and delete
 * taps go to the listener with the row's position.
 */
public class ReceiverAddressNewAdapter extends BaseAdapter {

    /** Told which action (the tapped view's id) a row asked for. */
    public interface AddressItemListener {
        void onAddressAction(int actionId, int position);
    }

    private final Context context;
    private final List<SNReceiver> receivers;
    private AddressItemListener listener;

    public ReceiverAddressNewAdapter(Context context, List<SNReceiver> receivers) {
        this.context = context;
        this.receivers = receivers;
    }

    public void setAddressItemListener(AddressItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem is never asked for a position of it.
        return receivers == null ? 0 : receivers.size();
    }

    @Override
    public SNReceiver getItem(int position) {
        return receivers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable when rows are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.myebuy_receiver_address_new_item, parent, false);
        }
        SNReceiver receiver = getItem(position);
        // The address text fields are bound by the other address adapter; this one adds only the
        // default marker and the taps.
        ReceiverAddressAdapter.bind(convertView, receiver);
        TextView defaultView = (TextView) convertView.findViewById(R.id.myebuy_address_set_default);
        // Calling equals on the constant means a null prefer flag leaves the view unselected.
        defaultView.setSelected(ReceiverAddressAdapter.DEFAULT_FLAG.equals(receiver.getPreferFlag()));
        // A fresh listener on each bind keeps a recycled row from reporting the position it was
        // first built for.
        View.OnClickListener actionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddressAction(v.getId(), position);
                }
            }
        };
        // A tap on the row body is reported as well, with the body layout's id as the action.
        convertView.findViewById(R.id.layout_address_main).setOnClickListener(actionListener);
        convertView.findViewById(R.id.myebuy_address_edit).setOnClickListener(actionListener);
        defaultView.setOnClickListener(actionListener);
        convertView.findViewById(R.id.myebuy_address_delete).setOnClickListener(actionListener);
        return convertView;
    }
}
