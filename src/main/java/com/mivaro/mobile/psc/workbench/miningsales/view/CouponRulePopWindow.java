/*
 * Popup showing a coupon rule layout whose see button closes it; it has no data to load.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

public class CouponRulePopWindow extends BasePopWindow implements View.OnClickListener{

	private TextView seeButton;
	public CouponRulePopWindow(Context context, int width, int height) {
		super(LayoutInflater.from(context).inflate(
				R.layout.coupon_rule_pop, null), width, height);
		// Set after the base constructor returns, so the button is already wired by then.
		setAnimationStyle(R.style.Popup_Animation_Alpha);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			// The popup registers itself as the listener for this button only, so this id is the
			// one that arrives here; other ids are ignored.
			case R.id.tv_see:
				dismiss();
				break;
			default:
				break;
		}
	}

	@Override
	public void initViews() {
		seeButton = (TextView) findView(R.id.tv_see);
	}

	@Override
	public void setListeners() {
		seeButton.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

}
