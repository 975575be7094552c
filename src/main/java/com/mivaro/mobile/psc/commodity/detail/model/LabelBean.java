/*
 * Serializable model of one commodity's label set, matching the JSON sample in its comment:
 * commodity code, supplier code, channel, scene and a list of LabelListBean entries with code,
 * place, area, text, path, pixel size and sort. getUniqueKey joins the commodity and supplier
 * codes into one key, and LabelListBean.getLabelPlace turns the stored place string into an int
 * through StringUtil; all other accessors store and return values unchanged.
 */
package com.mivaro.mobile.psc.commodity.detail.model;

import android.text.TextUtils;

import com.mivaro.mobile.psc.common.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 电器类标签
 *
 */

public class LabelBean implements Serializable {


    /**
     * cmmdtyCode : 000000010014768556
     * supplierCode : 0000000000
     * channel : wap
     * labelScene : 0011
     * labelList : [{"labelCode":"AW0014","labelPlace":"404","labelPlaceArea":"ALL","labelText":"一级能效","labelPixel":"27*65","labelSort":"1"},{"labelCode":"AW0041","labelPlace":"403","labelPlaceArea":"ALL","labelText":"防伪码","labelPixel":"65*27","labelSort":"1"},{"labelCode":"AW0017","labelPlace":"203","labelPlaceArea":"ALL","labelText":"4K","labelPixel":"50*50","labelSort":"1"},{"labelCode":"AW0022","labelPlace":"201","labelPlaceArea":"ALL","labelText":"安卓系统","labelPixel":"60*60","labelSort":"6"},{"labelCode":"AW0021","labelPlace":"201","labelPlaceArea":"ALL","labelText":"AI对话","labelPixel":"60*60","labelSort":"5"},{"labelCode":"AW0020","labelPlace":"201","labelPlaceArea":"ALL","labelText":"语音","labelPixel":"60*60","labelSort":"4"}]
     */


    private String cmmdtyCode;
    private String supplierCode;
    private String channel;

    /**
     * A null or empty part becomes "", so codes "X1" and "S2" give "X1S2", "X1" with a null
     * supplier gives "X1", and both missing give "". No separator is added, so "AB" with "C" and
     * "A" with "BC" produce the same key "ABC".
     */
    public String getUniqueKey() {

        StringBuilder sb = new StringBuilder(TextUtils.isEmpty(cmmdtyCode) ? "" : cmmdtyCode);

        sb.append(TextUtils.isEmpty(supplierCode) ? "" : supplierCode);

        return sb.toString();

    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getLabelScene() {
        return labelScene;
    }

    public void setLabelScene(String labelScene) {
        this.labelScene = labelScene;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    /**
     * Declared after the accessors; labelList stays null when no list was set.
     */
    private String labelScene;
    private List<LabelListBean> labelList;

    /**
     * Static and Serializable so that a LabelBean, which holds a list of these, can be serialized
     * as a whole.
     */
    public static class LabelListBean implements Serializable {

        public String getLabelCode() {
            return labelCode;
        }

        public void setLabelCode(String labelCode) {
            this.labelCode = labelCode;
        }

        /**
         * The value is stored as a String but returned as an int through StringUtil.getIntFromStr,
         * so the sample place "404" comes back as 404; the setter and getter therefore use
         * different types.
         */
        public int getLabelPlace() {
            return StringUtil.getIntFromStr(labelPlace);
        }

        public void setLabelPlace(String labelPlace) {
            this.labelPlace = labelPlace;
        }

        public String getLabelPlaceArea() {
            return labelPlaceArea;
        }

        public void setLabelPlaceArea(String labelPlaceArea) {
            this.labelPlaceArea = labelPlaceArea;
        }

        public String getLabelText() {
            return labelText;
        }

        public void setLabelText(String labelText) {
            this.labelText = labelText;
        }

        public String getLabelPath() {
            return labelPath;
        }

        public void setLabelPath(String labelPath) {
            this.labelPath = labelPath;
        }

        public String getLabelPixel() {
            return labelPixel;
        }

        public void setLabelPixel(String labelPixel) {
            this.labelPixel = labelPixel;
        }

        public String getLabelSort() {
            return labelSort;
        }

        public void setLabelSort(String labelSort) {
            this.labelSort = labelSort;
        }

        /**
         * labelCode : AW0014
         * labelPlace : 404
         * labelPlaceArea : ALL
         * labelText : 一级能效
         * labelPixel : 27*65
         * labelSort : 1
         */


        private String labelCode;
        private String labelPlace;
        private String labelPlaceArea;
        private String labelText;
        /**
         * Not among the keys in the sample above; it stays null unless setLabelPath is called.
         */
        private String labelPath;
        private String labelPixel;
        /**
         * Kept as a String, so comparing sort values as text would put "10" before "2"; the sample
         * values are single digits.
         */
        private String labelSort;


    }
}
