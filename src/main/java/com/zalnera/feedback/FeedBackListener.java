package com.zalnera.feedback;

/**
 * Description
 * 反馈监听接口
 *
 */

public interface FeedBackListener {

    /**
     * 反馈成功回调
     * @param sesscode 反馈id
     */
    void onSuccess(int sesscode);

    /**
     * 反馈失败回调
     * @param errMsg 失败原因
     */
    void onFail(String errMsg);

}
