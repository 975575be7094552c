package com.mivaro.mobile.lsy.cmmdty.detail.utils;

import com.mivaro.mobile.lsy.base.util.ToastUtil2;

/**
 * The detail pages' toasts: lsy base's ToastUtil2 (text with or without a context, the
 * application's toast).
 */
public class ToastUtils extends ToastUtil2 {
}
