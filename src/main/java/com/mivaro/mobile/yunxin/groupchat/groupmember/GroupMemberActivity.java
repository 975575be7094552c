/*
 * Shows the members of one group in a list, with the owner and admins first and ordinary members
 * after them in pinyin order, and lets an owner or admin ban, unban or remove an ordinary member.
 * On create it reads the group id from the intent and draws the list from the local database at
 * once. It then asks the server for changes since the stored group version, writes them to the
 * database on a worker thread, and reloads the list through a main-thread Handler. The shared
 * mGroupMemberList and the groupManagerNum boundary tie the list, the adapter, the click handlers
 * and the long-press menu together. When opened from the group chat, a tap returns the chosen
 * member to the caller instead of opening the member's detail page.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmember;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.common.utils.common.PinYinUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupManagerInfoEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMessageEvent;
import com.mivaro.mobile.yunxin.groupchat.groupmember.network.YXForbiddenTalkUserProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmember.network.YXQueryAllGroupMemberProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmember.network.YXQuitGroupByAdminProcessor;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群成员界面
 */

public class GroupMemberActivity extends SuningBaseActivity {
    private static final String  TAG           = "GroupMemberActivity";
    /**
     * Each PatchProxy.proxy call in this class passes this static field, and each anonymous class
     * below declares its own copy. When the call reports isSupported, the method returns at once,
     * with the proxied result where it has one, and its body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to this in initView. The network callbacks use it for toasts and check it for null
     * first.
     */
    private SuningBaseActivity   mActivity;

