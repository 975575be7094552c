/*
 * Holds the click-tracking identifiers that other code reports when a user taps something, one
 * String array per tap. Every field is a constant on an interface with no methods, so callers read
 * TrackingCodes.someField directly, with no instance, no shared state and no order of calls to
 * respect. Code pairs always have exactly two elements and segment arrays have three to six, so
 * the length of an array alone tells the two shapes apart. A few segment arrays embed
 * java.util.Formatter positional specifiers such as %1$s and are complete only after each element
 * is passed through String.format with matching arguments.
 */
package com.mivaro.mobile.psc.common.tracking;

// Click-tracking codes: either {code, description} pairs or pageid/modid/eleid segments.
public interface TrackingCodes {

    /**
     * In a pair, index 0 is the code as a string and index 1 is the Chinese description. This pair
     * and plusAccountLogin differ only in the last digit of the code, 1010101 versus 1010102, so
     * whatever reads index 0 is what separates the two login buttons.
     */
    String[] mallAccountLogin = new String[]{
            "1010101", "示例商城账号登录"
    };
    String[] plusAccountLogin = new String[]{
            "1010102", "示例+账号登录"
    };
    String[] register = new String[]{
            "1010201", "注册"
    };
    String[] forgotPassword = new String[]{
            "1010301", "忘记密码"
    };
    /**
     * Fields are not declared in code order: 1410301 here follows 1010301 and comes before
     * 1410201. Checking whether a new code is already taken therefore means searching the whole
     * file, not just the neighbouring entries.
     */
    String[] contactService = new String[]{
            "1410301", "联系客服"
    };
    String[] clickNextStep = new String[]{
            "1410201", "点击下一步"
    };
    String[] retailCloudMemberAgreement = new String[]{
            "1410101", "示例零售云会员章程"
    };
    String[] yiPayAgreement = new String[]{
            "1410102", "易付宝协议"
    };
    String[] payAgreement = new String[]{
            "1410103", "代付协议"
    };
    /**
     * In a segment array each element is a key, a colon and a value. Every home entry in this run
     * starts with pageid:lsysh0001, then a modid for the region, then an eleid that repeats the
     * page value with a suffix, here t01.
     */
    String[] homeTopT01 = new String[]{
            "pageid:lsysh0001", "modid:top", "eleid:lsysh0001t01"
    };
    String[] homeTopT02 = new String[]{
            "pageid:lsysh0001", "modid:top", "eleid:lsysh0001t02"
    };
    String[] homeTopT03 = new String[]{
            "pageid:lsysh0001", "modid:top", "eleid:lsysh0001t03"
    };
    /**
     * A two-element pair placed among segment arrays; by its length it still reads as a code pair,
     * whatever entries surround it.
     */
    String[] clickAnnounceMore = new String[]{
            "1020405", "点击公告更多"
    };
    String[] homeTopT04 = new String[]{
            "pageid:lsysh0001", "modid:top", "eleid:lsysh0001t04"
    };
    String[] clickDiscover = new String[]{
            "1020501", "点击发现"
    };
    /**
     * The eleid ends in the literal characters ## rather than digits. There is no percent sign in
     * it, so String.format would return this segment unchanged; the ## is not a specifier.
     */
    String[] homeBanner = new String[]{
            "pageid:lsysh0001", "modid:banner", "eleid:lsysh0001ba0##"
    };
    String[] homeIcon = new String[]{
            "pageid:lsysh0001", "modid:icon", "eleid:lsysh0001i0##"
    };
    /**
     * This entry and the next two carry the identical modid string, so they group under one module
     * value. A07 has a fixed eleid, while A00 and Ap00 both end in the ## pattern and differ only
     * by the extra p before 0##.
     */
    String[] homeAnnouncementA00 = new String[]{
            "pageid:lsysh0001", "modid:annoucement", "eleid:lsysh0001a0##"
    };
    String[] homeAnnouncementA07 = new String[]{
            "pageid:lsysh0001", "modid:annoucement", "eleid:lsysh0001a07"
    };
    String[] homeAnnouncementAp00 = new String[]{
            "pageid:lsysh0001", "modid:annoucement", "eleid:lsysh0001ap0##"
    };
    String[] homeBottomB01 = new String[]{
            "pageid:lsysh0001", "modid:bottom", "eleid:lsysh0001b01"
    };
    String[] homeBottomB02 = new String[]{
            "pageid:lsysh0001", "modid:bottom", "eleid:lsysh0001b02"
    };
    String[] homeBottomB03 = new String[]{
            "pageid:lsysh0001", "modid:bottom", "eleid:lsysh0001b03"
    };
    String[] homeBottomB04 = new String[]{
            "pageid:lsysh0001", "modid:bottom", "eleid:lsysh0001b04"
    };
    /**
     * The first two segments are fixed and the last two hold positional specifiers. If each
     * element is passed to String.format(segment, "e5", "sofa"), the result is pageid:lsysh0001,
     * modid:1pics_1line, eleid:e5, keyword:sofa; segments without a specifier come back unchanged.
     * With only one argument the keyword segment throws MissingFormatArgumentException, since %2$s
     * has nothing to read. twoItemsPerLineTemplate below differs only in its modid.
     */
    String[] oneItemPerLineTemplate = new String[]{
            "pageid:lsysh0001", "modid:1pics_1line", "eleid:%1$s", "keyword:%2$s"
    };
    String[] twoItemsPerLineTemplate = new String[]{
            "pageid:lsysh0001", "modid:2pics_1line", "eleid:%1$s", "keyword:%2$s"
    };
    /**
     * Only pageid is fixed here; modid, eleid and text take arguments one, two and three in that
     * order. For arguments ("top", "t09", "hi") the segments become modid:top, eleid:t09 and
     * text:hi. Arguments are inserted verbatim, so a percent sign inside the text argument is not
     * reinterpreted as a specifier.
     */
    String[] textEventTemplate = new String[]{
            "pageid:lsysh0001", "modid:%1$s", "eleid:%2$s", "text:%3$s"
    };
    /**
     * Both prdid and lsysupid use %3$s, so they always receive the same third argument: for ("m",
     * "e", "P100") the last two segments become prdid:P100 and lsysupid:P100. A fourth argument
     * would simply be ignored, because Formatter skips surplus arguments rather than failing.
     */
    String[] productEventTemplate = new String[]{
            "pageid:lsysh0001", "modid:%1$s", "eleid:%2$s", "prdid:%3$s", "lsysupid:%3$s"
    };
    /**
     * The two activity entries share pageid lsysh0068 and modid activity and differ only in the
     * eleid suffix, tx here and qg in the next. Each takes a single argument, placed into the text
     * segment through %1$s.
     */
    String[] activityTextEvent = new String[]{
            "pageid:lsysh0068", "modid:activity", "eleid:lsysh0068tx", "text:%1$s"
    };
    String[] activityFlashSaleEvent = new String[]{
            "pageid:lsysh0068", "modid:activity", "eleid:lsysh0068qg", "text:%1$s"
    };

