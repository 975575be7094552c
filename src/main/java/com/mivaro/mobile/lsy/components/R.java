package com.mivaro.mobile.lsy.components;

public final class R {

    public static final class anim {
        public static final int lsy_cpt_slide_in_from_bottom = 0x7f05004e;
        public static final int lsy_cpt_slide_in_from_top = 0x7f05004f;
        public static final int lsy_cpt_slide_out_to_bottom = 0x7f050050;
        public static final int lsy_cpt_slide_out_to_top = 0x7f050051;

        public anim() {
        }
    }

    public static final class attr {
        public static final int rightText = 0x7f0101ac;
        public static final int centerText = 0x7f0101ad;
        public static final int centerTextBold = 0x7f0101ae;
        public static final int rightTextBold = 0x7f0101af;
        public static final int rightTextColor = 0x7f0101b0;
        public static final int centerTextColor = 0x7f0101b1;
        public static final int centerTextSize = 0x7f0101b2;
        public static final int rightTextSize = 0x7f0101b3;
        public static final int fontProviderAuthority = 0x7f010253;
        public static final int fontProviderPackage = 0x7f010254;
        public static final int fontProviderQuery = 0x7f010255;
        public static final int fontProviderCerts = 0x7f010256;
        public static final int fontProviderFetchStrategy = 0x7f010257;
        public static final int fontProviderFetchTimeout = 0x7f010258;
        public static final int fontStyle = 0x7f010259;
        public static final int font = 0x7f01025a;
        public static final int fontWeight = 0x7f01025b;
        public static final int reverseLayout = 0x7f01031f;
        public static final int layoutManager = 0x7f01031d;
        public static final int spanCount = 0x7f01031e;
        public static final int stackFromEnd = 0x7f010320;
        public static final int fastScrollEnabled = 0x7f010321;
        public static final int fastScrollVerticalThumbDrawable = 0x7f010322;
        public static final int fastScrollVerticalTrackDrawable = 0x7f010323;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f010324;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f010325;
        public static final int lsy_cpt_dividerWidth = 0x7f0103f6;
        public static final int lsy_cpt_ptrRefreshableViewBackground = 0x7f0103f7;
        public static final int lsy_cpt_ptrHeaderBackground = 0x7f0103f8;
        public static final int lsy_cpt_ptrHeaderTextColor = 0x7f0103f9;
        public static final int lsy_cpt_ptrHeaderSubTextColor = 0x7f0103fa;
        public static final int lsy_cpt_ptrMode = 0x7f0103fb;
        public static final int lsy_cpt_ptrShowIndicator = 0x7f0103fc;
        public static final int lsy_cpt_ptrDrawable = 0x7f0103fd;
        public static final int lsy_cpt_ptrDrawableStart = 0x7f0103fe;
        public static final int lsy_cpt_ptrDrawableEnd = 0x7f0103ff;
        public static final int lsy_cpt_ptrOverScroll = 0x7f010400;
        public static final int lsy_cpt_ptrHeaderTextAppearance = 0x7f010401;
        public static final int lsy_cpt_ptrSubHeaderTextAppearance = 0x7f010402;
        public static final int lsy_cpt_ptrAnimationStyle = 0x7f010403;
        public static final int lsy_cpt_ptrScrollingWhileRefreshingEnabled = 0x7f010404;
        public static final int lsy_cpt_ptrListViewExtrasEnabled = 0x7f010405;
        public static final int lsy_cpt_ptrRotateDrawableWhilePulling = 0x7f010406;
        public static final int lsy_cpt_ptrAdapterViewBackground = 0x7f010407;
        public static final int lsy_cpt_ptrDrawableTop = 0x7f010408;
        public static final int lsy_cpt_ptrDrawableBottom = 0x7f010409;

        public attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f0c0000;

        public bool() {
        }
    }

    /**
     * 颜色
     */
    public static final class color {
        public static final int ripple_material_light = 0x7f0e0325;
        public static final int secondary_text_default_material_light = 0x7f0e0330;
        public static final int notification_action_color_filter = 0x7f0e0000;
        public static final int pub_title_text_colour = 0x7f0e031f;
        public static final int pub_color_FF7C33 = 0x7f0e02ab;
        public static final int pub_color_CCCCCC = 0x7f0e0248;
        public static final int pub_color_938192 = 0x7f0e022c;
        public static final int pub_color_353D44 = 0x7f0e01ef;
        public static final int pub_color_DCDCDC = 0x7f0e0251;
        public static final int notification_icon_bg_color = 0x7f0e0173;
        public static final int white = 0x7f0e0376;
        public static final int pub_color_4B92F5 = 0x7f0e0202;
        public static final int pub_color_FFB300 = 0x7f0e02b8;
    }

