/*
 * Holds four score values as unparsed strings and prints them in toString, unless a Robust patch
 * supplies the text.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.shopinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class ShopScore implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;


    private String star;
    /**
     * These field names start with a capital letter, so the setters assign without this: the
     * lowercase parameter does not shadow the field.
     */
    private String Dstar;
    private String Astar;
    private String Qstar;


    public String getStar(){
        return star;
    }

    public void setStar(String star){
        this.star = star;
    }

    /**
     * The accessor names lowercase the field's second letter, so Dstar is read by getDstar and
     * written by setDstar.
     */
    public String getDstar(){
        return Dstar;
    }

    public void setDstar(String dstar){
        Dstar = dstar;
    }

    public String getAstar(){
        return Astar;
    }

    public void setAstar(String astar){
        Astar = astar;
    }

    public String getQstar(){
        return Qstar;
    }

    public void setQstar(String qstar){
        Qstar = qstar;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33428, new Class[]{}, String.class);
        return result.isSupported ? (String) result.result : "ShopScore{" +
                "star='" + star + '\'' +
                ", Dstar='" + Dstar + '\'' +
                ", Astar='" + Astar + '\'' +
                ", Qstar='" + Qstar + '\'' +
                '}';
    }
}
