/*
 * Lets the user pick group members to mention, then returns the picks as a result. Picks from a
 * previous visit, passed in the intent, seed choosedMembers. The list is filled first from the
 * local database, with manager rows and then ordinary members, each sorted by pinyin. When the
 * device is online, a server query then writes the members and the group version to the database,
 * and the list is rebuilt from it. Row taps toggle each member's flag and keep choosedMembers in
 * step, the side letter bar and scrolling are linked through the adapter's section methods, and
 * confirm returns the map to the chat plugin class.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.common.utils.common.PinYinUtils;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.ThreadHelper;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupManagerInfoEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupmember.network.YXQueryAllGroupMemberProcessor;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class description: 选择群内需要AT提醒的成员
 */
public class GroupAtMemberActivity extends SuningBaseActivity {

    /** 传递选择的AT成员的key*/
    public static final String CHOOSED_AT_MEMBERS = "CHOOSED_AT_MEMBERS";

    /** 群ID */
    private String mGroupId;

    private TextView mTitleView;
    /**
     * The title bar's cancel view, reused as the confirm button; setBtnOKEnable decides whether it
     * is enabled.
     */
    private TextView titleOk;
    /** 成员列表 */
    private ListView mGroupMemberLV;
    /** 自定义侧边栏 */
    private LetterView mLetterView;
    /** 已选择AT的成员*/
    private Map<String, String[]> choosedMembers = new HashMap<>();
    private GroupAtMemberAdapter mGroupMemberAdapter;
    /** 群成员(含群主和管理员) */
    private List<GroupMemberEntity> mGroupMemberList;
    /** 群里禁用所有人说话的状态 */
    private String isGroupForbidden;
    /** 用户本人在群内身份：0群员，1管理员, 2群主 */
    private String mMemberRole;
    /** 进入时是否已有AT成员 */
    private boolean mhasAt = false;
    /** 群主和管理员的数量 */
    private int groupManagerNum = 0;
    private static final String TAG = "GroupAtMemberActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_member_layout,true);
        // Created before the loads below because both database readers append to it, and the
        // adapter keeps this same list instance.
        mGroupMemberList = new ArrayList<GroupMemberEntity>();
        // The intent must be read before initView, because initView enables the confirm button
        // from mhasAt and choosedMembers.
        getIntentData();
        initView();
        initData();
    }

    public void getIntentData() {
        mGroupId = that.getIntent().getStringExtra("groupId");
        // Holds the picks from an earlier visit, in the same shape as choosedMembers; a null or
        // empty map means none.
        HashMap<String, String[]> map = (HashMap<String, String[]>) that.getIntent().getSerializableExtra("hasAts");
        if(map != null && map.size() > 0){
            mhasAt = true;
        } else {
            mhasAt = false;
        }
        if(map != null && map.size() > 0){
            choosedMembers.putAll(map);
        }
    }

    public void initView() {

        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(R.string.group_member_title);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mLetterView = (LetterView) findViewById(R.id.letterView);
        mGroupMemberLV = (ListView) findViewById(R.id.lv_group_member);
        mTitleView.setText("选择提醒的人");
        // A tap flips the entity's flag, redraws the rows, copies the change into choosedMembers
        // and then re-checks the confirm button, in that order.
        mGroupMemberLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupMemberEntity entity = mGroupMemberAdapter.getItem(position);
                if (entity != null) {
                    entity.setAtSelected(!entity.isAtSelected());
                    mGroupMemberAdapter.notifyDataSetChanged();
                    handleCheckMembers(entity);
                    setBtnOKEnable(mhasAt);
                }

            }
        });
        titleOk = (TextView) findViewById(R.id.tx_title_calcel);
        ViewUtils.setViewVisibility(titleOk, View.VISIBLE);
        titleOk.setText("确定");
        titleOk.setTextSize(14);
        // Confirm returns the whole map as the result; the back button on btn_back leaves without
        // setting one.
        titleOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleChoosedResult();
                onBackPressed();
            }
        });
        setBtnOKEnable(mhasAt);
    }

    /**
     *  选择AT的成员的变化和处理
     * @param entity 群成员
     */
    private void handleCheckMembers(GroupMemberEntity entity) {
        // A member with no friend id still toggles on screen but never enters the map, since the
        // map is keyed by friend id; each stored value is {name, appCode}.
        if(entity == null || TextUtils.isEmpty(entity.getFriendId())){
            return;
        }
        if(entity.isAtSelected()){
            choosedMembers.put(entity.getFriendId(), new String[]{entity.getName(),entity.getAppCode()});
        }else{
            choosedMembers.remove(entity.getFriendId());
        }
    }

    private void initData() {
        // The viewer's own role later decides, in the adapter, whether banned markers are drawn.
        mMemberRole = YXGroupChatDataBaseManager.queryGroupMemberRole(that, mGroupId);
        // Managers are read before ordinary members so they head the list; the cached list is
        // shown before any network refresh replaces it.
        getGroupManagerFromDatabase();
        getGroupMemberFromDatabase();
        getGroupMemberAndManagerFromUrl();
    }

    /**
     * 处理服务器返回的群成员历史
     */
    public void getGroupMemberAndManagerFromUrl() {
        String groupVersion = YXGroupChatDataBaseManager.queryGroupVersion(that, mGroupId);
        if (TextUtils.isEmpty(groupVersion)) {
            // A missing stored version is sent to the server as "0".
            groupVersion = "0";
        }
        // When offline, the database copy loaded just before stays on screen and no loading view
        // is shown.
        if (!NetworkUtil.isNetworkAvailable(that)) {
            return;
        }
        displayInnerLoadView();
        YXQueryAllGroupMemberProcessor processor = new YXQueryAllGroupMemberProcessor(that);
        processor.setListener(new YXQueryAllGroupMemberProcessor.OnXYQueryAllGroupMemberListener() {

            @Override
            public void succeed(GroupManagerInfoEntity entity) {
                if (entity == null) {
                    hideInnerLoadView();
                    return;
                }

                // This groupVersion comes from the response and shadows the stored one that was
                // sent with the request.
                final String groupVersion = entity.getGroupVersion();
                final String groupMemberNum = entity.getGroupMemberNum();
                YXGroupChatDataBaseManager.updateGroupMemberNum(that, mGroupId, groupMemberNum);

                final List<GroupMemberEntity> memberEntityList = entity.getGroupMemberEntities();
                if (memberEntityList == null || memberEntityList.size() <= 0) {
                    hideInnerLoadView();
                    return;
                }
                // The first task fills each member's hump pinyin and writes the list to the
                // database. The version is saved only when that write succeeds, so a failed write
                // leaves the old version for the next request. The Runnable then rebuilds the
                // shown list from the database.
                ThreadHelper.syncTask(new ThreadHelper.ThreadTask() {
                    @Override
                    public void start() {
                        for (int i = 0; i < memberEntityList.size(); i++) {
                            String memberName = memberEntityList.get(i).getName();
                            if (!TextUtils.isEmpty(memberName)) {
                                memberEntityList.get(i).setHumpPinYin(PinYinUtils.getHumpPinyin(memberName));
                            }
                        }
                        boolean addOrUpdateRresult = YXGroupChatDataBaseManager.addOrUpdateGroupMember(that, memberEntityList);
                        if (addOrUpdateRresult) {
                            YXGroupChatDataBaseManager.updateGroupVersion(that, mGroupId, groupVersion);
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first because both database readers append; without it, every
                        // member would appear twice.
                        mGroupMemberList.clear();
                        getGroupManagerFromDatabase();
                        getGroupMemberFromDatabase();
                        hideInnerLoadView();
                    }
                });
            }

            @Override
            public void failed(String msg) {
                if (msg != null) {
                    displayToast(msg);
                }
                hideInnerLoadView();
            }
        });
        processor.post(mGroupId, groupVersion);

    }

    /**
     * 获取群管理员数据(从数据库)
     */
    public void getGroupManagerFromDatabase() {
        // The role argument "1" selects the manager rows, which are sorted by pinyin before being
        // appended so they sit above ordinary members.
        List<GroupMemberEntity> mGroupManagerList = YXGroupChatDataBaseManager.queryGroupMemberNumForGroupManager(that,
                mGroupId, "1", false, true);
        if (mGroupManagerList != null && mGroupManagerList.size() > 0) {
            Collections.sort(mGroupManagerList, new PinYinComparator());
            mGroupMemberList.addAll(mGroupManagerList);
        }
    }

    /**
     * 获取群成员数据(从数据库)
     */
    public void getGroupMemberFromDatabase() {
        List<GroupMemberEntity> mGroupMemberEntityList = YXGroupChatDataBaseManager
                .queryGroupMemberNumForGroupManager(that, mGroupId, "0", false, true);
        if (mGroupMemberEntityList != null && mGroupMemberEntityList.size() > 0) {
            Collections.sort(mGroupMemberEntityList, new PinYinComparator());
            mGroupMemberList.addAll(mGroupMemberEntityList);
        }
        // Runs after the member read, so it sees the complete list.
        handleGetAllMemberEnd();
    }

    private void handleGetAllMemberEnd() {
        /**标记已选AT的成员*/
        for (GroupMemberEntity groupMemberEntity:mGroupMemberList) {
            // Restores the check mark for anyone already in choosedMembers; nothing here clears a
            // flag.
            if(choosedMembers.get(groupMemberEntity.getFriendId()) != null){
                groupMemberEntity.setAtSelected(true);
            }
        }
        isGroupForbidden = YXGroupChatDataBaseManager.queryGroupForbiddenTalk(that, mGroupId);
        // The adapter is built once and holds mGroupMemberList itself, so later reloads only need
        // notifyDataSetChanged.
        if (mGroupMemberAdapter == null) {
            mGroupMemberAdapter = new GroupAtMemberAdapter(that, mGroupMemberList, isGroupForbidden,false,mMemberRole);
            mGroupMemberLV.setAdapter(mGroupMemberAdapter);
        }
        mGroupMemberAdapter.notifyDataSetChanged();

        // Set again on every reload, replacing the previous listener.
        mGroupMemberLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mGroupMemberAdapter.getCount() > firstVisibleItem) {
                    GroupMemberEntity groupMemberEntity = mGroupMemberAdapter.getItem(firstVisibleItem);
                    // The side bar follows scrolling only while the top visible row is an ordinary
                    // member (role "0"), because manager rows have no letter section.
                    if (groupMemberEntity == null || "0".equals(groupMemberEntity.getGroupMemberRole())) {
                        if (mGroupMemberAdapter != null) {
                            int sectionForPosition = mGroupMemberAdapter.getSectionForPosition(firstVisibleItem);
                            mLetterView.setSelected(sectionForPosition);
                        }
                    }
                }

            }
        });

        mLetterView.setOnLetterChangeListener(new LetterView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(int position) {
                // Index 0 is a space, 1 to 26 are A to Z, and 27 is #, which matches the adapter's
                // getSectionForPosition; for example, position 3 gives C and scrolls to the first
                // ordinary member under C.
                char c = " ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(position);
                if (mGroupMemberAdapter != null) {
                    int secetionToPosition = mGroupMemberAdapter.getPositionForSection(c + "");
                    mGroupMemberLV.setSelection(secetionToPosition);
                }
            }
        });
    }

    private void handleChoosedResult() {
        DLIntent mapIntent = new DLIntent();
        mapIntent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupchatview.GroupChatActivity");
        // The map is cast to HashMap so it travels as a Serializable extra, the same type
        // getIntentData reads back.
        mapIntent.putExtra(CHOOSED_AT_MEMBERS, (HashMap)choosedMembers);
        setPluginResult(Activity.RESULT_OK, mapIntent);
        finish();
    }

    private void setBtnOKEnable(boolean enable) {
        // The button is enabled when the screen opened with earlier picks or the map is non-empty.
        // For example, if the user enters with two picks and unchecks both, the button stays
        // enabled, so confirming returns an empty map.
        if(!enable && choosedMembers.size() <= 0) {
            titleOk.setTextColor(Color.parseColor("#FFCCCCCC"));
            titleOk.setEnabled(false);
        }else {
            titleOk.setTextColor(Color.parseColor("#FF222222"));
            titleOk.setEnabled(true);
        }
    }


}