    public static final class dimen {
        public static final int notification_content_margin_start = 0x7f0a01c3;
        public static final int notification_large_icon_width = 0x7f0a03aa;
        public static final int notification_large_icon_height = 0x7f0a03a9;
        public static final int notification_subtext_size = 0x7f0a03ae;
        public static final int notification_main_column_padding_top = 0x7f0a01c4;
        public static final int notification_right_side_padding_top = 0x7f0a01c1;
        public static final int picture_pull_to_refresh_last_update_time_text_size = 0x7f0a01e9;
        public static final int public_space_0_5px = 0x7f0a0097;
        public static final int public_space_100px = 0x7f0a0098;
        public static final int public_space_1010px = 0x7f0a0099;
        public static final int public_space_101px = 0x7f0a009a;
        public static final int public_space_104px = 0x7f0a009b;
        public static final int public_space_106px = 0x7f0a009c;
        public static final int public_space_108px = 0x7f0a009d;
        public static final int public_space_109px = 0x7f0a009e;
        public static final int public_space_10px = 0x7f0a009f;
        public static final int public_space_110px = 0x7f0a00a0;
        public static final int public_space_112px = 0x7f0a00a1;
        public static final int public_space_1180px = 0x7f0a00a2;
        public static final int public_space_1192px = 0x7f0a00a3;
        public static final int public_space_1200px = 0x7f0a00a4;
        public static final int public_space_120px = 0x7f0a00a5;
        public static final int public_space_122px = 0x7f0a00a6;
        public static final int public_space_124px = 0x7f0a00a7;
        public static final int public_space_1260px = 0x7f0a00a9;
        public static final int public_space_128px = 0x7f0a00aa;
        public static final int public_space_129px = 0x7f0a00ab;
        public static final int public_space_12px = 0x7f0a00ac;
        public static final int public_space_1300px = 0x7f0a00ad;
        public static final int public_space_130px = 0x7f0a00ae;
        public static final int public_space_132px = 0x7f0a00af;
        public static final int public_space_134px = 0x7f0a00b0;
        public static final int public_space_136px = 0x7f0a00b1;
        public static final int public_space_137px = 0x7f0a00b2;
        public static final int public_space_138px = 0x7f0a00b3;
        public static final int public_space_13px = 0x7f0a00b4;
        public static final int public_space_1400px = 0x7f0a00b5;
        public static final int public_space_140px = 0x7f0a00b6;
        public static final int public_space_142px = 0x7f0a00b7;
        public static final int public_space_1435px = 0x7f0a00b8;
        public static final int public_space_1440px = 0x7f0a00b9;
        public static final int public_space_144px = 0x7f0a00ba;
        public static final int public_space_145px = 0x7f0a00bb;
        public static final int public_space_1480px = 0x7f0a00bc;
        public static final int public_space_148px = 0x7f0a00bd;
        public static final int public_space_149px = 0x7f0a00be;
        public static final int public_space_14px = 0x7f0a00bf;
        public static final int public_space_150px = 0x7f0a00c0;
        public static final int public_space_156px = 0x7f0a00c2;
        public static final int public_space_1580px = 0x7f0a00c3;
        public static final int public_space_158px = 0x7f0a00c4;
        public static final int public_space_15px = 0x7f0a00c5;
        public static final int public_space_1600px = 0x7f0a00c6;
        public static final int public_space_160px = 0x7f0a00c7;
        public static final int public_space_168px = 0x7f0a00c9;
        public static final int public_space_16px = 0x7f0a00ca;
        public static final int public_space_170px = 0x7f0a00cb;
        public static final int public_space_172px = 0x7f0a00cc;
        public static final int public_space_174px = 0x7f0a00cd;
        public static final int public_space_176px = 0x7f0a00ce;
        public static final int public_space_178px = 0x7f0a00cf;
        public static final int public_space_180px = 0x7f0a00d0;
        public static final int public_space_185px = 0x7f0a00d1;
        public static final int public_space_188px = 0x7f0a00d2;
        public static final int public_space_18px = 0x7f0a00d3;
        public static final int public_space_190px = 0x7f0a00d4;
        public static final int public_space_191px = 0x7f0a00d5;
        public static final int public_space_192px = 0x7f0a00d6;
        public static final int public_space_196px = 0x7f0a00d7;
        public static final int public_space_19px = 0x7f0a00d8;
        public static final int public_space_1px = 0x7f0a00d9;
        public static final int public_space_200px = 0x7f0a00da;
        public static final int public_space_205px = 0x7f0a00db;
        public static final int public_space_208px = 0x7f0a00dc;
        public static final int public_space_209px = 0x7f0a00dd;
        public static final int public_space_20px = 0x7f0a00de;
        public static final int public_space_210px = 0x7f0a00df;
        public static final int public_space_212px = 0x7f0a00e0;
        public static final int public_space_216px = 0x7f0a00e2;
        public static final int public_space_218px = 0x7f0a00e3;
        public static final int public_space_21px = 0x7f0a00e4;
        public static final int public_space_220px = 0x7f0a00e5;
        public static final int public_space_222px = 0x7f0a00e6;
        public static final int public_space_224px = 0x7f0a00e7;
        public static final int public_space_225px = 0x7f0a00e8;
        public static final int public_space_227px = 0x7f0a00ea;
        public static final int public_space_230px = 0x7f0a00eb;
        public static final int public_space_240px = 0x7f0a00ed;
        public static final int public_space_245px = 0x7f0a00ef;
        public static final int public_space_248px = 0x7f0a00f0;
        public static final int public_space_24px = 0x7f0a00f1;
        public static final int public_space_250px = 0x7f0a00f2;
        public static final int public_space_252px = 0x7f0a00f3;
        public static final int public_space_255px = 0x7f0a00f4;
        public static final int public_space_25px = 0x7f0a00f6;
        public static final int public_space_260px = 0x7f0a00f7;
        public static final int public_space_264px = 0x7f0a00f8;
        public static final int public_space_268px = 0x7f0a00f9;
        public static final int public_space_26px = 0x7f0a00fa;
        public static final int public_space_270px = 0x7f0a00fb;
        public static final int public_space_274px = 0x7f0a00fc;
        public static final int public_space_27px = 0x7f0a00fd;
        public static final int public_space_280px = 0x7f0a00fe;
        public static final int public_space_282px = 0x7f0a00ff;
        public static final int public_space_284px = 0x7f0a0100;
        public static final int public_space_287px = 0x7f0a0101;
        public static final int public_space_288px = 0x7f0a0102;
        public static final int public_space_28px = 0x7f0a0103;
        public static final int public_space_29px = 0x7f0a0104;
        public static final int public_space_2px = 0x7f0a0105;
        public static final int public_space_300px = 0x7f0a0106;
        public static final int public_space_303px = 0x7f0a0107;
        public static final int public_space_30px = 0x7f0a0108;
        public static final int public_space_310px = 0x7f0a0109;
        public static final int public_space_317px = 0x7f0a010b;
        public static final int public_space_31px = 0x7f0a03e2;
        public static final int public_space_320px = 0x7f0a010c;
        public static final int public_space_321px = 0x7f0a010d;
        public static final int public_space_327px = 0x7f0a010f;
        public static final int public_space_32px = 0x7f0a0110;
        public static final int public_space_330px = 0x7f0a0111;
        public static final int public_space_33px = 0x7f0a0112;
        public static final int public_space_340px = 0x7f0a0113;
        public static final int public_space_348px = 0x7f0a0114;
        public static final int public_space_34px = 0x7f0a0115;
        public static final int public_space_350px = 0x7f0a0116;
        public static final int public_space_357px = 0x7f0a0118;
        public static final int public_space_359px = 0x7f0a0119;
        public static final int public_space_35px = 0x7f0a011a;
        public static final int public_space_360px = 0x7f0a011b;
        public static final int public_space_36px = 0x7f0a011d;
        public static final int public_space_370px = 0x7f0a011e;
        public static final int public_space_37px = 0x7f0a0120;
        public static final int public_space_380px = 0x7f0a0121;
        public static final int public_space_382px = 0x7f0a0122;
        public static final int public_space_384px = 0x7f0a0123;
        public static final int public_space_38px = 0x7f0a0125;
        public static final int public_space_39px = 0x7f0a0126;
        public static final int public_space_3px = 0x7f0a0127;
        public static final int public_space_400px = 0x7f0a0128;
        public static final int public_space_408px = 0x7f0a0129;
        public static final int public_space_40px = 0x7f0a012a;
        public static final int public_space_410px = 0x7f0a012b;
        public static final int public_space_420px = 0x7f0a012d;
        public static final int public_space_421px = 0x7f0a012e;
        public static final int public_space_42px = 0x7f0a012f;
        public static final int public_space_430px = 0x7f0a0130;
        public static final int public_space_434px = 0x7f0a0131;
        public static final int public_space_44px = 0x7f0a0133;
        public static final int public_space_457px = 0x7f0a0134;
        public static final int public_space_45px = 0x7f0a0135;
        public static final int public_space_460px = 0x7f0a0136;
        public static final int public_space_46px = 0x7f0a0137;
        public static final int public_space_47px = 0x7f0a0139;
        public static final int public_space_480px = 0x7f0a013a;
        public static final int public_space_48px = 0x7f0a013b;
        public static final int public_space_495px = 0x7f0a013c;
        public static final int public_space_4px = 0x7f0a013d;
        public static final int public_space_500px = 0x7f0a013e;
        public static final int public_space_506px = 0x7f0a013f;
        public static final int public_space_50px = 0x7f0a0140;
        public static final int public_space_512px = 0x7f0a0141;
        public static final int public_space_520px = 0x7f0a0142;
        public static final int public_space_526px = 0x7f0a0143;
        public static final int public_space_52px = 0x7f0a0144;
        public static final int public_space_530px = 0x7f0a0145;
        public static final int public_space_540px = 0x7f0a0146;
        public static final int public_space_54px = 0x7f0a0147;
        public static final int public_space_550px = 0x7f0a0148;
        public static final int public_space_552px = 0x7f0a0149;
        public static final int public_space_560px = 0x7f0a014a;
        public static final int public_space_56px = 0x7f0a014b;
        public static final int public_space_580px = 0x7f0a014c;
        public static final int public_space_58px = 0x7f0a014d;
        public static final int public_space_590px = 0x7f0a014e;
        public static final int public_space_59px = 0x7f0a014f;
        public static final int public_space_5px = 0x7f0a0150;
        public static final int public_space_600px = 0x7f0a0151;
        public static final int public_space_60px = 0x7f0a0152;
        public static final int public_space_620px = 0x7f0a0154;
        public static final int public_space_62px = 0x7f0a0155;
        public static final int public_space_630px = 0x7f0a0156;
        public static final int public_space_640px = 0x7f0a0157;
        public static final int public_space_64px = 0x7f0a0158;
        public static final int public_space_650px = 0x7f0a0159;
        public static final int public_space_660px = 0x7f0a015b;
        public static final int public_space_66px = 0x7f0a015c;
        public static final int public_space_670px = 0x7f0a015d;
        public static final int public_space_67px = 0x7f0a015e;
        public static final int public_space_680px = 0x7f0a015f;
        public static final int public_space_68px = 0x7f0a0160;
        public static final int public_space_6px = 0x7f0a0162;
        public static final int public_space_70px = 0x7f0a0164;
        public static final int public_space_718px = 0x7f0a0166;
        public static final int public_space_71px = 0x7f0a0167;
        public static final int public_space_720px = 0x7f0a0168;
        public static final int public_space_72px = 0x7f0a0169;
        public static final int public_space_73px = 0x7f0a016a;
        public static final int public_space_748px = 0x7f0a016c;
        public static final int public_space_74px = 0x7f0a016d;
        public static final int public_space_760px = 0x7f0a016f;
        public static final int public_space_76px = 0x7f0a0170;
        public static final int public_space_78px = 0x7f0a0171;
        public static final int public_space_7px = 0x7f0a0172;
        public static final int public_space_800px = 0x7f0a0173;
        public static final int public_space_80px = 0x7f0a0174;
        public static final int public_space_82px = 0x7f0a0175;
        public static final int public_space_83px = 0x7f0a0176;
        public static final int public_space_840px = 0x7f0a0177;
        public static final int public_space_84px = 0x7f0a0178;
        public static final int public_space_85px = 0x7f0a0179;
        public static final int public_space_862px = 0x7f0a017a;
        public static final int public_space_88px = 0x7f0a017b;
        public static final int public_space_8px = 0x7f0a017c;
        public static final int public_space_90px = 0x7f0a017d;
        public static final int public_space_920px = 0x7f0a017e;
        public static final int public_space_92px = 0x7f0a017f;
        public static final int public_space_930px = 0x7f0a0180;
        public static final int public_space_93px = 0x7f0a0181;
        public static final int public_space_940px = 0x7f0a0182;
        public static final int public_space_94px = 0x7f0a0183;
        public static final int public_space_96px = 0x7f0a0184;
        public static final int public_space_980px = 0x7f0a0186;
        public static final int public_space_98px = 0x7f0a0187;
        public static final int public_space_9px = 0x7f0a0188;
        public static final int public_text_size_13px = 0x7f0a018a;
        public static final int public_text_size_14px = 0x7f0a018b;
        public static final int public_text_size_15px = 0x7f0a018c;
        public static final int public_text_size_16px = 0x7f0a018d;
        public static final int public_text_size_17px = 0x7f0a018e;
        public static final int public_text_size_18px = 0x7f0a018f;
        public static final int public_text_size_20px = 0x7f0a0190;
        public static final int public_text_size_22px = 0x7f0a0191;
        public static final int public_text_size_24px = 0x7f0a0192;
        public static final int public_text_size_26px = 0x7f0a0193;
        public static final int public_text_size_28px = 0x7f0a0194;
        public static final int public_text_size_30px = 0x7f0a0195;
        public static final int public_text_size_32px = 0x7f0a0196;
        public static final int public_text_size_34px = 0x7f0a0197;
        public static final int public_text_size_36px = 0x7f0a0198;
        public static final int public_text_size_38px = 0x7f0a0199;
        public static final int public_text_size_44px = 0x7f0a019b;
        public static final int public_text_size_45px = 0x7f0a019c;
        public static final int public_text_size_46px = 0x7f0a019d;
        public static final int public_text_size_48px = 0x7f0a019e;
        public static final int public_text_size_50px = 0x7f0a019f;
        public static final int public_text_size_60px = 0x7f0a01a2;
        public static final int public_text_size_66px = 0x7f0a01a4;
        public static final int public_text_size_54px = 0x7f0a01a0;
        public static final int public_text_size_72px = 0x7f0a01a7;
        public static final int public_text_size_12px = 0x7f0a020c;
        public static final int public_text_size_64px = 0x7f0a01a3;
        public static final int public_text_size_70px = 0x7f0a01a6;
        public static final int public_text_size_40px = 0x7f0a019a;
        public static final int public_text_size_80px = 0x7f0a01a8;
        public static final int activity_horizontal_margin = 0x7f0a01d6;
        public static final int android_public_space_92px = 0x7f0a01d7;
        public static final int pub_space_128px_swipse_nemu = 0x7f0a03ce;
        public static final int activity_vertical_margin = 0x7f0a0249;
        public static final int public_space_230px_2 = 0x7f0a01f6;
        public static final int picture_pull_to_refresh_last_update_time_top_margin = 0x7f0a01ea;
        public static final int header_footer_left_right_padding = 0x7f0a01d8;
        public static final int header_footer_top_bottom_padding = 0x7f0a01d9;
        public static final int indicator_corner_radius = 0x7f0a01da;
        public static final int indicator_internal_padding = 0x7f0a01db;
        public static final int indicator_right_padding = 0x7f0a01dc;
        public static final int notification_right_icon_size = 0x7f0a03ab;
        public static final int notification_small_icon_background_padding = 0x7f0a03ac;
        public static final int notification_small_icon_size_as_large = 0x7f0a03ad;
        public static final int notification_action_icon_size = 0x7f0a03a6;
        public static final int notification_action_text_size = 0x7f0a03a7;
        public static final int notification_big_circle_margin = 0x7f0a03a8;
        public static final int notification_media_narrow_margin = 0x7f0a01c5;
        public static final int notification_top_pad = 0x7f0a03af;
        public static final int notification_top_pad_large_text = 0x7f0a03b0;
        public static final int fastscroll_default_thickness = 0x7f0a032f;
        public static final int fastscroll_minimum_range = 0x7f0a0331;
        public static final int fastscroll_margin = 0x7f0a0330;
        public static final int compat_button_inset_horizontal_material = 0x7f0a02a8;
        public static final int compat_button_inset_vertical_material = 0x7f0a02a9;
        public static final int compat_button_padding_horizontal_material = 0x7f0a02aa;
        public static final int compat_button_padding_vertical_material = 0x7f0a02ab;
        public static final int compat_control_corner_material = 0x7f0a02ac;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a0383;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a0384;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a0385;
        public static final int public_space_416px = 0x7f0a01fe;
        public static final int public_space_450px = 0x7f0a0202;
        public static final int public_space_153px = 0x7f0a03d5;
        public static final int public_space_114px = 0x7f0a03d1;
        public static final int public_space_11px = 0x7f0a03d3;
        public static final int public_space_17px = 0x7f0a03d8;
        public static final int public_space_197px = 0x7f0a03d9;
        public static final int public_space_206px = 0x7f0a03da;
        public static final int public_space_238px = 0x7f0a03dc;
        public static final int public_space_23px = 0x7f0a03dd;
        public static final int public_space_246px = 0x7f0a03de;
        public static final int public_space_295px = 0x7f0a03e0;
        public static final int public_space_296px = 0x7f0a03e1;
        public static final int public_space_405px = 0x7f0a03e4;
        public static final int public_space_414px = 0x7f0a03e5;
        public static final int public_space_435px = 0x7f0a03e7;
        public static final int public_space_444px = 0x7f0a03e8;
        public static final int public_space_654px = 0x7f0a03e9;
        public static final int public_space_89px = 0x7f0a03ea;
        public static final int public_space_116px = 0x7f0a01ec;
        public static final int public_space_126px = 0x7f0a01ed;
        public static final int public_space_146px = 0x7f0a01ef;
        public static final int public_space_147px = 0x7f0a03d4;
        public static final int public_space_157px = 0x7f0a03d6;
        public static final int public_space_164px = 0x7f0a01f2;
        public static final int public_space_166px = 0x7f0a01f3;
        public static final int public_space_194px = 0x7f0a01f4;
        public static final int public_space_22px = 0x7f0a01f5;
        public static final int public_space_276px = 0x7f0a01f7;
        public static final int public_space_290px = 0x7f0a01f8;
        public static final int public_space_313px = 0x7f0a01fa;
        public static final int public_space_328px = 0x7f0a01fb;
        public static final int public_space_344px = 0x7f0a01fc;
        public static final int public_space_412px = 0x7f0a01fd;
        public static final int public_space_43px = 0x7f0a01ff;
        public static final int public_space_440px = 0x7f0a0200;
        public static final int public_space_498px = 0x7f0a0204;
        public static final int public_space_57px = 0x7f0a0205;
        public static final int public_space_690px = 0x7f0a0207;
        public static final int public_space_830px = 0x7f0a0209;
        public static final int public_space_86px = 0x7f0a020a;

