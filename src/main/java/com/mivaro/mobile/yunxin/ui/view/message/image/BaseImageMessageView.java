/*
 * Shows a chat image bubble whose tap opens a full-screen pager over every picture in the
 * conversation and whose long press opens the message menu. findView looks up mChatImageView, and
 * showMessage then attaches this view as its click and long-click listener, so findView must run
 * first or setListener does nothing. On a tap, viewPics walks the whole message list. For each
 * message of type "101" it picks a local file path or a fallback URL, then starts the pager plugin
 * activity with those entries and the index of the tapped message.
 */
package com.mivaro.mobile.yunxin.ui.view.message.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.utils.common.BitmapUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseImageMessageView extends BaseImgShowMessageView
        implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Bound in findView; it stays null if the layout has no R.id.chat_picture, and then no
     * listeners are attached.
     */
    protected ProRoundImageView mChatImageView;
    /**
     * Reused between taps and cleared at the start of each viewPics call, so it only holds the
     * current list's entries.
     */
    private ArrayList<String> mPicUrlList = new ArrayList<>();
    /**
     * Extra keys and values read by the pager activity; the pager receives the picture list under
     * EXTRA_IMAGE_URLS and the start position under EXTRA_IMAGE_INDEX.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String INTENT_KEY_FROM = "from";
    public static final String INTENT_VALUE_FROM_OS = "os";

    public BaseImageMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageMessageView(Context context) {
        super(context);
    }

    @Override
    public void findView() {
        super.findView();
        mChatImageView = (ProRoundImageView) findViewById(R.id.chat_picture);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity conversation, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msg, conversation, msgList, position);
        setListener();
    }

    public void setListener() {
        if (mChatImageView != null) {
            mChatImageView.setOnClickListener(this);
            mChatImageView.setOnLongClickListener(this);
        }
    }

    public void viewPics(View imageView) {
        if (mMessageList != null) {
            mPicUrlList.clear();
            int initIndex = 0;
            for (int i = 0; i < mMessageList.size(); i++) {
                if (mMessageList.get(i).getMsgType().equals("101")) {
                    // A message's msgContent is used only when it is non-empty and names an
                    // existing file; otherwise msgContent1 is added instead.
                    if (!TextUtils.isEmpty(mMessageList.get(i).getMsgContent()) && BitmapUtils.fileIsExists(mMessageList.get(i).getMsgContent())) {
                        mPicUrlList.add(mMessageList.get(i).getMsgContent());
                    } else {
                        // When the tapped view is tagged with this message's msgContent, which is
                        // not a readable file, the tag is switched to msgContent1 to match the
                        // entry added to the list.
                        if (imageView != null && imageView.getTag() != null && imageView.getTag().toString().equals(mMessageList.get(i).getMsgContent())) {
                            if (!BitmapUtils.fileIsExists(mMessageList.get(i).getMsgContent())) {
                                imageView.setTag(mMessageList.get(i).getMsgContent1());
                            }
                        }
                        mPicUrlList.add(mMessageList.get(i).getMsgContent1());
                    }
                    // Maps mPosition from the full message list to the picture-only list: with
                    // types [text, 101, text, 101] and mPosition 3, two entries are added and
                    // initIndex becomes 1; if mPosition is not a "101" message, initIndex stays 0.
                    if (mPosition == i) {
                        initIndex = mPicUrlList.size() - 1;
                    }
                }
            }
            if (mMessageList.size() >= 1) {
                DLIntent startIntent = new DLIntent();
                // The "from" extra is added only when isPointChat() is false.
                if (!isPointChat()) {
                    startIntent.putExtra(INTENT_KEY_FROM, INTENT_VALUE_FROM_OS);
                }
                startIntent.putExtra(EXTRA_IMAGE_URLS, mPicUrlList);
                startIntent.putExtra(EXTRA_IMAGE_INDEX, initIndex);
                startIntent.setPluginPackage("com.mivaro.mobile.yunxin");
                startIntent.setPluginClass("com.mivaro.mobile.yunxin.activity.ImagePagerActivity");

                // The switch decides between the animated and the plain plugin start; the intent
                // is the same in both cases.
                if(YxSwitchManager.getInstance().getNeedActivityAnimSwitch(
                        context)){
                    mActivity.startPluginActivityWithAnim(startIntent);
                }else {
                    mActivity.startPluginActivity(startIntent);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        viewPics(v);
    }

    @Override
    public boolean onLongClick(View v) {
        showMenu();
        return true;
    }
}
