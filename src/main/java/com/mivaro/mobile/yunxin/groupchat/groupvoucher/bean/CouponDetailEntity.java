/*
 * Response model for the coupon-detail request, carrying an ActDetail whose stock figures are
 * strings. ActDetail normalizes those figures for display, capping the daily remainder by the
 * total remainder. isRemain decides whether any of the three limits is used up.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;

/**
 * 优惠券发券返回参数
 */

public class CouponDetailEntity extends BaseGroupEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActDetail actDetail;

    public ActDetail getActDetail() {
        return actDetail;
    }

    public void setActDetail(ActDetail actDetail) {
        this.actDetail = actDetail;
    }

    public static class ActDetail {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * All four figures are kept as strings and parsed with Double.valueOf only when compared,
         * so fractional text such as 2.5 is accepted.
         */
        private String remainAmt;   // 活动剩余余额
        private String actCount;    // 活动总库存
        private String remainCount; // 活动剩余库存
        private String dayRemainCount; // 活动每日剩余归属个人的领券数量

        public String getRemainAmt() {
            return remainAmt;
        }

        public void setRemainAmt(String remainAmt) {
            this.remainAmt = remainAmt;
        }

        public String getActCount() {
            return actCount;
        }

        public void setActCount(String actCount) {
            this.actCount = actCount;
        }

        public String getRemainCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42427, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Null or empty becomes an empty string, so the view shows a blank row.
            return TextUtils.isEmpty(remainCount) ? "" : remainCount;
        }

        public void setRemainCount(String remainCount) {
            this.remainCount = remainCount;
        }

        public String getDayRemainCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42428, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // An empty daily count gives an empty string whatever remainCount holds.
            if (TextUtils.isEmpty(dayRemainCount)) {
                return "";
            }
            // 当日剩余库存不超过活动剩余库存
            try {
                // For example, a daily count of 5 with 3 remaining returns 3, and a daily count of
                // 2 with 3 remaining returns 2. When remainCount is empty or either value cannot
                // be parsed, the raw daily count is returned unchanged.
                if (!TextUtils.isEmpty(remainCount)) {
                    Double countRemain = Double.valueOf(remainCount);
                    Double dayRemain = Double.valueOf(dayRemainCount);
                    if (dayRemain > countRemain) {
                        return remainCount;
                    }
                }
            } catch (NumberFormatException e) {
                return dayRemainCount;
            }
            return dayRemainCount;
        }

        public void setDayRemainCount(String dayRemainCount) {
            this.dayRemainCount = dayRemainCount;
        }

        /**
         * 是否有库存
         *
         * @return
         */
        public boolean isRemain() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42429, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Each empty field is skipped; any parsed value of zero or below, or any value that
            // fails to parse, yields false. For example, remainAmt empty, remainCount 4 and
            // dayRemainCount 0 return false, while all three empty return true.
            try {
                if (!TextUtils.isEmpty(remainAmt) && Double.valueOf(remainAmt) <= 0) {
                    return false;
                }
                if (!TextUtils.isEmpty(remainCount) && Double.valueOf(remainCount) <= 0) {
                    return false;
                }
                if (!TextUtils.isEmpty(dayRemainCount) && Double.valueOf(dayRemainCount) <= 0) {
                    return false;
                }
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }
}
