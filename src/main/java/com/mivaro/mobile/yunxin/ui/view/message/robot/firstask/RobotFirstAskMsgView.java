/*
 * Renders the robot's first welcome message in a chat list: a styled greeting, a horizontally
 * paged set of suggested questions and a row of self-help channel cards. showMessage drives it.
 * When the template is marked "show", its dialog part feeds three handlers in turn, and each
 * handler hides its section when it has nothing to show. Taps from the two child adapters come
 * back through handleQuestionsClick and handleSelfHelpClick. Like links in the greeting, they end
 * in the presenter's doRobotClickEvent with an event and a label. The view keeps no list data of
 * its own; the adapters are rebuilt on every bind.
 */
package com.mivaro.mobile.yunxin.ui.view.message.robot.firstask;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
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
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;
import com.mivaro.mobile.yunxin.ui.view.textview.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

public class RobotFirstAskMsgView extends BaseHeaderMessageView {
    /**
     * PatchProxy sets this. When a proxied call reports isSupported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "RobotFirstAskMsgView";
    /**
     * Greeting text view, looked up in findView and filled by handlerNewRobotTextContent.
     */
    public EmojiTextView robotContentTV;

    private RecyclerView mQuestionsRV;
    private RecyclerView mSelfHelpRV;


    public RobotFirstAskMsgView(Context context) {
        super(context, null);
    }

    public RobotFirstAskMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int[] getMenuItems() {
        // This message type offers no menu items.
        return new int[0];
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_robot_first_welcome_msg;
    }