        public dimen() {
        }
    }

    public static final class drawable {
        public static final int lsy_cpt_androidy = 0x7f0205b6;
        public static final int lsy_cpt_bg_btn_white_round_corner = 0x7f0205b7;
        public static final int lsy_cpt_indicator_bg_bottom = 0x7f0205b8;
        public static final int lsy_cpt_indicator_bg_top = 0x7f0205b9;
        public static final int lsy_cpt_loading_background = 0x7f0205ba;
        public static final int lsy_cpt_progress_large_loading = 0x7f0205bb;
        public static final int notification_action_background = 0x7f0208c5;
        public static final int notification_bg = 0x7f0208c6;
        public static final int notification_bg_low = 0x7f0208c7;
        public static final int notification_bg_low_normal = 0x7f0208c8;
        public static final int notification_bg_low_pressed = 0x7f0208c9;
        public static final int notification_bg_normal = 0x7f0208ca;
        public static final int notification_bg_normal_pressed = 0x7f0208cb;
        public static final int notification_icon_background = 0x7f0208cc;
        public static final int notification_template_icon_bg = 0x7f020d08;
        public static final int notification_template_icon_low_bg = 0x7f020d09;
        public static final int notification_tile_bg = 0x7f0208cd;
        public static final int notify_panel_notification_icon_bg = 0x7f0208ce;

