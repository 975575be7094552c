/*
 * Shows one menu entry as an icon, a title and a badge, and passes taps on the item row to a
 * registered listener along with the bound TopMenuItem. The row is sized to a fifth of the screen
 * width, so five items fill one line. setTopMenuItem binds the data and renders it at once, and
 * nothing else renders it, so later edits to the item's fields appear only after it is set again.
 */
package com.mivaro.mobile.ucwv.ui.topnav;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.utils.WebviewUtils;

public class TopNavItemLayout extends LinearLayout {

	private ImageView mImgIcon;
	private TextView mTvTitle;
	private TextView mTvMsgNum;
	private TopMenuItem mTopMenuItem;
	private Context mContext;
	private LinearLayout mLayoutItem;
	public interface OnTopItemClickListener{
		void onItemClick(TopMenuItem menuItem);
	}
	private OnTopItemClickListener mListener;
	
	public TopNavItemLayout(Context context) {
		super(context);
		init(context);
	}
	public TopNavItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	public TopNavItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext=context;
		LayoutInflater.from(context).inflate(R.layout.layout_ucwv_top_nav_item, this);
		mImgIcon=(ImageView) findViewById(R.id.img_ucwv_nav_item_icon);
		mTvTitle=(TextView) findViewById(R.id.tv_ucwv_nav_item_title);
		mTvMsgNum=(TextView) findViewById(R.id.tv_ucwv_message_num);
		
		mLayoutItem=(LinearLayout) findViewById(R.id.layout_ucwv_nav_btn_item);

		mLayoutItem.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener!=null){
					// Passes the item bound at tap time, which is null if setTopMenuItem was never
					// called.
					mListener.onItemClick(mTopMenuItem);
				}
				
			}
		});
		
		// Edits the row's existing LayoutParams in place, e.g. a 1080 px wide screen gives each
		// item 216 px.
		ViewGroup.LayoutParams lapam=mLayoutItem.getLayoutParams();
		lapam.width=WebviewUtils.getScreenWidth()/5;
	}

	public void setTopMenuItem(TopMenuItem topMenuItem){
		mTopMenuItem=topMenuItem;
		showMenuItem();
	}
	
	private void showMenuItem(){
		if(mTopMenuItem==null){
			return;
		}
		
		mTvTitle.setText(mTopMenuItem.title);
		// A non-empty params string is used as an image address and loaded through Meteor;
		// otherwise the local drawableId resource is shown.
		if(!TextUtils.isEmpty(mTopMenuItem.params)){
			Meteor.with(mContext).loadImage(mTopMenuItem.params, mImgIcon);
		}else{
			mImgIcon.setImageResource(mTopMenuItem.drawableId);
		}
		
		// A count shows when it is enabled and non-empty; failing that, isShowCircle shows an
		// empty badge as a dot; otherwise the badge is hidden. The text is cleared for the dot so
		// an earlier count from a previous bind does not remain.
		if(mTopMenuItem.isShowNumText&&!TextUtils.isEmpty(mTopMenuItem.numText)){
			mTvMsgNum.setText(mTopMenuItem.numText);
			mTvMsgNum.setVisibility(View.VISIBLE);
		}else if(mTopMenuItem.isShowCircle){
			mTvMsgNum.setText("");
			mTvMsgNum.setVisibility(View.VISIBLE);
		}else{
			mTvMsgNum.setVisibility(View.GONE);
		}
		
		
	}
	
	public void setOnTopItemClickListener(OnTopItemClickListener listener){
		mListener=listener;
	}
}
