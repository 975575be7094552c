package com.mivaro.mobile.yunxin.ui.helper;

import com.mivaro.plugin.res.YXResIdUtils;

/**
 * The chat's two emotion sets as the emotion picker pages them (20 a page): each emotion's text
 * code, which a message carries, and its pictures (still and, for the smiley set, animated), from
 * the plug-in's resources (YXResIdUtils). The classic set's codes are the ones ChatUtils
 * recognises, in the order of its pictures.
 */
public class Expressions {
    private static final int PAGE_SIZE = 20;

    private static final String[] PHOTO_CONTENT = {
            "[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[害羞]", "[流泪]", "[闭嘴]", "[睡觉]", "[大哭]",
            "[囧]", "[发怒]", "[调皮]", "[呲牙]", "[惊讶]", "[难过]", "[酷]", "[冷汗]", "[抓狂]", "[偷笑]",
            "[可爱]", "[惊恐]", "[流汗]", "[憨笑]", "[奋斗]", "[疑问]", "[嘘]", "[晕]", "[再见]", "[鼓掌]",
            "[坏笑]", "[左哼哼]", "[右哼哼]", "[委屈]", "[亲亲]", "[握手]", "[胜利]", "[抱拳]", "[强]", "[OK]"};

    private static final String[] PHOTO_CONTENT_SMILE = {
            "[大笑]", "[微笑]", "[飞吻]", "[口水]", "[大哭]", "[难过]", "[再见]", "[鼓掌]", "[愤怒]", "[爱心]",
            "[伤心]", "[挥掌]", "[生病]", "[笑哭]", "[耍酷]", "[生气]", "[眩晕]", "[疑问]", "[鬼脸]", "[睡觉]",
            "[毁灭]", "[太阳]", "[礼物]", "[蜡烛]", "[奋斗]", "[失落]", "[专业]", "[冒汗]", "[迷茫]", "[害羞]",
            "[呕吐]", "[闭嘴]", "[恶魔]", "[红包]", "[蛋糕]", "[鲜花]", "[恐惧]", "[黑线]", "[捂嘴]", "[憨笑]",
            "[招财]", "[犯困]", "[美味]", "[大吉]", "[石化]", "[购物车]", "[庆祝]", "[干杯]", "[挥手]", "[击掌]",
            "[握拳]", "[OK]", "[称赞]", "[鄙视]", "[握手]", "[指上]", "[指右]", "[耶]", "[勾手]", "[拜托]"};

    private Expressions() {
    }

    public static String[] getPhotoContent() {
        return PHOTO_CONTENT;
    }

    public static int[] getPhotoRes() {
        return YXResIdUtils.getPhotoRes();
    }

    /**
     * The classic set has no animated pictures: its still ones are shown.
     */
    public static int[] getGifRes() {
        return new int[0];
    }

    public static String[] getPhotoContent_smile() {
        return PHOTO_CONTENT_SMILE;
    }

    public static int[] getPhotoRes_smile() {
        return YXResIdUtils.getPhotoResSmile();
    }

    public static int[] getPhotoRes_smile_gif() {
        return YXResIdUtils.getPhotoResSmileGif();
    }

    public static int[] getGifRes_smile() {
        return YXResIdUtils.getPhotoResSmileGif();
    }

    public static int[] getGifRes_smile_gif() {
        return YXResIdUtils.getPhotoResSmileGif();
    }

    public static int getPagerCount() {
        return (PHOTO_CONTENT.length + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    public static int getPagerCount_smile() {
        return (PHOTO_CONTENT_SMILE.length + PAGE_SIZE - 1) / PAGE_SIZE;
    }
}
