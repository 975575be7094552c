/*
 * Hosts the fill-info flow and asks for confirmation before the user leaves it. onCreate places a
 * FillInfoFragment. onBackPressed lets the audit fragment close at once, while any other fragment
 * in the content container first shows a dialog asking whether to give up the application.
 */
package com.mivaro.mobile.epa.purchaseloan.fillinfo

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.base.PurcBaseActivity
import com.mivaro.mobile.epa.purchaseloan.open.PurcAuditFragment
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonDialog

class PurcFillInfoActivity : PurcBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(FillInfoFragment(), FillInfoFragment::class.java.simpleName)
    }

    override fun onBackPressed() {
        // Looks up whichever fragment fills the content container now, so the outcome depends on
        // the screen showing when back is pressed.
        val id = fragmentManager.findFragmentById(R.id.fl_fragment_content)
        if (id != null && id is PurcAuditFragment) {
            super.onBackPressed()
            setResult(Activity.RESULT_CANCELED)
        } else {
            RxdCommonDialog.show3(fragmentManager,
                    "您确定放弃此次申请吗", "",
                    "", "取消", "确定", null,
                    View.OnClickListener {
                        // The back navigation and the RESULT_CANCELED result happen only inside
                        // this listener.
                        super.onBackPressed()
                        setResult(Activity.RESULT_CANCELED)
                    }, true)
        }
    }

}
