/*
 * Constants for statistics events on the shop pages, each a five-entry array of key:value strings.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.statistic;

public interface PSCShopStsCfg {

    /**
     * The three home-page entries share pageid and modid and differ only in eleid.
     */
    String[] CSHOP_HOME_COLLECT = {"pageid:lsysh0042", "modid:cyt", "eleid:collect", "lsyshopid:", "roleid:"};    //店铺主页收藏按钮
    String[] CSHOP_HOME_CANCEL_COLLECT = {"pageid:lsysh0042", "modid:cyt", "eleid:qxcollect", "lsyshopid:", "roleid:"};    //店铺主页取消收藏按钮
    String[] CSHOP_HOME_SHOP_SEARCH = {"pageid:lsysh0042", "modid:cyt", "eleid:dnss", "lsyshopid:", "roleid:"};    //搜索店内商品埋点


    /**
     * These four share modid and eleid and differ only in pageid. Interface fields are public
     * static final, but any caller can still write into the arrays, and every user would see the
     * change.
     */
    String[] CSHOP_HOME_CLICK_ALL_GOODS = {"pageid:lsysh0077", "modid:splb", "eleid:spkwn", "lsyshopid:", "roleid:"};    //全部商品
    String[] CSHOP_HOME_CLICK_NEW_GOODS = {"pageid:lsysh0075", "modid:splb", "eleid:spkwn", "lsyshopid:", "roleid:"};    //新品专区
    String[] CSHOP_HOME_CLICK_HOT_GOODS = {"pageid:lsysh0076", "modid:splb", "eleid:spkwn", "lsyshopid:", "roleid:"};    //热销专区
    String[] CSHOP_HOME_CLICK_SEARCH_GOODS = {"pageid:lsysh0079", "modid:splb", "eleid:spkwn", "lsyshopid:", "roleid:"};    //店内商品搜索页
}
