package com.mivaro.mobile.yunxin.ui.activity;

import android.support.v4.app.Fragment;

/**
 * The chat screen, which switches between the chat and the channel choice.
 */
public interface IChatActivityHandleFragment {
    Fragment getCurrentFragment();

    void showChatFragment();

    void showSelectChannelFragment();
}
