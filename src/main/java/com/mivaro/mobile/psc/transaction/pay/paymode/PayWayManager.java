/*
 * Lazily created singleton that maps pay-way codes "01" and "05" to display names and builds the
 * pay ways shown for a cart's pay model. getPayWays clears and refills one shared list and returns
 * it, so an earlier result changes on the next call.
 */
package com.mivaro.mobile.psc.transaction.pay.paymode;

import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModelDTO;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayWayMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PayWayManager {
    private static PayWayManager instance;
    private HashMap<String, String> payWayNames = new HashMap<>();
    private List<PSCCart2PayWayMode> payWays = new ArrayList<>();

    private PayWayManager() {
        initPayWayNames();
    }

    public static PayWayManager getInstance() {
        if (instance == null) {
            instance = new PayWayManager();
        }
        return instance;
    }

    private void initPayWayNames() {
        payWayNames.put("01","苏宁支付");
        payWayNames.put("05","支付宝");
    }

    public HashMap<String, String> getPayWayNames(){
        return payWayNames;
    }

    /**
     * 获取显示的支付方式列表
     */
    public List<PSCCart2PayWayMode> getPayWays(PSCCart2PayModelDTO payModel){
        // A null model leaves the list untouched and returns it as last built.
        if(payModel != null) {
            String name = payWayNames.get(payModel.getDefaultPayWay());
            payWays.clear();
            // Examples: default "01" with online support yields one "01" entry; default "05" with
            // online support yields only the added "01" entry; an unmapped code gets a null name
            // and still appears.
            if(!"支付宝".equals(name)) {
                PSCCart2PayWayMode payWay1 = new PSCCart2PayWayMode(name, "0", payModel.getDefaultPayWay());
                payWays.add(payWay1);
            }
            //支持在线支付时增加该支付方式
            if(payModel.getSupportOnline() && ! "苏宁支付".equals(name)){
                PSCCart2PayWayMode payWay2 = new PSCCart2PayWayMode("苏宁支付", "0", "01");
                payWays.add(payWay2);
            }
            // Order follows the natural ordering of PSCCart2PayWayMode.
            Collections.sort(payWays);
        }
        return payWays;
    }
}
