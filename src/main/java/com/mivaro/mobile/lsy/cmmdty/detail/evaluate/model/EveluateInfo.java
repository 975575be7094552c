/*
 * Holds review counts by kind plus a rate, with the same fields as EvaluateNumResponseInfo, all
 * starting at zero. score has a setter but no getter here, so within this class it can only be
 * written.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class EveluateInfo implements Serializable {
	/**
	 * Not referenced by any method here.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = 1023L;
	private double score = 0;
	private int totalCount = 0;
	private int goodCount = 0;
	private int normalCount = 0;
	private int badCount = 0;
	private int againReviewCount = 0;
	private int orderShowCount = 0;
	private int smallVideoCount = 0;
	private int installCount = 0;//安装

	/**
	 * No getter exists here, so a value set through this method cannot be read back from this
	 * class.
	 */
	public void setScore(double score) {
		this.score = score;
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
	 * Returns this so calls can be chained, unlike the other setters.
	 */
	public EveluateInfo setSmallVideoCount(int smallVideoCount) {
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
