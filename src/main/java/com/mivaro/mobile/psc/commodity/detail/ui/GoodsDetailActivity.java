/*
 * Product detail screen: it reads product and shop codes from the launching Intent, or from saved
 * state, normalizes them, builds the view holder and GoodsDetailPresenter, then asks
 * ProductInfoPresenter for data. Results come back through the CommodityDetailView callbacks,
 * which store each piece in the shared commodityInfo and hand it to detailHelper to bind. User
 * actions from the detail views arrive as numeric source ids in actionListener, which opens the
 * spec or sample page for a result, shares, reloads or goes back. Spec and sample selections
 * travel to those child pages and return through onActivityResult, where a changed spec selection
 * rewrites the spec label.
 */
package com.mivaro.mobile.psc.commodity.detail.ui;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.FindSourceInfoDtoBean;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.commodity.detail.callback.DataCallback;
import com.mivaro.mobile.psc.commodity.detail.bean.WebTaskParams;
import com.mivaro.mobile.psc.commodity.detail.mvp.ProductInfoPresenter;
import com.mivaro.mobile.psc.commodity.detail.event.GoodsDetailStandardEvent;
import com.mivaro.mobile.psc.commodity.detail.media.GoodsDetailPresenter;
import com.mivaro.mobile.psc.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.psc.commodity.detail.model.PSCGoodServer;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCWebInfo;
import com.mivaro.mobile.psc.commodity.detail.view.CommodityDetailView;
import com.mivaro.mobile.psc.commodity.detail.views.CommodityUtils;
import com.mivaro.mobile.psc.commodity.detail.views.GoodsDetailViewHolder;
import com.mivaro.mobile.psc.common.authority.AuthorityPreferences;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartNumResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.event.ShopcartEvent;

import java.util.ArrayList;

/**
 * 商品主页View
 */
public class GoodsDetailActivity extends SuningActivity implements CommodityDetailView {
	/**
	 * Application context assigned in initComponents; it is null until then and is used to build
	 * child-page Intents and read strings.
	 */
	private Context context;
	private ImageLoader imageLoader;
	private GoodsDetailViewHolder tabHolder;

	private String productCode;
	private String shopCode;
    private String searchText;

	/**
	 * Created in initComponents and set to null in onDestroy, so every later use checks for null
	 * first.
	 */
	private GoodsDetailPresenter detailHelper;
	/**
	 * Created in readIntentParams and filled piece by piece by the show* callbacks as presenter
	 * results arrive.
	 */
	public CommodityInfoSet commodityInfo;
	/**
	 * Empty until showGoodsInfo copies it from the item info; submitStandard forwards it to
	 * queryStandards.
	 */
	private String factorySend = "";
	private String catalogId;
	private String categoryCode;//商品品类编码
	/**
	 * Current spec selection: sent to the spec page and replaced by whatever list that page
	 * returns under request code 100.
	 */
	private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> standardData;
	/**
	 * Current sample selection: sent to the sample page under request 103 and set to null when
	 * that page answers with result 104.
	 */
	private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoData;
    /**
     * Rebuilt with five label lines on every goods info response and shown by source id 3002.
     */
    private ArrayList debugInfoList = new ArrayList();  //debug模式返回信息

	/**
	 * 商品主页事件监听
	 */
	private final DataCallback actionListener = new DataCallback() {
        @Override
        public void onResult(int sourceId, Bundle data) {
            switch (sourceId) {
                case 1004: // 商品规格
                    // When not logged in, the user is sent to login instead, but the click event
                    // below is recorded either way; a null Bundle leaves the fail code as an empty
                    // string.
                    if (isLogin()) {
                    	String findSourceFailCode = "";
						if (data != null) {
							findSourceFailCode = data.getString("findSourceFailCode", "");
						}
						openStandardPage(findSourceFailCode);
                    } else {
                        gotoLogin();
                    }
					StatisticsToolsUtil.setClickEvent(TrackingCodes.clickSpecSelectTrigger);
                    break;
                case 1009: // 加入购物车
                    if (isLogin()) {
						String findSourceFailCode = "";
						if (data != null) {
							findSourceFailCode = data.getString("findSourceFailCode", "");
						}
						openStandardPage(findSourceFailCode);
                    } else {
                        gotoLogin();
                    }
					StatisticsToolsUtil.setClickEvent(TrackingCodes.clickAddCartTrigger);
                    break;
                // Reload request from the detail views, routed through the same path used on
                // create and on user events.
                case 1005:
                	loadGoodsData();
                    break;
                case 1014: // 申请样品
                    if (isLogin()) {
						String findSourceFailCode = "";
						if (data != null) {
							findSourceFailCode = data.getString("findSourceFailCode", "");
						}
						openProtoPage(findSourceFailCode);
					} else {
						gotoLogin();
					}
					StatisticsToolsUtil.setClickEvent(TrackingCodes.clickApplySample);
                    break;
                case 1008: // 分享
                	shareGoods();
                    break;
                case 1001:
                	handleBack();
                	break;
				// With no goods info loaded yet the list is empty, so a short notice is shown
				// instead of the dialog.
				case 3002:
					if (debugInfoList.size() > 0) {
						showDebugDialog(debugInfoList);
					} else {
						displayToast("暂无数据");
					}
				default:
					break;
            }
        }
    };

