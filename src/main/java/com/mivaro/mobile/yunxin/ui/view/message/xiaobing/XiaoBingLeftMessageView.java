/*
 * Renders an incoming chat message whose content MessageUtils parses into a XiaoBingMsgEntity,
 * made of a text body with inline "[link url=...]text[/link]" markup and an optional list.
 * showMessage relies on the text view, divider and two ListViews that findView assigns. It turns
 * the text into clickable spans through handlerXiaoBingTextContent, then picks a list from the
 * transfer flag and the content type. Each shown list gets its own adapter and a click listener.
 * The listener either routes to a page, sends a suggested question through the presenter, or
 * reports a transfer choice to the presenter.
 */
package com.mivaro.mobile.yunxin.ui.view.message.xiaobing;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.ExtendInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductEntity;
import com.mivaro.mobile.yunxin.common.bean.SpannableEntity;
import com.mivaro.mobile.yunxin.common.bean.XiaoBingMsgEntity;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:小兵消息View
 */

public class XiaoBingLeftMessageView extends BaseHeaderMessageView {

    /**
     * Tag
     */
    private static final String TAG = "XiaoBingLeftMessageView";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Separator above the list area. It is hidden for text-only messages and shown for transfer,
     * product and suggestion messages.
     */
    public View mDivider;
    /**
     * Shows products, used only for content type "2".
     */
    public ListView lvProductView;
    /**
     * Shared by the two transfer choices and the content type "3" suggestions, so each use
     * replaces its adapter and click listener.
     */
    public ListView lvExtendView;
    public TextView tvTextContent;

    /**
     * Markers of the inline link syntax: splitOne opens a link, splitTwo closes it, and splitThree
     * ends the attribute part that holds the URL.
     */
    private static String splitOne = "[link";
    private static String splitTwo = "[/link]";
    private static String splitThree = "]";

    public XiaoBingLeftMessageView(Context context) {
        this(context, null);
    }

