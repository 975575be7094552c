/*
 * Defines the tracking tokens for the commodity detail page, page id lsysh0040, and the standard
 * page, lsysh0066, plus a nested set of int activity type codes. A page exposure event is one
 * string of colon pairs joined by underscores. A click event is a String array with one colon pair
 * per element, in the order pageid, modid, eleid, prdid:#1, lsysupid:#2. Some arrays add actid:#3
 * or an empty roleid: after that. The interface holds only constants, which are implicitly public,
 * static and final.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.constants;

public interface CydlStsCfg {

	/********************************
	 * 控件曝光
	 **********************************/
	String CMMDTY_DETAIL_PAGE = "pageid:lsysh0040_pgcate:10008_pgtitle:四级页_lsyshopid_roleid_prdid:#1_lsysupid:#2_lsyactype:#3";
	/**
	 * The standard page string puts lsyshopid and roleid last, after the #2 marker, and has no #3.
	 * Both page strings contain bare lsyshopid and roleid tokens with no colon or value.
	 */
	String CMMDTY_STANDARD_PAGE = "pageid:lsysh0066_pgcate:10009_pgtitle:规格页_prdid:#1_lsysupid:#2_lsyshopid_roleid";
	/**
	 * Each product_display eleid is lsysh0040pd followed by a two-digit number. It starts at 01
	 * here and reaches 15 in CMMDTY_DETAIL_SHOW_VISIBLE_PARAMS_3, so 16 is the next free number in
	 * this module.
	 */
	String[] CMMDTY_DETAIL_CLICK_DETAIL_TAB = new String[] {
			"pageid:lsysh0040",
			"modid:product_display",
			"eleid:lsysh0040pd01",
			"prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_BACK_TO_LAST_PAGE = new String[] {
			"pageid:lsysh0040",
			"modid:product_display",
			"eleid:lsysh0040pd02",
			"prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_SCROLL_DETAIL_TAB = new String[] {
			"pageid:lsysh0040",
			"modid:product_display",
			"eleid:lsysh0040pd03", "prdid:#1", "lsysupid:#2" };
	String[] CMMDTY_DETAIL_CLICK_EVA_TAB = new String[] {
			"pageid:lsysh0040",
			"modid:product_display",
			"eleid:lsysh0040pd04", "prdid:#1", "lsysupid:#2" };
	String[] CMMDTY_DETAIL_CLICK_PARAMS = new String[] { "pageid:lsysh0040",
			"modid:product_display", "eleid:lsysh0040pd05", "prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_PLAY_VIDEO = new String[] { "pageid:lsysh0040",
			"modid:product_display", "eleid:lsysh0040pd06", "prdid:#1",
			"lsysupid:#2" };
	/**
	 * The six image events differ only in eleid, running from pd07 for image 1 to pd12 for image
	 * 6. Image n therefore uses pd at 6 plus n; for example, image 3 is pd09.
	 */
	String[] CMMDTY_DETAIL_SELECTED_IMG_1 = new String[] { "pageid:lsysh0040",
			"modid:product_display", "eleid:lsysh0040pd07", "prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_SELECTED_IMG_2 = new String[] { "pageid:lsysh0040",
			"modid:product_display", "eleid:lsysh0040pd08", "prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_SELECTED_IMG_3 = new String[] { "pageid:lsysh0040",
			"modid:product_display", "eleid:lsysh0040pd09", "prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_SELECTED_IMG_4 = new String[] { "pageid:lsysh0040",
			"modid:product_display", "eleid:lsysh0040pd10", "prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_SELECTED_IMG_5 = new String[] { "pageid:lsysh0040",
			"modid:product_display", "eleid:lsysh0040pd11", "prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_SELECTED_IMG_6 = new String[] { "pageid:lsysh0040",
			"modid:product_display", "eleid:lsysh0040pd12", "prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_SHOW_VISIBLE_PARAMS_1 = new String[] {
			"pageid:lsysh0040",
			"modid:product_display",
			"eleid:lsysh0040pd13",
			"prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_SHOW_VISIBLE_PARAMS_2 = new String[] {
			"pageid:lsysh0040",
			"modid:product_display",
			"eleid:lsysh0040pd14",
			"prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_SHOW_VISIBLE_PARAMS_3 = new String[] {
			"pageid:lsysh0040",
			"modid:product_display",
			"eleid:lsysh0040pd15",
			"prdid:#1",
			"lsysupid:#2" };
	/**
	 * Each module below has its own eleid suffix and starts numbering at 01. For example, modid
	 * sku uses sku01, add_cart uses ac01, and comment uses c01 to c04.
	 */
	String[] CMMDTY_DETAIL_CLICK_STANDARD_BTN = new String[] { "pageid:lsysh0040",
			"modid:sku", "eleid:lsysh0040sku01", "prdid:#1", "lsysupid:#2" };
	String[] CMMDTY_DETAIL_CLICK_ADD_TO_BTN = new String[] { "pageid:lsysh0040",
			"modid:add_cart", "eleid:lsysh0040ac01", "prdid:#1", "lsysupid:#2" };
	String[] CMMDTY_DETAIL_CLICK_SHOPCART = new String[] { "pageid:lsysh0040",
			"modid:turn_cart", "eleid:lsysh0040tc01", "prdid:#1", "lsysupid:#2" };
	String[] CMMDTY_DETAIL_CLICK_APPLY_PROTO = new String[] {
			"pageid:lsysh0040",
			"modid:sample",
			"eleid:lsysh0040s01",
			"prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_ADD_TO_CART_FOR_PROTO = new String[] {
			"pageid:lsysh0040",
			"modid:sample",
			"eleid:lsysh0040s02",
			"prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_CLICK_LB_SHOP_BTN = new String[] {
			"pageid:lsysh0040",
			"modid:consumerShop1",
			"eleid:lsysh0040cs101",
			"prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_CLICK_SHOP_NAME = new String[] {
			"pageid:lsysh0040",
			"modid:consumerShop2",
			"eleid:lsysh0040cs201",
			"prdid:#1",
			"lsysupid:#2" };
	/**
	 * customer_service uses cs01, while the two shop modules use cs101 and cs201. These three
	 * eleid values stay distinct even though they share the cs prefix.
	 */
	String[] CMMDTY_DETAIL_CLICK_CLIENT = new String[] { "pageid:lsysh0040",
			"modid:customer_service", "eleid:lsysh0040cs01", "prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_TO_EVA_DETAIL_FROM_GOODRATE = new String[] {
			"pageid:lsysh0040", "modid:comment", "eleid:lsysh0040c01",
			"prdid:#1", "lsysupid:#2" };
	String[] CMMDTY_DETAIL_CLICK_ALL_EVA = new String[] { "pageid:lsysh0040",
			"modid:comment", "eleid:lsysh0040c02", "prdid:#1", "lsysupid:#2" };
	String[] CMMDTY_DETAIL_CHOICE_GOOD_RATE_EVA = new String[] {
			"pageid:lsysh0040",
			"modid:comment",
			"eleid:lsysh0040c03", "prdid:#1", "lsysupid:#2" };
	String[] CMMDTY_DETAIL_CHOICE_PIC_EVA = new String[] { "pageid:lsysh0040",
			"modid:comment", "eleid:lsysh0040c04", "prdid:#1", "lsysupid:#2" };
	String[] CMMDTY_DETAIL_CLICK_GRAPHIC_DETAIL_TAB = new String[] {
			"pageid:lsysh0040",
			"modid:details",
			"eleid:lsysh0040d01",
			"prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_CLICK_PARAMS_TAB = new String[] {
			"pageid:lsysh0040",
			"modid:details",
			"eleid:lsysh0040d02",
			"prdid:#1",
			"lsysupid:#2" };
	String[] CMMDTY_DETAIL_CLICK_DETAIL_VIDEO = new String[] {
			"pageid:lsysh0040",
			"modid:details",
			"eleid:lsysh0040d03",
			"prdid:#1",
			"lsysupid:#2" };
	/**
	 * The address_change events are the only lsysh0040 arrays that carry actid:#3, which makes
	 * them six elements long. Their eleid runs from adrsc01 to adrsc10.
	 */
	String[] CMMDTY_DETAIL_CLICK_ADDRESS_MORE = new String[] {
			"pageid:lsysh0040",
			"modid:address_change",
			"eleid:lsysh0040adrsc01",
			"prdid:#1",
			"lsysupid:#2",
			"actid:#3" };
	String[] CMMDTY_DETAIL_CHOICE_DEFAULT_ADDRESS = new String[] {
			"pageid:lsysh0040",
			"modid:address_change",
			"eleid:lsysh0040adrsc02",
			"prdid:#1",
			"lsysupid:#2",
			"actid:#3" };
	String[] CMMDTY_DETAIL_CHOICE_NON_DEFAULT_ADDRESS = new String[] {
			"pageid:lsysh0040",
			"modid:address_change",
			"eleid:lsysh0040adrsc03",
			"prdid:#1",
			"lsysupid:#2",
			"actid:#3" };
	String[] CMMDTY_DETAIL_CLOSE_ADDRESS_CHOISER = new String[] {
			"pageid:lsysh0040",
			"modid:address_change",
			"eleid:lsysh0040adrsc04",
			"prdid:#1",
			"lsysupid:#2",
			"actid:#3" };
	String[] CMMDTY_DETAIL_CLICK_CHOICE_OTHER_ADDRESS = new String[] {
			"pageid:lsysh0040",
			"modid:address_change",
			"eleid:lsysh0040adrsc05",
			"prdid:#1",
			"lsysupid:#2",
			"actid:#3" };
	String[] CMMDTY_DETAIL_CHOICE_PROVICE = new String[] {
			"pageid:lsysh0040",
			"modid:address_change",
			"eleid:lsysh0040adrsc06",
			"prdid:#1",
			"lsysupid:#2",
			"actid:#3" };
	String[] CMMDTY_DETAIL_CHOICE_CITY = new String[] {
			"pageid:lsysh0040",
			"modid:address_change",
			"eleid:lsysh0040adrsc07",
			"prdid:#1",
			"lsysupid:#2",
			"actid:#3" };
	String[] CMMDTY_DETAIL_CHOICE_DISTRI = new String[] {
			"pageid:lsysh0040",
			"modid:address_change",
			"eleid:lsysh0040adrsc08",
			"prdid:#1",
			"lsysupid:#2",
			"actid:#3" };
	String[] CMMDTY_DETAIL_CHOICE_BACK = new String[] {
			"pageid:lsysh0040",
			"modid:address_change",
			"eleid:lsysh0040adrsc09",
			"prdid:#1",
			"lsysupid:#2",
			"actid:#3" };
	String[] CMMDTY_DETAIL_CHOICE_CLOSE = new String[] {
			"pageid:lsysh0040",
			"modid:address_change",
			"eleid:lsysh0040adrsc10",
			"prdid:#1",
			"lsysupid:#2",
			"actid:#3" };
	String[] CMMDTY_DETAIL_CLICK_TO_SHOW_MORE_PROMOTION = new String[] {
			"pageid:lsysh0040",
			"modid:couple",
			"eleid:lsysh0040cp1",
			"prdid:#1",
			"lsysupid:#2"};
	/**
	 * The attention and goods_arrival arrays end with "roleid:", a key with nothing after the
	 * colon, where the address events have actid:#3. None of them has a #3 marker.
	 */
	String[] CMMDTY_DETAIL_CLICK_TO_ADD_ATTENTION = new String[] {
			"pageid:lsysh0040",
			"modid:attention",
			"eleid:lsysh0040attention01",
			"prdid:#1",
			"lsysupid:#2",
			"roleid:"};
	String[] CMMDTY_DETAIL_CLICK_TO_CANCEL_ATTENTION = new String[] {
			"pageid:lsysh0040",
			"modid:attention",
			"eleid:lsysh0040attention02",
			"prdid:#1",
			"lsysupid:#2",
			"roleid:"};
	String[] CMMDTY_DETAIL_CLICK_TO_NUM_OVER_CANCEL = new String[] {
			"pageid:lsysh0040",
			"modid:attention",
			"eleid:lsysh0040attention03",
			"prdid:#1",
			"lsysupid:#2",
			"roleid:"};
	String[] CMMDTY_DETAIL_CLICK_TO_NUM_OVER_GO_ATTENTION_LIST = new String[] {
			"pageid:lsysh0040",
			"modid:attention",
			"eleid:lsysh0040attention04",
			"prdid:#1",
			"lsysupid:#2",
			"roleid:"};
	String[] CMMDTY_DETAIL_CLICK_TO_NOTICE_GOODS_ARRVIAL = new String[] {
			"pageid:lsysh0040",
			"modid:goods_arrival",
			"eleid:lsysh0040arrival01",
			"prdid:#1",
			"lsysupid:#2",
			"roleid:"};

	/***********************************
	 * 规格页
	 **********************************/
	String[] CMMDTY_DETAIL_DEFAULT_SKU_ADD = new String[] { "pageid:lsysh0066",
			"modid:buy", "eleid:lsysh0066b03", "prdid:#1", "lsysupid:#2" };
	/**
	 * The default-sku add and subtract events, b03 and b04, carry only prdid and lsysupid. The
	 * other-sku pair, b05 and b06, adds actid:#3, and the copy events split the same way, with b07
	 * lacking it and b08 having it.
	 */
	String[] CMMDTY_DETAIL_DEFAULT_SKU_SUB = new String[] { "pageid:lsysh0066",
			"modid:buy", "eleid:lsysh0066b04", "prdid:#1", "lsysupid:#2" };
	String[] CMMDTY_DETAIL_OTHER_SKU_ADD = new String[] { "pageid:lsysh0066",
			"modid:buy", "eleid:lsysh0066b05", "prdid:#1", "lsysupid:#2",
			"actid:#3" };
	String[] CMMDTY_DETAIL_OTHER_SKU_SUB = new String[] { "pageid:lsysh0066",
			"modid:buy", "eleid:lsysh0066b06", "prdid:#1", "lsysupid:#2",
			"actid:#3" };
	String[] CMMDTY_DETAIL_CLICK_COPY_MAIN_GOOD_CODE = new String[] {
			"pageid:lsysh0066",
			"modid:buy",
			"eleid:lsysh0066b07", "prdid:#1", "lsysupid:#2" };
	String[] CMMDTY_DETAIL_CLICK_COPY_OHTHER_GOOD_CODE = new String[] {
			"pageid:lsysh0066",
			"modid:buy",
			"eleid:lsysh0066b08", "prdid:#1", "lsysupid:#2","actid:#3" };
	/**
	 * b09 and b10 end the standard-page sequence. The add-to-cart event b10 carries actid:#3,
	 * while the blank-area close event b09 does not.
	 */
	String[] CMMDTY_DETAIL_CLICK_BLANK_AREA_TO_CLOSE = new String[] {
			"pageid:lsysh0066",
			"modid:buy",
			"eleid:lsysh0066b09", "prdid:#1", "lsysupid:#2" };
	String[] CMMDTY_DETAIL_CLICK_ADD_TO_CART = new String[] {
			"pageid:lsysh0066",
			"modid:buy",
			"eleid:lsysh0066b10", "prdid:#1", "lsysupid:#2","actid:#3" };
	/**
	 * This dialog event is unlike every other array here. Its page id is neither lsysh0040 nor
	 * lsysh0066, it has no prdid or lsysupid, and its only marker, #1, is in lsyactype, where the
	 * detail page string uses #3.
	 */
	String[] CMMDTY_DETAIL_CLICK_TO_SHOW_MORE_PROMOTION_DIALOG = new String[] {
			"pageid:AmqfjlaAAA",
			"modid:more_goods",
			"eleid:more_goods01", "lsyactype:#1" };

	/** 活动类型 **/
	interface ActivityType {
		/**
		 * These int codes are separate from the string ACTIVITY_TYPE_ constants in
		 * CommodityDetailConstants. Some numbers agree, such as 6 for BOOK and 7 for MANJIAN, but
		 * here 4 and 5 are RULE_REBATE and RULE_REBATE_FREIGHT. An int 7 never equals the string
		 * "7" without conversion.
		 */
		int REBATE = 1;                       //满额返优惠券
		int PLATFORM_TICKET = 2;              //满额返平台购物卡
		int SHIPPING = 3;                     //满额免运费
		int RULE_REBATE = 4;                  //消费返礼券--优惠规则(四级页)
		int RULE_REBATE_FREIGHT = 5;          //消费返礼券--包邮规则(四级页)
		int BOOK = 6;                         //我要预约
		int MANJIAN = 7;                      //满减
		int RECOMMEND_GOODS = 8;              //为您推荐
	}
}
