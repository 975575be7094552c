/*
 * Title bar that inflates a layout with a title, an always-visible back image and a right button,
 * and reports a click on either button to one listener as a numeric action. The bar is the click
 * handler for both buttons and tells them apart by view id.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * @ClassName SdkTitleBar
 * @Description 收银台公用标题栏
 */
public class SdkTitleBar extends RelativeLayout implements View.OnClickListener {

    private LayoutInflater inflater;
    private View titleView;
    /**标题文字**/
    private TextView titleText;
    /**返回按钮**/
    private ImageView backButton;
    /**右侧按钮**/
    private Button rightButton;
    /**事件回调监听器**/
    private SdkTitleBarListener listener;

    public SdkTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public SdkTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so root attributes from the layout file are dropped and
        // addView applies default RelativeLayout params.
        titleView = inflater.inflate(R.layout.paysdk_activity_title, null);
        addView(titleView);
        titleText = (TextView) titleView.findViewById(R.id.title);
        backButton = (ImageView) titleView.findViewById(R.id.btn_back1);
        backButton.setVisibility(View.VISIBLE);
        rightButton = (Button) titleView.findViewById(R.id.btn_right);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * title is a string resource id, not literal text.
     */
    public void setTitle(int title) {
        titleText.setText(title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back image maps to action 0 and the right button to action 1. Clicks that happen
        // before setListener is called are dropped.
        if (id == R.id.btn_back1) {
            if (listener != null){
                listener.onTitleBarAction(0);
            }
        } else if (id == R.id.btn_right) {
            if (listener != null){
                listener.onTitleBarAction(1);
            }
        }
    }
    /**
     * Only one listener is kept: each call replaces the previous one, and null silences the bar.
     */
    public void setListener(SdkTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * 标题栏点击动作监听
     */
    public interface SdkTitleBarListener{
        /**
         * @param action 0 为返回按钮，1 为右侧按钮
         */
        public void onTitleBarAction(int action);
    }
}