    /**
     * The search screen returns to code pairs, and every search action has its own code; the
     * descriptions separate direct taps on a button or word from taps made after typing a keyword.
     */
    String[] clickSearchBox = new String[]{
            "1030101", "点击搜索框"
    };
    String[] clickFirstLevelCatalog = new String[]{
            "1030201", "点击一级目录"
    };
    String[] clickThirdLevelCatalog = new String[]{
            "1030301", "点击三级目录"
    };
    /**
     * The description means leaving the search page and returning to the previous page; the
     * full-width comma inside it is part of the string value.
     */
    String[] leaveSearchPage = new String[]{
            "1040101", "离开搜索页，返回上一个页面"
    };
    String[] clickSearchButton = new String[]{
            "1040201", "直接点击搜索按钮"
    };
    String[] clickHotSearchWord = new String[]{
            "1040301", "直接点击热门搜索词"
    };
    String[] clickHistorySearchWord = new String[]{
            "1040401", "直接点击历史搜索词"
    };
    String[] clickAssociativeWord = new String[]{
            "1040501", "输入关键字后点击联想词"
    };
    String[] clickSearchAfterInput = new String[]{
            "1040601", "输入关键字后点击搜索按钮"
    };
    /**
     * The curly quotation marks and the XX in this description are literal characters; XX is not a
     * format specifier, so nothing is substituted for it.
     */
    String[] clickFirstAssociatedProduct = new String[]{
            "1040701", "点击联想词第一个“与XX相关分销商的商品”"
    };
    String[] clickSearchClearButton = new String[]{
            "1040801", "输入关键字后点击搜索框右侧清空按钮"
    };
    String[] clickSearchScanButton = new String[]{
            "1040901", "点击搜索框右侧的扫码按钮"
    };
    String[] clickClearSearchHistory = new String[]{
            "1041001", "点击“清空历史搜索”"
    };

