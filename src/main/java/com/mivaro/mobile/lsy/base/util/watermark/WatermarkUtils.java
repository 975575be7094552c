/*
 * Builds watermark text from the current store code and the last three characters of the user's
 * mobile number, and applies it in three ways: as a view background drawable, as a cover layer
 * behind a price TextView, and as a WatermarkView added over an Activity's content view. Most
 * methods first call PatchProxy.proxy and return early, or return its result, when isSupported is
 * set; otherwise they run their own body. Devices whose brand and model match a keyword get
 * SpecialDeviceWatermarkFactory, all others DefaultWatermarkFactory. Adding and removing the
 * overlay is posted to the content view's queue, and attachWatermark sizes the overlay from the
 * parent's width and height at the time it runs.
 */
package com.mivaro.mobile.lsy.base.util.watermark;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.service.setting.SettingUtil;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 水印
 */
public class WatermarkUtils {
	
	/**
	 * Single static hook passed to every PatchProxy.proxy call in this class, including the calls
	 * inside the posted Runnables.
	 */
	public static ChangeQuickRedirect quickRedirect;
	
	/**
	 * 手机型号关键词  brand + model
	 */
	private static final List<String> specialDeviceModels = new ArrayList<>();
	static {
		// Built-in keywords, each matched as a substring of brand plus model; used only when the
		// server list comes back empty.
		specialDeviceModels.add("ELE-AL00");
		specialDeviceModels.add("STF-AL10");
		specialDeviceModels.add("EML-AL00");
		specialDeviceModels.add("CLT-AL00");
		specialDeviceModels.add("samsungSM-A7050");
		specialDeviceModels.add("GreeG0245D");
		specialDeviceModels.add("GreeG0215D");
		specialDeviceModels.add("HRY-AL00a");
        specialDeviceModels.add("HUAWEISEA-AL10");
	}
	
	/**
	 * True when Build.BRAND + Build.MODEL contains a keyword from the server list, or from the built-in list
	 * when the server gives none. A blank model always gives false.
	 */
	public static boolean isSpecialDevice() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 11255, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		boolean inSpecialDevice = false;
		String mobileName = getMobileModel();
		if (TextUtils.isEmpty(mobileName)) {
			SuningLog.d("WaterMarkUtils", "inner error, mobileName is null!!!");
			return inSpecialDevice;
		}
		
		List<String> mobileModels;
		// The server list wins whenever it has entries; only when CollectionUtils.isEmpty reports
		// it empty is the built-in list used.
		mobileModels = SettingUtil.getSpecialDeviceModels(); 
		if(CollectionUtils.isEmpty(mobileModels)) {
			SuningLog.e("WaterMarkUtils", "Special device list for water-mark from server is null !!!");
			mobileModels = specialDeviceModels; 	// 则使用本地设置的
		}
		
