package com.mivaro.mobile.epa.aml;

public final class R {
    public static final class string {
        public static final int aml_confirm = 2131296511;
        public static final int aml_pending_tip = 2131296512;
        public static final int aml_penging_info = 2131296513;
        public static final int aml_remain_info = 2131296514;
        public static final int aml_remain_tip = 2131296515;
        public static final int aml_success_info = 2131296516;
    }

    public static final class layout {
        public static final int aml_activity_result = 2130968933;
        public static final int aml_fragment_pending = 2130968934;
        public static final int aml_fragment_remain = 2130968935;
        public static final int aml_fragment_success = 2130968936;
    }

    public static final class id {
        public static final int aml_confirm = 2131756733;
        public static final int aml_img_back = 2131756731;
        public static final int aml_layout_frament = 2131756732;
        public static final int aml_title = 2131756730;
        public static final int layout_header = 2131755687;
    }

    public static final class drawable {
        public static final int aml_btn_blue = 2130837634;
        public static final int aml_fragment_remain = 2130837635;
        public static final int aml_fragment_success = 2130837636;
        public static final int aml_icon_back = 2130837637;
    }
}
