/*
 * Builds the agreement line under a registration form: a leading sentence followed by two tappable
 * document titles. Tapping a title opens its bundled HTML page in a FloatUpWebDialog and records a
 * click statistic. One constructor takes its leading sentence from resources; the other takes a
 * caller-supplied sentence plus an event code and toolbar title for each title. Both paths wrap
 * each title in an AgreementSpan over its full length, add a white BackgroundColorSpan over the
 * same range, append the pieces in order and install LinkMovementMethod. The span's onClick
 * chooses the page by comparing its stored text with the title strings.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.registerb.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.custom.view.FloatUpWebDialog;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

public class AgreementTextHelper {

    private Context context;
    private TextView textView;

    /**
     * Constructor for the default wording. The titles carry no event code or toolbar title, so
     * clicks fall back to the fixed event codes and the dialog receives a null toolbar title.
     */
    public AgreementTextHelper(Context textTxt, TextView textView) {
        this.context = textTxt;
        this.textView = textView;

        applyAgreementText(this.textView);
    }

    /**
     * Each span runs from 0 to the title length, so the whole title is clickable.
     * SPAN_INCLUSIVE_EXCLUSIVE only matters if text is later inserted at a span edge.
     */
    private void applyAgreementText(TextView textView) {
        String ruleUserRegion = context.getResources().getString(R.string.login_register_user_rule);
        String ruleYfbRegion = context.getResources().getString(R.string.login_register_yfb_rule);
        String ruleAdRegion = context.getResources().getString(R.string.login_register_ad_rule);

        SpannableString spanTextUser = new SpannableString(ruleUserRegion);
        SpannableString spanTextYifubao = new SpannableString(ruleYfbRegion);
        SpannableString spannableString = new SpannableString(ruleAdRegion);

        AgreementSpan userSpan = new AgreementSpan(ruleUserRegion);
        AgreementSpan yifubaoSpan = new AgreementSpan(ruleYfbRegion);
        AgreementSpan agreementSpan = new AgreementSpan(ruleAdRegion);

        spanTextUser.setSpan(userSpan, 0, ruleUserRegion.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanTextYifubao.setSpan(yifubaoSpan, 0, ruleYfbRegion.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(agreementSpan, 0, ruleAdRegion.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //手动解决span点击后，文本背景色的问题
        BackgroundColorSpan userBgSpan = new BackgroundColorSpan(Color.parseColor("#ffffffff"));
        BackgroundColorSpan yifubaoBgSpan = new BackgroundColorSpan(Color.parseColor("#ffffffff"));
        spanTextUser.setSpan(userBgSpan, 0, ruleUserRegion.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanTextYifubao.setSpan(yifubaoBgSpan, 0, ruleYfbRegion.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // setText replaces any earlier content, so calling this again does not duplicate the line.
        // The titles are then appended in order, user title first, and their spans go with the
        // appended text.
        textView.setText(context.getString(R.string.login_b_register_xieyi_left));
        textView.append(spanTextUser);
        textView.append(spanTextYifubao);
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpans, and
        // the titles would not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Constructor for callers that supply their own leading sentence and, for each title, an event
     * code and a dialog toolbar title. An empty event code falls back to a fixed code in onClick.
     */
    public AgreementTextHelper(Context context, TextView textView, String protocolTitle, String eventCodeProtocolAgreementPopUser, String toolBarTitleProtocolAgreementPopUser, String eventCodeProtocolAgreementPopYuFuBao, String toolBarTitleProtocolAgreementPopYuFuBao) {
        this.context = context;
        this.textView = textView;

        applyAgreementTextWithLinks(this.textView, protocolTitle, eventCodeProtocolAgreementPopUser, toolBarTitleProtocolAgreementPopUser, eventCodeProtocolAgreementPopYuFuBao, toolBarTitleProtocolAgreementPopYuFuBao);
    }

    /**
     * protocolTitleYfb becomes the leading text. Only the user title and the second title are
     * built here, each span carrying its own event code and toolbar title.
     */
    private void applyAgreementTextWithLinks(TextView textView,
                                             String protocolTitleYfb,
                                             String eventCodeProtocolAgreementPopUser,
                                             String toolBarTitleProtocolAgreementPopUser,
                                             String eventCodeProtocolAgreementPopYuFuBao,
                                             String toolBarTitleProtocolAgreementPopYuFuBao) {
        String userTitle = context.getResources().getString(R.string.login_register_user_rule);
        String yfbTitle = context.getResources().getString(R.string.login_register_yfb_rule);

        SpannableString userSpannableString = new SpannableString(userTitle);
        SpannableString yifubaoSpannableString = new SpannableString(yfbTitle);

        AgreementSpan userSpan = new AgreementSpan(userTitle, eventCodeProtocolAgreementPopUser, toolBarTitleProtocolAgreementPopUser);
        AgreementSpan yifubaoSpan = new AgreementSpan(yfbTitle, eventCodeProtocolAgreementPopYuFuBao, toolBarTitleProtocolAgreementPopYuFuBao);

        userSpannableString.setSpan(userSpan, 0, userTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        yifubaoSpannableString.setSpan(yifubaoSpan, 0, yfbTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //手动解决span点击后，文本背景色的问题
        BackgroundColorSpan userBgSpan = new BackgroundColorSpan(Color.parseColor("#ffffffff"));
        BackgroundColorSpan yifubaoBgSpan = new BackgroundColorSpan(Color.parseColor("#ffffffff"));
        userSpannableString.setSpan(userBgSpan, 0, userTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        yifubaoSpannableString.setSpan(yifubaoBgSpan, 0, yfbTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(protocolTitleYfb);
        textView.append(userSpannableString);
        textView.append(yifubaoSpannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Clickable region for one title. It holds the title text and, when given, an event code and
     * toolbar title for the click handler. The fields named for the user popup hold whatever was
     * passed in, so the second title's span stores the YuFuBao code and toolbar title there.
     */
    private class AgreementSpan extends ClickableSpan {

        private String text;
        private String eventCodeProtocolAgreementPopUser;
        private String toolBarTitleProtocolAgreementPopUser;

        public AgreementSpan(String spanText) {
            text = spanText;
        }

        public AgreementSpan(String title, String eventCodeProtocolAgreementPopUser, String toolBarTitleProtocolAgreementPopUser) {
            this.text = title;
            this.eventCodeProtocolAgreementPopUser = eventCodeProtocolAgreementPopUser;
            this.toolBarTitleProtocolAgreementPopUser = toolBarTitleProtocolAgreementPopUser;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the default link color and underline are not applied; the
            // title is drawn in the login_text_normal color instead.
            ds.setColor(context.getResources().getColor(R.color.login_text_normal));
        }

        @Override
        public void onClick(View widget) {
            // Branches are tested in order with contains, so any text that includes the user-rule
            // string takes the first branch. The title strings are resolved from resources at
            // click time.
            if (text.contains(context.getResources().getString(R.string.login_register_user_rule))) {
                // A null or empty event code falls back to a fixed code for this title.
                if(TextUtils.isEmpty(eventCodeProtocolAgreementPopUser)){
                    StatisticsTools.setClickEvent("8990104");
                }else{
                    StatisticsTools.setClickEvent(eventCodeProtocolAgreementPopUser);
                }
                StatisticsTools.setSPMClick("Ovjv", "2", "4", null, null);
                showRuleDialogWithTitle(this.text, "file:///android_asset/register_user_rule.html", toolBarTitleProtocolAgreementPopUser);
            } else if (text.contains(context.getResources().getString(R.string.login_register_yfb_rule))) {
                if(TextUtils.isEmpty(eventCodeProtocolAgreementPopUser)){
                    StatisticsTools.setClickEvent("8990105");
                }else{
                    StatisticsTools.setClickEvent(eventCodeProtocolAgreementPopUser);
                }
                StatisticsTools.setSPMClick("Ovjv", "2", "5", null, null);
                showRuleDialogWithTitle(this.text, "file:///android_asset/register_yifubao_rule.html", toolBarTitleProtocolAgreementPopUser);
            } else if (text.contains(context.getResources().getString(R.string.login_register_ad_rule))) {
                showRuleDialog(this.text, "file:///android_asset/register_advert_rule.html");
            }
        }
    }

    /**
     * title is not passed on; the dialog receives only the context and the asset URL.
     */
    private void showRuleDialog(String title, String url) {
        FloatUpWebDialog floatUpWebDialog = new FloatUpWebDialog(context, url);
        floatUpWebDialog.show();
    }

    /**
     * Same as showRuleDialog, but also hands the dialog the toolbar title, which is null for spans
     * made by the one-argument constructor.
     */
    private void showRuleDialogWithTitle(String title, String url, String toolBarTitle) {
        FloatUpWebDialog floatUpWebDialog = new FloatUpWebDialog(context, url, toolBarTitle);
        floatUpWebDialog.show();
    }



}
