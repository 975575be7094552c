/*
 * Shows a small list of tag options for one order in a PopupWindow placed above a given view, and
 * reports the chosen tag together with that order. The constructor creates the PopupWindow,
 * installs a touch interceptor and inflates the list layout. showAt then sizes the popup, fills
 * the list through an adapter over the tags and positions it, and a tap on an item calls the
 * registered OnTagClickListener and closes the popup. Each method first offers its call to the
 * Robust PatchProxy and returns early when a patch handles it.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.BottomTagAdapter;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.bean.OrderShowBtnTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项卡弹窗.
 */
public class TagPopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MiningSalesListBean.DataBean.OrderListBean orderBean;
    /**
     * Popup width in density-independent units, turned into pixels in setupPopup; e.g. 80 at a
     * scaled density of 3.0 gives 240 px.
     */
    private int popupWidthDp = 80;
    /**
     * Taken from scaledDensity, which includes the user's font scale, so the popup widens when
     * larger text is chosen.
     */
    private float density;
    private Context context;
    // 弹出菜单的布局
    private View contentView;
    private ListView tagList;

    private PopupWindow popup;
    protected LayoutInflater inflater;
    private WindowManager windowManager;
    /**
     * Replaced by the list passed to the constructor; item clicks index into it by list position,
     * so it must be the same list the adapter shows.
     */
    private List<OrderShowBtnTag> tags = new ArrayList<>();

    private OnTagClickListener listener;

    public TagPopupWindow(Context context, MiningSalesListBean.DataBean.OrderListBean orderBean, List<OrderShowBtnTag> tags) {
        this.context = context;
        this.orderBean = orderBean;
        this.tags = tags;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics display = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(display);

        density = display.scaledDensity;
        popup = new PopupWindow(context);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 16187, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Outside touches reach here only because setupPopup makes the popup
                // outside-touchable; such a touch closes the popup and is consumed, while any
                // other touch passes through.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {

                    popup.dismiss();

                    return true;
                }

                return false;
            }
        });

        contentView = LayoutInflater.from(context).inflate(R.layout.lsy_order_popup_tag,
                null, false);

        setContentView(contentView);
    }

    /**
     * Binds tagList to the list view inside root and makes root the popup's content; showAt later
     * fills that list.
     */
    public void setContentView(View root) {
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 16183, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        tagList = (ListView) root.findViewById(R.id.lv_lyout);
        popup.setContentView(root);
    }


    /**
     * Shows the popup above the given container view, shifted right by
     * half the width of the anchor view. Does nothing when there are no tags.
     *
     * @param container view the popup is shown above
     * @param anchor    view whose width sets the horizontal offset
     */
    public void showAt(View container, View anchor) {
        if (PatchProxy.proxy(new Object[]{container, anchor}, this, changeQuickRedirect, false, 16184, new Class[]{View.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!CollectionUtils.isNotEmpty(tags)) {
            return;
        }

        // Popup settings, a new adapter and a new click listener are applied on every call, so
        // changes to the tags list show up the next time the popup opens.
        setupPopup();
        BottomTagAdapter adapter = new BottomTagAdapter(context, tags);
        tagList.setAdapter(adapter);
        tagList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 16188, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    // The position indexes straight into tags, the list the adapter was built
                    // from, and the order from the constructor is passed along; the popup closes
                    // after the click even when no listener is registered.
                    listener.onTagClick(tags.get(position), orderBean);
                }
                popup.dismiss();
            }
        });

        // 设置 y 偏移
        int yOffset = container.getHeight() / 2 + 40;
        // 测量内容高度
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Measuring with no constraints gives the content's natural height, which is needed here
        // because the content has not been laid out before the popup is shown.
        int height = contentView.getMeasuredHeight();
        // 设置 x 偏移
        int xOffset = anchor.getWidth() / 2;

        // showAsDropDown puts the popup's top at the container's bottom edge, so moving it up by
        // yOffset plus its height leaves the popup's bottom 40 px above the container's vertical
        // middle. Example: a container 100 px tall and content 200 px tall give yOffset 90 and y
        // -290, so the popup spans from 290 to 90 px above the container's bottom; an anchor 60 px
        // wide shifts it 30 px right.
        popup.showAsDropDown(container, xOffset, -(yOffset + height));
    }

    /**
     * Sets the popup's size, touch behaviour, animation and background.
     */
    private void setupPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Fixed pixel width from popupWidthDp and density; height follows the content.
        popup.setWidth((int) (popupWidthDp * this.density));
        popup.setHeight(wrapContent);
        popup.setTouchable(true);
        // Focusable so the popup takes key input, letting the back key dismiss it;
        // outside-touchable so the touch interceptor receives ACTION_OUTSIDE events.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setAnimationStyle(android.R.style.Widget_PopupWindow);
        // A ColorDrawable with no color set is transparent, so only the inflated layout's own
        // background is drawn.
        popup.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * The listener may stay null; item clicks then only dismiss the popup.
     */
    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked tag and the order the popup was built for.
     */
    public interface OnTagClickListener {
        void onTagClick(OrderShowBtnTag tag, MiningSalesListBean.DataBean.OrderListBean orderList);
    }
}
