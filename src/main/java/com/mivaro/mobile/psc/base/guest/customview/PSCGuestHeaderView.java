/*
 * Inflates the guest header layout into this RelativeLayout, wires a login label and a register
 * link to open their activities with a bottom-slide transition, and resizes the header once after
 * its first layout. The host calls updateState with a state code, which sets which views show, the
 * login label text and the canLogin flag read by the login click listener. Login taps therefore do
 * nothing until state "5" has been applied. Both open methods cast the stored context to Activity,
 * so this view must be created with an Activity context.
 */
package com.mivaro.mobile.psc.base.guest.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.loginregister.ui.PscLoginActivity;
import com.mivaro.mobile.psc.loginregister.ui.Register1Activity;

public class PSCGuestHeaderView extends RelativeLayout {
    TextView loginStateView;
    /**
     * Kept for starting activities from the click handlers, where it is cast to Activity.
     */
    Context context;
    RelativeLayout guestHeaderLayout;
    /**
     * Gate read by the login click listener: it is false before any updateState call, set true
     * only by state "5" and set back to false by state "4".
     */
    boolean canLogin = false;

    private TextView registerView;

    public PSCGuestHeaderView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public PSCGuestHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public PSCGuestHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    /**
     * Shared by all three constructors; inflating with this as the root attaches the layout's
     * views directly under this view.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.psc_view_guest_header, this);
        loginStateView = (TextView) view.findViewById(R.id.tv_login_state);
        registerView =(TextView)view.findViewById(R.id.tv_register);
        // Declared final so the anonymous layout listener below can capture it.
        final LinearLayout loginRegisterLayout=(LinearLayout)view.findViewById(R.id.ll_login_register);
        loginStateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a login is in progress (state "4") or before any state is set, taps on the
                // label are ignored and not tracked.
                if (canLogin) {
                    StatisticsReporter.trackClick(StatisticsIds.GUEST_LOGIN_CLICK);
                    openLoginActivity();
                }

            }
        });
        // Looks the view up again on this view instead of using registerView; both refer to the
        // same id.
        findViewById(R.id.tv_register).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.GUEST_REGISTER_CLICK);
                openRegisterActivity();
            }
        });
        guestHeaderLayout = (RelativeLayout) view.findViewById(R.id.rl_guest_header);
        // keep the header at a 5:4 ratio and place the login/register row relative to its width
        guestHeaderLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback so the resize runs only once; setLayoutParams
                // triggers another layout pass that would otherwise call this listener again.
                guestHeaderLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MarginLayoutParams params = (ViewGroup.MarginLayoutParams) guestHeaderLayout.getLayoutParams();
                int width = guestHeaderLayout.getMeasuredWidth();
                // Example: a measured width of 1000 px gives a height of 800 px and a top margin
                // of 480 px for the login/register row; integer division drops any remainder.
                params.height = width * 4 / 5;
                guestHeaderLayout.setLayoutParams(params);
                MarginLayoutParams params2 = (MarginLayoutParams) loginRegisterLayout.getLayoutParams();
                params2.topMargin=width*12/25;
                loginRegisterLayout.setLayoutParams(params2);
            }
        });
    }

    /**
     * Only codes "5" and "4" are handled, and any other code leaves the views and canLogin
     * unchanged. A null code throws from the string switch.
     */
    public void updateState(String stateCode, String loginLabel, String stateMsg) {

        switch (stateCode) {
            // State "5" means a login is possible: both the login label and the register link are
            // shown and login taps are enabled.
            case "5":
                if (loginStateView != null&&registerView!=null) {
                    loginStateView.setVisibility(VISIBLE);
                    registerView.setVisibility(VISIBLE);
                    String loginingLabel = SuningApplication.getInstance().getResources().getString(R.string.guset_login);
                    loginStateView.setText(loginingLabel);
                    canLogin = true;
                }
                break;
            // State "4" means a login is under way: the label shows the in-progress text, register
            // is hidden and login taps are disabled.
            case "4":
                if (loginStateView != null&&registerView!=null) {
                    loginStateView.setVisibility(VISIBLE);
                    registerView.setVisibility(GONE);
                    String loginingLabel = SuningApplication.getInstance().getResources().getString(R.string.guest_logining);
                    loginStateView.setText(loginingLabel);
                    canLogin = false;
                }
                break;
        }
    }

    /**
     * Requires the context to be an Activity, or the cast for the transition throws
     * ClassCastException after the activity has already been started.
     */
    private void openLoginActivity() {
        Intent intent = new Intent(context,
                PscLoginActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
    }

    private void openRegisterActivity() {
        Intent intent = new Intent(context,
                Register1Activity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
    }

}
