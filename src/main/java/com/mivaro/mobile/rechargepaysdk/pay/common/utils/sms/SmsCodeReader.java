package com.mivaro.mobile.rechargepaysdk.pay.common.utils.sms;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox while an activation code is awaited: the newest message goes to the listener
 * (its row, its type, 1 for a received message, and its text); parseCode finds the six-digit code in
 * it. Without the SMS permission nothing is read.
 */
public class SmsCodeReader {
    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private static final Uri INBOX_URI = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{6})(?!\\d)");

    public interface SmsCodeListener {
        void onSmsReceived(Cursor cursor, int changeType, String smsContent);
    }

    private ContentObserver observer;

    public void register(final SmsCodeListener listener) {
        unregister();
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                readNewest(listener);
            }
        };
        try {
            CashierApplication.getInstance().getContentResolver().registerContentObserver(SMS_URI, true, observer);
        } catch (SecurityException e) {
            observer = null;
        }
    }

    public void unregister() {
        if (observer != null) {
            CashierApplication.getInstance().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    /** The six-digit code in a message's text, or null. */
    public String parseCode(String smsContent) {
        Matcher matcher = CODE.matcher(smsContent);
        return matcher.find() ? matcher.group(1) : null;
    }

    private void readNewest(SmsCodeListener listener) {
        Cursor cursor = null;
        try {
            cursor = CashierApplication.getInstance().getContentResolver().query(INBOX_URI,
                    new String[]{"body", "type"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                listener.onSmsReceived(cursor, cursor.getInt(cursor.getColumnIndex("type")),
                        cursor.getString(cursor.getColumnIndex("body")));
            }
        } catch (SecurityException e) {
            // no SMS permission: the code is typed by hand
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
