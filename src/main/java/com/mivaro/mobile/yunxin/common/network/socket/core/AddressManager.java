/*
 * Builds and walks an ordered fallback list of host and port pairs for the socket connection. init
 * fills the shared static list from YunxinChatConfig: five hosts, each paired first with the main
 * port and then with the backup port. getAddress returns the entry after a failed one, so callers
 * can try the addresses in turn. init must run before getAddress, because until then the list is
 * empty and getAddress returns null.
 */
package com.mivaro.mobile.yunxin.common.network.socket.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.KeyValueEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;

import java.util.ArrayList;
import java.util.List;

public class AddressManager {
    private static final String TAG = "AddressManager";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 存放Host
     */
    private static List<KeyValueEntity<String, Integer>> hostLs = new ArrayList<>();



    public static void init() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing first makes a repeated call rebuild the list from the current config values
        // instead of appending to the old entries.
        hostLs.clear();

        List<KeyValueEntity<String, Integer>> list = new ArrayList<>();

        // 主备1
        list.add(new KeyValueEntity<>(YunxinChatConfig.chatTimelyConnectHost, YunxinChatConfig.chatTimelyConnectPort));
        // Order matters: getAddress walks the list front to back, so both ports of one host are
        // tried before moving to the next host.
        list.add(new KeyValueEntity<>(YunxinChatConfig.chatTimelyConnectHost, YunxinChatConfig.chatTimelyConnectPortBak));

        // 主备2
        list.add(new KeyValueEntity<>(YunxinChatConfig.chatTimelyConnectHostBak1, YunxinChatConfig.chatTimelyConnectPort));
        list.add(new KeyValueEntity<>(YunxinChatConfig.chatTimelyConnectHostBak1, YunxinChatConfig.chatTimelyConnectPortBak));

        // 主备3
        list.add(new KeyValueEntity<>(YunxinChatConfig.chatTimelyConnectHostBak2, YunxinChatConfig.chatTimelyConnectPort));
        list.add(new KeyValueEntity<>(YunxinChatConfig.chatTimelyConnectHostBak2, YunxinChatConfig.chatTimelyConnectPortBak));

        // 主备4
        list.add(new KeyValueEntity<>(YunxinChatConfig.chatTimelyConnectHostBak3, YunxinChatConfig.chatTimelyConnectPort));
        list.add(new KeyValueEntity<>(YunxinChatConfig.chatTimelyConnectHostBak3, YunxinChatConfig.chatTimelyConnectPortBak));

        // 主备5
        list.add(new KeyValueEntity<>(YunxinChatConfig.chatTimelyConnectHostBak4, YunxinChatConfig.chatTimelyConnectPort));
        list.add(new KeyValueEntity<>(YunxinChatConfig.chatTimelyConnectHostBak4, YunxinChatConfig.chatTimelyConnectPortBak));

        if (list.isEmpty()) {
            return;
        }
        // contains skips entries already present, relying on KeyValueEntity equality; if two
        // config hosts are equal, for example Bak3 and Bak4, their pairs appear once and the list
        // holds 8 entries instead of 10.
        for (KeyValueEntity<String, Integer> item : list) {
            if (!hostLs.contains(item)) {
                hostLs.add(item);
            }
        }
    }

    /**
     * 获取下一个host 从地址列表中获取下一个，如果所有地址已经尝试完（全部连接失败）
     * 则返回空
     *
     */
    public static KeyValueEntity<String, Integer> getAddress(KeyValueEntity<String, Integer> failedAddress) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{failedAddress}, null, changeQuickRedirect, true, 40297, new Class[]{KeyValueEntity.class}, KeyValueEntity.class);
        if (result.isSupported) {
            return (KeyValueEntity) result.result;
        }
        SuningLog.i(TAG, "_fun#getAddress:failedAddress = " + failedAddress);
        if (hostLs.isEmpty()) {
            return null;
        }
        // 如果传入地址为空, 就取第一个地址
        if (failedAddress == null) {
            return hostLs.get(0);
        }

        KeyValueEntity<String, Integer> address;

        int size = hostLs.size();
        // With 10 entries, a failed address at index 3 yields index 4 and one at index 9 yields
        // null; an address not in the list gets index -1 and restarts from index 0.
        int index = hostLs.indexOf(failedAddress);
        SuningLog.i(TAG, "_fun#getAddress:failedAddress index = " + index + ",size - 1 = " + (size - 1));
        if (index < 0) {
            address = hostLs.get(0);
        } else {
            if (index >= size - 1) {
                address = null;
            } else {
                address = hostLs.get(index + 1);
            }
        }

        return address;
    }

}
