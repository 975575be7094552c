/*
 * Saves a remote image into a local directory. It makes sure the directory exists, loads the image
 * through Meteor, writes the bitmap as a PNG on an AsyncTask, and reports to an optional
 * SaveImageListener. Failures found here report false with an empty path. Success reports true
 * with the written file's absolute path. A directory failure is reported at once on the calling
 * thread, before any load starts. The file outcome arrives later in onPostExecute.
 */
package com.mivaro.mobile.ebuy.snsdk.meteor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MeteorCompat {

    /**
     * 图片保存监听
     */
    public interface SaveImageListener {

        /**
         * 图片保存监听
         *
         * @param isSuccess 是否保存成功，false则表示保存失败；
         * @param source    图片URL；
         * @param path      保存图片的文件路径，为空则表示保存失败；
         */
        void onSaveImageResult(boolean isSuccess, String source, String path);
    }

    /**
     * 保存图片到本地
     *
     * @param context      Context参数
     * @param imageUrl     图片URL
     * @param saveDirPath  保存图片的本地路径目录
     * @param saveListener 保存图片监听
     */
    public static void saveImage(final Context context, final String imageUrl, final String saveDirPath, final SaveImageListener saveListener) {
        final File saveFileDir = new File(saveDirPath);
        // An existing directory is accepted as is. Otherwise mkdirs() must succeed, or the save
        // ends here without loading the image.
        if (!saveFileDir.exists() && !saveFileDir.mkdirs()) {
            if (null != saveListener) {
                saveListener.onSaveImageResult(false, imageUrl, "");
            }
            if (SuningLog.logEnabled) {
                SuningLog.e("MeteorCompat:saveImage", "save image, make dirs fail : " + saveDirPath);
            }
        } else {
            Meteor with = Meteor.with(context);
            with.loadImage(imageUrl, new LoadListener() {
                @Override
                public void onLoadCompleted(View pView, ImageInfo pImageInfo) {
                    // getBitmap is null for a failed load, a drawable that is not a
                    // BitmapDrawable, or a recycled bitmap. All of these are reported as a
                    // failure.
                    final Bitmap bitmap = pImageInfo.getBitmap();
                    if (null == bitmap) {
                        if (null != saveListener) {
                            saveListener.onSaveImageResult(false, imageUrl, "");
                        }
                    } else {
                            // The file is written off the main thread. The listener result is then
                            // delivered through onPostExecute.
                            AsyncTask<Bitmap, Void, String> saveImageTask = new AsyncTask<Bitmap, Void, String>() {
                                @Override
                                protected String doInBackground(Bitmap... params) {
                                    Bitmap bitmap = params[0];
                                    FileOutputStream fos = null;
                                    try {
                                        // The file name is the text after the last '/', so
                                        // "img/p/a.png" gives "a.png". A value with no '/' is used
                                        // whole. A file of the same name in the directory is
                                        // overwritten by the stream below.
                                        String fileName = imageUrl;
                                        int index = fileName.lastIndexOf("/");
                                        if (index == -1) {
                                            fileName = imageUrl;
                                        } else {
                                            fileName = fileName.substring(index + 1);
                                        }
                                        final File file = new File(saveFileDir, fileName);
                                        fos = new FileOutputStream(file);
                                        // The bitmap is always written as a PNG, whatever the
                                        // URL's extension. PNG is lossless, so the quality value
                                        // 100 has no effect.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                        fos.flush();
                                        // Returning the absolute path marks success. The finally
                                        // block still closes the stream before the value reaches
                                        // onPostExecute.
                                        return file.getAbsolutePath();
                                    } catch (Exception e) {
                                        if (SuningLog.logEnabled) {
                                            SuningLog.e("MeteorCompat:saveImage", e);
                                        }
                                    } finally {
                                        // fos stays null if opening the file threw, so only an
                                        // opened stream is closed.
                                        if (fos != null) {
                                            try {
                                                fos.close();
                                            } catch (IOException e) {
                                                if (SuningLog.logEnabled) {
                                                    SuningLog.e("MeteorCompat:saveImage", e);
                                                }
                                            }
                                        }
                                    }
                                    // This is reached only after an exception, and the empty
                                    // string becomes isSuccess false.
                                    return "";
                                }

                                @Override
                                protected void onPostExecute(String s) {
                                    super.onPostExecute(s);
                                    if (null != saveListener) {
                                        // Success is judged only by a non-empty path, and the
                                        // listener is called here on the main thread.
                                        saveListener.onSaveImageResult(!TextUtils.isEmpty(s), imageUrl, s);
                                    }
                                }
                            };
                            saveImageTask.execute(pImageInfo.getBitmap());
                    }
                }
            });
        }
    }

}
