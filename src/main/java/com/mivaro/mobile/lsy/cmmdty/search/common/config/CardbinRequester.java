/*
 * Holds the tracking strings for the category, search, third-level, supplier list and search-input
 * pages, along with helpers that fill their placeholders. Each entry is one of three kinds: a bare
 * code, a String.format template with %s or indexed %n$s slots, or an array of key:value segments.
 * formatTrackArray fills a whole array in one pass, formatTrack and its alias format fill single
 * strings, and fillTrackPoints fills templates that use ## markers. Every field is public and
 * mutable instance state. RouteConfig hands out one cached subclass instance, so a field changed
 * on it is seen by every later caller of that instance.
 */
package com.mivaro.mobile.lsy.cmmdty.search.common.config;

/**
 * Declares no abstract methods; it is used through its subclasses SearchTrack and
 * SalaryInfoPresenter, which RouteConfig chooses between.
 */
public abstract class CardbinRequester {
    /**
     * These six fields have no initializer and nothing in this class assigns them, so they stay
     * null until a caller sets them on the shared instance.
     */
    public String trackTitle;
    public String trackSubtitle;
    public String[] trackParams;
    public String[] trackParamsB;
    public String[] trackParamsC;
    public String[] trackParamsD;
    // 分类目录页
    public String categoryPageId = "pageid:lsysh0016_pgcate:10009_pgtitle:分类目录页_lsyshopid_roleid";
    /**
     * Arrays with no % slot, like this one, come back from formatTrackArray with the same
     * segments, since String.format ignores extra arguments.
     */
    public String[] searchBarExpose = {"pageid:lsysh0016","modid:search","eleid:lsysh0016s01"};
    public String[] searchBarClick = {"pageid:lsysh0016","modid:search","eleid:lsysh0016s02"};
    public String[] searchBarInput = {"pageid:lsysh0016","modid:search","eleid:lsysh0016s03"};
    /**
     * The keyword:%1$s segment takes the first param: formatTrackArray(leftFilterExpose, "shoes")
     * gives {"pageid:lsysh0016", "modid:left", "eleid:lsysh0016l01", "keyword:shoes"}.
     */
    public String[] leftFilterExpose = {"pageid:lsysh0016","modid:left","eleid:lsysh0016l01","keyword:%1$s"};
    public String[] rightFilterExpose = {"pageid:lsysh0016","modid:right","eleid:lsysh0016r01","keyword:%1$s"};
    public String[] rightFilterClick = {"pageid:lsysh0016","modid:right","eleid:lsysh0016r02","keyword:%1$s"};
    public String[] rightFilterClear = {"pageid:lsysh0016","modid:right","eleid:lsysh0016r03","keyword:%1$s"};

    // 搜索页
    public String searchPageId = "pageid:lsysh0017_pgcate:10009_pgtitle:搜索页_lsyshopid_roleid";
    public String[] topSearchExpose = {"pageid:lsysh0017","modid:top","eleid:lsysh0017t01","keyword:%1$s"};
    public String[] topSearchButtonExpose = {"pageid:lsysh0017","modid:top","eleid:lsysh0017t05"};
    /**
     * Two-element arrays like this pair a click code with a text label; they hold no slots and are
     * not in the key:value form used by the expose arrays.
     */
    public String[] topSearchButtonClick = {"1040201", "直接点击搜索按钮"};
    public String[] bodyExpose = {"pageid:lsysh0017","modid:body","eleid:lsysh0017b01","keyword:%1$s"};
    public String[] bodyClick = {"pageid:lsysh0017","modid:body","eleid:lsysh0017b02","keyword:%1$s"};
    public String[] bodyKeywordExpose = {"pageid:lsysh0017","modid:body","eleid:lsysh0017b04","keyword:%1$s"};
    public String[] inputSearchClick = {"1040601", "输入关键字后点击搜索按钮"};
    public String[] associatedWordClick = {"1040701", "点击联想词第一个“与XX相关分销商的商品”"};
    public String[] inputClearClick = {"1040801", "输入关键字后点击搜索框右侧清空按钮"};
    public String[] topButtonClick = {"pageid:lsysh0017","modid:top","eleid:lsysh0017t02"};
    /**
     * This array has no modid segment, so its formatted result has two entries, not three.
     */
    public String[] topLabelExpose = {"pageid:lsysh0017","eleid:lsysh0017t03"};
    public String[] bodyClickExtra = {"pageid:lsysh0017","modid:body","eleid:lsysh0017b05"};
    public String[] bodyKeywordClick = {"pageid:lsysh0017","modid:body","eleid:lsysh0017b03","keyword:%1$s"};

