package com.mivaro.mobile.psc.myinfo.personcenter.model;

import com.mivaro.mobile.psc.common.bean.BaseRespBean;

/**
 * Answer of a change to the member's data (name, phone, head photo): only its code and message, no data.
 */
public class ModifyModel extends BaseRespBean {
}