    /**
     * Shop entries carry five segments: pageid, modid and eleid with values, then lsyshopid: and
     * roleid: as keys with nothing after the colon. Most segment entries down to
     * submitLastQuestion use this layout; the lsysh0002 and lsysh0045 entries stop after eleid,
     * and clickCancel is a pair.
     */
    String[] shopTopT01 = new String[]{
            "pageid:lsysh0003", "modid:top", "eleid:lsysh0003t01",
            "lsyshopid:", "roleid:"
    };
    String[] shopTopT02 = new String[]{
            "pageid:lsysh0003", "modid:top", "eleid:lsysh0003t02",
            "lsyshopid:", "roleid:"
    };
    String[] shopOperateO01 = new String[]{
            "pageid:lsysh0003", "modid:operate", "eleid:lsysh0003o01",
            "lsyshopid:", "roleid:"
    };
    String[] shopOperateO02 = new String[]{
            "pageid:lsysh0003", "modid:operate", "eleid:lsysh0003o02",
            "lsyshopid:", "roleid:"
    };
    String[] shopOperateO03 = new String[]{
            "pageid:lsysh0003", "modid:operate", "eleid:lsysh0003o03",
            "lsyshopid:", "roleid:"
    };
    String[] shopOperateO04 = new String[]{
            "pageid:lsysh0003", "modid:operate", "eleid:lsysh0003o04",
            "lsyshopid:", "roleid:"
    };
    String[] shopOperateO05 = new String[]{
            "pageid:lsysh0003", "modid:operate", "eleid:lsysh0003o05",
            "lsyshopid:", "roleid:"
    };
    String[] shopBottomB01 = new String[]{
            "pageid:lsysh0003", "modid:bottom", "eleid:lsysh0003b01",
            "lsyshopid:", "roleid:"
    };
    String[] shopBottomB02 = new String[]{
            "pageid:lsysh0003", "modid:bottom", "eleid:lsysh0003b02",
            "lsyshopid:", "roleid:"
    };
    String[] shopBottomB03 = new String[]{
            "pageid:lsysh0003", "modid:bottom", "eleid:lsysh0003b03",
            "lsyshopid:", "roleid:"
    };
    String[] shopBottomB04 = new String[]{
            "pageid:lsysh0003", "modid:bottom", "eleid:lsysh0003b04",
            "lsyshopid:", "roleid:"
    };
    /**
     * modid:bottom1 is a different module from the bottom of the four entries above, yet the eleid
     * numbering continues from b04 to b05, so module and element numbering are independent of each
     * other.
     */
    String[] shopBottom1B05 = new String[]{
            "pageid:lsysh0003", "modid:bottom1", "eleid:lsysh0003b05",
            "lsyshopid:", "roleid:"
    };
    String[] shopBottom1B06 = new String[]{
            "pageid:lsysh0003", "modid:bottom1", "eleid:lsysh0003b06",
            "lsyshopid:", "roleid:"
    };
    /**
     * The name alone does not always say which page an entry belongs to: addressA01 through
     * chooseMiddleM02 and saveS01 carry no page suffix, so go by the pageid value, lsysh0004 here
     * and lsysh0015 for the choose and save entries.
     */
    String[] addressA01 = new String[]{
            "pageid:lsysh0004", "modid:address", "eleid:lsysh0004a01",
            "lsyshopid:", "roleid:"
    };
    String[] middleM01 = new String[]{
            "pageid:lsysh0004", "modid:middle", "eleid:lsysh0004m01",
            "lsyshopid:", "roleid:"
    };
    String[] middleM02 = new String[]{
            "pageid:lsysh0004", "modid:middle", "eleid:lsysh0004m02",
            "lsyshopid:", "roleid:"
    };
    String[] middleM03 = new String[]{
            "pageid:lsysh0004", "modid:middle", "eleid:lsysh0004m03",
            "lsyshopid:", "roleid:"
    };
    String[] middleM04 = new String[]{
            "pageid:lsysh0004", "modid:middle", "eleid:lsysh0004m04",
            "lsyshopid:", "roleid:"
    };
    String[] middleM05 = new String[]{
            "pageid:lsysh0004", "modid:middle", "eleid:lsysh0004m05",
            "lsyshopid:", "roleid:"
    };
    String[] addressBottomB01 = new String[]{
            "pageid:lsysh0004", "modid:bottom", "eleid:lsysh0004b01",
            "lsyshopid:", "roleid:"
    };
    String[] chooseC01 = new String[]{
            "pageid:lsysh0015", "modid:choose", "eleid:lsysh0015c01",
            "lsyshopid:", "roleid:"
    };
    String[] chooseC02 = new String[]{
            "pageid:lsysh0015", "modid:choose", "eleid:lsysh0015c02",
            "lsyshopid:", "roleid:"
    };
    String[] chooseMiddleM01 = new String[]{
            "pageid:lsysh0015", "modid:middle", "eleid:lsysh0015m01",
            "lsyshopid:", "roleid:"
    };
    String[] chooseMiddleM02 = new String[]{
            "pageid:lsysh0015", "modid:middle", "eleid:lsysh0015m02",
            "lsyshopid:", "roleid:"
    };
    String[] saveS01 = new String[]{
            "pageid:lsysh0015", "modid:save", "eleid:lsysh0015s01",
            "lsyshopid:", "roleid:"
    };
    /**
     * From here many names end in PageNN, and NN matches the last two digits of the pageid:
     * operateO01Page14 holds lsysh0014 and operateO02Page05 holds lsysh0005.
     */
    String[] operateO01Page14 = new String[]{
            "pageid:lsysh0014", "modid:operate", "eleid:lsysh0014o01",
            "lsyshopid:", "roleid:"
    };
    String[] operateO01Page05 = new String[]{
            "pageid:lsysh0005", "modid:operate", "eleid:lsysh0005o01",
            "lsyshopid:", "roleid:"
    };
    String[] operateO02Page05 = new String[]{
            "pageid:lsysh0005", "modid:operate", "eleid:lsysh0005o02",
            "lsyshopid:", "roleid:"
    };
    String[] operateO03Page05 = new String[]{
            "pageid:lsysh0005", "modid:operate", "eleid:lsysh0005o03",
            "lsyshopid:", "roleid:"
    };
    String[] operateO04Page05 = new String[]{
            "pageid:lsysh0005", "modid:operate", "eleid:lsysh0005o04",
            "lsyshopid:", "roleid:"
    };
    String[] operateO02Page06 = new String[]{
            "pageid:lsysh0006", "modid:operate", "eleid:lsysh0006o02",
            "lsyshopid:", "roleid:"
    };
    String[] operateO01Page06 = new String[]{
            "pageid:lsysh0006", "modid:operate", "eleid:lsysh0006o01",
            "lsyshopid:", "roleid:"
    };
    String[] topT02Page51 = new String[]{
            "pageid:lsysh0051", "modid:top", "eleid:lsysh0051t02",
            "lsyshopid:", "roleid:"
    };
    /**
     * A code pair in the middle of the lsysh0051 run; its code and description stand apart from
     * the surrounding pageid segments.
     */
    String[] clickCancel = new String[]{
            "1160203", "点击取消"
    };
    String[] topT03Page51 = new String[]{
            "pageid:lsysh0051", "modid:top", "eleid:lsysh0051t03",
            "lsyshopid:", "roleid:"
    };
    String[] topT04Page51 = new String[]{
            "pageid:lsysh0051", "modid:top", "eleid:lsysh0051t04",
            "lsyshopid:", "roleid:"
    };
    String[] topT05Page51 = new String[]{
            "pageid:lsysh0051", "modid:top", "eleid:lsysh0051t05",
            "lsyshopid:", "roleid:"
    };
    /**
     * Declaration order here runs t05, t07, t06, t08; the eleid string, not the position in the
     * file, identifies the element.
     */
    String[] topT07Page51 = new String[]{
            "pageid:lsysh0051", "modid:top", "eleid:lsysh0051t07",
            "lsyshopid:", "roleid:"
    };
    String[] topT06Page51 = new String[]{
            "pageid:lsysh0051", "modid:top", "eleid:lsysh0051t06",
            "lsyshopid:", "roleid:"
    };
    String[] topT08Page51 = new String[]{
            "pageid:lsysh0051", "modid:top", "eleid:lsysh0051t08",
            "lsyshopid:", "roleid:"
    };
    /**
     * top1 and top2 are modid values separate from top, each with a single element, so t09 and t10
     * report under different modules than t01 to t08.
     */
    String[] top1T09Page51 = new String[]{
            "pageid:lsysh0051", "modid:top1", "eleid:lsysh0051t09",
            "lsyshopid:", "roleid:"
    };
    String[] top2T10Page51 = new String[]{
            "pageid:lsysh0051", "modid:top2", "eleid:lsysh0051t10",
            "lsyshopid:", "roleid:"
    };
    String[] operateO02Page51 = new String[]{
            "pageid:lsysh0051", "modid:operate", "eleid:lsysh0051o02",
            "lsyshopid:", "roleid:"
    };
    String[] operateO03Page51 = new String[]{
            "pageid:lsysh0051", "modid:operate", "eleid:lsysh0051o03",
            "lsyshopid:", "roleid:"
    };
    String[] operateO08Page51 = new String[]{
            "pageid:lsysh0051", "modid:operate", "eleid:lsysh0051o08",
            "lsyshopid:", "roleid:"
    };
    String[] operateO05Page51 = new String[]{
            "pageid:lsysh0051", "modid:operate", "eleid:lsysh0051o05",
            "lsyshopid:", "roleid:"
    };
    String[] operateO04Page51 = new String[]{
            "pageid:lsysh0051", "modid:operate", "eleid:lsysh0051o04",
            "lsyshopid:", "roleid:"
    };
    String[] operateO06Page51 = new String[]{
            "pageid:lsysh0051", "modid:operate", "eleid:lsysh0051o06",
            "lsyshopid:", "roleid:"
    };
    String[] operateO07Page51 = new String[]{
            "pageid:lsysh0051", "modid:operate", "eleid:lsysh0051o07",
            "lsyshopid:", "roleid:"
    };
    String[] operateO01Page51 = new String[]{
            "pageid:lsysh0051", "modid:operate", "eleid:lsysh0051o01",
            "lsyshopid:", "roleid:"
    };
    String[] bottomB01Page51 = new String[]{
            "pageid:lsysh0051", "modid:bottom", "eleid:lsysh0051b01",
            "lsyshopid:", "roleid:"
    };
    String[] operateO09Page51 = new String[]{
            "pageid:lsysh0051", "modid:operate", "eleid:lsysh0051o09",
            "lsyshopid:", "roleid:"
    };
    String[] topT01Page51 = new String[]{
            "pageid:lsysh0051", "modid:top", "eleid:lsysh0051t01",
            "lsyshopid:", "roleid:"
    };
    String[] bottomB01Page08 = new String[]{
            "pageid:lsysh0008", "modid:bottom", "eleid:lsysh0008b01",
            "lsyshopid:", "roleid:"
    };
    String[] bottomB02Page08 = new String[]{
            "pageid:lsysh0008", "modid:bottom", "eleid:lsysh0008b02",
            "lsyshopid:", "roleid:"
    };
    String[] statusS01Page08 = new String[]{
            "pageid:lsysh0008", "modid:status", "eleid:lsysh0008s01",
            "lsyshopid:", "roleid:"
    };
    /**
     * Holds exactly the same five strings as statusS01Page08 but is a separate array object, so
     * the two are unequal by reference and equal by Arrays.equals.
     */
    String[] statusS01Page08Copy = new String[]{
            "pageid:lsysh0008", "modid:status", "eleid:lsysh0008s01",
            "lsyshopid:", "roleid:"
    };
    String[] operateO01Page08 = new String[]{
            "pageid:lsysh0008", "modid:operate", "eleid:lsysh0008o01",
            "lsyshopid:", "roleid:"
    };
    String[] operateO02Page08 = new String[]{
            "pageid:lsysh0008", "modid:operate", "eleid:lsysh0008o02",
            "lsyshopid:", "roleid:"
    };
    String[] bottomB04Page08 = new String[]{
            "pageid:lsysh0008", "modid:bottom", "eleid:lsysh0008b04",
            "lsyshopid:", "roleid:"
    };
    String[] bottomB07Page08 = new String[]{
            "pageid:lsysh0008", "modid:bottom", "eleid:lsysh0008b07",
            "lsyshopid:", "roleid:"
    };
    String[] bottomB03Page08 = new String[]{
            "pageid:lsysh0008", "modid:bottom", "eleid:lsysh0008b03",
            "lsyshopid:", "roleid:"
    };
    String[] bottomB08Page08 = new String[]{
            "pageid:lsysh0008", "modid:bottom", "eleid:lsysh0008b08",
            "lsyshopid:", "roleid:"
    };
    String[] operateO04Page08 = new String[]{
            "pageid:lsysh0008", "modid:operate", "eleid:lsysh0008o04",
            "lsyshopid:", "roleid:"
    };

