/*
 * Loads the "my QR code" floor configuration from the CMS host and reduces it to one label.
 * onNetResponse passes the JSON reply to parseResult, which finds the myQRcode block and has
 * parseFloorItems turn its tag array into EbuyFloorItem objects. Only the first item's name
 * reaches the caller, as the data of a successful BasicNetResult. The task holds no instance state
 * and sends no body parameters. A reply with no usable block, or a network error, gives a failed
 * result.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mybarcode.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.EbuyFloorItem;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取"我的二维码"楼层配置中首个元素的名称
 */
public class QrCodeTask extends SuningJsonTask {
    /**
     * Robust hot-patch hook. Every method that consults PatchProxy returns a registered patch's
     * result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // Assumes the reply is a JSONObject; any other type throws ClassCastException here.
        return parseResult((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5222,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return SuningUrl.CMS_API_SUNING_COM + "app/home/myQRcode.json";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Returning no parameters means the request carries only the URL.
        return null;
    }

    public SuningNetResult parseResult(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 5223,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // A missing code field becomes an empty string, which fails the check below like any value
        // other than "1".
        String code = json.has("code") ? json.optString("code") : "";
        if ("1".equals(code)) {
            JSONArray jsons = json.optJSONArray("data");
            // Blocks are scanned in array order, and a myQRcode block whose tag list is empty is
            // passed over for later blocks. Example: data = [{modelFullCode:"banner"},
            // {modelFullCode:"myQRcode", tag:[{elementName:"Scan"}]}] skips the first block and
            // returns success with "Scan".
            for (int i = 0; i < jsons.length(); i++) {
                JSONObject obj = jsons.optJSONObject(i);
                if ("myQRcode".equals(obj.optString("modelFullCode"))) {
                    List<EbuyFloorItem> result = parseFloorItems(obj);
                    if (result.size() > 0) {
                        return new BasicNetResult(true, result.get(0).getName());
                    }
                }
            }
            // Reached when no myQRcode block yields any tag entries.
            return new BasicNetResult(false);
        } else {
            return new BasicNetResult(false);
        }
    }

    /**
     * Builds one EbuyFloorItem per entry of the tag array, keeping array order. When the array is
     * absent or empty it returns an empty list, so parseResult can test the size without a null
     * check.
     */
    private List<EbuyFloorItem> parseFloorItems(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 5224,
                new Class[]{JSONObject.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<EbuyFloorItem> floorItems = new ArrayList<>();
        JSONArray subImages = json.optJSONArray("tag");
        if (subImages == null || subImages.length() <= 0) {
            return floorItems;
        }
        for (int i = 0; i < subImages.length(); i++) {
            JSONObject obj = subImages.optJSONObject(i);
            EbuyFloorItem myHomeItem = new EbuyFloorItem();
            // Each field falls back to an empty string when its key is absent from the entry.
            String image_name = "";
            if (obj.has("elementName")) {
                image_name = obj.optString("elementName");
            }
            String descContent = "";
            if (obj.has("elementDesc")) {
                descContent = obj.optString("elementDesc");
            }
            String imageUrl = "";
            if (obj.has("picUrl")) {
                imageUrl = obj.optString("picUrl");
            }
            String linkUrl = "";
            if (obj.has("linkUrl")) {
                linkUrl = obj.optString("linkUrl");
            }
            String productSpecialFlag = "";
            if (obj.has("productSpecialFlag")) {
                productSpecialFlag = obj.optString("productSpecialFlag");
            }
            myHomeItem.setName(image_name);
            myHomeItem.setDescContent(descContent);
            myHomeItem.setLinkUrl(linkUrl);
            // picUrl is stored as the item's icon URL. parseResult reads only the name, but every
            // field is filled.
            myHomeItem.setIconUrl(imageUrl);
            myHomeItem.setProductSpecialFlag(productSpecialFlag);
            floorItems.add(myHomeItem);
        }
        return floorItems;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 5225,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // A network failure gives the same failed result with no data as a bad reply.
        return new BasicNetResult(false);
    }
}
