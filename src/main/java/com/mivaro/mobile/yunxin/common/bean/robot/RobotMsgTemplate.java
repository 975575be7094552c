/*
 * Plain beans for the JSON of a robot message, with no logic beyond getters and setters. The top
 * object carries the template code, a few flags and one Dialog. The Dialog carries text runs;
 * lists of buttons, channels, icons, links, products, tabs, rich rows and menu items; and optional
 * logistics, order page, filter and product page blocks. Most tappable parts hold an EventObj, so
 * one tap handler can serve buttons, channels, filters, icons, text pieces, links, menu items and
 * product cards alike. Three product cards share ProductCard and two product pages share
 * ProductPage. Every field stays null, or false, when its key is absent.
 */
package com.mivaro.mobile.yunxin.common.bean.robot;

import com.mivaro.mobile.yunxin.common.bean.OrderItemInfoDetailEntity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The template of a robot message, parsed from its JSON: its template code says how it is shown, its dialog
 * holds what is shown. Field names are the JSON keys.
 */
public class RobotMsgTemplate {
    /**
     * Kept as the raw string received. No value is checked here, so an unknown code reaches
     * whatever chooses the layout unchanged.
     */
    private String templateCode;
    /**
     * init and setting are held as raw strings; nothing in this class reads or parses them.
     */
    private String init;
    private String setting;
    /**
     * Starts false, so a template whose JSON lacks this key reads as false rather than as unknown.
     */
    private boolean upOrDownAble;
    /**
     * Null when the JSON has no dialog. Readers must check it before reaching any of the lists or
     * cards below.
     */
    private Dialog dialog;

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getInit() {
        return init;
    }

    public void setInit(String init) {
        this.init = init;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public boolean isUpOrDownAble() {
        return upOrDownAble;
    }

    public void setUpOrDownAble(boolean upOrDownAble) {
        this.upOrDownAble = upOrDownAble;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * A command that the robot hands with a message and takes back, unchanged, when the user taps it:
     * its JSON members are kept as they came.
     */
    public static class Command extends LinkedHashMap<String, Object> {
    }

    /**
     * A button: its text, colour and what a tap does.
     */
    public static class ButtonObj {
        private String text;
        /**
         * A raw string whose format is not checked here, so a malformed colour shows up only where
         * it is applied.
         */
        private String color;
        /**
         * Null when the button's JSON has no event key, so a tap handler must check it before use.
         */
        private EventObj event;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }
    }

    /**
     * A service channel the user may pick.
     */
    public static class ChannelObj {
        /**
         * The channel's id as received. This bean enforces no format and no uniqueness within a
         * channelList.
         */
        private String id;
        private String name;
        private String image;
        /**
         * Tap action of the channel; null when absent, like every event field in these beans.
         */
        private EventObj event;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }
    }

    /**
     * The body of a robot message: its text parts and the lists, pages and cards that its template code shows.
     */
    public static class Dialog {
        /**
         * title, content and hint are each a run of StrObj pieces, so one line can mix colours,
         * weights and tappable parts. A null list means the key was absent.
         */
        private List<StrObj> title;
        private List<StrObj> content;
        private List<StrObj> hint;
        /**
         * From here on each list is null, not empty, when its key is missing, so callers should
         * treat null and empty alike. List order is the order received.
         */
        private List<ButtonObj> buttonList;
        private List<ChannelObj> channelList;
        private List<IconList> iconList;
        private List<TextLinkedObj> linkedList;
        private List<ProductObj> productList;
        private List<TabObj> tabList;
        private List<RList> rList;
        private List<SMenu> sMenuList;
        /**
         * Each card block below is a single object, null when the message carries none. Nothing
         * here stops more than one being set on the same dialog.
         */
        private LogDialog logDialog;
        private OrderPageBean orderPageBean;
        private FilterBean filterBean;
        /**
         * The sale and recommended pages share ProductPage for their paging fields and differ only
         * in the item type of their lists.
         */
        private SaleProductBean saleProductBean;
        private SxyProductBean sxyProductBean;
        /**
         * Items of an order list, typed with the shared OrderItemInfoDetailEntity bean rather than
         * a robot-only card.
         */
        private List<OrderItemInfoDetailEntity> orderList;

