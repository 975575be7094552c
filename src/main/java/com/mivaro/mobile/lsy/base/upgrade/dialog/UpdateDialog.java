/*
 * Announces a new version with its number and notes, an update button and a close button, in a
 * dialog that the back key and outside taps cannot close. Dialog runs onCreate on the first
 * show(); onCreate sets the layout from the app config and binds the views, so showUpdate calls
 * show() before filling them. The update button does whatever the caller's listener does. The
 * close button is hidden for forced updates; otherwise it reports onCheckFinished(true) to the
 * stored callback and dismisses.
 */
package com.mivaro.mobile.lsy.base.upgrade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.config.app.AppConfigQuery;
import com.mivaro.mobile.lsy.base.upgrade.manager.AppUpdateManager;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView contentText, versionText;
    private ImageView closeButton;
    private Button updateButton;
    private AppUpdateManager.UpdateCallback callback;

    public UpdateDialog(Context context) {
        super(context, R.style.lsy_cpt_customdialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10844, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout comes from AppConfig.DEFAULT, so it must contain the four view ids looked up
        // below.
        setContentView(new AppConfigQuery(AppConfig.DEFAULT).query().getUpdateDialog().getLayoutId());
        closeButton = (ImageView) findViewById(R.id.iv_close);
        updateButton = (Button) findViewById(R.id.btn_update);
        contentText = (TextView) findViewById(R.id.tv_update_content);
        versionText = (TextView) findViewById(R.id.tv_update_version);
        // Lets long update notes scroll inside the TextView.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showUpdate(boolean isenforcehint, String version, String content, View.OnClickListener updateListener, AppUpdateManager.UpdateCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Byte(isenforcehint ? (byte) 1 : (byte) 0), version, content, updateListener, callback}, this, changeQuickRedirect, false, 10845, new Class[]{Boolean.TYPE, String.class, String.class, View.OnClickListener.class, AppUpdateManager.UpdateCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // On the first call this triggers onCreate, which assigns the view fields used below.
        show();
        // 强制更新时不允许关闭
        if (isenforcehint) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        versionText.setText(version);
        contentText.setText(content);
        updateButton.setOnClickListener(updateListener);
        closeButton.setOnClickListener(this);
        // Stored after showing. A later showUpdate replaces it, and a null callback means onClick
        // skips the report.
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10846, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onCheckFinished(true);
        }
        dismiss();
    }

}
