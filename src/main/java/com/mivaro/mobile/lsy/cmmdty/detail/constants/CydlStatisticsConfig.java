package com.mivaro.mobile.lsy.cmmdty.detail.constants;

import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodServerTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsAddToCartTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsDetailTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsNumChangeTask;

import java.util.HashMap;

public class CydlStatisticsConfig {

	public static HashMap<String, String> taskReturnKey = new HashMap<>();

	public CydlStatisticsConfig() {
	}

	static {
		// Keys come from getName(), the fully qualified class name, so lookups must use the same
		// form. Values are codes joined by ";". Where a literal is split, the ";" must stay at the
		// join.
		taskReturnKey
				.put(GoodServerTask.class.getName(),
						"FINDSOURCE_1001;FINDSOURCE_1002;FINDSOURCE_1007;"
								+ "DAS_FOURTH_PAGE_0007;ORDER033");
		taskReturnKey.put(GoodsDetailTask.class.getName(), 
				"ORDER017;publish0001;000014");
		taskReturnKey.put(GoodsNumChangeTask.class.getName(), 
				"FINDSOURCE_1001;FINDSOURCE_1003;FINDSOURCE_1005;FINDSOURCE_1002");
		taskReturnKey.put(GoodsAddToCartTask.class.getName(),
						"ADD_CARTONE_ERROR001;RCDSCC_CART_012;RCDSCC_CART_011;"
								+ "CARTADD004;RCDSCC_CART_020;DAS_B2BCF_CART_012");

		// The adapter is outside this package but shares the same map and format. It is not in
		// this program, so its key is written by name.
		taskReturnKey.put("com.mivaro.mobile.lsy.base.service.sale.adapter.NewInstallExpandableAdapter",
				"DAS_COMMON_0001");
	}
}