    // 三级页
    public String thirdPageId = "pageid:lsysh0018_pgcate:%1$s_pgtitle:三级页_lsyshopid_roleid_lsysrctp:%2$s_keyword:%3$s_contid";
    public String[] backClick = {"1050101", "返回"};
    /**
     * The three-slot arrays in this block take params in the order lsysrctp, keyword, contid;
     * passing fewer than three makes String.format throw MissingFormatArgumentException.
     */
    public String[] thirdTopExpose = {"pageid:lsysh0018","modid:top","eleid:lsysh0018t01","lsysrctp:%1$s","keyword:%2$s","contid:%3$s"};
    public String[] switchCategoryClick = {"1050103", "从分类进来点击切换销售目录"};
    public String[] switchCategoryBrandClick = {"1050104", "从分类进来点击切换销售目录+品牌"};
    /**
     * Has four slots with actid first, so each param moves one place compared with thirdTopExpose:
     * (act, src, kw, cont).
     */
    public String[] topActionExpose = {"pageid:lsysh0018","modid:top","eleid:lsysh0018t05","actid:%1$s","lsysrctp:%2$s","keyword:%3$s","contid:%4$s"};
    public String[] dropdownClick = {"1050106", "从分类进来点击顶部可切换展示目录的下拉箭头"};
    public String[] topTabExpose = {"pageid:lsysh0018","modid:top","eleid:lsysh0018t02","lsysrctp:%1$s","keyword:%2$s","contid:%3$s"};
    public String[] topTabExpose2 = {"pageid:lsysh0018","modid:top","eleid:lsysh0018t03","lsysrctp:%1$s","keyword:%2$s","contid:%3$s"};
    public String[] rankExpose = {"pageid:lsysh0018","modid:rank","eleid:lsysh0018r05","lsysrctp:%1$s","keyword:%2$s","contid:%3$s"};
    public String[] selfSupportClick = {"1050202", "点击“示例自营”筛选"};
    public String[] goToCartExpose = {"pageid:lsysh0018","modid:goToCart","eleid:lsysh0018g01","lsysrctp:%1$s","keyword:%2$s","contid:%3$s"};
    public String[] rankExposeA = {"pageid:lsysh0018","modid:rank","eleid:lsysh0018r01","lsysrctp:%1$s","keyword:%2$s","contid:%3$s"};
    public String[] rankClickA = {"pageid:lsysh0018","modid:rank","eleid:lsysh0018r02","lsysrctp:%1$s","keyword:%2$s","contid:%3$s"};
    public String[] rankExposeB = {"pageid:lsysh0018","modid:rank","eleid:lsysh0018r04","lsysrctp:%1$s","keyword:%2$s","contid:%3$s"};
    public String[] rankExposeC = {"pageid:lsysh0018","modid:rank","eleid:lsysh0018r03","lsysrctp:%1$s","keyword:%2$s","contid:%3$s"};
    public String[] backTopHint = {"1050501", "按住从左边拉向右边，返回三级页之前页面，效果同顶部返回"};
    public String[] serviceFilterClick = {"1050202", "点击“服务”类筛选"};
    public String[] labelFilterClick = {"1050203", "点击“标签”类筛选"};
    public String[] promotionFilterClick = {"1050204", "点击“促销”类筛选"};
    public String[] brandFilterClick = {"1050205", "点击“品牌”类筛选"};
    public String[] otherFilterClick = {"1050206", "点击其他类型筛选"};
    public String[] resetFilterClick = {"1050209", "点击筛选页下方的“重置”按钮"};
    /**
     * Takes the text value first, then lsysrctp, keyword and contid.
     */
    public String[] filterResetExpose = {"pageid:lsysh0018","modid:filter","eleid:lsysh0018f07","text:%1$s","lsysrctp:%2$s","keyword:%3$s","contid:%4$s"};
    /**
     * Five slots filled left to right in the order prdid, supid, lsysrctp, keyword, contid; params
     * ("P1", "S9", "src", "milk", "c3") give "prdid:P1" through "contid:c3".
     */
    public String[] commodityExpose = {"pageid:lsysh0018","modid:commodity","eleid:lsysh0018c02","prdid:%1$s","supid:%2$s","lsysrctp:%3$s","keyword:%4$s","contid:%5$s"};
    /**
     * Plain text with no slots; formatTrack would return it unchanged.
     */
    public String addCartText = "三级页点击“加入购物车”展开购物车页面_149";
    public String[] commodityAddCartExpose = {"pageid:lsysh0018","modid:commodity","eleid:lsysh0018c01","prdid:%1$s","supid:%2$s","lsysrctp:%3$s","keyword:%4$s","contid:%5$s"};
    /**
     * These three carry the lsysh0019 page prefix used by supplierPageId even though they sit in
     * this block; listExpose takes supid before the three shared params.
     */
    public String[] listTopExpose = {"pageid:lsysh0019","modid:top","eleid:lsysh0019t01","lsysrctp:%1$s","keyword:%2$s","contid:%3$s"};
    public String[] listTopExpose2 = {"pageid:lsysh0019","modid:top","eleid:lsysh0019t02","lsysrctp:%1$s","keyword:%2$s","contid:%3$s"};
    public String[] listExpose = {"pageid:lsysh0019","modid:list","eleid:lsysh0019l01","supid:%1$s","lsysrctp:%2$s","keyword:%3$s","contid:%4$s"};

