/*
 * Turns a list of chat messages into Android list rows, choosing one of several message view
 * classes for each row. getItemViewType reads flags on each MsgEntity in a fixed priority order
 * and maps the message to an integer type, and getView switches on that type to call a create
 * method. Each create method reuses the recycled row view when it already has the wanted class,
 * otherwise builds a new one, then hands it the presenter and calls showMessage with the activity,
 * entity, current conversation, whole message list and position. The message list, conversation
 * and GIF map are shared fields that the setters replace. Every public adapter method and create
 * method first asks PatchProxy whether a patch answers the call, and returns that result if so.
 */
package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.view.message.appointcard.AppointCardLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.appointcard.AppointCardRightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.appointcard.BaseAppointCardMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.evaluate.BaseEvaluateMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.evaluate.EvaluateLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.evaluate.EvaluateRightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.evaluate.EvaluateSuccessMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.image.BaseImageMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.image.ImageLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.image.ImageRightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.ordercard.BaseOrderCardMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.ordercard.OrderCardLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.ordercard.OrderCardRightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.ordercard.OrderConfirmMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.oto.BaseOTOMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.oto.OTOLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.oto.OTORightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.picturechain.PictureChainMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.product.BaseProductProjectionMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.product.CardFromOrderMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.product.CardFromProductMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.product.ProductProjectionLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.product.ProductProjectionRightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.richtext.RobotRichTextMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.robot.NewRobotGoodsMessage;
import com.mivaro.mobile.yunxin.ui.view.message.robot.NewRobotMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.robot.SxyRobotMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.robot.firstask.RobotFirstAskMsgView;
import com.mivaro.mobile.yunxin.ui.view.message.selectchannel.ChannelNavigationMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.text.BaseTextMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.text.NotRecognizeMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.text.TextLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.text.TextRightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.tip.TipMessageWithTimeView;
import com.mivaro.mobile.yunxin.ui.view.message.tip.TipMessageWithoutTimeView;
import com.mivaro.mobile.yunxin.ui.view.message.video.BaseVideoMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.video.VideoLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.video.VideoRightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.voice.BaseVoiceMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.voice.VoiceLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.voice.VoiceRightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.xiaobing.XiaoBingLeftMessageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Adapter behind the chat list; each row's view class depends on the message kind and, for most
 * kinds, on whether the message was received (left-hand class) or sent (right-hand class).
 */
public class ChatMsgViewAdapter extends BaseChatMsgAdapter {
    /**
     * Patch hook that PatchProxy.proxy reads in every guarded method; while no patch is set there,
     * the methods run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context used to construct every row view; the constructor takes it from the activity's that
     * field.
     */
    protected Context ctx;
    protected SuningBaseActivity mActivity;
    /**
     * Conversation passed to every showMessage call; setCurConversation replaces it, and rows
     * drawn afterwards get the new value.
     */
    protected ConversationEntity mCurConversation;
    /**
     * Message list backing the rows; getCount, getItem, getItemViewType and getView all index into
     * it, and every row view also receives the whole list with its own position.
     */
    protected List<MsgEntity> coll;
    /**
     * GIF resources keyed by string, handed only to the text and not-recognized views; it starts
     * as an empty map so those views never get null unless setGifresMap passes null.
     */
    protected HashMap<String, GifResourseEntity> gifresMap = new HashMap();
    /**
     * Presenter passed to row views through setPresenter so they can act on the chat.
     */
    protected YXChatPresenter mPresenter;

    /**
     * Stores the given list and conversation by reference, so later changes made to that list by
     * the caller show up here on the next redraw.
     */
    public ChatMsgViewAdapter(SuningBaseActivity activity, List<MsgEntity> list, ConversationEntity curConversation, YXChatPresenter presenter) {
        this.mActivity = activity;
        this.ctx = this.mActivity.that;
        this.coll = list;
        this.mCurConversation = curConversation;
        this.mPresenter = presenter;
    }

    /**
     * Row count; a null message list yields zero rows instead of throwing.
     */
    @Override
    public int getCount() {
        // If a patch handles this method its boxed Integer is returned instead of the list size.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42510, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return this.coll != null ? this.coll.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the patch result when supported, otherwise the message at the position; unlike
        // getCount this reads the list without a null check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 42511, new Class[]{Integer.TYPE}, Object.class);
        return proxyResult.isSupported ? proxyResult.result : this.coll.get(position);
    }

