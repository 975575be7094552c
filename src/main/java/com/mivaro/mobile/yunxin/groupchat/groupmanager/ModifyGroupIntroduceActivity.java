/*
 * Shows a group's introduction as read-only text and offers a title action that opens the edit
 * screen for a result. When the edit screen returns RESULT_OK, the text is re-read from the local
 * group database, and the empty-placeholder, tip and content views are toggled to match. isUpdate
 * records whether the most recent edit round returned RESULT_OK. Pressing back passes that outcome
 * to the caller as RESULT_OK or RESULT_CANCELED through the plugin result.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

public class ModifyGroupIntroduceActivity extends SuningBaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The edit screen declares its own key with the same "groupId" value, and it reads
     * GROUP_INTRODUCE from this class, so both screens must keep these values in step.
     */
    public static final String GROUP_ID = "groupId";
    public static final String GROUP_INTRODUCE = "group_introduce";
    private EditText mGroupIntroduce;
    private SuningBaseActivity mActivity;
    private String mIntroduce;
    private View mIntroduceEmptyRL;
    private TextView titleOk;
    private String groupId = "";
    /**
     * Set to true only when the edit screen returns RESULT_OK for
     * REQUEST_START_GROUP_INTRODUCE_EDIT; any other result resets it to false, so only the latest
     * edit round decides the back-press result.
     */
    private boolean isUpdate = false;
    private static final int REQUEST_START_GROUP_INTRODUCE_EDIT = 10003;
    private View mIntroduceContent;
    private View mIntroduceTip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Robust hotfix hook: when an installed patch handles this method, isSupported is true and
        // the original body is skipped; every method here starts the same way.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42099, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_group_introduce, true);
        mActivity = this;
        // This may be null if the caller omitted the extra; it is passed on unchanged to the edit
        // screen and to the database query.
        groupId = getIntent().getStringExtra(GROUP_ID);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView title = (TextView) findViewById(R.id.title);
        this.titleOk = (TextView) findViewById(R.id.tx_title_calcel);
        this.mGroupIntroduce = (EditText) findViewById(R.id.group_introduce_et);
        // The word counter is hidden because this screen only displays the text.
        findViewById(R.id.word_num_ll).setVisibility(View.GONE);
        View mBtnLeft = findViewById(R.id.btn_back);

        mIntroduceEmptyRL = findViewById(R.id.introduce_empty_rl);
        mIntroduceContent = findViewById(R.id.introduce_content);
        mIntroduceTip = findViewById(R.id.introduce_tip);

        // The extra is read only once, here; later updates reach only the EditText and never this
        // field.
        mIntroduce = getIntent().getStringExtra(GROUP_INTRODUCE);
        ViewUtils.setViewVisibility(titleOk, View.VISIBLE);
        titleOk.setText("编辑");
        mGroupIntroduce.setText(mIntroduce);
        // Making the field non-focusable keeps it from being edited here, so every change goes
        // through the edit screen.
        mGroupIntroduce.setFocusable(false);
        titleOk.setTextSize(14);
        titleOk.setTextColor(Color.parseColor("#FFFF5500"));
        title.setText("群介绍");

        titleOk.setOnClickListener(this);
        mBtnLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42101, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.tx_title_calcel) {
            goModifyGroupIntroduce();
        } else if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The result names only the plugin target and carries no introduction text; the result
        // code is the only sign of whether a save happened.
        DLIntent intent = new DLIntent();
        intent.setPluginPackage("com.mivaro.mobile.yunxin");
        intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupManagerActivity");
        DLIntent resultIntent = intent;
        setPluginResult(isUpdate ? RESULT_OK : RESULT_CANCELED, resultIntent);
        finish();
    }

    public void goModifyGroupIntroduce() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DLIntent modifyGroupIntroduce = new DLIntent();
        modifyGroupIntroduce.setPluginPackage("com.mivaro.mobile.yunxin");
        modifyGroupIntroduce.putExtra(GROUP_ID, groupId);
        // After a successful edit the EditText holds the value re-read from the database, so the
        // edit screen always starts from the latest text shown here, trimmed.
        modifyGroupIntroduce.putExtra(GROUP_INTRODUCE, mGroupIntroduce.getText().toString().trim());
        modifyGroupIntroduce.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.ModifyGroupIntroduceEditActivity");
        startPluginActivityForResult(modifyGroupIntroduce, REQUEST_START_GROUP_INTRODUCE_EDIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 42104, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_START_GROUP_INTRODUCE_EDIT) {
                // The database is read instead of the returned Intent because the edit screen
                // writes the saved trimmed text with updateGroupIntroduce before it returns
                // RESULT_OK.
                String introduce = YXGroupChatDataBaseManager.queryGroupIntroduce(that, groupId);

                // A null or empty introduction shows the empty placeholder and hides the tip and
                // content views; the EditText is set only in the non-empty branch.
                if (TextUtils.isEmpty(introduce)) {
                    ViewUtils.setViewVisibility(mIntroduceEmptyRL, View.VISIBLE);
                    ViewUtils.setViewVisibility(mIntroduceTip, View.GONE);
                    ViewUtils.setViewVisibility(mIntroduceContent, View.GONE);
                } else {
                    ViewUtils.setViewVisibility(mIntroduceEmptyRL, View.GONE);
                    ViewUtils.setViewVisibility(mIntroduceTip, View.VISIBLE);
                    ViewUtils.setViewVisibility(mIntroduceContent, View.VISIBLE);
                    mGroupIntroduce.setText(introduce);
                }
                isUpdate = true;
            } else {
                isUpdate = false;
            }
        } else {
            isUpdate = false;
        }
    }
}
