/*
 * Shows a robot's rich-text reply as a preview card holding the title, the first entry's text and
 * an optional picture, and offers a "more" tap that opens a full-screen popup listing every entry.
 * The five-argument showMessage stores the title and entry list in fields, and the no-argument
 * showMessage, the popup and initRtConent read them afterwards, so the bind must run first. The
 * popup is built on its first opening and then reused, and its content is rebuilt from the current
 * fields on each opening. dealText turns a list of text segments into coloured, line-broken text
 * and is used by both the card and the popup.
 */
package com.mivaro.mobile.yunxin.ui.view.message.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseRobotGuidanceMessageView;

import java.util.List;

/**
 * 图文信息提示界面.
 */
public class RobotRichTextMessageView extends BaseRobotGuidanceMessageView {
    /**
     * Preview views found in findView.
     */
    private TextView mTitle;
    private TextView contentText;
    private RoundImageView contentPicture;
    private View mMore;
    /**
     * Title segments and entries of the most recently bound message; the popup reads these when
     * opened, so it reflects the latest bind.
     */
    private List<RobotMsgTemplate.StrObj> mMsgTitle;
    private List<RobotMsgTemplate.RList> mMsgContent;
    /**
     * Created on first opening by showDetailPopupWindow and reused afterwards.
     */
    private PopupWindow mDetailPopupWindow;
    private View popupView;
    private LinearLayout rtContent;
    private TextView rtTitle;

