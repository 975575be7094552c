/*
 * Quantity stepper for a smart-cart line, made of a minus icon, a plus icon and a number text that
 * opens a keypad dialog. Its own clicks don't change the number. Each action only reports the old
 * and proposed value to the OnNumberChangeListener, and the shown count changes when the caller
 * later calls setCount. The allowed range is 1 to 99: minus reports nothing at 1, plus shows a
 * toast at 99, and keypad values outside the range are dropped. setCount switches the matching
 * icon to its disabled image at each end.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.customView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.numberinput.NumberInputDialog;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.numberinput.NumberInputListener;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;

/**
 * 功    能：闪购购物车的商品数量约束编辑
 */

public class ShopCartNumberEditor extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looked up in initViews during construction, so these views are set before any setter can be
     * called on the editor.
     */
    private ImageView subView, addView;
    private TextView editView;
    private OnNumberChangeListener listener;


    public ShopCartNumberEditor(Context context) {
        this(context, null);
    }

    public ShopCartNumberEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopCartNumberEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.cydl_smart_shopcart_editor_layout, this, true);

        setBackgroundResource(R.drawable.cydl_standard_num_bg);
        setGravity(Gravity.CENTER);

        initViews();
    }

    private void initViews() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12667, new Class[0], Void.TYPE).isSupported)
            return;
        subView = (ImageView) findViewById(R.id.tv_cur_standard_sub);
        subView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12674, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // The count is read back from the displayed text: 3 reports onSub(3, 2). At 1 or
                // below nothing is reported, so this button cannot take the quantity under 1.
                int origin = getCount();
                if (origin > 1) {
                    int current = origin - 1;
                    if(listener != null){
                        listener.onSub(origin, current);
                    }
                }
            }
        });

        addView = (ImageView) findViewById(R.id.tv_cur_standard_add);
        addView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12675, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                int origin = getCount();
                // A count of 98 reports onAdd(98, 99). At 99 or above the listener is not called
                // and a toast is shown instead.
                if (origin < 99) {
                    int current = origin + 1;
                    if(listener != null){
                        listener.onAdd(origin, current);
                    }
                } else {
                    ToastUtils.showToast(getContext().getString(R.string.cydl_buy_999_pieces_at_most));
                }
            }
        });

        editView = (TextView) findViewById(R.id.tv_cur_standard_edit);
        editView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12676, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                NumberInputDialog dialog = new NumberInputDialog();
                // The dialog starts with the currently displayed text, and its result comes back
                // through keypadListener.
                dialog.setListener(keypadListener);
                dialog.setNumber(editView.getText().toString());
                // The dialog needs an Activity's FragmentManager, so in any other context the tap
                // shows nothing.
                if (getContext() instanceof Activity) {
                    dialog.show(((Activity) getContext()).getFragmentManager());
                }
            }
        });

    }

    /**
     * A field initializer, which runs before the constructor body, so this listener exists before
     * initViews wires the edit click.
     */
    private final NumberInputListener keypadListener = new NumberInputListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onNumberInput(String value) {
            if(PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 12677, new Class[]{String.class}, Void.TYPE).isSupported)
                return;
            int current = CollectionUtils.parseInt(value);
            // Read before the range check, so onEdit gets the count as it was shown when the
            // keypad closed.
            int previous = getCount();

            // Out-of-range input such as 0 or 150 is dropped without a message, and the count
            // stays unchanged.
            if (current > 99 || current < 1) {
                return;
            }

            if (listener != null) {
                listener.onEdit(previous, current);
            }
        }
    };

    /**
     * @says 更新张挂件状态
     */
    private void updateState(int count) {
        if(PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 12668, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Minus is disabled only at exactly 1 and plus only at exactly 99, so a count of 0 leaves
        // both enabled.
        setSubEnabled(count != 1);
        setAddEnabled(count != 99);
        // Must come after setAddEnabled, which disables editing along with plus. This call
        // re-enables the text so the keypad still opens at 99.
        setEditEnabled(true);
    }

    /**
     * 获取现有数量
     *
     * @return
     */
    public int getCount() {
        int count = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12669, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns 0 only while editView is not yet set; otherwise the trimmed displayed text goes
        // through CollectionUtils.parseInt.
        if (editView != null) {
            count = CollectionUtils.parseInt(editView.getText().toString().trim());
        }
        return count;
    }

    /**
     * 设置“+”状态
     *
     * @param enabled
     */
    public void setAddEnabled(boolean enabled) {
        if(PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12670, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        if(enabled){
            addView.setImageResource(R.drawable.cydl_stan_add);
        }else {
            addView.setImageResource(R.drawable.cydl_stan_add_no);
        }
        // Ties editing to the plus state, so disabling plus also disables the number text unless a
        // later call enables it again.
        setEditEnabled(enabled);
    }

    /**
     * 设置“-”状态
     *
     * @param enabled
     */
    public void setSubEnabled(boolean enabled) {
        if(PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12671, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        if(enabled){
            subView.setImageResource(R.drawable.cydl_stan_sub);
        } else {
            subView.setImageResource(R.drawable.cydl_stan_sub_no);
        }
    }

    /**
     * 设置编辑框状态
     *
     * @param enabled
     */
    public void setEditEnabled(boolean enabled) {
        if(PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12672, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        editView.setEnabled(enabled);
    }

    public void setCount(String count) {
        if(PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 12673, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // The raw string is displayed even when it is not a number.
        editView.setText(count);
        int num = 0;
        try {
            // A string that is not a plain integer leaves num at 0, and updateState then keeps
            // both icons enabled.
            num = Integer.parseInt(count);
        } catch (Exception e) {

            e.printStackTrace();
        }
        updateState(num);
    }

    public ShopCartNumberEditor setOnNumberChangeListener(OnNumberChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Both values are passed so the listener can compare them and, once it accepts the change,
     * show the new count through setCount.
     */
    public interface OnNumberChangeListener {
        /**
         * 数量增加
         *
         * @param previous 改变之前的数量
         * @param current  改变后的数量
         */
        void onAdd(int previous, int current);

        /**
         * 数量减少
         *
         * @param previous 改变之前的数量
         * @param current  改变后的数量
         */
        void onSub(int previous, int current);

        /**
         * 数量变更
         *
         * @param previous 改变之前的数量
         * @param current  改变后的数量
         */
        void onEdit(int previous, int current);
    }
}
