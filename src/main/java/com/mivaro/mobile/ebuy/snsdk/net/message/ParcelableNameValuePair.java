/*
 * Carries an immutable name/value pair that can also travel through an Android Parcel.
 * writeToParcel writes the name and then the value, and CREATOR rebuilds an instance through the
 * private Parcel constructor, which reads them back in that same order. Outside the parcel path it
 * behaves like BasicNameValuePair: the public constructor refuses null names, equality accepts any
 * NameValuePair, and each overridden method first lets PatchProxy supply the result.
 */
package com.mivaro.mobile.ebuy.snsdk.net.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.apache.http.util.CharArrayBuffer;
import org.apache.http.util.LangUtils;

/**
 * Parcelable name-value pairs that can be transmitted to an HTTP server.
 */
public class ParcelableNameValuePair implements Parcelable, NameValuePair, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String name;
    private final String value;

    public ParcelableNameValuePair(final String name, final String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Android calls this to turn Parcel data back into instances; createFromParcel defers to
     * PatchProxy first and otherwise uses the private constructor.
     */
    public static final Parcelable.Creator<ParcelableNameValuePair> CREATOR = new Parcelable.Creator<ParcelableNameValuePair>() {

        @Override
        public ParcelableNameValuePair createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 6235, new Class[]{Parcel.class}, ParcelableNameValuePair.class);
            return proxy.isSupported ? (ParcelableNameValuePair) proxy.result : new ParcelableNameValuePair(source);
        }

        @Override
        public ParcelableNameValuePair[] newArray(int size) {
            // Only allocates the array for the framework to fill; every element starts as null.
            return new ParcelableNameValuePair[size];
        }
    };

    /**
     * Constructor for Parcelable
     *
     * @param source
     *         Parcel to read from
     */
    private ParcelableNameValuePair(Parcel source) {
        // Reads must keep the order writeToParcel uses, name first and then value; swapping either
        // side would exchange the two strings.
        this.name = source.readString();
        this.value = source.readString();
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 6230, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6231, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // don't call complex default formatting for a simple toString

        if (this.value == null) {
            return this.name;
        }
        // Sizes the buffer to the exact result, e.g. name "id" and value "7" need 2 + 1 + 1 = 4
        // chars for "id=7"; a null value returns the name alone.
        final int len = this.name.length() + 1 + this.value.length();
        CharArrayBuffer buffer = new CharArrayBuffer(len);
        buffer.append(this.name);
        buffer.append("=");
        buffer.append(this.value);
        return buffer.toString();
    }

    @Override
    public boolean equals(final Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 6232, new Class[]{Object.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (object instanceof NameValuePair) {
            NameValuePair that = (NameValuePair) object;
            // Matches across NameValuePair types, so this pair can equal a BasicNameValuePair with
            // the same name and value.
            return this.name.equals(that.getName())
                    && LangUtils.equals(this.value, that.getValue());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6233, new Class[0], int.class);
        // Uses the same seed and combining steps as BasicNameValuePair, so hash codes agree
        // whenever equals holds across the two classes.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : LangUtils.hashCode(LangUtils.hashCode(17, this.name), this.value);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6234, new Class[0], Object.class);
        return proxy.isSupported ? proxy.result : super.clone();
    }
}
