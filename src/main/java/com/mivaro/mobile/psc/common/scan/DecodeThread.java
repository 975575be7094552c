/*
 * Decodes on its own thread, which owns a Looper and a DecodeHandler built from the scan callback
 * and ZXing decode hints. The constructor fills the hints, run creates the handler on this thread,
 * and getHandler blocks callers until that has happened. The thread must therefore be started
 * before getHandler waits on it.
 */
package com.mivaro.mobile.psc.common.scan;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.mivaro.mobile.psc.common.zxing.BarcodeFormats;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * Description:这个线程是负责扫描的子线程
 */
final class DecodeThread extends Thread
{

    private ScanCallback callback;

    private final CountDownLatch      handlerReady;

    private final Hashtable<DecodeHintType, Object> decodeHints;

    private Handler                   handler;

    /**
     * 创建扫描的线程
     *
     * @param callback 扫描回调
     * @param formats 解码格式
     * @param characterSet 解码字符
     * @param resultPointCallback 结果回调
     *
     */

    DecodeThread(ScanCallback callback, Vector<BarcodeFormat> formats,
                 String characterSet, ResultPointCallback resultPointCallback)
    {
        this.callback = callback;
        // Counted down once in run, after the handler is assigned, so a caller released from the
        // wait sees it.
        handlerReady = new CountDownLatch(1);
        decodeHints = new Hashtable<>(3);
        
        // A null or empty format list means the 1D, QR and Data Matrix formats.
        if (formats == null || formats.isEmpty()){
        	formats = new Vector<>();
        	formats.addAll(BarcodeFormats.ONE_D_FORMATS);
        	formats.addAll(BarcodeFormats.QR_CODE_FORMATS);
        	formats.addAll(BarcodeFormats.DATA_MATRIX_FORMATS);
        }
        
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, formats);

        if (characterSet != null){
            decodeHints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Hashtable rejects null values, so resultPointCallback must not be null. characterSet, by
        // contrast, is only added when it is set.
        decodeHints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);

    }

    Handler getHandler() {
        try
        {
            handlerReady.await();
        }
        catch (InterruptedException ie){
        }
        return handler;
    }

    @Override
    public void run() {
        // The handler must be created after Looper.prepare on this thread so that its messages are
        // handled here.
        Looper.prepare();
        handler = new DecodeHandler(callback, decodeHints);
        handlerReady.countDown();
        Looper.loop();
    }

}
