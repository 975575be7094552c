/*
 * Renders an order-confirmation chat card from a JSON message body and handles taps on it.
 * showMessage parses the same content string three times: getTitleMap for the title, main block
 * and its tap event, getDesc for description lines, and getButtonEvent for the buttons. It hides
 * the whole card when the title map or button list comes back empty. Taps become ButtonEvent
 * records: types 1 and 3 report an event and route to a page, while a type 2 button reports,
 * disables itself and rewrites the stored message so the card reopens with one disabled button.
 * Many methods and listeners first let the Robust PatchProxy supply a result, and return it when
 * isSupported is true.
 */
package com.mivaro.mobile.yunxin.ui.view.message.ordercard;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.XChildListView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Card for a server-sent message; it inflates item_order_confirm_view, and findView binds the
 * views that showMessage later fills.
 */
public class OrderConfirmMessageView extends BaseStateMessageView {
    private static final String TAG = "OrderConfirmMessageView";
    /**
     * Static hook passed to each PatchProxy.proxy call; when a patch supplies a result,
     * isSupported is true and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root of the card, hidden together with the time and header views whenever the message cannot
     * be shown; getChatItemId returns this view's id.
     */
    private ViewGroup orderConfirmLayout;
    private TextView mTitleTv;
    /**
     * Clickable main block holding the image and two text lines; its tap follows the message-level
     * event parsed by getTitleMap.
     */
    private RelativeLayout mContentLayout;
    private ImageView mImageImg;
    private TextView mMainContentTv;
    private TextView mSubContentTv;

    /**
     * Shows the desc lines through OrderConfirmDesAdapter and is hidden when there are none.
     */
    private XChildListView mDescribeListView;

    /**
     * With two or more buttons the right one takes the second entry; with exactly one, it alone
     * shows that text, disabled.
     */
    private Button mRightBtn;
    private Button mLeftBtn;

    /**
     * Passes null attributes so both constructors share the same base setup.
     */
    public OrderConfirmMessageView(Context context) {
        this(context, null);
    }

