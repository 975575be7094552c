/*
 * Renders a chat message whose JSON content carries a picture URL and a description, and makes a
 * tap on the bubble open a page route chosen by the configured app code. showMessage parses the
 * content, loads the picture and text, then installs a click listener built from either the
 * XDEvent or the TZEvent object, with analyzeUrl splitting that url's query into parameters. A
 * BaseGroupMessageView helper, rebuilt on every showMessage call, backs the delete and cancel
 * calls, which do nothing until showMessage has run. Callers supply the member map and the current
 * member through the setters, and subclasses give the layout and say whether a message is a server
 * message.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.expandredpackage;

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
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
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
 * 单独封装 红包与商品卡的消息展示类
 *
 */
public abstract class BaseExpandRedPackageMessageView extends BaseStateMessageView {
    public static final String TAG = "BaseRedPackageMessageView";

    /**
     * Recreated on each showMessage with the current presenter and context, and null before the
     * first call, which is why every delegating method checks it.
     */
    protected BaseGroupMessageView mBaseView;
    /**
     * Filled only through setGroupMembers and read by subclasses to resolve senders.
     */
    protected Map<String, GroupMemberEntity> mGroupMembers;
    private ImageView mRedPackageImg;
    private TextView mRedPackageDescription;

    //保存当前人的身份信息(消息接受人)
    private GroupMemberEntity currentMember;

    public BaseExpandRedPackageMessageView(Context context) {
        this(context, null);
    }

