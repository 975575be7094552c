/*
 * Holds the switch-list reply as plain fields for a JSON reader to fill; SettingUtil reads entries
 * of the nested SwitchVo type by key.
 */
package com.mivaro.mobile.lsy.base.service.setting.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：开关列表的响应：data 中每项是一个开关的 key 与 value（"1" 为开）
 */
public class SwitchVoList implements Serializable {

    /**
     * A fixed id, so that stored serialized copies still load after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    private String msg;
    /**
     * Null when the reply has no data list.
     */
    private List<SwitchVo> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<SwitchVo> getData() {
        return data;
    }

    public void setData(List<SwitchVo> data) {
        this.data = data;
    }

    public static class SwitchVo implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * SettingUtil matches this key exactly and case-sensitively.
         */
        private String key;
        /**
         * "1" means on; any other value, or null, reads as off.
         */
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
