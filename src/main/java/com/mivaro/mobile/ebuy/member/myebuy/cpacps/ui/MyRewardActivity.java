/*
 * Hosts a two-tab reward screen: an earn tab that shows an invite panel and a reward tab that
 * shows reward details. onCreate reads the member type and a demotion switch. Together these
 * choose either the InviteShareView panel or the InviteFriendViewBuilder panel, and whether the
 * common style applies. onCreate then requires login before calling loadData, which starts an
 * invite task and a red-pack check; onNetResult chains a reward query off the cipher in the invite
 * result. tabMode, inviteInfo and rewardInfo are shared among the tab handlers, the header share
 * button and the network callbacks.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.view.header.HeaderBuilder;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.InviteInfo;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.RewardInfo;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.task.InviteFriendTask;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.task.RedPackCheckTask;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.task.QueryNewRewardTask;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.util.DialogHelper;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.util.EntranceUrls;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.psc.base.share.ui.ShareActivity;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

/**
 * 我的收益. 通用方案
 */
public class MyRewardActivity extends SuningBaseActivity implements OnClickListener {

    /**
     * Holds both tab panels; each panel is added once and the tabs switch between them by
     * visibility.
     */
    private LinearLayout rewardLayout;
    // 子菜单栏目切换 0-我要赚钱  1-我的收益
    private int tabMode = 0;

    // 赚钱页面入口
    private View activeView;
    // 收益页面入口
    private View rewardPanelView;

    /**
     * Kept as a field so onActivityResult can rerun the earn-tab flow by clicking it.
     */
    private TextView earnRewardText;

    // 邀请好友
    private InviteFriendViewBuilder inviteFriendViewBuilder;
    /**
     * Set from the invite task result and null until then; the share actions do nothing while it
     * is null.
     */
    private InviteInfo inviteInfo;

    // 我的收益
    private RewardPagerView rewardPanel;
    /**
     * Filled from the reward intent extra or from the reward query result.
     */
    private RewardInfo rewardInfo;

    // 是否使用通用风格
    private boolean commonStyle = true;