    @Override
    public void findView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43675, new Class[0], Void.TYPE).isSupported) {
            // The base views are found first. The three child views below stay null until this
            // runs, and the handlers depend on them.
            super.findView();
            this.robotContentTV = (EmojiTextView) findViewById(R.id.robot_item_chat_content_tv);
            mQuestionsRV = (RecyclerView) findViewById(R.id.questions_RV);
            mSelfHelpRV = (RecyclerView) findViewById(R.id.self_help_RV);

        }
    }

    @Override
    public boolean isServerMsg() {
        // Always true for this view, so the isServerMsg check in showMessage always passes.
        return true;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity conversation, List<MsgEntity> list, int position) {
        if (!PatchProxy.proxy(new Object[]{activity, msg, conversation, list, new Integer(position)}, this, changeQuickRedirect, false, 43676, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            super.showMessage(activity, msg, conversation, list, position);

            // Every condition must hold. Otherwise only the base content is drawn, and the three
            // sections keep whatever state they already had.
            if (isServerMsg() && (msg != null) && msg.isNewRobotMsg() && (null != msg.getRobotMsgTemplate()) &&
                    MessageUtils.checkMsgListParams(list, position)) {
                // Only a template whose init field is exactly "show" (case-sensitive) fills the
                // sections.
                if ("show".equals(msg.getRobotMsgTemplate().getInit())) {
                    RobotMsgTemplate robotMsgTemplate = msg.getRobotMsgTemplate();

                    handleRobotTemplateTwoMessage(robotMsgTemplate);
                    handleQuestions(robotMsgTemplate);
                    handleSelfHelpChannels(robotMsgTemplate);
                }
            }
        }
    }

    /**
     * The greeting uses the dialog's content list and falls back to the hint list only when
     * content is empty. The text view is made visible even when both lists are empty.
     */
    private void handleNewRobotContentAndHint(List<RobotMsgTemplate.StrObj> content, List<RobotMsgTemplate.StrObj> hint) {
        if (!PatchProxy.proxy(new Object[]{content, hint}, this, changeQuickRedirect, false, 43677, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            ViewUtils.setViewVisibility(robotContentTV, VISIBLE);
            if (!MessageUtils.isRobotStrObjListEmpty(content)) {
                if (null != robotContentTV) {
                    handlerNewRobotTextContent(mActivity,context, content, robotContentTV, mPresenter);
                }

            } else if (!MessageUtils.isRobotStrObjListEmpty(hint) && null != robotContentTV) {
                handlerNewRobotTextContent(mActivity,context, hint, robotContentTV, mPresenter);
            }
        }
    }

    /**
     * A template without a dialog leaves the greeting as it was.
     */
    private void handleRobotTemplateTwoMessage(RobotMsgTemplate robotMsgTemplate) {
        if (!PatchProxy.proxy(new Object[]{robotMsgTemplate}, this, changeQuickRedirect, false, 43678, new Class[]{RobotMsgTemplate.class}, Void.TYPE).isSupported) {
            SuningLog.i(TAG, "fun#handleRobotTemplateTwoMessage");
            RobotMsgTemplate.Dialog dialog = robotMsgTemplate.getDialog();
            if (null == dialog) {
                return;
            }

            handleNewRobotContentAndHint(dialog.getContent(), dialog.getHint());

        }
    }

    private void handleQuestions(RobotMsgTemplate robotMsgTemplate) {
        if (!PatchProxy.proxy(new Object[]{robotMsgTemplate}, this, changeQuickRedirect, false, 43679, new Class[]{RobotMsgTemplate.class}, Void.TYPE).isSupported) {
            RobotMsgTemplate.Dialog dialog = robotMsgTemplate.getDialog();
            if (null == dialog) {
                // Without a dialog or with no tabs, the question pager is hidden rather than left
                // showing an older adapter.
                ViewUtils.setViewVisibility(mQuestionsRV, View.GONE);
                return;
            }

            List<RobotMsgTemplate.TabObj> tabList = dialog.getTabList();
            if (null == tabList || tabList.isEmpty()) {
                ViewUtils.setViewVisibility(mQuestionsRV, View.GONE);
                return;
            }

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewUtils.setViewVisibility(mQuestionsRV, View.VISIBLE);
            mQuestionsRV.setLayoutManager(manager);

            // Group the tabs into pages of four
            int size = tabList.size();
            // Each page holds four tabs, so the page count is the size divided by four, rounded
            // up. Example: 10 tabs give ceil(2.5) = 3 pages. The last page, i = 2, takes indexes 8
            // and 9 and skips 10 and 11 because they are not below size.
            int length = (int) Math.ceil(size / 4d);
            List<RobotFirstAskQuestionEntity> questions = new ArrayList<>();

            for (int i = 0; i < length; i++) {
                RobotFirstAskQuestionEntity entity = new RobotFirstAskQuestionEntity();

                // i * 4 is always below size because i < ceil(size / 4), so the first slot needs
                // no range check. A null tab just leaves its slot empty.
                if (null != tabList.get(i * 4)) {
                    entity.setOneTab(tabList.get(i * 4));
                }
                if (i * 4 + 1 < size && null != tabList.get(i * 4 + 1)) {
                    entity.setTwoTab(tabList.get(i * 4 + 1));
                }
                if (i * 4 + 2 < size && null != tabList.get(i * 4 + 2)) {
                    entity.setThreeTab(tabList.get(i * 4 + 2));
                }
                if (i * 4 + 3 < size && null != tabList.get(i * 4 + 3)) {
                    entity.setFourTab(tabList.get(i * 4 + 3));
                }
                questions.add(entity);
            }

            // Each bind sets a new adapter in place of any old one. This view is passed so that
            // question taps reach handleQuestionsClick.
            mQuestionsRV.setAdapter(new RobotFirstAskQuestionsAdapter(context, questions, this, mActivity));
        }
    }

    public void handleQuestionsClick(RobotMsgTemplate.TabObj tabObj) {
        // A null tab, or a tab without a button, is ignored. The button's event and the tab's own
        // text are what reach the presenter.
        if (!PatchProxy.proxy(new Object[]{tabObj}, this, changeQuickRedirect, false, 43680, new Class[]{RobotMsgTemplate.TabObj.class}, Void.TYPE).isSupported && null != tabObj) {
            RobotMsgTemplate.ButtonObj buttonObj = tabObj.getButton();

            if (null != buttonObj) {
                if (null != mPresenter) {
                    mPresenter.doRobotClickEvent(buttonObj.getEvent(), tabObj.getText());
                }
            }
        }
    }

    public void handleSelfHelpClick(RobotMsgTemplate.IconList tabObj) {
        // Self-help cards carry their event directly, with no button object in between.
        if (!PatchProxy.proxy(new Object[]{tabObj}, this, changeQuickRedirect, false, 43681, new Class[]{RobotMsgTemplate.IconList.class}, Void.TYPE).isSupported && null != tabObj) {
            if (null != mPresenter) {
                mPresenter.doRobotClickEvent(tabObj.getEvent(), tabObj.getText());
            }
        }
    }

    private void handleSelfHelpChannels(RobotMsgTemplate robotMsgTemplate) {
        if (!PatchProxy.proxy(new Object[]{robotMsgTemplate}, this, changeQuickRedirect, false, 43682, new Class[]{RobotMsgTemplate.class}, Void.TYPE).isSupported) {
            List<RobotMsgTemplate.IconList> iconList = null;
            RobotMsgTemplate.Dialog dialog = robotMsgTemplate.getDialog();
            if (null != dialog) {
                iconList = dialog.getIconList();
            }

            // A missing dialog, a null icon list or an empty icon list all hide the row.
            if (null == iconList || iconList.isEmpty()) {
                ViewUtils.setViewVisibility(mSelfHelpRV, View.GONE);
                return;
            }

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mSelfHelpRV.setLayoutManager(manager);

            ViewUtils.setViewVisibility(mSelfHelpRV, View.VISIBLE);
            // This view is passed so that card taps come back to handleSelfHelpClick.
            mSelfHelpRV.setAdapter(new RobotFirstAskChannelsAdapter(context, iconList, this, mActivity));
        }
    }

    @Override
    public int getDefaultHeaderRes() {
        // Robot icon used as the default header image.
        return R.drawable.ic_conversation_robot;
    }

    /**
     * Joins the text of the list's segments into the text view and styles each segment by its own
     * fields. It uses no instance state. The presenter receives taps on linked segments.
     */
    public static void handlerNewRobotTextContent(SuningBaseActivity mainActivity, Context context, List<RobotMsgTemplate.StrObj> list,
                                                  final TextView robotContentTV, final YXChatPresenter chatFragment) {

        if (PatchProxy.proxy(new Object[]{mainActivity, context, list, robotContentTV, chatFragment}, null, changeQuickRedirect, true, 43683,
                new Class[]{SuningBaseActivity.class, Context.class, List.class, TextView.class, YXChatPresenter.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "fun#handlerNewRobotTextContent");
        // A missing activity, context or view, or an empty list, leaves the view's text unchanged.
        if (null == mainActivity || null == context || null == robotContentTV || null == list || list.size() == 0) {
            SuningLog.e(TAG, "fun#handlerNewRobotTextContent: params is empty");
            return;
        }

        String contentStr = "";
        boolean hasLink = false;
        boolean hasBold = false;
        boolean hasColor = false;
        // The first pass builds the full string and notes whether any segment needs styling. Null
        // and empty segments are skipped here and in the second pass alike, so the span offsets
        // line up with contentStr.
        for (RobotMsgTemplate.StrObj entity : list) {
            if (null != entity && !TextUtils.isEmpty(entity.getText())) {
                contentStr += entity.getText();
                if (!TextUtils.isEmpty(entity.getColor())) {
                    hasColor = true;
                }
                if ("true".equalsIgnoreCase(entity.getBold())) {
                    hasBold = true;
                }
                if (null != entity.getEvent()) {
                    hasLink = true;
                }
            }
        }

        // When no segment is styled, plain text is set and the movement method is left as it was.
        if (hasColor || hasLink || hasBold) {
            SpannableString spString = new SpannableString(contentStr);

            int startIndex = 0;
            int endIndex = 0;

            for (final RobotMsgTemplate.StrObj entity : list) {
                if (null == entity || TextUtils.isEmpty(entity.getText())) {
                    continue;
                }
                // Each segment covers [startIndex, endIndex) of the joined string. Example: "Hi "
                // then "help" give spans 0..3 and 3..7.
                endIndex = startIndex + entity.getText().length();

                // The bold flag is compared with "true" case-insensitively.
                if ("true".equalsIgnoreCase(entity.getBold())) {
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    spString.setSpan(styleSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // A segment with only a color also gets a clickable span, because that span is
                // what draws its color and underline.
                if (null != entity.getEvent() || !TextUtils.isEmpty(entity.getColor())) {
                    ClickableSpan span = new ClickableSpan() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View widget) {
                            if (!PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 43684, new Class[]{View.class}, Void.TYPE).isSupported) {
                                if (null != chatFragment) {
                                    // Passes this segment's own event and text to the presenter,
                                    // if one was given.
                                    chatFragment.doRobotClickEvent(entity.getEvent(), entity.getText());
                                }
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            if (!PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 43685, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                                // super applies the default link color and underline first. The
                                // lines below override them only when the segment has a color, so
                                // a segment with an event but no color keeps the default link
                                // look.
                                super.updateDrawState(ds);

                                String color = entity.getColor();

                                if (!TextUtils.isEmpty(color)) {
                                    try {
                                        // Color.parseColor throws on a string it cannot read. The
                                        // error is logged, the default link color from super
                                        // stays, and the underline is still set.
                                        ds.setColor(Color.parseColor(color));
                                    } catch (Exception e) {
                                        SuningLog.e(TAG, "fun#handlerNewRobotTextContent: Exception unknown color : " + color);
                                    }
                                    ds.setUnderlineText(true);
                                }
                            }
                        }
                    };

                    spString.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // endIndex becomes the next start, so the segments are laid end to end with no
                // gaps.
                startIndex = endIndex;
            }
            robotContentTV.setText(spString);
            // LinkMovementMethod is needed for taps on a ClickableSpan to reach its onClick.
            robotContentTV.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            robotContentTV.setText(contentStr);
        }
    }


}
