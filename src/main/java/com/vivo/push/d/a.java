/*
 * Lazily creates one shared instance bound to the application context and reads settings from a
 * store object through h(). It looks up the keys "CSPT", "BL", "DPL" and "PSM" and turns their
 * string values into a string, a boolean or an int. Empty or unparsable values fall back to false
 * or 0 instead of throwing.
 */
package com.vivo.push.d;

import android.content.Context;
import android.text.TextUtils;

public class a implements e {
    private static final Object a = new Object();
    private static volatile a b_4;
    private Context c;
    private b d;
    private f e;

    private a(Context context) {
        // Only the application context is kept, so the long-lived singleton holds no reference to
        // the caller's Activity or Service.
        this.c = context.getApplicationContext();
        this.d = new b(this.c);
        this.e = new f(this.c);
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads. The first caller's context wins, and later context arguments are ignored.
     */
    public static a a(Context context) {
        if (b_4 == null) {
            synchronized (a) {
                if (b_4 == null) {
                    b_4 = new a(context);
                }
            }
        }
        return b_4;
    }

    public boolean f() {
        this.d.c();
        return b.a(this.d.b());
    }

    public boolean a() {
        g();
        com.vivo.push.e.d entry = this.d.c(this.c.getPackageName());
        // When no entry exists for this package, the result is true; otherwise it is true only if
        // the entry's b() is "1".
        return entry != null ? "1".equals(entry.b()) : true;
    }

    public boolean a(int flag) {
        return b.a(flag);
    }

    private void g() {
        if (this.d == null) {
            this.d = new b(this.c);
        } else {
            this.d.c();
        }
    }

    public void b() {
        this.d.d();
    }

    @Override
    public String e() {
        return h().c("CSPT");
    }

    // "BL" holds a comma-separated list of ids
    @Override
    public boolean a(long id) {
        // For example, "12,abc,34" with id 34: "abc" throws and is logged and skipped, then 34
        // matches and the result is true. An empty value gives false.
        boolean found = false;
        String value = h().c("BL");
        if (!TextUtils.isEmpty(value)) {
            for (String item : value.split(",")) {
                try {
                    if (!TextUtils.isEmpty(item) && Long.parseLong(item) == id) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return found;
    }

    /**
     * Returns the "DPL" value as an int, or 0 when it is empty or unparsable; e.g. "7" gives 7 and
     * "x" gives 0.
     */
    public int c() {
        int result;
        f store = h();
        int parsed = 0;
        try {
            String value = store.c("DPL");
            if (!TextUtils.isEmpty(value)) {
                try {
                    parsed = Integer.parseInt(value);
                    result = parsed;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    result = 0;
                    return result;
                }
            } else {
                result = 0;
            }
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
            result = 0;
            return result;
        }
        return result;
    }

    private f h() {
        if (this.e == null) {
            this.e = new f(this.c);
        } else {
            this.e.c();
        }
        return this.e;
    }

    // checks the 0x4 flag of the "PSM" value
    public boolean d() {
        String value = h().c("PSM");
        int flags = 0;
        if (!TextUtils.isEmpty(value)) {
            try {
                flags = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // For example, "6" gives 6 & 4 = 4, so true; "3" gives false; an unparsable value leaves
        // 0, so false.
        return (flags & 4) != 0;
    }
}
