package com.mivaro.mobile.yunxin.ui.activity;

import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;

/**
 * The chat screen, which switches between the chat and the channel choice.
 */
public interface IChatActivityHandleFragment {
    YunxinBaseFragment getCurrentFragment();

    void showChatFragment();

    void showSelectChannelFragment();
}
