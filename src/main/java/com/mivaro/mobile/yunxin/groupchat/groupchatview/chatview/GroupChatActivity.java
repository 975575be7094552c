/*
 * Hosts the group chat screen as a single-fragment Activity: onCreate builds one GroupChatFragment
 * and showFragment puts it in the R.id.fragment_id container, and onNewIntent stores the new
 * intent and shows it again. Back presses, activity results, permission results and statistics
 * titles are all passed to the fragment held in mCurrentFragment. Each method first asks
 * PatchProxy whether the call is handled elsewhere. If so, it returns at once, or returns the
 * proxied result, and its own body is skipped.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.ui.base.BackHandledInterface;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;

/**
 * Description : 群聊界面相关的容器Activity
 */

public class GroupChatActivity extends SuningBaseActivity implements BackHandledInterface{
    private static final String TAG = "GroupChatActivity";
    /**
     * Passed to every PatchProxy.proxy call in this class, along with that method's own distinct
     * id, its arguments and its parameter and return types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until showFragment first runs. Every delegating method checks it for null, so events
     * that arrive before that are handled by the Activity alone or dropped.
     */
    private YunxinBaseFragment mCurrentFragment;
    /**
     * Built once per Activity instance in onCreate. onNewIntent reuses this instance rather than
     * creating a new one.
     */
    private GroupChatFragment mGroupFragment;

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 41645, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // Replaces the stored intent before showFragment, so later getIntent calls read the new
        // extras rather than the launch ones.
        setIntent(intent);
        SuningLog.d(this, "---onNewIntent--intent--" + intent);
        showFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 41646, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(this,"--GroupChatActivity----onCreate---");
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_window);
        // Keeps the soft keyboard hidden when the window first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_chat_full_screen, false);
        YXSystemUIUtils.setTransparentForWindow(that);
        InputManagerUtils.getInstance().initViewLayoutListener(findViewById(android.R.id.content));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Logs every extra's key and value at warn level. This is diagnostic only and does not
            // change the bundle.
            for (String key : bundle.keySet()) {
                SuningLog.w(TAG, "key:" + key + " value:" + bundle.get(key));
            }
        }
        // Must run before showFragment, which does nothing while mGroupFragment is null.
        mGroupFragment = new GroupChatFragment(this);
        showFragment();
    }

    private void showFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != mGroupFragment) {
            FragmentTransaction t = getFragmentManager().beginTransaction();
            // The first call adds the fragment. Later calls, such as from onNewIntent, use
            // replace, so the container holds only mGroupFragment. commitAllowingStateLoss lets
            // the commit go ahead even after state has been saved.
            if (mCurrentFragment == null) {
                t.add(R.id.fragment_id, mGroupFragment).commitAllowingStateLoss();
                mCurrentFragment = mGroupFragment;
            } else {
                t.replace(R.id.fragment_id, mGroupFragment).commitAllowingStateLoss();
                mCurrentFragment = mGroupFragment;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Sets this flag on the plugin manager before the fragment or the default back
            // handling runs.
            DLPluginManager.getInstance(that).shieldBackPressed = true;
            // The fragment gets the first chance: default back handling runs only when there is no
            // fragment or its onBackPressed returns false. If anything in the try throws, the
            // exception is only logged and no back navigation happens.
            if (mCurrentFragment == null || !mCurrentFragment.onBackPressed()) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            SuningLog.i(TAG, "onBackPressed ex=" + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 41649, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mCurrentFragment != null) {
            // The fragment sees the result before the Activity's own handling.
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 41650, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != outState) {
            SuningLog.i(TAG, "onSaveInstanceState not restore fragments state");
            // Written before super so the flag is in the bundle super saves. Its log text says
            // fragments state is not to be restored.
            outState.putBoolean("UnRestoreFragmentsState", true);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getStatisticsTitle() {
        String pageName = "";
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41651, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            SuningLog.i(TAG, "getStatisticsTitle ----- ");
            // Returns "" when no fragment is shown. Otherwise the fragment's title is read twice,
            // once for the log and once for the return value.
            if (mCurrentFragment != null) {
                SuningLog.i(TAG, "getStatisticsTitle ----- " + mCurrentFragment.getStatisticsTitle());
                pageName = mCurrentFragment.getStatisticsTitle();
            }
            return pageName;
        }
    }

    @Override
    public void setSelectedFragment(YunxinBaseFragment selectedFragment) {

    }

    /**
     * 处理申请权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 41652, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "onRequestPermissionsResult requestCode = " + requestCode);
        // Forwarded only when the fragment and both arrays are non-null. Otherwise the result is
        // logged and ignored, and super is not called on either path.
        if (null != mCurrentFragment && permissions != null && grantResults != null) {
            mCurrentFragment.doRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public YunxinBaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public boolean isGroupChatFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41653, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            boolean mBoolean = false;
            // Returns true only when the current fragment is a GroupChatFragment. Before
            // showFragment has run, it returns false.
            if (this instanceof GroupChatActivity) {
                YunxinBaseFragment currentFragment = getCurrentFragment();
                if (currentFragment != null && currentFragment instanceof GroupChatFragment) {
                    GroupChatFragment groupChatFragment = (GroupChatFragment) currentFragment;
                    if (null != groupChatFragment) {
                        mBoolean = true;
                    }
                }
            }
            return mBoolean;
        }
    }
}
