/*
 * Shows a group's welcome message, or an empty-state layout when there is none, and opens
 * GroupWelcomeEditActivity to change it. The group id and message come from the intent. The edit
 * button passes both on and waits for a reply under REQUEST_START_GROUP_WELCOME_EDIT. A RESULT_OK
 * reply replaces the shown text and sets isUpdate. Leaving returns the shown text to the caller,
 * with RESULT_OK only when the last edit result was accepted.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

public class GroupWelcomeViewActivity extends SuningBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code that onActivityResult matches to recognise the edit screen's reply.
     */
    private static final int REQUEST_START_GROUP_WELCOME_EDIT = 10000;
    private TextView mTitleOk;
    private LinearLayout mDataLayout;
    private RelativeLayout mEmptyLayout;
    private TextView mGroupWelcomeTV;
    private String mGroupId, mGroupWelcome;
    /**
     * Set true by an accepted edit result and false by any other result, so a save followed by a
     * cancelled second edit returns RESULT_CANCELED from onBackPressed.
     */
    private boolean isUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42091, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_welcome_view, true);
        getIntentData();
        initView();
        initData();
    }

    /**
     * 获取intent数据
     */
    private void getIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42092, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            mGroupId = getIntent().getStringExtra("groupId");
            mGroupWelcome = getIntent().getStringExtra("groupWelcome");
        }
        // A null or empty groupId shows a toast and finishes, since the edit screen needs the id.
        if (TextUtils.isEmpty(mGroupId)) {
            displayToast("群ID为空");
            this.finish();
        }
    }

    /**
     * 初始化view层
     */
    @SuppressWarnings("ConstantConditions")
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42093, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setPageTitle(getString(R.string.group_welcome));
        mEmptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        mDataLayout = (LinearLayout) findViewById(R.id.welcome_ll);
        mGroupWelcomeTV = (TextView) findViewById(R.id.welcome_tv);
        mTitleOk = (TextView) findViewById(R.id.tx_title_calcel);
        mTitleOk.setText("编辑");
        mTitleOk.setTextSize(14);
        mTitleOk.setTextColor(Color.parseColor("#FF5500"));
        // The title back button goes through onBackPressed, so both ways out return the same
        // result.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42097, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                GroupWelcomeViewActivity.this.onBackPressed();
            }
        });
    }

    /**
     * 设置初始数据
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mTitleOk != null) {
            ViewUtils.setViewVisibility(mTitleOk, View.VISIBLE);
            mTitleOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42098, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Passes the current message, which may already hold an earlier edit's result,
                    // so the editor starts from what is shown.
                    DLIntent rIntent = new DLIntent();
                    rIntent.setPluginPackage("com.mivaro.mobile.yunxin");
                    rIntent.putExtra("groupId", mGroupId);
                    rIntent.putExtra("groupWelcome", mGroupWelcome);
                    rIntent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupWelcomeEditActivity");
                    startPluginActivityForResult(rIntent, REQUEST_START_GROUP_WELCOME_EDIT);
                }
            });
        }

        // A null or empty message shows the empty layout and hides the text block.
        if (TextUtils.isEmpty(mGroupWelcome)) {
            ViewUtils.setViewVisibility(mEmptyLayout, View.VISIBLE);
            ViewUtils.setViewVisibility(mDataLayout, View.GONE);
        } else {
            ViewUtils.setViewVisibility(mEmptyLayout, View.GONE);
            ViewUtils.setViewVisibility(mDataLayout, View.VISIBLE);
            mGroupWelcomeTV.setText(mGroupWelcome);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 42095, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the edit request updates the view; the edit screen sends it only
        // after a successful save, carrying the trimmed text.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_START_GROUP_WELCOME_EDIT: {
                    isUpdate = true;
                    // With a null data intent isUpdate is still set, but nothing on screen
                    // changes.
                    if (data != null) {
                        String welcome = data.getStringExtra("groupWelcome");
                        if (TextUtils.isEmpty(welcome)) {
                            ViewUtils.setViewVisibility(mEmptyLayout, View.VISIBLE);
                            ViewUtils.setViewVisibility(mDataLayout, View.GONE);
                            // The text view is cleared because onBackPressed returns its content,
                            // so an emptied message goes back as "".
                            mGroupWelcomeTV.setText("");
                        } else {
                            ViewUtils.setViewVisibility(mEmptyLayout, View.GONE);
                            ViewUtils.setViewVisibility(mDataLayout, View.VISIBLE);
                            mGroupWelcomeTV.setText(welcome);
                        }

                        // Stored so that the next edit starts from the new value and the empty
                        // check stays in step with the screen.
                        mGroupWelcome = welcome;
                    }
                }
                break;
                default:
                    isUpdate = false;
                    break;
            }
        } else {
            isUpdate = false;
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DLIntent rIntent = new DLIntent();
        rIntent.setPluginPackage("com.mivaro.mobile.yunxin");
        rIntent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupManagerActivity");
        // Returns the text view's current content as a CharSequence rather than the mGroupWelcome
        // field.
        rIntent.putExtra("groupWelcome", mGroupWelcomeTV.getText());
        setPluginResult((isUpdate ? RESULT_OK : RESULT_CANCELED), rIntent);
        finish();
    }
}
