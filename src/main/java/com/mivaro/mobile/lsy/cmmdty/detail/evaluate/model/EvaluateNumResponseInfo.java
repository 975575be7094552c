/*
 * Holds review statistics: a rate plus counts of total, good, normal, bad, follow-up, picture,
 * video and installation reviews. All fields start at zero and the accessors only store and return
 * them without checks. The same fields and serialVersionUID appear in EveluateInfo.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 评价数量统计Model
 */
public class EvaluateNumResponseInfo implements Serializable {

	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = 1023L;
	/**
	 * Stored as a double with no range check, so any value a caller sets is returned unchanged.
	 */
	private double score = 0;// 好评率
	private int totalCount = 0;// 累计评论
	private int goodCount = 0;// 好评
	private int normalCount = 0;// 中评
	private int badCount = 0;// 差评
	private int againReviewCount = 0;// 追评
	private int orderShowCount = 0;// 晒图
	private int smallVideoCount = 0;// 视频
	private int installCount = 0;// 安装


	/**
	 * Unlike the count setters, this one takes a double.
	 */
	public void setScore(double score) {
		this.score = score;
	}

	public double getScore() {
		return score;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getGoodCount() {
		return goodCount;
	}

	public void setGoodCount(int goodCount) {
		this.goodCount = goodCount;
	}

	public int getNormalCount() {
		return normalCount;
	}

	public void setNormalCount(int normalCount) {
		this.normalCount = normalCount;
	}

	public int getBadCount() {
		return badCount;
	}

	public void setBadCount(int badCount) {
		this.badCount = badCount;
	}

	public int getAgainReviewCount() {
		return againReviewCount;
	}

	public void setAgainReviewCount(int againReviewCount) {
		this.againReviewCount = againReviewCount;
	}

	public int getOrderShowCount() {
		return orderShowCount;
	}

	public void setOrderShowCount(int orderShowCount) {
		this.orderShowCount = orderShowCount;
	}

	public int getSmallVideoCount() {
		return smallVideoCount;
	}

	/**
	 * Unlike the other setters, this returns this so calls can be chained.
	 */
	public EvaluateNumResponseInfo setSmallVideoCount(int smallVideoCount) {
		this.smallVideoCount = smallVideoCount;
		return this;
	}

	public int getInstallCount() {
		return installCount;
	}

	public void setInstallCount(int installCount) {
		this.installCount = installCount;
	}

}
