package com.mivaro.mobile.psc.commodity.evaluate.model;

import java.io.Serializable;

/**
 * One reply of an evaluation's reply list, each field kept as the text the list gives.
 */
public class EvaluateHasReplyItem implements Serializable {
    public final String replyId;// 回复Id
    public final String commodityReviewId;// 商品评论Id
    public final String replyContent;// 回复内容
    public final String replyUserType;// 回复用户类型: 3=平台回复 2=卖家回复 1=已回复原作者 0=回复评论
    public final String replyCustNum;// 回复用户唯一标识
    public final String parentNickName;// 父评论用户别称
    public final String parentUserType;// 父评论用户类型
    public final String replyUserNickName;// 回复用户别称
    public final String parentCustNum;// 父评论用户唯一标识
    public final String replyTime;// 回复时间
    public final String replyUserLogonId;// 回复ID

    public EvaluateHasReplyItem(String replyId, String commodityReviewId, String replyContent,
                                String replyUserType, String replyCustNum, String parentNickName,
                                String parentUserType, String replyUserNickName,
                                String parentCustNum, String replyTime, String replyUserLogonId) {
        this.replyId = replyId;
        this.commodityReviewId = commodityReviewId;
        this.replyContent = replyContent;
        this.replyUserType = replyUserType;
        this.replyCustNum = replyCustNum;
        this.parentNickName = parentNickName;
        this.parentUserType = parentUserType;
        this.replyUserNickName = replyUserNickName;
        this.parentCustNum = parentCustNum;
        this.replyTime = replyTime;
        this.replyUserLogonId = replyUserLogonId;
    }
}