        /**
         * Like every getter here, returns the held list itself, not a copy, so changes made
         * through it show in this dialog.
         */
        public List<StrObj> getTitle() {
            return title;
        }

        public void setTitle(List<StrObj> title) {
            this.title = title;
        }

        public List<StrObj> getContent() {
            return content;
        }

        public void setContent(List<StrObj> content) {
            this.content = content;
        }

        public List<StrObj> getHint() {
            return hint;
        }

        public void setHint(List<StrObj> hint) {
            this.hint = hint;
        }

        public List<ButtonObj> getButtonList() {
            return buttonList;
        }

        public void setButtonList(List<ButtonObj> buttonList) {
            this.buttonList = buttonList;
        }

        public List<ChannelObj> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<ChannelObj> channelList) {
            this.channelList = channelList;
        }

        public List<IconList> getIconList() {
            return iconList;
        }

        public void setIconList(List<IconList> iconList) {
            this.iconList = iconList;
        }

        public List<TextLinkedObj> getLinkedList() {
            return linkedList;
        }

        public void setLinkedList(List<TextLinkedObj> linkedList) {
            this.linkedList = linkedList;
        }

        public List<ProductObj> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductObj> productList) {
            this.productList = productList;
        }

        public List<TabObj> getTabList() {
            return tabList;
        }

        public void setTabList(List<TabObj> tabList) {
            this.tabList = tabList;
        }

        /**
         * Rows of a rich text message; each RList pairs a text run with an optional picture.
         */
        public List<RList> getrList() {
            return rList;
        }

        public void setRList(List<RList> rList) {
            this.rList = rList;
        }

        public List<SMenu> getsMenuList() {
            return sMenuList;
        }

        public void setSMenuList(List<SMenu> sMenuList) {
            this.sMenuList = sMenuList;
        }

        public LogDialog getLogDialog() {
            return logDialog;
        }

        public void setLogDialog(LogDialog logDialog) {
            this.logDialog = logDialog;
        }

        public OrderPageBean getOrderPageBean() {
            return orderPageBean;
        }

        public void setOrderPageBean(OrderPageBean orderPageBean) {
            this.orderPageBean = orderPageBean;
        }

        public FilterBean getFilterBean() {
            return filterBean;
        }

        public void setFilterBean(FilterBean filterBean) {
            this.filterBean = filterBean;
        }

        public SaleProductBean getSaleProductBean() {
            return saleProductBean;
        }

        public void setSaleProductBean(SaleProductBean saleProductBean) {
            this.saleProductBean = saleProductBean;
        }

        public SxyProductBean getSxyProductBean() {
            return sxyProductBean;
        }

        public void setSxyProductBean(SxyProductBean sxyProductBean) {
            this.sxyProductBean = sxyProductBean;
        }

        public List<OrderItemInfoDetailEntity> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderItemInfoDetailEntity> orderList) {
            this.orderList = orderList;
        }
    }

    /**
     * What tapping a part of a robot message does: open a url, send a text, or send a command back to the robot; bp* name a statistics event.
     */
    public static class EventObj {
        /**
         * Selects the action. It is stored unvalidated, so an unknown type reaches the tap handler
         * as is, and the other fields are read according to it.
         */
        private String type;
        /**
         * Read when the type opens a page; null otherwise.
         */
        private String url;
        /**
         * Read when the type sends a text; null otherwise.
         */
        private String sendText;
        /**
         * adId and adTypeCode travel with the event as received; this class gives them no meaning.
         */
        private String adId;
        private String adTypeCode;
        /**
         * Each of the three bp fields is one string, not a list; this class does not split keys
         * from values.
         */
        private String bpType;
        private String bpKeys;
        private String bpValues;
        /**
         * Null unless the event carries a command. As a LinkedHashMap it keeps members in
         * insertion order, so serialising it again gives them in the order they were parsed.
         */
        private Command command;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSendText() {
            return sendText;
        }

        public void setSendText(String sendText) {
            this.sendText = sendText;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdTypeCode() {
            return adTypeCode;
        }

        public void setAdTypeCode(String adTypeCode) {
            this.adTypeCode = adTypeCode;
        }

        public String getBpType() {
            return bpType;
        }

        public void setBpType(String bpType) {
            this.bpType = bpType;
        }

        public String getBpKeys() {
            return bpKeys;
        }

        public void setBpKeys(String bpKeys) {
            this.bpKeys = bpKeys;
        }

        public String getBpValues() {
            return bpValues;
        }

        public void setBpValues(String bpValues) {
            this.bpValues = bpValues;
        }

        public Command getCommand() {
            return command;
        }

        public void setCommand(Command command) {
            this.command = command;
        }
    }

    /**
     * The filters above a product list.
     */
    public static class FilterBean {
        /**
         * Kind of filter row, as a raw string that is not validated here.
         */
        private String type;
        /**
         * Filters in the order received; null when the key is absent.
         */
        private List<FilterObj> filterList;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<FilterObj> getFilterList() {
            return filterList;
        }

        public void setFilterList(List<FilterObj> filterList) {
            this.filterList = filterList;
        }
    }

    /**
     * One filter.
     */
    public static class FilterObj {
        private String text;
        private String image;
        /**
         * Tap action of the filter; null when absent.
         */
        private EventObj event;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }
    }

    /**
     * An icon with its text.
     */
    public static class IconList {
        private String text;
        /**
         * Icon reference as a raw string. Each IconList instance is one entry, and Dialog holds a
         * List of them.
         */
        private String icon;
        private EventObj event;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }
    }

    /**
     * A picture of a rich text row.
     */
    public static class ImgObj {
        /**
         * The only member: the picture's source as a raw string, null when the JSON gives none.
         */
        private String src;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }

    /**
     * A logistics card: the parcel's steps and its buttons.
     */
    public static class LogDialog {
        /**
         * The card's own text runs, separate from the Dialog's content and hint.
         */
        private List<StrObj> content;
        private List<StrObj> hint;
        /**
         * Parcel steps in the order received; this class neither sorts them nor checks them by
         * time.
         */
        private List<LogObj> logList;
        private List<ButtonObj> buttonList;
        /**
         * A single button held apart from buttonList; it is not an element of that list.
         */
        private ButtonObj rightBut;

        public List<StrObj> getContent() {
            return content;
        }

        public void setContent(List<StrObj> content) {
            this.content = content;
        }

        public List<StrObj> getHint() {
            return hint;
        }

        public void setHint(List<StrObj> hint) {
            this.hint = hint;
        }

        public List<LogObj> getLogList() {
            return logList;
        }

        public void setLogList(List<LogObj> logList) {
            this.logList = logList;
        }

        public List<ButtonObj> getButtonList() {
            return buttonList;
        }

        public void setButtonList(List<ButtonObj> buttonList) {
            this.buttonList = buttonList;
        }

        public ButtonObj getRightBut() {
            return rightBut;
        }

        public void setRightBut(ButtonObj rightBut) {
            this.rightBut = rightBut;
        }
    }

    /**
     * One step of a parcel.
     */
    public static class LogObj {
        private String text;
        /**
         * Kept exactly as the string received; nothing here parses it as a time.
         */
        private String time;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Which page of the user's orders a list shows.
     */
    public static class OrderPageBean {
        /**
         * All three paging values are strings, so page arithmetic needs parsing and must allow for
         * null or non-numeric values. For example, currentPage "2" and countPage "5" parse to 2
         * and 5, leaving pages 3 to 5 to load.
         */
        private String currentPage;
        private String countPage;
        private String pageSize;

        public String getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public String getCountPage() {
            return countPage;
        }

        public void setCountPage(String countPage) {
            this.countPage = countPage;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * What the product cards hold alike: name, picture, price and tap.
     */
    public static class ProductCard {
        /**
         * Shared fields of ProductObj, SaleProductObj and SxyProductObj, so one piece of code can
         * fill name, picture, price and tap for any of them.
         */
        private String productName;
        private String image;
        /**
         * A string that is not parsed here, so it stays exactly as received.
         */
        private String price;
        private EventObj event;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }
    }

    /**
     * A product card.
     */
    public static class ProductObj extends ProductCard {
        /**
         * Extra marks of a listed product, each a raw string whose value is not checked here.
         */
        private String hot;
        private String qualityStar;
        private String starLevel;

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getQualityStar() {
            return qualityStar;
        }

        public void setQualityStar(String qualityStar) {
            this.qualityStar = qualityStar;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }
    }

    /**
     * What a page of products holds besides the products: the page, the page count and the query that gets the next page.
     */
    public static class ProductPage {
        /**
         * Paging values are strings, as in OrderPageBean, and need the same parsing care.
         */
        private String currentPage;
        private String countPage;
        /**
         * Declared as Object, so its runtime type depends on the parser that fills it. Code
         * reading it must not assume a particular class.
         */
        private Object queryCondition;

        public String getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public String getCountPage() {
            return countPage;
        }

        public void setCountPage(String countPage) {
            this.countPage = countPage;
        }

        public Object getQueryCondition() {
            return queryCondition;
        }

        public void setQueryCondition(Object queryCondition) {
            this.queryCondition = queryCondition;
        }
    }

    /**
     * A row of a rich text message: its text and picture.
     */
    public static class RList {
        private List<StrObj> content;
        /**
         * Null when the row's JSON has no img key.
         */
        private ImgObj img;

        public List<StrObj> getContent() {
            return content;
        }

        public void setContent(List<StrObj> content) {
            this.content = content;
        }

        public ImgObj getImg() {
            return img;
        }

        public void setImg(ImgObj img) {
            this.img = img;
        }
    }

    /**
     * An item of the robot's service menu.
     */
    public static class SMenu {
        private String text;
        /**
         * Tap action of the menu item; null when absent.
         */
        private EventObj event;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }
    }

    /**
     * A page of products on sale, and the query that gets the next page.
     */
    public static class SaleProductBean extends ProductPage {
        /**
         * Items of a sale page; the paging fields come from ProductPage.
         */
        private List<SaleProductObj> saleProductList;

        public List<SaleProductObj> getSaleProductList() {
            return saleProductList;
        }

        public void setSaleProductList(List<SaleProductObj> saleProductList) {
            this.saleProductList = saleProductList;
        }
    }

    /**
     * A product on sale.
     */
    public static class SaleProductObj extends ProductCard {
        /**
         * minPrice and maxPrice bound a price range as strings, apart from the inherited price
         * field. Neither is parsed here.
         */
        private String minPrice;
        private String maxPrice;

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }
    }

    /**
     * A piece of text with its colour, weight and tap.
     */
    public static class StrObj {
        private String text;
        private String color;
        /**
         * Kept as a string, not a boolean, so whatever marker the server sends passes through
         * unchanged; compare it as text.
         */
        private String bold;
        /**
         * Makes just this piece of a text run tappable; null when the piece is plain text.
         */
        private EventObj event;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getBold() {
            return bold;
        }

        public void setBold(String bold) {
            this.bold = bold;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }
    }

    /**
     * A page of recommended products, and the query that gets the next page.
     */
    public static class SxyProductBean extends ProductPage {
        /**
         * Items of a recommended page; the paging fields come from ProductPage.
         */
        private List<SxyProductObj> sxyProductList;

        public List<SxyProductObj> getSxyProductList() {
            return sxyProductList;
        }

        public void setSxyProductList(List<SxyProductObj> sxyProductList) {
            this.sxyProductList = sxyProductList;
        }
    }

    /**
     * A recommended product.
     */
    public static class SxyProductObj extends ProductCard {
        /**
         * A second price string kept beside the inherited price; not parsed here.
         */
        private String oldPrice;

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }
    }

    /**
     * A tab of a robot message.
     */
    public static class TabObj {
        private String text;
        /**
         * A whole ButtonObj rather than a bare event, so the tab's action comes with its own text
         * and colour beside the tab text.
         */
        private ButtonObj button;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public ButtonObj getButton() {
            return button;
        }

        public void setButton(ButtonObj button) {
            this.button = button;
        }
    }

    /**
     * A linked text line.
     */
    public static class TextLinkedObj {
        private String text;
        /**
         * Tap action of the line; null when absent.
         */
        private EventObj event;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }
    }
}
