package com.mivaro.mobile.epa.customsecuritykeyboard;

public final class R {
    public static final class anim {
        public static final int customsecurity_keyboard_push_down_out = 2131034155;
        public static final int customsecurity_keyboard_push_up_in = 2131034156;
    }

    public static final class array {
        public static final int customsecurity_keyboard_row1_abc_shift_up = 2131689475;
        public static final int customsecurity_keyboard_row1_num_shift_up = 2131689476;
        public static final int customsecurity_keyboard_row2_abc_shift_up = 2131689477;
        public static final int customsecurity_keyboard_row2_num_shift_down = 2131689478;
        public static final int customsecurity_keyboard_row2_num_shift_up = 2131689479;
        public static final int customsecurity_keyboard_row3_abc_shift_up = 2131689480;
        public static final int customsecurity_keyboard_row3_num_shift_down = 2131689481;
        public static final int customsecurity_keyboard_row3_num_shift_up = 2131689482;
        public static final int kits_sign_row1_array = 2131689505;
        public static final int kits_sign_row2_array = 2131689506;
        public static final int kits_sign_row3_array = 2131689507;
    }

    public static final class color {
        public static final int customsecurity_keyboard_T_black = 2131624326;
        public static final int customsecurity_keyboard_enter_text_color = 2131624327;
        public static final int customsecurity_keyboard_text_color = 2131624328;
        public static final int customsecurity_keyboard_top_text_color = 2131624329;
    }

    public static final class dimen {
        public static final int customsecurity_safe_keyboard_bottom_text_size = 2131362321;
        public static final int customsecurity_safe_keyboard_character_text_size = 2131362322;
        public static final int customsecurity_safe_keyboard_num_text_size = 2131362323;
        public static final int customsecurity_safe_keyboard_text_size = 2131362324;
        public static final int customsecurity_safe_keyboard_top_text_size = 2131362325;
        public static final int customsecurity_text_18sp = 2131362326;
    }

    public static final class drawable {
        public static final int customsecurity_keyboard_character_delete_botton = 2130838156;
        public static final int customsecurity_keyboard_character_enter = 2130838157;
        public static final int customsecurity_keyboard_character_enter_bg_style = 2130838158;
        public static final int customsecurity_keyboard_character_larger_button = 2130838159;
        public static final int customsecurity_keyboard_character_small_button = 2130838160;
        public static final int customsecurity_keyboard_enter_textcolor_style = 2130838161;
        public static final int customsecurity_keyboard_item_bg = 2130838162;
        public static final int customsecurity_keyboard_item_bg_down = 2130838163;
        public static final int customsecurity_keyboard_key_bg = 2130838164;
        public static final int customsecurity_keyboard_new_bg = 2130838165;
        public static final int customsecurity_keyboard_new_pop_show = 2130838166;
        public static final int customsecurity_keyboard_num_bg = 2130838167;
        public static final int customsecurity_keyboard_num_bg_hover = 2130838168;
        public static final int customsecurity_keyboard_num_bg_style = 2130838169;
        public static final int customsecurity_keyboard_num_delete_bg_style = 2130838170;
        public static final int customsecurity_keyboard_num_delete_botton = 2130838171;
        public static final int customsecurity_keyboard_num_enter_bg_style = 2130838172;
        public static final int customsecurity_keyboard_top_text_bg = 2130838173;
    }

