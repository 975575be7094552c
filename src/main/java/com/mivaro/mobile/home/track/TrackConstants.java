package com.mivaro.mobile.home.track;

/**
 * Statistics of the home floors. The arrays are "key:value" entries for StatisticsHelper.reportComClick: in the
 * home page's station arrays "##" is the point's sequence (BaseFloor.replacePlaceholders), in the others "#1",
 * "#2", ... are the values that ClickTracker is given, in order. A bare key ("lsyshopid", "roleid") is filled with
 * the user's store or role.
 */
public final class TrackConstants {

    private TrackConstants() {
    }

    // Home page stations, by sequence
    public static final String[] PSC_INDEX_NOTICE = {"pageid:psc_index", "modid:psc_index_notice", "eleid:##", "lsyshopid", "roleid"};
    public static final String[] PSC_INDEX_BTN = {"pageid:psc_index", "modid:psc_index_btn", "eleid:##", "lsyshopid", "roleid"};
    public static final String[] PSC_INDEX_AD = {"pageid:psc_index", "modid:psc_index_ad", "eleid:##", "lsyshopid", "roleid"};
    public static final String[] PSC_INDEX_RULE = {"pageid:psc_index", "modid:psc_index_rule", "eleid:1", "lsyshopid", "roleid"};

    // Floors: station, trick point, element name
    public static final String[] FLOOR_TITLES = {"pageid:psc_index", "modid:#1", "eleid:#2", "eletitle:#3", "lsyshopid", "roleid"};
    // trick point, link
    public static final String[] GALLERY_CLICK = {"pageid:psc_index", "modid:gallery", "eleid:#1", "link:#2", "lsyshopid", "roleid"};
    public static final String[] TAG_IMAGE_CLICK = {"pageid:psc_index", "modid:tag_image", "eleid:#1", "link:#2", "lsyshopid", "roleid"};
    // floor code, element, part number, supplier
    public static final String[] PRODUCT_CLICK = {"pageid:psc_index", "modid:#1", "eleid:#2", "prdid:#3", "supid:#4", "lsyshopid", "roleid"};
    // trick point, floor code, part number, supplier, element name
    public static final String[] RANK_EXPOSURE = {"pageid:psc_index", "modid:#1", "eleid:#2", "prdid:#3", "supid:#4", "eletitle:#5", "lsyshopid", "roleid"};

    // Calendar notice: activity name
    public static final String[] CALENDAR_TO_SHOP = {"pageid:psc_calendar", "modid:to_shop", "eletitle:#1", "lsyshopid", "roleid"};
    public static final String[] CALENDAR_REMIND_ME = {"pageid:psc_calendar", "modid:remind_me", "eletitle:#1", "lsyshopid", "roleid"};

    /** Click code of the notice floor's "more", for StatisticsHelper.clickEventByName. */
    public static final String CLICK_MORE_NOTICE = "1300001";
}
