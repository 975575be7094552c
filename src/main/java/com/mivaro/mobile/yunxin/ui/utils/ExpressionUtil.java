/*
 * Turns a chat message string into link, phone and emoticon spans on a caller-supplied
 * SpannableStringBuilder, whose character positions must match the string. Each handler scans the
 * text with regular expressions in a fixed order: web addresses first, then runs of digits treated
 * as phone numbers, then, in the photo handlers, short words that may be bracketed, looked up in a
 * map of emoticon entries and covered by images sized through DimenUtils.dip2px. Link and phone
 * spans are collected into the returned list, and the TextView gets a LinkMovementMethod so it
 * passes taps to them. A static flag keeps the isFromServer value of the last handlerMsgGifPhoto
 * call, and the other handlers pass it to the spans they create.
 */
package com.mivaro.mobile.yunxin.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.style.ChatUrlClickSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <br/>(Expression util.)
 */

public class ExpressionUtil {
    /**
     * Consulted through PatchProxy.proxy at the entry of each method below; when the proxy result
     * reports isSupported, that result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ExpressionUtil";
    private static final int MAX_GIF_NUM = 10;

    /**
     * Written only by handlerMsgGifPhoto and read by the other two handlers, so their spans carry
     * whatever the last handlerMsgGifPhoto call passed, or false if none has run yet.
     */
    private static boolean mIsFromServer = false;

