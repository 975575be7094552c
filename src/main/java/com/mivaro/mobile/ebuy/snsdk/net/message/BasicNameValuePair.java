/*
 * Holds one immutable name/value pair for an HTTP request, refusing a null name at construction
 * but allowing a null value. Equality and hashing look only at the name and value and accept any
 * NameValuePair, so this class and ParcelableNameValuePair with the same strings compare equal and
 * hash alike. Each overridden method first offers the call to PatchProxy and returns that result
 * when isSupported is set.
 */
package com.mivaro.mobile.ebuy.snsdk.net.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

import org.apache.http.util.LangUtils;

/**
 * A name / value pair that can be transmitted to a HTTP server
 */
public class BasicNameValuePair implements NameValuePair, Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -6437800749411518984L;
    private final String name;
    private final String value;

    /**
     * Constructs an {@link BasicNameValuePair} object with name and value specified
     *
     * @param name  name
     * @param value value
     * @throws IllegalArgumentException if name is <code>null</code>
     */
    public BasicNameValuePair(final String name, final String value) {
        super();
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

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6226, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // don't call complex default formatting for a simple toString

        if (this.value == null) {
            return this.name;
        }
        // A null value yields just the name; otherwise the builder is sized exactly, e.g. name "q"
        // and value "shoe" give capacity 1 + 1 + 4 = 6 and the text "q=shoe".
        final int len = this.name.length() + 1 + this.value.length();
        StringBuilder builder = new StringBuilder(len);
        builder.append(this.name);
        builder.append("=");
        builder.append(this.value);
        return builder.toString();
    }

    @Override
    public boolean equals(final Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 6227, new Class[]{Object.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == object) {
            return true;
        }
        if (object instanceof NameValuePair) {
            NameValuePair that = (NameValuePair) object;
            // The name is never null here, so calling equals on it cannot fail; LangUtils.equals
            // treats two null values as equal.
            return this.name.equals(that.getName())
                    && LangUtils.equals(this.value, that.getValue());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6228, new Class[0], int.class);
        // Folds seed 17 with the name and then the value through LangUtils, so pairs that are
        // equal always get the same hash.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : LangUtils.hashCode(LangUtils.hashCode(17, this.name), this.value);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6229, new Class[0], Object.class);
        // The copy from super.clone shares the same final String fields, which is enough since
        // neither can change.
        return proxy.isSupported ? proxy.result : super.clone();
    }
}
