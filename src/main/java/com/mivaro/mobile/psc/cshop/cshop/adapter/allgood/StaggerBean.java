/*
 * Wraps one string and always reports item type 0 to PracticalRecyclerView; content has no getter
 * here.
 */
package com.mivaro.mobile.psc.cshop.cshop.adapter.allgood;

import java.io.Serializable;

public class StaggerBean implements com.mivaro.mobile.psc.cshop.widget.PracticalRecyclerView.ItemType, Serializable {
	String content;
	
	public StaggerBean(String data) {
		this.content = data;
	}

	@Override
	public int itemType() {
		return 0;
	}
	
}
