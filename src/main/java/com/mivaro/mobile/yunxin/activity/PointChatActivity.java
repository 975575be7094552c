/*
 * Hosts the one-to-one chat, whose work is done by a PointChatFragment placed in the container
 * layout. onCreate reuses a fragment the fragment manager already holds, or adds a new one.
 * Activity results, permission results and back presses are passed to that fragment when it
 * exists. setSelectedFragment is left empty.
 */
package com.mivaro.mobile.yunxin.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.fragment.PointChatFragment;
import com.mivaro.mobile.yunxin.ui.base.BackHandledInterface;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;

/**
 * 点对点聊天界面
 */
public class PointChatActivity extends SuningBaseActivity implements BackHandledInterface {
    private PointChatFragment mPointChatFragment;
    private static final String TAG = "PointChatActivity";

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        // Uses a translucent pixel format with the bg_window drawable as the window background.
        w.setFormat(PixelFormat.TRANSLUCENT);
        w.setBackgroundDrawableResource(R.drawable.bg_window);

        SuningLog.i(TAG, "onCreate");
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.chat_frag_continer, true);
        try {
            FragmentManager fm = getFragmentManager();
            // After the activity is recreated the fragment manager may already hold the chat
            // fragment; it is reused so that a second copy is not added.
            if (fm.findFragmentById(R.id.fragment_id) instanceof PointChatFragment) {
                mPointChatFragment = (PointChatFragment) fm.findFragmentById(R.id.fragment_id);
                return;
            }
            FragmentTransaction transaction = fm.beginTransaction();
            mPointChatFragment = new PointChatFragment(this);
            transaction.add(R.id.fragment_id, mPointChatFragment);
            // Commits even if the activity's state has already been saved, which avoids the
            // IllegalStateException a plain commit throws then.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // The failure is only logged, leaving mPointChatFragment possibly null; every method
            // below that forwards to it checks for null.
            SuningLog.e(TAG, "onCreate add fragment occurred exception");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        SuningLog.i(TAG, "_fun#onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPointChatFragment != null) {
            // The fragment receives results directly here, after the activity's own handling.
            mPointChatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setSelectedFragment(YunxinBaseFragment selectedFragment) {
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息-好友聊天";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        SuningLog.i(TAG, "onRequestPermissionsResult requestCode = " + requestCode);
        // Forwarding happens only when the fragment and both arrays exist; otherwise the result is
        // dropped after logging.
        if (mPointChatFragment != null && permissions != null && grantResults != null) {
            mPointChatFragment.doRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            DLPluginManager.getInstance(that).shieldBackPressed = true;
            // The fragment returns true when it consumed the back press itself; only otherwise
            // does the default back handling run.
            if (mPointChatFragment == null || !mPointChatFragment.onBackPressed()) {
                super.onBackPressed();
            }
        } catch (Exception ex) {
            SuningLog.i(TAG, "#fun_onBackPressed ex=" + ex.getMessage());
        }
    }

    /***
     * 返回是否是点对点聊天界面
     */
    @Override
    public boolean isPointChatActivity() {
        // Always true, since the instance is always a PointChatActivity or a subclass of it.
        return this instanceof com.mivaro.mobile.yunxin.activity.PointChatActivity;
    }
}
