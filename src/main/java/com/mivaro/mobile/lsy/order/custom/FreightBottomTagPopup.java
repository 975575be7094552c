/*
 * Shows a fixed-width popup list of tag beans just above an anchor view and reports the tapped tag
 * to a listener. The constructor reads the display's scaledDensity and creates the PopupWindow
 * with a touch interceptor that closes it on outside touches. It then inflates the layout and
 * passes it to bindContentView, which finds the ListView and installs the content. Each show call
 * restyles the window, builds a fresh adapter and click listener over tags, and places the popup
 * above the anchor. The listener field is read only at click time, so setTagSelectListener may be
 * called before or after show.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.FreightBottomTagAdapter;
import com.mivaro.mobile.lsy.order.bean.IButtonTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 气泡（用于显示列表的气泡）
 */
public class FreightBottomTagPopup {
    /**
     * When the result of PatchProxy.proxy, which is passed this static field, reports isSupported,
     * each method below returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected LayoutInflater layoutInflater;
    private WindowManager windowManager;
    /**
     * Ratio from the default display, used by applyWindowStyle to turn popupWidthDp into pixels.
     */
    private float scaledDensity;
    private PopupWindow popupWindow;
    private TagSelectListener tagSelectListener;
    private ListView tagListView;
    private View contentView;
    private Context context;

    /**
     * Replaced in the constructor by the caller's list; only the reference is stored, so the
     * adapter and click handler see later changes to that list.
     */
    private List<? extends IButtonTagBean> tags = new ArrayList<>();


    //弹出框宽度(单位dp)
    private int popupWidthDp = 80;


    /**
     * Receives the tag at the tapped position; the popup is dismissed right after the call
     * returns.
     */
    public interface TagSelectListener {
        void onTagSelected(IButtonTagBean tag);
    }

    public FreightBottomTagPopup(Context context, List<? extends IButtonTagBean> tags) {
        this.context = context;
        this.tags = tags;
        DisplayMetrics metrics = null;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        scaledDensity = metrics.scaledDensity;
        popupWindow = new PopupWindow(context);
        // A touch outside the window dismisses it and is consumed; all other touches go through.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 16029, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (event.getAction() != MotionEvent.ACTION_OUTSIDE) {
                    return false;
                }
                popupWindow.dismiss();
                return true;
            }
        });
        contentView = LayoutInflater.from(context).inflate(R.layout.lsy_order_popup_tag, null, false);
        // Called from the constructor, so an overriding subclass runs before its own field
        // initializers have run.
        bindContentView(contentView);
    }

    /**
     * 子类继承后可重载这的个方法
     */
    public void bindContentView(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 16025, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // show uses tagListView without a null check, so any override must still assign it.
        tagListView = (ListView) contentView.findViewById(R.id.lv_lyout);
        popupWindow.setContentView(contentView);
    }

    public void show(View anchor, View v) {
        if (PatchProxy.proxy(new Object[]{anchor, v}, this, changeQuickRedirect, false, 16026, new Class[]{View.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // If CollectionUtils does not report tags as non-empty, nothing is styled, bound or shown.
        if (!CollectionUtils.isNotEmpty(tags)) {
            return;
        }
        applyWindowStyle();
        // A new adapter is made on every show, so changes to the tags list appear the next time
        // the popup opens.
        FreightBottomTagAdapter tagAdapter = new FreightBottomTagAdapter(context, tags);
        tagListView.setAdapter(tagAdapter);

        tagListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 16030, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (tagSelectListener != null) {
                    // The ListView position indexes the same list that was given to the adapter.
                    tagSelectListener.onTagSelected(tags.get(position));
                }
                popupWindow.dismiss();
            }
        });

        // Gap above the anchor's bottom edge in pixels: a 100 px tall anchor gives 50 + 40 = 90.
        int yoff = anchor.getHeight() / 2 + 40;

        // Both specs equal 0, which is UNSPECIFIED with size 0, so the content reports its natural
        // height before the window is shown.
        contentView.measure(0, 0);
        int height = contentView.getMeasuredHeight();

        int xoff = v.getWidth() / 2;
        // A drop-down normally starts at the anchor's bottom; the offset -(yoff + height) lifts it
        // so the popup's bottom ends yoff px above that edge. With yoff 90 and a 200 px list, the
        // offset is -290.
        popupWindow.showAsDropDown(anchor, xoff, -(yoff + height));

    }

    private void applyWindowStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16027, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cast truncates, so 80 dp at a density of 1.5 gives exactly 120 px.
        int dwidth = (int) (popupWidthDp * scaledDensity);
        popupWindow.setWidth(dwidth);
        popupWindow.setHeight(android.app.ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Outside touches are delivered as ACTION_OUTSIDE to the interceptor set in the
        // constructor, which dismisses the window.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Widget_PopupWindow);
        // An empty ColorDrawable draws nothing, so the popup's visible look comes only from the
        // inflated layout.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * A null listener is allowed; a tap then only dismisses the popup.
     */
    public void setTagSelectListener(TagSelectListener tagSelectListener) {
        this.tagSelectListener = tagSelectListener;
    }


}