        public drawable() {
        }
    }

    public static final class id {
        public static final int async = 0x7f1000c5;
        public static final int blocking = 0x7f1000c6;
        public static final int chronometer = 0x7f101732;
        public static final int forever = 0x7f1000c7;
        public static final int icon = 0x7f10011a;
        public static final int icon_group = 0x7f101736;
        public static final int info = 0x7f1006a3;
        public static final int item_touch_helper_previous_elevation = 0x7f10001e;
        public static final int line1 = 0x7f10002b;
        public static final int line3 = 0x7f10002c;
        public static final int normal = 0x7f10007f;
        public static final int notification_background = 0x7f101734;
        public static final int notification_main_column = 0x7f101730;
        public static final int notification_main_column_container = 0x7f10172f;
        public static final int right_icon = 0x7f101733;
        public static final int right_side = 0x7f101731;
        public static final int text = 0x7f100051;
        public static final int text2 = 0x7f100052;
        public static final int time = 0x7f100b7f;
        public static final int title = 0x7f100055;
        public static final int action_container = 0x7f101727;
        public static final int action_divider = 0x7f10172e;
        public static final int action_image = 0x7f101728;
        public static final int action_text = 0x7f101729;
        public static final int actions = 0x7f101735;
        public static final int fl_inner = 0x7f100b6c;
        public static final int italic = 0x7f1000c8;
        public static final int load_more_load_end_view = 0x7f10101a;
        public static final int load_more_load_fail_view = 0x7f101019;
        public static final int load_more_loading_view = 0x7f101016;
        public static final int loading_progress = 0x7f101017;
        public static final int loading_text = 0x7f101018;
        public static final int lsy_cpt_BaseQuickAdapter_databinding_support = 0x7f10002e;
        public static final int lsy_cpt_BaseQuickAdapter_dragging_support = 0x7f10002f;
        public static final int lsy_cpt_BaseQuickAdapter_swiping_support = 0x7f100030;
        public static final int lsy_cpt_BaseQuickAdapter_viewholder_support = 0x7f100031;
        public static final int lsy_cpt_gridview = 0x7f100032;
        public static final int lsy_cpt_scrollview = 0x7f100033;
        public static final int lsy_cpt_webview = 0x7f100034;
        public static final int tv_prompt = 0x7f10031d;
        public static final int btn_cdialog_left = 0x7f100780;
        public static final int btn_cdialog_right = 0x7f100782;
        public static final int fl_title_container = 0x7f1008d9;
        public static final int iv_back = 0x7f100260;
        public static final int lion_head = 0x7f100807;
        public static final int lion_open = 0x7f100808;
        public static final int lionrl = 0x7f100fff;
        public static final int ll_actions = 0x7f1008da;
        public static final int ll_title_double = 0x7f100eb9;
        public static final int loading_txt = 0x7f100ec5;
        public static final int pull_to_refresh_header_content = 0x7f100804;
        public static final int pull_to_refresh_header_hint_textview = 0x7f100f63;
        public static final int pull_to_refresh_header_text = 0x7f101001;
        public static final int pull_to_refresh_image = 0x7f101012;
        public static final int pull_to_refresh_image_core = 0x7f101013;
        public static final int pull_to_refresh_progress = 0x7f1008f2;
        public static final int pull_to_refresh_sub_text = 0x7f101015;
        public static final int pull_to_refresh_text = 0x7f101014;
        public static final int rl_content = 0x7f101000;
        public static final int tv_cdialog_content = 0x7f10077f;
        public static final int tv_cdialog_title = 0x7f10077e;
        public static final int tv_header_right_btn = 0x7f100ec0;
        public static final int tv_title = 0x7f100261;
        public static final int tv_title_big = 0x7f100eba;
        public static final int tv_title_small = 0x7f100ebb;
        public static final int view_cdialog_btn_divider = 0x7f100781;

