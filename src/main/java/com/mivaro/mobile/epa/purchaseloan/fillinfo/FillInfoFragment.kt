/*
 * Collects the form into a Bundle for the FillInfoContract listener that the presenter hands back
 * through onResult. Residence and marriage are picked from dialogs listing ProfileDictionary's
 * labels, and the picked label itself is the value sent. The marriage choice both shows the spouse
 * block and decides, through isMarried, whether the spouse fields are checked and sent. A progress
 * dialog covers the submission until onBack or showMessage dismisses it.
 */
package com.mivaro.mobile.epa.purchaseloan.fillinfo

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.base.BaseFragment
import com.mivaro.mobile.epa.purchaseloan.config.PurchaseConstants.ProfileDictionary
import com.mivaro.mobile.epa.purchaseloan.open.PurcAuditFragment

/**
 * 填写个人信息页
 * The applicant's own, spouse's (when married) and emergency contact's details and the quota
 * wanted. Submit sends every field under its name; an accepted form moves on to the reviewing
 * page.
 */
class FillInfoFragment : BaseFragment(), FillInfoContract.FillInfoView {

    /**
     * Set by onResult once FillInfoPresenter is built with this fragment; submit reaches it
     * through ?., so nothing is sent while it is null.
     */
    private var listener: FillInfoContract.FillInfoListener? = null
    private lateinit var rootView: View

    /**
     * The dialog labels double as the values sent; this order is the order the dialog lists them
     * in.
     */
    private val residences = ProfileDictionary.INSTANCE.let {
        arrayOf(it.periodWithin1Y, it.period1To3Y, it.period3To5Y, it.periodOver5Y)
    }
    private val marriages = ProfileDictionary.INSTANCE.let {
        arrayOf(it.maritalSingle, it.maritalMarried, it.maritalDivorced, it.maritalWidowed)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_purc_fill_info, container, false)
        choose(R.id.tvPersonResidence, residences)
        choose(R.id.tvPersonMarriage, marriages)
        rootView.findViewById<View>(R.id.btnSubmit).setOnClickListener { submit() }
        FillInfoPresenter(this)
        return rootView
    }

    override fun onResult(presenter: FillInfoContract.FillInfoListener) {
        listener = presenter
    }

    override fun onBack() {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        // An accepted form: the reviewing page replaces this one, with "01" passed on as it
        // stands.
        replaceFragment(PurcAuditFragment.newInstance("01"), PurcAuditFragment.tag)
    }

    override fun showMessage(message: String) {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        ToastUtil.showMessage(activity, message)
    }

    private fun choose(viewId: Int, options: Array<String>) {
        val view = rootView.findViewById<TextView>(viewId)
        view.setOnClickListener {
            // which is the tapped row's index, so the view shows, and later submits, that same
            // label.
            AlertDialog.Builder(activity).setItems(options) { _, which ->
                view.text = options[which]
                // Only the marriage choice touches the spouse block; picking any other marital
                // label hides it again.
                if (viewId == R.id.tvPersonMarriage) {
                    rootView.findViewById<View>(R.id.llSpouseInfoContainer).visibility =
                            if (isMarried()) View.VISIBLE else View.GONE
                }
            }.show()
        }
    }

    /**
     * Reads the label on screen, so the spouse fields follow the last choice: Married, then
     * Single, drops them from the next submit.
     */
    private fun isMarried() = ProfileDictionary.INSTANCE.maritalMarried == text(R.id.tvPersonMarriage)

    private fun text(viewId: Int) = rootView.findViewById<TextView>(viewId).text.toString().trim()

    private fun submit() {
        // A linked map keeps this order, so the first empty field met in it is the one the toast
        // names.
        val fields = linkedMapOf(
                "personName" to R.id.etPersonName, "personCellphone" to R.id.etPersonCellphone,
                "personResidence" to R.id.tvPersonResidence, "personMarriage" to R.id.tvPersonMarriage,
                "emergencyName" to R.id.etEmergencyName, "emergencyCellphone" to R.id.etEmergencyCellphone,
                "desiredQuota" to R.id.etDesiredQuota)
        // Spouse fields join the end only when married; otherwise they are neither checked nor
        // sent, even if filled earlier.
        if (isMarried()) {
            fields["spouseName"] = R.id.etSpouseName
            fields["spouseIdNo"] = R.id.etSpouseIdNo
            fields["spouseCellphone"] = R.id.etSpouseCellphone
        }
        val bundle = Bundle()
        for ((key, viewId) in fields) {
            // The text is trimmed, so a field holding only spaces counts as empty.
            val value = text(viewId)
            if (value.isEmpty()) {
                // The prompt is built from the field's hint, and is the prefix alone when there is
                // none; the submit stops at this first gap.
                ToastUtil.showMessage(activity, "请填写" + (rootView.findViewById<TextView>(viewId).hint ?: ""))
                return
            }
            bundle.putString(key, value)
        }
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        // Reached only after every field passed, with each key holding its trimmed text.
        listener?.onResultData(bundle)
    }
}
