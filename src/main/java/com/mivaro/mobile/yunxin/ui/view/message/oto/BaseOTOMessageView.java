/*
 * Renders a chat message built from a template, where each part (title, labels, image, up to four
 * description lines, a star rating, a state line and up to two buttons) comes from the customer
 * content of a TemplateMsgEntity decoded from the message list. findView must run first to bind
 * the widgets; showMessage then sets the send-status indicators in handleTemplateState and fills
 * the body in handleTemplateInfo. Each styled text goes through handleTemplateTextView, which
 * keeps a per-view default text size. Clicks on the whole bubble, on buttons or on spans all end
 * in doTemplateClickEvent, which records a custom event and then opens a URL page, a product page
 * or a route, or sends back a confirmed copy of the template.
 */
package com.mivaro.mobile.yunxin.ui.view.message.oto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.TemplateMsgEntity;
import com.mivaro.mobile.yunxin.common.service.helper.TemplateMsgHelper;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXBaseChatFragment;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模板消息基类 <br>
 */
public abstract class BaseOTOMessageView extends BaseHeaderMessageView {
    /**
     * Log tag used by every SuningLog call in this class.
     */
    protected static final String TAG = "BaseOTOMessageView";

    /**
     * Star images indexed by tenths of a star: index k (0 to 9) is used for a star covered k
     * tenths, and index 10 wherever a star is fully covered; handleTemplateInfo reads entries 0
     * through 10.
     */
    private static int[] starRes = new int[]{
            R.drawable.star_yellow_0,
            R.drawable.star_yellow_1,
            R.drawable.star_yellow_2,
            R.drawable.star_yellow_3,
            R.drawable.star_yellow_4,
            R.drawable.star_yellow_5,
            R.drawable.star_yellow_6,
            R.drawable.star_yellow_7,
            R.drawable.star_yellow_8,
            R.drawable.star_yellow_9,
            R.drawable.star_yellow_full
    };

    /**
     * Outer bubble widgets: the clickable container, separator, spacer, send-error icon and send
     * progress bar, toggled by handleTemplateState and handleTemplateInfo.
     */
    protected LinearLayout templateLayout;
    protected TextView templateSeparateTV;
    protected View templateChatSpaceView;
    protected ImageView templateSendErrorIV;
    protected ProgressBar templateSendProgressPB;

    /**
     * Template body widgets filled by handleTemplateInfo; any of them may be null if the inflated
     * layout lacks the id, which is why most uses are null-checked.
     */
    protected TextView templateTitleTV;
    protected TextView templateLabelOneTV;
    protected TextView templateLabelTwoTV;
    protected View templateLineOneV;
    protected ImageView templateImageIV;
    protected TextView templateDescOneTV;
    protected TextView templateDescTwoTV;
    protected TextView templateDescThrTV;
    protected TextView templateDescFouTV;
    protected LinearLayout templateDescStarLL;
    protected ImageView templateDescStarOneIV;
    protected ImageView templateDescStarTwoIV;
    protected ImageView templateDescStarThrIV;
    protected ImageView templateDescStarFouIV;
    protected ImageView templateDescStarFivIV;
    protected TextView templateDescEvaluateTV;
    protected View templateLineTwoV;
    protected TextView templateStateTV;
    protected LinearLayout templateButtonsParent;
    protected TextView templateButtonOneTV;
    protected TextView templateButtonTwoTV;

    /**
     * First text size seen for each TextView, in pixels, so a view that is bound again for a
     * message without a size can go back to its layout size instead of keeping the last template's
     * size.
     */
    private final Map<TextView, Float> defaultTextSizes = new HashMap<>();