        public id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0d0011;

        public integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 0x7f040793;
        public static final int notification_action_tombstone = 0x7f040794;
        public static final int notification_template_custom_big = 0x7f04079b;
        public static final int notification_template_icon_group = 0x7f04079c;
        public static final int notification_template_part_chronometer = 0x7f0407a0;
        public static final int notification_template_part_time = 0x7f0407a1;
        public static final int lsy_cpt_pull_to_refresh_header_horizontal = 0x7f040447;
        public static final int lsy_cpt_pull_to_refresh_header_vertical = 0x7f040448;
        public static final int lsy_cpt_view_header_action_icon = 0x7f04044a;
        public static final int layout_custom_common_header = 0x7f0403bf;
        public static final int lsy_cpt_dialog_custom = 0x7f040442;
        public static final int lsy_cpt_layout_common_header = 0x7f040443;
        public static final int lsy_cpt_layout_dialog_loading = 0x7f040444;
        public static final int lsy_cpt_pull_to_refresh_footer_home = 0x7f040445;
        public static final int lsy_cpt_pull_to_refresh_header_home = 0x7f040446;
        public static final int lsy_cpt_quick_view_load_more = 0x7f040449;
        public static final int lsy_cpt_view_header_action_text = 0x7f04044b;

        public layout() {
        }
    }

