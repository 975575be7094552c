/*
 * Drop-down navigation panel over a web page that shows five menu entries plus share, refresh and
 * close buttons, and hides itself after any of them is tapped. Callers set the web view, the share
 * data and an optional menu list, then call showTopMenu to build the item views. Built-in entries
 * route to native pages by numeric page codes; any other entry runs its callBack as a JavaScript
 * function in the web view. Sharing first merges the page's title and URL into the ShareInfo, then
 * hands it to PageNavigator.
 */
package com.mivaro.mobile.ucwv.ui.topnav;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.PageNavigator;
import com.mivaro.mobile.module.RouterModule;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.WebViewModule;
import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.mobile.ucwv.ui.title.ShareInfo;
import com.mivaro.mobile.ucwv.utils.WebviewUtils;

import java.util.ArrayList;
import java.util.List;

public class TopNavLayout extends LinearLayout {
	private static final int SHARE_FROM_WAP = 1000;
	/**
	 * Count of entries the panel shows; both the default list and the truncation in showTopMenu
	 * depend on it.
	 */
	private static final int MAX_ITEM = 5;
	/**
	 * Ids 1 to 5 mark built-in entries; items read from JSON keep itemId 0 and so reach the
	 * JavaScript branch of the click listener.
	 */
	private static final int HOME = 1;
	private static final int SEARCH = 2;
	private static final int MESSAGE = 3;
	private static final int HISTORY = 4;
	private static final int FAVORITE = 5;
	private Context mContext;
	private LinearLayout mLayoutNavContainer;
	private List<TopMenuItem> mTopMenuList;
	private List<TopNavItemLayout> mTopNavLayoutList;
	private ImageView mImgShare;
	private ImageView mImgRefresh;
	private RelativeLayout mLayoutClose;
	private BusyWebView mWebView;
	protected ShareInfo mShareInfo;
	/**
	 * Set once dealShareInfo has written the title or URL itself; setShareInfo clears them.
	 */
	private boolean mTitleFilled;
	private boolean mUrlFilled;

	public TopNavLayout(Context context) {
		super(context);
		init(context);
	}

	public TopNavLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public TopNavLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setWebView(BusyWebView webView) {
		mWebView = webView;
	}

	public void setShareInfo(ShareInfo shareInfo) {
		mShareInfo = shareInfo;
		// Resetting the flags makes the new object's title and URL count as supplied by the
		// caller, so they are not overwritten.
		mTitleFilled = false;
		mUrlFilled = false;
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.layout_ucwv_top_nav,
				this);
		mLayoutNavContainer = (LinearLayout) findViewById(R.id.layout_ucwv_top_menu_container);
		mImgShare = (ImageView) findViewById(R.id.img_ucwv_share);
		mImgRefresh = (ImageView) findViewById(R.id.img_ucwv_refresh);
		mLayoutClose = (RelativeLayout) findViewById(R.id.layout_ucwv_nav_close);

