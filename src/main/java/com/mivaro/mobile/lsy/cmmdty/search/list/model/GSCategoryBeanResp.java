/*
 * Response bean whose data list carries CategoryVo entries, each with a display name and a config
 * value. CategoryListFacade reads these two fields by position.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

public class GSCategoryBeanResp extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * setData stores the given reference and getData returns it, so a change made through either
     * is seen by both.
     */
    private List<CategoryVo> data;

    public List<CategoryVo> getData() {
        return data;
    }

    public void setData(List<CategoryVo> data) {
        this.data = data;
    }

    public static class CategoryVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String categoryName;
        private String configValue;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getConfigValue() {
            return configValue;
        }

        public void setConfigValue(String configValue) {
            this.configValue = configValue;
        }
    }
}
