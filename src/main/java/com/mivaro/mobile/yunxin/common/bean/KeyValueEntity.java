/*
 * Pairs a key and a value of any types, with value-based equality. equals and hashCode both
 * combine the two components null-safely, so equal pairs always hash alike and can serve as
 * HashMap keys or HashSet members. Both components can be replaced through their setters.
 */
package com.mivaro.mobile.yunxin.common.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 键值类
 */

public class KeyValueEntity<K, V> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private K key;
    private V value;

    /**
     * Either argument may be null, and equals and hashCode allow for that.
     */
    public KeyValueEntity(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public void setKey(K key) {
        this.key = key;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39734, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "KeyValueEntity{" +
                "key=" + key +
                ", value=" + value +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // A patched result, when supported, replaces the comparison below.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 39735, new Class[]{Object.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        if (this == obj) return true;
        // getClass() equality means an instance of a subclass never equals a plain KeyValueEntity,
        // even with the same key and value.
        if (obj == null || getClass() != obj.getClass()) return false;

        KeyValueEntity entity = (KeyValueEntity) obj;

        // Two null keys count as equal; a null key never equals a non-null one.
        if (key != null ? !key.equals(entity.key) : entity.key != null) return false;
        return value != null ? value.equals(entity.value) : entity.value == null;

    }

    @Override
    public int hashCode() {
        // Changing the key or value after insertion into a hash-based collection changes this
        // hash, and the entry can no longer be found there.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39736, new Class[0], Integer.TYPE);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }
        // The 31-multiplier combination gives, for example, key "a" (hash 97) with a null value 31
        // * 97 + 0 = 3007.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