    public static final class id {
        public static final int key_123 = 2131757409;
        public static final int key_ABC = 2131757397;
        public static final int key_a = 2131757388;
        public static final int key_b = 2131757403;
        public static final int key_bottom = 2131757408;
        public static final int key_c = 2131757401;
        public static final int key_d = 2131757390;
        public static final int key_del1 = 2131757407;
        public static final int key_del1_linearlayout = 2131757406;
        public static final int key_e = 2131757379;
        public static final int key_enter = 2131757414;
        public static final int key_f = 2131757391;
        public static final int key_g = 2131757392;
        public static final int key_h = 2131757393;
        public static final int key_i = 2131757384;
        public static final int key_j = 2131757394;
        public static final int key_k = 2131757395;
        public static final int key_l = 2131757396;
        public static final int key_m = 2131757405;
        public static final int key_n = 2131757404;
        public static final int key_o = 2131757385;
        public static final int key_p = 2131757386;
        public static final int key_q = 2131757377;
        public static final int key_r = 2131757380;
        public static final int key_s = 2131757389;
        public static final int key_space = 2131757412;
        public static final int key_t = 2131757381;
        public static final int key_u = 2131757383;
        public static final int key_v = 2131757402;
        public static final int key_w = 2131757378;
        public static final int key_x = 2131757400;
        public static final int key_y = 2131757382;
        public static final int key_z = 2131757399;
        public static final int keyboard_charerter_layout = 2131757375;
        public static final int keyboard_charerter_sign_ll_key_area = 2131757374;
        public static final int keyboard_dianhao = 2131757413;
        public static final int keyboard_douhao = 2131757411;
        public static final int keyboard_goto_sign = 2131757410;
        public static final int keyboard_number_button_delete = 2131757432;
        public static final int keyboard_number_button_enter = 2131757433;
        public static final int keyboard_number_row_four = 2131757428;
        public static final int keyboard_number_row_one = 2131757416;
        public static final int keyboard_number_row_three = 2131757424;
        public static final int keyboard_number_row_two = 2131757420;
        public static final int keyboard_number_style_layout = 2131757415;
        public static final int keyboard_number_text_character = 2131757429;
        public static final int keyboard_number_text_eight = 2131757426;
        public static final int keyboard_number_text_fine = 2131757422;
        public static final int keyboard_number_text_four = 2131757421;
        public static final int keyboard_number_text_nine = 2131757427;
        public static final int keyboard_number_text_one = 2131757417;
        public static final int keyboard_number_text_seven = 2131757425;
        public static final int keyboard_number_text_sign = 2131757431;
        public static final int keyboard_number_text_six = 2131757423;
        public static final int keyboard_number_text_three = 2131757419;
        public static final int keyboard_number_text_two = 2131757418;
        public static final int keyboard_number_text_zero = 2131757430;
        public static final int keyboard_sign_aitehao = 2131757437;
        public static final int keyboard_sign_andhao = 2131757442;
        public static final int keyboard_sign_baifenhao = 2131757440;
        public static final int keyboard_sign_bolanghao = 2131757454;
        public static final int keyboard_sign_del_button = 2131757465;
        public static final int keyboard_sign_dengyuhao = 2131757449;
        public static final int keyboard_sign_dianhao = 2131757458;
        public static final int keyboard_sign_dingjiaohao = 2131757441;
        public static final int keyboard_sign_dollor = 2131757439;
        public static final int keyboard_sign_douhao = 2131757457;
        public static final int keyboard_sign_fenhao = 2131757452;
        public static final int keyboard_sign_gantanhao = 2131757436;
        public static final int keyboard_sign_jiahao = 2131757447;
        public static final int keyboard_sign_jianhao = 2131757448;
        public static final int keyboard_sign_jinhao = 2131757438;
        public static final int keyboard_sign_layout = 2131757434;
        public static final int keyboard_sign_maohao = 2131757451;
        public static final int keyboard_sign_row1 = 2131757435;
        public static final int keyboard_sign_row2 = 2131757446;
        public static final int keyboard_sign_row3 = 2131757456;
        public static final int keyboard_sign_shuhao = 2131757455;
        public static final int keyboard_sign_wenhao = 2131757453;
        public static final int keyboard_sign_xiahuaxianhao = 2131757450;
        public static final int keyboard_sign_xinghao = 2131757443;
        public static final int keyboard_sign_youdakuohao = 2131757464;
        public static final int keyboard_sign_youjianjiaohao = 2131757460;
        public static final int keyboard_sign_youkuohao = 2131757445;
        public static final int keyboard_sign_youzhongkuohao = 2131757462;
        public static final int keyboard_sign_zuodakuohao = 2131757463;
        public static final int keyboard_sign_zuojianjiaohao = 2131757459;
        public static final int keyboard_sign_zuokuohao = 2131757444;
        public static final int keyboard_sign_zuozhongkuohao = 2131757461;
        public static final int ll_key_area = 2131757373;
        public static final int newkeyboard = 2131757371;
        public static final int row1_frame = 2131757376;
        public static final int row2_frame = 2131757387;
        public static final int row3_frame = 2131757398;
        public static final int safeNote = 2131757372;
    }

    public static final class layout {
        public static final int customsecurity_keyboard_new_layout = 2130969096;
        public static final int customsecurity_keyboard_number_style_layout = 2130969097;
        public static final int customsecurity_keyboard_sign_style_layout = 2130969098;
    }

    public static final class string {
        public static final int customsecurity_keyboard_enter_text = 2131297069;
        public static final int customsecurity_keyboard_space_tetx = 2131297070;
        public static final int customsecurity_keyboard_top_text = 2131297071;
    }
}
