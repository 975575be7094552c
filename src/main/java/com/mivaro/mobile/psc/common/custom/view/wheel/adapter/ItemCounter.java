package com.mivaro.mobile.psc.common.custom.view.wheel.adapter;

/**
 * Provides an item count.
 */
public interface ItemCounter {
	/**
	 * Gives the actual number of items
	 * @return the item count
	 */
	public int getItemCount();
}
