/*
 * Abstract base for chat fragments that ties the fragment lifecycle to the host activity's back
 * handling, the chat connection and page statistics. onCreate casts the activity given to the
 * constructor to BackHandledInterface, and onStart registers this fragment as that activity's
 * selected fragment. onResume turns pop messages off and starts the chat service when the
 * connection is down or no service instance exists, and onPause turns pop messages back on.
 * getPageStatisticsData builds its data from the subclass's getStatisticsTitle, while MyHandler
 * forwards messages to handleMessage through a weak reference.
 */
package com.mivaro.mobile.yunxin.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.statistics.StatisticsFragment;

import java.lang.ref.WeakReference;

public abstract class YunxinBaseFragment extends StatisticsFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same object as mActivity, assigned in onCreate. It stays null when the no-argument
     * constructor was used.
     */
    protected BackHandledInterface mBackHandledInterface;
    /**
     * Only the one-argument constructor sets this; with the no-argument constructor it stays null.
     */
    protected SuningBaseActivity mActivity;

    /**
     * A static nested class holds no implicit outer reference, so the fragment is reachable only
     * through the weak reference.
     */
    public static class MyHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final WeakReference mHandlerReference;

        public MyHandler(YunxinBaseFragment fragment) {
            mHandlerReference = new WeakReference(fragment);
        }

        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 42905, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // The reference yields null once the fragment has been collected, and the message is
            // then dropped.
            YunxinBaseFragment fragment = (YunxinBaseFragment) mHandlerReference.get();
            if (fragment != null) {
                fragment.handleMessage(msg);
            }
        }
    }

    public YunxinBaseFragment(SuningBaseActivity mActivity) {
        super();

        this.mActivity = mActivity;
    }

    public YunxinBaseFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42899, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        SuningLog.e("YunxinBaseFragment", "Fragment = " + getClass().getName());
        // The activity must implement BackHandledInterface or this cast throws. A null mActivity
        // casts to null, which onStart checks.
        mBackHandledInterface = (BackHandledInterface) mActivity;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        //to set the current Fragment
        if (mBackHandledInterface != null) {
            mBackHandledInterface.setSelectedFragment(this);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42901, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Pop messages stay off while this fragment is resumed, and onPause restores them.
        YunxinChatConfig.getInstance(mActivity).setShowPopMessage(false);
        // The service is started when disconnected, or when connected but no YXBaseChatService
        // instance exists. It is skipped only when connected with an instance present.
        if (!ConnectionManager.getInstance().isConnected()) {
            startChatService();
        } else {
            if (YXBaseChatService.getInstance() == null) {
                startChatService();
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42902, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        YunxinChatConfig.getInstance(mActivity).setShowPopMessage(true);
    }

    public abstract boolean onBackPressed();

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public abstract String getStatisticsTitle();

    @Override
    public StatisticsData getPageStatisticsData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42903, new Class[0], StatisticsData.class);
        if (result.isSupported) {
            return (StatisticsData) result.result;
        }
        String statisticsTitle = getStatisticsTitle();
        StatisticsData statisticsData;
        // A null title gives the plain superclass data. Otherwise the page name and fixed layer1
        // and layer3 values are set, and layer4 is set only for a non-empty title.
        if (statisticsTitle == null) {
            statisticsData = super.getPageStatisticsData();
        } else {
            statisticsData = super.getPageStatisticsData();
            statisticsData.setPageName(statisticsTitle);
            statisticsData.setLayer1("10009");
            statisticsData.setLayer3("100044/null");
            if (!TextUtils.isEmpty(statisticsTitle)) {
                // Underscores are replaced first, then the prefix. For example, "云信消息-a_b" becomes
                // "云信消息-a/b" and then "云信消息/a/b".
                String layer4 = statisticsTitle.replace("_", "/").replace("云信消息-", "云信消息/");
                statisticsData.setLayer4(layer4);
            }
        }
        return statisticsData;
    }

    /**
     * An empty hook for subclasses to override.
     */
    public void doRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
    }

    public void startChatService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42904, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            // Skips the start when there is no activity or it is finishing. Any exception is
            // swallowed, so a failed start does not propagate out of onResume.
            if (mActivity != null && !mActivity.isFinishing()) {
                ActivityJumpUtils.startChatService(mActivity.that);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A no-op by default, invoked by MyHandler for each message while the fragment is still
     * reachable.
     */
    public void handleMessage(Message msg) {
    }
}