    public OrderConfirmMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_confirm_view;
    }

    @Override
    public boolean isServerMsg() {
        return true;
    }

    /**
     * Must run before showMessage, which uses every view field assigned here without null checks.
     */
    @Override
    public void findView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43492, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.findView();
        orderConfirmLayout = (ViewGroup) findViewById(R.id.order_confirm_content);
        mTitleTv = (TextView) findViewById(R.id.confirm_title);
        mContentLayout = (RelativeLayout) findViewById(R.id.confirm_content_layout);
        mImageImg = (ImageView) findViewById(R.id.confirm_image);
        mMainContentTv = (TextView) findViewById(R.id.confirm_content_main);
        mSubContentTv = (TextView) findViewById(R.id.confirm_content_sub);
        mDescribeListView = (XChildListView) findViewById(R.id.confirm_describe);
        mRightBtn = (Button) findViewById(R.id.confirm_right_button);
        mLeftBtn = (Button) findViewById(R.id.confirm_left_button);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity conv, List<MsgEntity> msgs, int index) {
        if (PatchProxy.proxy(new Object[]{activity, msg, conv, msgs, new Integer(index)}, this, changeQuickRedirect, false, 43493, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base call runs first, and the check below reads the inherited mActivity, mMessage
        // and context fields after it.
        super.showMessage(activity, msg, conv, msgs, index);
        if (mActivity == null || mMessage == null || context == null) {
            ViewUtils.setViewsVisibility(View.GONE, mTimeView);
            ViewUtils.setViewsVisibility(View.GONE, mHeaderView);
            ViewUtils.setViewsVisibility(View.GONE, orderConfirmLayout);
            return;
        }

        // The same raw string feeds all three parsers; each one parses it separately and swallows
        // its own JSON errors.
        String content = mMessage.getMsgContent();
        final HashMap<String, String> map = getTitleMap(content);
        ArrayList<String> descList = getDesc(content);

        final ArrayList<ButtonEvent> buttonList = getButtonEvent(content);

        // getTitleMap always stores title once the string parses, so an empty map means the
        // content was not a JSON object. An empty button list means buttons had no object entries.
        // Either case hides the whole card.
        if (map == null || map.isEmpty() || buttonList == null || buttonList.isEmpty()) {
            ViewUtils.setViewsVisibility(View.GONE, mTimeView);
            ViewUtils.setViewsVisibility(View.GONE, mHeaderView);
            ViewUtils.setViewsVisibility(View.GONE, orderConfirmLayout);
            return;
        }
        ViewUtils.setViewsVisibility(View.VISIBLE, orderConfirmLayout);

        // Long press on the card and on the main block both open the menu; returning true consumes
        // the press so no click follows it.
        orderConfirmLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43500, new Class[]{View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                showMenu();
                return true;
            }
        });
        mTitleTv.setText(map.get("title"));
        // The main block's tap reuses ButtonEvent without text. Fields are null when content or
        // its event object is absent, and empty strings when event exists but lacks a key.
        final ButtonEvent contentEvent = new ButtonEvent();
        contentEvent.bpType = map.get("bpType");
        contentEvent.bpKeys = map.get("bpKeys");
        contentEvent.action = map.get("action");
        contentEvent.adId = map.get("adId");
        contentEvent.bpValues = map.get("bpValues");
        contentEvent.type = map.get("type");

        mContentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null type, meaning no event object, makes the tap do nothing. Any other
                // unmatched value, including an empty string, only reports the custom event.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43501, new Class[]{View.class}, Void.TYPE).isSupported || contentEvent.type == null) {
                    return;
                }
                switch (contentEvent.type) {
                    // Type 3 routes to the page named by action, with adId as the parameter. Type
                    // 1 always routes to page 1002, with action as the parameter.
                    case "3":
                        YunXinDepend.getInstance().setCustomEvent(contentEvent.bpType, contentEvent.bpKeys, contentEvent.bpValues);
                        ActivityJumpUtils.pageRouter(context, 0, contentEvent.action, contentEvent.adId, null);
                        break;
                    case "1":
                        YunXinDepend.getInstance().setCustomEvent(contentEvent.bpType, contentEvent.bpKeys, contentEvent.bpValues);
                        ActivityJumpUtils.pageRouter(context, 0, "1002", contentEvent.action, null);
                        break;
                    default:
                        YunXinDepend.getInstance().setCustomEvent(contentEvent.bpType, contentEvent.bpKeys, contentEvent.bpValues);
                        break;
                }
            }
        });
        mContentLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43502, new Class[]{View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                showMenu();
                return true;
            }
        });
        mMainContentTv.setText(map.get("mainContent"));
        mSubContentTv.setText(map.get("subContent"));
        // Falls back to the default notice drawable. image is stored only when content.descList
        // exists, so otherwise null is passed here.
        YXImageUtils.loadImage(context, mImageImg, map.get("image"), R.drawable.default_notice_background_small);

        // getDesc returns null only for empty content, which was already ruled out here, so in
        // practice an empty list is what hides the view.
        if (descList == null || descList.isEmpty()) {
            ViewUtils.setViewsVisibility(View.GONE, mDescribeListView);
        } else {
            ViewUtils.setViewsVisibility(View.VISIBLE, mDescribeListView);
            mDescribeListView.setAdapter(new OrderConfirmDesAdapter(context, descList));
        }

        // A single button means the card is in its finished state: a disabled right button with
        // that text. With two or more, only the first two are used, left then right, and extra
        // entries are ignored.
        if (buttonList.size() == 1) {
            disableButton(buttonList.get(0).text);
        } else {
            final ButtonEvent leftButton = buttonList.get(0);
            final ButtonEvent rightButton = buttonList.get(1);
            ViewUtils.setViewsVisibility(View.VISIBLE, mLeftBtn);
            ViewUtils.setViewsVisibility(View.VISIBLE, mRightBtn);
            mLeftBtn.setText(leftButton.text);
            // Visibility, colour and enabled state are set again on each bind because an earlier
            // disableButton call on this view may have hidden the left button and disabled the
            // right one.
            mLeftBtn.setTextColor(ContextCompat.getColor(context, R.color.evaluate_no_select_color));
            mLeftBtn.setEnabled(true);
            mLeftBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43503, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    doClick(mLeftBtn, leftButton);
                }
            });
            mRightBtn.setText(rightButton.text);
            mRightBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
            mRightBtn.setEnabled(true);
            mRightBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43504, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    doClick(mRightBtn, rightButton);
                }
            });
        }
    }

    /**
     * Returns null for empty input, and otherwise a map that stays empty if the first parse fails.
     * Example: {title:T, content:{descList:[{text:A},{text:B}], imageUrl:U, event:{type:1,
     * action:X}}} yields title T, mainContent A, subContent B, image U, type 1, action X, and
     * empty strings for the other event keys.
     */
    private HashMap<String, String> getTitleMap(String constont) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{constont}, this, changeQuickRedirect, false, 43494, new Class[]{String.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        if (TextUtils.isEmpty(constont)) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();

        try {
            JSONObject json = new JSONObject(constont);
            map.put("title", json.optString("title"));

            JSONObject content = json.optJSONObject("content");
            if (content != null) {
                JSONArray array = content.optJSONArray("descList");
                if (array != null) {
                    // optJSONObject returns null past the end of the array, so a one-entry
                    // descList leaves subContent unset and its text view gets null.
                    if (array.optJSONObject(0) != null) {
                        map.put("mainContent", array.optJSONObject(0).optString("text"));
                    }
                    if (array.optJSONObject(1) != null) {
                        map.put("subContent", array.optJSONObject(1).optString("text"));
                    }
                    map.put("image", content.optString("imageUrl"));
                }

                JSONObject event = content.optJSONObject("event");
                if (event != null) {
                    map.put("bpType", event.optString("bpType"));
                    map.put("bpKeys", event.optString("bpKeys"));
                    map.put("action", event.optString("action"));
                    map.put("adId", event.optString("adId"));
                    map.put("type", event.optString("type"));
                    map.put("bpValues", event.optString("bpValues"));
                }
            }
        } catch (Throwable e) {
        }

        return map;
    }

    /**
     * Collects the non-empty text of each object in the top-level desc array, in order. A
     * non-object entry makes optJSONObject return null, and the resulting exception ends the loop
     * while keeping the lines already added.
     */
    private ArrayList<String> getDesc(String constont) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{constont}, this, changeQuickRedirect, false, 43495, new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (TextUtils.isEmpty(constont)) {
            return null;
        }
        ArrayList<String> descList = new ArrayList<>();

        try {
            JSONObject json = new JSONObject(constont);
            JSONArray descArray = json.optJSONArray("desc");
            if (descArray != null) {
                for (int i = 0, size = descArray.length(); i < size; i++) {
                    String str = descArray.optJSONObject(i).optString("text");
                    if (!TextUtils.isEmpty(str)) {
                        descList.add(str);
                    }
                }
            }
        } catch (Throwable e) {
        }

        return descList;
    }

    /**
     * Builds one ButtonEvent per object in buttons, in array order, and skips non-object entries.
     * A button without an event object keeps a null type, which doClick ignores.
     */
    private ArrayList<ButtonEvent> getButtonEvent(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 43496, new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        ArrayList<ButtonEvent> buttonList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(content);
            JSONArray descArray = json.optJSONArray("buttons");
            if (descArray != null) {
                for (int i = 0, size = descArray.length(); i < size; i++) {
                    ButtonEvent button = new ButtonEvent();
                    JSONObject json1 = descArray.optJSONObject(i);
                    if (json1 != null) {
                        button.text = json1.optString("text");

                        JSONObject event = json1.optJSONObject("event");
                        if (event != null) {
                            button.bpType = event.optString("bpType");
                            button.adId = event.optString("adId");
                            button.bpKeys = event.optString("bpKeys");
                            button.action = event.optString("action");
                            button.type = event.optString("type");
                            button.bpValues = event.optString("bpValues");
                        }
                        buttonList.add(button);
                    }
                }
            }
        } catch (Throwable e) {
        }
        return buttonList;
    }

    /**
     * Finished state. The left button becomes INVISIBLE rather than GONE, so it still holds its
     * layout space. The right button shows the text in the unselected colour, and because it is
     * disabled it no longer fires clicks.
     */
    private void disableButton(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 43497, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setViewsVisibility(INVISIBLE, mLeftBtn);
        ViewUtils.setViewsVisibility(VISIBLE, mRightBtn);

        mRightBtn.setText(text);
        mRightBtn.setTextColor(ContextCompat.getColor(context, R.color.evaluate_no_select_color));
        mRightBtn.setEnabled(false);
    }

    /**
     * Dispatches on the tapped entry's type; the button argument is used only to build the done
     * label for type 2.
     */
    private void doClick(Button button, ButtonEvent now) {
        if (PatchProxy.proxy(new Object[]{button, now}, this, changeQuickRedirect, false, 43498, new Class[]{Button.class, ButtonEvent.class}, Void.TYPE).isSupported || now.type == null) {
            return;
        }
        String buttonText = "";
        switch (now.type) {
            case "1":
                // 跳转
                YunXinDepend.getInstance().setCustomEvent(now.bpType, now.bpKeys, now.bpValues);
                ActivityJumpUtils.pageRouter(context, 0, "1002", now.action, null);
                break;
            case "2":
                // 需要更改卡片
                YunXinDepend.getInstance().setCustomEvent(now.bpType, now.bpKeys, now.bpValues);
                // An empty action builds the label from the current button text, so a label X
                // becomes 已X. A non-empty action is used as the label as is.
                buttonText = TextUtils.isEmpty(now.action) ? "已" + button.getText() : now.action;
                disableButton(buttonText);
                // The in-memory message is updated first so a rebind shows the disabled state. The
                // database write calls the rewrite again, which now reads the already rewritten
                // content and yields the same string, so memory and storage match.
                mMessage.setMsgContent(updateOrderConfirmMsgContent(buttonText));
                DataBaseManager.updateMessageContent(context, updateOrderConfirmMsgContent(buttonText), mMessage.getMsgContent1(), mMessage.getMsgId());
                break;
            case "3":
                YunXinDepend.getInstance().setCustomEvent(now.bpType, now.bpKeys, now.bpValues);
                ActivityJumpUtils.pageRouter(context, 0, now.action, now.adId, null);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps title, content and desc from the current content and replaces buttons with a single
     * {text} entry, so getButtonEvent later finds one button and showMessage takes the disabled
     * branch. A key missing in the source is dropped, because putting a null value removes it.
     * Empty or unparsable content is returned unchanged.
     */
    private String updateOrderConfirmMsgContent(String buttonText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buttonText}, this, changeQuickRedirect, false, 43499, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            if (!TextUtils.isEmpty(mMessage.getMsgContent())) {
                JSONObject json = new JSONObject(mMessage.getMsgContent());
                JSONObject json1 = new JSONObject();
                json1.put("title", json.opt("title"));
                json1.put("content", json.opt("content"));
                json1.put("desc", json.opt("desc"));
                JSONArray buttonArray = new JSONArray();
                JSONObject button = new JSONObject();
                button.put("text", buttonText);
                buttonArray.put(button);
                json1.put("buttons", buttonArray);
                return json1.toString();
            }
        } catch (Throwable e) {
        }
        return mMessage.getMsgContent();
    }

    /**
     * Feeds the desc strings to mDescribeListView, one row per string, built from the
     * chatting_item_msg_order_confirm_item layout.
     */
    class OrderConfirmDesAdapter extends BaseAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        private List<String> mList;
        private Context context;

        OrderConfirmDesAdapter(Context context, List<String> list) {
            this.context = context;
            this.mList = list;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43505, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A null list counts as zero rows.
            if (mList != null) {
                return mList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 43506, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; no stable ids come from the data.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 43507, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }

            ViewHolder holder;
            // A row is inflated only when convertView is null and is otherwise recycled; the
            // ViewHolder kept in the tag avoids calling findViewById again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_order_confirm_item, null);
                holder.contentTv = (TextView) convertView.findViewById(R.id.item_order_confirm_desc);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String str = mList.get(position);
            // An empty string would leave a recycled row's old text in place, but getDesc never
            // adds empty strings, so this list holds none.
            if (!TextUtils.isEmpty(str)) {
                holder.contentTv.setText(str);
            }

            return convertView;
        }
    }

    /**
     * Caches the row's single text view in the row's tag.
     */
    static class ViewHolder {
        TextView contentTv;
    }

    /**
     * Parsed form of one buttons entry or of the message-level event. text is set only for
     * buttons, and type selects the doClick or content-tap branch.
     */
    class ButtonEvent {
        String type;
        String text;
        String action;
        String bpType;
        String bpKeys;
        String adId;
        String bpValues;
    }

    @Override
    public int[] getMenuItems() {
        // Menu item ids offered for this card; only the single id 1 is returned.
        return new int[]{1};
    }

    @Override
    public int getChatItemId() {
        // Points the base view at the card root, the same view that is hidden on failure and
        // long-pressed to open the menu.
        return R.id.order_confirm_content;
    }
}