    // 商户列表页
    public String supplierPageId = "pageid:lsysh0019_pgcate:10007_pgtitle:商户列表页_lsyshopid_roleid_lsysrctp:distribute_keyword:%1$s";

    // tracking 搜索页
    public String searchPhotoHandle = "searchPage_%s_handle_photo"; //拍照搜索
    /**
     * Each single-%s template takes one value in the second segment, e.g.
     * formatTrack(searchBackHandle, "x") returns "searchPage_x_handle_back".
     */
    public String searchBackHandle = "searchPage_%s_handle_back"; //返回按钮
    public String searchFilterHandle = "searchPage_%s_handle_filt"; //筛选按钮
    public String searchBackTopHandle = "searchPage_%s_handle_backtop"; //返回顶部
    public String searchRefreshHandle = "searchPage_%s_handle_refresh"; //刷新
    public String searchBuyCarHandle = "searchPage_%s_handle_buycar"; //进入购物车
    public String searchSortMix = "searchPage_%s_sort_mix"; //综合排序
    public String searchSortSales = "searchPage_%s_sort_sales"; //销量排序
    public String searchSortPriceUp = "searchPage_%s_sort_priceup"; //价格升序
    public String searchSortPriceDown = "searchPage_%s_sort_pricedown"; //价格降序
    /**
     * Five indexed slots: formatTrack(searchProPicFormat, "a", "1", "P", "S", "N") yields
     * "searchPage_a_pro_1_pic_P_S_N".
     */
    public String searchProPicFormat = "searchPage_%1$s_pro_%2$s_pic_%3$s_%4$s_%5$s"; //点击产品图片
    public String searchProBuyFormat = "searchPage_%1$s_pro_%2$s_buy_%3$s_%4$s_%5$s"; //加入购物车
    // tracking 筛选页
    public String filterSortOnlySn = "filterPage_%s_sort_onlysn";
    // 品牌所有品牌
    public String filterAllBrand = "filterPage_%s_brandPage_allbrand";
    // 品牌 品牌名称
    public String filterBrandFormat = "filterPage_%1$s_brandPage_%2$s";
    // 重置
    public String filterReselect = "filterPage_%s_handle_reselect";
    //确定
    public String filterOk = "filterPage_%s_handle_ok";
    //返回
    public String filterBack = "filterPage_%s_handle_back";