    public static final class mipmap {
        public static final int icon_back = 0x7f0300f4;
        public static final int lsy_cpt_default_ptr_flip = 0x7f03017f;
        public static final int lsy_cpt_icon_back = 0x7f030180;
        public static final int lsy_cpt_icon_more = 0x7f030181;
        public static final int lsy_cpt_icon_more_pressed = 0x7f030182;
        public static final int lsy_cpt_indicator_arrow = 0x7f030183;
        public static final int lsy_cpt_lion_close = 0x7f030184;
        public static final int lsy_cpt_lion_head = 0x7f030185;
        public static final int lsy_cpt_lion_open = 0x7f030186;
        public static final int lsy_cpt_loading_image = 0x7f030187;

        public mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f09013a;
        public static final int status_bar_notification_info_overflow = 0x7f090014;
        public static final int lsy_cpt_app_name = 0x7f090863;
        public static final int lsy_cpt_load_end = 0x7f090865;
        public static final int lsy_cpt_load_failed = 0x7f090866;
        public static final int lsy_cpt_loading = 0x7f090867;
        public static final int lsy_cpt_pull_to_refresh_from_bottom_pull_label = 0x7f090868;
        public static final int lsy_cpt_pull_to_refresh_from_bottom_refreshing_label = 0x7f090869;
        public static final int lsy_cpt_pull_to_refresh_from_bottom_release_label = 0x7f09086a;
        public static final int lsy_cpt_pull_to_refresh_header_hint_loading = 0x7f09086b;
        public static final int lsy_cpt_pull_to_refresh_header_hint_normal = 0x7f09086c;
        public static final int lsy_cpt_pull_to_refresh_header_hint_normal2 = 0x7f09086d;
        public static final int lsy_cpt_pull_to_refresh_header_hint_ready = 0x7f09086e;
        public static final int lsy_cpt_pull_to_refresh_no_more_data = 0x7f09086f;
        public static final int lsy_cpt_pull_to_refresh_pull_label = 0x7f090870;
        public static final int lsy_cpt_pull_to_refresh_refreshing_label = 0x7f090871;
        public static final int lsy_cpt_pull_to_refresh_release_label = 0x7f090872;
        public static final int lsy_cpt_app_dialog_confirm = 0x7f090862;
        public static final int lsy_cpt_app_dialog_cancel = 0x7f090861;
        public static final int lsy_cpt_edit_prompt = 0x7f090864;