		for (int i = 0; i < mobileModels.size(); i++) {
			String mobileModelKeyword = mobileModels.get(i);
			// String.contains is case-sensitive and matches anywhere in the joined name; the first
			// matching keyword ends the loop.
			if (mobileName.contains(mobileModelKeyword)) {
				inSpecialDevice = true;
				SuningLog.d("WaterMarkUtils", "got it, mobileName is " + mobileName + ", mobileModelKeyword is " + mobileModelKeyword);
				break;
			}
		}
		return inSpecialDevice;
	}
	
	public static String getMobileModel() {
    	// Brand and model are joined with no separator, so a keyword may span the end of the brand
    	// and the start of the model.
    	return android.os.Build.BRAND + android.os.Build.MODEL;
    }
	
	/**
	 * 第二个颜色默认使用白色
	 */
	public static void setWatermarkBackground(View view, @ColorInt int backgroundColor) {
		
		if (PatchProxy.proxy(new Object[]{view, new Integer(backgroundColor)}, null, quickRedirect, true, 11256, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {

		} else {
			// The single colour is passed on as the text colour, with white as the shadow colour.
			setWatermarkBackground(view, backgroundColor, Color.WHITE);
		}
	}
	
	/**
	 * @param view 设置背景的view
	 */
	public static void setWatermarkBackground(View view, @ColorInt int textColor, @ColorInt int shodowColor) {
		if (PatchProxy.proxy(new Object[]{view, new Integer(textColor), new Integer(shodowColor)}, null, quickRedirect, true, 11257, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {

		} else if(view==null){
			;	// 如果view为null则为空
		} else if(isWatermarkEnabled()) {
			// The raw text goes through WatermarkTextEncoder.encode before the drawable gets it,
			// and the drawable is built with the view's own context.
			view.setBackgroundDrawable(new WatermarkBackgroundDrawable(view.getContext(), 
					WatermarkTextEncoder.encode(getWatermarkText()), textColor, shodowColor));
		} else {
			view.setBackgroundColor(textColor);
		}
	}
	
	public static void addPriceCoverLayer(TextView mPriceView) {
		if (PatchProxy.proxy(new Object[]{mPriceView}, null, quickRedirect, true, 11258, new Class[]{TextView.class}, Void.TYPE).isSupported) {

		} else if (isWatermarkEnabled() && isWatermarkSettingOn() && canShowWatermark(mPriceView)) {	// 如果水印功能没有打开，则不显示水印
			SuningLog.d("WaterMarkUtils", "setPriceCoverLayer!!");
			PriceCoverLayer drawable = createPriceCoverLayer(mPriceView);
			// When the factory returns null, the price view keeps its current background.
			if (drawable != null) {
	        	mPriceView.setBackgroundDrawable(drawable);
			}
        }
	}
	
	private static boolean canShowWatermark(View priceView) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{priceView}, null, quickRedirect, true, 11259, new Class[]{View.class}, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		// Builds the full text only to test it; it is empty when there is no store code and the
		// phone has fewer than three characters.
		return priceView != null && !TextUtils.isEmpty(getWatermarkText());
	}
	
	/**
	 * 获取当前门店编码
	 */
	private static String getStoreCode() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 11260, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Starts as an empty string, so a missing store contributes nothing to the text rather
		// than a null.
		String storeCode = "";
		StoreInfo storeInfo = StoreUtil.getStoreInfo();
		if (storeInfo != null) {
			storeCode = storeInfo.getStoreCode();
		}
		return storeCode;
	}
	
	/**
	 * 创建水印背景
	 */
	public static WatermarkBackgroundDrawable createWatermarkDrawable(Context context, @ColorInt int backgroundColor) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(backgroundColor)}, null, quickRedirect, true, 11261, new Class[]{Context.class, Integer.TYPE}, WatermarkBackgroundDrawable.class);
		if (result.isSupported) {
			return (WatermarkBackgroundDrawable) result.result;
		}
		// Same pairing as setWatermarkBackground: the given colour becomes the text colour and
		// white the shadow colour.
		return createWatermarkDrawable(context, backgroundColor, Color.WHITE);
	}
	
	
	public static WatermarkBackgroundDrawable createWatermarkDrawable(Context context, @ColorInt int textColor, @ColorInt int shodowColor) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(textColor), new Integer(shodowColor)}, null, quickRedirect, true, 11262, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, WatermarkBackgroundDrawable.class);
		if (result.isSupported) {
			return (WatermarkBackgroundDrawable) result.result;
		} else if (isWatermarkEnabled()) {
			String waterMarkTxt = getWatermarkText();
			// Null is returned for a missing context or empty text, so callers must check the
			// result before using it.
			if (context == null || TextUtils.isEmpty(waterMarkTxt)) {
				SuningLog.d("getEncryptionLine", "context or waterMarkTxt may be null!");
				return null;
			} else {
				return new WatermarkBackgroundDrawable(context, WatermarkTextEncoder.encode(waterMarkTxt), textColor, shodowColor);
			}
		} else {
			return null;
		}
	}
	
	private static PriceCoverLayer createPriceCoverLayer(TextView priceTV) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{priceTV}, null, quickRedirect, true, 11264, new Class[]{TextView.class}, PriceCoverLayer.class);
		if (result.isSupported) {
			return (PriceCoverLayer) result.result;
		} else if (isSpecialDevice()) {
			return new SpecialDeviceWatermarkFactory().createPriceCoverLayer(priceTV);
		} else {
			return new DefaultWatermarkFactory().createPriceCoverLayer(priceTV);
		}
	}
	
	public static WatermarkView createWatermarkView(Context context, String waterMarkTxt) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, waterMarkTxt}, null, quickRedirect, true, 11265, new Class[]{Context.class, String.class}, WatermarkView.class);
		if (result.isSupported) {
			return (WatermarkView) result.result;
		} else if (isSpecialDevice()) {
			return new SpecialDeviceWatermarkFactory().createWatermarkView(context, waterMarkTxt);
		} else {
			return new DefaultWatermarkFactory().createWatermarkView(context, waterMarkTxt);
		}
	}


	/**
	 * 水印功能始终开启
	 */
	private static boolean isWatermarkEnabled() {
		return true;
	}
	

	private static boolean isWatermarkSettingOn() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 11266, new Class[0], Boolean.TYPE);
		if(result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		return SettingUtil.isWatermarkOn();
	}
	
	public static String getWatermarkText() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 11267, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		String customerPhone = "";
		// Any exception while walking session, user info and mobile is logged, and the phone stays
		// an empty string.
		try {
			customerPhone = AppContext.getInstance().getSession().getUserInfo().getMobile();
		} catch (Exception e) {
			SuningLog.e("WaterMarkUtils", e.getMessage());
		}
		SuningLog.d("phone number is：" + customerPhone);
		// Keeps only the last three characters, e.g. "12345678" has length 8 and gives
		// substring(5, 8) = "678"; anything shorter than 3 becomes "".
		int length = customerPhone.length();
		if (length >= 3) {
			customerPhone = customerPhone.substring(length - 3, length);
		} else {
			customerPhone = "";
		}
		String storeCode = getStoreCode();
		SuningLog.d("store code is：" + storeCode);
		// Store code first, then the digits, e.g. store "S01" and "678" give "S01678"; either part
		// may be empty.
		return storeCode + customerPhone;
	}
	
	/**
	 * 加水印
	 * @see #addWatermark(Activity, String)
	 */
	public static void addWatermark(Activity activity) {
		if (PatchProxy.proxy(new Object[]{activity}, null, quickRedirect, true, 11268, new Class[]{Activity.class}, Void.TYPE).isSupported) {

		} else {
			// The text is read now, when the call is made, not when the posted work runs.
			addWatermark(activity, getWatermarkText());
		}
	}
	
	public static void addWatermark(final Activity activity, final String waterMarkTxt) {
		if (PatchProxy.proxy(new Object[]{activity, waterMarkTxt}, null, quickRedirect, true, 11269, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
			return;
		} else if (activity == null || waterMarkTxt == null) {
			return;
		}
		final ViewGroup parent = WatermarkUtils.getContentView(activity);
		// Posting defers the work to the content view's message queue, so attachWatermark reads
		// the parent's size when the Runnable runs, not at call time.
		parent.post(new Runnable() {
			
			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 11276, new Class[0], Void.TYPE).isSupported) {

				} else {
					SuningLog.d("WaterMarkUtils", "start add water-mark!!");
			        SuningLog.d("WaterMarkUtils", "waterMarkParent is " + parent);
					attachWatermark(parent, activity, waterMarkTxt);
				}
			}
		});
	}

	private static void attachWatermark(ViewGroup waterMarkParent, Context context, String waterMarkTxt) {
		if (PatchProxy.proxy(new Object[]{waterMarkParent, context, waterMarkTxt}, null, quickRedirect, true, 11270, new Class[]{ViewGroup.class, Context.class, String.class}, Void.TYPE).isSupported) {

		} else {
			// 移除之前的水印
			WatermarkView oldWaterMark = null;
			// Scans from the top-most child downward and stops at the first WatermarkView, so each
			// call removes at most one existing overlay.
			for (int i = waterMarkParent.getChildCount() - 1; i >= 0; i--) {
				View child = waterMarkParent.getChildAt(i);
				if (child instanceof WatermarkView) {
					oldWaterMark = (WatermarkView) child;
					break;
				}
			}
			if (oldWaterMark != null) {
				waterMarkParent.removeView(oldWaterMark);
				SuningLog.d("WaterMarkUtils", "Has old water-mark, remove it!!");
			}
			// 创建新的水印
			WatermarkView waterMark = createWatermarkView(context, waterMarkTxt);
			// Width and height are copied as fixed pixel values from the parent at this moment
			// rather than using MATCH_PARENT.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(waterMarkParent.getWidth(), waterMarkParent.getHeight());
	        SuningLog.d("WaterMarkUtils", "width:" + waterMarkParent.getWidth() + ",height:" + waterMarkParent.getHeight());
	        // If the factory returns null, nothing is added, and the old overlay has already been
	        // removed above.
	        if (waterMark != null) {
	        	waterMarkParent.addView(waterMark, params);
	        	SuningLog.d("WaterMarkUtils", "Add new Water-mark");
	        }
		}
	}
	
	public static ViewGroup getContentView(@NonNull Activity activity) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, quickRedirect, true, 11271, new Class[]{Activity.class}, ViewGroup.class);
		if(result.isSupported) {
			return (ViewGroup) result.result;
		}
        // android.R.id.content is the frame that holds the Activity's own layout, so the overlay
        // becomes a sibling of that layout.
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }
	
	public static void removeWatermark(Activity activity) {
		if (PatchProxy.proxy(new Object[]{activity}, null, quickRedirect, true, 11272, new Class[]{Activity.class}, Void.TYPE).isSupported) {
			return;
		}
		final ViewGroup parent = getContentView(activity);
		parent.post(new Runnable() {
			
			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 11277, new Class[0], Void.TYPE).isSupported) {

				} else {
					// Same top-down scan as attachWatermark, removing at most one WatermarkView;
					// any exception is logged by its message only.
					try {
						WatermarkView oldView = null;
						for (int i = parent.getChildCount() - 1; i >= 0; i--) {
				        	View child = parent.getChildAt(i);
				        	if (child instanceof WatermarkView) {
				        		oldView = (WatermarkView) child;
				        		break;
				        	}
				        }
				        if (oldView != null) {
				        	parent.removeView(oldView);
				        }
					} catch (Exception e) {
						SuningLog.e(e.getMessage());
					}
				}
			}
		});
	}

}
