/*
 * Renders a chat bubble for structured robot-guidance messages, where the template code picks
 * which child views appear. showMessage first checks the message. handleContentAndHintView then
 * sets the visibility of each child view for that code and makes the text views wide or narrow,
 * and one template handler fills the content, the tip and a list or bottom button. Every text view
 * is filled by the static handlerNewRobotTextContent, which joins the text pieces and adds bold,
 * colour and click spans. Clicks on tabs, products, spans and buttons all go to the presenter's
 * doRobotClickEvent with an event and a label, and a logistics footer opens a reused full-screen
 * popup.
 */
package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.common.XChildListView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseRobotGuidanceMessageView;
import com.mivaro.mobile.yunxin.ui.view.textview.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版小兵智能导航
 *
 */
public class NewRobotMessageView extends BaseRobotGuidanceMessageView {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class. When the proxy reports
     * isSupported, the calling method returns before doing any of its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag used for every log line written by this view and by its static text helper.
     */
    private static final String TAG = "NewRobotMessageView";
    /** 正文和tip*/
    public EmojiTextView robotContentTV;
    /**
     * Second text line for the tip. handleNewRobotContentAndHint makes it visible only when both
     * the content and the tip are non-empty. Otherwise the tip goes into robotContentTV, or for
     * template 1006 into the logistics header.
     */
    public EmojiTextView robotContentExtendTV;
    /** 通用选项列表*/
    public XChildListView robotCommonLV;
    /** 物流列表*/
    public XChildListView robotLogisticsLV;
    /** 底部按钮*/
    public TextView robotBottomBtnLV;
    /** 分割线*/
    public View robotBottomBtnLine;
    /** 物流弹窗*/
    private PopupWindow mLogisticsPopupWindow;
    /**
     * Adapter of the popup list. It is created together with the popup and refilled through
     * setList each time the popup is shown.
     */
    private NewRobotLogisticsPopupWindowAdapter mLogisticsAdapter;
    /** 物流列表头部hint和底部*/
    private TextView mLogisticsHeadHint;
    /**
     * Footer added at most once to robotLogisticsLV, the first time a logistics list has more than
     * three rows. Clicking it opens the popup.
     */
    private View mLogisticsFootView;

    /**
     * Delegates to the two-argument constructor with null attributes.
     */
    public NewRobotMessageView(Context context) {
        this(context, null);
    }

