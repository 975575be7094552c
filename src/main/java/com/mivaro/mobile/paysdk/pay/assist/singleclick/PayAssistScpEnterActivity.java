/*
 * Hosts the single-click pay setup screens. It starts on a guide fragment and replaces it with a
 * password fragment once a caller has flagged the switch and the activity resumes. The extras come
 * from the launching intent on first creation and from the saved state after re-creation, and the
 * same bundle becomes the arguments of both fragments. Only the "assistBean" parcelable is copied
 * into the saved state. The header close button reports ABORT through PayResultUtils, while the
 * hardware back key only pops the fragment back stack.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPayAssist;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.scp.ScpGuideFragment;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.scp.ScpPasswordFragment;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.state.ActivityStateUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;

import java.util.HashMap;
import java.util.Map;

public class PayAssistScpEnterActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This bundle is passed as arguments to every fragment created here. After a restore it is the
     * saved-state bundle rather than the intent extras.
     */
    private Bundle extras;

    /**
     * Set by markPendingFragment and consumed on the next onResume, which performs the fragment
     * switch and clears the flag.
     */
    private boolean pendingFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26948, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A null savedInstanceState means a fresh start, so the data comes from the intent. On
        // re-creation, the saved bundle holds the assistBean copied in onSaveInstanceState.
        if (savedInstanceState == null) {
            extras = getIntent().getExtras();
        } else {
            extras = savedInstanceState;
        }
        initHeader();

        ScpGuideFragment scpGuideFragment = new ScpGuideFragment();
        scpGuideFragment.setArguments(extras);
        initFragment(scpGuideFragment, "PayAssistScpMainFragment");
    }

    private void initHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHeadTitle(R.string.paysdk_app_title_new_fastpay);
        setHeadBackground(R.color.paysdk_colorWhite);
        ((TextView) findViewById(R.id.title)).setTextColor(Color.BLACK);
        // The close button in the header ends the flow by logging a click event and reporting
        // ABORT, whatever fragment is showing.
        this.setHeadLeftBtn(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26954, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsUtils.trackClick(getStatisticsParams());
                PayResultUtils.notifyResult(SNPayAssist.SDKResult.ABORT);
            }
        });
        Button btnBack = (Button) findViewById(R.id.btn_back);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first. Without them the icon would have zero size.
        Drawable backDrawable = getResources().getDrawable(R.drawable.paysdk2_act_close_black);
        backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
        btnBack.setCompoundDrawables(backDrawable, null, null, null);
    }

    /**
     * Only sets the flag. The fragment change is deferred to onResume so the transaction runs
     * while the activity is in the foreground.
     */
    public void markPendingFragment() {
        pendingFragment = true;
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack, the method returns without calling super, so the back key
        // never closes this activity. Leaving this screen is then only possible through the header
        // button.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26950, new Class[0], Void.TYPE).isSupported || getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return;
        }
        // The pop is skipped when ActivityStateUtil reports the activity as unavailable.
        if (!ActivityStateUtil.isUnavailable(this)) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (pendingFragment) {
            pendingFragment = false;
            // This removes the top back-stack entry before the password fragment is added. The new
            // fragment then takes its place rather than stacking above it.
            getSupportFragmentManager().popBackStack();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ScpPasswordFragment scpPasswordFragment = new ScpPasswordFragment();
            scpPasswordFragment.setArguments(extras);
            ft.add(R.id.layout_fullscreen_fragment, scpPasswordFragment, null);
            ft.addToBackStack(null);
            // commitAllowingStateLoss lets the commit go through even if the state has already
            // been saved. A state loss here only risks the transaction not being restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 26952, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        outState.setClassLoader(getClass().getClassLoader());
        // The class loader is set first so the parcelable can be unmarshalled when the bundle is
        // read back in onCreate. Any other extras from the intent are not carried over.
        outState.putParcelable("assistBean", extras.getParcelable("assistBean"));
    }

    private Map<String, String> getStatisticsParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26953, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        Map<String, String> statisticsParams = new HashMap<>();
        // These are fixed tracking identifiers sent with the close-button click. They are used as
        // given.
        statisticsParams.put("pageid", "JR010101003100090001");
        statisticsParams.put("modid", "div20191025144219378");
        statisticsParams.put("eleid", "pit20191025144337259");

        return statisticsParams;
    }
}
