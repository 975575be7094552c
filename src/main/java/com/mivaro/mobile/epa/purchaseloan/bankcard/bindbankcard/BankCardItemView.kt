/*
 * Builds one row of the bank card list by inflating a row layout into this RelativeLayout and
 * keeping references to its child views. bind fills in the bank name, masked card number, icon and
 * repay badge from a BankCardModel. setSelected switches the check image, and setUsable toggles
 * the check icon against the unusable label and mask. The adapter calls all three for every row it
 * shows, so each row reflects the card at its position even when the view is reused.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.bindbankcard

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.volley.toolbox.ImageLoader
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.purchaseloan.R

/**
 * Desc: 绑定卡页面的银行卡列表Item 布局
 */
class BankCardItemView(ctx: Context) : RelativeLayout(ctx) {
    private val bankIcon: ImageView
    private val bankName: TextView
    private val cardNum: TextView
    private val repayLabel: ImageView
    private val unusableLabel: TextView
    private val checkIcon: ImageView
    private val maskView: View

    init {
        // Inflating with this view as root attaches the layout's children directly under it, which
        // is what lets the findViewById lookups below find them.
        View.inflate(ctx, R.layout.listview_purc_repay_bankcard_item, this)
        bankIcon = findViewById<View>(R.id.bank_icon) as ImageView
        bankName = findViewById<View>(R.id.bank_name) as TextView
        cardNum = findViewById<View>(R.id.card_num) as TextView
        repayLabel = findViewById<View>(R.id.repay_label) as ImageView
        unusableLabel = findViewById<View>(R.id.unusable_label) as TextView
        checkIcon = findViewById<View>(R.id.check) as ImageView
        maskView = findViewById(R.id.mask)
    }

    /**
     * 绑定银行卡信息
     * @param model Adapter数据源
     */
    fun bind(model: BankCardModel?) {
        // With a null model nothing is changed, so a reused row would keep the previous card's
        // text, icon and badge.
        if (model != null) {
            bankName.text = model.bankName
            val imageLoader = VolleyRequestController.getInstance().imageLoader
            // The same default drawable serves as the placeholder while the icon loads and as the
            // image on error, so a failed or empty URL still shows an icon.
            val imgListener = ImageLoader.getImageListener(bankIcon, R.drawable.rxd_bank_default,
                    R.drawable.rxd_bank_default)
            imageLoader.get(model.iconUrl, imgListener)
            // Only the last digits are shown after a fixed mask, e.g. cardEndNo "1234" gives "****
            // **** **** 1234".
            cardNum.text = "**** **** **** " + model!!.cardEndNo
            if (model!!.isRepayCard) {
                repayLabel.visibility = View.VISIBLE
            } else {
                repayLabel.visibility = View.GONE
            }
        }
    }

    /**
     * Overrides View.setSelected without calling super, so only the check image changes and the
     * view's own selected state stays as it was.
     */
    override fun setSelected(selected: Boolean) {
        if (selected) {
            checkIcon.setImageResource(R.drawable.rxd_bind_selected)
        } else {
            checkIcon.setImageResource(R.drawable.rxd_bind_unselected)
        }
    }

    /**
     * Usable and unusable states are exclusive: the check icon shows only for usable rows, while
     * the unusable label and mask appear together for unusable ones.
     */
    fun setUsable(usable: Boolean) {
        if (usable) {
            checkIcon.visibility = View.VISIBLE
            unusableLabel.visibility = View.GONE
            maskView.visibility = View.GONE
        } else {
            checkIcon.visibility = View.GONE
            unusableLabel.visibility = View.VISIBLE
            maskView.visibility = View.VISIBLE
        }
    }
}
