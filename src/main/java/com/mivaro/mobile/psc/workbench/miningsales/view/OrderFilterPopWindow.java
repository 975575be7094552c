/*
 * Shows a popup menu of four order filters (all, store, customer, prototype) and reports the
 * tapped one to a registered listener. The constructor inflates the layout and passes it to the
 * base class, whose constructor then calls initViews, setListeners and initData in that order.
 * That way the menu fields are bound before click listeners are attached to them, and each tap
 * closes the popup.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

public class OrderFilterPopWindow extends BasePopupWindow implements View.OnClickListener {
    /**
     * These fields are assigned inside the superclass constructor through initViews, so adding an
     * initializer here would overwrite them once super returns.
     */
    private TextView allMenu;
    private TextView prototypeMenu;
    private TextView storeMenu;
    private TextView customerMenu;
    /**
     * May stay null: each click branch checks it, so a tap before registration only closes the
     * popup.
     */
    private OnMenuSelectListener listener;


    public OrderFilterPopWindow(Context context, int width, int height) {
        // Inflating with a null parent means the popup's size comes from the width and height
        // passed in.
        super(LayoutInflater.from(context).inflate(R.layout.order_filter_pop, null), width, height);
        setAnimationStyle(R.style.Popup_Animation_Alpha);

    }



    @Override
    public void initViews() {
        allMenu = (TextView) findViewById(R.id.tv_order_menu_all);
        storeMenu = (TextView) findViewById(R.id.tv_order_menu_store);
        customerMenu = (TextView) findViewById(R.id.tv_order_menu_customer);
        prototypeMenu = (TextView) findViewById(R.id.tv_prototype_order);
    }

    @Override
    public void setListeners() {
        allMenu.setOnClickListener(this);
        storeMenu.setOnClickListener(this);
        customerMenu.setOnClickListener(this);
        prototypeMenu.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_menu_all:
                if ( listener != null ) {
                    listener.onAllSelected();
                }
                break;

            case R.id.tv_order_menu_store:
                if ( listener != null ) {
                    listener.onStoreSelected();
                }
                break;

            case R.id.tv_order_menu_customer:
                if ( listener != null ) {
                    listener.onCustomerSelected();
                }
                break;
            case R.id.tv_prototype_order:
                if ( listener != null ) {
                    listener.onPrototypeSelected();
                }
                break;

            default:
                break;
        }
        // Runs for every click, including unmatched ids, so the popup closes whether or not a
        // listener was notified.
        dismiss();
    }

    /**
     * The listener is read when a click happens, so it can be set at any time after construction.
     */
    public void setOnMenuSelectListener(OnMenuSelectListener listener){
        this.listener = listener;
    }

    /**
     * 选择事件处理接口
     *
     */
    public interface OnMenuSelectListener{
        void onAllSelected();
        void onStoreSelected();
        void onCustomerSelected();
        void onPrototypeSelected();
    }
}
