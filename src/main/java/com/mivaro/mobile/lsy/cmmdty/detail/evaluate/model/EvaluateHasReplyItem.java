package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import java.io.Serializable;

/**
 * Every field, including ids and user types, is kept as the String passed in; nothing is parsed or
 * checked.
 */
public class EvaluateHasReplyItem implements Serializable {
    public String replyId;// 回复Id

    public String commodityReviewId;// 商品评论Id

    public String replyContent;// 回复内容

    /**
     * Stored as a String, so a type code is held as text such as "2".
     */
    public String replyUserType;// 回复用户类型
    // 3=平台回复 2=卖家回复
    // 1=已回复原作者
    // 0=回复评论

    public String replyCustNum;// 回复用户唯一标识
    public String parentNickName; // 父节点用户别称
    public String parentUserType; // 父评论用户类型
    // 3=平台回复 2=卖家回复
    // 1=已回复原作者
    // 0=回复评论
    public String replyUserNickName; // 回复用户别称
    public String parentCustNum; //父评论用户唯一标识
    public String replyTime;// 回复时间
    public String replyUserLogonId;// 回复ID

    /**
     * 构造函数
     *
     * @param replyId           回复id
     * @param commodityReviewId 评论id
     * @param replyContent      回复内容
     * @param replyUserType     回复用户类型
     * @param replyCustNum      回复用户唯一标示
     * @param parentNickName    父评论用户名
     * @param parentUserType    父评论用户类型
     * @param replyUserNickName 回复用户别名
     * @param parentCustNum     父评论用户唯一标示
     * @param replyTime         回复时间
     * @param replyUserLogonId  回复ID
     */
    public EvaluateHasReplyItem(String replyId, String commodityReviewId, String replyContent,
                                String replyUserType, String replyCustNum, String parentNickName,
                                String parentUserType, String replyUserNickName,
                                String parentCustNum, String replyTime, String replyUserLogonId) {
        // The eleven parameters are all Strings, so swapped arguments still compile. Call sites
        // must follow the documented order or fields are silently mixed up.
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
