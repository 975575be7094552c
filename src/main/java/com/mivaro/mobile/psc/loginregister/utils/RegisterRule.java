/*
 * Builds the clickable registration agreement text inside a given TextView. The constructor loads
 * the link colour and then assembles a prefix string, the member rule, an enumeration comma, the
 * YFB rule, a conjunction and the payment agreement. Each rule is wrapped in spans over its full
 * length. A tap reaches RuleSpan.onClick through LinkMovementMethod, which reports a statistics
 * event where one is defined and opens a WebViewDialog on a bundled asset page.
 */
package com.mivaro.mobile.psc.loginregister.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.custom.view.WebViewDialog;

/**
 * 注册页面注册规则模块
 */
public class RegisterRule {
    /**
     * Read once in the constructor and reused by every ForegroundColorSpan built in setupRuleText.
     */
    private int linkColor;
    private TextView textView;
    private Context context;

    public RegisterRule(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        // 加载链接文字颜色
        loadLinkColor();
        // 初始化规则
        setupRuleText(textView);
    }

    private void loadLinkColor() {
        // 超链接字体颜色
        linkColor = context.getResources().getColor(R.color.pub_color_3893FD);
    }

    /**
     * 拼接注册协议文字并设置点击链接
     */
    private void setupRuleText(TextView textView) {
        final String accountRule = context.getResources().getString(R.string.register_member_rule);
        final String yfbRule = context.getResources().getString(R.string.register_psc_yfb_rule);
        final String adRule = context.getResources().getString(R.string.register_ad_rule);
        final String paymentRule = context.getString(R.string.payment_agreement);

        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
        NoUnderlineSpan noUnderlineSpan1 = new NoUnderlineSpan();

        // Each rule gets its own SpannableString, so its spans run from 0 to the rule's length
        // with no offset arithmetic; the pieces are joined later by append.
        SpannableString strAccount = new SpannableString(accountRule);
        SpannableString strYFB = new SpannableString(yfbRule);
        SpannableString strAD = new SpannableString(adRule);
        RuleSpan clickableSpanAccount = new RuleSpan(accountRule);
        RuleSpan clickableSpanYFB = new RuleSpan(yfbRule);
        RuleSpan clickableSpanAD = new RuleSpan(adRule);
        // Every linked segment carries three spans over its whole text: a RuleSpan for clicks, a
        // ForegroundColorSpan with linkColor, and a NoUnderlineSpan.
        strAccount.setSpan(clickableSpanAccount, 0, accountRule.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        strAccount.setSpan(new ForegroundColorSpan(linkColor), 0, accountRule.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        strAccount.setSpan(noUnderlineSpan, 0, accountRule.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        strYFB.setSpan(clickableSpanYFB, 0, yfbRule.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        strYFB.setSpan(new ForegroundColorSpan(linkColor), 0, yfbRule.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        strYFB.setSpan(noUnderlineSpan1, 0, yfbRule.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        RuleSpan clickableSpanPaymentRule = new RuleSpan(paymentRule);
        SpannableString str = new SpannableString(paymentRule);
        NoUnderlineSpan noUnderlineSpan3 = new NoUnderlineSpan();
        str.setSpan(clickableSpanPaymentRule, 0, paymentRule.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(linkColor), 0, paymentRule.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(noUnderlineSpan3, 0, paymentRule.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // setText replaces any earlier content, so the appends below start from the prefix and
        // running this again would not duplicate the links.
        textView.setText(context.getString(R.string.cp_lottery_lottery_confirm));
        textView.append(strAccount);
        textView.append("、");
        textView.append(strYFB);
        textView.append(context.getString(R.string.and));
        textView.append(str);

        // Without LinkMovementMethod the TextView would not pass touches to ClickableSpan.onClick,
        // so no rule link would open.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // 禁止长按复制 监听长点击
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * 帮助弹出注册用户条款
     */
    private void showRuleDialog(String title, String url) {
        // A new dialog is built and shown on each tap, receiving the tapped rule text and the
        // asset URL.
        WebViewDialog dialog = new WebViewDialog(context, title, url);
        dialog.show();
    }

    /**
     * 注册协议超链接
     */
    private class RuleSpan extends ClickableSpan {

        /**
         * The exact text this span covers; onClick compares it with the rule resources to choose
         * the page.
         */
        String ruleText;

        public RuleSpan(String str) {
            ruleText = str;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.pub_color_222530));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            // Branches are tested with contains in this order, so if one rule string contained
            // another, the earlier branch would win. The ad rule opens its page without a
            // statistics event, and text matching no branch does nothing.
            if (ruleText.contains(context.getResources().getString(R.string.register_member_rule))) {
                StatisticsReporter.trackClick(StatisticsIds.MEMBER_RULE_CLICK);
                showRuleDialog(ruleText, "file:///android_asset/register_psc_user_rule.html");
            } else if (ruleText.contains(context.getResources().getString(R.string.register_psc_yfb_rule))) {
                StatisticsReporter.trackClick(StatisticsIds.YFB_RULE_CLICK);
                showRuleDialog(ruleText, "file:///android_asset/register_yifubao_rule.html");
            } else if (ruleText.contains(context.getResources().getString(R.string.register_ad_rule))) {
                showRuleDialog(ruleText, "file:///android_asset/register_advert_rule.html");
            } else if (ruleText.contains(context.getString(R.string.payment_agreement))) {
                StatisticsReporter.trackClick(StatisticsIds.PAYMENT_AGREEMENT_CLICK);
                showRuleDialog(ruleText, "file:///android_asset/register_psc_payment_agreement.html");
            }
        }
    }

    /**
     * Cancels the underline while remaining an UnderlineSpan: super turns underlining on, then the
     * override turns it off.
     */
    private class NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
