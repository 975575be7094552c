/*
 * Shows a group's announcement from local storage, and shows an Edit entry only to members whose
 * stored role is not empty or "0". onCreate reads the group id, binds the views, sets the Edit
 * entry from the role, and renders the notice. When the editor returns RESULT_OK, the notice is
 * re-rendered and isUpdate is set. onBackPressed, which handles both the title back button and the
 * system back key, reports isUpdate to the caller as RESULT_OK or RESULT_CANCELED.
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
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupNoticeEntity;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

public class GroupNoticeActivity extends SuningBaseActivity {
    /**
     * Each method here first asks PatchProxy.proxy with this redirect and returns without running
     * its body when the result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This request code is matched in onActivityResult to recognise the notice editor's result.
     */
    private static final int REQUEST_START_GROUP_NOTICE_EDIT = 10000;

    private RelativeLayout mEmptyLayout;
    private LinearLayout mDataLayout;

    private ProRoundImageView mHeadIV;
    private TextView mNameTV;
    private TextView mIdentityTV;
    private TextView mTimeTV;
    private TextView mContentTV;
    private TextView mTitleOk;

    private String mGroupId;
    /**
     * isUpdate reflects only the latest result: if one edit is saved and a second is cancelled, it
     * ends as false and the caller receives RESULT_CANCELED.
     */
    private boolean isUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42046, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.group_notice_layout, true);
        // finish() in getIntentData only schedules the close, so initView and initData still run
        // even when the group id is empty.
        getIntentData();
        initView();
        initData();
    }

    /**
     * intent获取数据
     */
    private void getIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42047, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        mGroupId = getIntent().getStringExtra("groupId");
        if (TextUtils.isEmpty(mGroupId)) {
            displayToast("群ID为空");
            finish();
        }
    }

    /**
     * 绑定视图控件
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setPageTitle("群公告");

        mEmptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        mDataLayout = (LinearLayout) findViewById(R.id.data_layout);

        mHeadIV = (ProRoundImageView) findViewById(R.id.head_iv);
        mNameTV = (TextView) findViewById(R.id.name_tv);
        mIdentityTV = (TextView) findViewById(R.id.identity_tv);
        mTimeTV = (TextView) findViewById(R.id.time_tv);
        mContentTV = (TextView) findViewById(R.id.content_tv);

        // The title bar's tx_title_calcel view is reused as an orange "Edit" entry; initData
        // decides whether it is shown.
        mTitleOk = (TextView) findViewById(R.id.tx_title_calcel);
        mTitleOk.setText("编辑");
        mTitleOk.setTextSize(14);
        mTitleOk.setTextColor(Color.parseColor("#FF5500"));

        // The title back button goes through onBackPressed so that both ways out return the same
        // result.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42053, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onBackPressed();
            }
        });
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42049, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        //普通成员隐藏编辑按钮
        String role = YXGroupChatDataBaseManager.queryGroupMemberRole(that, mGroupId);
        // An empty role or "0" hides the Edit entry; any other value shows it and attaches the
        // click listener, so hidden entries never get one.
        if (TextUtils.isEmpty(role) || "0".equals(role)) {
            ViewUtils.setViewVisibility(mTitleOk, View.GONE);
        } else {
            ViewUtils.setViewVisibility(mTitleOk, View.VISIBLE);
            if (mTitleOk != null) {
                mTitleOk.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42054, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Opens the notice editor with the group id; its result comes back to
                        // onActivityResult under REQUEST_START_GROUP_NOTICE_EDIT.
                        DLIntent intent = new DLIntent();
                        intent.setPluginPackage("com.mivaro.mobile.yunxin");
                        intent.putExtra("groupId", mGroupId);
                        intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupNoticeEditActivity");
                        startPluginActivityForResult(intent, REQUEST_START_GROUP_NOTICE_EDIT);
                    }
                });
            }
        }
        showGroupNotice();
    }

    /**
     * 展示群公告
     */
    private void showGroupNotice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42050, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // A notice counts as present only if the stored JSON is non-empty, decodes to a non-null
        // entity, and has non-empty content; anything else shows the empty layout.
        boolean isValid = false;
        GroupNoticeEntity entity = null;
        String jsStr = YXGroupChatDataBaseManager.queryGroupNotice(that, mGroupId);
        if (!TextUtils.isEmpty(jsStr)) {
            entity = GroupMessageUtils.decodeGroupNotice(jsStr);
            if (entity != null && !TextUtils.isEmpty(entity.getNoteContent())) {
                isValid = true;
            }
        }
        if (isValid) {
            ViewUtils.setViewVisibility(mEmptyLayout, View.GONE);
            ViewUtils.setViewVisibility(mDataLayout, View.VISIBLE);
            // The publisher is looked up by user id and app code. If no member is found, only the
            // identity label is hidden and the avatar and name keep whatever they showed before.
            GroupMemberEntity member = YXGroupChatDataBaseManager.queryGroupMemberByIdAndAppCode(this, mGroupId,
                    entity.getUserId(), entity.getUserAppCode());
            if (member != null) {
                YXImageUtils.loadImage(that, mHeadIV,
                        member.getGroupMemberPortraitUrl(), R.drawable.icon_default_contact_head);
                String name = member.getName();
                if (TextUtils.isEmpty(name)) {
                    name = member.getUserName();
                }
                ViewUtils.setViewText(mNameTV, name);
                // Role "1" and role "2" each get their own identity label; any other role hides
                // it.
                if ("1".equals(member.getGroupMemberRole()))
                {
                    ViewUtils.setViewText(mIdentityTV, "团长");
                    ViewUtils.setViewVisibility(mIdentityTV, View.VISIBLE);
                } else if ("2".equals(member.getGroupMemberRole()))
                {
                    ViewUtils.setViewText(mIdentityTV, "群主");
                    ViewUtils.setViewVisibility(mIdentityTV, View.VISIBLE);
                } else
                {
                    ViewUtils.setViewVisibility(mIdentityTV, View.GONE);
                }
            } else {
                ViewUtils.setViewVisibility(mIdentityTV, View.GONE);
            }
            String time = entity.getPublishTime();
            if (!TextUtils.isEmpty(time)) {
                // "yyyy-MM-dd hh:mm" is 16 characters long, so any longer value is cut at its last
                // ':'. For example, a value ending in "10:30:45" keeps everything up to "10:30",
                // which drops the seconds. An empty time leaves mTimeTV unchanged.
                if (time.length() > "yyyy-MM-dd hh:mm".length()) {
                    int index = time.lastIndexOf(":");
                    time = time.substring(0, index);
                }
                ViewUtils.setViewText(mTimeTV, time);
            }
            ViewUtils.setViewText(mContentTV, entity.getNoteContent());
        } else {
            ViewUtils.setViewVisibility(mEmptyLayout, View.VISIBLE);
            ViewUtils.setViewVisibility(mDataLayout, View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 42051, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The result code is checked after super has handled the result; anything other than
        // RESULT_OK from the editor resets isUpdate.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_START_GROUP_NOTICE_EDIT: {
                    // The notice is re-read from local storage so the saved edit appears without
                    // reopening the page.
                    showGroupNotice(); //更新公告
                    isUpdate = true;
                    break;
                }
                default: {
                    isUpdate = false;
                    break;
                }
            }
        }else {
            isUpdate = false;
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The result is sent back through setPluginResult and the page then closes; isUpdate alone
        // decides between RESULT_OK and RESULT_CANCELED.
        DLIntent intent = new DLIntent();
        intent.setPluginPackage("com.mivaro.mobile.yunxin");
        intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupManagerActivity");
        setPluginResult(isUpdate ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }
}
