/*
 * Adapts the SDK's ScanningListener to one ScanResultListener callback. Only the found-danger
 * event is forwarded; success and progress events are ignored.
 */
package com.mivaro.mobile.epa.kits.safe;

import com.ijm.security.api.ScanningListener;
import com.ijm.security.bean.BaseInfoAPP;

import java.util.List;

public class ScanningListenerImpl implements ScanningListener {
    private ScanResultListener scanResultListener;

    public interface ScanResultListener {
        public void result(boolean isDanger, List<BaseInfoAPP> dangerApps);
    }

    public ScanningListenerImpl(ScanResultListener listener) {
        this.scanResultListener = listener;
    }

    /**
     * 扫描成功----不处理
     */
    @Override
    public void scanningSuccess(List<BaseInfoAPP> infos) {
       
    }

    /**
     * 扫描中...----不处理
     */
    @Override
    public void scanningProcess(int sucessCount, int totalSize, BaseInfoAPP info) {
        
    }

    /**
     * 发现病毒程序
     */
    @Override
    public void scanningFoundDangerApp(List<BaseInfoAPP> dangerApps) {
        // isDanger is true only for a non-null, non-empty list. The list itself is passed on
        // unchanged, so the callback may receive null.
        boolean isDanger = (dangerApps != null && !dangerApps.isEmpty());
        // A null listener is allowed, and the event is then dropped.
        if(scanResultListener != null) {            
            scanResultListener.result(isDanger, dangerApps);
        }        
    }
}
