/*
 * Registry that maps a business type string to its handler, using the handler's own getBizType as
 * the key. It is backed by a ConcurrentHashMap, so lookups and additions from different threads
 * need no outside lock. A handler added with an existing type replaces the earlier one.
 */
package com.mivaro.mobile.yunxin.common.service.biz;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// 消息业务提供者

public class MsgBizProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Map<String, AbstractBusiness> businesses = null;

    public MsgBizProvider() {
        businesses = new ConcurrentHashMap<>();
    }

    /**
     * The list must be non-null. When two handlers report the same type, the later one in the list
     * wins. A null type throws, because ConcurrentHashMap rejects null keys.
     */
    public MsgBizProvider(List<AbstractBusiness> msgBusinesses) {
        businesses = new ConcurrentHashMap<>();
        for (AbstractBusiness business : msgBusinesses) {
            businesses.put(business.getBizType(), business);
        }
    }

    /**
     * 根据消息号获取消息库
     */
    public IBusiness getBusiness(String bizId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bizId}, this, changeQuickRedirect, false, 40692, new Class[]{String.class}, IBusiness.class);
        if (proxyResult.isSupported) {
            return (IBusiness) proxyResult.result;
        }
        // Returns null for an unknown type; a null bizId throws, because ConcurrentHashMap does
        // not accept null keys.
        return businesses.get(bizId);
    }

    /**
     * 更新业务库
     */
    public void addBusiness(AbstractBusiness msgBusiness) {
        if (PatchProxy.proxy(new Object[]{msgBusiness}, this, changeQuickRedirect, false, 40693, new Class[]{AbstractBusiness.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces any handler already registered under the same type.
        businesses.put(msgBusiness.getBizType(), msgBusiness);
    }
}
