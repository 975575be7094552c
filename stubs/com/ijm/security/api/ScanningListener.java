/*
 * Stand-in for the IJM security SDK (outside code, not served by any registry). Its virus engine
 * and update server are not here: the local library is empty, so a scan finds no danger, and an
 * update fails. The root check looks for su binaries and a test-keys build.
 */
package com.ijm.security.api;

import com.ijm.security.bean.BaseInfoAPP;

import java.util.List;

public interface ScanningListener {
    void scanningSuccess(List<BaseInfoAPP> infos);

    void scanningProcess(int successCount, int totalSize, BaseInfoAPP info);

    void scanningFoundDangerApp(List<BaseInfoAPP> dangerApps);
}
