/*
 * Shows a short-lived banner for an incoming chat message, built from a "channelInfoMap" intent
 * extra plus the "msgType" and "msgContent" extras. onCreate reads the sender's avatar URL and
 * name from the map, loads them, and turns the message type code into preview text, using the two
 * static helpers for order cards and evaluation requests. The banner closes after three seconds,
 * when paused, or on a click on the outer layout. A touch released on the inner layout also closes
 * it and, if the gesture passes a distance test, opens the chat plugin activity with the same
 * channel map.
 */
package com.mivaro.mobile.yunxin.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.OrderCardInfoEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 *
 * 收到消息提示弹窗界面
 */
public class PopMessageActivity extends SuningBaseActivity {
    protected static final String TAG = "PopMessageActivity";
    private ImageView mPopMessageHeader;
    private LinearLayout mPopLinearLayout;
    private LinearLayout mPopMessageLayout;
    private TextView mPopMessageTitle;
    private TextView mPopMessageContent;
    /**
     * Filled from the intent in onCreate and forwarded unchanged as the "map" extra when the chat
     * activity is opened.
     */
    private HashMap channelInfoMap;
    private String msgType,msgContent;

    /**
     * Touch-down position, kept so that ACTION_UP can measure how far the finger travelled.
     */
    float startX = 0.0f;
    float startY = 0.0f;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStatusBarColor uses Window.setStatusBarColor, which exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColor(this, Color.WHITE);
        }
        setContentView(R.layout.activity_pop_message);
        mPopLinearLayout = (LinearLayout) findViewById(R.id.pop_message_linear_layout);
        mPopLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        mPopMessageLayout = (LinearLayout) findViewById(R.id.pop_message_layout);
        mPopMessageLayout.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //返回false会继续执行onClick事件
                        float endX = event.getX();
                        float endY = event.getY();
                        float disX = Math.abs(endX - startX);
                        float disY = Math.abs(endY - startY);
                        // The banner is finished before the chat activity is started, so it closes
                        // whether or not the chat opens.
                        finishActivity();
                        // Compares the difference between vertical and horizontal travel, not the
                        // total travel: a tap with disX=3 and disY=5 gives 2 and opens the chat,
                        // while a horizontal swipe with disX=200 and disY=10 gives 190 and only
                        // closes the banner.
                        if(Math.abs(disY - disX)<50){
                            DLIntent intent=new DLIntent();
                            intent.putExtra("fromNotice", false);
                            intent.putExtra("map",channelInfoMap);
                            intent.putExtra("comeFrompage","default");
                            intent.setPluginPackage("com.mivaro.mobile.yunxin");
                            intent.setPluginClass("com.mivaro.mobile.yunxin.activity.ChatActivity");
                            startPluginActivity(intent);
                        }
                    default:
                        break;
                }
                // Every touch is consumed, so the layout never gets its own click handling.
                return true;
            }
        });
        mPopMessageTitle = (TextView) findViewById(R.id.pop_message_title);
        mPopMessageContent = (TextView) findViewById(R.id.pop_message_content);
        mPopMessageHeader = (ImageView) findViewById(R.id.pop_message_header_img);
        Intent intent = getIntent();
        if (null != intent) {
            // Returns null when the extra is absent, which takes the else branch and closes the
            // banner.
            channelInfoMap = (HashMap) intent.getSerializableExtra("channelInfoMap");
            if (channelInfoMap != null) {
                String headUrl = "";
                String nick = "";
                if (channelInfoMap.get("contactUrl") != null) {
                    headUrl = channelInfoMap.get("contactUrl").toString();
                }
                if (channelInfoMap.get("contactName") != null) {
                    nick = channelInfoMap.get("contactName").toString();
                }
                msgType = intent.getStringExtra("msgType");
                msgContent = intent.getStringExtra("msgContent");
                // The banner is shown only when avatar URL, nickname, type and content are all
                // non-empty; otherwise it closes before any view is filled.
                if(TextUtils.isEmpty(headUrl)||TextUtils.isEmpty(nick)||TextUtils.isEmpty(msgType)||TextUtils.isEmpty(msgContent)){
                    finishActivity();
                    return;
                }
                Meteor.with(this).loadImage(headUrl, mPopMessageHeader, R.drawable.ic_conversation_default);
                mPopMessageTitle.setText(nick);
                // msgType is known non-empty here, so switching on the string cannot throw.
                switch(msgType){
                    case "100"://文本
                        mPopMessageContent.setText(msgContent);
                        break;
                    case "101"://图片
                        mPopMessageContent.setText("[图片]");
                        break;
                    case "131"://我的订单
                        // If the JSON cannot be parsed, the helper returns null and the content
                        // view keeps whatever text the layout gave it.
                        OrderCardInfoEntity orderCard= getOrderCardInfo(msgContent);
                        if(orderCard!=null){
                            // For orderNo "A1", orderPrice "9.90" and orderDate "D" this builds
                            // "订单编号：A1 订单金额：¥9.90 订单时间：D".
                            String orderMsg="订单编号："+orderCard.getOrderNo()+" 订单金额：¥"+orderCard.getOrderPrice()+" 订单时间："+orderCard.getOrderDate();
                            mPopMessageContent.setText(orderMsg);
                        }
                        break;
                    case "405"://商品卡片
                        mPopMessageContent.setText("[商品]");
                        break;
                    case "407"://订单红包
                        mPopMessageContent.setText("[订单红包]");
                        break;
                    case "408"://膨胀红包
                        mPopMessageContent.setText("[膨胀红包]");
                        break;
                    case "102"://要求评价
                        mPopMessageContent.setText(getRequestEvaluateDisplayContent(msgContent));
                        break;
                    case "121"://语音
                        mPopMessageContent.setText("[语音]");
                        break;
                    case "122"://小视频
                        mPopMessageContent.setText("[小视频]");
                        break;
                    case "305":
                        mPopMessageContent.setText(msgContent);
                        break;
                        default:
                        mPopMessageContent.setText("您收到了一条消息");
                }
            }else{
                finishActivity();
            }
        }else{
            finishActivity();
        }
    }
    //订单消息实体
    public static OrderCardInfoEntity getOrderCardInfo(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                OrderCardInfoEntity orderCardInfo = new OrderCardInfoEntity();
                JSONObject orderObj = new JSONObject(jsonString);
                orderCardInfo.setOrderImageUrl(orderObj.optString("orderImageUrl"));
                orderCardInfo.setOrderNo(orderObj.optString("orderNo"));
                orderCardInfo.setOrderPrice(orderObj.optString("orderPrice"));
                orderCardInfo.setOrderDate(orderObj.optString("orderDate"));
                orderCardInfo.setQuantity(orderObj.optString("quantity"));
                orderCardInfo.setVendorCode(orderObj.optString("vendorCode"));
                orderCardInfo.setOmsOrderId(orderObj.optString("omsOrderId"));
                return orderCardInfo;
            } catch (Exception e) {
                SuningLog.i(TAG,"#fun:getOrderCardInfo:ex="+e);
            }
        }
        return null;
    }

    /**
     * Finds the last bracketed tag (a word of Latin or CJK letters, optionally followed by
     * "_word") and replaces only its two brackets with spaces; if there is no match or an
     * exception occurs, the input is returned unchanged.
     */
    public static String getRequestEvaluateDisplayContent(String content){
        String res = content;
        if(!TextUtils.isEmpty(content)){
            try {
                String pattern = "\\[([a-zA-Z\u4E00-\u9FA5]{1,})(_[a-zA-Z\u4E00-\u9FA5]{1,})?\\]";
                Pattern r = Pattern.compile(pattern);
                Matcher m = r.matcher(content);
                if(m != null){
                    int start = 0;
                    int end = 0;
                    String text = "";
                    // Each find overwrites text, start and end, so only the last match is kept.
                    while (m.find()) {
                        text = m.group();
                        start = m.start();
                        end = m.end();
                    }
                    if(!TextUtils.isEmpty(text) && start >= 0 && end >= 0){
                        // Both replacements swap one character for one, so the length stays the
                        // same and end-1 still points at the closing bracket. For "rate [好评_ok]",
                        // start=5 and end=13, which gives "rate  好评_ok ".
                        return new StringBuffer(content).replace(start, start + 1, " ").replace(end-1, end, " ").toString();
                    }
                }
            } catch (Exception e) {}
        }
        return res;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks in the shared chat config that a pop message is currently showing.
        YunxinChatConfig.getInstance(this).setShowPopMessage(true);
        // Schedules the auto-close message (what=0) three seconds after each resume.
        mHandler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pending auto-close is removed and the banner is closed at once, so it does not
        // survive leaving the foreground.
        mHandler.removeMessages(0);
        finishActivity();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what=0, the message posted by onResume, closes the activity.
            if (msg.what == 0) {
                finishActivity();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(null);
    }
    @TargetApi(21)
    private void setStatusBarColor(Activity activity, int statusColor) {
        try {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
            // This runs before setContentView, so the content frame may have no child yet. The
            // null check skips the fitsSystemWindows change in that case.
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
                ViewCompat.requestApplyInsets(mChildView);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Single exit point used by the click, the touch, the timer, onPause and the invalid-input
     * paths.
     */
    private void finishActivity(){
        finish();
    }
}
