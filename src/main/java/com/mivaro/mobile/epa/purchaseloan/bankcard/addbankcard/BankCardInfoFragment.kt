/*
 * Runs the add-bank-card step: the user enters a card number, the fragment looks up the card's
 * bank details, shows them, then takes the reserved phone number and requests an SMS code.
 * onCreateView wires the views, then queryCardBin sends the spaceless number to BankCardApi. On
 * success, cardBinCallback stores cardBinModel and reveals fillBankcardLayout. The next button
 * runs submitPhoneNum, whose authCallback hands authPK, the SMS session and the card model to
 * PurcSmsVerifyFragment. Both callbacks first check whether the fragment is destroyed, and
 * onDestroy cancels pending requests, so late replies do not touch dead views.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.addbankcard

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.volley.toolbox.ImageLoader
import com.intsig.ccrengine.CCREngine
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.CommEdit
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.config.LoanHtmlPaths
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig
import com.mivaro.mobile.epa.purchaseloan.kit.h5display.H5DisplayHelper
import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig.LoanCache
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonPopupWindow
import com.mivaro.mobile.epa.rxdcommonsdk.util2.FormValidator

/**
 * A single onClick handles the next button, the phone explain icon, the bank list link and the
 * agreement link, telling them apart by view id.
 */