    /**
     * Returns null for a null or empty value; otherwise returns the URL spans followed by the
     * phone spans, each group in text order. Emoticon image spans are added to sp but are not
     * returned. All offsets come from value, so sp must hold value's characters at the same
     * positions, or setSpan can cover the wrong text or throw for an index past its end.
     */
    public static List<ChatUrlClickSpan> handlerMsgGifPhoto(final SuningBaseActivity baseActivity, Activity activity, Context context, HashMap<String, GifResourseEntity> photoMap, String value, TextView tv, SpannableStringBuilder sp, boolean isFromServer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseActivity, activity, context, photoMap, value, tv, sp, new Byte(isFromServer ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 43170, new Class[]{SuningBaseActivity.class, Activity.class, Context.class, HashMap.class, String.class, TextView.class, SpannableStringBuilder.class, boolean.class}, List.class);
        if (result.isSupported) {
            return (List<ChatUrlClickSpan>) result.result;
        }
        // Returns before mIsFromServer or tv is touched, so an empty message leaves the previous
        // flag and the view's text unchanged.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        mIsFromServer = isFromServer;

        // tv gets the plain string here; every span below goes into sp, not into tv's current
        // text.
        tv.setText(value);
        List<ChatUrlClickSpan> urlList = new ArrayList<>();

        Matcher m = Pattern.compile("((?i)(http://|https://)){1}([a-zA-Z0-9\\\\.\\-~!@#$%^&*+?:_/=<>]*)+").matcher(value);

        // find() moves left to right without overlap, so each address gets one span and the list
        // keeps text order.
        while (m.find()) {
            int url_start = m.start();
            int url_end = m.end();
            ChatUrlClickSpan urlSpan = new ChatUrlClickSpan(baseActivity, activity, true, m.group(), false, isFromServer);
            urlList.add(urlSpan);
            // INCLUSIVE_EXCLUSIVE lets text inserted right at the start join the span, while text
            // added at the end stays outside it.
            sp.setSpan(urlSpan, url_start, url_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Lets tv pass touches to the spans; it is set only when at least one match is found.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // A digit followed by six or more digits, commas or hyphens, so the shortest candidate is
        // 7 characters; the greedy run is taken whole, so "123-4567" (8 characters) becomes one
        // span.
        Matcher mTelPhone = Pattern.compile("([0-9][0-9,-]{6,})").matcher(value);
        while (mTelPhone.find()) {
            // Runs of 20 or more characters are dropped whole rather than shortened: a 25-digit
            // string gives no span, because the matcher has already consumed it and resumes after
            // its end.
            if (mTelPhone.group().length() < 20) {
                int phoneStart = mTelPhone.start();
                int phoneEnd = mTelPhone.end();
                ChatUrlClickSpan telSpan = new ChatUrlClickSpan(baseActivity, activity, true, mTelPhone.group(), true, isFromServer);
                urlList.add(telSpan);
                sp.setSpan(telSpan, phoneStart, phoneEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        // Alpha 0 in every channel, so the characters under an emoticon image are painted fully
        // transparent.
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.argb(0, 0, 0, 0));


        // An optional '[', an optional backslash, one to four Latin letters or CJK ideographs,
        // then an optional ']'. For "[abc]x" the matches are "[abc]" and "x"; ordinary words are
        // split too, "hello" giving "hell" and "o", and these only matter when photoMap has that
        // exact key.
        Matcher matcher = Pattern.compile("\\[?\\\\?([a-zA-Z\u4e00-\u9fa5]{1,4})\\]?").matcher(value);
        SparseArray<Drawable> drawables = new SparseArray<Drawable>();

        while (matcher.find()) {
            String emotionStr = matcher.group();
            // Exact lookup first: the whole match, brackets included, must be a key of photoMap.
            if (photoMap.get(emotionStr) != null) {
                try {
                    // The entry's resource is decoded again for every occurrence, so an emoticon
                    // repeated in one message is decoded once for each match.
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), photoMap.get(emotionStr).getPhotoRes(), null);
                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    // Both bounds use the same dip2px value, so the image is drawn as a square of
                    // that size whatever the bitmap's own dimensions.
                    int densityLength = DimenUtils.dip2px(context, 30.0F);
                    drawable.setBounds(0, 0, densityLength, densityLength);
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    int imageLen = emotionStr.length();
                    int index = matcher.start();
                    // The image covers exactly the matched characters, from start to start plus
                    // length, which here equals matcher.end(); EXCLUSIVE_EXCLUSIVE keeps text
                    // inserted at either edge out of it.
                    sp.setSpan(imageSpan, matcher.start(), index + imageLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(fcs, matcher.start(), index + imageLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {

                }
            } else {
                // Try the leading 2, 3 and 4 characters of the match as emoticon keys
                try {
                    // Prefixes come from the raw match, brackets included, so for "[abc]" the
                    // candidates are "[a", then "[ab", then "[abc"; a match of one or two
                    // characters with no exact key gets no image.
                    if (emotionStr.length() > 2) {
                        String emotionPrefix = emotionStr.substring(0, 2);
                        if (photoMap.get(emotionPrefix) != null) {
                            Bitmap bitmap = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), photoMap.get(emotionPrefix).getPhotoRes(), null);
                            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                            int densityLength = DimenUtils.dip2px(context, 30.0F);
                            drawable.setBounds(0, 0, densityLength, densityLength);
                            ImageSpan imageSpan = new ImageSpan(drawable);
                            int index = matcher.start();
                            int imageLen = emotionPrefix.length();
                            // Only the prefix is covered; the rest of the match stays as ordinary
                            // text after the image.
                            sp.setSpan(imageSpan, matcher.start(), index + imageLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sp.setSpan(fcs, matcher.start(), index + imageLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (emotionStr.length() > 3) {
                            emotionPrefix = emotionStr.substring(0, 3);
                            if (photoMap.get(emotionPrefix) != null) {
                                Bitmap bitmap = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), photoMap.get(emotionPrefix).getPhotoRes(), null);
                                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                int densityLength = DimenUtils.dip2px(context, 30.0F);
                                drawable.setBounds(0, 0, densityLength, densityLength);
                                ImageSpan imageSpan = new ImageSpan(drawable);
                                int imageLen = emotionPrefix.length();
                                int index = matcher.start();
                                sp.setSpan(imageSpan, matcher.start(), index + imageLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                sp.setSpan(fcs, matcher.start(), index + imageLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // Runs whether or not the 3-character lookup found an entry, but only
                            // for matches of 5 or more characters, such as "[abcd]".
                            if (emotionStr.length() > 4) {
                                emotionPrefix = emotionStr.substring(0, 4);
                                if (photoMap.get(emotionPrefix) != null) {
                                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), photoMap.get(emotionPrefix).getPhotoRes(), null);
                                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                    int densityLength = DimenUtils.dip2px(context, 30.0F);
                                    drawable.setBounds(0, 0, densityLength, densityLength);
                                    ImageSpan imageSpan = new ImageSpan(drawable);
                                    int imageLen = emotionPrefix.length();
                                    int index = matcher.start();
                                    sp.setSpan(imageSpan, matcher.start(), index + imageLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    sp.setSpan(fcs, matcher.start(), index + imageLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }
                    }

                } catch (Exception e) {

                }
            }
        }

        return urlList;
    }

    private static List<ChatUrlClickSpan> handlerMsgPhoto(final SuningBaseActivity baseActivity, Activity activity, Context context, HashMap<String, GifResourseEntity> photoMap, String value, TextView tv, SpannableStringBuilder sp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseActivity, activity, context, photoMap, value, tv, sp}, null, changeQuickRedirect, true, 43171, new Class[]{SuningBaseActivity.class, Activity.class, Context.class, HashMap.class, String.class, TextView.class, SpannableStringBuilder.class}, List.class);
        if (result.isSupported) {
            return (List<ChatUrlClickSpan>) result.result;
        }
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        tv.setText(value);
        List<ChatUrlClickSpan> urlList = new ArrayList<>();

        Matcher m = Pattern.compile("(http://|https://){1}([a-zA-Z0-9\\\\.\\\\-~!@#$%^&*+?:_/=<>]*)+").matcher(value);
        while (m.find()) {
            int url_start = m.start();
            int url_end = m.end();
            ChatUrlClickSpan urlSpan = new ChatUrlClickSpan(baseActivity, activity, true, m.group(), false, mIsFromServer);
            urlList.add(urlSpan);
            sp.setSpan(urlSpan, url_start, url_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        Matcher mTelPhone = Pattern.compile("([0-9][0-9,-]{6,})").matcher(value);
        while (mTelPhone.find()) {
            if (mTelPhone.group().length() < 20) {
                int phoneStart = mTelPhone.start();
                int phoneEnd = mTelPhone.end();
                ChatUrlClickSpan telSpan = new ChatUrlClickSpan(baseActivity, activity, true, mTelPhone.group(), true, mIsFromServer);
                urlList.add(telSpan);
                sp.setSpan(telSpan, phoneStart, phoneEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.argb(0, 0, 0, 0));
        try {
            Matcher matc;

            matc = Pattern.compile("\\[?\\\\?([a-zA-Z\u4e00-\u9fa5]{1,4})\\]?").matcher(value);
            while (matc.find()) {

                String emotionStr = matc.group();
                if (photoMap.get(emotionStr) != null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), photoMap.get(emotionStr).getPhotoRes(), null);
                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    int densityLength = DimenUtils.dip2px(context, 30.0F);
                    drawable.setBounds(0, 0, densityLength, densityLength);
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    int imageLen = emotionStr.length();
                    int index = matc.start();
                    sp.setSpan(imageSpan, matc.start(), index + imageLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(fcs, matc.start(), index + imageLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
        }
        return urlList;
    }

    /**
     * Links web addresses only, with no phone or emoticon handling. It returns null for an empty
     * value and also when any exception occurs while matching or spanning, so a caller cannot tell
     * that failure from empty input. Otherwise it returns the URL spans, possibly none.
     */
    public static List<ChatUrlClickSpan> handlerMsgURL(final SuningBaseActivity baseActivity, Activity activity, String value, TextView tv, SpannableStringBuilder sp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseActivity, activity, value, tv, sp}, null, changeQuickRedirect, true, 43172, new Class[]{SuningBaseActivity.class, Activity.class, String.class, TextView.class, SpannableStringBuilder.class}, List.class);
        if (result.isSupported) {
            return (List<ChatUrlClickSpan>) result.result;
        }
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        tv.setText(value);
        try {
            List<ChatUrlClickSpan> urlList = new ArrayList<>();
            Matcher m = Pattern.compile("((?i)(http://|https://)){1}([a-zA-Z0-9\\\\.\\-~!@#$%^&*+?:_/=<>]*)+").matcher(value);
            while (m.find()) {
                int url_start = m.start();
                int url_end = m.end();
                // Takes the static flag from the last handlerMsgGifPhoto call, not a parameter, so
                // the order of calls between the two handlers decides the value passed.
                ChatUrlClickSpan urlSpan = new ChatUrlClickSpan(baseActivity, activity, true, m.group(), false, mIsFromServer);
                urlList.add(urlSpan);
                sp.setSpan(urlSpan, url_start, url_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
            return urlList;
        } catch (Exception e) {
            return null;
        }
    }

}
