/*
 * Renders a commodity card chat message in a group chat from JSON content and hands its menu
 * actions to a helper view. showMessage runs after the superclass call, builds a fresh
 * BaseGroupMessageView, resets the card, then reads the content, XDEvent and TZEvent objects to
 * fill the image, description, split price and hot label. The click target depends on the
 * configured app code and on the event type in the JSON. Delete, cancel and default-header calls
 * all go through the helper made in the latest showMessage, and do nothing or fall back until one
 * exists.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.commoditycard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商品卡片基类
 *
 */

public abstract class BaseCommodityCardMessageView extends BaseStateMessageView {
    public static final String TAG = "BaseCommodityCardMessageView";

    /**
     * Set from outside through setGroupMembers; the base class only stores it, and subclasses look
     * senders up in it.
     */
    protected Map<String, GroupMemberEntity> mGroupMembers;
    /**
     * Rebuilt on every showMessage and null before the first call, which the delegate methods
     * below check for.
     */
    protected BaseGroupMessageView mBaseView;

    private ImageView mCommodityCardContent;
    private TextView mCommodityCardDescription;
    private View mCommodityCardPriceLayout;
    private TextView mCommodityCardPrice;
    private TextView mCommodityCardPriceDot;
    private TextView mCommodityCardHot;
    /**
     * Read only by getMenuItems, to decide whether the manager menu applies to received messages.
     */
    private GroupMemberEntity currentMember;

    public BaseCommodityCardMessageView(Context context) {
        this(context, null);
    }

