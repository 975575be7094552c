/*
 * Maps classes to the error codes registered for each. The key is the class's fully qualified name
 * from Class.getName(), and the value is one string listing codes separated by semicolons, from
 * "DAS_REBATE_0008" alone up to seven codes for SnAccountLoginTask. The static block fills the map
 * once, when the class is initialised, so every entry is present before any read through the
 * field. To test a code, look up the exact class name, split the value on ";" and compare each
 * part. A subclass's name or a class with no entry gets null from get. Codes stay strings even
 * when numeric, like "2" or "000014".
 */
package com.mivaro.mobile.psc.common.constants;

import com.mivaro.mobile.lsy.base.service.sale.request.ShopCartNumRequest;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodServerTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsAddToCartTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsDetailTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsNumChangeTask;
import com.mivaro.mobile.psc.accountbind.request.CheckUserExistRequest;
import com.mivaro.mobile.psc.loginregister.request2.SnAccountLoginTask;
import com.mivaro.mobile.psc.loginregister.request2.SrcAccountLoginTask;
import com.mivaro.mobile.psc.myinfo.homepage.request2.CheckWhiteRequest;
import com.mivaro.mobile.psc.myinfo.invoice.main.request2.InvoiceOrderRecordRequest;
import com.mivaro.mobile.psc.myinfo.invoice.order.request.TaxInvoiceRequest;
import com.mivaro.mobile.psc.myinfo.rebate.request.CloudRebateRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.InitPayInfoRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderAddToCartRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderListRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.PayInitWithLoanRequest;

import java.util.HashMap;

/*************************************************************
 * 记录所有对外返回错误码的借口
 *
 *************************************************************/

public class ErrorCodeMap {
    /**
     * Public, static and not final, so any class can read, add or replace entries or reassign the
     * map itself. A put on an existing key replaces the whole code string rather than appending to
     * it. For example, looking up PayInitWithLoanRequest's name gives
     * "PRP-E0020-001;PC-E0002;PAY_ERROR_013", which splits into three codes.
     */
    public static HashMap<String, String> errorCodes = new HashMap<>();

    static {
        //正常登录、短信登录
        errorCodes.put(SnAccountLoginTask.class.getName(), "2;4;8;DAS_LOGIN_0007;DAS_USER_NOT_EXISTS;MF_LOGIN_0019;DAS_LOGIN_0008");


        // 第三方使用 第三方登录
        errorCodes.put(SrcAccountLoginTask.class.getName(), "DAS_MF_LOGIN_0010;4;MF_LOGIN_0019;DAS_LOGIN_0008");

        //商品详情、换新详情
        errorCodes.put(GoodServerTask.class.getName(), "FINDSOURCE_1001;FINDSOURCE_1002;FINDSOURCE_1007;DAS_FOURTH_PAGE_0007;ORDER033");
        //商品详情请求、换新详情请求
        errorCodes.put(GoodsDetailTask.class.getName(), "ORDER017;publish0001;000014");
        //商品详情数量变化、换新详情数量变化
        errorCodes.put(GoodsNumChangeTask.class.getName(), "FINDSOURCE_1001;FINDSOURCE_1003;FINDSOURCE_1005;FINDSOURCE_1002");
        //加入购物车、加入购物车二
        errorCodes.put(GoodsAddToCartTask.class.getName(), "ADD_CARTONE_ERROR001;RCDSCC_CART_012;RCDSCC_CART_011;CARTADD004;RCDSCC_CART_020;DAS_B2BCF_CART_012");
        //飞豆返利
        errorCodes.put(CloudRebateRequest.class.getName(), "DAS_REBATE_0008");
        //发票服务
        errorCodes.put(TaxInvoiceRequest.class.getName(), "DAS_INVOICE_0004");
        //销售工具-加入购物车
        errorCodes.put(OrderAddToCartRequest.class.getName(), "CARTADD001;CARTADD004");
        //促销活动-抢购
        errorCodes.put(PayInitWithLoanRequest.class.getName(), "PRP-E0020-001;PC-E0002;PAY_ERROR_013");
        //校验门店账号是否存在
        errorCodes.put(CheckUserExistRequest.class.getName(), "DAS_EMPLOYEE_0001");
        //购物车数量
        errorCodes.put(ShopCartNumRequest.class.getName(), "DAS_COMMON_0001");
        //支付信息初始化
        errorCodes.put(InitPayInfoRequest.class.getName(),"PAY_ERROR_013;PRP-E0020-001");
        //我的订单
        errorCodes.put(OrderListRequest.class.getName(),"DAS_COMMON_0001");
        //开票记录
        errorCodes.put(InvoiceOrderRecordRequest.class.getName(),"DAS_INVOICE_0001");
        //校验白名单
        errorCodes.put(CheckWhiteRequest.class.getName(),"DAS_MF_LOAN_0002");
    }
}