    public BaseOTOMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds every template widget by id after the base class binds its own; showMessage and its
     * helpers read these fields, so this must run before them.
     */
    @Override
    public void findView() {
        super.findView();
        templateLayout = (LinearLayout) findViewById(R.id.chat_item_layout);
        templateSeparateTV = (TextView) findViewById(R.id.chat_item_separate_tv);
        templateChatSpaceView = findViewById(R.id.chat_space_view);
        templateSendErrorIV = (ImageView) findViewById(R.id.chat_send_error);
        templateSendProgressPB = (ProgressBar) findViewById(R.id.chat_send_progress);

        templateTitleTV = (TextView) findViewById(R.id.chat_item_title_tv);
        templateLabelOneTV = (TextView) findViewById(R.id.chat_item_label_one_tv);
        templateLabelTwoTV = (TextView) findViewById(R.id.chat_item_label_two_tv);
        templateLineOneV = findViewById(R.id.chat_item_split_line_one);
        templateLineTwoV = findViewById(R.id.chat_item_split_line_two);
        templateImageIV = (ImageView) findViewById(R.id.chat_item_image_iv);
        templateDescOneTV = (TextView) findViewById(R.id.chat_item_desc_one_tv);
        templateDescTwoTV = (TextView) findViewById(R.id.chat_item_desc_two_tv);
        templateDescThrTV = (TextView) findViewById(R.id.chat_item_desc_thr_tv);
        templateDescFouTV = (TextView) findViewById(R.id.chat_item_desc_fou_tv);
        templateDescStarLL = (LinearLayout) findViewById(R.id.chat_item_desc_star_layout);
        templateDescStarOneIV = (ImageView) findViewById(R.id.chat_item_desc_star_one);
        templateDescStarTwoIV = (ImageView) findViewById(R.id.chat_item_desc_star_two);
        templateDescStarThrIV = (ImageView) findViewById(R.id.chat_item_desc_star_three);
        templateDescStarFouIV = (ImageView) findViewById(R.id.chat_item_desc_star_four);
        templateDescStarFivIV = (ImageView) findViewById(R.id.chat_item_desc_star_five);
        templateDescEvaluateTV = (TextView) findViewById(R.id.chat_item_desc_evaluate);
        templateStateTV = (TextView) findViewById(R.id.chat_item_chat_state_tv);
        templateButtonOneTV = (TextView) findViewById(R.id.chat_item_button_one_tv);
        templateButtonTwoTV = (TextView) findViewById(R.id.chat_item_button_two_tv);
        templateButtonsParent = (LinearLayout) findViewById(R.id.chat_item_button_parent);
    }

