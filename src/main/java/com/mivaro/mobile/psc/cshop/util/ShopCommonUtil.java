/*
 * Two static helpers: placing a phone call behind the runtime permission check, and copying a list
 * through Java serialization.
 */
package com.mivaro.mobile.psc.cshop.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class ShopCommonUtil {
    /**
     * 拨打电话
     *
     */
    public static void callPhone(Activity activity,String url) {
        // On API 23 and above without CALL_PHONE, no call is placed; the permission is only
        // requested, and the activity receives the answer under request code 10088.
        if (Build.VERSION.SDK_INT >= 23
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            SuningLog.d("permissions===","requestCALL_PHONEPermission CALL_PHONE");
            ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.CALL_PHONE},10088);
        }else {
            SuningLog.d("permissions===","CALL_PHONE permissions is already available");
            // The number is appended to "tel:" as given; a SecurityException is printed rather
            // than thrown.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+url));
            try {
                activity.startActivity(intent);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * 列表深拷贝
     *
     * @param src 需要拷贝的List
     * @return List
     * @throws IOException
     * @throws ClassNotFoundException
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) throws IOException,
            ClassNotFoundException{
        // Writes the list to an in-memory byte array and reads it back, so the copy shares no
        // objects with the source. The list and every element must be Serializable, otherwise
        // NotSerializableException is thrown.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(
                byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        List<T> dest = (List<T>) in.readObject();
        return dest;
    }
}