    // tracking 商品列表页
    public String listPhotoHandle = "listPage_%s_handle_photo"; //拍照搜索
    /**
     * Same shapes as the searchPage templates above, with a listPage prefix, so the same argument
     * order applies.
     */
    public String listBackHandle = "listPage_%s_handle_back"; //返回按钮
    public String listFilterHandle = "listPage_%s_handle_filt"; //筛选按钮
    public String listBackTopHandle = "listPage_%s_handle_backtop"; //返回顶部
    public String listRefreshHandle = "listPage_%s_handle_refresh"; //刷新
    public String listBuyCarHandle = "listPage_%s_handle_buycar"; //进入购物车
    public String listSortMix = "listPage_%s_sort_mix"; //综合排序
    public String listSortSales = "listPage_%s_sort_sales"; //销量排序
    public String listSortPriceUp = "listPage_%s_sort_priceup"; //价格升序
    public String listSortPriceDown = "listPage_%s_sort_pricedown"; //价格降序
    public String listProPicFormat = "listPage_%1$s_pro_%2$s_pic_%3$s_%4$s_%5$s"; //点击产品图片
    public String listProBuyFormat = "listPage_%1$s_pro_%2$s_buy_%3$s_%4$s_%5$s";//加入购物车
    // tracking 筛选页
    public String filterSortOnlySn2 = "filterPage_%s_sort_onlysn";
    // 品牌所有品牌
    public String filterAllBrand2 = "filterPage_%s_brandPage_allbrand";
    // 品牌 品牌名称
    public String filterBrandFormat2 = "filterPage_%1$s_brandPage_%2$s";
    // 重置
    public String filterReselect2 = "filterPage_%s_handle_reselect";
    //确定
    public String filterOk2 = "filterPage_%s_handle_ok";
    //返回
    public String filterBack2 = "filterPage_%s_handle_back";

    // 搜索入口页
    // 热词搜索
    public String hotWordFormat = "inputPage_hotword_%1$s_%2$s_0";// keyword/idx
    // 历史搜索
    public String historyWordFormat = "inputPage_historyword_%1$s_%2$s";// keyword/idx
    // 清除历史搜索
    public String historyDelAll = "inputPage_historyword_delall";
    // 联想搜索
    public String assWordFormat = "inputPage_assword_%1$s_%2$s-00_%3$s";
    // 商品列表第一种
    public String prolistOneFormat = "prolistPage_list_one_%1$s%2$s";// keyword/idx
    // 商品列表第二种
    public String prolistSecondFormat = "prolistPage_list_second_%1$s%2$s"; // keyword/idx
    // 商品列表第三种
    public String prolistThreeFormat = "prolistPage_list_three_%1$s%2$s_%3$s%4$s_%5$s%6$s@%7$s@%8$s";
    // 三级分类点击 (一级分类名)
    public String threeCategoryClickCode = "prolistPage_list_three_%1$s";
    // 分类热榜点击 (分类名)
    public String hotListClickCode = "prolistPage_hotlist_%1$s";
    // 商品列表第三种
    public String prolistThreeFormat2 = "prolistPage_list_three_%1$s%2$s_%3$s%4$s_%5$s%6$s@%7$s";


