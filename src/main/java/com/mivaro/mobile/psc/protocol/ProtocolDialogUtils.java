/*
 * Builds and shows two full-screen agreement dialogs, one for registration and one for an updated
 * protocol, and returns each one already shown. Link views in each dialog open web pages through a
 * fresh AppNavigator bound to the given context. Both dialogs turn off cancelling by back key and
 * by outside touch, so only their refuse and agree buttons dismiss them. Each of those buttons
 * calls the matching ProtocolDialogListener method, so the listener must not be null.
 */
package com.mivaro.mobile.psc.protocol;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;

public class ProtocolDialogUtils {
    /**
     * 注册协议弹窗
     *
     * @param context  上下文
     * @param listener 监听
     * @return 对话框
     */
    public static Dialog showRegisterProtocolDialog(final Context context, final ProtocolDialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen_Register);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; it becomes the dialog's content through setContentView further
        // down.
        View view = inflater.inflate(R.layout.protocol_register_dialog, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        // Html.fromHtml turns each strong tag into bold text and each br tag into a line break;
        // the font tags carry no attributes.
        String content = "<strong><font>【审慎阅读】</font></strong>" +
                "您在申请注册流程中点击同意前，应当认证阅读以下协议。<strong><font>请您务必审慎阅读、充分理解协议中相关条款内容，其中包括：<br/>" +
                "1.与您约定免除或限制责任的条款；<br/>" +
                "2.与您约定法律适用和管辖的条款；<br/>" +
                "3.其他粗体下划线表示的重要条款。</font></strong><br/>" +
                "如您对协议有任何疑问，可向平台客服咨询<br/>" +
                "<strong><font>【特别提示】</font></strong>当您按照注册页面提示填写信息、阅读并同意协议且完成全部注册程序后，" +
                "即表示您已充分阅读、理解并接收协议的全部内容。<br/>" +
                "<strong><font>" +
                "阅读协议的过程中，如果您不同意相关协议或其中任何条款约定，您应立即停止注册程序。" +
                "</font></strong>";
        Spanned spanned = Html.fromHtml(content);
        textView.setText(spanned);

        //会员规则
        View viewRule = view.findViewById(R.id.tv_rule);
        viewRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator appNavigator = new AppNavigator(context);
                // The second argument is always the literal "yes", the same for every link in this
                // class.
                appNavigator.openWebViewBase("http://sale.store.example/all/regProtocol/rules.html", "yes");
            }
        });
        //广告信息
        View viewAd = view.findViewById(R.id.tv_ad);
        viewAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator appNavigator = new AppNavigator(context);
                appNavigator.openWebViewBase("http://sale.store.example/all/regProtocol/ad.html", "yes");
            }
        });
        //隐私政策
        View viewPrivate = view.findViewById(R.id.tv_private);
        viewPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator appNavigator = new AppNavigator(context);
                appNavigator.openWebViewBase("http://c.store.example/privacy.html", "yes");
            }
        });
        // Opens its page the same way as the three links above it.
        View viewYfb = view.findViewById(R.id.tv_yfb);
        viewYfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator appNavigator = new AppNavigator(context);
                appNavigator.openWebViewBase("http://sale.store.example/all/regProtocol/pay.html", "yes");
            }
        });

        //禁止消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        //退出
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the dialog is dismissed before onRefuse, whereas agree calls onAgree first;
                // the update dialog calls the listener first on both of its buttons.
                dialog.dismiss();
                listener.onRefuse();
            }
        });
        //同意
        view.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgree();
                dialog.dismiss();
            }
        });

        // The caller receives a dialog that is already visible and may dismiss it directly, in
        // which case neither listener method runs.
        dialog.show();
        return dialog;
    }

    /**
     * 更新协议弹窗
     *
     * @return 对话框
     */
    public static Dialog showUpdateProtocolDialog(final Context context, final ProtocolDialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen_Register);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.protocol_update_dialog, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);

        // These open the same privacy and rules pages as the registration dialog, in the same way.
        TextView tvPrivacy = (TextView) view.findViewById(R.id.tv_privacy_policy);
        TextView tvVipRule = (TextView) view.findViewById(R.id.tv_vip_rule);
        //隐私政策
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator appNavigator = new AppNavigator(context);
                appNavigator.openWebViewBase("http://c.store.example/privacy.html", "yes");
            }
        });
        //会员规则
        tvVipRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator appNavigator = new AppNavigator(context);
                appNavigator.openWebViewBase("http://sale.store.example/all/regProtocol/rules.html", "yes");
            }
        });
        //禁止消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        //退出
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the registration close icon, this refuse button notifies the listener
                // before dismissing, so onRefuse runs while the dialog is still showing.
                listener.onRefuse();
                dialog.dismiss();
            }
        });
        //同意
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgree();
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Receives the user's choice; each button click makes exactly one of these calls.
     */
    public interface ProtocolDialogListener {

        /**
         * 同意
         */
        void onAgree();

        /**
         * 暂不
         */
        void onRefuse();
    }
}