    String[] operateO05Page08 = new String[]{
            "pageid:lsysh0008", "modid:operate", "eleid:lsysh0008o05",
            "lsyshopid:", "roleid:"
    };
    String[] operateO06Page08 = new String[]{
            "pageid:lsysh0008", "modid:operate", "eleid:lsysh0008o06",
            "lsyshopid:", "roleid:"
    };
    String[] operateO03Page08 = new String[]{
            "pageid:lsysh0008", "modid:operate", "eleid:lsysh0008o03",
            "lsyshopid:", "roleid:"
    };
    String[] bottomB05Page08 = new String[]{
            "pageid:lsysh0008", "modid:bottom", "eleid:lsysh0008b05",
            "lsyshopid:", "roleid:"
    };
    String[] bottomB06Page08 = new String[]{
            "pageid:lsysh0008", "modid:bottom", "eleid:lsysh0008b06",
            "lsyshopid:", "roleid:"
    };
    String[] topT01Page55 = new String[]{
            "pageid:lsysh0055", "modid:top", "eleid:lsysh0055t01",
            "lsyshopid:", "roleid:"
    };
    String[] topT02Page55 = new String[]{
            "pageid:lsysh0055", "modid:top", "eleid:lsysh0055t02",
            "lsyshopid:", "roleid:"
    };
    String[] topT03Page55 = new String[]{
            "pageid:lsysh0055", "modid:top", "eleid:lsysh0055t03",
            "lsyshopid:", "roleid:"
    };
    String[] topT04Page55 = new String[]{
            "pageid:lsysh0055", "modid:top", "eleid:lsysh0055t04",
            "lsyshopid:", "roleid:"
    };
    String[] top1T05Page55 = new String[]{
            "pageid:lsysh0055", "modid:top1", "eleid:lsysh0055t05",
            "lsyshopid:", "roleid:"
    };
    String[] operateO01Page55 = new String[]{
            "pageid:lsysh0055", "modid:operate", "eleid:lsysh0055o01",
            "lsyshopid:", "roleid:"
    };
    String[] operateO02Page55 = new String[]{
            "pageid:lsysh0055", "modid:operate", "eleid:lsysh0055o02",
            "lsyshopid:", "roleid:"
    };
    /**
     * Entries for pageid lsysh0002 have three segments only, with no lsyshopid or roleid keys.
     * Their eleids use lowercase y, t and o suffixes but an uppercase L for the list entries
     * further down, and comparing these strings is case-sensitive.
     */
    String[] yellowY01Page02 = new String[]{
            "pageid:lsysh0002", "modid:yellow", "eleid:lsysh0002y01"
    };
    String[] yellowY02Page02 = new String[]{
            "pageid:lsysh0002", "modid:yellow", "eleid:lsysh0002y02"
    };
    String[] yellowY03Page02 = new String[]{
            "pageid:lsysh0002", "modid:yellow", "eleid:lsysh0002y03"
    };
    String[] todoT01Page02 = new String[]{
            "pageid:lsysh0002", "modid:todo", "eleid:lsysh0002t01"
    };
    String[] orderO01Page02 = new String[]{
            "pageid:lsysh0002", "modid:order", "eleid:lsysh0002o01"
    };
    String[] orderO02Page02 = new String[]{
            "pageid:lsysh0002", "modid:order", "eleid:lsysh0002o02"
    };
    String[] orderO03Page02 = new String[]{
            "pageid:lsysh0002", "modid:order", "eleid:lsysh0002o03"
    };
    String[] orderO04Page02 = new String[]{
            "pageid:lsysh0002", "modid:order", "eleid:lsysh0002o04"
    };
    String[] orderO05Page02 = new String[]{
            "pageid:lsysh0002", "modid:order", "eleid:lsysh0002o05"
    };
    String[] todoL05Page02 = new String[]{
            "pageid:lsysh0002", "modid:todo", "eleid:lsysh0002L05"
    };
    String[] listL06Page02 = new String[]{
            "pageid:lsysh0002", "modid:list", "eleid:lsysh0002L06"
    };
    String[] todoT02Page02 = new String[]{
            "pageid:lsysh0002", "modid:todo", "eleid:lsysh0002t02"
    };
    String[] todoT03Page02 = new String[]{
            "pageid:lsysh0002", "modid:todo", "eleid:lsysh0002t03"
    };
    String[] listL01Page02 = new String[]{
            "pageid:lsysh0002", "modid:list", "eleid:lsysh0002L01"
    };
    String[] listL04Page02 = new String[]{
            "pageid:lsysh0002", "modid:list", "eleid:lsysh0002L04"
    };
    /**
     * One of the lsysh0045 entries placed inside the page 02 run. listL06Page45Copy and its three
     * neighbours near the end hold the same strings as this entry and listL05Page45, listL07Page45
     * and listL09Page45.
     */
    String[] listL06Page45 = new String[]{
            "pageid:lsysh0045", "modid:list", "eleid:lsysh0045L06"
    };
    String[] orderO06Page02 = new String[]{
            "pageid:lsysh0002", "modid:order", "eleid:lsysh0002o06"
    };
    String[] listL02Page02 = new String[]{
            "pageid:lsysh0002", "modid:list", "eleid:lsysh0002L02"
    };
    String[] listL05Page45 = new String[]{
            "pageid:lsysh0045", "modid:list", "eleid:lsysh0045L05"
    };
    String[] listL07Page02 = new String[]{
            "pageid:lsysh0002", "modid:list", "eleid:lsysh0002L07"
    };
    String[] listL09Page02 = new String[]{
            "pageid:lsysh0002", "modid:list", "eleid:lsysh0002L09"
    };
    String[] listL07Page45 = new String[]{
            "pageid:lsysh0045", "modid:list", "eleid:lsysh0045L07"
    };
    String[] listL09Page45 = new String[]{
            "pageid:lsysh0045", "modid:list", "eleid:lsysh0045L09"
    };
    String[] listL03Page02 = new String[]{
            "pageid:lsysh0002", "modid:list", "eleid:lsysh0002L03"
    };
    String[] listL08Page02 = new String[]{
            "pageid:lsysh0002", "modid:list", "eleid:lsysh0002L08"
    };
    String[] todoT04Page02 = new String[]{
            "pageid:lsysh0002", "modid:todo", "eleid:lsysh0002t04"
    };
    String[] topT01Page11 = new String[]{
            "pageid:lsysh0011", "modid:top", "eleid:lsysh0011t01",
            "lsyshopid:", "roleid:"
    };
    String[] topT02Page11 = new String[]{
            "pageid:lsysh0011", "modid:top", "eleid:lsysh0011t02",
            "lsyshopid:", "roleid:"
    };
    String[] topT03Page11 = new String[]{
            "pageid:lsysh0011", "modid:top", "eleid:lsysh0011t03",
            "lsyshopid:", "roleid:"
    };
    String[] topT04Page11 = new String[]{
            "pageid:lsysh0011", "modid:top", "eleid:lsysh0011t04",
            "lsyshopid:", "roleid:"
    };
    String[] topT05Page11 = new String[]{
            "pageid:lsysh0011", "modid:top", "eleid:lsysh0011t05",
            "lsyshopid:", "roleid:"
    };
    String[] topT06Page11 = new String[]{
            "pageid:lsysh0011", "modid:top", "eleid:lsysh0011t06",
            "lsyshopid:", "roleid:"
    };
    String[] operateO01Page11 = new String[]{
            "pageid:lsysh0011", "modid:operate", "eleid:lsysh0011o01",
            "lsyshopid:", "roleid:"
    };
    String[] operateO02Page11 = new String[]{
            "pageid:lsysh0011", "modid:operate", "eleid:lsysh0011o02",
            "lsyshopid:", "roleid:"
    };
    String[] operateO03Page11 = new String[]{
            "pageid:lsysh0011", "modid:operate", "eleid:lsysh0011o03",
            "lsyshopid:", "roleid:"
    };
    String[] operateO04Page11 = new String[]{
            "pageid:lsysh0011", "modid:operate", "eleid:lsysh0011o04",
            "lsyshopid:", "roleid:"
    };
    String[] bottomB01Page11 = new String[]{
            "pageid:lsysh0011", "modid:bottom", "eleid:lsysh0011b01",
            "lsyshopid:", "roleid:"
    };
    String[] bottomB02Page11 = new String[]{
            "pageid:lsysh0011", "modid:bottom", "eleid:lsysh0011b02",
            "lsyshopid:", "roleid:"
    };
    String[] bottomB01Page13 = new String[]{
            "pageid:lsysh0013", "modid:bottom", "eleid:lsysh0013b01",
            "lsyshopid:", "roleid:"
    };
    /**
     * The questionnaire entries span two pages, the entrance on lsysh0042 and the next and submit
     * steps on lsysh0043, each with its own modid and an eleid suffix made of a word and digits
     * rather than one letter and two digits.
     */
    String[] questionnaireEntrance = new String[]{
            "pageid:lsysh0042", "modid:entrance2questionnaire", "eleid:lsysh0042entrance01",
            "lsyshopid:", "roleid:"
    };
    String[] nextFirstQuestion = new String[]{
            "pageid:lsysh0043", "modid:next_firstquestion", "eleid:lsysh0043q01",
            "lsyshopid:", "roleid:"
    };
    String[] submitLastQuestion = new String[]{
            "pageid:lsysh0043", "modid:submit_lastquestion", "eleid:lsysh0043q02",
            "lsyshopid:", "roleid:"
    };

