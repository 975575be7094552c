/*
 * Shows the upgrade prompt, a dialog with a version label, a scrollable release note, an update
 * button and a close image. The caller shows and fills it with a single showUpdate call and passes
 * its own handler for the update button. The close image is handled by this class, which reports
 * to the UpgradeCallback and then dismisses.
 */
package com.mivaro.mobile.psc.base.upgrade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.upgrade.manager.UpgradeManager.UpgradeCallback;

/**
 * 升级提示框
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private TextView versionText;
    private TextView contentText;
    private Button   updateButton;
    private ImageView   closeButton;
    private UpgradeCallback listener;

    public UpdateDialog(Context context) {
        super(context, R.style.customdialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update_version);
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        this.updateButton = (Button) findViewById(R.id.btn_update);
        this.contentText = (TextView) findViewById(R.id.tv_update_content);
        this.versionText = (TextView) findViewById(R.id.tv_update_version);
        // Lets a long release note scroll inside its own TextView instead of stretching the
        // dialog.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // With both cancel paths off, the back key and outside touches do nothing, so the two
        // buttons are the only way out.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }




    public void showUpdate(boolean forceUpgrade, String versionName, String msg, View.OnClickListener updateListener, UpgradeCallback listener) {
        // show() comes first because onCreate runs on the first show, and onCreate is what assigns
        // the view fields used below; filling them before would hit null fields.
        this.show();
        // A forced upgrade hides the close image, so the user's only choice is the update button.
        if (forceUpgrade) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        this.versionText.setText(versionName);
        this.contentText.setText(msg);
        this.updateButton.setOnClickListener(updateListener);
        this.closeButton.setOnClickListener(this);
        this.listener =listener;
    }

    /**
     * Only the close button is wired to this dialog. It reports the flow done (onDownloadResult(true)) and then dismisses.
     */
    @Override
    public void onClick(View v) {
        if(listener != null){
            listener.onDownloadResult(true);
        }
        this.dismiss();
    }
}
