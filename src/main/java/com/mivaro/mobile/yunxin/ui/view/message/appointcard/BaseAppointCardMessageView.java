/*
 * Renders an appointment feedback card from a template message. Subclasses supply the layout,
 * findView binds the title, description container and button, and showMessage decodes the
 * message's template to fill them. Each text fragment becomes styled text through getText, with
 * colors normalized by parseColor. Description lines are rebuilt on every bind, and the single
 * button forwards its event to the presenter when tapped.
 */
package com.mivaro.mobile.yunxin.ui.view.message.appointcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.TemplateMsgEntity;
import com.mivaro.mobile.yunxin.common.service.helper.TemplateMsgHelper;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.util.List;

/**
 * 约反馈卡片父View
 */

public abstract class BaseAppointCardMessageView extends BaseStateMessageView {

    private static final String TAG = BaseAppointCardMessageView.class.getSimpleName();
    private TextView mTitle;
    private TextView mExamineBtn;
    private LinearLayout mTextContent;

    public BaseAppointCardMessageView(Context context) {
        this(context, null);
    }

    public BaseAppointCardMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        // Calls super first so the base layout is bound. The three fields are only valid after
        // this, and showMessage relies on them.
        super.findView();
        mTitle = findViewById(R.id.appoint_title);
        mTextContent = findViewById(R.id.text_content);
        mExamineBtn = findViewById(R.id.appoint_btn);
    }


    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity conversationEntity, List<MsgEntity> messageList,
                            int maxDurationTime) {
        // The base class is updated before the null checks, so its part of the row is still bound
        // when this method returns early.
        super.showMessage(activity, msgEntity, conversationEntity, messageList, maxDurationTime);

        if (msgEntity == null || context == null) {
            return;
        }

        //获取模板消息
        TemplateMsgEntity templateMsgEntity = TemplateMsgHelper.decodeTemplateFromMsgEntity(msgEntity);
        // With no template or no customer content, the card's views stay as they were.
        if (templateMsgEntity != null) {
            TemplateMsgEntity.ContentObj contentObj = templateMsgEntity.getCustomerContent();
            if (contentObj == null) {
                return;
            }

            //文本区域显示模板文字
            if (contentObj.getDescription() != null && contentObj.getDescription().size() > 0) {
                //标题
                TemplateMsgEntity.TextObj textObj = contentObj.getTitle();
                // Title and description are only touched when the description list has at least
                // one entry. The title shows just its first text fragment.
                if (textObj != null) {
                    List<TemplateMsgEntity.StringObj> textList = textObj.getText();
                    if (textList != null && textList.size() > 0) {
                        TemplateMsgEntity.StringObj stringObj = textList.get(0);

                        SpannableString text = getText(stringObj);

                        mTitle.setText(text);
                    }
                }

                //移除之前添加的描述文字
                mTextContent.removeAllViews();
                // Clearing first keeps a reused view from appending another set of lines on each
                // bind. Each description entry becomes one 14sp TextView whose fragments are
                // joined with their own styles; an entry with no fragments still adds an empty
                // line.
                int size = contentObj.getDescription().size();
                for (int i = 0; i < size; i++) {
                    TemplateMsgEntity.TextObj descTextObj = contentObj.getDescription().get(i);
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    if (descTextObj != null && descTextObj.getText() != null && descTextObj.getText().size() > 0) {
                        for (TemplateMsgEntity.StringObj stringObj : descTextObj.getText()) {
                            stringBuilder.append(getText(stringObj));
                        }
                    }

                    TextView textView = new TextView(context);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_222222));
                    textView.setTextSize(14);
                    textView.setText(stringBuilder);
                    mTextContent.addView(textView);
                }
            }

            //按钮
            if (contentObj.getButtons() != null && !contentObj.getButtons().isEmpty() && contentObj.getButtons().get(0) != null) {
                // Only the first button is used, and its color goes through parseColor. A tap does
                // nothing while the presenter or the button's event is null.
                final TemplateMsgEntity.ButtonObj buttonObj = contentObj.getButtons().get(0);
                mExamineBtn.setText(buttonObj.getText());
                mExamineBtn.setTextColor(parseColor(buttonObj.getColor()));
                mExamineBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null && buttonObj.getEvent() != null) {
                            mPresenter.appoint(buttonObj.getEvent());
                        }
                    }
                });
            }
        }
    }

    /**
     * 文字属性设置
     */
    private SpannableString getText(TemplateMsgEntity.StringObj stringObj) {
        // Returns null for a null fragment. Otherwise each attribute that is set adds one span
        // over the whole text, so size, color and bold combine.
        SpannableString text = null;
        if (stringObj == null) {
            return text;
        }

        text = new SpannableString(stringObj.getText());

        //字体大小
        if (!TextUtils.isEmpty(stringObj.getSize())) {
            // The size string is read as an integer in dp, since the second argument is true: "16"
            // gives a 16dp span.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(Integer.valueOf(stringObj.getSize()), true);
            text.setSpan(sizeSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        //颜色
        if (!TextUtils.isEmpty(stringObj.getColor())) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(parseColor(stringObj.getColor()));
            text.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        //粗体
        if (!TextUtils.isEmpty(stringObj.getBold())) {
            // Any non-empty bold value turns bold on; the string's content is not checked.
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            text.setSpan(styleSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return text;
    }

    /**
     * Accepts colors with or without a leading '#', so "FF6600" becomes "#FF6600". An empty value,
     * or one Color.parseColor rejects, yields the fixed fallback color.
     */
    private int parseColor(String color) {
        int colorInt;
        try {
            if (TextUtils.isEmpty(color)) {
                colorInt = Color.parseColor("#333333");
            } else {
                colorInt = Color.parseColor(color.startsWith("#") ? color : "#" + color);
            }
        } catch (Exception e) {
            colorInt = Color.parseColor("#333333");
        }
        return colorInt;
    }

    /**
     * Returns null, so this card supplies no menu items.
     */
    @Override
    public int[] getMenuItems() {
        return null;
    }
}