    /**
     * Created only when the demotion panel is chosen.
     */
    private InviteShareView demotionPanel;
    /**
     * Member type from preferences, default "0"; the demotion panel is chosen when it and
     * cpaDemotionSwitch both equal "1".
     */
    private String memberType;
    /**
     * Switch value read once in onCreate, default "0".
     */
    private String cpaDemotionSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_act_my_reward, true);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        memberType = SuningSP.getInstance().getPreferencesVal("key_myebuy_member_type", "0");
        cpaDemotionSwitch = SwitchManager.getInstance(MyRewardActivity.this).getSwitchValue("cpa_demotion","0");

        String title = getIntent().getStringExtra("param_title");
        // A title extra overrides the default header title; an empty or missing extra falls back
        // to the string resource.
        if (TextUtils.isEmpty(title)) {
            setHeaderTitle(R.string.myebuy_act_myreward_title);
        } else {
            setHeaderTitle(title);
        }
        // Views are built before login, so loadData, which binds into rewardPanel, finds it
        // already created.
        initViews();
        if (!isLogin()) {
            gotoLogin(new LoginListener() {
                @Override
                public void onLoginResult(int result) {
                    // Result 1 is treated as a successful login; any other result closes the
                    // screen without loading data.
                    if (result == 1) {
                        loadData();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            loadData();
        }
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_cpacps));
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.myebuy_act_myebuy_cpacps_crs);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        LinearLayout menuLayout = (LinearLayout) findViewById(R.id.layout_menu);
        rewardLayout = (LinearLayout) findViewById(R.id.layout_myreward);

        earnRewardText = (TextView) findViewById(R.id.txt_earn_reward);

        TextView myRewardText = (TextView) findViewById(R.id.txt_my_reward);
        earnRewardText.setOnClickListener(this);
        myRewardText.setOnClickListener(this);
        SuningLog.i("swCpaDemotion " + cpaDemotionSwitch + " spMemberType " + memberType);
        // Demotion needs both values to equal "1". For example, switch "1" with member type "0"
        // still gives the common panel.
        if (cpaDemotionSwitch.equals("1") && memberType.equals("1")) {
            demotionPanel = new InviteShareView(this);
            activeView = demotionPanel.createInviteView();
            commonStyle = false;
        } else {
            commonStyle = true;
            inviteFriendViewBuilder = new InviteFriendViewBuilder(this);
            activeView = inviteFriendViewBuilder.createView();
        }

        rewardLayout.addView(activeView);

        rewardPanel = new RewardPagerView(this);
        // The reward panel is built up front and hidden, so onTabSelected normally finds it and
        // only toggles its visibility.
        rewardPanelView = rewardPanel.createPartView(commonStyle);
        rewardPanelView.setVisibility(View.GONE);
        rewardLayout.addView(rewardPanelView);

        // Selecting the earn tab here goes through the user info query, so the tab highlight and
        // the bind prompt appear asynchronously.
        onTabSelected(R.id.txt_earn_reward);  // 设置默认选项
        if (commonStyle) {
            menuLayout.setBackgroundResource(R.color.my_reward_common_menu);
        }
    }

    @Override
    public void onCreateHeader(HeaderBuilder builder) {
        super.onCreateHeader(builder);
        builder.addIconAction(R.drawable.new_share_btn, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header share button follows the current tab. Tab 1 shares reward info with a
                // longer share-way list, and tab 0 shares invite info; each does nothing while its
                // data is null.
                if (tabMode == 1) {
                    if (rewardInfo != null) {
                        StatisticsTools.setClickEvent("1301202");
                        StatisticsTools.setSPMClick("130", "12", "1301202", "", "");

                        Intent intent = new Intent(MyRewardActivity.this, ShareActivity.class);
                        intent.putExtra("title", rewardInfo.getTitle());
                        intent.putExtra("content", rewardInfo.getContent());
                        intent.putExtra("webpageUrl", rewardInfo.getShareUrl());
                        intent.putExtra("shareWays", "1,2,5,6,8");
                        startActivity(intent);
                    }
                } else if (tabMode == 0) {
                    // The click event id depends on which invite panel is shown, using the same
                    // check as initViews.
                    if (cpaDemotionSwitch.equals("1") && memberType.equals("1")) {
                        StatisticsTools.setClickEvent("620212");
                    } else {
                        StatisticsTools.setClickEvent("620205");
                    }
                    if (inviteInfo != null) {
                        Intent intent = new Intent(MyRewardActivity.this, ShareActivity.class);
                        intent.putExtra("title", inviteInfo.getTitle());
                        intent.putExtra("content", inviteInfo.getContent());
                        intent.putExtra("webpageUrl", inviteInfo.getShareUrl());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        Intent intent = getIntent();
        // A reward passed in the intent is bound at once. Because rewardInfo is then non-null, the
        // invite result later skips the reward query.
        if (intent.getSerializableExtra("reward") != null) {
            rewardInfo = (RewardInfo) intent.getSerializableExtra("reward");
            rewardPanel.bindData(rewardInfo);
        }

        // Id 2001 sends the result to the invite branch of onNetResult. RedPackCheckTask gets no
        // id here, and onNetResult handles only 2001 and 2002.
        InviteFriendTask task = new InviteFriendTask();
        task.setId(2001);
        task.setLoadingType(2);
        executeNetTask(task);

        RedPackCheckTask task1 = new RedPackCheckTask();
        task1.setLoadingType(0);
        executeNetTask(task1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_earn_reward || id == R.id.txt_my_reward) {
            onTabSelected(v.getId());
        }
    }

    /**
     * 根据TabViewId设置选项卡选中状态
     */
    private void updateTabSelection(int tabViewId) {
        // tabs and triangles are parallel arrays: the indicator at index i belongs to the tab at
        // index i.
        int[] tabs = {R.id.txt_earn_reward, R.id.txt_my_reward};
        int[] triangles = {R.id.img_earn_reward, R.id.img_my_reward};
        int textColor = getResources().getColor(R.color.pub_color_fifteen);
        int textHighlightColor = getResources().getColor(R.color.my_reward_menu_press);
        // The common style only changes the highlight color; the normal text color is the same in
        // both styles.
        if (commonStyle) {
            textColor = getResources().getColor(R.color.pub_color_fifteen);
            textHighlightColor = getResources().getColor(R.color.my_reward_common_press);
        }
        for (int i = 0; i < tabs.length; i++) {
            TextView tabText = (TextView) findViewById(tabs[i]);
            View tianView = findViewById(triangles[i]);
            if (commonStyle) {
                tianView.setBackgroundResource(R.color.my_reward_common_press);
            }
            // The matching tab is highlighted and gets a visible indicator; the other tab keeps
            // its layout space but its indicator is invisible.
            if (tabs[i] == tabViewId) {
                tabText.setTextColor(textHighlightColor);
                tianView.setVisibility(View.VISIBLE);
            } else {
                tabText.setTextColor(textColor);
                tianView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 点击选项卡切换
     */
    private void onTabSelected(int tabViewId) {
        // The reward tab switches at once, without querying the user.
        if (tabViewId == R.id.txt_my_reward) {  // 进入我的收益
            updateTabSelection(tabViewId);
            tabMode = 1;
            // Rebuilds the reward panel only if it was never created; initViews normally creates
            // it.
            if (rewardPanelView == null) {
                if (rewardPanel == null) {
                    rewardPanel = new RewardPagerView(this);
                }
                rewardPanelView = rewardPanel.createPartView(commonStyle);
                rewardLayout.addView(rewardPanelView);
            }

            rewardPanelView.setVisibility(View.VISIBLE);
            if (activeView != null) {
                activeView.setVisibility(View.GONE);
            }
        } else if (tabViewId == R.id.txt_earn_reward) {      // 进入赚钱
            // The earn tab switches only after user info is fetched. On failure the previous tab
            // stays shown and a toast appears.
            checkUserAndShowInvite(tabViewId);
        }
    }

    /**
     * 查询用户信息并展示赚钱页面
     */
    private void checkUserAndShowInvite(final int tabViewId) {
        getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {
            @Override
            public void onQuerySuccess(UserInfo userInfo) {
                updateTabSelection(tabViewId);
                tabMode = 0;

                if (rewardPanelView != null) {
                    rewardPanelView.setVisibility(View.GONE);
                }

                // Uses the same panel choice as initViews, for the case where the earn panel was
                // never added.
                if (activeView == null) {
                    if (cpaDemotionSwitch.equals("1") && memberType.equals("1")) {
                        demotionPanel = new InviteShareView(MyRewardActivity.this);
                        activeView = demotionPanel.createInviteView();
                    } else {
                        inviteFriendViewBuilder = new InviteFriendViewBuilder(MyRewardActivity.this);
                        activeView = inviteFriendViewBuilder.createView();
                    }
                    rewardLayout.addView(activeView);
                }
                activeView.setVisibility(View.VISIBLE);

                // 未激活时提示绑定
                String eppActiveStat = getUserService().getUserInfo().eppActiveStat;
                if (!"1".equals(eppActiveStat)) {
                    OnClickListener chooseNot = new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    };
                    OnClickListener chooseBind = new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("webview_source", PasswordRules.getStringRes(R.string.myebuy_statistics_url_myreward));
                            bundle.putString("adId", EntranceUrls.EPP_ACTIVE_URL + "?backUrl=https://mpay.example/androidYFBActiveSuccess");
                            // Request code 100 matches the check in onActivityResult.
                            bundle.putInt("requestCode", 100);
                            BaseModule.pageRouter(MyRewardActivity.this, 280001, 110001, bundle);
                        }
                    };
                    DialogHelper.showDialog(MyRewardActivity.this, null,
                            getString(R.string.myebuy_query_reward_bind_notice), false,
                            getString(R.string.app_dialog_cancel), chooseNot, getString(R.string.app_dialog_confirm),
                            chooseBind);
                }
            }

            @Override
            public void onQueryFail(int failType, String errorMessage) {
                displayToast(R.string.myebuy_act_myebuy_cpacps_userinfo_failed);
            }
        });

    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // For the invite result (2001), data is stored in inviteInfo. The loading view is then
        // hidden if rewardInfo is already known; otherwise rewards are queried with the cipher, or
        // a missing cipher is reported. Null data or a failed result also hides the loading view
        // and shows a toast.
        if (task != null) {
            int id = task.getId();
            if (id == 2001) {
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        inviteInfo = (InviteInfo) result.getData();
                        if (rewardInfo != null) {  // 已经查询到收益信息,则隐藏等待框
                            hideLoadingView();
                        } else if (!TextUtils.isEmpty(inviteInfo.getCipher())) {
                            // 查看收益
                            QueryNewRewardTask task1 = new QueryNewRewardTask(inviteInfo.getCipher());
                            task1.setId(2002);
                            executeNetTask(task1);
                        } else {
                            hideLoadingView();
                            displayToast(R.string.myebuy_invite_nocipher_error);
                        }
                    } else {
                        hideLoadingView();
                        displayToast(R.string.myebuy_invite_nocipher_error);
                    }
                } else {
                    hideLoadingView();
                    displayToast(result.getErrorMessage());
                }
            } else if (id == 2002) {
                if (result.isSuccess()) {
                    hideLoadingView();
                    if (result.getData() != null) {
                        rewardInfo = (RewardInfo) result.getData();
                        // Creates the panel if it is absent, so binding never happens on null.
                        if (rewardPanel == null) {
                            rewardPanel = new RewardPagerView(this);
                        }
                        rewardPanel.bindData(rewardInfo);
                    } else {
                        displayToast(R.string.myebuy_invite_getreward_error);
                    }
                } else {
                    hideLoadingView();
                    displayToast(result.getErrorMessage());
                }
            }
        }
    }

    /**
     * Any message event hides the unread reminder, whatever the event contains.
     */
    @Override
    public void onSuningEvent(MessageEvent event) {
        ((ImageView) findViewById(R.id.unread_reminder)).setVisibility(View.GONE);
    }

    /**
     * Read by InviteFriendViewBuilder when sharing; it may be null before the invite task
     * succeeds.
     */
    public InviteInfo getInviteInfo() { return inviteInfo;}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with RESULT_OK and isActiveSuccess true reruns the earn tab. That rerun
        // queries user info again, so the bind prompt reflects the new state.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            boolean isSuccess = data.getBooleanExtra("isActiveSuccess", false);
            if (isSuccess) {
                earnRewardText.performClick();
            }
        }
    }
}
