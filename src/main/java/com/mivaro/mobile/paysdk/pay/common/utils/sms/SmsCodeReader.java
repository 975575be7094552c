package com.mivaro.mobile.paysdk.pay.common.utils.sms;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.mivaro.mobile.paysdk.pay.CashierApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox while a code is awaited: each new message goes to the listener (type 1 for
 * a received message, then its text), and the code is the first run of four to eight digits.
 * Without the SMS permission nothing is read.
 */
public class SmsCodeReader {
    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private static final Uri INBOX_URI = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,8})(?!\\d)");

    /** A new message: its cursor row, its type (1 received) and its text. */
    public interface SmsCodeListener {
        void onSmsReceived(Cursor cursor, int type, String body);
    }

    private ContentObserver observer;

    public void startListening(final SmsCodeListener listener) {
        stopListening();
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

    public void stopListening() {
        if (observer != null) {
            CashierApplication.getInstance().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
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

    /** The code in a message: its first run of four to eight digits, or null. */
    public String parseSmsCode(String body) {
        if (body == null) {
            return null;
        }
        Matcher matcher = CODE.matcher(body);
        return matcher.find() ? matcher.group(1) : null;
    }
}