    /**
     * Binds one list row: after the base class binds the header, it decodes the template from
     * messageList at position (not from the message argument) and, if that succeeds, updates the
     * send-status indicators and then the template body.
     */
    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity entity, List<MsgEntity> messageList, final int position) {
        super.showMessage(activity, message, entity, messageList, position);
        // Any missing argument stops here, after the base binding, leaving the template widgets as
        // they were.
        if (message == null || entity == null || messageList == null) {
            return;
        }

        // A message that does not decode as a template also leaves the template widgets untouched.
        TemplateMsgEntity templateMsg = TemplateMsgHelper.decodeTemplateFromMsgEntity(messageList.get(position));
        if (templateMsg == null) {
            return;
        }

        handleTemplateState(position, messageList);
        // isServerMsg comes from the base class and decides how "route" clicks on template "1002"
        // are handled.
        handleTemplateInfo(templateMsg, context, isServerMsg());
    }

    /**
     * Runs one click event of a template: first records a custom event when all three bp fields
     * are present, then acts on the event type; a null event (for example from a span that only
     * has a color) does nothing.
     */
    private void doTemplateClickEvent(Context context, TemplateMsgEntity templateMsg, TemplateMsgEntity.EventObj event, final boolean isServerMsg) {
        if (templateMsg == null || event == null) {
            return;
        }

        // The key gets "$@$pointTime" appended and the value gets "$@$" plus the current step
        // time, so the key and value lists stay the same length; an empty time still adds the
        // separator.
        if (!TextUtils.isEmpty(event.getBpType()) && !TextUtils.isEmpty(event.getBpKeys()) && !TextUtils.isEmpty(event.getBpValues())) {
            String bpKeyStr = event.getBpKeys();
            String key = bpKeyStr + "$@$pointTime";
            String bpValueStr = event.getBpValues();
            String time = DataUtils.getDate(DataUtils.getStepMessageTime());
            time = TextUtils.isEmpty(time) ? "" : time;
            String value = bpValueStr + "$@$" + time;
            YunXinDepend.getInstance().setCustomEvent(event.getBpType(), key, value);
        }

        // Types compared are "url", "send", "notify" and "route"; any other type, or a null type,
        // only records the custom event above.
        if ("url".equals(event.getType())) {
            doTemplateClickUrlEvent(event);
        } else if ("send".equals(event.getType())) {
            // "send" events need no handling here
        } else if ("notify".equals(event.getType())) {
            // For template "1005", the template is changed in place: both customer and server
            // contents lose their event and buttons and share one new state text "已确认", and the
            // result is sent back as JSON with message type 9.
            if ("1005".equals(templateMsg.getTemplateCode())) {
                TemplateMsgEntity.ContentObj customContent = templateMsg.getCustomerContent();
                TemplateMsgEntity.ContentObj serverContent = templateMsg.getServerContent();
                // Both contents must exist, otherwise nothing is changed or sent.
                if (customContent == null || serverContent == null) {
                    return;
                }

                customContent.setEvent(null);
                customContent.setButtons(null);
                TemplateMsgEntity.TextObj textObj = TemplateMsgHelper.createSingleTextObj("已确认", "", "1");
                customContent.setState(textObj);

                serverContent.setEvent(null);
                serverContent.setButtons(null);
                serverContent.setState(textObj);
                // Serializing after the edits means the sent JSON carries no click event or
                // buttons; sending is skipped when serializing gives an empty string or no
                // presenter is attached.
                String jsonStr = TemplateMsgHelper.convertTemplateToJsonStr(templateMsg);
                if (!TextUtils.isEmpty(jsonStr)) {
                    if (mPresenter != null) {
                        mPresenter.sendMessage(9, jsonStr, null, "");
                    }
                }
            }
        } else if ("route".equals(event.getType())) {
            // Only a server-side template "1002" opens the product detail page from adId; every
            // other "route" event, including client-side "1002", goes through the generic page
            // router with adCode and adId.
            if (isServerMsg && "1002".equals(templateMsg.getTemplateCode())) {
                if (!TextUtils.isEmpty(event.getAdId())) {
                    // adId is split on "_" into up to seven positional fields, with defaults for
                    // those missing; for "P1_S2" the bundle gets productCode "P1", shopCode "S2",
                    // productType "3", and empty store city, store id, latitude and longitude.
                    String[] adIdParams = event.getAdId().split("_");
                    if (adIdParams != null && adIdParams.length > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("productCode", adIdParams[0]);
                        bundle.putString("shopCode", adIdParams.length > 1 ? adIdParams[1] : "00000000000");
                        bundle.putString("productType", adIdParams.length > 2 ? adIdParams[2] : "3");
                        bundle.putString("store_citycode", adIdParams.length > 3 ? adIdParams[3] : "");
                        bundle.putString("store_id", adIdParams.length > 4 ? adIdParams[4] : "");
                        bundle.putString("latitude", adIdParams.length > 5 ? adIdParams[5] : "");
                        bundle.putString("longitude", adIdParams.length > 6 ? adIdParams[6] : "");
                        mActivity.startCargoDetailActivity(bundle);
                    }
                }
            } else {
                ActivityJumpUtils.pageRouter(context, 0, event.getAdCode(), event.getAdId(), null);
            }
        }
    }

    /**
     * Fills the template body from the customer content only, whatever isServerMsg is, and wires
     * the click handlers; each section is shown or hidden on every call so a reused row does not
     * keep the previous message's sections.
     */
    private void handleTemplateInfo(final TemplateMsgEntity templateMsg, final Context context, final boolean isServerMsg) {
        TemplateMsgEntity.ContentObj contentObj = templateMsg.getCustomerContent();
        if (contentObj == null) {
            return;
        }

        // The whole bubble is clickable only when the content has an event; otherwise the listener
        // is cleared so a reused view stops running the previous message's event.
        if (templateLayout != null) {
            if (contentObj.getEvent() != null) {
                templateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doTemplateClickEvent(context, templateMsg, contentObj.getEvent(), isServerMsg);
                    }
                });
            } else {
                templateLayout.setOnClickListener(null);
            }
        }

        // Title is required: without it the method returns here, so labels, image, descriptions,
        // stars, state and buttons keep whatever state they already had.
        if (contentObj.getTitle() != null && templateTitleTV != null) {
            handleTemplateTextView(context, templateMsg, contentObj.getTitle(), templateTitleTV, isServerMsg);
        } else {
            return;
        }

        List<TemplateMsgEntity.TextObj> labels = contentObj.getLabels();
        // Label one is shown when its first non-empty piece of text exists; label two only when a
        // second, non-empty label exists, and it is hidden otherwise.
        if (labels != null && labels.size() > 0) {
            TemplateMsgEntity.TextObj labelOne = labels.get(0);
            if (isTextObjEmpty(labelOne)) {
                ViewUtils.setViewVisibility(templateLabelOneTV, GONE);
            } else {
                ViewUtils.setViewVisibility(templateLabelOneTV, VISIBLE);
                handleTemplateTextView(context, templateMsg, labelOne, templateLabelOneTV, isServerMsg);
            }

            if (labels.size() > 1 && !isTextObjEmpty(labels.get(1))) {
                ViewUtils.setViewVisibility(templateLabelTwoTV, VISIBLE);
                handleTemplateTextView(context, templateMsg, labels.get(1), templateLabelTwoTV, isServerMsg);
            } else {
                ViewUtils.setViewVisibility(templateLabelTwoTV, GONE);
            }
        } else {
            ViewUtils.setViewVisibility(templateLabelOneTV, GONE);
            ViewUtils.setViewVisibility(templateLabelTwoTV, GONE);
        }

        String imageUrl = contentObj.getImageUrl();
        // Image loading goes through Meteor with a default placeholder; with no URL the image view
        // is hidden.
        if (!TextUtils.isEmpty(imageUrl)) {
            ViewUtils.setViewVisibility(templateImageIV, VISIBLE);
            if (context != null) {
                Meteor.with(context).loadImage(imageUrl, templateImageIV, R.drawable.default_background_band_edge_small);
            }
        } else {
            ViewUtils.setViewVisibility(templateImageIV, GONE);
        }

        // Description lines are filled from the fourth back to the first; each slot is cleared and
        // hidden when its entry is missing or null, so a list of two entries shows only lines one
        // and two.
        List<TemplateMsgEntity.TextObj> descs = contentObj.getDescription();
        if (descs != null) {
            int descSize = descs.size();
            if (descSize > 3 && descs.get(3) != null) {
                ViewUtils.setViewVisibility(templateDescFouTV, VISIBLE);
                handleTemplateTextView(context, templateMsg, descs.get(3), templateDescFouTV, isServerMsg);
            } else {
                ViewUtils.setViewText(templateDescFouTV, "");
                ViewUtils.setViewVisibility(templateDescFouTV, GONE);
            }

            if (descSize > 2 && descs.get(2) != null) {
                ViewUtils.setViewVisibility(templateDescThrTV, VISIBLE);
                handleTemplateTextView(context, templateMsg, descs.get(2), templateDescThrTV, isServerMsg);
            } else {
                ViewUtils.setViewText(templateDescThrTV, "");
                ViewUtils.setViewVisibility(templateDescThrTV, GONE);
            }

            // Line two also needs its view to exist, because its layout params are cast to
            // RelativeLayout params and changed before the text is set.
            if (descSize > 1 && descs.get(1) != null && templateDescTwoTV != null) {
                TemplateMsgEntity.TextObj descTwo = descs.get(1);
                RelativeLayout.LayoutParams descTwoLayoutParams = (RelativeLayout.LayoutParams) templateDescTwoTV.getLayoutParams();
                // Line two is pinned to the parent's bottom only for template "1006" with exactly
                // two descriptions and a non-null text list; otherwise the rule is removed
                // (addRule with 0) so a reused view does not stay pinned.
                if ((descSize == 2)
                        && "1006".equals(templateMsg.getTemplateCode()) && descTwo != null && descTwo.getText() != null) {
                    descTwoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    descTwoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                }
                templateDescTwoTV.setLayoutParams(descTwoLayoutParams);

                ViewUtils.setViewVisibility(templateDescTwoTV, VISIBLE);
                handleTemplateTextView(context, templateMsg, descTwo, templateDescTwoTV, isServerMsg);
            } else {
                ViewUtils.setViewText(templateDescTwoTV, "");
                ViewUtils.setViewVisibility(templateDescTwoTV, GONE);
            }

            if (descSize > 0 && descs.get(0) != null) {
                ViewUtils.setViewVisibility(templateDescOneTV, VISIBLE);
                handleTemplateTextView(context, templateMsg, descs.get(0), templateDescOneTV, isServerMsg);
            } else {
                ViewUtils.setViewText(templateDescOneTV, "");
                ViewUtils.setViewVisibility(templateDescOneTV, GONE);
            }
        } else {
            ViewUtils.setViewText(templateDescOneTV, "");
            ViewUtils.setViewText(templateDescTwoTV, "");
            ViewUtils.setViewText(templateDescThrTV, "");
            ViewUtils.setViewText(templateDescFouTV, "");
            ViewUtils.setViewVisibility(templateDescOneTV, GONE);
            ViewUtils.setViewVisibility(templateDescTwoTV, GONE);
            ViewUtils.setViewVisibility(templateDescThrTV, GONE);
            ViewUtils.setViewVisibility(templateDescFouTV, GONE);
        }

        String evaluate = contentObj.getEvaluate();
        // The star row is shown only with a non-empty score and all five star views bound; the
        // score text is the raw value followed by "分".
        if (TextUtils.isEmpty(evaluate)
                || templateDescStarOneIV == null
                || templateDescStarTwoIV == null
                || templateDescStarThrIV == null
                || templateDescStarFouIV == null
                || templateDescStarFivIV == null) {
            ViewUtils.setViewVisibility(templateDescStarLL, GONE);
        } else {
            ViewUtils.setViewVisibility(templateDescStarLL, VISIBLE);
            String evaluateText = evaluate + "分";
            if (templateDescEvaluateTV != null) {
                templateDescEvaluateTV.setText(evaluateText);
            }

            // The score is turned into tenths of stars: "3.5" gives 35, so stars one to three are
            // full, star four uses starRes[5] and star five starRes[0]. A value outside 0 to 5 is
            // treated as 50, which fills all five stars.
            float evtVal = StringUtils.parseFloatValue(evaluate);
            int starPrecent;
            if (evtVal >= 0 && evtVal <= 5) {
                starPrecent = (int) (evtVal * 10);
            } else {
                starPrecent = 50;
            }

            // Each branch fills the stars below the partial one with starRes[10], the partial star
            // with the remainder (0 to 9) and the rest with starRes[0]; a score of exactly 4.0
            // gives 40, so star five gets starRes[0].
            if (starPrecent >= 50) {
                templateDescStarOneIV.setImageResource(starRes[10]);
                templateDescStarTwoIV.setImageResource(starRes[10]);
                templateDescStarThrIV.setImageResource(starRes[10]);
                templateDescStarFouIV.setImageResource(starRes[10]);
                templateDescStarFivIV.setImageResource(starRes[10]);
            } else if (starPrecent >= 40) {
                templateDescStarOneIV.setImageResource(starRes[10]);
                templateDescStarTwoIV.setImageResource(starRes[10]);
                templateDescStarThrIV.setImageResource(starRes[10]);
                templateDescStarFouIV.setImageResource(starRes[10]);
                templateDescStarFivIV.setImageResource(starRes[starPrecent - 40]);
            } else if (starPrecent >= 30) {
                templateDescStarOneIV.setImageResource(starRes[10]);
                templateDescStarTwoIV.setImageResource(starRes[10]);
                templateDescStarThrIV.setImageResource(starRes[10]);
                templateDescStarFouIV.setImageResource(starRes[starPrecent - 30]);
                templateDescStarFivIV.setImageResource(starRes[0]);
            } else if (starPrecent >= 20) {
                templateDescStarOneIV.setImageResource(starRes[10]);
                templateDescStarTwoIV.setImageResource(starRes[10]);
                templateDescStarThrIV.setImageResource(starRes[starPrecent - 20]);
                templateDescStarFouIV.setImageResource(starRes[0]);
                templateDescStarFivIV.setImageResource(starRes[0]);
            } else if (starPrecent >= 10) {
                templateDescStarOneIV.setImageResource(starRes[10]);
                templateDescStarTwoIV.setImageResource(starRes[starPrecent - 10]);
                templateDescStarThrIV.setImageResource(starRes[0]);
                templateDescStarFouIV.setImageResource(starRes[0]);
                templateDescStarFivIV.setImageResource(starRes[0]);
            } else if (starPrecent >= 0) {
                templateDescStarOneIV.setImageResource(starRes[starPrecent]);
                templateDescStarTwoIV.setImageResource(starRes[0]);
                templateDescStarThrIV.setImageResource(starRes[0]);
                templateDescStarFouIV.setImageResource(starRes[0]);
                templateDescStarFivIV.setImageResource(starRes[0]);
            }
        }

        // stateEmpty and buttonsEmpty decide below whether the second divider line is shown.
        boolean stateEmpty = true;
        TemplateMsgEntity.TextObj stateObj = contentObj.getState();
        if (!isTextObjEmpty(stateObj) && templateStateTV != null) {
            stateEmpty = false;
            ViewUtils.setViewVisibility(templateStateTV, VISIBLE);
            // Template "1001" aligns its state text to the start; all other templates center it.
            if ("1001".equals(templateMsg.getTemplateCode())) {
                templateStateTV.setGravity(Gravity.START);
            } else {
                templateStateTV.setGravity(Gravity.CENTER);
            }
            handleTemplateTextView(context, templateMsg, stateObj, templateStateTV, isServerMsg);
        } else {
            // With no state, the text is cleared and max lines reset to 1, undoing any max-line
            // setting from a previous binding of this view.
            ViewUtils.setViewVisibility(templateStateTV, GONE);
            if (templateStateTV != null) {
                templateStateTV.setText("");
                templateStateTV.setMaxLines(1);
            }
        }

        // buttonsEmpty turns false as soon as the list has entries, even if none of them has text,
        // which keeps the second divider visible.
        boolean buttonsEmpty = true;
        List<TemplateMsgEntity.ButtonObj> buttonObjs = contentObj.getButtons();
        if (buttonObjs == null || buttonObjs.size() == 0) {
            ViewUtils.setViewVisibility(templateButtonOneTV, GONE);
            ViewUtils.setViewVisibility(templateButtonTwoTV, GONE);
        } else {
            buttonsEmpty = false;
            // The first button needs non-empty text; its listener captures this message's button,
            // and template "1006" gets the orange text color and background, others the default
            // pair.
            TemplateMsgEntity.ButtonObj buttonObj = buttonObjs.get(0);
            if (buttonObj != null && !TextUtils.isEmpty(buttonObj.getText())) {
                ViewUtils.setViewVisibility(templateButtonOneTV, VISIBLE);
                if (templateButtonOneTV != null) {
                    templateButtonOneTV.setText(buttonObj.getText());
                    templateButtonOneTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doTemplateClickEvent(context, templateMsg, buttonObj.getEvent(), isServerMsg);
                        }
                    });
                }

                if ("1006".equals(templateMsg.getTemplateCode())) {
                    templateButtonOneTV.setTextColor(ContextCompat.getColor(context, R.color.orange));
                    templateButtonOneTV.setBackgroundResource(R.drawable.btn_bg_corner_rectangle_selector_orange);
                } else {
                    templateButtonOneTV.setTextColor(ContextCompat.getColor(context, R.color.group_font_2));
                    templateButtonOneTV.setBackgroundResource(R.drawable.btn_bg_corner_rectangle_selector);
                }
            } else {
                // Clearing the listener keeps a hidden, reused button from firing the previous
                // message's event.
                ViewUtils.setViewVisibility(templateButtonOneTV, GONE);
                if (templateButtonOneTV != null) {
                    templateButtonOneTV.setOnClickListener(null);
                }
            }

            // The second button is shown only when it exists and has text; with a one-item list it
            // is hidden and its listener cleared.
            if (buttonObjs.size() > 1) {
                TemplateMsgEntity.ButtonObj buttonTwo = buttonObjs.get(1);
                if (buttonTwo != null && !TextUtils.isEmpty(buttonTwo.getText()) && templateButtonTwoTV != null) {
                    ViewUtils.setViewVisibility(templateButtonTwoTV, VISIBLE);
                    templateButtonTwoTV.setText(buttonTwo.getText());
                    templateButtonTwoTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doTemplateClickEvent(context, templateMsg, buttonTwo.getEvent(), isServerMsg);
                        }
                    });
                } else {
                    ViewUtils.setViewVisibility(templateButtonTwoTV, GONE);
                }
            } else {
                ViewUtils.setViewVisibility(templateButtonTwoTV, GONE);
                if (templateButtonTwoTV != null) {
                    templateButtonTwoTV.setOnClickListener(null);
                }
            }
        }

        //修改buttonsParent在父容器位置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) templateButtonsParent.getLayoutParams();
        // One visible button is centered in the parent; two visible buttons are aligned to the
        // right. When the first button is hidden, the layout rules are left as they were.
        if ((templateButtonOneTV.getVisibility() == VISIBLE) && (templateButtonTwoTV.getVisibility() != VISIBLE)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            templateButtonsParent.setLayoutParams(layoutParams);
        } else if ((templateButtonOneTV.getVisibility() == VISIBLE) && (templateButtonTwoTV.getVisibility() == VISIBLE)) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            templateButtonsParent.setLayoutParams(layoutParams);
        }

        // The second divider is hidden only when there is neither a state nor any button entry.
        if (stateEmpty && buttonsEmpty) {
            ViewUtils.setViewVisibility(templateLineTwoV, GONE);
            ViewUtils.setViewVisibility(templateStateTV, GONE);
        } else {
            ViewUtils.setViewVisibility(templateLineTwoV, VISIBLE);
        }
    }

    /**
     * Sets one TextView from a TextObj: the non-empty pieces are joined into one string, colored
     * or clickable pieces get spans, then size, weight and max lines are applied.
     */
    private void handleTemplateTextView(Context context, TemplateMsgEntity templateMsg, TemplateMsgEntity.TextObj textObj, TextView textView, final boolean isServerMsg) {
        if (templateMsg == null || textObj == null || textView == null) {
            return;
        }

        // The size is cached before any template size is applied, so the cached value is the
        // view's own layout size.
        if (!defaultTextSizes.containsKey(textView)) {
            defaultTextSizes.put(textView, textView.getTextSize());
        }

        // With no text pieces the method returns before size, weight and max lines are touched,
        // leaving the view's previous text as it was.
        List<TemplateMsgEntity.StringObj> stringObjs = textObj.getText();
        if (stringObjs == null || stringObjs.size() == 0) {
            return;
        }

        boolean clickEvent = false;
        boolean hasColor = false;
        boolean hasBold = false;
        boolean hasSize = false;
        String fontSize = "";
        String contentStr = "";
        // Pieces that are null or empty are skipped here and in the span loop, which keeps the
        // span offsets in line with the joined string. Color and click flags turn on if any piece
        // has them, while size and bold come from the last piece that sets them.
        for (TemplateMsgEntity.StringObj stringObj : stringObjs) {
            if (stringObj == null || TextUtils.isEmpty(stringObj.getText())) {
                continue;
            }

            contentStr += stringObj.getText();
            if (!hasColor) {
                hasColor = !TextUtils.isEmpty(stringObj.getColor());
            }
            if (!TextUtils.isEmpty(stringObj.getSize())) {
                hasSize = true;
                fontSize = stringObj.getSize();
            }
            if (!TextUtils.isEmpty(stringObj.getBold())) {
                hasBold = "true".equalsIgnoreCase(stringObj.getBold());
            }

            if (!clickEvent) {
                clickEvent = stringObj.getEvent() != null;
            }
        }

        // Without any color or event the text is set as a plain string; otherwise a
        // SpannableString of the same joined text is built.
        if (!hasColor && !clickEvent) {
            textView.setText(contentStr);
        } else {
            int index = 0;
            Spannable spannable = new SpannableString(contentStr);
            for (final TemplateMsgEntity.StringObj stringObj : stringObjs) {
                if (stringObj == null || TextUtils.isEmpty(stringObj.getText())) {
                    continue;
                }

                // Offsets run over the kept pieces: for "Total " followed by a colored "12", the
                // span covers offsets 6 to 8 of "Total 12".
                int endIndex = index + stringObj.getText().length();
                if (stringObj.getEvent() != null || !TextUtils.isEmpty(stringObj.getColor())) {
                    // A ClickableSpan is used even for color-only pieces; clicking those calls
                    // doTemplateClickEvent with a null event, which returns at once.
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            doTemplateClickEvent(context, templateMsg, stringObj.getEvent(), isServerMsg);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            String color = stringObj.getColor();
                            if (!TextUtils.isEmpty(color)) {
                                try {
                                    ds.setColor(Color.parseColor(color));
                                } catch (Exception e) {
                                    SuningLog.e(TAG, "_fun#handleTemplateTextView: Exception unknown color : " + color);
                                }
                            }
                            ds.setUnderlineText(false);
                        }
                    }, index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                index = endIndex;
            }

            textView.setText(spannable);
            // LinkMovementMethod is needed for span clicks to be delivered, so it is set only when
            // some piece has an event.
            if (clickEvent) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        // A template size is taken as sp and applied only when positive; with no size the cached
        // pixel size is restored in px units, because getTextSize returned pixels.
        if (hasSize && !TextUtils.isEmpty(fontSize)) {
            try {
                float fontSizeValue = StringUtils.parseFloatValue(fontSize);
                if (fontSizeValue > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeValue);
                }
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#handleTemplateTextView: Exception unknown size : " + fontSize);
            }
        } else {
            Float defaultSize = defaultTextSizes.get(textView);
            if (defaultSize != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize);
            }
        }

        // Bold is reset to normal when no piece asks for it, so a reused view does not stay bold.
        if (hasBold) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // Max lines change only when the field is non-empty: a positive value limits the lines,
        // zero or a negative value removes the limit, and an empty value keeps the current
        // setting.
        String maxLineStr = textObj.getMaxLines();
        if (!TextUtils.isEmpty(maxLineStr)) {
            int maxLines = StringUtils.parseIntValue(maxLineStr);
            if (maxLines > 0) {
                textView.setMaxLines(maxLines);
            } else {
                textView.setMaxLines(Integer.MAX_VALUE);
            }
        }
    }

    /**
     * Returns true for a null TextObj, a null or empty text list, or a list whose pieces are all
     * null or have empty text; it returns false as soon as one piece has text.
     */
    private static boolean isTextObjEmpty(TemplateMsgEntity.TextObj textObj) {
        boolean retValue = true;

        if (textObj != null) {
            List<TemplateMsgEntity.StringObj> stringObjs = textObj.getText();
            if (stringObjs != null && stringObjs.size() != 0) {
                for (TemplateMsgEntity.StringObj stringObj : stringObjs) {
                    if (stringObj == null || TextUtils.isEmpty(stringObj.getText())) {
                        continue;
                    }

                    retValue = false;
                    break;
                }
            }
        }

        return retValue;
    }

    /**
     * Updates the spacer, error icon and progress bar from the message status: 1 shows only the
     * progress bar, 3 shows only the spacer, and 2 shows the error icon with a resend listener.
     * Any other status leaves all three as they were.
     */
    private void handleTemplateState(final int position, List<MsgEntity> messageList) {
        final MsgEntity message = messageList.get(position);
        int msgStatus = message.getMsgStatus();
        if (msgStatus == 1) {
            ViewUtils.setViewVisibility(templateChatSpaceView, GONE);
            ViewUtils.setViewVisibility(templateSendErrorIV, GONE);
            ViewUtils.setViewVisibility(templateSendProgressPB, VISIBLE);
        } else if (msgStatus == 3) {
            ViewUtils.setViewVisibility(templateChatSpaceView, VISIBLE);
            ViewUtils.setViewVisibility(templateSendErrorIV, GONE);
            ViewUtils.setViewVisibility(templateSendProgressPB, GONE);
        } else if (msgStatus == 2) {
            ViewUtils.setViewVisibility(templateChatSpaceView, GONE);
            ViewUtils.setViewVisibility(templateSendErrorIV, VISIBLE);
            ViewUtils.setViewVisibility(templateSendProgressPB, GONE);
            if (templateSendErrorIV != null) {
                // The listener captures this row's position and message, so a tap asks the
                // presenter to resend that exact message.
                templateSendErrorIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            mPresenter.onResendMessage(position, message);
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens the URL through the page router with code "110001", passing the URL under "background"
     * and the template request code so the chat fragment can match the result; a missing event,
     * URL or activity only logs.
     */
    private void doTemplateClickUrlEvent(TemplateMsgEntity.EventObj event) {
        if (event != null && !TextUtils.isEmpty(event.getUrl()) && mActivity != null && mActivity.that != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", YXBaseChatFragment.REQUEST_CODE_TEMPLATE_HTML_BACK);
            bundle.putString("background", event.getUrl());
            ActivityJumpUtils.pageRouter(mActivity.that, 0, "110001", "", bundle);
        } else {
            SuningLog.i(TAG, "_fun#doTemplateClickUrlEvent event or url is empty");
        }
    }

    /**
     * Returns an empty array, so this view supplies no menu items.
     */
    @Override
    public int[] getMenuItems() {
        return new int[0];
    }
}
