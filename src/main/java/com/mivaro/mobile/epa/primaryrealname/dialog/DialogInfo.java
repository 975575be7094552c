/*
 * Holds the settings for one server-driven dialog, built from an error message and an optional
 * JSON object. The constructor stores errMsg and then parses. If parsing throws, the exception is
 * logged and the fields set so far are kept. Parsing reads showStyle first. For button styles it
 * fills the left and then the right button from "buttons", lowering the style by one for each
 * invalid entry.
 */
package com.mivaro.mobile.epa.primaryrealname.dialog;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹窗相关参数设置
 */
public class DialogInfo {
    /** showStyle： 0：不弹窗; 1toast; 2单按钮弹窗; 3双按钮 */
    public int showStyle = 0;
    public String errMsg;
    public String leftBtn = "";
    /**
     *cancel 关闭弹窗；realauth实名；advanceRealauth高级认证 ；updateMobile 修改/授权手机号
     */
    public String leftBtnEvent = "";
    public String rightBtn = "";
    public String rightBtnEvent = "";

    /**
     * With a null object every default stays, so showStyle is 0 and DialogHelper shows nothing.
     */
    public DialogInfo(String errMsg, JSONObject object) {
        this.errMsg = errMsg;
        if(object != null){
            try {
                parse(object);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }
    
    private void parse(JSONObject object)throws JSONException{
        // A non-numeric value throws here. The constructor catches it and showStyle stays 0.
        showStyle = Integer.valueOf(GetJsonAttributeUtil.getString(object, "showStyle"));
        if(showStyle == 2 || showStyle == 3){
            JSONArray array = GetJsonAttributeUtil.getJSONArray(object, "buttons");
            if(array == null){
                return;
            }
            int length = array.length();
            if(length <= 0){
                return;
            }
            String name = "";
            String event = "";
            //只有两个按钮，所以index定义为0与1
            int index = 0;
            List<String> eventList = new ArrayList<String>();
            eventList.add("cancel");
            eventList.add("realauth");
            eventList.add("advanceRealauth");
            eventList.add("updateMobile");
            for(int i = 0; i < length ;i++){
                JSONObject obj = array.getJSONObject(i);
                name = GetJsonAttributeUtil.getString(obj, "name");
                event = GetJsonAttributeUtil.getString(obj, "event");
                // An entry is invalid if its name is empty or its event is not in the list.
                // Example: style 3 with [valid, invalid] gives a left button and style 2. Style 2
                // with one invalid entry drops to 1, a toast.
                if(TextUtils.isEmpty(name) || !eventList.contains(event)){
                    showStyle = showStyle - 1;
                    continue;
                }
                if(index == 0){
                    leftBtn = name;
                    leftBtnEvent = event;
                }else if(showStyle == 3 && index == 1){
                    rightBtn = name;
                    rightBtnEvent = event;
                }
                index = index + 1;
            }
        }
        // Repeated decrements can push the style below 0. Such values, and any value above 3,
        // reset to 0 (no dialog).
        if(showStyle < 0 || showStyle > 3){
            showStyle = 0;
        }
    }

    @Override
    public String toString() {
        return "errMsg:"+errMsg+" showStyle:"+showStyle + " lBtn:" + leftBtn + " " + "lBtnEvent:" + leftBtnEvent + " " + "rBtn:" + rightBtn + " " + "rBtnEvent:" + rightBtnEvent;
    }
}