    public BaseCommodityCardMessageView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void findView() {
        super.findView();
        mCommodityCardDescription = (TextView) findViewById(R.id.commodity_card_content_description);
        mCommodityCardContent = (ImageView) findViewById(R.id.commodity_card_content_img);
        mCommodityCardPriceLayout = findViewById(R.id.product_price_layout);
        mCommodityCardPrice = (TextView) findViewById(R.id.commodity_card_price);
        mCommodityCardPriceDot = (TextView) findViewById(R.id.commodity_card_price_dot);
        mCommodityCardHot = (TextView) findViewById(R.id.commodity_card_hot);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, final MsgEntity msgEntity, ConversationEntity curConversat, List<MsgEntity> list, int i) {
        super.showMessage(activity, msgEntity, curConversat, list, i);
        // Created before the null checks, so the delete, cancel and header fallbacks have a helper
        // even when the item ends up hidden.
        mBaseView = new BaseGroupMessageView(mPresenter, context);
        // A missing activity, message or context hides the time, header and chat body and skips
        // parsing entirely.
        if (null == mActivity || null == mMessage || null == context) {
            hideMsgItemView();
            return;
        }
        final String msgContent = mMessage.getMsgContent();
        SuningLog.i(TAG, "_fun#showMessage: msgContent = " + msgContent);
        if (TextUtils.isEmpty(msgContent)) {
            hideMsgItemView();
        }
        try {
            // Set before parsing, so the menu stays reachable even if reading the content throws
            // below.
            mLayoutView.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    showMenu();
                    return true;
                }
            });
            // The previous card's content and click target are cleared first, so content that
            // cannot be read leaves an empty card that still takes the long press.
            mLayoutView.setOnClickListener(null);
            mCommodityCardContent.setImageResource(R.drawable.default_notice_background_center);
            mCommodityCardDescription.setText("");
            mCommodityCardPriceLayout.setVisibility(View.INVISIBLE);
            mCommodityCardHot.setVisibility(View.GONE);
            // Invalid JSON throws here and lands in the catch at the end, which leaves the cleared
            // card from the steps above.
            JSONObject contentJson = new JSONObject(msgContent);
            String productUrl = "";
            String productDesc = "";
            String productPrice = "";
            String productHot = "";
            String productType = "";
            String XDEventUrl = "";
            String XDEventType = "";
            String TZEventUrl = "";
            String TZEventType = "";
            // optJSONObject gives null for a missing or non-object key, and optString gives an
            // empty string for a missing key, so any absent field just stays empty.
            JSONObject productJson = contentJson.optJSONObject("content");
            if(productJson != null){
                productUrl = productJson.optString("productUrl");
                productDesc = productJson.optString("productDesc");
                productPrice = productJson.optString("productPrice");
                productHot = productJson.optString("productHot");
                productType = productJson.optString("productType");
            }
            JSONObject XDEventJson = contentJson.optJSONObject("XDEvent");
            if(XDEventJson != null){
                XDEventType = XDEventJson.optString("type");
                XDEventUrl = XDEventJson.optString("url");
            }
            JSONObject TZEventJson = contentJson.optJSONObject("TZEvent");
            if(TZEventJson != null){
                TZEventType = TZEventJson.optString("type");
                TZEventUrl = TZEventJson.optString("url");
            }
            YXImageUtils.loadImageWithDefault(context, mCommodityCardContent, productUrl, R.drawable.default_notice_background_center);
            mCommodityCardDescription.setText(productDesc);

            // INVISIBLE rather than GONE keeps the price row's space in the layout.
            if (TextUtils.isEmpty(productPrice)) {
                mCommodityCardPriceLayout.setVisibility(View.INVISIBLE);
            } else {
                mCommodityCardPriceLayout.setVisibility(View.VISIBLE);
                // The integer part and the fraction go into two views: "12.5" shows "12" and ".5";
                // "12." splits to just {"12"}, because split drops trailing empties, and shows
                // ".00"; "12" with no dot also shows ".00".
                if (productPrice.contains(".")) {
                    String[] splitResult = productPrice.split("\\.");
                    mCommodityCardPrice.setText(splitResult[0]);
                    if (splitResult.length == 1) {
                        mCommodityCardPriceDot.setText(".00");
                    } else {
                        mCommodityCardPriceDot.setText("." + splitResult[1]);
                    }
                } else {
                    mCommodityCardPrice.setText(productPrice);
                    mCommodityCardPriceDot.setText(".00");
                }
            }

            if (TextUtils.isEmpty(productHot)) {
                mCommodityCardHot.setVisibility(View.GONE);
            } else {
                mCommodityCardHot.setVisibility(View.VISIBLE);
                mCommodityCardHot.setText(productHot);
            }

            // Only these two app codes get a click listener here; any other code leaves the
            // card without one.
            if (YunXinConfig.getInstance().getAppCode().equals("SNXDGK")) {
                if (TextUtils.isEmpty(XDEventType) || TextUtils.isEmpty(XDEventUrl)) {
                    mLayoutView.setOnClickListener(null);
                } else {
                    // Copied into finals because the listener may only capture effectively final
                    // locals, and these variables were reassigned above.
                    final String finalProductType = productType;
                    final String finalXDEventType = XDEventType;
                    final String finalXDEventUrl = XDEventUrl;
                    mLayoutView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // productType "2" selects a different value string for the same click
                            // event; any other value, empty included, uses the second string.
                            if("2".equals(finalProductType)){
                                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110214");
                            }else{
                                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110209");
                            }
                            // Type "1" routes the raw URL with code "1002", and type "2" parses
                            // the query string first; any other type does nothing on click.
                            if ("1".equals(finalXDEventType)) {
                                ActivityJumpUtils.pageRouter(context, 0, "1002", finalXDEventUrl, null);
                            } else if ("2".equals(finalXDEventType)) {
                                HashMap<String, String> resultMap = analyzeUrl(finalXDEventUrl);
                                // analyzeUrl returns null for non-http URLs or malformed
                                // parameters, and then the click only records the event.
                                if (resultMap != null) {
                                    // With no extId the route id is snstoreId alone; otherwise
                                    // both are joined, so a query with snstoreTypeCode=T,
                                    // snstoreId=9 and extId=E routes to type T with id "E&9".
                                    if (TextUtils.isEmpty(resultMap.get("extId"))) {
                                        ActivityJumpUtils.pageRouter(context, 0, resultMap.get("snstoreTypeCode"), resultMap.get("snstoreId"), null);
                                    } else {
                                        ActivityJumpUtils.pageRouter(context, 0, resultMap.get("snstoreTypeCode"), resultMap.get("extId") + "&" + resultMap.get("snstoreId"), null);
                                    }
                                }
                            }
                        }
                    });

                }
            } else if (YunXinConfig.getInstance().getAppCode().equals("SNTZ")) {
                if (TextUtils.isEmpty(TZEventType) || TextUtils.isEmpty(TZEventUrl)) {
                    mLayoutView.setOnClickListener(null);
                } else {
                    // These locals keep the XD names but hold the TZEvent values.
                    final String finalXDEventType = TZEventType;
                    final String finalXDEventUrl = TZEventUrl;
                    mLayoutView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("1".equals(finalXDEventType)) {
                                ActivityJumpUtils.pageRouter(context, 0, "1002", finalXDEventUrl, null);

                            } else if ("2".equals(finalXDEventType)) {
                                // Parsed the same way as in the other branch, but the route uses
                                // adTypeCode and adId; a null result leaves the click with no
                                // effect.
                                HashMap<String, String> resultMap = analyzeUrl(finalXDEventUrl);
                                if (resultMap != null) {
                                    ActivityJumpUtils.pageRouter(context, 0, resultMap.get("adTypeCode"), resultMap.get("adId"), null);
                                }
                            }
                        }
                    });
                }
            }

        } catch (Throwable e) {
            // Catches every failure, including JSON errors, and only logs it, so the card keeps
            // whatever state was set before the failure.
            SuningLog.i(TAG, "_fun#showMessage: parse card failed, " + e);
        }
    }

    /**
     * 隐藏MsgItemView
     */
    private void hideMsgItemView() {
        // Hides the time and avatar, and hideChatLayout takes care of the message body.
        ViewUtils.setViewsVisibility(View.GONE, mTimeView);
        ViewUtils.setViewsVisibility(View.GONE, mHeaderView);
        hideChatLayout();
    }

    /**
     * 解析字符串
     */
    private HashMap<String, String> analyzeUrl(String url) {
        try {
            // Only strings starting with "http" are parsed; a null url throws, and the catch below
            // turns that into null as well.
            if (url.startsWith("http")) {
                // Everything after the first '?' is taken as the query; with no '?' indexOf gives
                // -1, so substring(0) treats the whole URL as the query.
                String subUrl = url.substring(url.indexOf("?")+1);
                String[] params = subUrl.split("&");
                HashMap<String, String> resultMap = new HashMap<>(4);
                for (String item : params) {
                    // Limit -1 keeps a trailing empty value, so "b=" maps b to ""; an item with no
                    // '=' gives a one-element array, kv[1] throws, and the whole call returns
                    // null.
                    String[] kv = item.split("=", -1);
                    // A repeated key keeps its last value.
                    resultMap.put(kv[0], kv[1]);
                }
                return resultMap;
            } else {
                return null;
            }
        } catch (Throwable e) {
        }
        return null;

    }

    public void setCurrentMember(GroupMemberEntity currentMember) {
        this.currentMember = currentMember;
    }

    public void setGroupMembers(Map<String, GroupMemberEntity> groupMembers) {
        this.mGroupMembers = groupMembers;
    }

    @Override
    public int[] getMenuItems() {
        // No message means no menu. Own messages (isServerMsg false) get item 2 before 1 only when
        // MessageUtils allows the cancel option; received messages also get item 5 only when
        // currentMember is a manager.
        if (mMessage != null) {
            if (!isServerMsg()) {
                if (MessageUtils.isShowCancelOption(mMessage)) {
                    return new int[]{2, 1};
                }
                return new int[]{1};
            } else if (GroupMemberCheckHelper.userIsManager(currentMember)) {
                return new int[]{1, 5};
            }
            return new int[]{1};
        }
        return null;
    }

    @Override
    public void forceDelete() {
        // This delegate and the next two have no effect until showMessage has created mBaseView.
        if (mBaseView != null) {
            mBaseView.forceDelete(mMessage, mActivity);
        }
    }

    @Override
    public void confirmDelete() {
        if (mBaseView != null) {
            mBaseView.confirmDelete(mMessage,mMessageList,mCurConversation);
        }
    }

    @Override
    public void cancel() {
        if (mBaseView != null) {
            mBaseView.cancel(mActivity, mMessage);
        }
    }

    /**
     * 获取默认头像资源
     */
    @Override
    public int getDefaultHeaderRes() {
        // Before the first showMessage there is no helper, so the standard contact head is used.
        return mBaseView != null ? mBaseView.getDefaultHeadRes() : R.drawable.icon_default_contact_head;
    }
}
