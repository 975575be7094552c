/*
 * Watches the SMS content provider and, while listening is on, fills the EditText with a six-digit
 * code taken from the newest unread inbox message that contains a template string. It then marks
 * that message read so it is not picked again. The caller registers with registerObserver, toggles
 * setListening around the wait for a code and unregisters when done. onChange runs on the Handler
 * given to the constructor.
 */
package com.mivaro.mobile.psc.loginregister.custom.verificationCode;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.BaseColumns;
import android.widget.EditText;

import com.mivaro.mobile.psc.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码观察者，输入框的文字是固定的6位数字
 *
 */

public class SmsCodeObserver extends ContentObserver {

    private Activity activity;
    private boolean listening;
    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private static final Uri INBOX_URI = Uri.parse("content://sms/inbox");
    private EditText codeInput;

    public SmsCodeObserver(Handler handler, Activity activity, EditText input) {
        super(handler);
        this.activity = activity;
        this.listening = false;
        codeInput = input;
    }

    public void registerObserver() {
        ContentResolver cr = activity.getContentResolver();
        // notifyForDescendants is true, so changes under sub-URIs such as the inbox also trigger
        // onChange.
        cr.registerContentObserver(SMS_URI, true, this);
    }

    public void unregisterObserver() {
        ContentResolver cr = activity.getContentResolver();
        cr.unregisterContentObserver(this);
    }

    public void setListening(boolean listening) {
        this.listening = listening;
        if (codeInput != null) {
            // Clearing the field on every toggle removes a previously filled code both when
            // listening starts and when it stops.
            codeInput.setText("");
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        if (codeInput == null || !this.listening) {
            return;
        }

        String[] projection = {BaseColumns._ID, "address", "body", "read"};
        String where = "read=?";
        String[] whereArgs = {"0"};
        Cursor cursor = null;
        try {
            // Sorting by _ID descending makes the first row the most recent unread message; any
            // exception leaves cursor null, so onChange then does nothing.
            cursor = activity.managedQuery(INBOX_URI, projection, where, whereArgs, BaseColumns._ID + " desc");
        } catch (Exception ignored) {
        }

        if (cursor != null) {
            // Only the newest unread message is examined; if it lacks the template, older unread
            // ones are not tried.
            if (cursor.moveToFirst()) {
                String sms_body_template = activity.getString(R.string.act_cart2_vtf_sms_pattern);
                String sms_body = cursor.getString(cursor.getColumnIndex("body"));
                if (sms_body != null && sms_body.contains(sms_body_template)) {
                    // The lookarounds demand exactly six digits not inside a longer run, and the
                    // first such run wins: "code 123456." yields 123456, while "1234567" yields
                    // nothing.
                    Pattern pattern = Pattern.compile("(?<![0-9])([0-9]{" + 6 + "})(?![0-9])");
                    Matcher matcher = pattern.matcher(sms_body);
                    if (matcher.find()) {
                        String token = matcher.group();
                        codeInput.setText(token);

                        ContentValues values = new ContentValues();
                        values.put("read", "1");
                        try {
                            // Column 0 is the _ID from the projection; marking the message read
                            // keeps later read=0 queries from picking it again, and a failed
                            // update is ignored with the code left filled in.
                            activity.getContentResolver().update(INBOX_URI, values,
                                    BaseColumns._ID + "=?", new String[]{String.valueOf(cursor.getInt(0))});
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }

    }
}