    /**
     * The pairs from here to helpCenter come in runs that share a code prefix, 11901 for the first
     * four. Several reuse the description 返回上一页 (back to the previous page) under different codes,
     * so the code, not the text, tells which back button was tapped.
     */
    String[] switchShop = new String[]{
            "1190101", "切换店铺"
    };
    String[] rebateRules = new String[]{
            "1190102", "返利规则"
    };
    String[] supplierAvailableBalance = new String[]{
            "1190103", "供应商可用余额"
    };
    String[] backToPreviousPageBalance = new String[]{
            "1190104", "返回上一页"
    };
    /**
     * filterAll and filterAllReturns further down share the description 全部 but carry 1200101 and
     * 1320101, so each filter screen reports its own code.
     */
    String[] filterAll = new String[]{
            "1200101", "全部"
    };
    String[] filterIncome = new String[]{
            "1200102", "收入"
    };
    String[] filterExpense = new String[]{
            "1200103", "支出"
    };
    String[] rangeLastMonth = new String[]{
            "1200201", "最近一个月"
    };
    String[] rangeLastThreeMonths = new String[]{
            "1200202", "最近三个月"
    };
    String[] rangeLastYear = new String[]{
            "1200203", "最近一年"
    };
    String[] rangeYearAgo = new String[]{
            "1200204", "一年前"
    };
    String[] incomeDetail = new String[]{
            "1200301", "收入明细"
    };
    String[] expenseDetail = new String[]{
            "1200302", "支出明细"
    };
    /**
     * Carries 1200302, the same code as expenseDetail two entries above; only index 1 differs, so
     * anything keyed on index 0 treats the two as one.
     */
    String[] backFromDetail = new String[]{
            "1200302", "返回上一页"
    };
    String[] backFromPage1210101 = new String[]{
            "1210101", "返回上一页"
    };
    String[] backFromPage1220101 = new String[]{
            "1220101", "返回上一页"
    };
    String[] startTime1230101 = new String[]{
            "1230101", "开始时间"
    };
    String[] endTime1230102 = new String[]{
            "1230102", "结束时间"
    };
    String[] openInvoice = new String[]{
            "1230104", "开发票"
    };
    String[] invoiceNotice = new String[]{
            "1250101", "发票须知"
    };
    String[] normalInvoice = new String[]{
            "1250102", "普通发票"
    };
    String[] vatInvoice = new String[]{
            "1250103", "增值税发票"
    };
    String[] backFromInvoice = new String[]{
            "1250104", "返回上一页"
    };
    String[] invoiceTypePersonal = new String[]{
            "1250105", "个人"
    };
    String[] invoiceTypeCompany = new String[]{
            "1250106", "企业"
    };
    String[] invoiceCheckbox = new String[]{
            "1250107", "勾选框"
    };
    /**
     * Same description as invoiceNotice but code 1250108 rather than 1250101, so the two notice
     * links report separately.
     */
    String[] invoiceNoticeCopy = new String[]{
            "1250108", "发票须知"
    };
    String[] submitInvoice = new String[]{
            "1250109", "提交"
    };
    String[] invoiceHeader = new String[]{
            "1250210", "发票抬头"
    };
    String[] taxpayerId = new String[]{
            "1250211", "纳税人识别号"
    };
    String[] laterSay = new String[]{
            "1260101", "以后再说"
    };
    String[] goCertify = new String[]{
            "1260102", "去认证"
    };
    String[] addressName = new String[]{
            "1270101", "姓名"
    };
    String[] addressPhone = new String[]{
            "1270102", "手机号"
    };
    String[] addressRegion = new String[]{
            "1270103", "所在区域"
    };
    String[] addressDetail = new String[]{
            "1270104", "详细地址"
    };
    /**
     * These three reuse the descriptions of invoiceCheckbox, invoiceNoticeCopy and submitInvoice;
     * their 12702xx codes keep them apart from those 12501xx namesakes.
     */
    String[] invoiceCheckboxPage1270 = new String[]{
            "1270201", "勾选框"
    };
    String[] invoiceNoticePage1270 = new String[]{
            "1270202", "发票须知"
    };
    String[] submitInvoicePage1270 = new String[]{
            "1270203", "提交"
    };
    String[] backFromAddress = new String[]{
            "1280101", "返回上一页"
    };
    String[] startTime1290101 = new String[]{
            "1290101", "开始时间"
    };
    String[] endTime1290102 = new String[]{
            "1290102", "结束时间"
    };
    String[] viewLogistics1290104 = new String[]{
            "1290104", "查看物流"
    };
    String[] filterAllReturns = new String[]{
            "1320101", "全部"
    };
    String[] returnedItems = new String[]{
            "1320102", "已返"
    };
    String[] pendingReturnItems = new String[]{
            "1320103", "待返"
    };
    String[] rangeLastMonthReturns = new String[]{
            "1320201", "最近一个月"
    };
    String[] rangeLastThreeMonthsReturns = new String[]{
            "1320202", "最近三个月"
    };
    String[] rangeLastYearReturns = new String[]{
            "1320203", "最近一年"
    };
    String[] rangeYearAgoReturns = new String[]{
            "1320204", "一年前"
    };
    String[] viewReturnDetails = new String[]{
            "1320301", "查看详情"
    };
    String[] mailInvoice = new String[]{
            "1320302", "邮寄发票"
    };
    String[] viewLogisticsReturns = new String[]{
            "1320303", "查看物流"
    };
    String[] copyAll = new String[]{
            "1330101", "复制全部"
    };
    String[] selectExpressCompany = new String[]{
            "1330102", "选择快递公司"
    };
    String[] enterExpressNumber = new String[]{
            "1330103", "输入快递单号"
    };
    String[] submitExpress = new String[]{
            "1330104", "提交"
    };
    String[] backFromExpress = new String[]{
            "1330105", "返回上一页"
    };
    String[] modifyItem = new String[]{
            "1340101", "修改"
    };
    String[] backFromModify = new String[]{
            "1340102", "返回上一页"
    };
    String[] backFromPage1350 = new String[]{
            "1350101", "返回上一页"
    };
    String[] applyJoinAlliance = new String[]{
            "1360101", "申请加盟"
    };
    String[] applyJoinSubmit = new String[]{
            "1360102", "申请加盟-提交"
    };
    String[] addStore = new String[]{
            "1360103", "新增店铺"
    };
    String[] addStoreSubmit = new String[]{
            "1360104", "新增店铺-提交"
    };
    String[] contactServiceAuditFailed = new String[]{
            "1230105", "联系客服（审核失败4008号码）"
    };
    String[] contactServiceReason = new String[]{
            "1370103", "联系客服"
    };
    String[] reapply = new String[]{
            "1370104", "重新申请"
    };
    String[] login = new String[]{
            "1370101", "登录"
    };
    String[] register2 = new String[]{
            "1370102", "注册"
    };
    /**
     * This code and the next two have eight characters, as do the four settings codes after them,
     * where most codes have seven, so a fixed-width or fixed-range check would not fit every code
     * in this interface.
     */
    String[] accountName = new String[]{
            "13801012", "姓名"
    };
    String[] accountMobile = new String[]{
            "13801013", "手机"
    };
    String[] personalInvoiceCertify = new String[]{
            "13801014", "个人增票认证"
    };
    String[] enableTrafficMode = new String[]{
            "13901021", "开启省流量模式"
    };
    String[] clearImageCache = new String[]{
            "13901022", "清除图片缓存"
    };
    String[] aboutApp = new String[]{
            "13901023", "关于示例+"
    };
    String[] logout = new String[]{
            "13901024", "退出登录"
    };
    /**
     * These four Copy entries repeat listL06Page45, listL05Page45, listL07Page45 and listL09Page45
     * string for string; they are distinct arrays with equal contents.
     */
    String[] listL06Page45Copy = new String[]{
            "pageid:lsysh0045", "modid:list", "eleid:lsysh0045L06"
    };
    String[] listL05Page45Copy = new String[]{
            "pageid:lsysh0045", "modid:list", "eleid:lsysh0045L05"
    };
    String[] listL07Page45Copy = new String[]{
            "pageid:lsysh0045", "modid:list", "eleid:lsysh0045L07"
    };
    String[] listL09Page45Copy = new String[]{
            "pageid:lsysh0045", "modid:list", "eleid:lsysh0045L09"
    };
    String[] sortByQuantity = new String[]{
            "1400101", "按购买数量"
    };
    String[] sortByTime = new String[]{
            "1400102", "按购买时间"
    };
    String[] addToCart = new String[]{
            "1400103", "加入购物车"
    };
    String[] cartDialogQuantity = new String[]{
            "1400104", "选择弹框中数目"
    };
    String[] viewProductDetail = new String[]{
            "1400105", "点击商品详情"
    };
    /**
     * This code has a hyphenated suffix, as does 1400107-2 on the next entry; Integer.parseInt
     * would throw NumberFormatException on either, so codes can only be handled as strings.
     */
    String[] productDetailAddToCart = new String[]{
            "1400106-1", "商品详情加入购物车"
    };
    String[] productDetailViewCart = new String[]{
            "1400107-2", "商品详情查看购物车"
    };
    String[] clickPlatformCouponIcon = new String[]{
            "1180201", "点击平台券icon"
    };
    String[] viewCouponRules = new String[]{
            "1180202", "查看平台券规则"
    };
    /**
     * Expanding and collapsing the coupon list have separate codes, 1180203 here and 1180206 in
     * collapseCoupon, rather than one code for a toggle.
     */
    String[] expandCoupon = new String[]{
            "1180203", "展开平台券"
    };
    String[] enterOrderDetail = new String[]{
            "1180204", "点击进入订单详情页"
    };
    String[] pullLoadMore = new String[]{
            "1180205", "下拉加载更多"
    };
    String[] collapseCoupon = new String[]{
            "1180206", "收起平台券"
    };
    /**
     * The five help-panel codes share the prefix 999 and step by 100, from 9990101 to 9990501, one
     * per entry.
     */
    String[] rightSideFeedbackHelp = new String[]{
            "9990101", "右侧求助反馈画面"
    };
    String[] sendToWechat = new String[]{
            "9990201", "发到微信"
    };
    String[] sendToOnlineService = new String[]{
            "9990301", "发给在线客服"
    };
    String[] opinionFeedback = new String[]{
            "9990401", "意见反馈"
    };
    String[] helpCenter = new String[]{
            "9990501", "帮助中心"
    };

