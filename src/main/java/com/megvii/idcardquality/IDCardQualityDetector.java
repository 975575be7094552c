/*
 * Wraps a native-backed detector. initialize must succeed before checkQuality is called, and
 * release frees the detector afterwards. checkQuality widens and even-aligns a region, passes the
 * frame and region to the detector, and turns its text reply into parsed attributes plus a quality
 * verdict.
 */
package com.megvii.idcardquality;

import android.content.Context;
import android.graphics.Rect;

import com.megvii.idcardquality.bean.IDCardAttr;
import com.megvii.idcardquality.impl.DetectorImpl;
import com.megvii.idcardquality.impl.SdkHelper;

public class IDCardQualityDetector {
	
	private DetectorImpl detector;
	public IDCardQualityDetector() {
		this.detector = new DetectorImpl();
	}
	
	public boolean initialize(final Context context, final byte[] licenseData) {
		return this.detector.init(context, licenseData);
	}
	
	public void release() {
		this.detector.release();
	}
	
	public IDCardQualityResult checkQuality(final byte[] array, final int n, final int n2, final IDCardAttr.IDCardSide idCardSide, final Rect rect) {
		Rect rect2 = null;
		if (rect == null) {
			// With no rect, the whole frame is used, from (0,0) to (n-1, n2-1).
			rect2 = new Rect(0, 0, n - 1, n2 - 1);
		}
		else {
			final Rect rect3 = new Rect(rect);
			// Each side grows by a tenth of the rect's size, clamped to the frame. For example,
			// left 100 and right 300 (width 200) become 80 and 320 when n is at least 321.
			rect3.left = Math.max(0, rect.left - rect.width() / 10);
			rect3.top = Math.max(0, rect.top - rect.height() / 10);
			rect3.right = Math.min(n - 1, rect.right + rect.width() / 10);
			rect3.bottom = Math.min(n2 - 1, rect.bottom + rect.height() / 10);
			rect2 = rect3;
		}
		// Left and top are rounded up and right and bottom rounded down to even values, so the
		// region can only shrink. For example, left 81 becomes 82 and right 319 becomes 318.
		if (rect2.left % 2 == 1) {
			++rect2.left;
		}
		if (rect2.right % 2 == 1) {
			--rect2.right;
		}
		if (rect2.top % 2 == 1) {
			++rect2.top;
		}
		if (rect2.bottom % 2 == 1) {
			--rect2.bottom;
		}
		final String detect = this.detector.detect(array, n, n2, rect2.left, rect2.top, rect2.right, rect2.bottom);
		// A null reply from the native detector yields null instead of a result object.
		if (detect == null) {
			return null;
		}
		final IDCardQualityResult idCardQualityResult = new IDCardQualityResult(array, n, n2);
		idCardQualityResult.attr = SdkHelper.parseAttr(detect);
		idCardQualityResult.checkResult = SdkHelper.checkQuality(idCardQualityResult.attr, n, n2, idCardSide, rect2);
		return idCardQualityResult;
	}
	
	public static String getSdkVersion() {
		return DetectorImpl.getVersion();
	}
}