    /**
     * The row id is the position itself, so an id follows the row slot and not the message that
     * fills it.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Maps a message to a row type between 0 and 25; the order of the checks decides ties, because
     * the first matching flag wins.
     */
    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 42512, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A null entry gets type 9, which leads getView to createTextMessageView, and that method
        // returns an empty View for a null entity.
        MsgEntity entity = this.coll.get(position);
        if (entity == null) {
            return 9;
        }
        // Goods messages are checked first, so a message that is both a goods message and, say, a
        // text message gets type 0, not 9.
        if (entity.isGoodsMsg()) {
            return 0;
        }
        if (entity.isChannelNavigationViewMsg()) {
            return 24;
        }
        if (entity.isXiaoBingMsg()) {
            return 1;
        }
        // Within new-robot messages the sub-kinds are tested in order: a message flagged as both
        // rich text and first-ask gets 18 because rich text is checked before first-ask; one with
        // no sub-kind flag gets the generic 2.
        if (entity.isNewRobotMsg()) {
            if (entity.isSxyRobotMsg()) {
                return 8;
            }
            if (entity.isRichTextMsg()) {
                return 18;
            }
            if (entity.isRobotFirstAskMsg()) {
                return 23;
            }
            return 2;
        } else if (entity.isNewRobotGoodsMsg()) {
            return 3;
        } else {
            // Appointment cards and one-to-one messages are tested before the evaluate and plain
            // content kinds, so their flags take priority over those.
            if (entity.isAppointCardMsg()) {
                return 22;
            }
            if (entity.isOTOMsg()) {
                return 17;
            }
            // An evaluate message splits by direction: received gives 19, sent gives 6; both later
            // go to createEvaluateMessageView, which picks left or right by the same received
            // flag.
            if (entity.isEvaluateMsg()) {
                if (entity.isReceiveMsg()) {
                    return 19;
                }
                return 6;
            } else if (entity.isEvaluateSuccessMsg()) {
                return 7;
            } else {
                // Content kinds are tested in this order: text, image, voice, picture chain,
                // video, tips, projection, order card, order confirm; a message flagged as both
                // text and image is therefore drawn as text.
                if (entity.isTextMsg()) {
                    return 9;
                }
                if (entity.isImageMsg()) {
                    return 10;
                }
                if (entity.isVoiceMsg()) {
                    return 12;
                }
                if (entity.isPictureChainMsg()) {
                    return 21;
                }
                if (entity.isVideoMsg()) {
                    return 11;
                }
                if (entity.isTipMsgWithTime()) {
                    return 13;
                }
                if (entity.isTipMsgWithoutTime()) {
                    return 14;
                }
                if (entity.isProductProjectionMsg()) {
                    return 15;
                }
                if (entity.isOrderCardMsg()) {
                    return 16;
                }
                if (entity.isOrderConfirmMsg()) {
                    return 25;
                }
                // Only when no earlier kind matched is the show-tip field checked; the value 1
                // selects the not-recognized view, type 20.
                if (1 == entity.getIsShowTip()) {
                    return 20;
                }
                // Any message matching nothing falls back to the text row, the same type used for
                // null entries.
                return 9;
            }
        }
    }

    /**
     * Must be greater than the largest type getItemViewType returns, which is 25; the Android
     * adapter contract requires each type to lie in 0 to count minus 1, so adding a type above 25
     * needs this number raised.
     */
    @Override
    public int getViewTypeCount() {
        return 26;
    }

    /**
     * Builds or rebinds the row view for a position; the returned view replaces convertView and
     * the list may hand it back later as convertView for another row of the same type.
     */
    @Override
    @SuppressLint({"InflateParams"})
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 42513, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The entity is read before switching on its type; it may be null, and only some create
        // methods check for that.
        MsgEntity mmgEntity = this.coll.get(position);
        // Recomputes the type from the same entity, so getView always uses the same branch that
        // getItemViewType chose for this position.
        switch (getItemViewType(position)) {
            case 0:
                convertView = createProductCardMessageView(convertView, mmgEntity, position);
                break;
            case 1:
                convertView = createXiaoBingMessageView(convertView, mmgEntity, position);
                break;
            case 2:
                convertView = createNewRobotMessageView(convertView, mmgEntity, position);
                break;
            case 3:
                convertView = createNewRobotGoodsMessageView(convertView, mmgEntity, position);
                break;
            case 6:
                convertView = createEvaluateMessageView(convertView, mmgEntity, position);
                break;
            case 7:
                convertView = createEvaluateSuccessMessageView(convertView, mmgEntity, position);
                break;
            case 8:
                convertView = createSxyRobotMessageView(convertView, mmgEntity, position);
                break;
            case 9:
                convertView = createTextMessageView(convertView, mmgEntity, position);
                break;
            case 10:
                convertView = createImageMessageView(convertView, mmgEntity, position);
                break;
            case 11:
                convertView = createVideoMessageView(convertView, mmgEntity, position);
                break;
            case 12:
                convertView = createVoiceMessageView(convertView, mmgEntity, position);
                break;
            case 13:
                convertView = createTipMessageWithTimeView(convertView, mmgEntity, position);
                break;
            case 14:
                convertView = createTipMessageWithoutTimeView(convertView, mmgEntity, position);
                break;
            case 15:
                convertView = createProductProjectionMessageView(convertView, mmgEntity, position);
                break;
            case 16:
                convertView = creteOrderCardMessageView(convertView, mmgEntity, position);
                break;
            case 17:
                convertView = createOTOMessageView(convertView, mmgEntity, position);
                break;
            case 18:
                convertView = createRobotRichTextMessageView(convertView, mmgEntity, position);
                break;
            // Type 19 uses the same builder as type 6; both kinds share the evaluate view classes,
            // and the builder picks left or right from the received flag.
            case 19:
                convertView = createEvaluateMessageView(convertView, mmgEntity, position);
                break;
            case 20:
                convertView = createNotRecognizeMessageView(convertView, mmgEntity, position);
                break;
            case 21:
                convertView = createPictureChainMessageView(convertView, mmgEntity, position);
                break;
            case 22:
                convertView = creteAppointCardMessageView(convertView, mmgEntity, position);
                break;
            case 23:
                convertView = createRobotFirstWelcomeMessageView(convertView, mmgEntity, position);
                break;
            case 24:
                convertView = createChannelNavigationMessageView(convertView, mmgEntity, position);
                break;
            case 25:
                convertView = createOrderConfirmMessageView(convertView, mmgEntity, position);
                break;
            // Reached for any type without its own case, such as 4 or 5; such rows are drawn with
            // the text builder.
            default:
                convertView = createTextMessageView(convertView, mmgEntity, position);
                break;
        }
        return convertView;
    }

    /**
     * Builds a one-to-one message row, left-hand view for received and right-hand for sent;
     * mmgEntity must not be null here because isReceiveMsg is called on it directly.
     */
    private View createOTOMessageView(View convertView, MsgEntity mmgEntity, int position) {
        View messageView;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42514, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            messageView = (View) proxyResult.result;
        } else if (mmgEntity.isReceiveMsg()) {
            // The recycled view is reused only when it has the exact class needed; a row type can
            // hold either left or right views, so a sent row may receive a left view from a
            // received row and must build a fresh one.
            if (convertView == null || !(convertView instanceof OTOLeftMessageView)) {
                convertView = new OTOLeftMessageView(this.ctx);
            }
            // Presenter is set on every bind, new or recycled, before showMessage, so the view
            // shows with the current presenter.
            BaseOTOMessageView leftView = (OTOLeftMessageView) convertView;
            leftView.setPresenter(this.mPresenter);
            leftView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
            messageView = convertView;
        } else {
            if (convertView == null || !(convertView instanceof OTORightMessageView)) {
                convertView = new OTORightMessageView(this.ctx);
            }
            BaseOTOMessageView rightView = (OTORightMessageView) convertView;
            rightView.setPresenter(this.mPresenter);
            rightView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
            messageView = convertView;
        }
        return messageView;
    }

    /**
     * XiaoBing messages always get a left-hand view regardless of direction; the presenter is set
     * before the message is shown.
     */
    private View createXiaoBingMessageView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42515, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (convertView == null || !(convertView instanceof XiaoBingLeftMessageView)) {
            convertView = new XiaoBingLeftMessageView(this.ctx);
        }
        XiaoBingLeftMessageView messageView = (XiaoBingLeftMessageView) convertView;
        messageView.setPresenter(this.mPresenter);
        messageView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
        return convertView;
    }

    /**
     * New-robot goods rows have one view class; a recycled view of any other class is discarded
     * and a new one built.
     */
    private View createNewRobotGoodsMessageView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42516, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        NewRobotGoodsMessage messageView;
        if (convertView == null || !(convertView instanceof NewRobotGoodsMessage)) {
            convertView = new NewRobotGoodsMessage(this.ctx);
            messageView = (NewRobotGoodsMessage) convertView;
        } else {
            messageView = (NewRobotGoodsMessage) convertView;
        }
        messageView.setPresenter(this.mPresenter);
        messageView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
        return convertView;
    }

    /**
     * Builds the robot first-ask row used for type 23.
     */
    private View createRobotFirstWelcomeMessageView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42517, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        RobotFirstAskMsgView messageView;
        if (convertView == null || !(convertView instanceof RobotFirstAskMsgView)) {
            convertView = new RobotFirstAskMsgView(this.ctx);
            messageView = (RobotFirstAskMsgView) convertView;
        } else {
            messageView = (RobotFirstAskMsgView) convertView;
        }
        // handleNewRobotMsg runs on the entity before showMessage, so the view reads the entity
        // after that call; the null check lets a null entity pass on to showMessage untouched.
        if (mmgEntity != null) {
            mmgEntity.handleNewRobotMsg();
        }
        messageView.setPresenter(this.mPresenter);
        messageView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
        return convertView;
    }

    /**
     * Parses the message's msgContent1 as a JSON array of products and shows them in a projection
     * view; when no product comes out it draws the message as a text row instead.
     */
    private View createProductProjectionMessageView(View convertView, MsgEntity mmgEntity, int position) {
        View messageView;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42518, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            messageView = (View) proxyResult.result;
        } else {
            int i;
            List<ProductEntity> projectionsList = new ArrayList();
            try {
                // Each array element is turned back into a string and passed to
                // MessageUtils.getCommodityProduct; null results are skipped, so an array of three
                // elements where one yields null gives a list of two products.
                JSONArray jsonArray = new JSONArray(mmgEntity.getMsgContent1());
                for (i = 0; i < jsonArray.length(); i++) {
                    ProductEntity mee = MessageUtils.getCommodityProduct(jsonArray.get(i).toString());
                    if (mee != null) {
                        projectionsList.add(mee);
                    }
                }
            } catch (Exception e) {
            }
            // Any exception during parsing is swallowed, keeping the products added before it; an
            // unparsable content or an empty array leaves the list empty and reaches this
            // fallback.
            if (projectionsList.size() == 0) {
                // The fallback returns a text view in a type 15 slot, so a later projection row
                // may get a text view as convertView; the instanceof checks below then build a
                // fresh projection view.
                return createTextMessageView(convertView, mmgEntity, position);
            }
            BaseProductProjectionMessageView projectionView;
            if (mmgEntity.isReceiveMsg()) {
                // Here the presenter is set only when a new view is built; a recycled projection
                // view keeps the presenter it got when it was first created.
                if (convertView == null || !(convertView instanceof ProductProjectionLeftMessageView)) {
                    convertView = new ProductProjectionLeftMessageView(this.ctx);
                    projectionView = (ProductProjectionLeftMessageView) convertView;
                    projectionView.setPresenter(this.mPresenter);
                } else {
                    projectionView = (ProductProjectionLeftMessageView) convertView;
                }
                messageView = convertView;
            } else {
                if (convertView == null || !(convertView instanceof ProductProjectionRightMessageView)) {
                    convertView = new ProductProjectionRightMessageView(this.ctx);
                    projectionView = (ProductProjectionRightMessageView) convertView;
                    projectionView.setPresenter(this.mPresenter);
                } else {
                    projectionView = (ProductProjectionRightMessageView) convertView;
                }
                messageView = convertView;
            }
            // Unlike the other builders, this showMessage also takes the parsed product list, so
            // the view does not parse the content again.
            projectionView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position, projectionsList);
        }
        return messageView;
    }

    /**
     * Chooses the product card variant for goods messages; a missing products info or an empty
     * goods URL gives a bare empty View rather than a card.
     */
    private View createProductCardMessageView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42519, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (mmgEntity.getProductsInfo() == null || TextUtils.isEmpty(mmgEntity.getProductsInfo().getGoodsUrl())) {
            return new View(this.ctx);
        }
        ProductsInfoEntity pie = mmgEntity.getProductsInfo();
        // The goods-page flag is tested before the order-page flag, so a card with both set is
        // drawn as a product card.
        if (pie.isFromGoodsPage()) {
            return createFromProductCardMessageView(convertView, mmgEntity, position);
        }
        if (pie.isFromOrderPage()) {
            return createFromOrderCardMessageView(convertView, mmgEntity, position);
        }
        // A card from neither page also gets an empty View, which occupies the row without
        // content.
        return new View(this.ctx);
    }

    /**
     * Product card row; the presenter is attached only when the view is first built, and recycled
     * views keep theirs.
     */
    private View createFromProductCardMessageView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42520, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        CardFromProductMessageView messageView;
        if (convertView == null || !(convertView instanceof CardFromProductMessageView)) {
            convertView = new CardFromProductMessageView(this.ctx);
            messageView = (CardFromProductMessageView) convertView;
            messageView.setPresenter(this.mPresenter);
        } else {
            messageView = (CardFromProductMessageView) convertView;
        }
        messageView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
        return convertView;
    }

    /**
     * Order-origin product card row; no presenter is attached here, only showMessage is called.
     */
    private View createFromOrderCardMessageView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42521, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        CardFromOrderMessageView messageView;
        if (convertView == null || !(convertView instanceof CardFromOrderMessageView)) {
            convertView = new CardFromOrderMessageView(this.ctx);
            messageView = (CardFromOrderMessageView) convertView;
        } else {
            messageView = (CardFromOrderMessageView) convertView;
        }
        messageView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
        return convertView;
    }

    /**
     * Sxy robot row for type 8; like the other robot rows it calls handleNewRobotMsg on the entity
     * before showing it.
     */
    private View createSxyRobotMessageView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42522, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        SxyRobotMessageView messageView;
        if (convertView == null || !(convertView instanceof SxyRobotMessageView)) {
            convertView = new SxyRobotMessageView(this.ctx);
            messageView = (SxyRobotMessageView) convertView;
        } else {
            messageView = (SxyRobotMessageView) convertView;
        }
        if (mmgEntity != null) {
            mmgEntity.handleNewRobotMsg();
        }
        messageView.setPresenter(this.mPresenter);
        messageView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
        return convertView;
    }

    /**
     * Robot rich-text row for type 18; the entity goes through handleNewRobotMsg before
     * showMessage.
     */
    private View createRobotRichTextMessageView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42523, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        RobotRichTextMessageView messageView;
        if (convertView == null || !(convertView instanceof RobotRichTextMessageView)) {
            convertView = new RobotRichTextMessageView(this.ctx);
            messageView = (RobotRichTextMessageView) convertView;
        } else {
            messageView = (RobotRichTextMessageView) convertView;
        }
        if (mmgEntity != null) {
            mmgEntity.handleNewRobotMsg();
        }
        messageView.setPresenter(this.mPresenter);
        messageView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
        return convertView;
    }

    /**
     * Picture chain row for type 21; handlePictureChainMsg runs on the entity first, then the
     * presenter is set and the message shown.
     */
    private View createPictureChainMessageView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42524, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        PictureChainMessageView messageView;
        if (convertView == null || !(convertView instanceof PictureChainMessageView)) {
            convertView = new PictureChainMessageView(this.ctx);
            messageView = (PictureChainMessageView) convertView;
        } else {
            messageView = (PictureChainMessageView) convertView;
        }
        if (mmgEntity != null) {
            mmgEntity.handlePictureChainMsg();
        }
        messageView.setPresenter(this.mPresenter);
        messageView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
        return convertView;
    }

    /**
     * Generic new-robot row for type 2, used when none of the robot sub-kind flags matched; the
     * entity is prepared by handleNewRobotMsg before display.
     */
    private View createNewRobotMessageView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42525, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        NewRobotMessageView messageView;
        if (convertView == null || !(convertView instanceof NewRobotMessageView)) {
            convertView = new NewRobotMessageView(this.ctx);
            messageView = (NewRobotMessageView) convertView;
        } else {
            messageView = (NewRobotMessageView) convertView;
        }
        if (mmgEntity != null) {
            mmgEntity.handleNewRobotMsg();
        }
        messageView.setPresenter(this.mPresenter);
        messageView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
        return convertView;
    }

    /**
     * Tip row that shows a time; it has no presenter and shows the message on whichever view, new
     * or recycled, matches.
     */
    private View createTipMessageWithTimeView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42526, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        TipMessageWithTimeView messageView;
        if (convertView == null || !(convertView instanceof TipMessageWithTimeView)) {
            convertView = new TipMessageWithTimeView(this.ctx);
            messageView = (TipMessageWithTimeView) convertView;
        } else {
            messageView = (TipMessageWithTimeView) convertView;
        }
        messageView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
        return convertView;
    }

    /**
     * Tip row without a time; an empty or null message content gives a bare empty View in place of
     * the tip view.
     */
    private View createTipMessageWithoutTimeView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42527, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        TipMessageWithoutTimeView messageView;
        if (convertView == null || !(convertView instanceof TipMessageWithoutTimeView)) {
            convertView = new TipMessageWithoutTimeView(this.ctx);
            messageView = (TipMessageWithoutTimeView) convertView;
            messageView.setPresenter(this.mPresenter);
        } else {
            messageView = (TipMessageWithoutTimeView) convertView;
        }
        // The content check runs after the view has been built or reused, so with empty content
        // the tip view just made is dropped and a plain View is returned.
        if (mmgEntity == null || TextUtils.isEmpty(mmgEntity.getMsgContent())) {
            return new View(this.ctx);
        }
        messageView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
        return convertView;
    }

    /**
     * Evaluate row for types 6 and 19; mmgEntity must be non-null because its received flag is
     * read directly to choose left or right.
     */
    private View createEvaluateMessageView(View convertView, MsgEntity mmgEntity, int position) {
        View messageView;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42528, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            messageView = (View) proxyResult.result;
        } else if (mmgEntity.isReceiveMsg()) {
            BaseEvaluateMessageView evaluateView;
            if (convertView == null || !(convertView instanceof EvaluateLeftMessageView)) {
                convertView = new EvaluateLeftMessageView(this.ctx);
                evaluateView = (EvaluateLeftMessageView) convertView;
            } else {
                evaluateView = (EvaluateLeftMessageView) convertView;
            }
            // The presenter is set on every bind, recycled or new, for both sides.
            evaluateView.setPresenter(this.mPresenter);
            evaluateView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
            messageView = convertView;
        } else {
            BaseEvaluateMessageView evaluateView;
            if (convertView == null || !(convertView instanceof EvaluateRightMessageView)) {
                convertView = new EvaluateRightMessageView(this.ctx);
                evaluateView = (EvaluateRightMessageView) convertView;
            } else {
                evaluateView = (EvaluateRightMessageView) convertView;
            }
            evaluateView.setPresenter(this.mPresenter);
            evaluateView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
            messageView = convertView;
        }
        return messageView;
    }

    /**
     * Order confirmation row for type 25; the presenter is set when the view is built and again on
     * every bind before showing.
     */
    private View createOrderConfirmMessageView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42529, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        OrderConfirmMessageView messageView;
        if (convertView == null || !(convertView instanceof OrderConfirmMessageView)) {
            convertView = new OrderConfirmMessageView(this.ctx);
            messageView = (OrderConfirmMessageView) convertView;
            messageView.setPresenter(this.mPresenter);
        } else {
            messageView = (OrderConfirmMessageView) convertView;
        }
        messageView.setPresenter(this.mPresenter);
        messageView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
        return convertView;
    }

    /**
     * Evaluate-success row for type 7, one view class for both directions, presenter set on every
     * bind.
     */
    private View createEvaluateSuccessMessageView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42530, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        EvaluateSuccessMessageView messageView;
        if (convertView == null || !(convertView instanceof EvaluateSuccessMessageView)) {
            convertView = new EvaluateSuccessMessageView(this.ctx);
            messageView = (EvaluateSuccessMessageView) convertView;
        } else {
            messageView = (EvaluateSuccessMessageView) convertView;
        }
        messageView.setPresenter(this.mPresenter);
        messageView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
        return convertView;
    }

    /**
     * Channel navigation row for type 24; the presenter is set each time before showMessage.
     */
    private View createChannelNavigationMessageView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42531, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ChannelNavigationMessageView messageView;
        if (convertView == null || !(convertView instanceof ChannelNavigationMessageView)) {
            convertView = new ChannelNavigationMessageView(this.ctx);
            messageView = (ChannelNavigationMessageView) convertView;
        } else {
            messageView = (ChannelNavigationMessageView) convertView;
        }
        messageView.setPresenter(this.mPresenter);
        messageView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
        return convertView;
    }

    /**
     * Video row for type 11, picking left for received and right for sent; the entity must be
     * non-null because its received flag is read directly.
     */
    private View createVideoMessageView(View convertView, MsgEntity mmgEntity, int position) {
        View messageView;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42532, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            messageView = (View) proxyResult.result;
        } else if (mmgEntity.isReceiveMsg()) {
            if (convertView == null || !(convertView instanceof VideoLeftMessageView)) {
                convertView = new VideoLeftMessageView(this.ctx);
            }
            BaseVideoMessageView leftView = (VideoLeftMessageView) convertView;
            leftView.setPresenter(this.mPresenter);
            leftView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
            messageView = convertView;
        } else {
            if (convertView == null || !(convertView instanceof VideoRightMessageView)) {
                convertView = new VideoRightMessageView(this.ctx);
            }
            BaseVideoMessageView rightView = (VideoRightMessageView) convertView;
            rightView.setPresenter(this.mPresenter);
            rightView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
            messageView = convertView;
        }
        return messageView;
    }

    /**
     * Text row and the fallback for unknown or null messages; a null entity gives an empty View
     * instead of a text view.
     */
    private View createTextMessageView(View convertView, MsgEntity mmgEntity, int position) {
        View messageView;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42533, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            messageView = (View) proxyResult.result;
        } else if (mmgEntity == null) {
            messageView = new View(this.ctx);
        } else {
            if (mmgEntity.isReceiveMsg()) {
                if (convertView == null || !(convertView instanceof TextLeftMessageView)) {
                    convertView = new TextLeftMessageView(this.ctx);
                }
                BaseTextMessageView leftView = (TextLeftMessageView) convertView;
                leftView.setPresenter(this.mPresenter);
                // Text views take the entity first and also get the GIF resource map, unlike most
                // other row views whose showMessage starts with the activity.
                leftView.showMessage(mmgEntity, this.mActivity, this.gifresMap, this.mCurConversation, this.coll, position);
                messageView = convertView;
            } else {
                if (convertView == null || !(convertView instanceof TextRightMessageView)) {
                    convertView = new TextRightMessageView(this.ctx);
                }
                BaseTextMessageView rightView = (TextRightMessageView) convertView;
                rightView.setPresenter(this.mPresenter);
                rightView.showMessage(mmgEntity, this.mActivity, this.gifresMap, this.mCurConversation, this.coll, position);
                messageView = convertView;
            }
        }
        return messageView;
    }

    /**
     * Not-recognized row for type 20; a null entity gives an empty View, otherwise it binds like a
     * received text row, including the GIF map.
     */
    private View createNotRecognizeMessageView(View convertView, MsgEntity mmgEntity, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42534, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (mmgEntity == null) {
            return new View(this.ctx);
        }
        NotRecognizeMessageView messageView;
        if (convertView == null || !(convertView instanceof NotRecognizeMessageView)) {
            convertView = new NotRecognizeMessageView(this.ctx);
            messageView = (NotRecognizeMessageView) convertView;
        } else {
            messageView = (NotRecognizeMessageView) convertView;
        }
        messageView.setPresenter(this.mPresenter);
        messageView.showMessage(mmgEntity, this.mActivity, this.gifresMap, this.mCurConversation, this.coll, position);
        return convertView;
    }

    /**
     * Image row for type 10, left for received and right for sent, presenter set on each bind; the
     * entity must be non-null.
     */
    private View createImageMessageView(View convertView, MsgEntity mmgEntity, int position) {
        View messageView;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42535, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            messageView = (View) proxyResult.result;
        } else if (mmgEntity.isReceiveMsg()) {
            if (convertView == null || !(convertView instanceof ImageLeftMessageView)) {
                convertView = new ImageLeftMessageView(this.ctx);
            }
            BaseImageMessageView leftView = (ImageLeftMessageView) convertView;
            leftView.setPresenter(this.mPresenter);
            leftView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
            messageView = convertView;
        } else {
            if (convertView == null || !(convertView instanceof ImageRightMessageView)) {
                convertView = new ImageRightMessageView(this.ctx);
            }
            BaseImageMessageView rightView = (ImageRightMessageView) convertView;
            rightView.setPresenter(this.mPresenter);
            rightView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
            messageView = convertView;
        }
        return messageView;
    }

    /**
     * Voice row for type 12; same left and right choice by the received flag, and the entity must
     * be non-null.
     */
    private View createVoiceMessageView(View convertView, MsgEntity mmgEntity, int position) {
        View messageView;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42536, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            messageView = (View) proxyResult.result;
        } else if (mmgEntity.isReceiveMsg()) {
            if (convertView == null || !(convertView instanceof VoiceLeftMessageView)) {
                convertView = new VoiceLeftMessageView(this.ctx);
            }
            BaseVoiceMessageView leftView = (VoiceLeftMessageView) convertView;
            leftView.setPresenter(this.mPresenter);
            leftView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
            messageView = convertView;
        } else {
            if (convertView == null || !(convertView instanceof VoiceRightMessageView)) {
                convertView = new VoiceRightMessageView(this.ctx);
            }
            BaseVoiceMessageView rightView = (VoiceRightMessageView) convertView;
            rightView.setPresenter(this.mPresenter);
            rightView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
            messageView = convertView;
        }
        return messageView;
    }

    /**
     * Order card row for type 16, left for received and right for sent; the entity must be
     * non-null since its flag is read without a check.
     */
    private View creteOrderCardMessageView(View convertView, MsgEntity mmgEntity, int position) {
        View messageView;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42537, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            messageView = (View) proxyResult.result;
        } else if (mmgEntity.isReceiveMsg()) {
            if (convertView == null || !(convertView instanceof OrderCardLeftMessageView)) {
                convertView = new OrderCardLeftMessageView(this.ctx);
            }
            BaseOrderCardMessageView leftView = (OrderCardLeftMessageView) convertView;
            leftView.setPresenter(this.mPresenter);
            leftView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
            messageView = convertView;
        } else {
            if (convertView == null || !(convertView instanceof OrderCardRightMessageView)) {
                convertView = new OrderCardRightMessageView(this.ctx);
            }
            BaseOrderCardMessageView rightView = (OrderCardRightMessageView) convertView;
            rightView.setPresenter(this.mPresenter);
            rightView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
            messageView = convertView;
        }
        return messageView;
    }

    /**
     * Appointment card row for type 22; received messages get the left view and sent ones the
     * right view, with the presenter set on every bind.
     */
    private View creteAppointCardMessageView(View convertView, MsgEntity mmgEntity, int position) {
        View messageView;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{convertView, mmgEntity, new Integer(position)}, this, changeQuickRedirect, false, 42538, new Class[]{View.class, MsgEntity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            messageView = (View) proxyResult.result;
        } else if (mmgEntity.isReceiveMsg()) {
            if (convertView == null || !(convertView instanceof AppointCardLeftMessageView)) {
                convertView = new AppointCardLeftMessageView(this.ctx);
            }
            BaseAppointCardMessageView leftView = (AppointCardLeftMessageView) convertView;
            leftView.setPresenter(this.mPresenter);
            leftView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
            messageView = convertView;
        } else {
            if (convertView == null || !(convertView instanceof AppointCardRightMessageView)) {
                convertView = new AppointCardRightMessageView(this.ctx);
            }
            BaseAppointCardMessageView rightView = (AppointCardRightMessageView) convertView;
            rightView.setPresenter(this.mPresenter);
            rightView.showMessage(this.mActivity, mmgEntity, this.mCurConversation, this.coll, position);
            messageView = convertView;
        }
        return messageView;
    }

    /**
     * Replaces the conversation reference; rows already on screen keep the old one until they are
     * bound again.
     */
    @Override
    public void setCurConversation(ConversationEntity conversation) {
        this.mCurConversation = conversation;
    }

    /**
     * Replaces the GIF map reference used by text and not-recognized rows from their next bind on.
     */
    @Override
    public void setGifresMap(HashMap<String, GifResourseEntity> gifresMap) {
        this.gifresMap = gifresMap;
    }

    /**
     * Swaps the backing list by reference; getCount, getItemViewType and getView read the new list
     * from their next call.
     */
    @Override
    public void setMsgList(List<MsgEntity> msgList) {
        this.coll = msgList;
    }

    /**
     * Names for the row type numbers that getItemViewType returns and getView switches on; those
     * methods use the literal numbers, so changing a value here does not change their behavior.
     */
    public interface IMsgViewType {
        int IMVT_APPOINT_CARD = 22;
        int IMVT_CHANNEL_NAVIGATION_VIEW_MSG = 24;
        int IMVT_EVALUATE_SUCCESS = 7;
        int IMVT_GOODS_MSG = 0;
        int IMVT_IMAGE = 10;
        int IMVT_INVITE_EVALUATE = 19;
        int IMVT_NEW_ROBOT_GOODS_MSG = 3;
        int IMVT_NEW_ROBOT_MSG = 2;
        int IMVT_NOT_RECOGNIZE = 20;
        int IMVT_ORDER_CARD = 16;
        int IMVT_ORDER_CONFIRM_MSG = 25;
        int IMVT_OTO_MSG = 17;
        int IMVT_PICTURE_CHAIN = 21;
        int IMVT_PROJECTION_MSG = 15;
        int IMVT_REQUEST_EVALUATE = 6;
        int IMVT_ROBOT_FIRST_ASK_MSG = 23;
        int IMVT_ROBOT_RICH_TEXT_MSG = 18;
        int IMVT_SXY_ROBOT_MSG = 8;
        int IMVT_TEMPLATE_MSG_LEFT = 4;
        int IMVT_TEMPLATE_MSG_RIGHT = 5;
        int IMVT_TEXT = 9;
        int IMVT_TIP_WITHOUT_TIME = 14;
        int IMVT_TIP_WITH_TIME = 13;
        int IMVT_VIDEO = 11;
        int IMVT_VOICE = 12;
        int IMVT_XIAO_BING_MSG = 1;
    }
}
