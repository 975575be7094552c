/*
 * Describes a template message as a tree of plain data objects. The top level carries an id, a
 * template code and two ContentObj bodies. A ContentObj groups a title, labels, a description and
 * a state as TextObj values, plus an image, evaluation text, buttons and one event. A TextObj
 * holds a list of styled StringObj segments, and ButtonObj and StringObj may each carry an
 * EventObj describing an action. The copy methods on ContentObj, TextObj, ButtonObj and EventObj
 * build a new object graph that is only partly deep: some lists stay shared with the source, as
 * noted at each method.
 */
package com.mivaro.mobile.yunxin.common.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板消息实体类
 */
public class TemplateMsgEntity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private String templateCode;
    /**
     * Both bodies have the same ContentObj shape. The getters return the stored instance itself,
     * so edits made through a getter change this message.
     */
    private ContentObj customerContent;
    private ContentObj serverContent;

    /**
     * 模板id
     */

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 模板code
     */

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    /**
     * 顾客体
     */

    public ContentObj getCustomerContent() {
        return customerContent;
    }

    public void setCustomerContent(ContentObj customerContent) {
        this.customerContent = customerContent;
    }

    /**
     * 服务体
     */
    public ContentObj getServerContent() {
        return serverContent;
    }

    public void setServerContent(ContentObj serverContent) {
        this.serverContent = serverContent;
    }

    /**
     * 事件类型
     */
    public static class EventType {

        /**
         * Event types are kept as String constants, so checking a type string against them needs
         * equals rather than ==.
         */
        public static final String SEND = "send"; //发送文字

        public static final String URL = "url"; //跳转h5页面

        public static final String ROUTE = "route"; //通过路由跳转页面

        public static final String NOTIFY = "notify"; //通知生效
    }

    /***
     * 通知消息体
     */
    public static class NotifyMsgEntity {
        /**
         * Notification variant with a code, an id, description lines and one state line. It has no
         * copy method, so duplicating one means copying its fields by hand, with the lists still
         * shared.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String templateCode;
        private String templateId;
        private List<TextObj> description;
        private TextObj state;

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getTemplateCode() {
            return templateCode;
        }

        public void setTemplateCode(String templateCode) {
            this.templateCode = templateCode;
        }

        public List<TextObj> getDescription() {
            return description;
        }

        public void setDescription(List<TextObj> description) {
            this.description = description;
        }

        public TextObj getState() {
            return state;
        }

        public void setState(TextObj state) {
            this.state = state;
        }
    }

    /**
     * 基本消息体
     */

    public static class ContentObj {

        public static ChangeQuickRedirect changeQuickRedirect;
        private TextObj title;
        private List<TextObj> labels;
        private String imageUrl;
        private List<TextObj> description;
        private String evaluate; //评价
        private TextObj state;
        private List<ButtonObj> buttons;
        private EventObj event;

        public TextObj getTitle() {
            return title;
        }

        public void setTitle(TextObj title) {
            this.title = title;
        }

        public List<TextObj> getLabels() {
            return labels;
        }

        public void setLabels(List<TextObj> labels) {
            this.labels = labels;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public List<TextObj> getDescription() {
            return description;
        }

        public void setDescription(List<TextObj> description) {
            this.description = description;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public TextObj getState() {
            return state;
        }

        public void setState(TextObj state) {
            this.state = state;
        }

        public List<ButtonObj> getButtons() {
            return buttons;
        }

        public void setButtons(List<ButtonObj> buttons) {
            this.buttons = buttons;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        /**
         * The new ContentObj can have its title, state, buttons and event edited without touching
         * the source. labels and description, however, are the same List objects as in the source:
         * adding a label to the copy also adds it to the original.
         */
        public ContentObj copy() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39832, new Class[0], ContentObj.class);
            if (result.isSupported) {
                return (ContentObj) result.result;
            }
            ContentObj contentObj = new ContentObj();
            // TextObj.copy makes a new TextObj that still shares its text list, so the StringObj
            // segments and their events stay common to both objects.
            contentObj.setTitle(title != null ? title.copy() : null);
            contentObj.setLabels(labels);
            contentObj.setImageUrl(imageUrl);
            contentObj.setDescription(description);
            contentObj.setEvaluate(evaluate);
            contentObj.setState(state != null ? state.copy() : null);

            // A null or empty buttons list leaves the copy's buttons null, so an empty list does
            // not survive the copy. Otherwise null entries are dropped: for example [b1, null, b2]
            // becomes a new list holding two copies.
            if (buttons != null && buttons.size() > 0) {
                List<ButtonObj> buttonObjs = new ArrayList<>();
                for (ButtonObj button : buttons) {
                    if (button != null) {
                        buttonObjs.add(button.copy());
                    }
                }
                contentObj.setButtons(buttonObjs);
            }
            // EventObj.copy duplicates every field, and all of them are Strings, so the new event
            // shares nothing mutable with the old one.
            contentObj.setEvent(event != null ? event.copy() : null);
            return contentObj;
        }
    }

    /**
     * 文本内容
     */
    public static class TextObj {

        /**
         * One block of text made of styled segments plus a line limit; ContentObj uses it for
         * title, labels, description and state.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<StringObj> text;
        /**
         * Stored as text, not a number, so display code must parse it and cope with null or
         * non-numeric values.
         */
        private String maxLines; //字符串显示行数

        public List<StringObj> getText() {
            return text;
        }

        public void setText(List<StringObj> text) {
            this.text = text;
        }

        public String getMaxLines() {
            return maxLines;
        }

        public void setMaxLines(String maxLines) {
            this.maxLines = maxLines;
        }

        public TextObj copy() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39835, new Class[0], TextObj.class);
            if (result.isSupported) {
                return (TextObj) result.result;
            }
            TextObj textObj = new TextObj();
            // Only the TextObj wrapper is new. The same list is passed on, so later changes to
            // either object's segment list show up in both.
            textObj.setText(text);
            textObj.setMaxLines(maxLines);
            return textObj;
        }
    }

    /**
     * 字符串内容
     */
    public static class StringObj {

        /**
         * A single styled run of text. Color, bold and size are plain strings whose format is left
         * to whoever fills and reads them. There is no copy method, so copies of a TextObj share
         * these instances.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String text;
        private String color; //文字颜色
        private String bold; //文字是否加粗
        private String size; //文字大小
        private EventObj event; //点击事件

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

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }
    }

    /***
     * 按钮
     */
    public static class ButtonObj {

        /**
         * A button label, its text color and the action held in its event.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String text;
        private String color; //按钮文字颜色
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

        public ButtonObj copy() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39831, new Class[0], ButtonObj.class);
            if (result.isSupported) {
                return (ButtonObj) result.result;
            }
            // The new button gets the same text and color and its own copy of the event, or a null
            // event when the source has none. No lists are involved, so the result shares nothing
            // mutable with the source.
            ButtonObj buttonObj = new ButtonObj();
            buttonObj.setText(text);
            buttonObj.setColor(color);
            buttonObj.setEvent(event != null ? event.copy() : null);
            return buttonObj;
        }
    }

    /**
     * 事件
     */
    public static class EventObj {

        /**
         * Describes one action as strings only: a type plus data such as a URL, text to send, ad
         * fields and the bpType, bpKeys and bpValues route triple. Nothing here checks which
         * fields are filled for a given type.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String type;
        private String url; //跳转url
        private String sendText; //需要发送的文字
        private String action;
        private String adCode;
        private String adId;
        private String bpType; //路由类型
        private String bpKeys; //路由的类名
        private String bpValues; //路由携带的参数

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

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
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

        public EventObj copy() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39833, new Class[0], EventObj.class);
            if (result.isSupported) {
                return (EventObj) result.result;
            }
            // Copies all nine fields one by one. A field added to this class must also be added
            // here and in toString, or copies and logs will drop it.
            EventObj eventObj = new EventObj();
            eventObj.setType(type);
            eventObj.setUrl(url);
            eventObj.setSendText(sendText);
            eventObj.setAction(action);
            eventObj.setAdCode(adCode);
            eventObj.setAdId(adId);

            eventObj.setBpType(bpType);
            eventObj.setBpKeys(bpKeys);
            eventObj.setBpValues(bpValues);
            return eventObj;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39834, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Quotes every field, so a null field prints as 'null' and an empty one as '', which
            // keeps the two apart in logs.
            return "EventObj{" +
                    "type='" + type + '\'' +
                    ", url='" + url + '\'' +
                    ", sendText='" + sendText + '\'' +
                    ", action='" + action + '\'' +
                    ", adCode='" + adCode + '\'' +
                    ", adId='" + adId + '\'' +
                    ", bpType='" + bpType + '\'' +
                    ", bpKeys='" + bpKeys + '\'' +
                    ", bpValues='" + bpValues + '\'' +
                    '}';
        }

    }

}