    public NewRobotMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Layout that supplies every id looked up in findView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.chatting_item_msg_xiaobing_one;
    }

    /**
     * Always true, so the isServerMsg test in showMessage never rejects a message for this view.
     */
    @Override
    public boolean isServerMsg() {
        return true;
    }

    /**
     * Runs the base lookup first, then caches the six child views. Each helper below null-checks
     * the view it uses before filling it, so a missing id skips that part of the rendering.
     */
    @Override
    public void findView() {
        // When the proxy reports isSupported, the call is handled there and the method returns at
        // once. The same guard opens each method and each callback below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.findView();
        robotContentTV = (EmojiTextView) findViewById(R.id.robot_item_chat_content_tv);
        robotContentExtendTV = (EmojiTextView) findViewById(R.id.robot_item_chat_content_extend_tv);
        robotCommonLV = (XChildListView) findViewById(R.id.robot_item_lv);
        robotLogisticsLV = (XChildListView) findViewById(R.id.robot_item_logistics_lv);
        robotBottomBtnLV = (TextView) findViewById(R.id.robot_item_bottom_btn_tv);
        robotBottomBtnLine = findViewById(R.id.robot_item_bottom_btn_line);
    }

    /**
     * Binds one message into this view. After the base binding it stops unless the message is a
     * new-style robot message with a template, the list and position pass checkMsgListParams, and
     * the template's init field equals "show". It then sets visibility and widths and dispatches
     * on the template code.
     */
    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity mCurrentEntity, List<MsgEntity> msgList, int position) {
        if (PatchProxy.proxy(new Object[]{activity, msg, mCurrentEntity, msgList, new Integer(position)}, this, changeQuickRedirect, false, 43588, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.showMessage(activity, msg, mCurrentEntity, msgList, position);
        if (!isServerMsg() || msg == null || !msg.isNewRobotMsg() || msg.getRobotMsgTemplate() == null || !MessageUtils.checkMsgListParams(msgList, position)) {
            return;
        }
        // A template whose init is anything other than "show", including null, leaves the child
        // views as they were before this call.
        if (!"show".equals(msg.getRobotMsgTemplate().getInit())) {
            return;
        }
        //设置正文和tip
        RobotMsgTemplate mTemplate = msg.getRobotMsgTemplate();
        // Must run before the template handler. It sets the per-code visibility that the handlers
        // then refine or hide.
        handleContentAndHintView(mTemplate);
        // Codes 1003 and 1005 share one handler. An unknown code gets only the width update,
        // because closeOtherRobotView matches no branch for it either.
        if ("1001".equals(mTemplate.getTemplateCode())) {
            handleRobotTemplateOneMessage(mTemplate);
        } else if ("1002".equals(mTemplate.getTemplateCode())) {
            handleRobotTemplateTwoMessage(mTemplate);
        } else if ("1003".equals(mTemplate.getTemplateCode()) || "1005".equals(mTemplate.getTemplateCode())) {
            handleRobotTemplateThrMessage(mTemplate);
        } else if ("1004".equals(mTemplate.getTemplateCode())) {
            handleRobotTemplateFouMessage(mTemplate);
        } else if ("1006".equals(mTemplate.getTemplateCode())) {
            handleRobotTemplateSixMessage(mTemplate);
        } else if ("1009".equals(mTemplate.getTemplateCode())) {
            handleRobotTemplateNinMessage(mTemplate);
        }
    }

    /**
     * 根据不同类型的模板要显示的view
     * @param template 消息体
     */
    private void handleContentAndHintView(RobotMsgTemplate template) {
        if (PatchProxy.proxy(new Object[]{template}, this, changeQuickRedirect, false, 43589, new Class[]{RobotMsgTemplate.class}, Void.TYPE).isSupported) {
            return;
        }
        //关闭其他view
        closeOtherRobotView(template);
        //正文和tip

        if (robotContentTV == null || robotContentExtendTV == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) robotContentTV.getLayoutParams();
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) robotContentExtendTV.getLayoutParams();
        // Null params skip the width change, but the visibilities set by closeOtherRobotView above
        // already stand.
        if (layoutParams1 == null || layoutParams3 == null) {
            return;
        }
        if (MessageUtils.isRobotMsgHasList(template)) {
            //需要占满屏幕
            layoutParams1.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams3.width = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            //不需要占满屏幕
            layoutParams1.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams3.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        // setLayoutParams applies the changed width. Changing the width field alone does not
        // request a new layout pass.
        robotContentTV.setLayoutParams(layoutParams1);
        robotContentExtendTV.setLayoutParams(layoutParams3);
    }

    /**
     * Template 1001 shows content and tip only. A null dialog leaves the visibility from
     * closeOtherRobotView untouched.
     */
    private void handleRobotTemplateOneMessage(RobotMsgTemplate template) {
        if (PatchProxy.proxy(new Object[]{template}, this, changeQuickRedirect, false, 43590, new Class[]{RobotMsgTemplate.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "fun#handleRobotTemplateOneMessage");
        RobotMsgTemplate.Dialog dialog = template.getDialog();
        if (dialog == null) {
            return;
        }
        //正文和tip
        handleNewRobotContentAndHint(dialog.getContent(), dialog.getHint());
    }

    /**
     * Template 1002 shows content and tip, followed by a clickable tab list in robotCommonLV.
     */
    private void handleRobotTemplateTwoMessage(RobotMsgTemplate template) {
        if (PatchProxy.proxy(new Object[]{template}, this, changeQuickRedirect, false, 43591, new Class[]{RobotMsgTemplate.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "fun#handleRobotTemplateTwoMessage");
        RobotMsgTemplate.Dialog dialog = template.getDialog();
        if (dialog == null) {
            return;
        }
        //正文和tip
        handleNewRobotContentAndHint(dialog.getContent(), dialog.getHint());
        //tabList
        handleNewRobotTabList(dialog.getTabList());
    }

    /**
     * Templates 1003 and 1005 show content and tip, followed by text links that are converted into
     * tabs in robotCommonLV.
     */
    private void handleRobotTemplateThrMessage(RobotMsgTemplate template) {
        if (PatchProxy.proxy(new Object[]{template}, this, changeQuickRedirect, false, 43592, new Class[]{RobotMsgTemplate.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "fun#handleRobotTemplateThrMessage");
        RobotMsgTemplate.Dialog dialog = template.getDialog();
        if (dialog == null) {
            return;
        }
        //正文和tip
        handleNewRobotContentAndHint(dialog.getContent(), dialog.getHint());
        //linked
        handleNewRobotTextLinkedList(dialog.getLinkedList());
    }

    /**
     * Template 1004 shows content and tip, followed by buttons rendered as tabs.
     */
    private void handleRobotTemplateFouMessage(RobotMsgTemplate template) {
        if (PatchProxy.proxy(new Object[]{template}, this, changeQuickRedirect, false, 43593, new Class[]{RobotMsgTemplate.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "fun#handleRobotTemplateFouMessage");
        RobotMsgTemplate.Dialog dialog = template.getDialog();
        if (dialog == null) {
            return;
        }
        //正文和tip
        handleNewRobotContentAndHint(dialog.getContent(), dialog.getHint());
        //按钮
        handleNewRobotButtonsList(dialog.getButtonList());
    }

    /**
     * Template 1006 reads everything from the nested LogDialog. Its hint never appears under the
     * content. It goes to the logistics header when a log list exists, or into robotContentTV when
     * the content and the log list are both empty.
     */
    private void handleRobotTemplateSixMessage(RobotMsgTemplate template) {
        if (PatchProxy.proxy(new Object[]{template}, this, changeQuickRedirect, false, 43594, new Class[]{RobotMsgTemplate.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "fun#handleRobotTemplateSixMessage");
        RobotMsgTemplate.Dialog dialog = template.getDialog();
        if (dialog == null) {
            return;
        }

        RobotMsgTemplate.LogDialog logDialog = dialog.getLogDialog();
        if (logDialog == null) {
            return;
        }
        //正文
        handleNewRobotContentAndHint(logDialog.getContent(), null);
        //物流
        handleNewRobotLogisticsList(logDialog.getLogList(), logDialog.getHint());
        //hint
        if (MessageUtils.isRobotStrObjListEmpty(logDialog.getContent())
                && (logDialog.getLogList() == null || logDialog.getLogList().size() == 0)
                && !MessageUtils.isRobotStrObjListEmpty(logDialog.getHint()) && robotContentTV != null) {
            ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
            //处理tip
            handlerNewRobotTextContent(mActivity, context, logDialog.getHint(), robotContentTV,
                    mPresenter);
        }
        //按钮
        handleNewRobotButtonsList(logDialog.getButtonList());
        //底部按钮
        handleNewRobotBottomBtn(logDialog.getRightBut());
    }


    /**
     * Template 1009 shows content and tip, followed by a product list in robotCommonLV.
     */
    private void handleRobotTemplateNinMessage(RobotMsgTemplate template) {
        if (PatchProxy.proxy(new Object[]{template}, this, changeQuickRedirect, false, 43595, new Class[]{RobotMsgTemplate.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "fun#handleRobotTemplateNinMessage");
        RobotMsgTemplate.Dialog dialog = template.getDialog();
        if (dialog == null) {
            return;
        }
        //正文和tip
        handleNewRobotContentAndHint(dialog.getContent(), dialog.getHint());
        //商品
        handleNewRobotProductList(dialog.getProductList());
    }

    /**
     * 处理新版正文和tip 工具方法
     *
     * @param content 正文
     * @param hint    tip
     */
    private void handleNewRobotContentAndHint(List<RobotMsgTemplate.StrObj> content, List<RobotMsgTemplate.StrObj> hint) {
        // It first resets the views to content visible and tip hidden. Then: content empty with a
        // tip puts the tip in robotContentTV. Both empty hides robotContentTV. Content present
        // puts the content in robotContentTV and, if a tip exists, shows it in
        // robotContentExtendTV.
        if (PatchProxy.proxy(new Object[]{content, hint}, this, changeQuickRedirect, false, 43596, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
        ViewUtils.setViewVisibility(robotContentExtendTV, View.GONE);

        if (MessageUtils.isRobotStrObjListEmpty(content)) {
            // A null robotContentTV also ends here, because the tip would have no view to go into.
            if (MessageUtils.isRobotStrObjListEmpty(hint) || robotContentTV == null) {
                ViewUtils.setViewVisibility(robotContentTV, View.GONE);
                return;
            }
            //处理tip
            handlerNewRobotTextContent(mActivity, context, hint, robotContentTV, mPresenter);
        } else {
            //处理正文
            if (robotContentTV != null) {
                handlerNewRobotTextContent(mActivity, context, content, robotContentTV, mPresenter);
            }
            //处理tip
            if (!MessageUtils.isRobotStrObjListEmpty(hint) && robotContentExtendTV != null) {
                handlerNewRobotTextContent(mActivity, context, hint, robotContentExtendTV, mPresenter);
                ViewUtils.setViewVisibility(robotContentExtendTV, View.VISIBLE);
            }
        }
    }

    /**
     * 处理tabList
     * @param tabList
     */
    private void handleNewRobotTabList(final List<RobotMsgTemplate.TabObj> tabList) {
        // Shared sink for tabs, links and buttons. It hides robotCommonLV on null or empty input
        // but never sets it VISIBLE, so whether the list shows depends on closeOtherRobotView.
        if (PatchProxy.proxy(new Object[]{tabList}, this, changeQuickRedirect, false, 43597, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tabList == null || tabList.size() <= 0 || robotCommonLV == null) {
            ViewUtils.setViewVisibility(robotCommonLV, View.GONE);
            return;
        }
        // A new adapter and a new listener replace whatever the previous binding installed. The
        // listener captures this call's tabList.
        NewRobotTabsAdapter tabsAdapter = new NewRobotTabsAdapter(context, tabList);
        robotCommonLV.setAdapter(tabsAdapter);
        robotCommonLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 43606, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Positions outside the captured list are ignored. For example, position 3 in a
                // three-tab list returns here.
                if (position < 0 || position > tabList.size() - 1) {
                    return;
                }
                RobotMsgTemplate.TabObj tab = tabList.get(position);
                if (tab == null) {
                    return;
                }
                RobotMsgTemplate.ButtonObj btn = tab.getButton();
                if (btn == null || mPresenter == null) {
                    return;
                }
                // The event comes from the tab's button and the label is the tab's own text.
                mPresenter.doRobotClickEvent(btn.getEvent(), tab.getText());
            }
        });
    }

    /**
     * 处理TextLinkeds
     * @param linkTextList
     */
    private void handleNewRobotTextLinkedList(List<RobotMsgTemplate.TextLinkedObj> linkTextList) {
        // Each link with non-empty text becomes a TabObj whose new ButtonObj carries only that
        // link's event. Example: links ("Track", e1), (empty text, e2), ("Refund", e3) give two
        // tabs, Track and Refund. If every text is empty, the list is hidden.
        if (PatchProxy.proxy(new Object[]{linkTextList}, this, changeQuickRedirect, false, 43598, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (linkTextList == null || linkTextList.size() <= 0) {
            //隐藏该item
            ViewUtils.setViewVisibility(robotCommonLV, View.GONE);
            return;
        }
        List<RobotMsgTemplate.TabObj> tempTabList = new ArrayList<>();
        for (RobotMsgTemplate.TextLinkedObj textLink : linkTextList) {
            if (textLink != null && !TextUtils.isEmpty(textLink.getText())) {
                //把每个text.link组装为tab
                RobotMsgTemplate.TabObj tabObj = new RobotMsgTemplate.TabObj();
                tabObj.setText(textLink.getText());
                RobotMsgTemplate.ButtonObj buttonObj = new RobotMsgTemplate.ButtonObj();
                buttonObj.setEvent(textLink.getEvent());
                tabObj.setButton(buttonObj);
                tempTabList.add(tabObj);
            }
        }
        if (tempTabList.size() > 0) {
            //显示tab
            handleNewRobotTabList(tempTabList);
        } else {
            //隐藏
            ViewUtils.setViewVisibility(robotCommonLV, View.GONE);
        }
    }

    /**
     * 处理按钮列表
     *
     * @param buttons 消息体
     */
    private void handleNewRobotButtonsList(List<RobotMsgTemplate.ButtonObj> buttons) {
        // Same conversion as for links, except the original ButtonObj is attached. Its event is
        // used on click, and the tab text copies the button text. Buttons with empty text are
        // dropped.
        if (PatchProxy.proxy(new Object[]{buttons}, this, changeQuickRedirect, false, 43599, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (buttons == null || buttons.size() <= 0) {
            //隐藏该item
            ViewUtils.setViewVisibility(robotCommonLV, View.GONE);
            return;
        }
        List<RobotMsgTemplate.TabObj> tempTabList = new ArrayList<>();
        for (RobotMsgTemplate.ButtonObj button : buttons) {
            if (button != null && !TextUtils.isEmpty(button.getText())) {
                //把每个buttons组装为tab
                RobotMsgTemplate.TabObj tabObj = new RobotMsgTemplate.TabObj();
                tabObj.setText(button.getText());
                tabObj.setButton(button);
                tempTabList.add(tabObj);
            }
        }
        if (tempTabList.size() > 0) {
            //显示tab
            handleNewRobotTabList(tempTabList);
        } else {
            //隐藏
            ViewUtils.setViewVisibility(robotCommonLV, View.GONE);
        }
    }

    /**
     * 处理logistics列表
     *
     * @param list 消息体
     */
    private void handleNewRobotLogisticsList(final List<RobotMsgTemplate.LogObj> list,
                                             final List<RobotMsgTemplate.StrObj> hint) {
        // Fills robotLogisticsLV with the log list. A hint header is added when a hint exists, and
        // a footer is added for lists longer than three rows; the footer opens the whole list in a
        // popup. An empty list hides the ListView and leaves the header, footer and divider as
        // they were.
        if (PatchProxy.proxy(new Object[]{list, hint}, this, changeQuickRedirect, false, 43600, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null || list.size() <= 0 || robotLogisticsLV == null) {
            ViewUtils.setViewVisibility(robotLogisticsLV, View.GONE);
            return;
        }
        //隐藏底部分割线
        ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);
        //add header
        if (hint != null && hint.size() > 0 && robotLogisticsLV.getHeaderViewsCount() < 1) {
            //头部存储hint
            View headView = mActivity.getLayoutInflater().inflate(R.layout.chatting_item_msg_xiaobing_one_item_f_header, null);
            mLogisticsHeadHint = (TextView) headView.findViewById(R.id.robot_item_logistics_head);
            robotLogisticsLV.addHeaderView(headView);
        }
        // Runs even when the header came from an earlier binding. An empty hint hides the header
        // text; it does not remove the header view.
        if (mLogisticsHeadHint != null) {
            if (!MessageUtils.isRobotStrObjListEmpty(hint)) {
                handlerNewRobotTextContent(mActivity, context, hint, mLogisticsHeadHint, mPresenter);
                ViewUtils.setViewVisibility(mLogisticsHeadHint, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(mLogisticsHeadHint, View.GONE);
            }
        }
        //add footer
        if (list.size() > 3 && robotLogisticsLV.getFooterViewsCount() < 1) {
            mLogisticsFootView = mActivity.getLayoutInflater().inflate(R.layout.chatting_item_msg_xiaobing_one_item_f_footer, null);
            robotLogisticsLV.addFooterView(mLogisticsFootView);
        }
        if (mLogisticsFootView != null) {
            // The listener is set again on every binding, so it captures this binding's list and
            // hint rather than those of an earlier message.
            mLogisticsFootView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43607, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mPresenter == null) {
                        return;
                    }
                    //物流详情
                    String title = "物流详情";
                    //取第一条hint文本为标题
                    if (hint != null && hint.size() > 0 && !TextUtils.isEmpty(hint.get(0).getText())) {
                        title = hint.get(0).getText();
                    }
                    showLogisticsPopupWindow(list, title);
                }
            });
        }
        // A new adapter is built on every binding. It is set after the header and footer are added
        // in this call.
        NewRobotLogisticsAdapter robotLogisticsAdapter = new NewRobotLogisticsAdapter(context, list);
        robotLogisticsLV.setAdapter(robotLogisticsAdapter);
    }

    /**
     * 处理商品列表
     *
     * @param list 消息体
     */
    private void handleNewRobotProductList(final List<RobotMsgTemplate.ProductObj> list) {
        // Products fill robotCommonLV. Clicks forward the product's event, with the product name
        // as the label.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 43601, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null || list.size() <= 0 || robotCommonLV == null) {
            ViewUtils.setViewVisibility(robotCommonLV, View.GONE);
            return;
        }
        NewRobotProductListAdapter robotProductListAdapter = new NewRobotProductListAdapter(context, list);
        robotCommonLV.setAdapter(robotProductListAdapter);
        robotCommonLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 43608, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Out-of-range positions, null items and a missing presenter all stop the click.
                // For example, position 2 in a two-item list returns.
                if (position < 0 || position >= list.size() || list.get(position) == null
                    || mPresenter == null) {
                    return;
                }
                mPresenter.doRobotClickEvent(list.get(position).getEvent(), list.get(position).getProductName());
            }
        });
    }

    /**
     * 处理底部按钮
     *
     * @param button 消息体
     */
    private void handleNewRobotBottomBtn(final RobotMsgTemplate.ButtonObj button) {
        // Uses the button text, or the re_select_order string when that text is empty. A click
        // still sends button.getText(), so the label can be empty while the fallback string is on
        // screen.
        if (PatchProxy.proxy(new Object[]{button}, this, changeQuickRedirect, false, 43602, new Class[]{RobotMsgTemplate.ButtonObj.class}, Void.TYPE).isSupported) {
            return;
        }
        if (button == null || robotBottomBtnLV == null) {
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(button.getText())) {
            robotBottomBtnLV.setText(button.getText());
        } else {
            robotBottomBtnLV.setText(R.string.re_select_order);
        }
        robotBottomBtnLV.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43609, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mPresenter == null) {
                    return;
                }
                mPresenter.doRobotClickEvent(button.getEvent(), button.getText());
            }
        });
    }

    /**
     * 显示物流弹窗
     *
     * @param list 弹窗数据
     */
    private void showLogisticsPopupWindow(final List<RobotMsgTemplate.LogObj> list, String title) {
        // Title and list data are refreshed before any check on the anchor. If the view with id
        // order_popup_window_parent is absent or the activity is finishing, the popup is updated
        // but not shown.
        if (PatchProxy.proxy(new Object[]{list, title}, this, changeQuickRedirect, false, 43603, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The popup is built once and reused. Dismiss handlers and window settings are set only at
        // creation, while the title and list data are refreshed below on every show.
        if (mLogisticsPopupWindow == null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.popup_window_robot_logistics, null);
            RelativeLayout outareaLayout = (RelativeLayout) layout.findViewById(R.id.out_area);
            layout.findViewById(R.id.out_area_btn).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43610, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Dismissing is skipped once the activity is finishing or gone.
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    ViewUtils.dismissPopupWindow(mLogisticsPopupWindow);
                }
            });
            ListView lv = (ListView) layout.findViewById(R.id.listView);
            // The adapter starts with the first list. Later shows replace its data through setList
            // and notifyDataSetChanged.
            mLogisticsAdapter = new NewRobotLogisticsPopupWindowAdapter(context, list);
            lv.setAdapter(mLogisticsAdapter);
            mLogisticsPopupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The popup fills the window with a translucent dark background. Being focusable and
            // outside-touchable lets touches outside its content close it.
            mLogisticsPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
            mLogisticsPopupWindow.setFocusable(true);
            mLogisticsPopupWindow.setOutsideTouchable(true);
            // Tapping the out_area region dismisses the popup, the same as out_area_btn does.
            outareaLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43611, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    ViewUtils.dismissPopupWindow(mLogisticsPopupWindow);
                }
            });
        }
        //window数据
        ((TextView) mLogisticsPopupWindow.getContentView().findViewById(R.id.robot_open_dialog_title)).setText(title);
        if (mLogisticsAdapter != null) {
            mLogisticsAdapter.setList(list);
            mLogisticsAdapter.notifyDataSetChanged();
        }
        if (mLogisticsPopupWindow == null || mActivity == null) {
            return;
        }
        View parent = mActivity.findViewById(R.id.order_popup_window_parent);
        if (parent == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Hides the soft keyboard before the popup appears.
        if (mPresenter != null) {
            mPresenter.hideKeyboard();
        }
        // Anchored at bottom-centre with zero offsets. With MATCH_PARENT width and height, the
        // popup covers the window.
        mLogisticsPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 关闭其他模块
     * @param template
     */
    private void closeOtherRobotView(RobotMsgTemplate template) {
        // Sets the baseline visibility of all six child views for each known code; an empty or
        // unknown code changes nothing. robotCommonLV is made visible for 1002, 1003, 1004, 1005
        // and 1009. The logistics list, bottom button and divider are made visible only for 1006.
        // The content helper later overrides both text views.
        if (PatchProxy.proxy(new Object[]{template}, this, changeQuickRedirect, false, 43604, new Class[]{RobotMsgTemplate.class}, Void.TYPE).isSupported) {
            return;
        }
        if (template == null || TextUtils.isEmpty(template.getTemplateCode())) {
            return;
        }
        if ("1001".equals(template.getTemplateCode())) {
            //robotContentTV 0 robotContentExtendTV 0 robotCommonLV gone robotLogisticsLV gone
            //robotBottomBtnLV gone robotBottomBtnLine gone
            ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotContentExtendTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotCommonLV, View.GONE);
            ViewUtils.setViewVisibility(robotLogisticsLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);
        } else if ("1002".equals(template.getTemplateCode())) {
            //robotContentTV 0 robotContentExtendTV 0 robotCommonLV 0 robotLogisticsLV gone
            //robotBottomBtnLV gone robotBottomBtnLine gone
            ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotContentExtendTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotCommonLV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotLogisticsLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);
        } else if ("1003".equals(template.getTemplateCode())) {
            //robotContentTV 0 robotContentExtendTV 0 robotCommonLV 0 robotLogisticsLV gone
            //robotBottomBtnLV gone robotBottomBtnLine gone
            ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotContentExtendTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotCommonLV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotLogisticsLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);
        } else if ("1004".equals(template.getTemplateCode())) {
            //robotContentTV 0 robotContentExtendTV gone robotCommonLV 0 robotLogisticsLV gone
            //robotBottomBtnLV gone robotBottomBtnLine gone
            ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotCommonLV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotContentExtendTV, View.GONE);
            ViewUtils.setViewVisibility(robotLogisticsLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);
        } else if ("1005".equals(template.getTemplateCode())) {
            //robotContentTV 0 robotContentExtendTV gone robotCommonLV 0 robotLogisticsLV gone
            //robotBottomBtnLV gone robotBottomBtnLine gone
            ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotCommonLV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotContentExtendTV, View.GONE);
            ViewUtils.setViewVisibility(robotLogisticsLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);
        } else if ("1006".equals(template.getTemplateCode())) {
            //robotContentTV 0 robotContentExtendTV gone robotCommonLV gone robotLogisticsLV 0
            //robotBottomBtnLV 0 robotBottomBtnLine 0
            ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotLogisticsLV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.VISIBLE);
            ViewUtils.setViewVisibility(robotContentExtendTV, View.GONE);
            ViewUtils.setViewVisibility(robotCommonLV, View.GONE);
        } else if ("1009".equals(template.getTemplateCode())) {
            //robotContentTV 0 robotContentExtendTV gone robotCommonLV 0 robotLogisticsLV gone
            //robotBottomBtnLV gone robotBottomBtnLine gone
            ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotCommonLV, View.VISIBLE);
            ViewUtils.setViewVisibility(robotContentExtendTV, View.GONE);
            ViewUtils.setViewVisibility(robotLogisticsLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLV, View.GONE);
            ViewUtils.setViewVisibility(robotBottomBtnLine, View.GONE);
        }
    }

    /**
     * Drawable returned as the default header for this message type.
     */
    @Override
    public int getDefaultHeaderRes() {
        return R.drawable.ic_conversation_robot;
    }

    /**
     * This view offers no copy text and no menu items, and onMenuClick does nothing.
     */
    @Override
    public String getMenuCopyText() {
        return null;
    }

    @Override
    public void onMenuClick(int clickId) {

    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

    /**
     * 处理新版机器人消息文本（颜色、粗体、点击事件）
     *
     * @param baseActivity 当前页面
     * @param list         文本列表
     * @param textView     设置的控件
     * @param presenter    事件presenter
     */
    public static void handlerNewRobotTextContent(final SuningBaseActivity baseActivity, final Context context,
                                                  final List<RobotMsgTemplate.StrObj> list, final TextView textView, final YXChatPresenter presenter) {
        // Public and static, so it works only from its parameters and no instance state. Pass one
        // concatenates the non-empty pieces and records whether any piece has a colour, bold or an
        // event. Pass two walks the same pieces with a running offset and adds bold and clickable
        // spans.
        if (PatchProxy.proxy(new Object[]{baseActivity, context, list, textView, presenter}, null, changeQuickRedirect, true, 43605, new Class[]{SuningBaseActivity.class, Context.class, List.class, TextView.class, YXChatPresenter.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "fun#handlerNewRobotTextContent");

        // A null view or an empty list logs an error and returns, leaving the view's earlier text
        // in place.
        if (baseActivity == null || context == null || textView == null
                || list == null || list.size() == 0) {
            SuningLog.e(TAG, "fun#handlerNewRobotTextContent: params is empty");
            return;
        }
        //1 分析有无颜色/粗体/事件，生成完整文本
        int start = 0;
        // Both loops skip exactly the same null or empty pieces. That keeps pass two's offsets
        // aligned with the string built here.
        String content = "";
        boolean hasColor = false;
        boolean hasEvent = false;
        boolean isTextBold = false;
        for (RobotMsgTemplate.StrObj str : list) {
            if (str == null || TextUtils.isEmpty(str.getText())) {
                continue;
            }
            content += str.getText();
            if (!TextUtils.isEmpty(str.getColor())) {
                hasColor = true;
            }
            if ("true".equalsIgnoreCase(str.getBold())) {
                isTextBold = true;
            }
            if (str.getEvent() != null) {
                hasEvent = true;
            }
        }

        // Example: the pieces "Hello " and "world", with no colour, bold or event, set the plain
        // text "Hello world".
        if (!hasColor && !hasEvent && !isTextBold) {
            //都没有时的处理
            textView.setText(content);
            return;
        }
        //设置颜色、事件、加粗的文本
        ClickableSpan clickableSpan;
        Spannable spanable = new SpannableString(content);
        //遍历加入颜色、事件、加粗
        for (final RobotMsgTemplate.StrObj str : list) {
            if (str == null || TextUtils.isEmpty(str.getText())) {
                continue;
            }

            // Example: "Your order " (plain) followed by "details" (colour #FF6600, event e) gives
            // content "Your order details". The first piece covers 0 to 11 and the second covers
            // 11 to 18.
            int currentEnd = start + str.getText().length();
            //加粗
            if ("true".equalsIgnoreCase(str.getBold())) {
                // Bold is matched against "true" ignoring case. SPAN_EXCLUSIVE_EXCLUSIVE keeps
                // text inserted at either edge outside the span.
                spanable.setSpan(new StyleSpan(Typeface.BOLD), start, currentEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //设置事件和颜色
            if (str.getEvent() != null || !TextUtils.isEmpty(str.getColor())) {
                clickableSpan = new ClickableSpan() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View widget) {
                        if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 43612, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (presenter == null) {
                            return;
                        }
                        presenter.doRobotClickEvent(str.getEvent(), str.getText());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 43613, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.updateDrawState(ds);
                        String color = str.getColor();
                        if (TextUtils.isEmpty(color)) {
                            return;
                        }
                        try {
                            ds.setColor(Color.parseColor(color));
                        } catch (Exception e) {
                            SuningLog.e(TAG, "fun#handlerNewRobotTextContent: Exception unknown color : " + color);
                        }
                        ds.setUnderlineText(true);
                    }
                };
                spanable.setSpan(clickableSpan, start, currentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = currentEnd;
        }
        textView.setText(spanable);
        // LinkMovementMethod is what routes taps on the text to each ClickableSpan's onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
