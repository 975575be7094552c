/*
 * Base fragment that binds an optional MVP presenter to the fragment's lifecycle, logs each
 * lifecycle step, and passes header, dialog and login requests to the host activity. A subclass
 * supplies its presenter by overriding createPresenter; onCreate attaches it to this fragment and
 * onDestroy detaches it. onResume calls refreshData on every resume and onShow only on the first.
 * A message event also refreshes data and stores the user service's unread count in shared
 * preferences.
 */
package com.mivaro.mobile.lsy.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.user.LoginListener;

public class LsyBaseFragment<V extends BasePresenter2, T extends BaseView> extends SuningBaseFragment implements
	    EventBusSubscriber {
	 protected V presenter;
  /**
   * Built from the runtime class, so a subclass named OrderFragment logs under "OrderFragment"
   * rather than the base name.
   */
  protected final String tag = getClass().getSimpleName();
    private Activity activity;
    protected final int requestCodeFirst = 161;
    protected final int requestCodeSecond = 162;
    protected final int requestCodeThird = 163;
    /**
     * Stays true until the first onResume has called onShow, so later resumes skip onShow.
     */
    private boolean firstShow = true;
	private Context context;

 	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = getActivity();
        this.context = getActivity();
        SuningLog.i(this.tag, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuningLog.i(this.tag, "onCreate");
        // The default createPresenter returns null, so a subclass that does not override it gets
        // no presenter and the attach step is skipped.
        this.presenter = createPresenter();
        if (this.presenter != null) { // presenter 不为空时，将其绑定在该view上
            // The cast requires the concrete subclass to implement BaseView; otherwise a
            // ClassCastException is thrown during onCreate.
            this.presenter.attachView((BaseView) this);
        }

    }

    public V createPresenter() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SuningLog.i(this.tag, "onActivityCreated");

    }

    @Override
    public void onStart() {
        super.onStart();
        SuningLog.i(this.tag, "onStart");

    }

    public void onResume() {
        super.onResume();
        SuningLog.d(this.tag, "onResume");
        // Runs on every resume, and before onShow on the first one, so onShow sees data that has
        // already been refreshed.
        refreshData();
        if (firstShow) {
            this.onShow();
            firstShow = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SuningLog.d(this.tag, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        SuningLog.i(this.tag, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SuningLog.i(this.tag, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy, which is where the parent unregisters
        // this fragment from the event bus.
        if (this.presenter != null) {
            this.presenter.detachView((BaseView) this);
        }
        super.onDestroy();
        SuningLog.i(this.tag, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SuningLog.i(this.tag, "onDetach");
    }



    @Override
    public void onSuningEvent(UserEvent event) {
    }

    @Override
    public void onSuningEvent(ExitAppEvent event) {
    }

    /** Shows or hides the header of the screen that holds this fragment. */
    public void setHeaderVisible(boolean visible) {
        // The instanceof check also fails when getActivity() is null, so a detached fragment or a
        // different host type makes this call do nothing.
        if (getActivity() instanceof SuningLsyBaseActivity) {
            ((SuningLsyBaseActivity) getActivity()).setHeaderVisible(visible);
        }
    }

    /** Shows the two-button dialog of the screen that holds this fragment. */
    public void displayDialog(CharSequence title, CharSequence content, boolean cancelable, CharSequence l, View.OnClickListener lClickListener,
            CharSequence r, View.OnClickListener rClickListener) {
        // Only a SuningNetworkActivity host shows the dialog; any other host leaves it unshown and
        // the click listeners are never used.
        if (getActivity() instanceof SuningNetworkActivity) {
            ((SuningNetworkActivity) getActivity()).displayDialog(title, content, cancelable, l, lClickListener, r, rClickListener);
        }
    }

    public void login() {
        // Passing null means the caller gets no result callback, not even the fallback code.
        loginWithListener(null);
    }

    public void loginWithListener(LoginListener listener) {

        // With no SuningLsyBaseActivity host, login cannot open, so a non-null listener gets
        // result code 2 at once instead.
        SuningLsyBaseActivity loginListener = getBaseActivity();
        if (loginListener != null) {
            loginListener.gotoLogin(listener);
        } else if (listener != null) {
            listener.onLoginResult(2);
        }

    }

    /**
     * 判断是否已经上报了账号信息
     */
    public boolean isLoggedIn() {
        UserService2 accountInfoService = getAccountInfoService();
        // The answer is the account-info service's sync flag, not a login check on the user
        // service.
        boolean loggedIn = accountInfoService.isSyncFlag();
        return loggedIn;
    }

    public void refreshData() {

    }

    public void onSuningEvent(final MessageEvent event) {
            refreshData();
        // Saved under "unread_msg_total" after refreshData has run; the same count is then logged.
        SuningSP.getInstance().putPreferencesVal("unread_msg_total", getUserService().unreadMsgNum);
        SuningLog.i("---MessageEvent frg---",""+getUserService().unreadMsgNum);
    }
}