    /**
     * Six segments: the shop keys followed by a text: key, which also has nothing after the colon.
     * The two home entries use pageid lsysh0001 with modid homesad; the two after them use
     * lsysh0067 with modid actad.
     */
    String[] homeSadAd01 = new String[]{
            "pageid:lsysh0001", "modid:homesad", "eleid:lsysh0001ad01", "lsyshopid:", "roleid:", "text:"
    };
    String[] homeSadAd02 = new String[]{
            "pageid:lsysh0001", "modid:homesad", "eleid:lsysh0001ad02", "lsyshopid:", "roleid:", "text:"
    };
    String[] activityAd01 = new String[]{
            "pageid:lsysh0067", "modid:actad", "eleid:lsysh0067ad01", "lsyshopid:", "roleid:", "text:"
    };
    String[] activityAd02 = new String[]{
            "pageid:lsysh0067", "modid:actad", "eleid:lsysh0067ad02", "lsyshopid:", "roleid:", "text:"
    };
    /**
     * The user guide entries sit on pageid lsysh0001 but, unlike the top, banner, icon and bottom
     * entries on that page, carry the lsyshopid and roleid keys, giving five segments.
     */
    String[] userGuide01 = new String[]{
            "pageid:lsysh0001", "modid:user_guide", "eleid:lsysh0001ug01", "lsyshopid:", "roleid:"
    };
    String[] userGuide02 = new String[]{
            "pageid:lsysh0001", "modid:user_guide", "eleid:lsysh0001ug02", "lsyshopid:", "roleid:"
    };

