package com.mivaro.mobile.epa.accountmodule;

/**
 * 资源引用定义类，暂时不要手动修改
 * 
 */
public final class R {

	public static final class layout {
		public static final int activity_main = 0x7f0400ba;
	}

	public static final class menu {
		public static final int menu_main = 0x7f110000;
	}

	public static final class id {
		public static final int action_settings = 0x7f101644;
	}

	public static final class string {
		public static final int action_settings = 0x7f0900cf;
		public static final int app_name = 0x7f09010e;
		public static final int hello_world = 0x7f090521;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f0a00dc;
		public static final int activity_vertical_margin = 0x7f0a0147;
	}
}
