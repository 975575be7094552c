/*
 * Hosts the chat screen inside a plugin and chooses what to show from the launching intent each
 * time it is created or re-launched. onCreate builds the fragments. showPageByType then reads the
 * intent flags and the "map" contact parameters, may add a specialService extra to the intent, and
 * hands control to switchFragment. switchFragment tracks the one fragment on screen in
 * mCurrentFragment, and the back key, activity results, permission results and the statistics
 * title are all forwarded to it. showSelectChannelFragment swaps in a fresh intent and a fresh
 * ChatFragment so the chat restarts in that mode.
 */
package com.mivaro.mobile.yunxin.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.fragment.ChatFragment;
import com.mivaro.mobile.yunxin.activity.fragment.SaleAfterChannelFragment;
import com.mivaro.mobile.yunxin.ui.activity.IChatActivityHandleFragment;
import com.mivaro.mobile.yunxin.ui.base.BackHandledInterface;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;

import java.util.HashMap;

public class ChatActivity extends SuningBaseActivity implements IChatActivityHandleFragment, BackHandledInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * showSelectChannelFragment replaces this with a new instance; because switchFragment compares
     * by identity, that forces a real fragment replace.
     */
    ChatFragment chatFragment;
    SaleAfterChannelFragment mSaleAfterChannelFragment;
    /**
     * The fragment currently in R.id.fragment_id, or null before the first switch; every
     * forwarding method checks it for null.
     */
    private YunxinBaseFragment mCurrentFragment;
    private boolean mIsCStore;
    private boolean mIsSWL;
    /**
     * Kept across onNewIntent; only overwritten when a new intent carries the "map" extra.
     */
    private String mContactType;
    private String mComeFromPage;
    private String TAG = "ChatActivity";
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 38923, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras rather than the ones the
        // activity was created with.
        setIntent(intent);
        SuningLog.d(this, "---onNewIntent--intent--" + intent);
        showPageByType(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38924, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(this, "--ChatActivity----onCreate---");
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_window);
        // Keeps the keyboard closed when the window first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_chat_full_screen, false);
        YXSystemUIUtils.setTransparentForWindow(that);
        InputManagerUtils.getInstance().initViewLayoutListener(findViewById(android.R.id.content));
        Intent dlIntent = getIntent();
        Bundle bundle = dlIntent.getExtras();
        if (bundle != null) {
            // Every extra is logged at warning level, with values shown through their toString.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                SuningLog.w(TAG, "key:" + key + " value:" + value);
            }
        }
        // Both fragments are built up front, but only chatFragment is shown by the code here.
        chatFragment = new ChatFragment(this);
        mSaleAfterChannelFragment = new SaleAfterChannelFragment(this);

        showPageByType(dlIntent);
    }
    private void showPageByType(Intent dlIntent) {
        if (PatchProxy.proxy(new Object[]{dlIntent}, this, changeQuickRedirect, false, 38925, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (dlIntent != null) {
            mIsCStore = dlIntent.getBooleanExtra("isCStore", false);
            mIsSWL = dlIntent.getBooleanExtra("isSWL", false);
            mComeFromPage = dlIntent.getStringExtra("comeFrompage");
            // The map is cast unchecked; a Serializable of another type throws ClassCastException
            // here.
            HashMap<String,Object> contactParam = (HashMap<String, Object>)dlIntent.getSerializableExtra("map");
            if (null != contactParam) {
                if (null != contactParam.get("contactType")) {
                    mContactType = contactParam.get("contactType").toString();
                } else {
                    // A map without contactType counts as type "2". The next line turns that into
                    // mIsCStore true, overriding the isCStore extra.
                    mContactType = "2";
                }
                mIsCStore = "2".equals(mContactType);
            }
        }
        SuningLog.i(TAG,"comeFromPage:"+mComeFromPage+"-isCStore:"+mIsCStore+"-isSWL:"+mIsSWL);
        // Every branch ends in showChatFragment; the branches differ only in the extras written to
        // the intent beforehand.
        if ("default".equals(mComeFromPage)) {
            showChatFragment();
            return;
        }
       else  if ("fourGoodpage".equals(mComeFromPage)) {
            showChatFragment();
            return;
        } else if ("kefuyun".equals(mComeFromPage)) {
            // These extras go onto the intent passed in. When that intent came from getIntent,
            // anything reading the activity's intent later sees them.
            dlIntent.putExtra("isCStore", false);
            dlIntent.putExtra("specialService", "1");
            showChatFragment();
            return;
        } else if (!mIsCStore||mIsSWL) {
            if (!TextUtils.isEmpty(dlIntent == null ? "" : dlIntent.getStringExtra("gId"))) {
                showChatFragment();
            }else {
                dlIntent.putExtra("specialService", "1");
                showChatFragment();
            }
        }else {
            showChatFragment();
        }
    }


    @Override
    public void showChatFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switchFragment(chatFragment);
    }
    @Override
    public void showSelectChannelFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent i = new Intent();
        i.putExtra("specialService", "1");
        // The new intent carries only specialService, so earlier extras such as gId or map are
        // gone from getIntent after this.
        setIntent(i);
        if (null!=that){
            that.setIntent(i);
        }
        // A new instance is needed because switchFragment treats the same instance as already
        // shown and only cycles its hidden state.
        chatFragment = new ChatFragment(this);
        showChatFragment();
    }


    @Override
    public YunxinBaseFragment getCurrentFragment() {
        return this.mCurrentFragment;
    }

    @Override
    public void setSelectedFragment(YunxinBaseFragment selectedFragment) {
        this.mCurrentFragment = selectedFragment;
    }

    public void switchFragment(YunxinBaseFragment newFragment) {
        if (PatchProxy.proxy(new Object[]{newFragment}, this, changeQuickRedirect, false, 38928, new Class[]{YunxinBaseFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (newFragment == null) {
            return;
        }
        // commitAllowingStateLoss lets the switch run even after onSaveInstanceState, at the cost
        // of the transaction not being restored.
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        if (this.mCurrentFragment == null) {
            transaction.add(R.id.fragment_id, newFragment).commitAllowingStateLoss();
            this.mCurrentFragment = newFragment;
        } else if (newFragment != this.mCurrentFragment) {
            transaction.replace(R.id.fragment_id, newFragment).commitAllowingStateLoss();
            this.mCurrentFragment = newFragment;
        } else {
            // Same fragment already shown: the transaction opened above is never committed.
            this.hideCurrAndShowSelectFrag(newFragment);
            this.mCurrentFragment = newFragment;
        }
    }

    private void addSaleAfterFlag(YunxinBaseFragment newFragment) {
        if (PatchProxy.proxy(new Object[]{newFragment}, this, changeQuickRedirect, false, 38929, new Class[]{YunxinBaseFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only acts when leaving SaleAfterChannelFragment. The current fragment's own Bundle
        // object, when present, is reused and handed to the new fragment with a title added.
        if (this.mCurrentFragment instanceof SaleAfterChannelFragment && newFragment != null) {
            Bundle bundle = mCurrentFragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("title", "苏宁客服");
            newFragment.setArguments(bundle);
        }
    }

    private void hideCurrAndShowSelectFrag(YunxinBaseFragment targetFrag) {
        if (PatchProxy.proxy(new Object[]{targetFrag}, this, changeQuickRedirect, false, 38930, new Class[]{YunxinBaseFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends visible then hidden in that order, so the last state the fragment receives is
        // hidden.
        targetFrag.onHiddenChanged(false);
        targetFrag.onHiddenChanged(true);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // The flag on the plugin manager is set before dispatch on every back press.
            DLPluginManager.getInstance(that).shieldBackPressed = true;
            // The fragment handles back first; the activity does normal back handling only when
            // the fragment is absent or returns false. Any exception is logged and not rethrown.
            if (mCurrentFragment == null || !mCurrentFragment.onBackPressed()) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            SuningLog.i(TAG, "#fun_onBackPressed ex=" + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 38932, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mCurrentFragment != null) {
            // The fragment sees the result before the base class does.
            this.mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 38933, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (outState != null) {
            SuningLog.i(TAG, "onSaveInstanceState not restore fragments state");
            // The flag is put before the base class saves its own state.
            outState.putBoolean("UnRestoreFragmentsState", true);
        }
        super.onSaveInstanceState(outState);
    }
    @Override
    public String getStatisticsTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38934, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        SuningLog.i(TAG, "getStatisticsTitle ----- ");
        // Returns an empty string when no fragment has been shown yet.
        if (mCurrentFragment != null) {
            SuningLog.i(TAG, "getStatisticsTitle ----- " + mCurrentFragment.getStatisticsTitle());
            return mCurrentFragment.getStatisticsTitle();
        }
        return "";
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 38935, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "onRequestPermissionsResult requestCode = " + requestCode);
        // With no fragment or a missing array, nothing is forwarded.
        if (null ==mCurrentFragment || null == permissions || null == grantResults) {
            return;
        }
        mCurrentFragment.doRequestPermissionsResult(requestCode,permissions,grantResults);
    }


    @Override
    public boolean isChatFragment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38936, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean isBuryPoint = false;
        // This test is always true inside this class, so the result rests only on the current
        // fragment: true only for a ChatFragment whose isNormalTalk is true.
        if (this instanceof ChatActivity) {
            YunxinBaseFragment currentFragment = this.getCurrentFragment();
            if (currentFragment != null&&currentFragment instanceof ChatFragment) {
                 isBuryPoint = ((ChatFragment)currentFragment).isNormalTalk();
            }
        }
        return isBuryPoint;
    }

    @Override
    public boolean isShowReadState() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38937, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean isShowReadState = false;
        // Same rule as isChatFragment: both return isNormalTalk of the current ChatFragment, or
        // false otherwise.
        if (this instanceof ChatActivity) {
            YunxinBaseFragment currentFragment = this.getCurrentFragment();
            if (currentFragment != null&&currentFragment instanceof ChatFragment) {
                isShowReadState = ((ChatFragment)currentFragment).isNormalTalk();
            }
        }
        return isShowReadState;
    }
}
