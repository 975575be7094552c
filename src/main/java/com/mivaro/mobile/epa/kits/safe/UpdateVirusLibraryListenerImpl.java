/*
 * Relays the SDK's virus-library update result to an UpdateResultListener, passing the code and
 * message through only when the code equals one of the three constants defined here.
 */
package com.mivaro.mobile.epa.kits.safe;

import com.ijm.security.api.UpdateVirusLibraryListener;

/**
 * @ClassName UpdateVirusLibraryListenerImpl
 * @Description 病毒库更新
 */
public class UpdateVirusLibraryListenerImpl implements UpdateVirusLibraryListener {

    /**
     * The switch matches the SDK's code against these values, so callers can test the resultCode
     * they receive against the same constants.
     */
    public static final int UPDATE_SUCCESS = 1;
    public static final int IS_LAST = -2;
    public static final int UPDATE_FAILED = -1;
    
    private UpdateResultListener updateResultListener;

    public interface UpdateResultListener {
        public void updateResult(int resultCode, String message);
    }
    
    public UpdateVirusLibraryListenerImpl(UpdateResultListener updateResultListener) {
        this.updateResultListener = updateResultListener;
    }

    @Override
    public void updataVirusLoaclLibraryFinished(int code, String message) {
        // A code other than 1, -1 or -2 matches no case, so the listener is never called for it. A
        // null listener also drops every result.
        switch (code) {
            // 更新成功
            case UPDATE_SUCCESS:
                if(updateResultListener != null) {
                    updateResultListener.updateResult(UPDATE_SUCCESS, message);
                }    
                
                break;
            // 当前已经是最新病毒库
            case IS_LAST:
                if(updateResultListener != null) {
                    updateResultListener.updateResult(IS_LAST, message);
                }    
                
                break;
            // 更新失败
            case UPDATE_FAILED:
                if(updateResultListener != null) {
                    updateResultListener.updateResult(UPDATE_FAILED, message);
                }    
                
                break;
        }
    }
}
