/*
 * Adapts a list of BankCardModel to BankCardItemView rows, showing the row at selectedIndex as
 * checked and every row as usable or unusable according to the flag given at construction.
 * setCardModels copies the given cards into the adapter's own list, so later changes to the
 * caller's list do not reach it.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.bindbankcard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * Desc: 选择还款银行卡列表的Adapter
 */
class PurcRepayBankcardListAdapter(private val mContext: Context, private val isUsable: Boolean) : BaseAdapter() {

    private var cardModels: ArrayList<BankCardModel>? = null
    var selectedIndex: Int = 0
    var repayIndex: Int = 0

    init {
        // -1 means no row is selected, since no position can equal it.
        selectedIndex = -1
        repayIndex = -1
    }

    /**
     * 更新实时数据源
     * @param cards 银行卡信息列表
     */
    fun setCardModels(cards: ArrayList<BankCardModel>) {
        // The list is created on first use, so getCount returns 0 until setCardModels has been
        // called.
        if (cardModels == null) {
            cardModels = ArrayList()
        }
        cardModels!!.clear()
        cardModels!!.addAll(cards)
    }

    override
    fun getCount(): Int {
        return if (cardModels != null) cardModels!!.size else 0
    }

    override
    fun getItem(pos: Int): Any {
        return cardModels!![pos]
    }

    override
    fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override
    fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view: View
        val holder: ItemHolder
        // A new BankCardItemView is created only when there is no view to reuse; its holder is
        // stored in the tag so later calls can recover it.
        if (convertView == null) {
            val itemView = BankCardItemView(mContext)
            holder = ItemHolder()
            view = itemView
            holder.itemView = itemView
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ItemHolder
        }

        val item = holder.itemView
        item!!.bind(cardModels!![position])

        // Selection is set on every call, not only for new views, so a recycled row does not keep
        // the check state of its previous position.
        if (selectedIndex == position) {
            item.isSelected = true
        } else {
            item.isSelected = false
        }
        item.setUsable(isUsable)

        return view
    }

    private class ItemHolder {
        var itemView: BankCardItemView? = null
    }
}
