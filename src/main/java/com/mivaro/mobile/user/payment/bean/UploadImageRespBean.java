package com.mivaro.mobile.user.payment.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer to uploading a complaint image; code "000000" is success.
 */
public class UploadImageRespBean extends BaseRespBean {

    public boolean isSuccess() {
        return "000000".equals(getCode());
    }
}