	/**
	 * Request code 100 is matched in onActivityResult; the Intent carries the codes, the product
	 * info currently held by commodityInfo, the search text and the current spec selection.
	 */
	private void openStandardPage(String findSourceFailCode) {
		Intent it = new Intent();
		it.setClass(context, GoodsDetailStandardActivity.class);
		it.putExtra("fromType", "0");
		it.putExtra("productCode", productCode);
		it.putExtra("shopCode", shopCode);
		it.putExtra("goodsData", commodityInfo.getmProductInfo());
		it.putExtra("searchText", searchText);
		it.putExtra("findSourceFailCode", findSourceFailCode);
		it.putParcelableArrayListExtra("standardData", standardData);
		startActivityForResult(it, 100);
		overridePendingTransition(R.anim.activity_slide_up_in, 0);
	}

	/**
	 * Unlike the spec page, this sends neither fromType nor searchText; request code 103 is
	 * matched in onActivityResult.
	 */
	private void openProtoPage(String findSourceFailCode) {
		Intent it = new Intent();
		it.setClass(context, GoodsDetailProtoActivity.class);
		it.putExtra("productCode", productCode);
		it.putExtra("shopCode", shopCode);
		it.putExtra("goodsData", commodityInfo.getmProductInfo());
		it.putExtra("findSourceFailCode", findSourceFailCode);
		it.putParcelableArrayListExtra("protoData", protoData);
		startActivityForResult(it, 103);
		overridePendingTransition(R.anim.activity_slide_up_in, 0);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail);

