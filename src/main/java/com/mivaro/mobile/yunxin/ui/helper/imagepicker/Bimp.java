/*
 * Keeps picker-wide static state, namely the shared list of selected images and the send-original
 * flag, and decodes an image file into a Bitmap scaled down by a power of two so both sides are at
 * most 1000 pixels.
 */
package com.mivaro.mobile.yunxin.ui.helper.imagepicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Bimp {
	public static final int MAX = 5;
	public static ChangeQuickRedirect changeQuickRedirect;
	private static boolean isSendOribinal = false;

	public static void setIsSendOribinal(boolean isSendOribinal) {
		Bimp.isSendOribinal = isSendOribinal;
	}

	public static boolean isSendOribinal() {
		return isSendOribinal;
	}

	/**
	 * Static and final, so the one list lasts for the process and callers change it in place.
	 */
	public static final ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

	public static Bitmap revitionImageSize(String path) throws IOException {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[] { path }, null,
				changeQuickRedirect, true, 43028, new Class[] { String.class },
				Bitmap.class);
		if (proxy.isSupported) {
			return (Bitmap) proxy.result;
		} else {
			// The first pass only reads the bounds and consumes this stream, which is why the file
			// is opened again for the real decode.
			BufferedInputStream in = new BufferedInputStream(
					new FileInputStream(new File(path)));
			BitmapFactory.Options op = new BitmapFactory.Options();
			op.inJustDecodeBounds = true;
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, op); // 加载空bitmap只为得到它的宽和高
			in.close();
			int i = 0;
			// 原始的宽和高
			int outWidth = op.outWidth;
			int outHeight = op.outHeight;
			// i becomes the smallest shift with both sides at most 1000: for 4000x3000, i=0 gives
			// 4000, i=1 gives 2000, i=2 gives 1000 and 750, so inSampleSize is 4.
			while (true) {
				if ((outWidth >> i <= 1000)
						&& (outHeight >> i <= 1000)) { // 宽和高都不超过1000时按此采样率解码
					in = new BufferedInputStream(new FileInputStream(new File(
							path)));
					op.inSampleSize = (int) Math.pow(2.0D, i);
					op.inJustDecodeBounds = false;
					bitmap = BitmapFactory.decodeStream(in, null, op);
					in.close();
					break;
				}
				i += 1;
			}
			return bitmap;
		}
	}
}
