/*
 * Builds, parses and updates chat card messages whose JSON text is kept in a MsgEntity's content
 * field. The builders assemble a TemplateMsgEntity with two ContentObj sides, a customer side and
 * a server side. The server side is a copy of the customer side whose click event carries staff
 * tracking keys, and the whole entity is then serialized with Gson. Parsing goes through
 * decodeTemplateFromMsgEntity, which accepts only message types "142" and "143", and then through
 * decodeTemplateFromJsonStr. createUpdateTemplateInfo and updateTemplateInDB find earlier "142"
 * messages by template id and code, first in a given list and then through DataBaseManager. Every
 * method first offers the call to PatchProxy and returns early when a patch handles it.
 */
package com.mivaro.mobile.yunxin.common.service.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.TemplateMsgEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TemplateMsgHelper {

    /**
     * Passed to each PatchProxy.proxy call, together with a per-method numeric id and the method's
     * parameter and return types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Log tag used by every caught parse or serialize exception below.
     */
    private static String TAG = TemplateMsgHelper.class.getSimpleName();
    /**
     * First element of every tracking value string built below, paired with the leading "clickno"
     * key.
     */
    private static final String CLICK_NO = "04220402";

    /**
     * Template codes compared against TemplateMsgEntity.getTemplateCode(). createMsgContent1 maps
     * all seven to a bracketed label, the builders stamp 1002 and 1007, and
     * createUpdateTemplateInfo chooses 1005 or 1006 from the order status.
     */
    public final static String TYPE_TEMPLATE_ONE = "1001";//员工卡片
    public final static String TYPE_TEMPLATE_TWO = "1002";//商品卡片
    private final static String TYPE_TEMPLATE_THR = "1003";//优惠劵卡片
    private final static String TYPE_TEMPLATE_FOU = "1004";//活动卡片
    public final static String TYPE_TEMPLATE_FIV = "1005";//核对地址卡片
    public final static String TYPE_TEMPLATE_SIX = "1006";//开单卡片
    public final static String TYPE_TEMPLATE_SEVEN = "1007";//预约卡片


    /**
     * 把MsgEntity转成TemplateMsgEntity
     */
    public static TemplateMsgEntity decodeTemplateFromMsgEntity(MsgEntity msgEntity) {

        // If a hot patch handles this method, PatchProxy reports isSupported and its result
        // replaces the normal body; each method below opens with the same guard.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msgEntity}, null, changeQuickRedirect, true, 40840, new Class[]{MsgEntity.class}, TemplateMsgEntity.class);
        if (proxyResult.isSupported) {
            return (TemplateMsgEntity) proxyResult.result;
        }

        // A null entity or empty content yields null, so callers only need a null check.
        if (msgEntity == null || TextUtils.isEmpty(msgEntity.getMsgContent())) {
            return null;
        }
        // Only types "142" and "143" count as template messages. queryMsgByTemplateId keeps only
        // "142" and updateTemplateInDB only "143", so entities coming from either path pass this
        // check.
        if (!"142".equals(msgEntity.getMsgType())
                && !"143".equals(msgEntity.getMsgType())) {
            return null;
        }

        String msgContent = msgEntity.getMsgContent();
        return decodeTemplateFromJsonStr(msgContent);
    }


    /**
     * 解析模板类型
     */
    public static String decodeTemplateTypeFromJsonStr(String jsonStr) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonStr}, null, changeQuickRedirect, true, 40841, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {

            return (String) proxyResult.result;
        }
        // Returns "" for empty input and for unparsable JSON (the exception is logged).
        // JSONObject.optString also gives "" when "templateCode" is missing, so "" covers every
        // failure case.
        String result = "";
        if (TextUtils.isEmpty(jsonStr)) {
            return "";
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            result = jsonObject.optString("templateCode");
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#decodeTemplateFromJsonStr exception : " + e.toString());
        }

        return result;
    }

    /**
     * json string转成TemplateMsgEntity对象
     */
    private static TemplateMsgEntity decodeTemplateFromJsonStr(String jsonStr) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonStr}, null, changeQuickRedirect, true, 40842, new Class[]{String.class}, TemplateMsgEntity.class);
        if (proxyResult.isSupported) {
            return (TemplateMsgEntity) proxyResult.result;
        }

        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        // A new Gson instance is made per call. Malformed JSON is caught and logged, and the
        // method then returns null, as it does for empty input.
        TemplateMsgEntity templateMsgEntity = null;
        try {
            Gson gson = new Gson();
            templateMsgEntity = gson.fromJson(jsonStr, TemplateMsgEntity.class);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#decodeTemplateFromJsonStr exception : " + e.toString());
        }
        return templateMsgEntity;
    }


    /**
     * TemplateMsgEntity对象转成json string
     */
    public static String convertTemplateToJsonStr(TemplateMsgEntity msgEntity) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msgEntity}, null, changeQuickRedirect, true, 40843, new Class[]{TemplateMsgEntity.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // A null entity gives "", but a Gson failure leaves msgContent null, so callers may
        // receive either "" or null.
        String msgContent = null;
        if (msgEntity == null) {
            return "";
        }

        try {
            Gson gson = new Gson();
            msgContent = gson.toJson(msgEntity);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#convertTemplateToJsonStr exception : " + e.toString());
        }

        return msgContent;
    }


    /**
     * 商品信息模板消息
     */
    public static String createProductMsgContent(String goodsId, String supNo, String uid, String staffId, String icon, String goodsName,
                                                 String goodsPrice, String evaluate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{goodsId, supNo, uid, staffId, icon, goodsName, goodsPrice, evaluate}, null,
                changeQuickRedirect, true, 40844, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Only goodsId and goodsName are required; every other argument may be empty and falls
        // back to a default or a dropped row.
        if (TextUtils.isEmpty(goodsId) || TextUtils.isEmpty(goodsName)) {
            return null;
        }
        TemplateMsgEntity.ContentObj templateContent = new TemplateMsgEntity.ContentObj();
        //标题
        TemplateMsgEntity.TextObj title = null;
        // The title is fixed text limited to one line. createSingleTextObj returns null only for
        // empty text, so this check guards against that case.
        title = createSingleTextObj("我对这件商品感兴趣", "", "1");
        if (title == null) {
            return null;
        }
        templateContent.setTitle(title);
        //icon
        String urlStr = TextUtils.isEmpty(icon) ? "" : icon;
        templateContent.setImageUrl(urlStr);

        //商品名称、价格
        TemplateMsgEntity.TextObj goodsNameObj = createSingleTextObj(goodsName, "", "2");
        // A price of "99" becomes "¥99". An empty price gives "", for which createSingleTextObj
        // returns null, so the price row is dropped and only the name row remains.
        String priceStr = TextUtils.isEmpty(goodsPrice) ? "" : "\u00a5" + goodsPrice;
        TemplateMsgEntity.TextObj priceObj = createSingleTextObj(priceStr, "#DD0000", "1");
        List<TemplateMsgEntity.TextObj> descriptionEntity = new ArrayList<>();
        if (goodsNameObj != null) {
            descriptionEntity.add(goodsNameObj);
        }

        if (priceObj != null) {
            descriptionEntity.add(priceObj);
        }

        templateContent.setDescription(descriptionEntity);
        //评分
        String evaluateStr = TextUtils.isEmpty(evaluate) ? "0" : evaluate;
        templateContent.setEvaluate(evaluateStr);
        //点击事件和埋点
        TemplateMsgEntity.EventObj eventObj = new TemplateMsgEntity.EventObj();
        eventObj.setAdCode("1013");
        eventObj.setType("route");
        // goodsId "A" with supNo "B" gives ad id "A_B"; with an empty supNo it is just "A".
        String goodsId_supNo = TextUtils.isEmpty(supNo) ? goodsId : goodsId + "_" + supNo;
        String adId = goodsId_supNo;
        eventObj.setAdId(adId);
        // With uid "u1" and goodsId "g1", the value is "04220402$@$u1$@$g1$@$SNYG". The values are
        // matched by position to the four $@$-separated keys in setBpKeys, so both strings must
        // keep the same order.
        String value = CLICK_NO + "$@$" + uid + "$@$"
                + goodsId + "$@$" + "SNYG";
        eventObj.setBpType("onclick");
        eventObj.setBpKeys("clickno$@$custNum$@$commodityCode$@$appCode");
        eventObj.setBpValues(value);
        templateContent.setEvent(eventObj);
        //点击按钮
        TemplateMsgEntity.ButtonObj buttonObj = new TemplateMsgEntity.ButtonObj();
        buttonObj.setText("查看详情");
        // The card and its button share the same eventObj instance, so a tap on either reports the
        // same event.
        buttonObj.setEvent(eventObj);
        List<TemplateMsgEntity.ButtonObj> buttonObjList = new ArrayList<>();
        buttonObjList.add(buttonObj);
        templateContent.setButtons(buttonObjList);

        TemplateMsgEntity templateMsgEntity = new TemplateMsgEntity();
        templateMsgEntity.setTemplateCode(TYPE_TEMPLATE_TWO);
        templateMsgEntity.setId(goodsId);
        templateMsgEntity.setCustomerContent(templateContent);

        // The server-side event starts as a copy of the customer event. It then gets its own ad
        // code, ad id goodsId_uid, and staff keys: staffId "s1" and goodsId "g1" give
        // "04220402$@$s1$@$g1$@$SNMD".
        TemplateMsgEntity.EventObj serEventObj = eventObj.copy();
        serEventObj.setAdCode("snsp1004");
        serEventObj.setAdId(goodsId + "_" + uid);
        String serValue = CLICK_NO + "$@$" + staffId + "$@$"
                + goodsId + "$@$" + "SNMD";
        serEventObj.setBpKeys("clickno$@$staffId$@$commodityCode$@$appCode");
        serEventObj.setBpValues(serValue);

        // The server content is built from copy(). When the copy has a first button, only that
        // button's event is replaced. Otherwise a new button and a card event are added, so the
        // server side still carries the staff event.
        TemplateMsgEntity.ContentObj serverContent = templateContent.copy();
        List<TemplateMsgEntity.ButtonObj> serButtonObjs = serverContent.getButtons();
        if (serButtonObjs != null && serButtonObjs.size() > 0 && serButtonObjs.get(0) != null) {
            serButtonObjs.get(0).setEvent(serEventObj);
        } else {
            //没有按钮时,增加事件对象和按钮对象
            TemplateMsgEntity.ButtonObj serButtonObj = new TemplateMsgEntity.ButtonObj();
            serButtonObj.setText("查看详情");
            serButtonObj.setEvent(serEventObj);
            List<TemplateMsgEntity.ButtonObj> serviceButtonObjList = new ArrayList<>();
            serviceButtonObjList.add(serButtonObj);
            serverContent.setButtons(serviceButtonObjList);
            serverContent.setEvent(serEventObj);
        }

        templateMsgEntity.setServerContent(serverContent);
        templateMsgEntity.setId(goodsId);

        // Serializes both sides together; the result is null only if Gson throws.
        return convertTemplateToJsonStr(templateMsgEntity);
    }


    /**
     * Wraps one string in a TextObj holding a single StringObj. Empty text gives null, which
     * callers use to drop the row. maxLines defaults to "0" and color to "".
     */
    public static TemplateMsgEntity.TextObj createSingleTextObj(String textStr, String color, String maxLines) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textStr, color, maxLines}, null, changeQuickRedirect, true, 40845, new Class[]{String.class, String.class, String.class}, TemplateMsgEntity.TextObj.class);
        if (proxyResult.isSupported) {
            return (TemplateMsgEntity.TextObj) proxyResult.result;
        }

        if (TextUtils.isEmpty(textStr)) {
            return null;
        }
        TemplateMsgEntity.TextObj textObj = new TemplateMsgEntity.TextObj();
        String lines = TextUtils.isEmpty(maxLines) ? "0" : maxLines;
        textObj.setMaxLines(lines);
        List<TemplateMsgEntity.StringObj> text = new ArrayList<>();
        TemplateMsgEntity.StringObj stringObj = new TemplateMsgEntity.StringObj();
        stringObj.setText(textStr);
        String colorStr = TextUtils.isEmpty(color) ? "" : color;
        stringObj.setColor(colorStr);
        text.add(stringObj);
        textObj.setText(text);

        return textObj;
    }

    /**
     * Builds one line from parallel arrays, where controls[i] is drawn in color[i]. For example,
     * {"label", "Li"} with {"#999999", ""} gives a grey label followed by the value. A null or
     * empty controls array, or arrays of different lengths, give null.
     */
    private static TemplateMsgEntity.TextObj createTextObj(String[] controls, String[] color, String maxLines) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{controls, color, maxLines}, null, changeQuickRedirect, true, 40846, new Class[]{String[].class, String[].class, String.class}, TemplateMsgEntity.TextObj.class);
        if (proxyResult.isSupported) {
            return (TemplateMsgEntity.TextObj) proxyResult.result;
        }

        if (controls == null || controls.length == 0 || controls.length != color.length) {
            return null;
        }
        TemplateMsgEntity.TextObj textObj = new TemplateMsgEntity.TextObj();
        String lines = TextUtils.isEmpty(maxLines) ? "0" : maxLines;
        textObj.setMaxLines(lines);
        List<TemplateMsgEntity.StringObj> text = new ArrayList<>();
        for (int idx = 0; idx < controls.length; idx++) {
            String textStr = controls[idx];
            // An empty segment is skipped along with its color, so the output can have fewer
            // StringObj items than the input has.
            if (TextUtils.isEmpty(textStr)) {
                continue;
            }
            TemplateMsgEntity.StringObj stringObj = new TemplateMsgEntity.StringObj();
            stringObj.setText(textStr);
            String colorStr = TextUtils.isEmpty(color[idx]) ? "" : color[idx];
            stringObj.setColor(colorStr);
            text.add(stringObj);
        }
        textObj.setText(text);

        return textObj;
    }

    /**
     * 封装卡片消息内容
     */
    public static String createMsgContent1(String resultStr) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultStr}, null, changeQuickRedirect, true, 40847, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Empty input gives "". Otherwise the JSON is decoded and the call goes to the private
        // overload, which also returns "" when decoding fails.
        if (resultStr == null || TextUtils.isEmpty(resultStr)) {
            return "";
        }
        return createMsgContent1(decodeTemplateFromJsonStr(resultStr));
    }


    /**
     * 封装消息列表最新消息内容
     */
    private static String createMsgContent1(TemplateMsgEntity entity) {

        // Turns a decoded template into a short bracketed label for the latest-message preview. A
        // null entity or an unknown code gives "".
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 40848, new Class[]{TemplateMsgEntity.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (entity == null) {
            return "";
        }
        if (TYPE_TEMPLATE_ONE.equals(entity.getTemplateCode())) {
            return "[员工卡片]";
        } else if (TYPE_TEMPLATE_TWO.equals(entity.getTemplateCode())) {
            return "[商品卡片]";
        } else if (TYPE_TEMPLATE_THR.equals(entity.getTemplateCode())) {
            return "[优惠券卡片]";
        } else if (TYPE_TEMPLATE_FOU.equals(entity.getTemplateCode())) {
            return "[活动卡片]";
        } else if (TYPE_TEMPLATE_FIV.equals(entity.getTemplateCode())) {
            return "[核对地址卡片]";
        } else if (TYPE_TEMPLATE_SIX.equals(entity.getTemplateCode())) {
            return "[开单卡片]";
        } else if (TYPE_TEMPLATE_SEVEN.equals(entity.getTemplateCode())) {
            return "[预约卡片]";
        } else {
            return "";
        }
    }

    /**
     * 根据跟templateId,templatecode从list中获取MsgEntity
     */
    private static List<MsgEntity> queryMsgByTemplateId(String templateId, String templateCode, List<MsgEntity> list) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{templateId, templateCode, list}, null, changeQuickRedirect, true,
                40849, new Class[]{String.class, String.class, List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<MsgEntity>) proxyResult.result;
        }

        // Missing arguments give null, while a search with no matches gives an empty list, so
        // callers check for both.
        if (TextUtils.isEmpty(templateId) || TextUtils.isEmpty(templateCode) || list == null || list.size() == 0) {
            return null;
        }
        List<MsgEntity> result = new ArrayList<>();
        for (MsgEntity msgEntity : list) {
            // Only "142" messages are searched. Each one's content is fully decoded and must match
            // both the id and the template code to be kept, in list order.
            if (msgEntity == null || !"142".equals(msgEntity.getMsgType())) {
                continue;
            }
            String msgContent = msgEntity.getMsgContent();
            if (TextUtils.isEmpty(msgContent)) {
                continue;
            }
            TemplateMsgEntity entity = decodeTemplateFromJsonStr(msgContent);
            if (entity == null) {
                continue;
            }
            if (!templateId.equals(entity.getId()) || !templateCode.equals(entity.getTemplateCode())) {
                continue;
            }
            result.add(msgEntity);
        }
        return result;
    }

    /**
     * 生成更新模板消息
     */
    public static String createUpdateTemplateInfo(String contactNo, String orderNo, String orderStatus, String jsonInformation,
                                                  Context context, List<MsgEntity> msgEntityList) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contactNo, orderNo, orderStatus, jsonInformation, context, msgEntityList}, null,
                changeQuickRedirect, true, 40850, new Class[]{String.class, String.class, String.class, String.class,
                Context.class, List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The order number, status and contact are all required.
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(orderStatus) || TextUtils.isEmpty(contactNo)) {
            return null;
        }
        String templateCode;
        // Status "0" selects template 1006 and later shows a paid state. Status "1" selects 1005
        // and shows a confirmed state with the address rows. Any other status gives null.
        if ("0".equals(orderStatus)) {
            templateCode = TYPE_TEMPLATE_SIX;
        } else if ("1".equals(orderStatus)) {
            templateCode = TYPE_TEMPLATE_FIV;
        } else {
            return null;
        }
        // The in-memory list is searched first. The database, queried by contact and order number,
        // is read only when that search finds nothing.
        List<MsgEntity> entityList = queryMsgByTemplateId(orderNo, templateCode, msgEntityList);
        //列表中没有找到时从数据库查询
        if (entityList == null || entityList.size() == 0) {
            entityList = queryMsgByTemplateId(orderNo, templateCode, DataBaseManager.queryTemplateMessage(context, contactNo, orderNo));
        }
        if (entityList == null || entityList.size() == 0) {
            return null;
        }
        // The first match in list order is used. It already passed the "142" filter, so
        // decodeTemplateFromMsgEntity accepts it.
        MsgEntity lastMsgEntity = entityList.get(0);
        TemplateMsgEntity templateMsgEntity = decodeTemplateFromMsgEntity(lastMsgEntity);
        if (templateMsgEntity == null) {
            return null;
        }
        // The customer content is reused as the server content. In both branches its event and
        // buttons are cleared, and a one-line state row is set in their place.
        TemplateMsgEntity.ContentObj serviceContent = templateMsgEntity.getCustomerContent();
        boolean isUpdate = false;
        if (serviceContent == null) {
            return null;
        }
        if (TYPE_TEMPLATE_SIX.equals(templateCode)) {
            serviceContent.setEvent(null);
            serviceContent.setButtons(null);
            TemplateMsgEntity.TextObj statusObj = createSingleTextObj("支付完成", "", "1");
            serviceContent.setState(statusObj);
            templateMsgEntity.setServerContent(serviceContent);
            isUpdate = true;
        } else if (TYPE_TEMPLATE_FIV.equals(templateCode)) {
            serviceContent.setEvent(null);
            serviceContent.setButtons(null);
            TemplateMsgEntity.TextObj statusObj = createSingleTextObj("已确认", "", "1");
            serviceContent.setState(statusObj);
            //jsonInformation格式为姓名|联系电话|地址
            if (!TextUtils.isEmpty(jsonInformation)) {
                // split takes a regex, so the pipe is escaped. "Li|138|Road" gives three rows
                // labelled name, phone and address. A fourth part keeps an empty label, which
                // createTextObj skips, so that row shows only the value, unlimited in lines.
                String[] jsonText = jsonInformation.split("\\|");
                if (jsonText != null && jsonText.length > 0) {
                    List<TemplateMsgEntity.TextObj> descriptionList = new ArrayList<>();
                    for (int msgidx = 0; msgidx < jsonText.length; msgidx++) {
                        String[] controls = new String[]{"", jsonText[msgidx]};
                        String[] color = new String[]{"#999999", ""};
                        String maxLine = "0";

                        if (msgidx == 0) {
                            controls[0] = "姓名：";
                            maxLine = "1";
                        } else if (msgidx == 1) {
                            controls[0] = "电话：";
                            maxLine = "1";
                        } else if (msgidx == 2) {
                            controls[0] = "地址：";
                            maxLine = "0";
                        }
                        TemplateMsgEntity.TextObj statusDetailObj = createTextObj(controls, color, maxLine);
                        descriptionList.add(statusDetailObj);
                    }
                    serviceContent.setDescription(descriptionList);
                }
            }
            templateMsgEntity.setServerContent(serviceContent);
            isUpdate = true;
        }
        if (!isUpdate) {
            return null;
        }
        // Only the two template codes chosen above reach this point. The updated entity is
        // serialized for the caller to send.
        return convertTemplateToJsonStr(templateMsgEntity);
    }

    /**
     * 收到模板消息从数据库查询,更新本地状态和内容
     */
    public static void updateTemplateInDB(Context context, MsgEntity entity) {

        if (PatchProxy.proxy(new Object[]{context, entity}, null, changeQuickRedirect, true, 40851,
                new Class[]{Context.class, MsgEntity.class}, void.class).isSupported) {
            return;
        }
        // Only a "143" message with non-empty content triggers a local update.
        if (entity == null || TextUtils.isEmpty(entity.getMsgContent())) {
            return;
        }
        if (!"143".equals(entity.getMsgType())) {
            return;
        }
        TemplateMsgEntity templateMsgEntity = decodeTemplateFromMsgEntity(entity);
        if (templateMsgEntity == null) {
            return;
        }
        // The incoming message's raw content is copied as-is into every stored match.
        String msgContent = entity.getMsgContent();
        String templateId = templateMsgEntity.getId();
        String contactNo = entity.getContactNo();
        // A null contact number is replaced with "" before the database query.
        contactNo = TextUtils.isEmpty(contactNo) ? "" : contactNo;
        List<MsgEntity> msgEntityList = DataBaseManager.queryTemplateMessage(context, contactNo, templateMsgEntity.getId());
        // Stored messages are loaded by contact and template id, then narrowed to "142" entries
        // with the same id and code.
        List<MsgEntity> needUpdateList = queryMsgByTemplateId(templateId, templateMsgEntity.getTemplateCode(), msgEntityList);
        if (needUpdateList != null) {
            for (MsgEntity msgEntity : needUpdateList) {
                if (msgEntity == null) {
                    continue;
                }
                // Each match gets the new content and is written back through
                // DataBaseManager.updatePointMessage.
                msgEntity.setMsgContent(msgContent);
                DataBaseManager.updatePointMessage(context, msgEntity);
            }
        }
    }

    /**
     * 生成门店预约信息模板消息
     */
    public static String createAppointMsgContent(Context context, String bookTime, String bookPhone, String uid, String staffId, String bookCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, bookTime, bookPhone, uid, staffId, bookCode}, null,
                changeQuickRedirect, true, 40852, new Class[]{Context.class, String.class, String.class, String.class,
                String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // The context is required because the detail URL is read from YunxinChatConfig. The
        // booking time, phone and code are also required.
        if (TextUtils.isEmpty(bookTime) || TextUtils.isEmpty(bookPhone) || context == null || TextUtils.isEmpty(bookCode)) {
            return null;
        }
        TemplateMsgEntity.ContentObj templateContent = new TemplateMsgEntity.ContentObj();
        //标题
        TemplateMsgEntity.TextObj title = null;
        title = createSingleTextObj("到店预约信息", "#333333", "1");
        if (title == null) {
            return null;
        }
        templateContent.setTitle(title);
        //预约信息
        List<TemplateMsgEntity.TextObj> descriptionEntity = new ArrayList<>();
        // Both rows are grey with no line limit. A bookTime of "10:00" gives the time label
        // followed by "10:00".
        TemplateMsgEntity.TextObj bookTimeObj = createSingleTextObj("到店时间：" + bookTime, "#999999", "0");
        if (bookTimeObj != null) {
            descriptionEntity.add(bookTimeObj);
        }
        TemplateMsgEntity.TextObj bookPhoneObj = createSingleTextObj("预约电话：" + bookPhone, "#999999", "0");
        if (bookPhoneObj != null) {
            descriptionEntity.add(bookPhoneObj);
        }
        templateContent.setDescription(descriptionEntity);
        //点击事件和埋点
        TemplateMsgEntity.EventObj eventObj = new TemplateMsgEntity.EventObj();
        eventObj.setType("url");
        // There are three keys and three values here, with no commodity code. With uid "u1" the
        // value is "04220402$@$u1$@$SNYG".
        String bpValue = CLICK_NO + "$@$" + uid + "$@$" + "SNYG";
        eventObj.setBpType("click");
        eventObj.setBpKeys("clickno$@$custNum$@$appCode");
        eventObj.setBpValues(bpValue);
        // With a base URL X and bookCode "B1", the click URL is
        // "X?bookCode=B1&isYunxin=1&channel=33".
        StringBuilder bookRecord = new StringBuilder(YunxinChatConfig.getInstance(context).getSNMDAppointDetailUrl());
        bookRecord.append("?bookCode=").append(bookCode).append("&isYunxin=1").append("&channel=33");
        eventObj.setUrl(bookRecord.toString());
        templateContent.setEvent(eventObj);
        //点击按钮
        TemplateMsgEntity.ButtonObj buttonObj = new TemplateMsgEntity.ButtonObj();
        buttonObj.setText("查看预约");
        buttonObj.setEvent(eventObj);
        List<TemplateMsgEntity.ButtonObj> buttonObjList = new ArrayList<>();
        buttonObjList.add(buttonObj);
        templateContent.setButtons(buttonObjList);

        TemplateMsgEntity templateMsgEntity = new TemplateMsgEntity();
        templateMsgEntity.setTemplateCode(TYPE_TEMPLATE_SEVEN);
        templateMsgEntity.setCustomerContent(templateContent);

        // The server event copy gets the staff keys, type "route" and ad code "snsp1006". For
        // staffId "s1" its value is "04220402$@$s1$@$SNMD".
        TemplateMsgEntity.EventObj serEventObj = eventObj.copy();
        String serValue = CLICK_NO + "$@$" + staffId + "$@$" + "SNMD";
        serEventObj.setBpKeys("clickno$@$staffId$@$appCode");
        serEventObj.setBpValues(serValue);
        serEventObj.setType("route");
        serEventObj.setAdCode("snsp1006");
        // Same rule as in the product card: the first button of the copied content gets the staff
        // event, or a new button and event are added if none exist.
        TemplateMsgEntity.ContentObj serverContent = templateContent.copy();
        List<TemplateMsgEntity.ButtonObj> serButtonObjs = serverContent.getButtons();
        if (serButtonObjs != null && serButtonObjs.size() > 0 && serButtonObjs.get(0) != null) {
            serButtonObjs.get(0).setEvent(serEventObj);
        } else {
            //没有按钮时,增加事件对象和按钮对象
            TemplateMsgEntity.ButtonObj serButtonObj = new TemplateMsgEntity.ButtonObj();
            serButtonObj.setText("查看预约");
            serButtonObj.setEvent(serEventObj);
            List<TemplateMsgEntity.ButtonObj> serviceButtonObjList = new ArrayList<>();
            serviceButtonObjList.add(serButtonObj);
            serverContent.setButtons(serviceButtonObjList);
            serverContent.setEvent(serEventObj);
        }
        templateMsgEntity.setServerContent(serverContent);
        return convertTemplateToJsonStr(templateMsgEntity);
    }

    /**
     * 模板开关是否关闭
     */
    public static boolean isTemplateSwitchClosed(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 40853, new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The switch manager reports whether templates are needed; this method returns the
        // opposite.
        return !YxSwitchManager.getInstance().getNeedTemplateSwitch(context);
    }
}