    public BaseExpandRedPackageMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        super.findView();
        mRedPackageDescription = (TextView) findViewById(R.id.red_package_content_description);
        mRedPackageImg = (ImageView) findViewById(R.id.red_package_content_img);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity conversationEntity,
                            final List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msg, conversationEntity, msgList, position);
        mBaseView = new BaseGroupMessageView(mPresenter, context);
        // Hides the whole item when the base class left the activity, message or context unset.
        if (mActivity == null || mMessage == null || context == null) {
            hideMsgItemView();
            return;
        }
        String msgContent = mMessage.getMsgContent();
        SuningLog.i(TAG, "_fun#showMessage: msgContent = " + msgContent);
        String productUrl;
        String productDesc;

        String xdType;
        String xdUrl;

        String tzType;
        String tzUrl;
        if (TextUtils.isEmpty(msgContent)) {
            hideMsgItemView();
        }
        try {
            // A long press always opens the menu. The click listener is cleared first so a reused
            // view never keeps a route from an earlier message, and it stays cleared if parsing
            // fails or no route applies.
            mLayoutView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMenu();
                    return true;
                }
            });
            mLayoutView.setOnClickListener(null);
            // Empty or invalid content throws here and is swallowed by the catch below, so the
            // image and text are left as they were.
            JSONObject jsonObject = new JSONObject(msgContent);
            // Missing objects fall back to empty strings, and optString also gives an empty string
            // for a missing key, so the later checks only need TextUtils.isEmpty.
            JSONObject contentObject = jsonObject.optJSONObject("content");
            if (contentObject != null) {
                productUrl = contentObject.optString("productUrl");
                productDesc = contentObject.optString("productDesc");
            } else {
                productUrl = "";
                productDesc = "";
            }

            JSONObject XDEventObject = jsonObject.optJSONObject("XDEvent");
            if (XDEventObject != null) {
                xdType = XDEventObject.optString("type");
                xdUrl = XDEventObject.optString("url");
            } else {
                xdType = "";
                xdUrl = "";
            }

            JSONObject TZEventObject = jsonObject.optJSONObject("TZEvent");
            if (TZEventObject != null) {
                tzType = TZEventObject.optString("type");
                tzUrl = TZEventObject.optString("url");
            } else {
                tzType = "";
                tzUrl = "";
            }

            // An empty productUrl still goes to the loader, with default_red_package as the
            // fallback image.
            YXImageUtils.loadImageWithDefault(context, mRedPackageImg, productUrl, R.drawable.default_red_package);
            mRedPackageDescription.setText(productDesc);
            // Only these two app codes get a click route, and any other code leaves the bubble
            // unclickable. A null app code throws here and is swallowed, also leaving no listener.
            if (YunXinConfig.getInstance().getAppCode().equals("SNXDGK")) {
                // Both type and url are required; without either, the early return keeps the
                // cleared listener.
                if (TextUtils.isEmpty(xdType) || TextUtils.isEmpty(xdUrl))
                    return;
                mLayoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click event is logged before routing, and the three $@$-joined fields
                        // pair up position by position.
                        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110213");
                        // Type 1 passes the raw url to the router, and type 2 parses it into store
                        // parameters. Any other type does nothing after the event is logged.
                        if ("1".equals(xdType)) {
                            ActivityJumpUtils.pageRouter(context, 0, "1002", xdUrl, null);
                        } else if ("2".equals(xdType)) {
                            HashMap<String, String> params = analyzeUrl(xdUrl);
                            if (params == null) {
                                return;
                            }
                            // Without extId the target is the store id alone. With it, the target
                            // is extId and snstoreId joined by &, so extId=7 and snstoreId=12 give
                            // 7&12.
                            if (TextUtils.isEmpty(params.get("extId"))) {
                                ActivityJumpUtils.pageRouter(context, 0, params.get("snstoreTypeCode"), params.get("snstoreId"), null);
                            } else {
                                ActivityJumpUtils.pageRouter(context, 0, params.get("snstoreTypeCode"), params.get("extId") + "&" + params.get("snstoreId"), null);
                            }
                        }
                    }
                });
            } else if (YunXinConfig.getInstance().getAppCode().equals("SNTZ")) {
                if (TextUtils.isEmpty(tzType) || TextUtils.isEmpty(tzUrl))
                    return;
                mLayoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same split by type as above, but type 2 reads adTypeCode and
                        // adId, and no click event is logged.
                        if ("1".equals(tzType)) {
                            ActivityJumpUtils.pageRouter(context, 0, "1002", tzUrl, null);
                        } else if ("2".equals(tzType)) {
                            HashMap<String, String> params = analyzeUrl(tzUrl);
                            if (params == null) {
                                return;
                            }
                            ActivityJumpUtils.pageRouter(context, 0, params.get("adTypeCode"), params.get("adId"), null);
                        }
                    }
                });
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Hides the time stamp, avatar and bubble together, so the item shows nothing.
     */
    private void hideMsgItemView() {
        ViewUtils.setViewsVisibility(View.GONE, mTimeView);
        ViewUtils.setViewsVisibility(View.GONE, mHeaderView);
        hideChatLayout();
    }

    /**
     * Returns null for a url not starting with http, or when any pair lacks '=', because
     * itemMap[1] then throws into the catch. The query is everything after the first '?', or the
     * whole url if there is none. With limit -1, extId=&snstoreId=12 maps extId to "" and
     * snstoreId to 12. A value holding a second '=' keeps only the part before it, and a repeated
     * key keeps its last value.
     */
    private HashMap<String, String> analyzeUrl(String url) {
        try {
            if (!url.startsWith("http")) {
                return null;
            }
            String query = url.substring(url.indexOf("?") + 1);
            String[] queryArr = query.split("&");
            HashMap<String, String> queryMap = new HashMap<>(4);
            for (String aQueryArr : queryArr) {
                String[] itemMap = aQueryArr.split("=", -1);
                queryMap.put(itemMap[0], itemMap[1]);
            }
            return queryMap;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Read only by getMenuItems for the manager check; it stays null if never set.
     */
    public void setCurrentMember(GroupMemberEntity member) {
        this.currentMember = member;
    }

    public void setGroupMembers(Map<String, GroupMemberEntity> groupMembers) {
        mGroupMembers = groupMembers;
    }

    /**
     * Server messages add item 5 when the current member passes the manager check. Other messages
     * put 2 first only when MessageUtils allows cancelling. When no message is bound, the result
     * is null rather than an empty array.
     */
    @Override
    public int[] getMenuItems() {
        if (mMessage == null) {
            return null;
        }
        if (isServerMsg()) {
            if (GroupMemberCheckHelper.userIsManager(currentMember)) {
                return new int[]{1, 5};
            }
            return new int[]{1};
        } else {
            if (MessageUtils.isShowCancelOption(mMessage)) {
                return new int[]{2, 1};
            } else {
                return new int[]{1};
            }
        }
    }

    @Override
    public void forceDelete() {
        if (mBaseView != null) {
            mBaseView.forceDelete(mMessage, mActivity);
        }
    }

    @Override
    public void confirmDelete() {
        if (mBaseView != null) {
            mBaseView.confirmDelete(mMessage, mMessageList, mCurConversation);
        }
    }

    @Override
    public void cancel() {
        if (mBaseView != null) {
            mBaseView.cancel(mActivity, mMessage);
        }
    }

    /**
     * Falls back to the shared default contact head until showMessage has created the helper.
     */
    @Override
    public int getDefaultHeaderRes() {
        if (mBaseView != null) {
            return mBaseView.getDefaultHeadRes();
        }
        return com.mivaro.mobile.yunxin.ui.R.drawable.icon_default_contact_head;
    }

}
