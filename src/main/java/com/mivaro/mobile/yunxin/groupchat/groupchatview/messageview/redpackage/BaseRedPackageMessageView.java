/*
 * Shows a red-package chat message from its JSON content. showMessage reads the "content" object
 * for an image URL and description. It then reads "XDEvent" or "TZEvent", depending on the
 * configured app code, and sets a click listener that routes to a page: type "1" goes straight to
 * the URL, and type "2" routes by query parameters that analyzeUrl extracts. getMenuItems picks
 * menu ids from isServerMsg, the cancel rule and whether currentMember is a manager. Delete,
 * cancel and the default header go through a BaseGroupMessageView that each showMessage call
 * builds anew.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpackage;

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

public abstract class BaseRedPackageMessageView extends BaseStateMessageView {
    public static final String TAG = "BaseRedPackageMessageView";
    private TextView mRedPackageDescription;
    private ImageView mRedPackageImg;
    /**
     * Rebuilt on every showMessage call; until the first call, the delete and cancel methods do
     * nothing and the default header falls back to a fixed drawable.
     */
    protected BaseGroupMessageView mBaseView;
    /**
     * Read only by getMenuItems, to decide whether a server message also offers menu id 5.
     */
    private GroupMemberEntity currentMember;
    /**
     * Protected so subclasses can look up the message sender; it stays null until setGroupMembers
     * is called.
     */
    protected Map<String, GroupMemberEntity> mGroupMembers;

    public BaseRedPackageMessageView(Context context) {
        this(context, null);
    }

    public BaseRedPackageMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        super.findView();
        mRedPackageDescription = (TextView) findViewById(R.id.red_package_content_description);
        mRedPackageImg = (ImageView) findViewById(R.id.red_package_content_img);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity conversationEntity, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msgEntity, conversationEntity, msgList, position);
        // Created before the null checks, so the menu and delete actions have a helper even when
        // the item is collapsed.
        mBaseView = new BaseGroupMessageView(mPresenter, context);
        // With no activity, message or context, the item is collapsed and no content or listeners
        // are set.
        if (mActivity == null || mMessage == null || context == null) {
            hideMsgItemView();
            return;
        }
        String msgJsonContent = mMessage.getMsgContent();
        SuningLog.i(TAG, "_fun#showMessage: msgContent = " + msgJsonContent);
        // Does not return: the JSONObject parse below then throws, and the catch swallows it, so
        // only the long-click listener is set.
        if (TextUtils.isEmpty(msgJsonContent)) {
            hideMsgItemView();
        }
        try {
            mLayoutView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMenu();
                    return true;
                }
            });
            // Clears a click listener left by an earlier showMessage call, so a message with no
            // usable event is not clickable.
            mLayoutView.setOnClickListener(null);
            JSONObject jsonContent = new JSONObject(msgJsonContent);
            JSONObject content = jsonContent.optJSONObject("content");
            // optString returns "" for missing keys, so a missing "content" gives an empty URL and
            // text; the loader is also given the default red-package drawable.
            String productDesc = "";
            String productUrl = "";
            if (content != null) {
                productUrl = content.optString("productUrl");
                productDesc = content.optString("productDesc");
            }

            JSONObject XDEvent = jsonContent.optJSONObject("XDEvent");
            String xdEventType = "";
            String xdEventUrl = "";
            if (XDEvent != null) {
                xdEventType = XDEvent.optString("type");
                xdEventUrl = XDEvent.optString("url");
            }

            JSONObject TZEvent = jsonContent.optJSONObject("TZEvent");
            String tzEventType = "";
            String tzEventUrl = "";
            if (TZEvent != null) {
                tzEventType = TZEvent.optString("type");
                tzEventUrl = TZEvent.optString("url");
            }

            YXImageUtils.loadImageWithDefault(context, mRedPackageImg, productUrl, R.drawable.default_red_package);
            mRedPackageDescription.setText(productDesc);

            // The app code picks the event object: "SNXDGK" uses XDEvent, "SNTZ" uses TZEvent, and
            // any other code leaves the item unclickable.
            if (YunXinConfig.getInstance().getAppCode().equals("SNXDGK")) {
                if (!TextUtils.isEmpty(xdEventType) && !TextUtils.isEmpty(xdEventUrl)) {
                    // Copied into final locals so the anonymous listener can capture them.
                    final String eventType = xdEventType;
                    final String eventUrl = xdEventUrl;
                    mLayoutView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends a click event whose page, module and element ids are joined by
                            // "$@$"; only the XDEvent branch sends it.
                            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110212");
                            if ("1".equals(eventType)) { // 链接直接跳转
                                ActivityJumpUtils.pageRouter(context, 0, "1002", eventUrl, null);
                            } else if ("2".equals(eventType)) { //非链接，解析跳转
                                HashMap<String, String> analyzeUrlMap = analyzeUrl(eventUrl);
                                if (analyzeUrlMap != null) {
                                    if (!TextUtils.isEmpty(analyzeUrlMap.get("extId"))) {
                                        ActivityJumpUtils.pageRouter(context, 0, analyzeUrlMap.get("snstoreTypeCode"), analyzeUrlMap.get("extId") + "&" + analyzeUrlMap.get("snstoreId"), null);
                                    } else {
                                        ActivityJumpUtils.pageRouter(context, 0, analyzeUrlMap.get("snstoreTypeCode"), analyzeUrlMap.get("snstoreId"), null);
                                    }
                                }
                            }
                        }
                    });
                }
            } else if (YunXinConfig.getInstance().getAppCode().equals("SNTZ")) {
                if (!TextUtils.isEmpty(tzEventType) && !TextUtils.isEmpty(tzEventUrl)) {
                    final String eventType = tzEventType;
                    final String eventUrl = tzEventUrl;
                    mLayoutView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("1".equals(eventType)) { // 链接直接跳转
                                ActivityJumpUtils.pageRouter(context, 0, "1002", eventUrl, null);
                            } else if ("2".equals(eventType)) { //非链接，解析跳转
                                // Same parsing as the XDEvent branch.
                                HashMap<String, String> analyzeUrlMap = analyzeUrl(eventUrl);
                                if (analyzeUrlMap != null) {
                                    // Reads adTypeCode and adId instead; a missing key passes null
                                    // to pageRouter.
                                    ActivityJumpUtils.pageRouter(context, 0, analyzeUrlMap.get("adTypeCode"), analyzeUrlMap.get("adId"), null);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Hides the time, header and chat layout instead of removing the item from the list.
     */
    private void hideMsgItemView() {
        ViewUtils.setViewsVisibility(View.GONE, mTimeView);
        ViewUtils.setViewsVisibility(View.GONE, mHeaderView);
        hideChatLayout();
    }

    /**
     * 解析URL
     */
    private HashMap<String, String> analyzeUrl(String url) {
        HashMap<String, String> analyzeUrlMap = null;
        try {
            // Only URLs starting with "http" are parsed; any other URL returns null.
            if (url.startsWith("http")) {
                // With no "?", indexOf gives -1, so the whole URL is split as the query string.
                String params = url.substring(url.indexOf("?") + 1);
                // Duplicate keys keep the last value.
                String[] paramsArr = params.split("&");
                // 4 is only the initial capacity; the map grows as needed.
                analyzeUrlMap = new HashMap<>(4);
                for (String param : paramsArr) {
                    // With limit -1, "k=" gives an empty value; a pair without "=" makes
                    // paramArr[1] throw, and the catch turns the whole result into null.
                    String[] paramArr = param.split("=", -1);
                    analyzeUrlMap.put(paramArr[0], paramArr[1]);
                }
            }
        } catch (Throwable e) {
            analyzeUrlMap = null;
        }
        return analyzeUrlMap;
    }

    public void setCurrentMember(GroupMemberEntity currentMember) {
        this.currentMember = currentMember;
    }

    public void setGroupMembers(Map<String, GroupMemberEntity> groupMembers) {
        this.mGroupMembers = groupMembers;
    }

    @Override
    public int[] getMenuItems() {
        // A non-server message gives {2,1} when MessageUtils allows cancel and {1} otherwise; a
        // server message gives {1,5} for a manager and {1} otherwise; with no message bound yet it
        // returns null.
        if (mMessage != null) {
            if (!isServerMsg()) {
                if (MessageUtils.isShowCancelOption(mMessage)) {
                    return new int[]{2, 1};
                } else {
                    return new int[]{1};
                }
            } else {
                if (GroupMemberCheckHelper.userIsManager(currentMember)) {
                    return new int[]{1, 5};
                } else {
                    return new int[]{1};
                }
            }
        }
        return null;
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

    @Override
    public int getDefaultHeaderRes() {
        // Before showMessage has built the helper, this falls back to the UI module's default
        // contact head.
        return mBaseView != null ? mBaseView.getDefaultHeadRes() : com.mivaro.mobile.yunxin.ui.R.drawable.icon_default_contact_head;
    }
}