		mTopNavLayoutList = new ArrayList<>();
		mImgShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				share();
				hideSelf();
			}
		});

		mImgRefresh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				refreshWebview();
				hideSelf();
			}
		});

		mLayoutClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hideSelf();

			}
		});
	}

	public void setTopMenuList(List<TopMenuItem> list) {
		mTopMenuList = list;
	}

	/**
	 * 显示菜单
	 * @param isShowCircle
	 * @param isShowNumText
	 * @param numText
	 */
	public void showTopMenu(boolean isShowCircle, boolean isShowNumText,
			String numText) {

		// A null list or one with fewer than five entries is replaced by the defaults; a longer
		// list keeps its first five. Only the message entry takes the badge arguments. The
		// defaults are stored back into mTopMenuList, so a later call takes the else branch and
		// reuses them with their earlier badge values.
		if (mTopMenuList == null || mTopMenuList.isEmpty()
				|| mTopMenuList.size() < MAX_ITEM) {
			mTopMenuList = new ArrayList<>();
			mTopMenuList.add(createDefMenuItem(HOME, WebviewUtils.getString(R.string.act_webview_menu_home),
							R.drawable.img_ucwv_nav_home));
			mTopMenuList.add(createDefMenuItem(SEARCH, WebviewUtils.getString(R.string.act_webview_menu_search),
							R.drawable.img_ucwv_nav_search));
			mTopMenuList.add(createDefMessageMenuItem(MESSAGE, WebviewUtils.getString(R.string.msg_center_tab),
							R.drawable.img_ucwv_nav_message, isShowCircle,
							isShowNumText, numText));
			mTopMenuList.add(createDefMenuItem(HISTORY, WebviewUtils.getString(R.string.act_webview_menu_history),
							R.drawable.img_ucwv_nav_history));
			mTopMenuList.add(createDefMenuItem(FAVORITE, WebviewUtils.getString(R.string.act_webview_menu_favorite),
							R.drawable.img_ucwv_nav_favorite));
		} else {

			mTopMenuList = mTopMenuList.subList(0, MAX_ITEM);
		}

		// Clears the old item views so repeated calls do not stack them; fresh item views are
		// built each time.
		mLayoutNavContainer.removeAllViews();

		for (int i = 0; i < MAX_ITEM; i++) {
			TopNavItemLayout itemLayout = new TopNavItemLayout(mContext);
			itemLayout.setTopMenuItem(mTopMenuList.get(i));
			itemLayout.setOnTopItemClickListener(onTopItemClickListener);
			mLayoutNavContainer.addView(itemLayout);
		}

	}

	private TopMenuItem createDefMenuItem(int itemid,String title, int drawableId) {
		TopMenuItem item = new TopMenuItem();
		item.drawableId = drawableId;
		item.title = title;
		item.itemId=itemid;
		return item;
	}

	private TopMenuItem createDefMessageMenuItem(int itemid,String title, int drawableId,
			boolean isShowCircle, boolean isShowNumText, String numText) {
		TopMenuItem item = new TopMenuItem();
		item.drawableId = drawableId;
		item.title = title;
		item.itemId=itemid;
		item.isShowCircle = isShowCircle;
		item.isShowNumText = isShowNumText;
		item.numText = numText;
		return item;
	}

	/**
	 * Dispatches by itemId; every branch ends by hiding the panel.
	 */
	TopNavItemLayout.OnTopItemClickListener onTopItemClickListener = new TopNavItemLayout.OnTopItemClickListener() {

		@Override
		public void onItemClick(TopMenuItem menuItem) {
			if(menuItem.itemId==HOME){
				toHome();
			}else if(menuItem.itemId==SEARCH){
				toSearch();
			}else if(menuItem.itemId==MESSAGE){
				toMessage();
			}else if(menuItem.itemId==HISTORY){
				toHistory();
			}else if(menuItem.itemId==FAVORITE){
				toFavoite();
			}else{
				if(mWebView!=null){
					// For example a callBack of refreshCart becomes
					// loadUrl("javascript:refreshCart()"); params is not passed to the function.
					mWebView.loadUrl("javascript:"+menuItem.callBack+"()");
				}
			}
			
			hideSelf();
		}
	};
	
	/**
	 * Home and search go through RouterModule, while message, history and favorite go through
	 * WebViewModule; each uses an empty Bundle and a fixed page code.
	 */
	private void toHome(){
		Bundle bundle = new Bundle();
		RouterModule.pageRouter(mContext, 0,
				100001, bundle);
	}

	private void toSearch() {
		Bundle bundle = new Bundle();
		RouterModule.pageRouter(mContext, 0,
				340002, bundle);
	}

	private void toMessage() {
		Bundle bundle = new Bundle();
		WebViewModule.pageRouter(mContext, 0, 1008, bundle);
	}
	
	private void toHistory() {
		Bundle bundle = new Bundle();
		WebViewModule.pageRouter(mContext, 0,
				1139, bundle);
	}
	private void toFavoite() {
		Bundle bundle = new Bundle();
		WebViewModule.pageRouter(mContext, 0,
				1158, bundle);
	}

	private void share() {
		// Must run first so mShareInfo is non-null and filled. The summary argument joins title
		// and text with a comma, e.g. "Sale,Big deals".
		dealShareInfo();
		PageNavigator pageNavigator = new PageNavigator(mContext);
		pageNavigator.share(mShareInfo.title, mShareInfo.context,
				mShareInfo.title + "," + mShareInfo.context,
				mShareInfo.wxCircleTitle, mShareInfo.shareurl,
				mShareInfo.shareimg, "", -1, "", "", SHARE_FROM_WAP, "", -1);
	}
	
	/**
	 * Fills only empty fields, and refreshes the title and URL it filled before from the current
	 * page, so values passed to setShareInfo are kept. A missing ShareInfo is
	 * created so share() can read its fields.
	 */
	private void dealShareInfo() {
		if (mShareInfo == null) {
			mShareInfo = new ShareInfo();
		}
		if (mTitleFilled || TextUtils.isEmpty(mShareInfo.title)) {
			// A null title from the web view is stored as an empty string.
			String title = getWapTitle() == null ? "" : getWapTitle();
			mShareInfo.title = title;
			mTitleFilled = true;
		}
		String shareurl = getLoadUrl() == null ? "" : getLoadUrl();
		if (mUrlFilled || TextUtils.isEmpty(mShareInfo.shareurl)) {
			// Every "_1." in the URL becomes "_0.", e.g. item_1.html becomes item_0.html.
			mShareInfo.shareurl = shareurl.replace("_1.", "_0.");
			mUrlFilled = true;
		}
		if (TextUtils.isEmpty(mShareInfo.context)) {
			mShareInfo.context = WebviewUtils
					.getString(R.string.act_webview_shareinfo_default);
		}
	}
	
	/**
	 * 刷新当前页面
	 */
	private void refreshWebview() {
		try {
			if (mWebView != null) {
				if (WebviewUtils.isNetworkAvailable()) {
					// A pending first-load URL takes priority; it is loaded once and then cleared,
					// so the next refresh uses reload().
					if (mWebView.getFirstLoadUrl() != null
							&& !TextUtils.isEmpty(mWebView.getFirstLoadUrl()
									.trim())) {
						mWebView.loadUrl(mWebView.getFirstLoadUrl());
						mWebView.setFirstLoadUrl("");
					} else {
						mWebView.reload();
					}
				} else {
					// Without a network connection nothing is loaded; only the plugin's progress
					// is set to 15.
					SNPluginInterface snPluginInterface  = mWebView.getPluginInterface();
					if(snPluginInterface != null){
						snPluginInterface.setLoadingProgress(15);
					}
				}
			}
		} catch (Exception e) {
			// Any exception is logged and not rethrown, so a failed refresh still lets the click
			// handler hide the panel.
			SuningLog.e(e.getMessage());
		}

	}

	/**
	 * Both getters return "" when no web view is set, but may pass on null from the web view,
	 * which dealShareInfo turns into "".
	 */
	private String getWapTitle() {
		return mWebView != null ? mWebView.getTitle() : "";
	}

	private String getLoadUrl() {
		return mWebView != null ? mWebView.getUrl() : "";
	}

	/**
	 * 隐藏自身
	 */
	private void hideSelf() {
		// GONE also removes the panel from the layout, so it takes up no space while hidden.
		setVisibility(View.GONE);
	}
}