    // 列表页点击名 (StatisticsReporter.trackClick)
    public String backEvent = "1050101";
    /**
     * Bare codes that are used without formatting. Several share a value, such as filterClick and
     * filterOpenClick, and some repeat the first entry of a pair array above, as brandClick does
     * with brandFilterClick.
     */
    public String brandClick = "1050205";
    public String categoryMoreClick = "1050105";
    public String categoryPopupEvent = "1050106";
    public String configTypeThreeCategoryEvent = "1050104";
    public String filterClick = "1050201";
    public String filterOpenClick = "1050201";
    public String filterOtherClick = "1050206";
    public String filterTypeFourClick = "1050204";
    public String filterTypeOneClick = "1050202";
    public String filterTypeThreeClick = "1050203";
    public String goodsItemClick = "1050301";
    public String normalCategorySelect = "1050103";
    public String otherCategoryEvent = "1050103";
    public String popupCategorySelect = "1050106";
    public String priceSortDown = "1050403";
    public String productClickTrack = "1050301";
    public String scanClick = "1050107";
    public String specialCategorySelect = "1050104";

    // 列表页日志 (SearchStatUtils.logFormatted, 不带参数)
    public String brandCategoryEvent = "filterPage_list_brandPage_allbrand";
    /**
     * Fixed keys with no slots, so they need no formatting. Each equals a template above with its
     * %s segment either filled (list or search in the filterPage keys) or dropped (categoryBackLog
     * against listBackHandle).
     */
    public String brandSearchEvent = "filterPage_search_brandPage_allbrand";
    public String categoryBackLog = "listPage_handle_back";
    public String categoryBackTop = "listPage_handle_backtop";
    public String categoryCartLog = "listPage_handle_buycar";
    public String categoryDefaultSortLog = "listPage_sort_mix";
    public String categoryFilter = "listPage_handle_filt";
    public String categoryFilterLog = "listPage_handle_filt";
    public String categoryPriceAscLog = "listPage_sort_priceup";
    public String categoryPriceDescLog = "listPage_sort_pricedown";
    public String categoryPriceSortDown = "listPage_sort_pricedown";
    public String categoryRefreshLog = "listPage_handle_refresh";
    public String categorySaleSortLog = "listPage_sort_sales";
    public String categoryScan = "listPage_handle_photo";
    public String categoryScanLog = "listPage_handle_photo";
    public String categoryUpToTopLog = "listPage_handle_backtop";
    public String filterTypeOneCategoryEvent = "filterPage_list_sort_onlysn";
    public String filterTypeOneSearchEvent = "filterPage_search_sort_onlysn";
    public String keywordBackTop = "searchPage_handle_backtop";
    public String keywordFilter = "searchPage_handle_filt";
    public String keywordPriceSortDown = "searchPage_sort_pricedown";
    public String keywordScan = "searchPage_handle_photo";
    public String listLabelOpenCode = "listPage_label_open";
    public String searchBackLog = "searchPage_handle_back";
    public String searchCartLog = "searchPage_handle_buycar";
    public String searchDefaultSortLog = "searchPage_sort_mix";
    public String searchFilterLog = "searchPage_handle_filt";
    public String searchLabelOpenCode = "searchPage_label_open";
    public String searchPriceAscLog = "searchPage_sort_priceup";
    public String searchPriceDescLog = "searchPage_sort_pricedown";
    public String searchRefreshLog = "searchPage_handle_refresh";
    public String searchSaleSortLog = "searchPage_sort_sales";
    public String searchScanLog = "searchPage_handle_photo";
    public String searchUpToTopLog = "searchPage_handle_backtop";

    // 商品点击日志: keyword, 位置, 商品编码, 门店编码, 门店名称
    public String categoryItemLog = listProPicFormat;
    public String searchItemLog = searchProPicFormat;
    public String categoryStandardLog = listProBuyFormat;
    public String searchStandardLog = searchProBuyFormat;