    public XiaoBingLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_xiaobing_left_view;
    }

    @Override
    public void findView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.findView();
        // showMessage reads these fields, and they stay null until this method has run.
        this.mDivider = findViewById(R.id.index_top_view);
        this.lvExtendView = (ListView) findViewById(R.id.lv_xiaobing_extend);
        this.lvProductView = (ListView) findViewById(R.id.lv_xiaobing_product);
        this.tvTextContent = (TextView) findViewById(R.id.tv_chatcontent);
    }

    /**
     * 展示消息内容
     *
     * @param activity
     * @param msg
     * @param sourceType
     * @param data
     * @param position
     */
    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity sourceType, List<MsgEntity> data, int position) {
        if (PatchProxy.proxy(new Object[]{activity, msg, sourceType, data, new Integer(position)}, this, changeQuickRedirect, false, 43781, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base class gets every message before the null checks, including the messages this
        // view then leaves untouched.
        super.showMessage(activity, msg, sourceType, data, position);
        if (context == null || msg == null || mActivity == null || data == null || sourceType == null) {
            return;
        }

        // The parsed entity supplies the text, the transfer flag, the content type and the product
        // or suggestion lists used below.
        XiaoBingMsgEntity xiaoBingMsgEntity = MessageUtils.getXiaoBingMsgEntity(msg.getMsgContent());
        String contentType = xiaoBingMsgEntity.getContentType();
        //解析超链接
        handlerXiaoBingTextContent(mActivity, context, xiaoBingMsgEntity.getTextContent(), tvTextContent);
        // A transfer value of "1" takes precedence over the content type. The message then offers
        // exactly two fixed rows, built from the strings xiaobing_to_offline and
        // xiaobing_continue, and ignores any list in the payload.
        if ("1".equals(xiaoBingMsgEntity.getTransfer())) {
            ViewUtils.setViewVisibility(mDivider, View.VISIBLE);
            ViewUtils.setViewVisibility(lvProductView, View.GONE);
            ViewUtils.setViewVisibility(lvExtendView, View.VISIBLE);
            List<String> list = new ArrayList<String>();
            list.add(context.getString(R.string.xiaobing_to_offline));
            list.add(context.getString(R.string.xiaobing_continue));
            XiaoBingSimpleTextAdapter adapter = new XiaoBingSimpleTextAdapter(context, list);
            lvExtendView.setAdapter(adapter);
            ViewUtils.setListViewHeight(lvExtendView);
            lvExtendView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 43785, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mPresenter == null) {
                        return;
                    }
                    // Row 0 is the first string added above, so tapping it passes true to
                    // assignServerTag and tapping the other row passes false.
                    if (position == 0) {
                        mPresenter.assignServerTag(true);
                    } else {
                        mPresenter.assignServerTag(false);
                    }
                }
            });
        } else if ("1".equals(contentType)) {
            ViewUtils.setViewVisibility(mDivider, View.GONE);
            ViewUtils.setViewVisibility(lvProductView, View.GONE);
            ViewUtils.setViewVisibility(lvExtendView, View.GONE);
        } else if ("2".equals(contentType)) {
            ViewUtils.setViewVisibility(mDivider, View.VISIBLE);
            final List<ProductEntity> productList = xiaoBingMsgEntity.getProductList();
            // A null or empty product list hides both lists but leaves the divider visible.
            if (productList != null && productList.size() > 0) {
                XiaoBingProductMsgViewAdapter productMsgViewAdapter = new XiaoBingProductMsgViewAdapter(context, productList);
                ViewUtils.setViewVisibility(lvProductView, View.VISIBLE);
                ViewUtils.setViewVisibility(lvExtendView, View.GONE);
                lvProductView.setAdapter(productMsgViewAdapter);
                ViewUtils.setListViewHeight(lvProductView);
                lvProductView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 43783, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // position indexes productList directly, which matches the adapter built
                        // from that same list. The row's GUrl is handed to the page router.
                        ActivityJumpUtils.jumpPageRouter(mActivity.that, productList.get(position).getGUrl());
                    }
                });
            } else {
                ViewUtils.setViewVisibility(lvProductView, View.GONE);
                ViewUtils.setViewVisibility(lvExtendView, View.GONE);
            }
        } else if ("3".equals(contentType)) {
            ViewUtils.setViewVisibility(mDivider, View.VISIBLE);
            final List<ExtendInfoEntity> extendList = xiaoBingMsgEntity.getExtendList();
            if (extendList != null && extendList.size() > 0) {
                XiaoBingExtendMsgViewAdapter extendMsgViewAdapter = new XiaoBingExtendMsgViewAdapter(context, extendList);
                ViewUtils.setViewVisibility(lvExtendView, View.VISIBLE);
                ViewUtils.setViewVisibility(lvProductView, View.GONE);
                lvExtendView.setAdapter(extendMsgViewAdapter);
                ViewUtils.setListViewHeight(lvExtendView);
                lvExtendView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 43784, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (mPresenter == null) {
                            return;
                        }
                        // Ignored when there is no presenter. Otherwise the tapped suggestion's
                        // text is sent as if the user asked it.
                        mPresenter.sendSuggestQuestion(extendList.get(position).getExtendText());
                    }
                });
            } else {
                ViewUtils.setViewVisibility(lvExtendView, View.GONE);
                ViewUtils.setViewVisibility(lvProductView, View.GONE);
            }
        }
    }

    /**
     * 处理超链接
     *
     * @param mActivity
     * @param context
     * @param mContent
     * @param tvTextContent
     */
    public static void handlerXiaoBingTextContent(final SuningBaseActivity mActivity, Context context, String mContent, TextView tvTextContent) {
        if (PatchProxy.proxy(new Object[]{mActivity, context, mContent, tvTextContent}, null, changeQuickRedirect, true, 43782, new Class[]{SuningBaseActivity.class, Context.class, String.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Text without a closing "[/link]" is set as is, with no parsing; null content sets null
        // text.
        if (mContent == null || !mContent.contains(splitTwo)) {
            if (tvTextContent != null) {
                tvTextContent.setText(mContent);
            }
            return;
        }

        //处理出链
        while (mContent.contains(splitOne)) {
            mContent = mContent.replace(splitOne, "$");
        }
        while (mContent.contains(splitTwo)) {
            mContent = mContent.replace(splitTwo, "$");
        }

        // Both tags become "$" and the text is split on it. For example, "Hi [link
        // url=x]here[/link] bye" becomes "Hi $ url=x]here$ bye" and then "Hi ", " url=x]here", "
        // bye". A "$" already present in the text also acts as a separator.
        String[] strings = mContent.split("\\$");
        List<SpannableEntity> spannableList = new ArrayList<SpannableEntity>();

        // The visible text is built from each segment's content with tags and attributes removed,
        // giving "Hi here bye" in the example.
        String mTextString = "";
        for (int i = 0; i < strings.length; i++) {
            final SpannableEntity entity = new SpannableEntity();
            //带超链接
            if (strings[i].contains(splitThree)) {
                // The part before the first "]" is the attribute. Only a trimmed attribute
                // starting with "url=" yields a link. Otherwise a link segment (odd index) drops
                // its attribute, and plain text keeps its brackets.
                int closeIndex = strings[i].indexOf(splitThree);
                String linkUrl = strings[i].substring(0, closeIndex);
                if (linkUrl.trim().startsWith("url=")) {
                    entity.setLinkUrl(linkUrl.trim().substring("url=".length()));
                    // The text after the first "]" is kept as the visible content.
                    entity.setContent(strings[i].substring(closeIndex + 1));
                } else {
                    entity.setContent(i % 2 == 1 ? strings[i].substring(closeIndex + 1) : strings[i]);
                }
            } else {
                entity.setContent(strings[i]);
            }
            mTextString+=entity.getContent();
            spannableList.add(entity);
        }
        // Span offsets point into this joined string, so the second loop must visit segments in
        // the same order as the first.
        Spannable sp = new SpannableString(mTextString);
        int textIndex = 0;
        // offsetInt is the running end of the segments seen so far, and a link's span runs from
        // the previous end to the new end. In the example "Hi " moves it to 3, then "here" gets
        // the span 3 to 7.
        int offsetInt = 0;
        for (int i = 0; i < spannableList.size(); i++) {
            final SpannableEntity entity = spannableList.get(i);
            if (!TextUtils.isEmpty(entity.getLinkUrl())) {
                if(i==0){
                    textIndex=0;
                    offsetInt=spannableList.get(i).getContent().length();
                }else{
                    textIndex=offsetInt;
                    offsetInt+=spannableList.get(i).getContent().length();
                }
                mContent+=spannableList.get(i).getContent();
                // onClick is overridden, so the empty URL is never opened. The click sends this
                // segment's URL to the page router, and entity is captured separately for each
                // link.
                sp.setSpan(new URLSpan("") {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View widget) {
                        if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 43786, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ActivityJumpUtils.jumpPageRouter(mActivity.that, entity.getLinkUrl());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 43787, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.updateDrawState(ds);
                        // Links are drawn in a fixed opaque colour and underlined, on top of the
                        // default link styling.
                        ds.setColor(0xFFFF5500);
                        ds.setUnderlineText(true);
                    }

                }, textIndex, offsetInt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                textIndex+=offsetInt;
                offsetInt+=spannableList.get(i).getContent().length();
            }
        }

        if (tvTextContent != null) {
            tvTextContent.setText(sp);
            // LinkMovementMethod is what passes taps on the spans to their onClick.
            tvTextContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * An empty array, so this view offers no menu items.
     */
    @Override
    public int[] getMenuItems() {
        return new int[0];
    }

    @Override
    public boolean isServerMsg() {
        return false;
    }
}
