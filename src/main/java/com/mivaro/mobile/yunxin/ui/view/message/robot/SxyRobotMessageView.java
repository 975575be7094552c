/*
 * Renders a robot chat message whose dialog template decides what appears below the text: either a
 * channel list with the first channel shown in its own row, or a horizontal list of filters,
 * recommended products or sale products. showMessage lets the base header view render first. It
 * then styles the dialog's text pieces into one string and picks one of the show methods by
 * template code. The content RecyclerView is shared by the three list templates, while the channel
 * layout is used only by the channel template. Whenever the template has a dialog, the chosen path
 * sets the visibility of both areas, so leftovers from an earlier message are hidden. Tapping a
 * channel posts a transfer request; on success the stored message is rewritten without its channel
 * list, and then the presenter switches channels.
 */
package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.network.logical.TransferChatByChannelProcessor;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;
import com.mivaro.mobile.yunxin.ui.view.textview.EmojiTextView;

import java.util.List;

public class SxyRobotMessageView extends BaseHeaderMessageView {
    /**
     * Static hook read by the patch proxy at the top of every method here; when the proxy result
     * reports isSupported, the patch has handled the call and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tag for the log lines written by this view and by its anonymous listeners and spans.
     */
    private String TAG = SxyRobotMessageView.class.getSimpleName();

    private EmojiTextView robotContentTV; /* 文字 */
    /**
     * Shared by templates 1015, 1016 and 1017; each bind gives it a new layout manager and
     * adapter.
     */
    private RecyclerView robotSxyRV; /* 筛选&推荐商品 */
    private LinearLayout robotSxyChannelLL; /* 渠道列表 */
    private LinearLayout robotSxyFistChannelLL; /* 第一个渠道item */
    private ImageView robotSxyFistChannelIV; /* 第一个渠道的图片 */
    private TextView robotSxyFistChannelTV; /* 第一个渠道的名称 */
    public RecyclerView robotSxyChannelRV; /* 除第一个渠道外的其他渠道列表 */

    public SxyRobotMessageView(Context context) {
        this(context, null);
    }

