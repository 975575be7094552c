/*
 * The top-level reply for shop info holds a result string, a message and a ShopInfoBody. The body
 * starts out empty, so getBody is non-null until setBody replaces it. toString lets a Robust patch
 * answer first and otherwise prints the body through ShopInfoBody.toString.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.shopinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class ShopInfoResult implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;


    private String resultMsg;
    private String result;
    private ShopInfoBody body = new ShopInfoBody();

    public String getResultMsg(){
        return resultMsg;
    }

    public void setResultMsg(String resultMsg){
        this.resultMsg = resultMsg;
    }

    public String getResult(){
        return result;
    }

    public void setResult(String result){
        this.result = result;
    }

    public ShopInfoBody getBody(){
        return body;
    }

    public void setBody(ShopInfoBody body){
        this.body = body;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33427, new Class[]{}, String.class);
        // Inside toString the local named result hides the field, so this.result is needed to
        // print the field rather than the patch result.
        return result.isSupported ? (String) result.result : "ShopInfoResult{" +
                "resultMsg='" + resultMsg + '\'' +
                ", result='" + this.result + '\'' +
                ", body=" + body +
                '}';
    }
}
