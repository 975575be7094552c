package com.mivaro.mobile.psc.cshop.widget.PracticalRecyclerView;

/**
 * An item of a PracticalRecyclerView list: its row kind, which the list's adapter turns into a
 * view type.
 */
public interface ItemType {
    int itemType();
}
