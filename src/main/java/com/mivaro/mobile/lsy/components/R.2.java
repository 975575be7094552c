package com.mivaro.mobile.lsy.components;

public final class R {

    public static final class drawable {
        public static final int lsy_cpt_androidy = 2130838717;
        public static final int lsy_cpt_bg_btn_white_round_corner = 2130838718;
        public static final int lsy_cpt_loading_background = 2130838719;
        public static final int lsy_cpt_progress_large_loading = 2130838720;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131362012;
        public static final int activity_vertical_margin = 2131362119;
        public static final int android_public_space_92px = 2131362013;
        public static final int header_footer_left_right_padding = 2131362014;
        public static final int header_footer_top_bottom_padding = 2131362015;
        public static final int indicator_corner_radius = 2131362016;
        public static final int indicator_internal_padding = 2131362017;
        public static final int indicator_right_padding = 2131362018;
        public static final int picture_pull_to_refresh_last_update_time_text_size = 2131362019;
        public static final int picture_pull_to_refresh_last_update_time_top_margin = 2131362020;
        public static final int pub_space_128px_swipse_nemu = 2131362593;
        public static final int public_space_0_5px = 2131361825;
        public static final int public_space_100px = 2131361826;
        public static final int public_space_101px = 2131361827;
        public static final int public_space_104px = 2131362021;
        public static final int public_space_106px = 2131361828;
        public static final int public_space_10px = 2131362022;
        public static final int public_space_110px = 2131361829;
        public static final int public_space_112px = 2131361830;
        public static final int public_space_114px = 2131362594;
        public static final int public_space_116px = 2131362023;
        public static final int public_space_11px = 2131362595;
        public static final int public_space_1200px = 2131361831;
        public static final int public_space_120px = 2131361832;
        public static final int public_space_122px = 2131361833;
        public static final int public_space_124px = 2131361834;
        public static final int public_space_126px = 2131362024;
        public static final int public_space_128px = 2131361835;
        public static final int public_space_12px = 2131361836;
        public static final int public_space_130px = 2131361837;
        public static final int public_space_132px = 2131362596;
        public static final int public_space_134px = 2131362597;
        public static final int public_space_136px = 2131361838;
        public static final int public_space_137px = 2131361839;
        public static final int public_space_13px = 2131361841;
        public static final int public_space_140px = 2131361842;
        public static final int public_space_142px = 2131361843;
        public static final int public_space_144px = 2131361844;
        public static final int public_space_146px = 2131362025;
        public static final int public_space_147px = 2131362598;
        public static final int public_space_14px = 2131361845;
        public static final int public_space_150px = 2131361846;
        public static final int public_space_153px = 2131362599;
        public static final int public_space_156px = 2131361847;
        public static final int public_space_157px = 2131362600;
        public static final int public_space_15px = 2131361848;
        public static final int public_space_160px = 2131361849;
        public static final int public_space_164px = 2131362026;
        public static final int public_space_166px = 2131362027;
        public static final int public_space_168px = 2131361850;
        public static final int public_space_16px = 2131361851;
        public static final int public_space_170px = 2131361852;
        public static final int public_space_172px = 2131361853;
        public static final int public_space_174px = 2131361854;
        public static final int public_space_176px = 2131361855;
        public static final int public_space_178px = 2131362601;
        public static final int public_space_17px = 2131362602;
        public static final int public_space_180px = 2131361856;
        public static final int public_space_188px = 2131361857;
        public static final int public_space_18px = 2131361858;
        public static final int public_space_190px = 2131362028;
        public static final int public_space_191px = 2131361859;
        public static final int public_space_194px = 2131362029;
        public static final int public_space_196px = 2131362603;
        public static final int public_space_197px = 2131362604;
        public static final int public_space_19px = 2131361860;
        public static final int public_space_1px = 2131361861;
        public static final int public_space_200px = 2131361862;
        public static final int public_space_206px = 2131362605;
        public static final int public_space_208px = 2131361863;
        public static final int public_space_209px = 2131361864;
        public static final int public_space_20px = 2131361865;
        public static final int public_space_210px = 2131361866;
        public static final int public_space_212px = 2131361867;
        public static final int public_space_216px = 2131361868;
        public static final int public_space_218px = 2131361869;
        public static final int public_space_21px = 2131361870;
        public static final int public_space_220px = 2131361871;
        public static final int public_space_222px = 2131361872;
        public static final int public_space_224px = 2131361873;
        public static final int public_space_22px = 2131362030;
        public static final int public_space_230px = 2131361874;
        public static final int public_space_230px_2 = 2131362031;
        public static final int public_space_238px = 2131362606;
        public static final int public_space_23px = 2131362607;
        public static final int public_space_240px = 2131361875;
        public static final int public_space_246px = 2131362608;
        public static final int public_space_24px = 2131361876;
        public static final int public_space_250px = 2131361877;
        public static final int public_space_252px = 2131361878;
        public static final int public_space_255px = 2131361879;
        public static final int public_space_25px = 2131362609;
        public static final int public_space_260px = 2131362032;
        public static final int public_space_268px = 2131361880;
        public static final int public_space_26px = 2131361881;
        public static final int public_space_270px = 2131361882;
        public static final int public_space_274px = 2131361883;
        public static final int public_space_276px = 2131362033;
        public static final int public_space_27px = 2131361884;
        public static final int public_space_280px = 2131361885;
        public static final int public_space_282px = 2131361886;
        public static final int public_space_287px = 2131361887;
        public static final int public_space_28px = 2131361888;
        public static final int public_space_290px = 2131362034;
        public static final int public_space_295px = 2131362610;
        public static final int public_space_296px = 2131362611;
        public static final int public_space_29px = 2131361889;
        public static final int public_space_2px = 2131361890;
        public static final int public_space_300px = 2131361891;
        public static final int public_space_30px = 2131361892;
        public static final int public_space_310px = 2131362612;
        public static final int public_space_313px = 2131362035;
        public static final int public_space_317px = 2131361893;
        public static final int public_space_31px = 2131362613;
        public static final int public_space_320px = 2131361894;
        public static final int public_space_321px = 2131361895;
        public static final int public_space_327px = 2131361896;
        public static final int public_space_328px = 2131362036;
        public static final int public_space_32px = 2131361897;
        public static final int public_space_330px = 2131361898;
        public static final int public_space_33px = 2131361899;
        public static final int public_space_340px = 2131361900;
        public static final int public_space_344px = 2131362037;
        public static final int public_space_348px = 2131361901;
        public static final int public_space_34px = 2131361902;
        public static final int public_space_350px = 2131361903;
        public static final int public_space_35px = 2131361904;
        public static final int public_space_360px = 2131361905;
        public static final int public_space_36px = 2131361906;
        public static final int public_space_37px = 2131361907;
        public static final int public_space_380px = 2131362038;
        public static final int public_space_38px = 2131361908;
        public static final int public_space_39px = 2131361909;
        public static final int public_space_3px = 2131361910;
        public static final int public_space_400px = 2131362039;
        public static final int public_space_405px = 2131362614;
        public static final int public_space_40px = 2131361911;
        public static final int public_space_410px = 2131361912;
        public static final int public_space_412px = 2131362040;
        public static final int public_space_414px = 2131362615;
        public static final int public_space_416px = 2131362041;
        public static final int public_space_420px = 2131361913;
        public static final int public_space_421px = 2131361914;
        public static final int public_space_42px = 2131361915;
        public static final int public_space_434px = 2131361916;
        public static final int public_space_43px = 2131362042;
        public static final int public_space_440px = 2131362043;
        public static final int public_space_444px = 2131362618;
        public static final int public_space_44px = 2131361917;
        public static final int public_space_450px = 2131362044;
        public static final int public_space_460px = 2131361918;
        public static final int public_space_46px = 2131361919;
        public static final int public_space_480px = 2131361920;
        public static final int public_space_48px = 2131361921;
        public static final int public_space_498px = 2131362045;
        public static final int public_space_4px = 2131361922;
        public static final int public_space_500px = 2131362046;
        public static final int public_space_50px = 2131361923;
        public static final int public_space_512px = 2131362047;
        public static final int public_space_520px = 2131361924;
        public static final int public_space_52px = 2131361925;
        public static final int public_space_540px = 2131361926;
        public static final int public_space_54px = 2131362048;
        public static final int public_space_550px = 2131361927;
        public static final int public_space_560px = 2131361928;
        public static final int public_space_56px = 2131361929;
        public static final int public_space_57px = 2131362049;
        public static final int public_space_580px = 2131361930;
        public static final int public_space_58px = 2131361931;
        public static final int public_space_590px = 2131361932;
        public static final int public_space_5px = 2131361933;
        public static final int public_space_600px = 2131362050;
        public static final int public_space_60px = 2131361934;
        public static final int public_space_62px = 2131361935;
        public static final int public_space_640px = 2131361936;
        public static final int public_space_64px = 2131361937;
        public static final int public_space_650px = 2131361938;
        public static final int public_space_654px = 2131362619;
        public static final int public_space_66px = 2131361939;
        public static final int public_space_670px = 2131362051;
        public static final int public_space_68px = 2131361940;
        public static final int public_space_6px = 2131361941;
        public static final int public_space_70px = 2131361942;
        public static final int public_space_720px = 2131362052;
        public static final int public_space_72px = 2131361943;
        public static final int public_space_73px = 2131361944;
        public static final int public_space_74px = 2131361945;
        public static final int public_space_76px = 2131362053;
        public static final int public_space_7px = 2131361946;
        public static final int public_space_800px = 2131361947;
        public static final int public_space_80px = 2131361948;
        public static final int public_space_82px = 2131361949;
        public static final int public_space_83px = 2131361950;
        public static final int public_space_84px = 2131361951;
        public static final int public_space_86px = 2131362054;
        public static final int public_space_88px = 2131361952;
        public static final int public_space_89px = 2131362620;
        public static final int public_space_8px = 2131361953;
        public static final int public_space_90px = 2131361954;
        public static final int public_space_920px = 2131361955;
        public static final int public_space_92px = 2131361956;
        public static final int public_space_94px = 2131362055;
        public static final int public_space_96px = 2131361957;
        public static final int public_space_98px = 2131361958;
        public static final int public_space_9px = 2131362056;
        public static final int public_text_size_12px = 2131362057;
        public static final int public_text_size_13px = 2131361959;
        public static final int public_text_size_14px = 2131361960;
        public static final int public_text_size_15px = 2131362058;
        public static final int public_text_size_16px = 2131361961;
        public static final int public_text_size_18px = 2131361962;
        public static final int public_text_size_20px = 2131361963;
        public static final int public_text_size_22px = 2131361964;
        public static final int public_text_size_24px = 2131361965;
        public static final int public_text_size_26px = 2131361966;
        public static final int public_text_size_28px = 2131361967;
        public static final int public_text_size_30px = 2131361968;
        public static final int public_text_size_32px = 2131361969;
        public static final int public_text_size_34px = 2131361970;
        public static final int public_text_size_36px = 2131361971;
        public static final int public_text_size_38px = 2131361972;
        public static final int public_text_size_40px = 2131361973;
        public static final int public_text_size_44px = 2131361974;
        public static final int public_text_size_48px = 2131361975;
        public static final int public_text_size_54px = 2131361976;
        public static final int public_text_size_60px = 2131361977;
        public static final int public_text_size_66px = 2131361978;
        public static final int public_text_size_70px = 2131361979;
        public static final int public_text_size_72px = 2131361980;
        public static final int public_text_size_80px = 2131361981;
    }

