/*
 * Shows a robot-side picture-chain message inside a header message view. findView first caches the
 * image, the title text and the clickable container. showMessage then clears all three, reads the
 * first title and the first image entry from the message's PictureChainEntity, and loads that
 * image asynchronously. The container is made clickable only when the entry has both an image URL
 * and an event URL. The image view's tag holds the URL being loaded, so a load that finishes late
 * cannot paint a picture the view no longer shows. The message offers no menu items and uses a
 * robot drawable as its default header.
 */
package com.mivaro.mobile.yunxin.ui.view.message.picturechain;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.PictureChainEntity;
import com.mivaro.mobile.yunxin.common.bean.PictureChainEntity.DialogBean;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate.EventObj;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;

import java.util.List;

public class PictureChainMessageView extends BaseHeaderMessageView {

    private static final String TAG = PictureChainMessageView.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Clickable container; its click listener is replaced on every showMessage call.
     */
    private LinearLayout chatPictureChainLL;
    private TextView pictureChainTV;
    /**
     * Carries the current image URL in its tag, which the load callback compares against.
     */
    private ProRoundImageView pictureChainImg;

    public PictureChainMessageView(Context context) {
        this(context, null);
    }

    public PictureChainMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_picture_chain_view;
    }

    @Override
    public boolean isServerMsg() {
        return true;
    }

    @Override
    public void findView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43523, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Runs first so the header views found by the base class exist before this class adds its
        // own.
        super.findView();
        pictureChainImg = findViewById(R.id.picture_chain_img);
        pictureChainTV = findViewById(R.id.picture_chain_tv);
        chatPictureChainLL = findViewById(R.id.chat_picture_chain);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversation, List<MsgEntity> messages, int position) {
        if (PatchProxy.proxy(new Object[]{activity, message, conversation, messages, position}, this, changeQuickRedirect, false, 43524, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Runs even for a null message, so the header is still bound before the early return
        // below.
        super.showMessage(activity, message, conversation, messages, position);
        if (message == null || context == null) {
            return;
        }
        // Clearing the text, the click listener and the image before reading the new message keeps
        // a view shown earlier from keeping stale content when this message lacks a title or an
        // image.
        pictureChainTV.setText("");
        chatPictureChainLL.setOnClickListener(null);
        if (pictureChainImg != null) {
            // Clearing the tag makes any still-pending load for an earlier URL fail its tag check
            // and fall back to the placeholder.
            pictureChainImg.setTag(null);
            pictureChainImg.setImageResource(R.drawable.default_background_band_edge_small);
        }
        PictureChainEntity pictureChainEntity = message.getPictureChainEntity();
        if (pictureChainEntity != null) {
            DialogBean dialog = pictureChainEntity.getDialog();
            if (dialog != null) {
                List<DialogBean.TitleBean> title = dialog.getTitle();
                List<DialogBean.ImgListBean> imgList = dialog.getImgList();
                // Only the first title entry is shown; further entries are ignored, and an empty
                // list leaves the text blank.
                if (title != null && title.size() > 0) {
                    DialogBean.TitleBean titleBean = title.get(0);
                    if (titleBean != null) {
                        ViewUtils.setViewText(pictureChainTV, titleBean.getText());
                    }
                }
                // Only the first image entry is used.
                if (imgList != null && imgList.size() > 0) {
                    DialogBean.ImgListBean imgListBean = imgList.get(0);
                    if (imgListBean != null) {
                        final String pictureChainImgUrl = imgListBean.getImgUrl();
                        DialogBean.ImgListBean.EventBean event = imgListBean.getEvent();
                        // Both an event and a non-empty image URL are needed; without either, the
                        // placeholder stays and the container is not clickable.
                        if (event != null && !TextUtils.isEmpty(pictureChainImgUrl)) {
                            final String url = event.getUrl();
                            // An empty event URL also stops here, after the title is set, so the
                            // image stays on the placeholder with no click action.
                            if (TextUtils.isEmpty(url) || pictureChainImg == null) {
                                return;
                            }
                            // The tag is set before the load starts so the callback can tell
                            // whether the view still wants this URL.
                            pictureChainImg.setTag(pictureChainImgUrl);
                            Meteor.with(context)
                                    .loadImage(pictureChainImgUrl,
                                            pictureChainImg, R.drawable.default_background_band_edge_small, new LoadListener() {
                                                @Override
                                                public void onLoadCompleted(View view, ImageInfo info) {
                                                    if (PatchProxy.proxy(new Object[]{view, info}, this, changeQuickRedirect, false, 43525, new Class[]{View.class, ImageInfo.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }
                                                    // If the view was rebound to URL B while URL A was
                                                    // loading, the tag is B, so A's result is dropped
                                                    // and the placeholder is shown; a missing bitmap
                                                    // falls back the same way.
                                                    if (!pictureChainImgUrl.equals(pictureChainImg.getTag()) || (info == null || info.getBitmap() == null)) {
                                                        pictureChainImg.setImageResource(R.drawable.default_background_band_edge_small);
                                                    } else {
                                                        pictureChainImg.setImageBitmap(info.getBitmap());
                                                    }
                                                }
                                            });
                            // The click goes through the presenter's robot click path as a "url"
                            // event carrying the event URL, not the image URL.
                            final EventObj eventObj = new EventObj();
                            eventObj.setType("url");
                            eventObj.setUrl(url);
                            chatPictureChainLL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43526, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // mPresenter may be absent, in which case the click does
                                    // nothing.
                                    if (mPresenter != null && eventObj != null) {
                                        mPresenter.doRobotClickEvent(eventObj, null);
                                    }
                                }
                            });
                            // Returning true consumes the long press, so no further long-click
                            // handling runs for this container.
                            chatPictureChainLL.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    return true;
                                }
                            });
                        }
                    }
                }
            }
        }
    }


    /**
     * A null array means this message offers no menu items.
     */
    @Override
    public int[] getMenuItems() {
        return null;
    }

    @Override
    public int getDefaultHeaderRes() {
        return R.drawable.ic_conversation_robot;
    }
}