    public RobotRichTextMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotRichTextMessageView(Context context) {
        this(context, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_rich_text_view;
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

    @Override
    public void findView() {
        super.findView();
        mTitle = (TextView) findViewById(R.id.chat_title);
        mMore = findViewById(R.id.chat_after_sale_business_show_more);
        contentText = (TextView) findViewById(R.id.rich_text_content_text);
        contentPicture = (RoundImageView) findViewById(R.id.rich_text_content_img);
    }

    @Override
    public boolean isServerMsg() {
        return true;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity entity, ConversationEntity conversation, List<MsgEntity> msgEntities, int currentAdapter) {
        super.showMessage(activity, entity, conversation, msgEntities, currentAdapter);
        // A missing entity, template or dialog ends the bind after the base class has run.
        if (entity == null || context == null) {
            return;
        }
        RobotMsgTemplate obj = entity.getRobotMsgTemplate();
        if (obj == null)
            return;
        RobotMsgTemplate.Dialog mDialog = obj.getDialog();
        if (mDialog == null)
            return;
        mMsgTitle = mDialog.getTitle();
        mMsgContent = mDialog.getrList();
        // With no entries, the click listener is removed, so the popup, which iterates
        // mMsgContent, cannot open; only the title is shown.
        if (mMsgContent != null && mMsgContent.size() != 0) {
            showMessage();
        } else {
            mMore.setOnClickListener(null);
            dealText(mTitle, mMsgTitle);
            dealText(contentText, null);
            contentPicture.setImageDrawable(null);
        }
    }

    /**
     * Requires a non-empty mMsgContent; only the first entry is previewed here, and the full list
     * appears in the popup.
     */
    public void showMessage() {
        //设置标题
        dealText(mTitle, mMsgTitle);
        //信息
        dealText(contentText, mMsgContent.get(0).getContent());
        //图片

        RobotMsgTemplate.ImgObj imgObj = mMsgContent.get(0).getImg();
        if (imgObj != null) {
            // Width is the screen width minus 160dp, and the height follows a 2.24 width-to-height
            // ratio; e.g. a 1080 px screen where 160dp is 480 px gives w = 600 and h = (int)(600 /
            // 2.24) = 267.
            int w = getWindowWidth() - DimenUtils.dip2px(context, 160);
            double ratio = 2.24;
            int h = (int) (w / ratio);
            String srcStr = YXImageUtils.appendImageUrl(imgObj.getSrc(), w, h, true, true,true);
            Meteor.with(context).loadImage(srcStr, contentPicture, R.drawable.default_background_band_edge_small);
        } else {
            // Clearing the picture keeps an earlier bind's image from remaining on this view.
            contentPicture.setImageDrawable(null);
        }

        // The listener is replaced on every bind, so the click always opens the popup for the
        // current fields.
        mMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // mPresenter may be null, so hiding the keyboard is skipped in that case.
                if (mPresenter != null) {
                    mPresenter.hideKeyboard();
                }
                showDetailPopupWindow();
            }
        });

    }

    /**
     * 处理文本样式.*
     */

    private void dealText(TextView text, List<RobotMsgTemplate.StrObj> msg) {
        // A null or empty list clears the TextView's text.
        if (msg != null && msg.size() > 0) {
            // Each segment with non-empty text becomes one span; empty segments are dropped even
            // if they carry a colour, and "[br/]" becomes a newline. E.g. text "a[br/]b" with
            // colour "#FF0000" gives "a\nb" in red.
            SpannableStringBuilder sb = new SpannableStringBuilder();
            for (RobotMsgTemplate.StrObj str : msg) {
                if (!TextUtils.isEmpty(str.getText())) {
                    SpannableString item = new SpannableString(str.getText().replace("[br/]", "\n"));
                    if (!TextUtils.isEmpty(str.getColor())) {
                        ForegroundColorSpan colorSpan;
                        try {
                            colorSpan = new ForegroundColorSpan(Color.parseColor(str.getColor()));
                        } catch (Exception e) {
                            // Color.parseColor throws on an unrecognised colour string, so such
                            // segments fall back to the color_444444 resource.
                            colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_444444));
                        }
                        // Segments without a colour keep the TextView's own text colour.
                        item.setSpan(colorSpan, 0, item.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    sb.append(item);
                }

            }
            text.setText(sb);
        } else {
            text.setText("");
        }
    }


    /**
     * Each entry adds a 20 px spacer, then its text if there is any, then a second spacer and the
     * image if its src is non-empty; an entry with both adds four child views.
     */
    private void addItem(ViewGroup container, List<RobotMsgTemplate.StrObj> items, RobotMsgTemplate.ImgObj pic) {

        addMarginViewToContent(container);
        if (items != null && items.size() > 0) {
            addTextviewToContent(container, items);
        }
        if (pic != null && !TextUtils.isEmpty(pic.getSrc())) {
            addMarginViewToContent(container);
            addImageViewToContent(container, pic.getSrc());
        }
    }

    /**
     * 添加textview
     */
    private void addTextviewToContent(ViewGroup container, List<RobotMsgTemplate.StrObj> items) {
        if (items == null || items.size() == 0 || context == null) {
            return;
        }
        TextView view = new TextView(context);
        view.setTextColor(ContextCompat.getColor(context, R.color.color_444444));
        // setTextSize(float) takes scaled pixels; the line height is 1.2 times normal.
        view.setTextSize(16);
        view.setLineSpacing(0f, 1.2f);
        container.addView(view);

        // The segments are styled the same way as on the preview card.
        dealText(view, items);
    }

    private void addMarginViewToContent(ViewGroup container) {
        View marginView = new View(context);
        // Adding the view first gives it layout params generated by the container; before that,
        // getLayoutParams would return null.
        container.addView(marginView);
        ViewGroup.LayoutParams layoutParams = marginView.getLayoutParams();
        // 20 is in raw pixels, not dp.
        layoutParams.height = 20;
        marginView.setLayoutParams(layoutParams);
    }


    /**
     * 添加image
     */
    private void addImageViewToContent(ViewGroup container, String src) {
        final RoundImageView contentIv = new RoundImageView(context);
        contentIv.setType(1);
        contentIv.setBorderRadius(8);
        container.addView(contentIv);
        // Image width is the screen width minus 30dp; the height is left to the load callback.
        final int w = getWindowWidth() - DimenUtils.dip2px(context, 30);
        // This same params object is updated in the callback, so the height is set on the view's
        // current params.
        final ViewGroup.LayoutParams mpOrigin = contentIv.getLayoutParams();
        mpOrigin.width = w;
        contentIv.setLayoutParams(mpOrigin);
        String imgUrl = YXImageUtils.appendImageUrl(src, w, 0, false, false);
        Meteor.with(context)
                .loadImage(imgUrl,
                        LoadOptions.with(contentIv, R.drawable.default_background_band_edge_small)
                        .callback(new LoadListener() {
                            @Override
                            public void onLoadCompleted(View view, ImageInfo imageInfo) {
                                Bitmap bitmap = imageInfo.getBitmap();
                                // A bitmap with zero width is skipped because no scale ratio can
                                // be taken from it.
                                if (bitmap != null && bitmap.getWidth() > 0) {
                                    if (mpOrigin.width > 0) {
                                        // Height keeps the bitmap's aspect ratio at the fixed
                                        // width; e.g. width 1000 with a 500x300 bitmap gives ratio
                                        // 2.0 and height 600.
                                        double ratio = (double) mpOrigin.width / (double) bitmap.getWidth();
                                        mpOrigin.height = (int) (ratio * bitmap.getHeight());
                                        contentIv.setLayoutParams(mpOrigin);
                                        contentIv.setImageBitmap(bitmap);
                                    }
                                }
                            }
                        }));

    }

    private int getWindowWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Depends on mActivity having been set by the base showMessage; the result is the default
        // display width in pixels.
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 显示详情
     */
    private void showDetailPopupWindow() {
        // Inflates and wires the popup only once; later openings reuse these views.
        if (mDetailPopupWindow == null || popupView == null) {
            popupView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_rich_text_detail, null);
            rtContent = (LinearLayout) popupView.findViewById(R.id.rt_content);
            rtTitle = (TextView) popupView.findViewById(R.id.rt_title);
            View out_area = popupView.findViewById(R.id.out_area);
            View ll_closs = popupView.findViewById(R.id.ll_closs);
            ll_closs.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.dismissPopupWindow(mDetailPopupWindow);
                }
            });

            mDetailPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mDetailPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Focusable lets the popup take key input, and outside touches are delivered to it as
            // well.
            mDetailPopupWindow.setFocusable(true);
            mDetailPopupWindow.setOutsideTouchable(true);
            mDetailPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full opacity, undoing the 0.6 dimming applied when the popup is
                    // shown.
                    ViewUtils.setBackgroundAlpha(context, 1.0f);
                }
            });
            out_area.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.dismissPopupWindow(mDetailPopupWindow);
                }
            });
        }

        // The title and content are rebuilt on every opening, so a reused popup shows the latest
        // bound message.
        if (mDetailPopupWindow != null && popupView != null) {
            dealText(rtTitle, mMsgTitle);
            initRtConent(rtContent);
        }

        // Showing a popup window for a finishing activity can fail, so it is only shown while the
        // activity is still active.
        if (mDetailPopupWindow != null && context != null && mActivity != null && !mActivity.isFinishing()) {
            ViewUtils.setBackgroundAlpha(context, 0.6f);
            mDetailPopupWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void initRtConent(LinearLayout container) {
        // Clearing first keeps repeated openings from stacking duplicate entries.
        container.removeAllViews();

        // Lists every entry, including the first one already shown on the card.
        for (RobotMsgTemplate.RList item : mMsgContent) {
            addItem(container, item.getContent(), item.getImg());
        }
    }

    /**
     * 显示机器人头像.
     *
     * @param activity  活动界面
     * @param msgEntity 消息实体
     */
    @Override
    public void showHeaderImageView(SuningBaseActivity activity, MsgEntity msgEntity) {
        // The robot avatar is a fixed resource, whatever the message holds.
        if (null == mHeaderView) {
            return;
        }
        mHeaderView.setImageResource(R.drawable.ic_conversation_robot);
    }
}
