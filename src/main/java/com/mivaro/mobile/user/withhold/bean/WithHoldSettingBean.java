/*
 * Describes one row of the withhold settings list: a title row or a select row, with a divider
 * flag, a title, an int withhold type, an optional description and an optional value list. Rows
 * are made only through WithHoldSettingBeanBuilder. Its constructor takes the four required
 * fields, the chained itemTitleDesc and itemValues calls add the optional ones, and build copies
 * all six into a new bean. Afterwards the four required fields are final, and only the description
 * and the value list can be changed through setters.
 */
package com.mivaro.mobile.user.withhold.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class WithHoldSettingBean {
    /**
     * Robust hook field: while no patch is loaded for this class it stays null, and PatchProxy
     * calls fall through to the normal method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 列表项显示类型
    public enum ItemType {
        TYPE_TITLE, TYPE_SELECT;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private final ItemType itemType;
    // 分隔线是否可见
    private final boolean isLineVisible;
    private final String itemTitle;
    private final int withHoldType;
    private String itemTitleDesc;
    private List<WithHoldResDetailBean> itemValues;

    /**
     * Private, so build is the only way to create a bean; the itemValues list reference is shared
     * with the builder rather than copied.
     */
    private WithHoldSettingBean(WithHoldSettingBeanBuilder builder) {
        this.itemType = builder.itemType;
        this.isLineVisible = builder.isLineVisible;
        this.itemTitle = builder.itemTitle;
        this.withHoldType = builder.withHoldType;

        // These two stay null when the builder's matching methods were never called.
        this.itemTitleDesc = builder.itemTitleDesc;
        this.itemValues = builder.itemValues;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public boolean isLineVisible() {
        return isLineVisible;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemTitleDesc() {
        return itemTitleDesc;
    }

    public int getWithHoldType() {
        return withHoldType;
    }

    public void setItemTitleDesc(String itemTitleDesc) {
        this.itemTitleDesc = itemTitleDesc;
    }

    public List<WithHoldResDetailBean> getItemValues() {
        return itemValues;
    }

    /**
     * Replaces the list reference set at build time; the builder that made this bean keeps its own
     * reference.
     */
    public void setItemValues(List<WithHoldResDetailBean> itemValues) {
        this.itemValues = itemValues;
    }


    public static class WithHoldSettingBeanBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final ItemType itemType;
        // 分隔线是否可见
        private final boolean isLineVisible;
        private final String itemTitle;
        private final int withHoldType;
        private String itemTitleDesc;
        private List<WithHoldResDetailBean> itemValues;

        /**
         * Argument order is type, title, divider flag, withhold type, which is not the order the
         * fields are declared in, so check it when adding a call.
         */
        public WithHoldSettingBeanBuilder(ItemType itemType, String itemTitle, boolean isLineVisible, int withHoldType) {
            this.itemType = itemType;
            this.itemTitle = itemTitle;
            this.isLineVisible = isLineVisible;
            this.withHoldType = withHoldType;
        }

        /**
         * Returns this so calls chain, e.g. new WithHoldSettingBeanBuilder(TYPE_SELECT, title,
         * true, type).itemTitleDesc(desc).itemValues(list).build().
         */
        public WithHoldSettingBeanBuilder itemTitleDesc(String itemTitleDesc) {
            this.itemTitleDesc = itemTitleDesc;
            return this;
        }

        public WithHoldSettingBeanBuilder itemValues(List<WithHoldResDetailBean> itemValues) {
            this.itemValues = itemValues;
            return this;
        }


        public WithHoldSettingBean build() {
            // If a Robust patch is registered for build, its result is returned instead; otherwise
            // the builder's current fields are copied, so calling build again yields a further
            // bean with the same values.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38334,
                    new Class[0], WithHoldSettingBean.class);
            if (proxyResult.isSupported) {
                return (WithHoldSettingBean) proxyResult.result;
            }
            return new WithHoldSettingBean(this);
        }

    }

}
