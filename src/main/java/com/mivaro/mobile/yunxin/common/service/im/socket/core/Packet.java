/*
 * Generic protocol packet made of a Header and a body of type E. Both are marked @Expose and are
 * the fields PacketEncoder and PacketDecoder move through Gson, while send is a local flag.
 * Equality and hashing depend only on the header id, so two packets with the same non-empty id are
 * equal whatever their bodies hold.
 */
package com.mivaro.mobile.yunxin.common.service.im.socket.core;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 自定义协议包类
 */
public class Packet<E> {

    /**
     * The encoder and decoder both use this charset, so bytes written by one are read back by the
     * other.
     */
    public static final String CHARSET_DEFAULT_PACKET = "UTF-8";

    @Expose
    private Header head = null;

    @Expose
    private E body = null;

    //true为发送
    private boolean send;

    public Packet() {

    }

    public Packet(Header head, E body) {

        this.head = head;
        this.body = body;
    }

    /**
     * get packet head
     */
    public Header getHead() {

        return this.head;
    }

    /**
     * set packet head
     */
    public void setHead(Header head) {

        this.head = head;
    }

    /**
     * get packet body
     */
    public E getBody() {

        return this.body;
    }

    /**
     * set packet body
     */
    public void setBody(E body) {

        this.body = body;
    }

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    /**
     * 根据包ID判断是否相同，所以需要重写equals和hashCode方法
     */
    @Override
    public boolean equals(Object other) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 40978, new Class[]{Object.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Returns true only when both heads exist and this packet's id is non-empty and equal to
        // the other's. For example, ids "a" and "a" give true, and a packet whose own id is empty
        // or null never counts as equal.
        if (null != other && other instanceof Packet<?>) {

            Packet<?> p = (Packet<?>) other;

            if (null != p.getHead() && null != this.head && !TextUtils.isEmpty(this.head.getId())) {

                return this.head.getId().equals(p.getHead().getId());
            }
        }

        return false;
    }

    @Override
    public int hashCode() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40979, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Uses the id hash so that packets equal by id share a hash code. A packet without an id
        // falls back to the identity hash.
        if (null != this.head && !TextUtils.isEmpty(this.head.getId())) {

            return this.head.getId().hashCode();
        }

        return super.hashCode();
    }

    @Override
    public String toString() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40980, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The output depends on the toString of Header and of the body object.
        return "Packet [head=" + head + ", body=" + body + "]";
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
