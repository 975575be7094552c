/*
 * Loads a saved screenshot as a thumbnail and writes a bitmap to the fixed file screenshot.jpg in
 * a cache directory. External cache is preferred, with internal cache as the fallback.
 * loadScaledBitmap reads the file twice: first only for its dimensions, then as a half-resolution
 * RGB_565 decode that is scaled to the requested height.
 */
package com.mivaro.screenshot.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.mivaro.mobile.psc.SuningApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotPathProvider {
    public static Bitmap loadScaledBitmap(String pathName, int desHeight){
        Bitmap bitmap = null;
        try {
            // 获得图片的宽高  
            BitmapFactory.Options  opt = new BitmapFactory.Options ();
            // The first pass fills only outWidth and outHeight and allocates no pixels.
            opt.inJustDecodeBounds = true ;
            try {
                FileInputStream boundsIn = new FileInputStream(new File(pathName));
                try {
                    BitmapFactory.decodeStream(boundsIn, null , opt);
                } finally {
                    boundsIn.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            BitmapFactory.Options newOpts = new BitmapFactory.Options ();
            // The width keeps the aspect ratio: a 1080x1920 file at height 480 gives
            // (480/1920)*1080 = 270. With inSampleSize 2 the decode is about 540x960 before it is
            // scaled.
            int desWidth = (int) ((desHeight * 1.00 / opt.outHeight) * opt.outWidth);
            // 计算缩放比例  
            newOpts.inSampleSize  =2;
            //新建所需大小的bitmap  
            // 设置像素格式，若不设置默认的ARGB_8888，则在内存中占更大的空间  
            newOpts.inPreferredConfig  = Bitmap.Config.RGB_565;
            FileInputStream in = new FileInputStream(new File(pathName));
            try {
                bitmap = BitmapFactory.decodeStream(in, null , newOpts);
            } finally {
                in.close();
            }
            // 利用Bitmap对象创建缩略图
            bitmap = Bitmap.createScaledBitmap(bitmap, desWidth, desHeight, true);
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }


    private static String IMG_FILE_NAME = "screenshot.jpg";   //截屏图片文件名字

    public static void saveScreenshot(Bitmap bitmap){
        String path = getScreenshotDir();
        File fileDir = new File(path,IMG_FILE_NAME);
        // Any earlier file is deleted so the one fixed name is rewritten, as a JPEG at quality
        // 100.
        if (fileDir.exists()){
            fileDir.delete();
        }
        try {
            fileDir.createNewFile();
            FileOutputStream out = new FileOutputStream(fileDir);
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getScreenshotDir(){
        File filesDir;
        // Directories are tried in order: external cache, then internal cache, then an empty path
        // if both are null.
        if (isExternalStorageAvailable()) {
            filesDir = SuningApplication.getInstance().getExternalCacheDir();
            if (filesDir == null) {
                filesDir = SuningApplication.getInstance().getCacheDir();
            }
        } else {
            filesDir = SuningApplication.getInstance().getCacheDir();
        }
        if (filesDir != null){
            return filesDir.getPath();
        }else{
            return "";
        }
    }

    public static Boolean isExternalStorageAvailable() {
        // Storage counts as available when it is mounted or when it is built in, meaning not
        // removable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable();
    }
}