		// Order matters: readIntentParams sets the codes and creates commodityInfo before the
		// presenter is built, and loadGoodsData needs productCode.
		readIntentParams(savedInstanceState);
		initComponents();
        loadGoodsData();
    }

	/**
	 * Any SrcUserEvent triggers a full reload of the goods data.
	 */
	@Override
	public void onSuningEvent(SrcUserEvent event) {
		super.onSuningEvent(event);
		loadGoodsData();
	}

	/**
	 * Intent extras win whenever the Intent exists; saved state is read only otherwise, and
	 * searchText is never saved, so it stays null on that path.
	 */
	private void readIntentParams(final Bundle savedInstanceState) {
		Intent intent = this.getIntent();
		if (intent != null) {
			this.productCode = intent.getStringExtra("productCode");
			this.shopCode = intent.getStringExtra("shopCode");
			this.searchText = intent.getStringExtra("searchText");
		} else if (savedInstanceState != null) {
			this.productCode = savedInstanceState.getString("productCode");
			this.shopCode = savedInstanceState.getString("shopCode");
		}

		// Both codes pass through CommodityUtils on either path, so saved and freshly launched
		// values end up in the same form.
		productCode = CommodityUtils.padToEighteenDigits(productCode);
		shopCode = CommodityUtils.normalizeCode(shopCode);
		commodityInfo = new CommodityInfoSet();
	}

	/**
	 * Only the two codes are saved; they are stored after normalization.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("productCode", productCode);
		outState.putString("shopCode", shopCode);
	}

	private void initComponents() {
    	context = SuningApplication.getInstance().getApplicationContext();
		tabHolder = new GoodsDetailViewHolder(this);
		imageLoader = new ImageLoader(SuningApplication.getInstance().getApplicationContext());
        detailHelper = new GoodsDetailPresenter(this, tabHolder, actionListener, imageLoader);
	}

    /**
     * Pauses the sub-views, then starts a new query; results arrive later through the show*
     * callbacks. The cast depends on createPresenter returning a ProductInfoPresenter.
     */
    private void loadGoodsData() {
        if (detailHelper != null) {
            detailHelper.pauseSubViews();
        }
        ((ProductInfoPresenter) presenter).queryProductNum(productCode, shopCode);
    }

	/**
	 * Uses factorySend from the latest goods info and the current spec selection.
	 */
	public void submitStandard(String requestTag) {
		((ProductInfoPresenter) presenter).queryStandards(productCode, shopCode, factorySend, requestTag, standardData);
	}

	/**
	 * Refreshes the cart count only when logged in with a non-empty user token; onResume calls
	 * this so the count updates whenever the screen returns.
	 */
	public void loadShopCartNum() {
        if (isLogin() && !TextUtils.isEmpty(AuthorityPreferences.getUserToken())) {
            ((ProductInfoPresenter) presenter).refresh();
        }
	}

	public void loadWebTask(WebTaskParams params) {
		((ProductInfoPresenter) presenter).queryWebInfo(params);
	}

	/**
	 * A result without an Intent is ignored entirely, leaving the stored selections and the label
	 * untouched.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		if (requestCode == 100) {
			// The returned list is compared with the old one and then replaces it whatever the
			// result code is.
			ArrayList standardData = data.getParcelableArrayListExtra("standardData");
			boolean isChanged = isStandardChanged(standardData, this.standardData);
			this.standardData = standardData;
			String standardName = "";
			// Result 102 rebuilds the label from items whose num is not "0", but only when the
			// selection changed; otherwise the existing label stays. Example: nums "2" and "0"
			// append text only for the first item.
			if (resultCode == 102) {
				// 选择规格返回
				if (isChanged && this.standardData != null && this.standardData.size() > 0) {
					for (int i = 0; i < this.standardData.size(); i++) {
						PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean itemClusterDisplayBean
								= this.standardData.get(i);
						if (!"0".equals(itemClusterDisplayBean.getNum())) {
							standardName = appendStandardText(standardName, itemClusterDisplayBean);
						}
					}
					detailHelper.setStandardName(standardName);
				}
			} else if (resultCode == 101) {
				// 清空规格返回
				detailHelper.setStandardName("");
				if (this.standardData != null && this.standardData.size() > 0) {
					for (int i = 0; i < this.standardData.size(); i++) {
						PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean itemClusterDisplayBean
								= this.standardData.get(i);
						itemClusterDisplayBean.setNum("0");
					}
				}
			}
		} else if (requestCode == 103) {
			ArrayList protoData = data.getParcelableArrayListExtra("protoData");
			// Result 104 discards the sample selection; any other result code keeps the returned
			// list, which may be null.
			if (resultCode == 104) {
				this.protoData = null;
			} else {
				this.protoData = protoData;
			}
		}
	}

	/**
	 * Reports a change when either list is null or the sizes differ; otherwise it compares items
	 * position by position with the bean's equals, and two null items count as equal. Two null
	 * lists therefore count as changed.
	 */
	private boolean isStandardChanged(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> newStandardData,
			ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> oldStandardData) {
		if (newStandardData == null || oldStandardData == null || newStandardData.size() != oldStandardData.size()) {
			return true;
		}

		for (int i = 0; i < newStandardData.size(); i++) {
			PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean newItem
					= newStandardData.get(i);
			PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean oldItem
					= oldStandardData.get(i);
			if (newItem != null) {
				if (!newItem.equals(oldItem)) {
					return true;
				}
			} else {
				if (oldItem != null) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * A name is treated as missing when it is empty or the literal text "null". With both names
	 * present it appends "color version num件  ", with one present it appends that name and num,
	 * and with neither it returns the input unchanged. Example: color "Red", version "null", num
	 * "3" appends "Red 3件  ".
	 */
	private String appendStandardText(String oldStandardName, PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean itemClusterDisplayBean) {
		String newStandardName = oldStandardName;
		if (TextUtils.isEmpty(itemClusterDisplayBean.getColorDispalyName()) || TextUtils.isEmpty(itemClusterDisplayBean.getVersionDisplayName()) || itemClusterDisplayBean.getColorDispalyName().equals("null") || itemClusterDisplayBean.getVersionDisplayName().equals("null")) {
            if (TextUtils.isEmpty(itemClusterDisplayBean.getColorDispalyName()) || itemClusterDisplayBean.getColorDispalyName().equals("null")) {
                if (!TextUtils.isEmpty(itemClusterDisplayBean.getVersionDisplayName()) && !itemClusterDisplayBean.getVersionDisplayName().equals("null")) {
                    newStandardName = oldStandardName + itemClusterDisplayBean.getVersionDisplayName() + " " + itemClusterDisplayBean.getNum() + "件  ";
                }
            } else {
                newStandardName = oldStandardName + itemClusterDisplayBean.getColorDispalyName() + " " + itemClusterDisplayBean.getNum() + "件  ";
            }
        } else {
            newStandardName = oldStandardName + itemClusterDisplayBean.getColorDispalyName() + " " + itemClusterDisplayBean.getVersionDisplayName() + " " + itemClusterDisplayBean.getNum() + "件  ";
        }
		return newStandardName;
	}

	/**
	 * Does nothing until goods info has supplied the product info; only the item name and the
	 * share string carry content, and the remaining arguments are empty strings, -1, null or
	 * false.
	 */
	private void shareGoods() {
		if (commodityInfo != null && commodityInfo.mProductInfo != null) {
			PscPageNavigator navigator = new PscPageNavigator(GoodsDetailActivity.this);
			navigator.openShare(commodityInfo.mProductInfo.getItemName(), context.getString(R.string.cmmdty_suning_share), "", "", "", "", -1, null, null, -1, Boolean.valueOf(false));
		}
	}

	/**
	 * If the pager shows a later tab, it returns to the first tab instead of closing. It always
	 * returns true, so the back key counts as handled.
	 */
	private boolean handleBack() {
		if (tabHolder != null && tabHolder.mainViewPager != null && tabHolder.mainViewPager.getCurrentItem() > 0) {
			tabHolder.mainViewPager.setCurrentItem(0);
		} else {
			finish();
			StatisticsToolsUtil.setClickEvent(TrackingCodes.headerBackPrevPage);
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press goes to handleBack; auto-repeats fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return handleBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * detailHelper is set to null so that presenter callbacks arriving after destruction skip
	 * binding.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.imageLoader != null) {
			this.imageLoader.destory();
		}
		if (detailHelper != null) {
			detailHelper.destroyViews();
			detailHelper = null;
		}
	}

    @Override
	protected void onResume() {
        super.onResume();
		loadShopCartNum();
    }

	@Override
	public String getPagerStatistics() {
		return "四级页_106";
	}

	/**
	 * The casts to ProductInfoPresenter elsewhere in this class rely on this returning one.
	 */
	@Override
	public BaseActivityPresenter createPresenter() {
		return newPresenter();
	}

	public ProductInfoPresenter newPresenter() {
		return new ProductInfoPresenter(this);
	}

	@Override
	public void hideLoading() {
		SuningLog.e(TAG, "loadError: ");
	}

	@Override
	public void hideLoading2() {

	}

	@Override
	public void showNetworkError() {
		SuningLog.e(TAG, "noData: ");
	}

	/**
	 * Attached data is cleared first, so a response without item info leaves commodityInfo cleared
	 * and nothing else is bound. A valid response stores the category, catalog and factory-send
	 * values and rebuilds the debug lines.
	 */
	@Override
	public void showGoodsInfo(PSCGoodsInfo info) {
		commodityInfo.clearDataAttache();
		if (info != null && info.getData() != null && info.getData().getItemInfo() != null) {
			ItemInfoBean infoBean = info.getData().getItemInfo();
			categoryCode = infoBean.getCategoryCode();
			catalogId = infoBean.getCatalogId();
			factorySend = infoBean.getFactorySend();
			commodityInfo.setmProductInfo(infoBean);
			if (info.getData().getItemDetailVO() != null) {
				commodityInfo.setmItemDetailVOBean(info.getData().getItemDetailVO());
			}
			if (infoBean.getFindSourceInfoDto() != null) {
				FindSourceInfoDtoBean findSourceInfoDtoBean = infoBean.getFindSourceInfoDto();
				debugInfoList.clear();
				// The supplier falls back to shopCode; the other locations fall back to empty
				// text.
				String mSupplerNumber = !TextUtils.isEmpty(findSourceInfoDtoBean.getSupplierCode()) ? findSourceInfoDtoBean.getSupplierCode() : shopCode;
				String mStockNumber = !TextUtils.isEmpty(findSourceInfoDtoBean.getLocatCode()) ? findSourceInfoDtoBean.getLocatCode() : "";
				String mShipmentNumber = !TextUtils.isEmpty(findSourceInfoDtoBean.getPlantCode()) ? findSourceInfoDtoBean.getPlantCode() : "";
				String mStandardStock = !TextUtils.isEmpty(findSourceInfoDtoBean.getStdLocatCode()) ? findSourceInfoDtoBean.getStdLocatCode() : "";
				debugInfoList.add("商品编码：" + productCode);
				debugInfoList.add("发货地点：" + mShipmentNumber);
				debugInfoList.add("库位：" + mStockNumber);
				debugInfoList.add("标准库位：" + mStandardStock);
				debugInfoList.add("供应商：" + mSupplerNumber);
			} else {
				debugInfoList.clear();
				debugInfoList.add("商品编码：" + productCode);
				debugInfoList.add("发货地点：");
				debugInfoList.add("库位：");
				debugInfoList.add("标准库位：");
				debugInfoList.add("供应商：" + shopCode);
			}
			if (detailHelper != null) {
				detailHelper.bindCommodityInfo(commodityInfo);
			}

			// After binding, the codes and item info are posted as an application event.
			GoodsDetailStandardEvent goodsDetailStandardEvent = new GoodsDetailStandardEvent().setCmmdtyCode(productCode).setShopCode(shopCode).setItemInfoBean(infoBean);
			SuningApplication.getInstance().postEvent(goodsDetailStandardEvent);
		}
	}

	/**
	 * Each of these callbacks stores its part in commodityInfo and then asks detailHelper to bind
	 * only that part.
	 */
	@Override
	public void showServer(PSCGoodServer server) {
		commodityInfo.setmServerInfo(server);
		if (detailHelper != null) {
			detailHelper.bindServerInfo(commodityInfo);
		}
	}

	@Override
	public void showStandard(PSCGoodStandard goodStandard) {

	}

	@Override
	public void showWebInfo(PSCWebInfo psw) {
		commodityInfo.setmWebInfo(psw);
		if (detailHelper != null) {
			detailHelper.bindItemDetail(commodityInfo);
		}
	}

	@Override
	public void showCartNum(PSCShopCartNumResp psc) {
		commodityInfo.setmShopCartNum(psc);
		if (detailHelper != null) {
			detailHelper.bindCartCount(commodityInfo);
		}
	}

	/**
	 * Despite the name, this shows a dialog whose confirm button closes the screen; an empty
	 * message only hides the loading view.
	 */
	@Override
	public void showToast(String msg) {
		hideLoadingView();
		if (!TextUtils.isEmpty(msg)) {
			displayDialog("", msg, "",null,
					context.getString(R.string.pub_confirm),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							GoodsDetailActivity.this.finish();
						}
					});
		}

	}

	/**
	 * Logs the message and asks detailHelper to refresh the freight text.
	 */
	@Override
	public void showMessage(String msg) {
		SuningLog.e(TAG, "showGoodsServerError:" + msg);
		if (detailHelper != null) {
			detailHelper.refreshFreightText();
		}
	}

	@Override
	public void showCartError(String msg) {
		SuningLog.e(TAG, "showGoodsDetailInfoError: " + msg);
	}

	@Override
	public void showNetError(String msg) {
		SuningLog.e(TAG, "showShopCartNumberError:" + msg);

	}

	/**
	 * A single Toast reused by showToast(Context, String, int), created on first use.
	 */
	private Toast toast = null;
	/**
	 * Shows the add-to-cart success text for 1000 ms; dismissDialog below shows the failure text
	 * the same way.
	 */
	@Override
	public void showLoading() {
		showToast(this, getString(R.string.add_cart_success), 1000);

	}
	@Override
	public void dismissDialog() {
		showToast(this, getString(R.string.add_cart_fail), 1000);
	}

	/**
	 * 接受加入购物车成功时购物车数量
	 *
	 * @param tag
	 */
	public void onSuningEvent(ShopcartEvent tag) {
		// Updates the cart badge straight from the event's count, without querying the presenter.
		if (detailHelper != null) {
			detailHelper.showCartCount(tag.getShopCartProductNum());
		}
	}

	// 复用同一个Toast显示提示
	public void showToast(Context mContext, String content, int duration) {
		// Only the first call uses mContext to create the Toast; later calls just change its text
		// and duration, so a new message replaces the visible one instead of queuing behind it.
		if (toast == null) {
			toast = Toast.makeText(mContext, content, duration);
		} else {
			toast.setText(content);
			toast.setDuration(duration);
		}
		toast.show();
	}
}
