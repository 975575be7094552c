/*
 * Shows a group member's profile from the values passed in the launching intent, then asks the
 * server for fresher data and applies it. initView must run before initData, because initData
 * writes into the views that initView looks up. initData combines the viewer's own role in the
 * group (read from the database), the member's role and the configured app code to decide whether
 * the send-message button stays visible. When the server answers, each non-empty field is saved to
 * the local database, shown on screen and broadcast as a member-update event. The send button
 * opens a one-to-one chat plugin activity for this member.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember.grouperinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMemberUpdateEvent;
import com.mivaro.mobile.yunxin.groupchat.groupmember.network.CheckGroupMemberUpdateProcessor;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

/**
 * 群成员详细资料页
 *
 */
public class YXGroupMemberInfoActivity extends SuningBaseActivity {
    private static final String TAG = "YXGroupMemberInfoActivity";
    private TextView mTitleView;

    private Button   mSendBT;
    private ProRoundImageView mHeadIV;
    private TextView mGroupNickTV;
    private TextView mNickTv;
    private TextView mGroupIdentity;
    /**
     * Set from the intent in initData; stays null if the intent has no "memberUserId" extra.
     */
    private String mMemberUserId;
    private String mRole;
    private String mGroupId;
    private String mAppCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_member_info_layout, true);
        initView();
        initData();
    }

    public void initView() {
        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText("详细资料");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mSendBT = (Button) findViewById(R.id.send_BT);
        mHeadIV = (ProRoundImageView) findViewById(R.id.head_IV);
        mGroupNickTV = (TextView) findViewById(R.id.group_nick_TV);
        mNickTv=(TextView)findViewById(R.id.nick_TV);
        mGroupIdentity=(TextView)findViewById(R.id.group_identity);

        mSendBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a missing member id, since initData may not have found one in the
                // intent.
                if (!TextUtils.isEmpty(mMemberUserId)) {
                    goToPointChat(YXGroupMemberInfoActivity.this, mMemberUserId);
                }
            }
        });

    }

    /**
     * The callback is registered before post so it is in place when the task's result arrives. The
     * result array holds the user name, image and nickname at indexes 0, 1 and 2, in the order
     * CheckGroupMemberUpdateTask builds it.
     */
    private void checkGroupMemberUpdate() {
        CheckGroupMemberUpdateProcessor processor = new CheckGroupMemberUpdateProcessor(that);
        processor.addRequestCallback(new CheckGroupMemberUpdateProcessor.CheckGroupMemberUpdateCallback() {
            @Override
            public void onResult(String[] result) {
                // The processor hands on only successful results; a null array here means the
                // server sent no data, so the intent-supplied values stay on screen.
                if(result != null){
                    String userName = result[0];
                    String userImage = result[1];
                    String nickName = result[2];

                    updateGroupMember(userName,userImage,nickName);

                }
            }
        });
        processor.post(mGroupId,mMemberUserId,mAppCode);
    }

    /**
     * Each field is applied only when non-empty, so an empty string from the server leaves the
     * value taken from the intent. For example, a reply of {"Tom", "", "Tommy"} updates the user
     * name and nickname but keeps the old avatar.
     */
    private void updateGroupMember(String userName,String userImage,String nickName){
        if(!TextUtils.isEmpty(userName)){
            YXGroupChatDataBaseManager.updateMemberUserName(that, userName, mMemberUserId);
            mNickTv.setText(userName);
        }

        if(!TextUtils.isEmpty(nickName)){
            YXGroupChatDataBaseManager.updateGroupMemberNickname(that, nickName, mGroupId, mMemberUserId, mAppCode);
            mGroupNickTV.setText(nickName);
        }


        if (!TextUtils.isEmpty(userImage)) {
            YXGroupChatDataBaseManager.updateMemberAvatar(that, userImage, mMemberUserId);
            YXImageUtils.loadImageWithDefault(that, mHeadIV, userImage, R.drawable.couhe_h);
        }

        // The event is sent even when all three fields were empty, and it carries the raw values,
        // including empty strings, for listeners to filter.
        YXGroupMemberUpdateEvent event = new YXGroupMemberUpdateEvent(GroupMsgAction.ACTION_GROUP_MEMBER_UPDATE, mMemberUserId);
        event.setUserName(userName);
        event.setAvatar(userImage);
        event.setNickName(nickName);
        YXGroupEventNotifier.getInstance().notifyEvent(event);
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an intent nothing is displayed and no server check is made.
        if(intent == null ) return;

        // The viewer's own role is looked up by the group id straight from the intent, because
        // mGroupId has not been assigned yet at this point.
        String myGroupRole = YXGroupChatDataBaseManager.queryGroupMemberRole(that, intent.getStringExtra("groupId"));

        mMemberUserId = intent.getStringExtra("memberUserId");
        YXImageUtils.loadImage(that,mHeadIV,intent.getStringExtra("headUrl"),R.drawable.couhe_h);
        mGroupNickTV.setText(intent.getStringExtra("groupNick"));
        mNickTv.setText(intent.getStringExtra("nick"));
        mRole=intent.getStringExtra("role");
        mGroupId = intent.getStringExtra("groupId");
        mAppCode = intent.getStringExtra("appCode");
        //角色为1的时候是团长，为2的时候是群主
        if("1".equals(mRole)){
            ViewUtils.setViewsVisibility(View.VISIBLE,mGroupIdentity);
            mGroupIdentity.setText("团长");
        }else if("2".equals(mRole)){
            ViewUtils.setViewsVisibility(View.VISIBLE,mGroupIdentity);
            mGroupIdentity.setText("群主");
        }
        //跟自己没有聊天记录 不显示发消息按钮
        if(!TextUtils.isEmpty(mMemberUserId) && mMemberUserId.equals(DataBaseManager.getLoginId(this))){
            ViewUtils.setViewsVisibility(View.GONE,mSendBT);

        }

        SuningLog.i(TAG,"mRole="+mRole+",YunXinConfig.getInstance().getAppCode()="+YunXinConfig.getInstance().getAppCode());

        // For example, a viewer with role "0" looking at a member with role "2" loses the button.
        // The same viewer looking at a member with role "1" keeps it, unless the app code is
        // "SNTZ".
        if(("0".equals(myGroupRole) && !"1".equals(mRole))||("0".equals(myGroupRole) && "SNTZ".equals(YunXinConfig.getInstance().getAppCode()))){
            //普通群员只能给团长发消息，SNTZ下普通群员不显示发消息按钮
            SuningLog.i(TAG,"SNTZ");
            ViewUtils.setViewsVisibility(View.GONE,mSendBT);
        }
        // For example, a viewer with role "1" loses the button on a member with role "2", and
        // loses it on every member when the app code is "SNXDGK". None of these checks shows the
        // button again, so any one rule that hides it wins.
        if(("1".equals(myGroupRole) && "2".equals(mRole))||"1".equals(myGroupRole) && "SNXDGK".equals(YunXinConfig.getInstance().getAppCode())){
            //团长不能私聊群主，SNXDGK下团长不显示发消息按钮
            SuningLog.i(TAG,"SNXDGK");
            ViewUtils.setViewsVisibility(View.GONE,mSendBT);
        }
        // Runs last, so server values overwrite the intent values already shown.
        checkGroupMemberUpdate();
    }


    /**
     * 跳转到与该成员的单聊页
     */
    private void goToPointChat(SuningBaseActivity activity, String memberId) {
        if (activity == null || TextUtils.isEmpty(memberId)) {
            SuningLog.w(TAG, "goToPointChat invalid params");
            return;
        }
        DLIntent intent = new DLIntent();
        // The app code "SNTZ" is sent to the chat page as "SNXDGK"; every other app code is passed
        // on unchanged.
        if("SNTZ".equals(YunXinConfig.getInstance().getAppCode())){
            intent.putExtra("comeFrompage","SNXDGK");
        }else{
            intent.putExtra("comeFrompage",YunXinConfig.getInstance().getAppCode());
        }
        intent.putExtra("SNYX_ONLINESERVICE_CONTACT_ID", memberId);
        intent.putExtra("SNYX_ONLINESERVICE_CONTACT_ROLE", mRole);
        intent.setPluginPackage("com.mivaro.mobile.yunxin");
        intent.setPluginClass("com.mivaro.mobile.yunxin.activity.PointChatActivity");
        activity.startPluginActivity(intent);

    }


    @Override
    public String getStatisticsTitle() {
        return "云信消息中心/群聊会话页/群成员详细资料页" + GroupMessageUtils.handleGroupId(mGroupId);
    }

}
