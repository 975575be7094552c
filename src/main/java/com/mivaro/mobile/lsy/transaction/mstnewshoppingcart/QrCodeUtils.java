/*
 * Encodes a string as a square QR code with ZXing and draws it into an ARGB bitmap whose set
 * modules are opaque black and whose other pixels are transparent.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Hashtable;

public class QrCodeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建二维码
     */
    public static Bitmap createQrCode(String url, final int qrWidth) throws WriterException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, new Integer(qrWidth)}, null, changeQuickRedirect, true, 22895, new Class[]{String.class, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }

        // The UTF-8 character-set hint lets non-ASCII text be encoded. qrWidth is requested for
        // both sides, and an encoding failure reaches the caller as WriterException.
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, qrWidth, qrWidth, hst);

        // The size is read back from the matrix rather than taken from qrWidth, so the pixel array
        // matches what was encoded.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Java zero-fills the array, and 0 in ARGB_8888 is fully transparent, so only the set
        // modules need writing.
        int[] pixes = new int[width * height];
        // 黑色绘制有效点，其余保持透明
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Row-major index: with width 200, module (3, 1) lands at 1 * 200 + 3 = 203;
                    // 0xff000000 is opaque black.
                    pixes[y * width + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width, which matches the row-major layout of pixes.
        bitmap.setPixels(pixes, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
