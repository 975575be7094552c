/*
 * Holds the helpers around ID-card detection. checkQuality turns the attributes parsed by
 * parseAttr from a JSON string into a list of failure reasons, using getPointsRect to bound the
 * card corners. Static helpers hash bytes to hex, collect device build fields and crop NV21 frames
 * into bitmaps. An instance wraps a private SharedPreferences file whose keys all carry a fixed
 * suffix.
 */
package com.megvii.idcardquality.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;

import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkHelper {
    /**
     * Returns null for null attributes, an empty list when every check passes, and otherwise one
     * entry per failed check. The angles and cornerPoints arrays are read without null checks, so
     * attr must have them filled.
     */
    public static List<IDCardQualityResult.IDCardFailedType> checkQuality(IDCardAttr attr, int idc_w, int idc_h, IDCardAttr.IDCardSide idCardSide, Rect ROI) {
        if(attr == null) {
            return null;
        }
        List<IDCardQualityResult.IDCardFailedType> qualityList = new LinkedList<>();
        // Below 0.3 no card is assumed, so the other checks are skipped and this is the only
        // reason returned.
        if (attr.quality < 0.3f) {
            qualityList.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_NOIDCARD);
            return qualityList;
        }

        // Between 0.3 and 0.7 the card is kept but marked blurred, and later checks still run.
        if (attr.quality < 0.7f) {
            qualityList.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_BLUR);
        }

        if (attr.side != idCardSide) {
            qualityList.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_WRONGSIDE);
        }

        if (attr.hasSpecularHighlight) {
            qualityList.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_SPECULARHIGHLIGHT);
        }

        // any angle beyond about 10 degrees counts as tilted
        for (float angle : attr.angles) {
            if (Math.abs(angle) > 0.17453292f) {
                qualityList.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_TILT);
                break;
            }
        }

        //        判断图片中的卡片的大小是否合适
        Rect cardcutBound = SdkHelper.getPointsRect(attr.cornerPoints);
        // The card's bounding area must lie within 60% to 120% of the ROI area. For a 400x250 ROI
        // (100000) a card under 60000 is too small and one over 120000 is too large.
        if ((cardcutBound.width() * cardcutBound.height()) < (ROI.width() * ROI.height()) * 0.6f) {
            qualityList.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_SIZETOOSMALL);
        } else if ((cardcutBound.width() * cardcutBound.height()) > (ROI.width() * ROI.height()) * 1.2f) {
            qualityList.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_SIZETOOLARGE);
        }

        // Brightness from 110 to 230 inclusive passes; only one of the two brightness reasons can
        // be added.
        if (attr.brightness < 110) {
            qualityList.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_BRIGHTNESSTOOLOW);
        }

        if (attr.brightness > 230) {
            qualityList.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_BRIGHTNESSTOOHIGH);
        }

        if (attr.hasShadow) {
            qualityList.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_SHADOW);
        }

        // The copy keeps the caller's ROI unchanged. Each side grows by a tenth of the ROI size
        // with integer division, so a 400-wide ROI gains 40 pixels left and right.
        Rect detectionROI = new Rect(ROI);
        detectionROI.left -= ROI.width() / 10;
        detectionROI.top -= ROI.height() / 10;
        detectionROI.right += ROI.width() / 10;
        detectionROI.bottom += ROI.height() / 10;


        // A single corner outside the enlarged ROI is enough, and the loop stops after adding the
        // reason once.
        for (Point point : attr.cornerPoints) {
            if (!detectionROI.contains(point.x, point.y)) {
                qualityList.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_OUTSIDETHEROI);
                break;
            }
        }

        return qualityList;
    }

    /**
     * Returns null for a null string or when any key is missing or has the wrong type, since
     * JSONException is caught and the partly filled object is dropped.
     */
    public static IDCardAttr parseAttr(String jsonString) {
        IDCardAttr attr = null;
        if (jsonString != null) {
            attr = new IDCardAttr();
            try {
                JSONObject idAttr = new JSONObject(jsonString);
                attr.quality = (float)idAttr.getDouble("quality");
                // Only side 0 maps to the front; every other value maps to the back, and
                // idcard_type follows the same rule.
                attr.side = (idAttr.getInt("side") == 0) ? IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT : IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
                attr.hasSpecularHighlight = idAttr.getBoolean("hasSpecularHighlight");
                attr.hasShadow = idAttr.getBoolean("hasShadow");
                attr.brightness = (float)idAttr.getDouble("brightness");
                attr.idCardType = idAttr.getInt("idcard_type") == 0 ? IDCardAttr.IDCardType.NORMAL : IDCardAttr.IDCardType.MONGOL;
                JSONArray jsonFrame = idAttr.getJSONArray("portraitPoints");
                // Points arrive as a flat x,y list, so [10,20,30,40] gives two points, (10,20) and
                // (30,40). An odd length makes the last getInt read past the end and throw.
                attr.portraitPoints = new Point[jsonFrame.length() / 2];
                for (int i = 0; i < jsonFrame.length(); i += 2) {
                    Point p = new Point();
                    p.x = jsonFrame.getInt(i);
                    p.y = jsonFrame.getInt(i + 1);
                    attr.portraitPoints[i / 2] = p;
                }
                JSONArray angle = idAttr.getJSONArray("angles");
                attr.angles = new float[angle.length()];
                for (int i = 0; i < attr.angles.length; i++) {
                    attr.angles[i] = (float) angle.getDouble(i);
                }

                jsonFrame = idAttr.getJSONArray("cornerPoints");
                attr.cornerPoints = new Point[jsonFrame.length() / 2];
                for (int i = 0; i < jsonFrame.length(); i += 2) {
                    Point p = new Point();
                    p.x = jsonFrame.getInt(i);
                    p.y = jsonFrame.getInt(i + 1);
                    attr.cornerPoints[i / 2] = p;
                }

                return attr;
            } catch (JSONException e) {
                e.printStackTrace();
                attr = null;
            }
        }

        return attr;
    }

    /**
     * Returns the digest as uppercase hex, or null when the "SHA" algorithm is unavailable.
     */
    public static String sha1Hex(byte[] bytes) {
        String s = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA");
            digest.update(bytes);
            byte[] messageDigest = digest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : messageDigest) {
                // Bytes below 0x10 give one hex digit, so a leading zero keeps every byte at two
                // characters: 0x0A becomes "0A".
                if (Integer.toHexString(0xFF & b).length() == 2) {
                    builder.append(Integer.toHexString(0xFF & b));
                } else {
                    builder.append("0").append(Integer.toHexString(0xFF & b));
                }
            }
            s = builder.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Returns null instead of a partial object if any put fails.
     */
    public static JSONObject getDeviceInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", Build.VERSION.SDK_INT);
            jsonObject.put("release", Build.VERSION.RELEASE);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("manufacturer", Build.MANUFACTURER);
            jsonObject.put("arch", Build.CPU_ABI);
            jsonObject.put("fingerprint", Build.FINGERPRINT);
        } catch (JSONException e) {
            jsonObject = null;
        }

        return jsonObject;
    }

    /**
     * Returns null for a null array or fewer than two points.
     */
    public static Rect getExpandedRect(Point[] pointArr, float factor) {
        Rect rect = null;
        if (pointArr == null || pointArr.length < 2) {
            return rect;
        }
        rect = new Rect();
        // The rect starts from the first and last points, and union then widens it to include
        // every point.
        rect.left = pointArr[0].x;
        rect.top = pointArr[0].y;
        rect.right = pointArr[pointArr.length - 1].x;
        rect.bottom = pointArr[pointArr.length - 1].y;
        for (Point p : pointArr) {
            rect.union(p.x, p.y);
        }
        // A positive factor widens each side by that share of the width or height, and the
        // compound assignment truncates to int. For width 100 and factor 0.1, left moves 10 pixels
        // out and right moves 10 pixels out.
        if (!(factor <= 0)) {
            float w = rect.width();
            float h = rect.height();
            rect.left -= w * factor;
            rect.top -= h * factor;
            rect.right += w * factor;
            rect.bottom += h * factor;
        }
        return rect;
    }

    public static Rect getPointsRect(Point[] pointArr) {
        return getExpandedRect(pointArr, 0f);
    }

    /**
     * The buffer must hold an NV21 image of width by height. The frame Rect passed in is clamped
     * in place, so the caller sees the adjusted bounds.
     */
    public static Bitmap yuvToBitmap(byte[] buffer, int width, int height, Rect frame, int scaleSide) {
        YuvImage yuvImage = new YuvImage(buffer, ImageFormat.NV21, width, height, null);
        if (frame.left < 0) {
            frame.left = 0;
        }
        if (frame.top < 0) {
            frame.top = 0;
        }
        if (frame.right > width - 1) {
            frame.right = width - 1;
        }
        if (frame.bottom > height - 1) {
            frame.bottom = height - 1;
        }
        ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
        // The JPEG encode at quality 80 is the step that crops the image to the frame.
        yuvImage.compressToJpeg(frame, 80, jpegStream);
        try {
            jpegStream.close();
        } catch (IOException e) {
        }
        byte[] jpegBytes = jpegStream.toByteArray();
        Bitmap snapImage = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
        // Scaling happens only when scaleSide is positive and smaller than the longer side. For
        // 1280x720 with scaleSide 640 the factor is 2, giving 640x360; otherwise the decoded crop
        // is returned as is.
        if (scaleSide > 0 && scaleSide < Math.max(snapImage.getWidth(), snapImage.getHeight())) {
            float scaleFactor = Math.max(snapImage.getHeight(), snapImage.getWidth()) / (float)scaleSide;
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(snapImage,  (int)(snapImage.getWidth() / scaleFactor),  (int)(snapImage.getHeight() / scaleFactor), true);
            return scaleBitmap;
        }

        return snapImage;
    }

    /**
     * Preference state used by the instance methods; suffix is appended to every key.
     */
    private SharedPreferences pf = null;
    private String suffix = "";

    /**
     * A null context is rejected at construction, so later calls can use pf without checks.
     */
    public SdkHelper(Context context, String name, String uuid) {
        if (context == null) {
            throw new InvalidParameterException();
        }
        suffix = uuid;
        pf = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SdkHelper(Context context) {
        this(context, "MegviiSDKPreference", "");
    }

    public synchronized void putValue(String key, String value) {
        pf.edit().putString(key + suffix, value).apply();
    }

    public synchronized String getValue(String key) {
        return pf.getString(key + suffix, null);
    }

    /**
     * Reads and then removes the key, returning null if it was absent; apply writes the removal
     * asynchronously.
     */
    public synchronized String popValue(String key) {
        String v = pf.getString(key + suffix, null);
        pf.edit().remove(key + suffix).apply();
        return v;
    }
}
