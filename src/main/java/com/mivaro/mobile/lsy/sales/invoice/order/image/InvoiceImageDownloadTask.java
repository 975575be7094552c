/*
 * Downloads one image over HTTP on an AsyncTask background thread and saves it as a PNG in an
 * invoice_image folder under the cache directory that ImageFileHelper picks. Callers execute it
 * with the image URL first and the file name second. Results reach the caller only through the
 * supplied Handler: 17 when work starts, 34 after a successful save and 51 on any download,
 * directory or save failure. onPostExecute adds no UI work of its own.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @ClassName InvoiceImageDownloadTask
 * @Description 发票图片下载
 */
public class InvoiceImageDownloadTask extends AsyncTask<String, Object, Void> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private Handler handler;
    /**
     * Starts with a separator and is passed to getCacheFile as the folder name.
     */
    private static final String IMAGE_DIR = File.separator + "invoice_image";

    public InvoiceImageDownloadTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public Void doInBackground(String... param) {
        return downloadAndSave(param);
    }

    /**
     * 下载并保存图片
     */
    public Void downloadAndSave(String... param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 21412, new Class[]{String[].class}, Void.class);
        if (result.isSupported) {
            return (Void) result.result;
        } else {
            // 开始下载
            handler.sendEmptyMessage(17);
            // param must hold at least two entries: param[0] is the URL and param[1] is the target
            // file name.
            SuningLog.d("图片地址：" + param[0] + "  图片名称：" + param[1]);
            Bitmap bitmap = fetchBitmap(param[0]);
            // A null bitmap covers both a failed connection and data that BitmapFactory cannot
            // decode.
            if (GeneralUtils.isNull(bitmap)) {
                // 下载失败
                handler.sendEmptyMessage(51);
            } else {
                saveBitmap(param[1], bitmap);
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21413, new Class[]{Void.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostExecute(v);
    }

    /**
     * 根据url获取图片bitmap
     */
    private Bitmap fetchBitmap(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 21414, new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        } else {
            Bitmap bitmap = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Only the connect time is bounded, at 6000 ms; any exception is printed and
                // leaves bitmap null.
                conn.setConnectTimeout(6000);
                conn.setDoInput(true);
                conn.setUseCaches(false);
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }
    }

    /**
     * 将图片bitmap保存到指定路径
     */
    private void saveBitmap(String name, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{name, bitmap}, this, changeQuickRedirect, false, 21415, new Class[]{String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        File file = ImageFileHelper.getCacheFile(context, IMAGE_DIR);
        if (file != null) {
            SuningLog.d("filePath：" + file.getPath() + "  图片名称：" + name);
            File imageFile = new File(file.getPath(), name);
            // The folder is created before the file. createNewFile returns false when the file
            // already exists, and FileOutputStream then truncates it.
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream outputStream = null;
            try {
                imageFile.createNewFile();
                outputStream = new FileOutputStream(imageFile);
                // PNG is lossless, so the quality of 100 has no effect on the output; compress
                // returns false on failure, which is reported as 51.
                boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                // 保存成功 (34) or compression failed (51)
                handler.sendEmptyMessage(saved ? 34 : 51);
            } catch (Exception e) {
                handler.sendEmptyMessage(51);
                e.printStackTrace();
            } finally {
                // Closes the stream again in case the try block threw before closing it; errors
                // here are only printed.
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Without a cache directory nothing is written, and failure is reported.
            handler.sendEmptyMessage(51);
        }
    }

}