        public string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0b0090;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0b0096;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0b0094;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0b0091;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0b014b;
        public static final int Widget_Compat_NotificationActionText = 0x7f0b0099;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0b0098;
        public static final int lsy_cpt_Translucent_NoTitle = 0x7f0b0246;
        public static final int lsy_cpt_customdialog = 0x7f0b0247;
        public static final int lsy_cpt_myProgressBarStyleLarge = 0x7f0b0248;
        public static final int Translucent_NoTitle = 0x7f0b0182;
        public static final int customdialog = 0x7f0b01fa;
        public static final int myProgressBarStyleLarge = 0x7f0b0240;

        public style() {
        }
    }

    public static final class styleable {
        public static final int lsy_cpt_HorizontalListView_android_divider = 0x00000001;
        public static final int lsy_cpt_HorizontalListView_android_fadingEdgeLength = 0x00000000;
        public static final int lsy_cpt_HorizontalListView_android_requiresFadingEdge = 0x00000002;
        public static final int lsy_cpt_HorizontalListView_lsy_cpt_dividerWidth = 0x00000003;
        public static final int[] CommonHeader = new int[]{0x7f0101ac, 0x7f0101ad, 0x7f0101ae, 0x7f0101af, 0x7f0101b0, 0x7f0101b1, 0x7f0101b2, 0x7f0101b3};
        public static final int CommonHeader_rightText = 0x00000000;
        public static final int CommonHeader_centerText = 0x00000001;
        public static final int CommonHeader_centerTextBold = 0x00000002;
        public static final int CommonHeader_rightTextBold = 0x00000003;
        public static final int CommonHeader_rightTextColor = 0x00000004;
        public static final int CommonHeader_centerTextColor = 0x00000005;
        public static final int CommonHeader_centerTextSize = 0x00000006;
        public static final int CommonHeader_rightTextSize = 0x00000007;
        public static final int[] FontFamily = new int[]{0x7f010253, 0x7f010254, 0x7f010255, 0x7f010256, 0x7f010257, 0x7f010258};
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderPackage = 0x00000001;
        public static final int FontFamily_fontProviderQuery = 0x00000002;
        public static final int FontFamily_fontProviderCerts = 0x00000003;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000004;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000005;
        public static final int[] FontFamilyFont = new int[]{0x7f010259, 0x7f01025a, 0x7f01025b};
        public static final int FontFamilyFont_font = 0x00000001;
        public static final int FontFamilyFont_fontStyle = 0x00000000;
        public static final int FontFamilyFont_fontWeight = 0x00000002;
        public static final int[] RecyclerView = new int[]{0x010100c4, 0x010100f1, 0x7f01031d, 0x7f01031e, 0x7f01031f, 0x7f010320, 0x7f010321, 0x7f010322, 0x7f010323, 0x7f010324, 0x7f010325};
        public static final int RecyclerView_layoutManager = 0x00000002;
        public static final int RecyclerView_reverseLayout = 0x00000004;
        public static final int RecyclerView_android_orientation = 0x00000000;
        public static final int RecyclerView_android_descendantFocusability = 0x00000001;
        public static final int RecyclerView_spanCount = 0x00000003;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000008;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x0000000a;
        public static final int RecyclerView_stackFromEnd = 0x00000005;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000007;
        public static final int RecyclerView_fastScrollEnabled = 0x00000006;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000009;
        public static final int[] lsy_cpt_HorizontalListView = new int[]{0x010100e0, 0x01010129, 0x010103a5, 0x7f0103f6};
        public static final int[] lsy_cpt_PullToRefresh = new int[]{0x7f0103f7, 0x7f0103f8, 0x7f0103f9, 0x7f0103fa, 0x7f0103fb, 0x7f0103fc, 0x7f0103fd, 0x7f0103fe, 0x7f0103ff, 0x7f010400, 0x7f010401, 0x7f010402, 0x7f010403, 0x7f010404, 0x7f010405, 0x7f010406, 0x7f010407, 0x7f010408, 0x7f010409};
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrRefreshableViewBackground = 0x00000000;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrHeaderBackground = 0x00000001;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrHeaderTextColor = 0x00000002;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrHeaderSubTextColor = 0x00000003;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrMode = 0x00000004;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrShowIndicator = 0x00000005;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrDrawable = 0x00000006;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrDrawableStart = 0x00000007;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrDrawableEnd = 0x00000008;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrOverScroll = 0x00000009;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrHeaderTextAppearance = 0x0000000a;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrSubHeaderTextAppearance = 0x0000000b;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrAnimationStyle = 0x0000000c;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrScrollingWhileRefreshingEnabled = 0x0000000d;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrListViewExtrasEnabled = 0x0000000e;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrRotateDrawableWhilePulling = 0x0000000f;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrAdapterViewBackground = 0x00000010;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrDrawableTop = 0x00000011;
        public static final int lsy_cpt_PullToRefresh_lsy_cpt_ptrDrawableBottom = 0x00000012;

        public styleable() {
        }
    }
}
