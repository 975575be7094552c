/*
 * Builds product-image URLs from an item id, size and path type, and fills size placeholders into
 * image addresses that are already complete. The String-vt overload of buildImgURI parses vt into
 * the type argument of the four-argument overload, which writes a "?from=mobile" URL. The
 * five-argument getImageUrl goes to the five-argument buildImgURI, which can add a
 * "?versionTimestamp=" query. Both builders put nine zeros in front of ids shorter than 14
 * characters, and every method except isGetHighQuality first lets PatchProxy return a patched
 * result.
 */
package com.mivaro.mobile.user.utils;

import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;

public class ImageURIBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String buildImgURI(String catentryId, int rule, String size, String vt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{catentryId, new Integer(rule), size, vt}, null, changeQuickRedirect, true, 38222, new Class[]{String.class, Integer.TYPE, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Here vt becomes the path type, not a timestamp: "1" selects the cmws path, while null,
        // empty or non-numeric text leaves 0 and selects the other path.
        int vtInt = 0;
        if (!TextUtils.isEmpty(vt)) {
            try {
                vtInt = Integer.valueOf(vt);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return buildImgURI(catentryId, rule, size, vtInt);
    }

    public static String buildImgURI(String catentryId, int rule, String size, int type, String vt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{catentryId, new Integer(rule), size, new Integer(type), vt}, null, changeQuickRedirect, true, 38223, new Class[]{String.class, Integer.TYPE, String.class, Integer.TYPE, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty id gives "" rather than a partial URL.
        if (TextUtils.isEmpty(catentryId)) return "";
        StringBuffer sbImgURI = new StringBuffer();

        if (type == 1) {
            sbImgURI.append(UrlConfig.IMAGE_DOMAIN + "uimg/cmws/catentries/");
        } else {
            sbImgURI.append(UrlConfig.IMAGE_DOMAIN + "uimg/b2c/newcatentries/");
            // Any type other than 1 puts a fixed ten-zero segment and a hyphen before the id.
            sbImgURI.append("0000000000");
            sbImgURI.append("-");
        }

        //根据不同的长度，做出相应的处理
        if (catentryId.length() < 14) {
            //前补0
            sbImgURI.append(("000000000" + catentryId).trim());
            // The padded id is nine zeros plus the id, trimmed as a whole, so "12345" becomes
            // "00000000012345"; rule 1 with size "400" then adds "_1_400x400.jpg".
            StringBuffer suffix = new StringBuffer();
            suffix.append("_" + rule + "_" + size + "x" + size + ".jpg");
            sbImgURI.append(suffix);
        } else {
            // Ids of 14 or more characters are used as given, only trimmed.
            sbImgURI.append(catentryId.trim());
            StringBuffer suffix = new StringBuffer();
            suffix.append("_" + rule + "_" + size + "x" + size + ".jpg");
            sbImgURI.append(suffix);
        }
        if (!TextUtils.isEmpty(vt)) {
            // Hyphens, whitespace and colons are removed from vt, so "a-b c:d" becomes "abcd".
            sbImgURI.append("?versionTimestamp=" + vt.replaceAll("-", "").replaceAll("\\s", "").replaceAll(":", ""));
        }
        return sbImgURI.toString();
    }

    public static String buildImgURI(String catentryId, int rule, String size, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{catentryId, new Integer(rule), size, new Integer(type)}, null, changeQuickRedirect, true, 38224, new Class[]{String.class, Integer.TYPE, String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(catentryId)) return "";

        // For types other than 1 this builder uses "b2c/catentries/" without the "uimg/" prefix,
        // unlike the five-argument overload.
        StringBuffer sb = new StringBuffer(UrlConfig.IMAGE_DOMAIN);

        if (type == 1) {
            sb.append("uimg/cmws/catentries/");
        } else {
            sb.append("b2c/catentries/");
        }

        if (catentryId.length() < 14) {
            sb.append(("000000000" + catentryId).trim());
            // Every URL from this overload ends in "?from=mobile" and carries no version query.
            sb.append("_" + rule + "_" + size + "x" + size + ".jpg?from=mobile");
        } else {
            sb.append(catentryId.trim());
            sb.append("_" + rule + "_" + size + "x" + size + ".jpg?from=mobile");
        }

        return sb.toString();
    }

    /***
     * @param catentryId 图片id
     * @param highSize 高清图片尺寸
     * @param normalSize 普通图片尺寸
     * @param type  图片路径类型
     */
    public static String getImageUrl(String catentryId, String highSize, String normalSize, int type, String vt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{catentryId, highSize, normalSize, new Integer(type), vt}, null, changeQuickRedirect, true, 38225, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The rule is fixed at 1, and because isGetHighQuality returns true, highSize is the size
        // used and normalSize goes nowhere.
        return isGetHighQuality() ? buildImgURI(catentryId, 1, highSize, type, vt) : buildImgURI(catentryId, 1, normalSize, type, vt);
    }

    /**
     * Returns a constant true and has no patch check; it alone picks between highSize and
     * normalSize in the five-argument getImageUrl.
     */
    public static boolean isGetHighQuality() {
        return true;
    }

    public static String getImageUrl(String picDomin, String width, String height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{picDomin, width, height}, null, changeQuickRedirect, true, 38226, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (GeneralUtils.isNotNullOrZeroLenght(picDomin)) {
            // Every "##" becomes width, "x", height and ".jpg": "a_##" with 200 and 300 gives
            // "a_200x300.jpg". Text without "##" is returned as is, and null or empty gives "".
            if (picDomin.contains("##")) {
                picDomin = picDomin.replace("##", width + "x" + height + ".jpg");
            }
        } else {
            picDomin = "";
        }
        return picDomin;
    }

    public static String getSpellImageUrl(String picDomin, String width, String height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{picDomin, width, height}, null, changeQuickRedirect, true, 38227, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(picDomin)) {
            return "";
        }
        String header = "http";
        if (!picDomin.startsWith(header)) {
            picDomin = "http://" + picDomin;
        }
        String source = "source=lsy";

        // Addresses containing "source=lsy" are returned after the scheme fix, without the size
        // suffix.
        if (picDomin.contains(source)) return picDomin; //l视界图片不做处理

        StringBuffer sb = new StringBuffer(picDomin);
        sb.append("_");
        sb.append(width);
        sb.append("w_");
        sb.append(height);
        sb.append("h_4e_100Q.webp");

        return sb.toString();
    }

}