class BankCardInfoFragment : Fragment(), View.OnClickListener {
    private var titleView: RxdCommonTitleView? = null
    private var nextButton: Button? = null
    private var fillBankcardLayout: LinearLayout? = null
    private var bankNameView: TextView? = null
    private var cardTypeImg: ImageView? = null
    private var cardTypeEdit: TextView? = null
    private var holderNameView: TextView? = null
    private var cardNumEdit: EditText? = null
    private var cardNumKeyboard: SafeKeyboardPopup? = null
    private var phoneNumEdit: EditText? = null
    private var phoneKeyboard: SafeKeyboardPopup? = null
    private var phoneNumLayout: RelativeLayout? = null
    private var cardLinkContent: TextView? = null
    private var phoneExplainImg: ImageView? = null
    private var rootView: View? = null
    private var presenter: BankCardApi? = null
    /**
     * Set only in cardBinCallback.onSuccess and read with !! by submitPhoneNum, showTreatyDialog
     * and openBankServeProtocol, so those paths need a successful bin query first.
     */
    private var cardBinModel: PurcCardbinModel? = null
    /**
     * Matched in onActivityResult; it shadows that method's parameter of the same name, hence
     * this.requestCode there.
     */
    private val requestCode = 100
    private var hostActivity: Activity? = null
    private var bindNewCard = ""
    private var supportBankLoanView: TextView? = null
    /**
     * Only ever sets the next button enabled once the phone field has text; emptying the field
     * does not disable it here.
     */
    private val phoneTextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (s.length > 0) {
                nextButton!!.isEnabled = true
            }
        }
    }

    private val cardBinCallback = object : BankCardApi.CardBinCallback {
        override fun onSuccess(cardBin: PurcCardbinModel) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, this@BankCardInfoFragment)) return
            ProgressViewDialog.getInstance().dismissProgressDialog()
            // The model gets the card digits with spaces removed, e.g. "6222 0212 3456 7890"
            // becomes "6222021234567890", plus the cached user name, or "" when that is null.
            cardBin.cardNo = cardNumEdit!!.text.toString().replace(" ", "")
            cardBin.bankCardName = LoanCache.loanInfo.userName ?: ""
            cardBinModel = cardBin
            showBankInfo(cardBin)
            // The bank list link is hidden once a card is recognised; deleting text in the card
            // field shows it again.
            rootView!!.findViewById<View>(R.id.supportBankLoan).visibility = View.GONE
        }

        override fun onError(failMsg: String) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, this@BankCardInfoFragment)) return
            ProgressViewDialog.getInstance().dismissProgressDialog()
            // A blank failure message closes the progress dialog without a toast.
            if (!TextUtils.isEmpty(failMsg)) {
                ToastUtil.showMessage(activity, failMsg)
            }
        }

    }
    private val authCallback = object : BankCardApi.AuthSmsCallback {
        override fun onSuccess(authPK: String, sms: String) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, this@BankCardInfoFragment)) return
            ProgressViewDialog.getInstance().dismissProgressDialog()
            val fragment = PurcSmsVerifyFragment()
            val bundle = Bundle()
            bundle.putString("authPK", authPK)
            bundle.putString("smsSessionId", sms)
            // Spaces are stripped from the phone number here, as in submitPhoneNum, so the SMS
            // screen receives the same digits that were sent.
            bundle.putString("phonenumber", phoneNumEdit!!.text.toString().replace(" ", ""))
            // The card model travels under the key "carBin", which the receiving fragment must
            // read by that exact key.
            bundle.putParcelable("carBin", cardBinModel)
            bundle.putString("certNo", LoanCache.loanInfo.idNo)
            bundle.putString("cardName", LoanCache.loanInfo.userName)
            fragment.arguments = bundle
            // Uses the activity captured in onCreateView, which must be a PurcAddBankcardActivity
            // or this cast throws.
            val baseActivity = hostActivity as PurcAddBankcardActivity
            baseActivity.addFragment(fragment, BankCardInfoFragment.tag, true)
        }

        override fun onError(failMsg: String) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, this@BankCardInfoFragment)) return
            ProgressViewDialog.getInstance().dismissProgressDialog()
            if (!TextUtils.isEmpty(failMsg)) {
                ToastUtil.showMessage(activity, failMsg)
            }
        }

    }

    companion object {
        /**
         * Used as the tag when the SMS fragment is added; only this class can change it.
         */
        var tag = "FillBankInfoFragment"
            private set
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_purc_fill_bankcard_info, container, false)
        // A nested "add_new_card" bundle takes priority; otherwise "bind_new_card" is read
        // straight from the arguments.
        this.arguments?.let { bundle ->
            val add = bundle.getBundle("add_new_card")
            if (add != null) {
                bindNewCard = add.getString("bind_new_card")
            } else {
                bindNewCard = bundle.getString("bind_new_card")
            }
        }
        // initCardNumViews runs first, but nextButton and fillBankcardLayout are only assigned in
        // initPhoneViews. That is why the card watcher null-checks nextButton and why the layout
        // is hidden only after both calls.
        initCardNumViews()
        initPhoneViews()
        fillBankcardLayout!!.visibility = View.GONE
        presenter = BankCardApi()
        hostActivity = activity
        return rootView
    }


    override fun onDestroy() {
        presenter?.let {
            // Cancelling here keeps replies from arriving after teardown; the callbacks' destroy
            // checks cover any that still do.
            presenter!!.cancelPendingRequests()
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Needs both RESULT_OK and request code 100; data is then assumed non-null.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            var result = data!!.getSerializableExtra("EXTRA_KEY_RESULT") as CCREngine.ResultData
            cardNumEdit!!.setText(result.getCardNumber())
            // Starts the lookup at once, so the bank details load without pressing enter, still
            // subject to the length check in queryCardBin.
            queryCardBin()
        }
    }

    override fun onPause() {
        super.onPause()
        // The safe keyboard popups are closed so they do not stay up over another screen.
        dismissCardKeyboard()
        phoneKeyboard?.dismiss()
    }


    private fun initCardNumViews() {
        titleView = rootView!!.findViewById(R.id.common_title_view) as RxdCommonTitleView
        titleView!!.setTitleText(R.string.add_bankcard)
        titleView!!.setLeftButton(R.drawable.rxd_icon_back, View.OnClickListener { activity.finish() })
        // The right title button opens a help page built from helpH5BaseUrl plus the kjzfParams
        // path.
        titleView!!.setRightButton(0, View.OnClickListener {
            H5DisplayHelper.startH5Display(activity, url = AppConfig.instance.helpH5BaseUrl + LoanHtmlPaths.INSTANCE.kjzfParams)
        }, R.string.add_bankcard_help)
        var cardNumView = rootView!!.findViewById(R.id.bankcardnum) as CommEdit
        holderNameView = rootView!!.findViewById(R.id.bankcard_holder_name) as TextView
        holderNameView!!.text = LoanCache.loanInfo.userName
        cardNumEdit = cardNumView.editText
        val editDelImg = cardNumView.editDelImg;
        cardNumEdit!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // text is being deleted: show the bank list link again and hide the card details
                if (count > after) {
                    // A backspace gives count 1 and after 0, so it runs this branch; typing gives
                    // count 0 and after 1, so the shown card details stay.
                    if (supportBankLoanView != null) {
                        supportBankLoanView!!.visibility = View.VISIBLE
                    }
                    hideFillLayout()
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (nextButton != null) {
                    // Counts the raw text, spaces included: 17 or more characters marks the button
                    // selected. queryCardBin accepts 16 or more.
                    if (cardNumEdit!!.text!!.toString().length >= 17) {
                        nextButton!!.isSelected = true
                    } else {
                        nextButton!!.isSelected = false
                    }
                }

            }

        })

        // 6 is the safe keyboard input type used for the card number
        cardNumKeyboard = SafeKeyboardPopup(activity, cardNumEdit, 6)
        // Pressing enter on the card keyboard starts the bank lookup.
        cardNumKeyboard!!.setEnterListener(object : NewSafeKeyboard.OnEnterListener {
            override fun onEnter() {
                queryCardBin()
            }

        })
        // The delete icon follows focus: hidden when focus is lost, shown on focus only if the
        // field already has text.
        cardNumEdit!!.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!view.hasFocus()) {
                editDelImg.visibility = View.GONE
            } else {
                if (cardNumEdit!!.length() > 0) {
                    editDelImg.visibility = View.VISIBLE
                }
            }

        }
        supportBankLoanView = rootView!!.findViewById(R.id.supportBankLoan) as TextView
        val supportText = supportBankLoanView!!.text.toString()

        // highlight the last two characters of the link text
        val supportBankText = SpannableString(supportText)
        val color = resources.getColor(R.color.color_3399FF)
        // The span covers the last two characters, so the label needs at least two characters or
        // the negative start index makes setSpan throw.
        supportBankText.setSpan(ForegroundColorSpan(color), supportBankText.length - 2, supportBankText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        supportBankLoanView!!.setText(supportBankText)
        // Clicks go to onClick, which opens the bank list page.
        supportBankLoanView!!.setOnClickListener(this)


    }

    private fun hideFillLayout() {
        fillBankcardLayout!!.visibility = View.GONE
    }

    private fun initPhoneViews() {
        fillBankcardLayout = rootView!!.findViewById(R.id.layout_fill_bankcard) as LinearLayout
        phoneNumLayout = rootView!!.findViewById(R.id.cardinfo_phonenum_linear) as RelativeLayout
        cardLinkContent = rootView!!.findViewById(R.id.cardinfo_link_content) as TextView
        cardTypeImg = rootView!!.findViewById(R.id.cardinfo_type_img) as ImageView
        bankNameView = rootView!!.findViewById(R.id.cardinfo_bankname) as TextView
        cardTypeEdit = rootView!!.findViewById(R.id.cardinfo_type_edit) as TextView
        var phoneNumView = rootView!!.findViewById(R.id.cardinfo_phonenum_edit) as CommEdit
        phoneNumEdit = phoneNumView.editText
        val phoneNumViewDelImg = phoneNumView.editDelImg;


        // 3 is the safe keyboard input type used for the phone number
        phoneKeyboard = SafeKeyboardPopup(activity, phoneNumEdit, 3)
        // This listener is set on the CommEdit wrapper, not on its inner edit text as for the card
        // field.
        phoneNumView.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!view!!.hasFocus()) {
                phoneNumViewDelImg.visibility = View.GONE
            } else {
                if (phoneNumEdit!!.length() > 0) {
                    phoneNumViewDelImg.visibility = View.VISIBLE
                }
            }

        }
        // The shared phoneTextWatcher is attached here, before nextButton is looked up below. It
        // only touches the button after text changes, by which time the button is set.
        phoneNumEdit!!.addTextChangedListener(phoneTextWatcher)
        phoneExplainImg = rootView!!.findViewById(R.id.phone_explain) as ImageView
        nextButton = rootView!!.findViewById(R.id.cardinfo_next) as Button
        phoneExplainImg!!.setOnClickListener(this)
        nextButton!!.setOnClickListener(this)
        cardLinkContent!!.setOnClickListener(this)


    }

    private fun queryCardBin() {
        // The length counts spaces, but the number sent has them removed. For example, "6222 0212
        // 3456" is 14 characters and gets the toast without a request.
        if (cardNumEdit!!.text.toString().length >= 16) {
            dismissCardKeyboard()
            ProgressViewDialog.getInstance().showProgressDialog(activity)
            presenter!!.queryCardBin(cardNumEdit!!.text.toString().replace(" ", ""), cardBinCallback)
        } else {
            ToastUtil.showMessage("卡号位数不正确")
        }
    }

    private fun dismissCardKeyboard() {
        if (cardNumKeyboard != null) {
            cardNumKeyboard!!.dismiss()
        }
    }

    private fun submitPhoneNum() {
        dismissCardKeyboard()
        phoneKeyboard?.dismiss()
        // Validation runs on the raw text, spaces included, while the request below sends it
        // without spaces.
        if (!FormValidator.isPhoneNumber(phoneNumEdit!!.text.toString())) {
            ToastUtil.showMessage(R.string.cardinfo_verify_phonenum_point)
            return
        }
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        // Needs cardBinModel from an earlier successful lookup.
        presenter!!.sendSms(cardBinModel!!, phoneNumEdit!!.text.toString().replace(" ", ""), authCallback)

    }

    private fun showBankInfo(bin: PurcCardbinModel) {
        bankNameView!!.text = bin.bankName
        var imageLoder = VolleyRequestController.getInstance().getImageLoader()
        // The default bank icon is used both while loading and when the icon request fails.
        imageLoder.get(bin.bankIconPath, ImageLoader.getImageListener(cardTypeImg, R.drawable.rxd_bank_default, R.drawable.rxd_bank_default))
        // The only place that shows the details layout; onCreateView and hideFillLayout hide it.
        fillBankcardLayout!!.visibility = View.VISIBLE
    }

    /**
     * Separate ifs, not else-ifs, but each view id matches at most one branch.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.cardinfo_next) {
            submitPhoneNum()
        }
        if (v.id == R.id.phone_explain) {
            PurcBankcardPhoneExplainDialog.show(fragmentManager)
        }

        if (v.id == R.id.supportBankLoan) {
            H5DisplayHelper.startH5Display(activity, url = AppConfig.instance.h5BaseUrl + LoanHtmlPaths.INSTANCE.bankListHtml)
        }

        if (v.id == R.id.cardinfo_link_content) {
            showTreatyDialog()
        }
    }

    private fun showTreatyDialog() {
        val title = resources.getString(R.string.yifb_shortcut_treaty)
        // The bank's own agreement is offered only when the card model has a non-empty dealUrl;
        // otherwise that option's text is "".
        val leftText = if (null != cardBinModel!!.dealUrl && !TextUtils.isEmpty(cardBinModel!!.dealUrl)) {
            resources.getString(R.string.bank_serve_treaty_new)
        } else {
            ""
        }
        // The anchor is looked up in the activity's views, not rootView. The first listener opens
        // the platform treaty, the second the bank agreement, and the third does nothing.
        RxdCommonPopupWindow.showPopupWithoutMiddle(activity, activity.findViewById(R.id.rl_purl_fill_bankcard_info), title, leftText, "取消", View.OnClickListener {
            openBankcardProtocol()
        }, View.OnClickListener {
            openBankServeProtocol()
        }, View.OnClickListener { })
    }


    private fun openBankcardProtocol() {
        val intent = Intent(activity, PurcBankcardProtocolActivity::class.java)
        val bundle = Bundle()
        bundle.putString("from_where", "bankcardInfo")
        // The treaty URL is h5BaseUrl joined with eppSignPath, with the treaty title passed as
        // fundName.
        bundle.putString("protocolUrl", AppConfig.instance.h5BaseUrl + LoanHtmlPaths.INSTANCE.eppSignPath)
        bundle.putString("fundName", ResUtil.getString(activity, R.string.yifb_shortcut_treaty))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun openBankServeProtocol() {
        val intent = Intent(activity, PurcBankcardProtocolActivity::class.java)
        val bundle = Bundle()
        bundle.putString("from_where", "bankcardInfo")
        // The bank agreement URL comes straight from the looked-up card model.
        bundle.putString("protocolUrl", cardBinModel!!.dealUrl)
        bundle.putString("fundName", ResUtil.getString(activity, R.string.bank_serve_treaty_new))
        intent.putExtras(bundle)
        startActivity(intent)

    }
}