    /**
     * 标题：群成员
     */
    private TextView             mTitleView;
    /**
     * 群主、管理员数量
     */
    private int                  groupManagerNum  = 0;
    /**
     * 群的识别码
     */
    private String               groupId = "";
    /**
     * 群成员字母快速滚动栏
     */
    private LetterView           mLetterView;
    /**
     * 群成员ListView
     */
    private ListView             mGroupMemberLV;
    /**
     * 群成员列表集合
     */
    private List<GroupMemberEntity> mGroupMemberList = new ArrayList<GroupMemberEntity>();
    /**
     * 群成员适配器
     */
    private GroupMemberAdapter   mGroupMemberAdapter;
    /**
     * 加入head view
     */
    private List<View> headViews = new ArrayList<>();
    /**
     * 当前用户在群中的身份
     */
    private String               memberRole;
    /**
     * True only when FROM equals FROM_GROUP_CHAT_FRAGMENT. It changes the database queries, leaves
     * the owner out of the list, sets the title, and makes a tap return a result instead of
     * opening member details.
     */
    private boolean              isAt         = false;
    /**
     * The state sent in the last ban request, "1" to ban and "0" to unban. It is worked out again
     * from the pressed member on each request.
     */
    private String               isForbidden      = null;
    /**
     * Cached group-wide ban flag from the database. It is refreshed on each list load that finds
     * members and each time the popup opens. The menu reads it, and the value "1" turns the ban
     * item off.
     */
    private String               isGroupForbidden = null;
    /**
     * 长按群成员的位置
     */
    private int                  longClickPositon;
    /**
     * Rebuilt on every long press. The menu touch listener dismisses it after handling an item.
     */
    private PopupWindow          mGroupMemberPopup;
    public static final String FROM = "from";
    public static final String FROM_GROUP_CHAT_FRAGMENT = "GROUP_CHAT_FRAGMENT";
    /**
     * Intent extra under FROM. It is only compared with FROM_GROUP_CHAT_FRAGMENT.
     */
    private String fromView;
    /**
     * Extra key under which the chosen member is returned to the chat screen in @ mode.
     */
    public static final String GROUP_ENTITY = "GROUP_ENTITY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views. getIntentData must run before
        // initData, because every query there uses groupId and isAt.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42250, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_member_layout, true);
        getIntentData();
        initView();
        initData();
    }

    public void getIntentData(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fromView = getIntent().getStringExtra(FROM);
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        groupId = getIntent().getStringExtra("groupId");
        // The constant is the receiver of equals, so a null fromView just leaves isAt false.
        if (FROM_GROUP_CHAT_FRAGMENT.equals(fromView)){
            isAt = true;
        }
        // Read once and handed to the adapter. The long-click handler queries the role again at
        // press time instead of using this value.
        memberRole = YXGroupChatDataBaseManager.queryGroupMemberRole(that, groupId);
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Kept so the anonymous listeners can reach the activity's toast helper.
        mActivity = this;
        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(R.string.group_member_title);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42270, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onBackPressed();
            }
        });

        // Both views come from the layout set in onCreate. getGroupMemberFromDatabase assumes they
        // are non-null when it binds listeners.
        mLetterView = (LetterView) findViewById(R.id.letterView);
        mGroupMemberLV = (ListView) findViewById(R.id.lv_group_member);
    }

    private void initData() {
        // Order matters. The manager query clears the list and fixes groupManagerNum, the member
        // query appends to it and binds the adapter, and only then is the server asked for
        // updates. Cached data therefore shows before the network answers.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42253, new Class[0], Void.TYPE).isSupported) {
            getGroupManagerFromDatabase();
            getGroupMemberFromDatabase();
            getGroupMemberAndManagerFromUrl();
        }
    }

    /**
     * 获取群成员和群管理员
     */
    public void getGroupMemberAndManagerFromUrl() {
        // Incremental sync. The stored group version is sent with the group id, so the server can
        // return members changed since that version.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42254, new Class[0], Void.TYPE).isSupported) {
            String groupVersion = YXGroupChatDataBaseManager.queryGroupVersion(that, groupId);
            // With no stored version, "0" is sent, which requests the group from its first
            // version.
            if (TextUtils.isEmpty(groupVersion)) {
                groupVersion = "0";
            }
            if (NetworkUtil.isNetworkAvailable(that)) {
                // Each path below ends by hiding this loading view: a null entity, an empty list,
                // a failure, the handler after a database write, or no network.
                displayInnerLoadView();
                YXQueryAllGroupMemberProcessor groupMemberProcessor = new YXQueryAllGroupMemberProcessor(that);
                groupMemberProcessor.setListener(new YXQueryAllGroupMemberProcessor.OnXYQueryAllGroupMemberListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void succeed(GroupManagerInfoEntity entity) {
                        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 42271, new Class[]{GroupManagerInfoEntity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (entity == null) {
                            hideInnerLoadView();
                            return;
                        }
                        final String groupVersion = entity.getGroupVersion();
                        String groupMemberNum = entity.getGroupMemberNum();
                        // The member count is stored before the list is handled, even when the
                        // returned list is empty.
                        YXGroupChatDataBaseManager.updateGroupMemberNum(that, groupId, groupMemberNum);
                        //处理群管理员实体类

                        final List<GroupMemberEntity> memberEntityList = entity.getGroupMemberEntities();
                        if (memberEntityList != null && memberEntityList.size() > 0) {
                            // Pinyin conversion and the database write run off the main thread.
                            // The views are not touched here, and handler carries control back.
                            new Thread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42273, new Class[0], Void.TYPE).isSupported) {
                                        for (int i = 0; i < memberEntityList.size(); i++) {
                                            String name = memberEntityList.get(i).getName();
                                            if (!TextUtils.isEmpty(name)) {
                                                // Each member with a non-empty name gets its hump
                                                // pinyin before the write. A member with an empty
                                                // name keeps whatever value it had.
                                                memberEntityList.get(i).setHumpPinYin(PinYinUtils.getHumpPinyin(name));
                                            }
                                        }
                                        boolean flag = YXGroupChatDataBaseManager.addOrUpdateGroupMember(that, memberEntityList);
                                        // The stored version advances only when the write
                                        // succeeds. After a failed write, the next sync sends the
                                        // old version and asks again for the same changes.
                                        if (flag) {
                                            YXGroupChatDataBaseManager.updateGroupVersion(that, groupId, groupVersion);
                                        }
                                        // Sent whether or not the write succeeded, so the list
                                        // always reloads from the database and the loading view is
                                        // hidden.
                                        handler.sendEmptyMessage(0);
                                    }
                                }
                            }).start();
                        } else {
                            hideInnerLoadView();
                        }
                    }

                    @Override
                    public void failed(String result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42272, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null message gives no toast but still clears the loading view.
                        if (result != null && mActivity != null) {
                            mActivity.displayToast(result);
                        }
                        hideInnerLoadView();
                    }
                });
                groupMemberProcessor.post(groupId, groupVersion);
            } else {
                // With no network, only the cached rows from initData stay on screen.
                hideInnerLoadView();
                if (mActivity != null) {
                    mActivity.displayToast("网络连接失败，请检查网络设置");
                }
            }

        }
    }

    /**
     * Built with the no-argument Handler constructor while the activity is created, so it runs on
     * the main thread. The message content is ignored; any message triggers a full reload.
     */
    Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 42265, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // Same order as initData. The manager query must run first, because it clears
            // mGroupMemberList and resets groupManagerNum.
            getGroupManagerFromDatabase();
            getGroupMemberFromDatabase();
            hideInnerLoadView();
        }
    };

    /**
     * get Group Manager From DataBase
     */
    public void getGroupManagerFromDatabase() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42255, new Class[0], Void.TYPE).isSupported) {
            // The list object is kept and emptied, because the adapter holds this same instance.
            mGroupMemberList.clear();
            //添加群主
            List<GroupMemberEntity> onwerGroupManagerList = YXGroupChatDataBaseManager.queryGroupMemberNumForGroupManager(that, groupId, "2", false, isAt);
            if (onwerGroupManagerList != null && onwerGroupManagerList.size() > 0) {
                if (!isAt) {
                    mGroupMemberList.addAll(onwerGroupManagerList);
                }
            }
            //添加管理员
            List<GroupMemberEntity> groupManagerList = YXGroupChatDataBaseManager.queryGroupMemberNumForGroupManager(that, groupId, "1", false, isAt);
            if (groupManagerList != null && groupManagerList.size() > 0) {
                // Admins are sorted by PinYinComparator. The owner rows keep the order the query
                // returned.
                Collections.sort(groupManagerList, new PinYinComparator());
                mGroupMemberList.addAll(groupManagerList);
            }
            // Rows at index 0 up to groupManagerNum - 1 are owner and admins, and later rows are
            // ordinary members. The click, long-click and @ result logic all rely on this
            // boundary.
            groupManagerNum = mGroupMemberList.size();
        }
    }

    /**
     * get Group Member From DataBase
     */
    public void getGroupMemberFromDatabase() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42256, new Class[0], Void.TYPE).isSupported) {
            //添加群成员
            List<GroupMemberEntity> groupMemberList = YXGroupChatDataBaseManager.queryGroupMemberNumForGroupManager(that, groupId, "0", false, isAt);
            if (groupMemberList != null && groupMemberList.size() > 0) {
                Collections.sort(groupMemberList, new PinYinComparator());
                mGroupMemberList.addAll(groupMemberList);
                // The group-wide ban flag is refreshed only when at least one ordinary member
                // exists. Otherwise the adapter gets the previous value.
                isGroupForbidden = YXGroupChatDataBaseManager.queryGroupForbiddenTalk(that, groupId);
            }
            // The adapter is created on the first load only. Later reloads pass the same list
            // through setData with the current ban flag.
            if (mGroupMemberAdapter == null) {
                mGroupMemberAdapter = new GroupMemberAdapter(that, mGroupMemberList, isGroupForbidden, false, memberRole);
                mGroupMemberLV.setAdapter(mGroupMemberAdapter);
            } else {
                mGroupMemberAdapter.setData(mGroupMemberList, isGroupForbidden);
            }
            mGroupMemberAdapter.notifyDataSetChanged();
            // Listeners are installed again on each reload and replace the earlier ones.
            mGroupMemberLV.setOnScrollListener(new AbsListView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 42274, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Guards getItem against a firstVisibleItem past the adapter's end.
                    if (mGroupMemberAdapter != null && mGroupMemberAdapter.getCount() > firstVisibleItem) {
                        GroupMemberEntity item = mGroupMemberAdapter.getItem(firstVisibleItem);
                        // The letter bar follows the scroll only while an ordinary member (or a
                        // null item) is at the top. It is not moved while owner or admin rows are
                        // in view.
                        if (item == null || "0".equals(item.getGroupMemberRole())) {
                            if (mGroupMemberAdapter != null) {
                                int section = mGroupMemberAdapter.getSectionForPosition(firstVisibleItem);
                                mLetterView.setSelected(section);
                            }
                        }
                    }
                }
            });
            mLetterView.setOnLetterChangeListener(new LetterView.OnLetterChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLetterChange(int position) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 42275, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Maps the letter bar index to a section key. Index 0 is a space, 1 to 26 are
                    // A to Z, and 27 is '#'. For example, position 3 gives "C", which the adapter
                    // turns into the first row of that section.
                    String section = " ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(position) + "";
                    if (mGroupMemberAdapter != null) {
                        int positionForSection = mGroupMemberAdapter.getPositionForSection(section);
                        mGroupMemberLV.setSelection(positionForSection);
                    }

                }
            });
            // In @ mode the list picks a person to mention, so no long-press menu is installed.
            if (isAt) {
                mTitleView.setText("选择提醒的人");
            } else {
                mTitleView.setText(R.string.group_member_title);
                mGroupMemberLV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 42276, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // The role is read fresh at press time, so a role change since the screen
                        // opened applies. This local hides the field of the same name.
                        String memberRole = YXGroupChatDataBaseManager.queryGroupMemberRole(that, groupId);
                        // Only a non-ordinary role may act, and only on rows at or after
                        // groupManagerNum. For example, with groupManagerNum 3, pressing row 2 (an
                        // admin) does nothing and pressing row 3 opens the menu.
                        if (!"0".equals(memberRole)
                                && position >= groupManagerNum) {//只有群主或者管理员对普通群成员处理
                            showPopup(view, position);
                        }
                        // Returning true consumes the long press in every case, so no item click
                        // follows it.
                        return true;
                    }
                });
            }
            mGroupMemberLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 42277, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // @ mode hands the choice back to the chat screen through a plugin result and
                    // closes this screen.
                    if (isAt) {
                        DLIntent dlIntent = new DLIntent();
                        dlIntent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupchatview.GroupChatActivity");
                        // An ordinary member is always attached. In the manager range, a row whose
                        // role is "2" is not attached, so the result then carries no GROUP_ENTITY.
                        if (position >= groupManagerNum) {
                            dlIntent.putExtra(GROUP_ENTITY, (Parcelable) mGroupMemberList.get(position));
                        } else {
                            if (!"2"
                                    .equals(mGroupMemberList.get(position).groupMemberRole)) {
                                dlIntent.putExtra(GROUP_ENTITY, (Parcelable) mGroupMemberList.get(position));
                            }
                        }
                        // The result is set before finish so the caller receives it.
                        setPluginResult(RESULT_OK, dlIntent);
                        finish();

                    } else {
                        // Reads through the adapter, unlike the @ branch, which indexes
                        // mGroupMemberList directly. A null item opens nothing.
                        GroupMemberEntity entity = mGroupMemberAdapter.getItem(position);
                        if (entity != null) {
                            gotoMemberInfo(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * 跳转到群成员信息页面
     *
     * @param entity
     */
    private void gotoMemberInfo(GroupMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 42257, new Class[]{GroupMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Records an analytics click event before the page opens.
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14313$@$1431301$@$143130101");
        // Passes the member's ids, names, avatar, role, group and app code to the member info page
        // as plain extras.
        DLIntent dlIntent = new DLIntent();
        dlIntent.putExtra("memberUserId", entity.getFriendId());
        dlIntent.putExtra("headUrl", entity.getGroupMemberPortraitUrl());
        dlIntent.putExtra("groupNick", entity.getName());
        dlIntent.putExtra("nick", entity.getUserName());
        dlIntent.putExtra("role", entity.getGroupMemberRole());
        dlIntent.putExtra("groupId", entity.getGroupId());
        dlIntent.putExtra("appCode", entity.getAppCode());
        dlIntent.setPluginPackage("com.mivaro.mobile.yunxin");
        dlIntent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupmember.grouperinfo.YXGroupMemberInfoActivity");
        startPluginActivity(dlIntent);
    }


    public void showPopup(View view, int clickPosition) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(clickPosition)}, this, changeQuickRedirect, false, 42258, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored so the menu actions can find the member. Each action reads this field when it
        // runs, and its async callback keeps the member chosen then.
        this.longClickPositon = clickPosition;

        View layout = LayoutInflater.from(this).inflate(
                R.layout.item_group_member_popup, null);
        TextView groupMemberBannedTV = (TextView) layout
                .findViewById(R.id.group_member_banned);
        TextView groupMemberRemoveTV = (TextView) layout
                .findViewById(R.id.group_member_remove);
        // 48 dp converted to pixels, later added to the popup's vertical offset.
        int paddingbottom = 48;
        int raw = paddingbottom;
        raw = DimenUtils.dip2px(this, raw);
        mGroupMemberPopup = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Both items share one touch listener, which tells them apart by view id.
        groupMemberBannedTV.setOnTouchListener(menuClickListener);
        groupMemberRemoveTV.setOnTouchListener(menuClickListener);

        // Labels are set only for an in-range position. Otherwise the items keep their layout
        // text.
        if (mGroupMemberList != null && mGroupMemberList.size() > 0
                && longClickPositon < mGroupMemberList.size()) {

            // Re-read from the database, so the label and the later touch handling see the current
            // group-wide ban state.
            isGroupForbidden = YXGroupChatDataBaseManager
                    .queryGroupForbiddenTalk(that, groupId);
            SuningLog.d(TAG, "_fun#showPopup:isGroupForbidden = " + isGroupForbidden);
            // Group-wide ban wins. Otherwise the label toggles on the member's own flag, where "1"
            // offers unbanning and anything else offers banning.
            if ("1".equals(isGroupForbidden)) {
                groupMemberBannedTV.setText("全体禁言中");
            } else {
                if ("1".equals(mGroupMemberList
                        .get(longClickPositon).getIsMemberForbidden())) {
                    // 解除禁言
                    groupMemberBannedTV.setText("解除禁言");
                } else {
                    // 禁言
                    groupMemberBannedTV.setText("禁言");
                }
            }
            // 移除群
            groupMemberRemoveTV.setText("移出群");
        }

        // The popup does not take focus. The outside-touch setting and the background drawable let
        // a tap outside close it.
        mGroupMemberPopup.setFocusable(false);
        mGroupMemberPopup.setOutsideTouchable(true);
        mGroupMemberPopup.setBackgroundDrawable(new BitmapDrawable());
        // Centers the estimated popup width over the pressed row. For example, a row 1080 px wide
        // and an estimated width of 400 px give xOff = 540 - 200 = 340.
        int xOff = view.getWidth() / 2
                - (getFontWidth(groupMemberBannedTV.getText().toString()
                + groupMemberRemoveTV.getText().toString(), groupMemberBannedTV)) / 2;
        // 63 dp plus the 48 dp above, in pixels. Passed negated, so the popup is lifted 111 dp up
        // from the row's bottom edge.
        int yOff = DimenUtils.dip2px(this, 63) + raw;
        mGroupMemberPopup.showAsDropDown(view, xOff, -yOff);
    }

    /**
     * Estimates the popup width as the pixel width of the given text in the view's paint, plus 60
     * dp of padding (4 × 15 dp). At a density of 2, text 200 px wide gives 200 + 120 = 320.
     */
    public int getFontWidth(String fontString, TextView idTxt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fontString, idTxt}, this, changeQuickRedirect, false, 42259, new Class[]{String.class, TextView.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Rect bounds = new Rect();
        TextPaint textPaint = idTxt.getPaint();
        textPaint.getTextBounds(fontString, 0, fontString.length(), bounds);
        return bounds.width() + DimenUtils.dip2px(this, 15) * 4;
    }

    /**
     * Acts only on ACTION_UP and returns true for every event, so the items never get ordinary
     * click handling.
     */
    private View.OnTouchListener menuClickListener        = new View.OnTouchListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 42278, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int id = v.getId();
                if (id == R.id.group_member_banned) {
                    // While the whole group is banned, the item only closes the popup and sends no
                    // request.
                    if (!"1".equals(isGroupForbidden)) {
                        goGroupMemberForbiddenTalk();
                    }
                    mGroupMemberPopup.dismiss();
                } else if (id == R.id.group_member_remove) {
                    // Removal asks for confirmation first. The popup is closed while the dialog
                    // stays open.
                    showRemoveGroupMemberDialog();
                    mGroupMemberPopup.dismiss();
                }
            }
            return true;
        }
    };

    /**
     * 群成员的移出群
     */
    private void showRemoveGroupMemberDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42260, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passed with the "确认" label, so confirming sends the removal request for the member at
        // longClickPositon.
        View.OnClickListener leftOnClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42279, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                goQuitGroupByAdmin();
            }
        };
        // Passed with the "取消" label. It does nothing, so cancelling just leaves the dialog.
        View.OnClickListener rightOnClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
            }
        };
        // The dialog appears only for an in-range position and shows that member's group name.
        if (mGroupMemberList != null && mGroupMemberList.size() > 0 && longClickPositon < mGroupMemberList.size()) {
            displayChatAlertMessage("确认将“" + mGroupMemberList.get(longClickPositon).getName()
                    + "”移出群吗?", "取消", rightOnClickListener, "确认", leftOnClickListener, false);
        }
    }

    /**
     * go Group Member Forbidden Talk
     */
    public void goGroupMemberForbiddenTalk() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no network, a toast is shown and neither the database nor the list changes.
        if (NetworkUtil.isNetworkAvailable(that)) {
            if (mGroupMemberList != null && mGroupMemberList.size() > 0
                    && longClickPositon < mGroupMemberList.size()) {
                // A toggle: a member marked "1" is unbanned with "0", and any other value is
                // banned with "1". The success callback keeps the value chosen here.
                if ("1".equals(mGroupMemberList.get(longClickPositon).getIsMemberForbidden())) {
                    // 解除禁言
                    isForbidden = "0";
                } else {
                    // 禁言
                    isForbidden = "1";
                }
                // Records a separate analytics event for banning and for unbanning.
                if ("1".equals(isForbidden)) {//禁言
                    YunXinDepend.getInstance().setCustomEvent("comClick", "pageid$@$modid$@$eleid", "14313$@$1431301$@$143130102");
                } else {//解除禁言
                    YunXinDepend.getInstance().setCustomEvent("comClick", "pageid$@$modid$@$eleid", "14313$@$1431301$@$143130103");
                }


                // Captured as finals, so a later long press that changes longClickPositon or
                // isForbidden cannot redirect this request's callback.
                final GroupMemberEntity member = mGroupMemberList.get(longClickPositon);
                final String forbidden = isForbidden;
                YXForbiddenTalkUserProcessor forbiddenTalkProcessor = new YXForbiddenTalkUserProcessor(that);
                forbiddenTalkProcessor
                        .setListener(new YXForbiddenTalkUserProcessor.OnYXForbiddenTalkUserListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void succeed(boolean succeed) {
                                if (PatchProxy.proxy(new Object[]{new Byte(succeed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42266, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Database, entity and adapter are updated only after the server
                                // confirms. The callback uses the member and state captured when
                                // the request was sent.
                                if (succeed) {
                                    // The database, the entity and the adapter are all updated, so
                                    // a reload and the current list agree.
                                    YXGroupChatDataBaseManager.updateGroupMemberBannedState(that, forbidden,
                                            groupId, member.getFriendId(), member.getAppCode());
                                    member.setIsMemberForbidden(forbidden);
                                    mGroupMemberAdapter.setData(mGroupMemberList, isGroupForbidden);
                                    mGroupMemberAdapter.notifyDataSetChanged();
                                    if ("1".equals(forbidden)) {
                                        mActivity.displayToast("已对" + member.getName() + "进行群禁言");
                                    } else {
                                        mActivity.displayToast("已解除" + member.getName() + "群禁言");
                                    }
                                } else {
                                    // The server answered but refused. Local state is left as it
                                    // was.
                                    mActivity.displayToast("操作失败，请稍后再试");
                                }
                            }

                            @Override
                            public void failed(String result) {
                                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42267, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (result != null && mActivity != null) {
                                    mActivity.displayToast(result);
                                }
                            }
                        });
                // Sends the session id, group, target member, the new state and the member's app
                // code.
                forbiddenTalkProcessor.post(ConnectionManager
                                .getInstance().getSessionId(), groupId, member.getFriendId(), forbidden,
                        member.getAppCode());
            }
        } else {
            if (mActivity != null) {
                mActivity.displayToast("网络连接失败，请检查网络设置");
            }
        }
    }

    /**
     * go Quit Group By Admin
     */
    public void goQuitGroupByAdmin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The analytics event is recorded before the network check, so it is logged even when
        // offline.
        YunXinDepend.getInstance().setCustomEvent("comClick", "pageid$@$modid$@$eleid", "14313$@$1431301$@$143130104");
        if (NetworkUtil.isNetworkAvailable(that)) {
            if (mGroupMemberList != null && mGroupMemberList.size() > 0
                    && longClickPositon < mGroupMemberList.size()) {
                final GroupMemberEntity member = mGroupMemberList.get(longClickPositon);
                // Builds the target as "friendId@appCode". For example, friend "u1" with app code
                // "A" gives "u1@A".
                String friendOrAppCode = member.getFriendId() + "@" + member.getAppCode();
                YXQuitGroupByAdminProcessor quitGroupByAdminProcessor = new YXQuitGroupByAdminProcessor(
                        that);
                quitGroupByAdminProcessor
                        .setListener(new YXQuitGroupByAdminProcessor.OnYXQuitGroupByAdminListener() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void succeed(boolean succeed) {
                                if (PatchProxy.proxy(new Object[]{new Byte(succeed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42268, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (succeed) {
                                    // Stores "2" as the member's in-group state in the database.
                                    // The next database reload then reflects the removal.
                                    YXGroupChatDataBaseManager.updateGroupMemberIsInGroupState(that, "2",
                                            groupId, member.getFriendId(), member.getAppCode());
                                    // 更新群成员
                                    mGroupMemberList.remove(member);
                                    mGroupMemberAdapter.setData(mGroupMemberList, isGroupForbidden);
                                    mGroupMemberAdapter.notifyDataSetChanged();
                                    // Broadcasts a group-manager-change event so other listeners
                                    // can refresh.
                                    YXGroupEventNotifier.getInstance().notifyEvent(
                                            new YXGroupMessageEvent(GroupMsgAction.ACTION_GROUP_MANAGER_CHANGE, null));
                                } else {
                                    mActivity.displayToast("操作失败，请稍后再试");
                                }
                            }

                            @Override
                            public void failed(String result) {
                                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42269, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (result != null && mActivity != null) {
                                    mActivity.displayToast(result);
                                }
                            }
                        });
                quitGroupByAdminProcessor.post(ConnectionManager.getInstance().getSessionId(), groupId,
                        friendOrAppCode);
            }
        } else {
            if (mActivity != null) {
                mActivity.displayToast("网络连接失败，请检查网络设置");
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // finish is also called after super, so the screen is closed even if the base class does
        // not close it.
        super.onBackPressed();
        finish();
    }

    @Override
    public String getStatisticsTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42264, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The statistics title is a fixed page path followed by the group id as processed by
        // GroupMessageUtils.handleGroupId.
        return "云信消息中心/群聊会话页/群聊管理页/群成员查看页" + GroupMessageUtils.handleGroupId(groupId);
    }
}
