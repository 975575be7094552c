/*
 * Holds one image from a review together with that review's reviewer, stars, text and product
 * code, so the image can be shown alone with its context. Every field except isReport is final and
 * set once; the constructor has package access, so only classes in this package can build one.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import java.io.Serializable;

public class EvaEachImageInfo implements Serializable {
    public final String nickName;//昵称
    public final int commodityReviewId;//评论Id
    public final String imageBigUrl;//图片Url
    public final String imageId;//图片Id
    public final int score;//星级
    public final String contentStr;//评论内容
    public final String commodityCode;//商品Code
    /**
     * Position label such as "2/5", built by EvaListItemInfo from the image's place in the merged
     * list and the list's size.
     */
    public final String index;//编号
    /**
     * The only mutable field; the constructor never sets it, so it starts false.
     */
    public boolean isReport;//举报

    /**
     * 显示图片索引
     *
     * @param imageBigUrl 展示图片地址
     * @param imageId     图片编号id
     */
    EvaEachImageInfo(String nickName, int commodityReviewId, int score
            , String contentStr//评论内容
            , String commodityCode//商品编码
            , String imageBigUrl
            , String imageId, String index) {
        this.nickName = nickName;
        this.commodityReviewId = commodityReviewId;
        this.score = score;
        this.contentStr = contentStr;
        this.imageBigUrl = imageBigUrl;
        this.imageId = imageId;
        this.commodityCode = commodityCode;
        this.index = index;
    }
}