    public SxyRobotMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id looked up in findView; a missing id leaves that field
        // null.
        return R.layout.item_chat_sxy_robot_view;
    }

    @Override
    public boolean isServerMsg() {
        // Always true, so the isServerMsg check in showMessage never blocks rendering for this
        // view.
        return true;
    }

    @Override
    public void findView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43659, new Class[0], Void.TYPE).isSupported) {
            // The base lookup runs first, then the robot-specific children are bound once. The
            // list methods use robotSxyRV without a null check; they are only reached after
            // showMessage has checked it.
            super.findView();
            robotContentTV = (EmojiTextView) findViewById(R.id.robot_item_chat_content_tv);
            robotSxyRV = (RecyclerView) findViewById(R.id.sxy_recycler_view);
            robotSxyChannelLL = (LinearLayout) findViewById(R.id.channel_layout);
            robotSxyFistChannelLL = (LinearLayout) findViewById(R.id.first_channel_ll);
            robotSxyFistChannelIV = (ImageView) findViewById(R.id.first_channel_iv);
            robotSxyFistChannelTV = (TextView) findViewById(R.id.first_channel_tv);
            robotSxyChannelRV = (RecyclerView) findViewById(R.id.sxy_channel_recycler_view);
        }
    }

    @Override
    public void showMessage(SuningBaseActivity mActivity, MsgEntity message, ConversationEntity mCurConversation, List<MsgEntity> msgEntities, int position) {
        if (!PatchProxy.proxy(new Object[]{mActivity, message, mCurConversation, msgEntities, new Integer(position)}, this, changeQuickRedirect, false, 43660, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            super.showMessage(mActivity, message, mCurConversation, msgEntities, position);
            // Beyond the base rendering, nothing is drawn unless mMessage is flagged as a robot
            // message of this kind and MessageUtils.checkMsgListParams accepts the list and
            // position.
            if (mMessage != null && mMessage.isSxyRobotMsg() && isServerMsg() && MessageUtils.checkMsgListParams(msgEntities, position)) {
                RobotMsgTemplate mRobotTemplate = mMessage.getRobotMsgTemplate();
                if (mRobotTemplate != null && mRobotTemplate.getDialog() != null) {
                    String templateCode = mRobotTemplate.getTemplateCode();
                    RobotMsgTemplate.Dialog dialog = mRobotTemplate.getDialog();
                    List<RobotMsgTemplate.StrObj> mTempltetList = dialog.getContent();
                    // Text is styled only when at least one piece exists and the text view was
                    // found. The mActivity field is passed here, not the method parameter of the
                    // same name.
                    if (!MessageUtils.isRobotStrObjListEmpty(mTempltetList) && robotContentTV != null) {
                        handlerNewRobotTextContent(this.mActivity, context, mTempltetList, robotContentTV, mPresenter);
                    }
                    // Code "1013" selects the channel view. "1015", "1016" and "1017" select
                    // filters, recommended products and sale products in the shared RecyclerView.
                    // Any other code shows that RecyclerView with whatever adapter it already had.
                    if ("1013".equals(templateCode)) {
                        showChannelList(dialog);
                    } else {
                        // 8 is View.GONE and 0 is View.VISIBLE, so the channel area is hidden
                        // before any list template is drawn.
                        ViewUtils.setViewVisibility(robotSxyChannelLL, 8);
                        if (robotSxyRV != null) {
                            ViewUtils.setViewVisibility(robotSxyRV, 0);
                            if ("1015".equals(templateCode)) {
                                showFilterList(dialog);
                            } else if ("1016".equals(templateCode)) {
                                showProductList(dialog);
                            } else if ("1017".equals(templateCode)) {
                                showSaleProductList(dialog);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示渠道信息
     */
    private void showChannelList(final RobotMsgTemplate.Dialog dialog) {
        if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 43661, new Class[]{RobotMsgTemplate.Dialog.class}, Void.TYPE).isSupported && dialog != null) {
            // The shared list is hidden first, so product or filter rows from an earlier bind
            // never show next to the channels.
            ViewUtils.setViewVisibility(robotSxyRV, 8);
            List<RobotMsgTemplate.ChannelObj> channelList = dialog.getChannelList();
            if (channelList != null && channelList.size() > 0) {
                // The first entry gets its own row with image and name; the rest go to the grid
                // below.
                final RobotMsgTemplate.ChannelObj firstChannelObj = channelList.get(0);
                ViewUtils.setViewVisibility(robotSxyChannelLL, 0);
                if (firstChannelObj != null) {
                    ViewUtils.setViewVisibility(robotSxyFistChannelLL, 0);
                    ViewUtils.setViewText(robotSxyFistChannelTV, firstChannelObj.getName());
                    // A non-empty image URL is loaded with the default icon as placeholder; an
                    // empty URL shows the default icon directly.
                    if (!TextUtils.isEmpty(firstChannelObj.getImage()) && robotSxyFistChannelIV != null) {
                        Meteor.with(context).loadImage(firstChannelObj.getImage(), robotSxyFistChannelIV, R.drawable.icon_channel_item_default);
                    } else if (robotSxyFistChannelIV != null) {
                        robotSxyFistChannelIV.setImageResource(R.drawable.icon_channel_item_default);
                    }
                    // The listener sits on the whole channel layout and always transfers to the
                    // first channel. It is cleared when that channel has no event, so no earlier
                    // listener stays on the layout.
                    if (firstChannelObj.getEvent() != null && robotSxyChannelLL != null) {
                        robotSxyChannelLL.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onClick(View v) {
                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43667, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    sxyTransferOtherChannel(firstChannelObj, mMessage);
                                }
                            }
                        });
                    } else if (robotSxyChannelLL != null) {
                        robotSxyChannelLL.setOnClickListener(null);
                    }
                } else {
                    ViewUtils.setViewVisibility(robotSxyFistChannelLL, 8);
                }
                // The sublist drops the first channel. With 4 channels the grid gets 3 items,
                // filling one row of the 3-column grid; with a single channel it is empty.
                final List<RobotMsgTemplate.ChannelObj> subList = channelList.subList(1, channelList.size());
                if (robotSxyChannelRV != null && channelList.size() > 0) {
                    ViewUtils.setViewVisibility(robotSxyChannelRV, 0);
                    robotSxyChannelRV.setLayoutManager(new GridLayoutManager(context, 3));
                    SxyChannelListAdapter sxyChannelListAdapter = new SxyChannelListAdapter(context, subList, mMessage, this);
                    robotSxyChannelRV.setAdapter(sxyChannelListAdapter);
                } else {
                    ViewUtils.setViewVisibility(robotSxyChannelRV, 8);
                }
            } else {
                ViewUtils.setViewVisibility(robotSxyChannelLL, 8);
            }
        }
    }

    /**
     * 展示筛选信息
     */
    private void showFilterList(RobotMsgTemplate.Dialog dialog) {
        if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 43662, new Class[]{RobotMsgTemplate.Dialog.class}, Void.TYPE).isSupported && dialog != null) {
            RobotMsgTemplate.FilterBean mFilterBean = dialog.getFilterBean();
            if (mFilterBean != null) {
                // Type "2" passes isTagList as true to the adapter; any other value, null
                // included, gives false.
                boolean isTagList = "2".equals(mFilterBean.getType());
                List<RobotMsgTemplate.FilterObj> mFilterList = mFilterBean.getFilterList();
                // With an empty filter list the list is hidden.
                if (mFilterList != null && mFilterList.size() > 0) {
                    // A new horizontal layout manager and adapter replace whatever the shared
                    // RecyclerView held, so nothing from the previous bind is reused.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    robotSxyRV.setLayoutManager(layoutManager);
                    SxyFilterListAdapter mFilterAdapter = new SxyFilterListAdapter(context, mPresenter, mFilterList, isTagList, mMessage);
                    robotSxyRV.setAdapter(mFilterAdapter);
                } else {
                    ViewUtils.setViewVisibility(robotSxyRV, 8);
                }
            } else {
                ViewUtils.setViewVisibility(robotSxyRV, 8);
            }
        }
    }

    /**
     * 展示推荐商品信息
     */
    private void showProductList(RobotMsgTemplate.Dialog dialog) {
        if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 43663, new Class[]{RobotMsgTemplate.Dialog.class}, Void.TYPE).isSupported && dialog != null) {
            RobotMsgTemplate.SxyProductBean mSxyProductBean = dialog.getSxyProductBean();
            if (mSxyProductBean != null) {
                List<RobotMsgTemplate.SxyProductObj> mSxyProductList = mSxyProductBean.getSxyProductList();
                // With an empty product list the list is hidden.
                if (mSxyProductList != null && mSxyProductList.size() > 0) {
                    // Same horizontal setup as the filter list. This adapter also receives the
                    // product bean and the activity.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    robotSxyRV.setLayoutManager(layoutManager);
                    SxyProductListAdapter mProductAdapter = new SxyProductListAdapter(context, mPresenter, mSxyProductList, mSxyProductBean, mMessage, mActivity);
                    robotSxyRV.setAdapter(mProductAdapter);
                } else {
                    ViewUtils.setViewVisibility(robotSxyRV, 8);
                }
            } else {
                ViewUtils.setViewVisibility(robotSxyRV, 8);
            }
        }
    }

    /**
     * 展示促销商品信息
     */
    private void showSaleProductList(RobotMsgTemplate.Dialog dialog) {
        if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 43664, new Class[]{RobotMsgTemplate.Dialog.class}, Void.TYPE).isSupported && dialog != null) {
            RobotMsgTemplate.SaleProductBean mSaleProductBean = dialog.getSaleProductBean();
            if (mSaleProductBean != null) {
                List<RobotMsgTemplate.SaleProductObj> saleProductList = mSaleProductBean.getSaleProductList();
                // A null or empty sale list hides the shared RecyclerView, just as a null bean
                // does.
                if (saleProductList != null && saleProductList.size() > 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    robotSxyRV.setLayoutManager(layoutManager);
                    SaleProductListAdapter mSaleProductAdapter = new SaleProductListAdapter(context, mPresenter, saleProductList, mSaleProductBean, mMessage, mActivity);
                    robotSxyRV.setAdapter(mSaleProductAdapter);
                } else {
                    ViewUtils.setViewVisibility(robotSxyRV, 8);
                }
            } else {
                ViewUtils.setViewVisibility(robotSxyRV, 8);
            }
        }
    }

    /**
     * 转接到其他渠道
     *
     * @param channelObj
     * @param message
     */
    public void sxyTransferOtherChannel(final RobotMsgTemplate.ChannelObj channelObj, final MsgEntity message) {
        // Nothing happens when the channel is null or its id is empty, so no request is sent
        // without a target.
        if (!PatchProxy.proxy(new Object[]{channelObj, message}, this, changeQuickRedirect, false, 43665, new Class[]{RobotMsgTemplate.ChannelObj.class, MsgEntity.class}, Void.TYPE).isSupported && channelObj != null && !TextUtils.isEmpty(channelObj.getId())) {
            RobotMsgTemplate.EventObj event = channelObj.getEvent();
            // The tracking event is sent only when bpType, bpKeys and bpValues are all non-empty;
            // a partial event is skipped.
            if (event != null && !TextUtils.isEmpty(event.getBpType()) && !TextUtils.isEmpty(event.getBpKeys()) && !TextUtils.isEmpty(event.getBpValues())) {
                YunXinDepend.getInstance().setCustomEvent(event.getBpType(), event.getBpKeys(), event.getBpValues());
            }
            String userId = ConnectionManager.getInstance().getSessionId();
            // Without a current conversation, both the chat id and the partner code fall back to
            // empty strings.
            String chatId = mCurConversation != null ? mCurConversation.getChatId() : "";
            final String channelId = channelObj.getId();
            String partnercode = "";
            if (mCurConversation != null) {
                partnercode = mCurConversation.getChannelId();
            }
            // A null partner code becomes "", so the equals call below cannot throw.
            String current_channelId = TextUtils.isEmpty(partnercode) ? "" : partnercode;
            String switchType = "";
            // switchType is "3" only when the target is the current channel. For example, current
            // "A" and target "A" give "3", while target "B" leaves it "".
            if (current_channelId.equals(channelId)) {
                switchType = "3";
            }
            TransferChatByChannelProcessor transferProcessor = new TransferChatByChannelProcessor(context, new TransferChatByChannelProcessor.TransferChannelListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void result(boolean success, String result) {
                    // The boolean is boxed as a Byte, 1 or 0, to pass through the proxy's Object
                    // array.
                    if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, 43668, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                        if (success) {
                            if (message.getRobotMsgTemplate() != null && message.getRobotMsgTemplate().getDialog() != null) {
                                // Clearing the channel list and writing the template back into the
                                // message content means that when this message is shown again,
                                // showChannelList finds no channels and hides the channel layout.
                                message.getRobotMsgTemplate().getDialog().setChannelList(null);
                                try {
                                    message.setMsgContent(new Gson().toJson(message.getRobotMsgTemplate()));
                                } catch (Exception e) {
                                    // A serialization failure is only logged; updateMessage still
                                    // runs with the previous content.
                                    SuningLog.w(TAG, "_fun#showChannelList: MalformedJsonException");
                                }
                                if (mPresenter != null) {
                                    mPresenter.updateMessage(message);
                                }
                            }
                            if (mPresenter != null) {
                                // The channel switch is requested on any success, even if the
                                // template had no dialog to clear.
                                mPresenter.changeToTransferOtherChannel(channelId, false);
                            }
                        } else if (mActivity != null) {
                            // On failure the server's result text is shown as a toast, and the
                            // presenter is not called.
                            mActivity.displayToast(result);
                        }
                    }
                }
            });
            // The request carries the session user, chat, target channel and switch type, with an
            // empty last argument.
            transferProcessor.post(userId, chatId, channelId, switchType, "");
        }
    }

    @Override
    public int getDefaultHeaderRes() {
        return R.drawable.ic_conversation_robot;
    }

    @Override
    public int[] getMenuItems() {
        // Returns no menu item ids for this message type.
        return null;
    }

    /**
     * 1. 加粗, 设置变色,添加点击事件
     */
    public void handlerNewRobotTextContent(final SuningBaseActivity mActivity, final Context context, List<RobotMsgTemplate.StrObj> mTempltetList, final TextView messageContent, final YXChatPresenter mPresenter) {
        if (!PatchProxy.proxy(new Object[]{mActivity, context, mTempltetList, messageContent, mPresenter}, this, changeQuickRedirect, false, 43666, new Class[]{SuningBaseActivity.class, Context.class, List.class, TextView.class, YXChatPresenter.class}, Void.TYPE).isSupported) {
            SuningLog.i(TAG, "fun#handlerNewRobotTextContent");
            // Any missing argument or an empty list logs an error and leaves the text view as it
            // was.
            if (mActivity == null || context == null || messageContent == null || mTempltetList == null || mTempltetList.size() == 0) {
                SuningLog.e(TAG, "fun#handlerNewRobotTextContent: params is empty");
                return;
            }
            String mSumText = "";
            boolean isHasColor = false;
            boolean isClickAble = false;
            boolean isBold = false;
            // The first pass joins the non-empty pieces in order and records whether any piece
            // needs color, bold or a click handler. Null pieces and pieces with empty text are
            // skipped.
            for (RobotMsgTemplate.StrObj mEntity : mTempltetList) {
                if (mEntity != null && !TextUtils.isEmpty(mEntity.getText())) {
                    mSumText = mSumText + mEntity.getText();
                    if (!TextUtils.isEmpty(mEntity.getColor())) {
                        isHasColor = true;
                    }
                    if ("true".equalsIgnoreCase(mEntity.getBold())) {
                        isBold = true;
                    }
                    if (mEntity.getEvent() != null) {
                        isClickAble = true;
                    }
                }
            }
            // A SpannableString is built only when some piece needs styling; otherwise plain text
            // is set below.
            if (isHasColor || isClickAble || isBold) {
                SpannableString spannableString = new SpannableString(mSumText);
                int startNum = 0;
                for (RobotMsgTemplate.StrObj robotMsgEntity : mTempltetList) {
                    if (robotMsgEntity != null && !TextUtils.isEmpty(robotMsgEntity.getText())) {
                        final RobotMsgTemplate.StrObj finalRobotMsgentity = robotMsgEntity;
                        // The span end is the running offset plus this piece's length. For pieces
                        // "Hi " and "shop", the ranges are 0–3 and 3–7. This loop skips the same
                        // entries as the first pass, so the offsets match mSumText.
                        int shorLength = robotMsgEntity.getText().length() + startNum;
                        if ("true".equalsIgnoreCase(finalRobotMsgentity.getBold())) {
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startNum, shorLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // A piece with a color but no event still gets a ClickableSpan, so tapping
                        // it calls doRobotClickEvent with a null event and the piece's text.
                        if (finalRobotMsgentity.getEvent() != null || !TextUtils.isEmpty(finalRobotMsgentity.getColor())) {
                            spannableString.setSpan(new ClickableSpan() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onClick(View widget) {
                                    if (!PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 43669, new Class[]{View.class}, Void.TYPE).isSupported && mPresenter != null) {
                                        mPresenter.doRobotClickEvent(finalRobotMsgentity.getEvent(), finalRobotMsgentity.getText());
                                    }
                                }

                                public void updateDrawState(TextPaint textPaint) {
                                    if (!PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 43670, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                                        // The default drawing from super runs first; a valid color
                                        // then replaces the paint color, and underline is set. A
                                        // color that Color.parseColor rejects is logged and the
                                        // earlier paint color stays.
                                        super.updateDrawState(textPaint);
                                        String color = finalRobotMsgentity.getColor();
                                        if (!TextUtils.isEmpty(color)) {
                                            try {
                                                textPaint.setColor(Color.parseColor(color));
                                            } catch (Exception e) {
                                                SuningLog.e(TAG, "fun#handlerNewRobotTextContent: Exception unknown color : " + color);
                                            }
                                            textPaint.setUnderlineText(true);
                                        }
                                    }
                                }
                            }, startNum, shorLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // The offset moves only past pieces that were added to mSumText, which
                        // keeps later spans aligned.
                        startNum = shorLength;
                    }
                }
                messageContent.setText(spannableString);
                // LinkMovementMethod routes touches to the ClickableSpans; without it their
                // onClick would not fire.
                messageContent.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            }
            // Plain joined text; it is "" when every piece was null or empty.
            messageContent.setText(mSumText);
        }
    }
}
