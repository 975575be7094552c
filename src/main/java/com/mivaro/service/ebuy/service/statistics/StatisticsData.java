/*
 * Holds page statistics as layer strings keyed by int in a SparseArray, plus page name, URL, layer
 * page name and test code. getPageLayerData builds one dash-joined string from layers 1 to 7. An
 * explicit layer page name overrides it, with tabs and pipes turned into slashes.
 */
package com.mivaro.service.ebuy.service.statistics;

import android.text.TextUtils;
import android.util.SparseArray;

/**
 * 页面统计的分层数据
 */
public class StatisticsData extends SparseArray<String> {
    private String pageName;
    private String pageUrl;
    private String layerPageName;
    private String testCode;

    /**
     * Accepts any int key, but getPageLayerData reads only keys 1 to 7. Putting the same key again
     * replaces the value.
     */
    public void setLayer(int key, String value) {
        put(key, value);
    }

    public String getLayer(int key) {
        return get(key);
    }

    public void setLayer1(String value) {
        setLayer(1, value);
    }

    public String getLayer1() {
        return getLayer(1);
    }

    public void setLayer2(String value) {
        setLayer(2, value);
    }

    public String getLayer2() {
        return getLayer(2);
    }

    public void setLayer3(String value) {
        setLayer(3, value);
    }

    public String getLayer3() {
        return getLayer(3);
    }

    public void setLayer4(String value) {
        setLayer(4, value);
    }

    public String getLayer4() {
        return getLayer(4);
    }

    public void setLayer5(String value) {
        setLayer(5, value);
    }

    public String getLayer5() {
        return getLayer(5);
    }

    public void setLayer6(String value) {
        setLayer(6, value);
    }

    public String getLayer6() {
        return getLayer(6);
    }

    public void setLayer7(String value) {
        setLayer(7, value);
    }

    public String getLayer7() {
        return getLayer(7);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        // The page name, URL and test code getters return "" in place of null or empty values.
        return TextUtils.isEmpty(pageName)?"":pageName;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageUrl() {
        return TextUtils.isEmpty(pageUrl)?"":pageUrl;
    }

    public void setLayerPageName(String pageName) {
        this.layerPageName = pageName;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public String getTestCode() {
        return TextUtils.isEmpty(testCode)?"":testCode;
    }

    public String getLayerPageName() {
        if (!TextUtils.isEmpty(this.layerPageName)) {
            // The normalized value is written back to the field, so later calls return the same
            // string. For example, "a|b\tc" becomes "a/b/c".
            this.layerPageName = layerPageName.replaceAll("\t", "/");
            this.layerPageName = layerPageName.replaceAll("\\|", "/");
        } else {
            return "";
        }
        return this.layerPageName;
    }

    /**
     * 获取SA统计需要的页面分层数据
     * <p/>
     * 首先校验自定义value值
     *
     * @return
     */
    public String getPageLayerData() {
        // An explicit layer page name takes precedence, and the layers are not read at all.
        if (!TextUtils.isEmpty(this.layerPageName)) {
            this.layerPageName = layerPageName.replaceAll("\t", "/");
            this.layerPageName = layerPageName.replaceAll("\\|", "/");
        } else {
            // Example: layer 1 "home", layer 4 "x-y" and all others empty give
            // "home-null-null/null-x/y-null-null-null".
            StringBuffer data = new StringBuffer(32);
            for (int i = 1; i < 8; i++) {
                String layer = getLayer(i);
                if (TextUtils.isEmpty(layer)) {
                    if (i == 3) {
                        // An empty layer 3 becomes two slash-separated parts.
                        layer = "null/null";
                    } else {
                        layer = "null";
                    }
                }
                if (i == 4) {
                    // Dashes in layer 4 become slashes, so they are not confused with the "-"
                    // separators added below.
                    layer = layer.replaceAll("-", "/");
                }
                if (i == 3 || i == 4) {
                    // Only layers 3 and 4 also have tabs and pipes turned into slashes.
                    layer = layer.replaceAll("\t", "/");
                    layer = layer.replaceAll("\\|", "/");
                }
                data.append(layer);
                if (i < 7) {
                    data.append("-");
                }
            }
            return data.toString();
        }
        return this.layerPageName;
    }


    @Override
    public String toString() {
        // Uses SparseArray's form, which lists only the layer entries, such as {1=home}, and none
        // of the page fields.
        return super.toString();
    }
}