    // The commodity, search, filter, payment and sub-account login clicks: {code, description};
    // the tree holds no codes for them, so these numbers (19xxxxx) are this build's own.
    String[] clickAddCartTrigger = new String[]{
            "1910101", "加入购物车"
    };
    /**
     * Two more add-to-cart variants follow clickAddCartTrigger, one from the spec popup and one
     * for a sample unit, each with its own code in the 19101 run.
     */
    String[] clickAddToCartPopup = new String[]{
            "1910102", "规格弹层加入购物车"
    };
    String[] clickAddToCartSample = new String[]{
            "1910103", "样机加入购物车"
    };
    String[] clickApplySample = new String[]{
            "1910104", "申请样机"
    };
    String[] clickSpecSelectTrigger = new String[]{
            "1910105", "选择规格"
    };
    String[] closePopupTop = new String[]{
            "1910106", "关闭规格弹层"
    };
    String[] headerBackPrevPage = new String[]{
            "1910107", "返回上一页"
    };
    String[] clickLevel1Category = new String[]{
            "1910201", "一级类目"
    };
    String[] clickLevel3Category = new String[]{
            "1910202", "三级类目"
    };
    /**
     * sortByQuantity and sortByTime above use 1400101 and 1400102 for similar descriptions; these
     * two carry 1910301 and 1910302, so the field a caller picks decides which code is reported.
     */
    String[] sortByPurchaseQuantity = new String[]{
            "1910301", "按购买数量排序"
    };
    String[] sortByPurchaseTime = new String[]{
            "1910302", "按购买时间排序"
    };
    String[] viewCartFromProductDetail = new String[]{
            "1910303", "查看购物车"
    };
    /**
     * The search fields here use upper-case names such as SEARCH_INPUT, but they are ordinary
     * interface fields like the rest and are referenced by that exact spelling.
     */
    String[] SEARCH_INPUT = new String[]{
            "1910401", "搜索输入"
    };
    String[] SEARCH_HINT = new String[]{
            "1910402", "搜索提示词"
    };
    String[] ASSOCIATE_WORD = new String[]{
            "1910403", "联想词"
    };
    String[] CLEAR_INPUT = new String[]{
            "1910404", "清空输入"
    };
    String[] CLEAR_HISTORY = new String[]{
            "1910405", "清空历史"
    };
    String[] SCAN = new String[]{
            "1910406", "扫一扫"
    };
    String[] PAGE_EXIT = new String[]{
            "1910407", "退出搜索"
    };
    /**
     * directClickHistoryWord and directClickHotWord carry 1910408 and 1910409, distinct from
     * clickHistorySearchWord at 1040401 and clickHotSearchWord at 1040301 earlier in the file.
     */
    String[] directClickHistoryWord = new String[]{
            "1910408", "点击历史词"
    };
    String[] directClickHotWord = new String[]{
            "1910409", "点击热词"
    };
    String[] clickFilterConfirm = new String[]{
            "1910501", "筛选确定"
    };
    String[] clickFilterReset = new String[]{
            "1910502", "筛选重置"
    };
    String[] swipeBackThreeLevel = new String[]{
            "1910503", "返回三级类目"
    };
    /**
     * The filter attribute and the four filter type entries take consecutive codes from 1910504 to
     * 1910508, one per field.
     */
    String[] filterAttrClick = new String[]{
            "1910504", "筛选属性"
    };
    String[] filterType1Click = new String[]{
            "1910505", "筛选类型一"
    };
    String[] filterType2Click = new String[]{
            "1910506", "筛选类型二"
    };
    String[] filterType3Click = new String[]{
            "1910507", "筛选类型三"
    };
    String[] filterType4Click = new String[]{
            "1910508", "筛选类型四"
    };
    String[] clickEasyPay = new String[]{
            "1910601", "便捷支付"
    };
    /**
     * The last entry; 1910602 shares the 19106 prefix with clickEasyPay, while the descriptions
     * name two different actions.
     */
    String[] LOGIN_CLICK = new String[]{
            "1910602", "子账号登录"
    };

}