    public static final class id {
        public static final int btn_cdialog_left;
        public static final int btn_cdialog_right;
        public static final int fl_title_container = 2131757283;
        public static final int iv_back;
        public static final int ll_actions;
        public static final int loading_txt;
        public static final int tv_cdialog_content;
        public static final int tv_cdialog_title;
        public static final int tv_title;
        public static final int view_cdialog_btn_divider;

        static {
            btn_cdialog_left = 2131756952;
            btn_cdialog_right = 2131756954;
            iv_back = 2131755650;
            ll_actions = 2131757284;
            loading_txt = 2131758602;
            tv_cdialog_content = 2131756951;
            tv_cdialog_title = 2131756950;
            tv_title = 2131755651;
            view_cdialog_btn_divider = 2131756953;
        }
    }

    public static final class layout {
        public static final int lsy_cpt_dialog_custom;
        public static final int lsy_cpt_layout_common_header;
        public static final int lsy_cpt_layout_dialog_loading;
        public static final int lsy_cpt_view_header_action_icon = 2130969612;
        public static final int lsy_cpt_view_header_action_text = 2130969613;

        static {
            lsy_cpt_dialog_custom = 2130969609;
            lsy_cpt_layout_common_header = 2130969610;
            lsy_cpt_layout_dialog_loading = 2130969611;
        }
    }

    public static final class mipmap {
        public static final int lsy_cpt_icon_back = 2130903368;
        public static final int lsy_cpt_icon_more = 2130903369;
        public static final int lsy_cpt_icon_more_pressed = 2130903370;
        public static final int lsy_cpt_loading_image = 2130903371;
    }

    public static final class string {
        public static final int app_name = 2131296526;
        public static final int lsy_cpt_app_dialog_cancel = 2131298265;
        public static final int lsy_cpt_app_dialog_confirm = 2131298266;
        public static final int lsy_cpt_edit_prompt = 2131298267;
    }

    public static final class style {
        public static final int Translucent_NoTitle;
        public static final int customdialog;
        public static final int myProgressBarStyleLarge = 2131427904;

        static {
            Translucent_NoTitle = 2131427714;
            customdialog = 2131427834;
        }
    }
}