    // 列表页事件 (format): 搜索类型, keyword, 页面类型
    public String activityCanceledEvent = "listPage_%1$s_cancel_%2$s_%3$s";
    /**
     * Example: format(cartEvent, "t", "k", "p") gives "listPage_t_buycar_k_p".
     */
    public String cartEvent = "listPage_%1$s_buycar_%2$s_%3$s";
    public String defaultSortEvent = "listPage_%1$s_sort_mix_%2$s_%3$s";
    public String filterEvent = "listPage_%1$s_filt_%2$s_%3$s";
    public String priceAscEvent = "listPage_%1$s_sort_priceup_%2$s_%3$s";
    public String priceDescEvent = "listPage_%1$s_sort_pricedown_%2$s_%3$s";
    public String saleSortEvent = "listPage_%1$s_sort_sales_%2$s_%3$s";
    public String scanEvent = "listPage_%1$s_photo_%2$s_%3$s";
    public String searchBarEvent = "listPage_%1$s_searchbar_%2$s_%3$s";
    // 分类名/筛选条件, 搜索类型, keyword, 页面类型
    public String categoryResultEvent = "listPage_%2$s_category_%1$s_%3$s_%4$s";
    /**
     * Example: ("F", "t", "k", "p") gives "filterPage_t_handle_ok_F_k_p".
     */
    public String filterConfirmEvent = "filterPage_%2$s_handle_ok_%1$s_%3$s_%4$s";
    // 商品编码, 门店编码, 搜索类型, keyword, 页面类型
    public String itemClickEvent = "listPage_%3$s_pro_%1$s_%2$s_%4$s_%5$s";
    public String standardClickEvent = "listPage_%3$s_standard_%1$s_%2$s_%4$s_%5$s";
    // 出样热卖页的页面名
    public String pageName = "pageid:lsysh0020_pgcate:10009_pgtitle:周边热卖页_lsyshopid_roleid";

    /**
     * 用@W_W@拼接数组后统一格式化，再按@W_W@拆回数组
     */
    public String[] formatTrackArray(String[] array, Object... params) {
        // Joins the segments with the @W_W@ marker so that one String.format call fills them all;
        // an indexed slot such as %3$s in any segment then counts from the same params list.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            stringBuffer.append(array[i]);
            // The marker goes only between segments, so n segments get n-1 markers and the split
            // yields n parts again.
            if (i != array.length - 1) {
                stringBuffer.append("@W_W@");
            }
        }
        // String.split drops trailing empty strings, so a last segment that formats to empty is
        // lost, and a param containing @W_W@ adds extra parts. A slot index beyond the number of
        // params throws MissingFormatArgumentException.
        return String.format(stringBuffer.toString(), params).split("@W_W@");
    }


    /**
     * 用参数格式化打点字符串
     */
    public String formatTrack(String str, Object... params) {
        // Every % in str is read as a format specifier; a missing argument throws
        // MissingFormatArgumentException, and extra arguments are ignored.
        return String.format(str, params);
    }

    /**
     * 用参数格式化打点字符串 (formatTrack 的列表页写法)
     */
    public String format(String str, Object... params) {
        // Passes the varargs array straight through, so the params are not wrapped in a second
        // array.
        return formatTrack(str, params);
    }

    /**
     * 楼层打点: 把模板中的 "##" 换成楼层的打点值, 有链接时附上 "linkurl:" 段
     */
    public String[] fillTrackPoints(String[] template, String trackPoint, String linkUrl) {
        // The result gets one extra slot only when linkUrl is neither null nor empty.
        String[] result = new String[template.length + (linkUrl == null || linkUrl.length() == 0 ? 0 : 1)];
        for (int i = 0; i < template.length; i++) {
            // Every ## in a segment is replaced, and a null trackPoint just removes them;
            // "eleid:##" with trackPoint "07" becomes "eleid:07".
            result[i] = template[i].replace("##", trackPoint == null ? "" : trackPoint);
        }
        // This length test mirrors the null/empty check above; a two-segment template with link
        // "u" ends as {seg1, seg2, "linkurl:u"}.
        if (result.length > template.length) {
            result[template.length] = "linkurl:" + linkUrl;
        }
        return result;
    }
}
