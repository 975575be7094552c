/*
 * Extends MsgEntity with the payload of a structured message: plain text, a transfer flag and a
 * content type code. It also holds three code-plus-list pairs, for buttons, products and extra
 * page entries. The class only stores these values and prints them in toString.
 */
package com.mivaro.mobile.yunxin.common.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class XiaoBingMsgEntity extends MsgEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These codes are Strings, so any check against them, for example on contentType, needs equals
     * rather than ==.
     */
    public static final String TYPE_TEXT_CONTENT = "1"; //文字问答内容
    public static final String TYPE_PRODUCT_CONTENT = "2"; //商品内容
    public static final String TYPE_EXTEND_CONTENT = "3"; //用户自定义内容

    private String textContent; //文字内容
    /**
     * Kept as a String, not a boolean, so callers must test its text themselves and handle null.
     */
    private String transfer; //是否转接
    private String contentType;//模板类型
    private String buttonCode;//按钮内容代号
    /**
     * The lists are stored and returned as given, without copying, and may be null, so callers
     * must check before iterating.
     */
    private List<ButtonEntity> buttonList;//猜你想问的内容
    private String productCode;//商品内容代号
    private List<ProductEntity> productList;//商品列表
    private String extendCode;//指定页面内容代号
    private List<ExtendInfoEntity> extendList;//指定页面图片和文字列表

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getTransfer() {
        return transfer;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getButtonCode() {
        return buttonCode;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }

    public List<ButtonEntity> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<ButtonEntity> buttonList) {
        this.buttonList = buttonList;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public List<ProductEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductEntity> productList) {
        this.productList = productList;
    }

    public String getExtendCode() {
        return extendCode;
    }

    public void setExtendCode(String extendCode) {
        this.extendCode = extendCode;
    }

    public List<ExtendInfoEntity> getExtendList() {
        return extendList;
    }

    public void setExtendList(List<ExtendInfoEntity> extendList) {
        this.extendList = extendList;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39836, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints only this class's own fields and adds nothing from MsgEntity. contentType appears
        // under the label templateCode, so log lines show that name. The lists print through
        // List.toString, which calls each element's toString.
        return "XiaoBingMsgEntity{" +
                "content:" + textContent +
                ", transfer:" + transfer +
                ", templateCode:" + contentType +
                ", buttonCode:" + buttonCode +
                ", buttonList:" + buttonList +
                ", productCode:" + productCode +
                ", productList:" + productList +
                ", extendCode:" + extendCode +
                ", extendList:" + extendList +
                '}';
    }
}
