/*
 * Adds a long-press popup menu to message views. showMenu takes the item types from the subclass's
 * getMenuItems(), inflates up to three labelled slots, sizes the popup to fit the text, dims the
 * bubble with a mask, and places the popup centred above or over the bubble. A touch release on a
 * slot maps the slot index back to its type; onMenuClick runs the matching action and then hides
 * the menu. Hiding fires onDismiss, which removes the mask. The built-in actions are copy, delete
 * (with a confirmation dialog that leads to confirmDelete) and recall (cancel). The voice and
 * force-delete actions are empty hooks that subclasses fill in.
 */
package com.mivaro.mobile.yunxin.ui.view.message;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.SendMessageMonitor;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

public abstract class BaseMenuMessageView extends BaseMessageView implements PopupWindow.OnDismissListener {
    /**
     * Menu slots and separators; each showMenu call re-inflates the layout and reassigns them.
     */
    private TextView menu0, menu1, menu2;
    private View menu0Line, menu1Line;
    /**
     * Replaced by a new PopupWindow on every showMenu call; hideMenu only dismisses the one
     * created last.
     */
    private PopupWindow mMenu;
    protected ViewGroup mLayoutView;
    private View mMaskView;

    public BaseMenuMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Type codes shared by getMenuItems arrays, getMenuText and onMenuClick; a code outside 0 to 5
     * gets an empty label and does nothing.
     */
    public interface MenuItemType {
        int TYPE_COPY = 0;
        int TYPE_DELETE = 1;
        int TYPE_CANCEL = 2;
        int TYPE_VOICE_EARPIECE = 3;
        int TYPE_VOICE_SPEAKER = 4;
        int TYPE_FORCE_DELETE = 5;
    }

    /**
     * Handles slots by touch instead of click: only ACTION_UP triggers, and returning true
     * consumes every event on the slots.
     */
    private View.OnTouchListener menuClickListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int id = v.getId();
                if (id == R.id.item_0) {
                    // Slot position equals array index, so getMenuItems must return the same order
                    // that showMenu used to fill the slots.
                    onMenuClick(getMenuItems()[0]);
                } else if (id == R.id.item_1) {
                    onMenuClick(getMenuItems()[1]);
                } else if (id == R.id.item_2) {
                    onMenuClick(getMenuItems()[2]);
                }
            }
            return true;
        }
    };

    public void onMenuClick(int menuType) {
        switch (menuType){
            case MenuItemType.TYPE_COPY:
                copy();
                break;
            case MenuItemType.TYPE_DELETE:
                delete();
                break;
            case MenuItemType.TYPE_CANCEL:
                cancel();
                break;
            case MenuItemType.TYPE_VOICE_EARPIECE:
                voiceEarpiece();
                break;
            case MenuItemType.TYPE_VOICE_SPEAKER:
                voiceSpeaker();
                break;
            case MenuItemType.TYPE_FORCE_DELETE:
                forceDelete();
                break;
            default:
                break;
        }
        //执行完合适隐藏菜单
        hideMenu();
    }

    @Override
    public void findView() {
        super.findView();
        try {
            // The bubble container that anchors the popup and hosts the mask; the lookup id comes
            // from getChatItemId so subclasses can point to another view.
            mLayoutView = (ViewGroup) findViewById(getChatItemId());
        }catch (Exception e){
        }
    }

    public int getChatItemId() {
        return R.id.chat_layout;
    }

    @Override
    public void showMessage(SuningBaseActivity context, MsgEntity message, ConversationEntity conversation, List<MsgEntity> list, int position) {
        super.showMessage(context, message, conversation, list, position);
        // Rebinding the view to another message dismisses any open menu, so a popup never stays
        // over a message it no longer belongs to.
        hideMenu();
    }

    public void showMenu() {
        int menuItems[] = getMenuItems();
        if (menuItems == null || mLayoutView == null) {
            return;
        }
        // The mask is added before the popup appears; onDismiss removes it again.
        setLongClickViewSelect(true); // 设置遮盖背景
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_menu, null);// menu布局
        int width, height;
        menu0 = (TextView) view.findViewById(R.id.item_0);
        menu0Line = view.findViewById(R.id.item_0_line);
        menu1 = (TextView) view.findViewById(R.id.item_1);
        menu1Line = view.findViewById(R.id.item_1_line);
        menu2 = (TextView) view.findViewById(R.id.item_2);
        View iv_traiangle = view.findViewById(R.id.iv_triangle);
        // getMenuWidth measures text with menu0 to menu2, so it must run after the slots above are
        // looked up.
        width = getMenuWidth();
        // The popup height is fixed at 48dp; the width is the sum of the item widths.
        height = DimenUtils.dip2px(getContext(), 48);
        mMenu = new PopupWindow(view, width, height);// 弹窗
        mMenu.setOnDismissListener(this);
        menu0.setOnTouchListener(menuClickListener);
        menu1.setOnTouchListener(menuClickListener);
        menu2.setOnTouchListener(menuClickListener);
        // Slots beyond the item count and their separators are hidden; an empty array leaves every
        // slot with its layout defaults.
        if (menuItems.length == 3) {
            menu0.setText(getMenuText(menuItems[0]));
            menu1.setText(getMenuText(menuItems[1]));
            menu2.setText(getMenuText(menuItems[2]));
            menu0.setVisibility(View.VISIBLE);
            menu0Line.setVisibility(View.VISIBLE);
            menu1.setVisibility(View.VISIBLE);
            menu1Line.setVisibility(View.VISIBLE);
            menu2.setVisibility(View.VISIBLE);
        } else if (menuItems.length == 2) {
            menu0.setText(getMenuText(menuItems[0]));
            menu1.setText(getMenuText(menuItems[1]));
            menu0.setVisibility(View.VISIBLE);
            menu0Line.setVisibility(View.VISIBLE);
            menu1.setVisibility(View.VISIBLE);
            menu1Line.setVisibility(View.GONE);
            menu2.setVisibility(View.GONE);
        } else if (menuItems.length >= 1) {
            menu0.setText(getMenuText(menuItems[0]));
            menu0.setVisibility(View.VISIBLE);
            menu0Line.setVisibility(View.GONE);
            menu1.setVisibility(View.GONE);
            menu1Line.setVisibility(View.GONE);
            menu2.setVisibility(View.GONE);
        }
        mMenu.setFocusable(false);// 如果设置成true，在显示popupwindow后将不会触发除显示popupwindow以外的其他onTouch事件
        mMenu.setOutsideTouchable(true);// 响应菜单的外部其他事件
        mMenu.setBackgroundDrawable(new BitmapDrawable());
        int viewWidth = mLayoutView.getWidth();
        int viewHeight = mLayoutView.getHeight();
        int offsetX = 0;
        int offsetY = 0;
        int scrollTop = getScrollTop();
        // offsetY is measured from the bubble's bottom edge. When scrollTop is 0 or less, the top
        // is scrolled out of sight: with viewHeight 120 and scrollTop -10, offsetY is -110, so the
        // popup starts 10px below the bubble's top. Otherwise it sits fully above: with height
        // 144, offsetY is -264.
        if (scrollTop <= 0) {
            offsetY = -(viewHeight + scrollTop);
        } else {
            offsetY = -viewHeight - height;
        }
        // Example: a 300px bubble and a 200px menu give offsetX 50, which centres the menu.
        if (viewWidth >= width) {
            offsetX = (viewWidth - width) / 2;
        } else
        // the popup window is wider than the message layout
        {
            offsetX = 0;
            int leftMargin;
            // Example: a 100px bubble and a 200px menu give leftMargin 50 and, for a message that
            // is not a server message, offsetX -100. This lines up the right edges, and the
            // triangle moves by half the overhang.
            leftMargin = ((width - viewWidth) / 2);
            if (!isServerMsg()) {
                offsetX = -(width -viewWidth);
            }
            resetLayoutParams(iv_traiangle, leftMargin);
        }
        mMenu.showAsDropDown(mLayoutView,offsetX,offsetY);
    }

    /**
     * The triangle's layout params must be MarginLayoutParams. A server (left) message changes
     * rightMargin; any other message changes leftMargin.
     */
    private void resetLayoutParams(View v, int leftMargin) {
        if (v != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            if (isServerMsg()) { // for left message
                lp.rightMargin = leftMargin;
            } else { // for right message
                lp.leftMargin = leftMargin;
            }
            v.setLayoutParams(lp);
        }
    }

    /**
     * Each item adds its padded text width, and each item after the first adds a 1dp separator.
     * Example at density 3: three labels 40px wide each take 40+90=130, so the total is
     * 390+2*3=396. Items past the third are measured with menu2.
     */
    private int getMenuWidth() {
        int width = 0;
        int menuItems[] = getMenuItems();
        if (menuItems != null) {
            for (int i = 0; i < menuItems.length; i++) {
                width += getFontWidth(getMenuText(menuItems[i]), (i == 0) ? menu0 : ((i == 1) ? menu1 : menu2));
                if (i != 0) {
                    width += DimenUtils.dip2px(context, 1);
                }
            }
        }
        return width;
    }

    /**
     * Has a side effect: it sets the view's width to the text bounds plus 15dp padding on each
     * side, and returns that width. The view's layout params must be LinearLayout.LayoutParams.
     */
    public int getFontWidth(String text, TextView view) {
        Rect rect = new Rect();
        TextPaint paint = view.getPaint();
        paint.getTextBounds(text, 0, text.length(), rect);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.width = rect.width() + DimenUtils.dip2px(context, 15) * 2;
        view.setLayoutParams(lp);
        return lp.width;
    }

    public void hideMenu() {
        if (mMenu != null && mMenu.isShowing()) {
            mMenu.dismiss();
        }
    }

    /**
     * Any unknown type yields an empty label.
     */
    private String getMenuText(int type) {
        String text = "";
        switch (type) {
            case MenuItemType.TYPE_COPY:
                text = "复制";
                break;
            case MenuItemType.TYPE_DELETE:
                text = "删除";
                break;
            case MenuItemType.TYPE_CANCEL:
                text = "撤回";
                break;
            case MenuItemType.TYPE_VOICE_EARPIECE:
                text = "听筒播放";
                break;
            case MenuItemType.TYPE_VOICE_SPEAKER:
                text = "扬声器播放";
                break;
            case MenuItemType.TYPE_FORCE_DELETE:
                text = "强制删除";
                break;
            default:
                break;
        }
        return text;
    }

    public abstract int[] getMenuItems();

    /**
     * Offline, only a toast is shown. Online, MessageUtils.isShowCancelOption decides: if allowed
     * and a presenter exists, a loading view is shown and the recall request goes out; if not
     * allowed, a time-limit toast is shown.
     */
    public void cancel() {
        YunXinDepend.getInstance().setCustomEvent("comclick","pageid$@$modid$@$eleid","14306$@$1430600$@$143060005");
        if(!NetworkUtil.isNetworkAvailable(mActivity.that)) {
            if(mActivity != null) {
                mActivity.displayToast("网络连接失败，检查网络");
            }
        } else if(MessageUtils.isShowCancelOption(mMessage)) {
            if(mPresenter != null) {
                if (mActivity != null) {
                    mActivity.displayInnerLoadView("消息撤回中...");
                }
                mPresenter.sendCancelMessage(mMessage);
            }
        } else if(mActivity != null) {
            mActivity.displayToast("撤回消息超过2min");
        }
    }

    public void voiceSpeaker() {}

    public void voiceEarpiece() {}

    public void forceDelete() {}

    /**
     * Returns null by default; subclasses that offer copy supply the text.
     */
    public String getMenuCopyText() {
        return null;
    }

    public void copy() {
        ClipboardManager clip = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        String text = getMenuCopyText();
        YunXinDepend.getInstance().setClickEvent("1430212");
        YunXinDepend.getInstance().setCustomEvent("comclick","pageid$@$modid$@$eleid","14306$@$1430600$@$143060000");
        clip.setText(text);
    }

    /**
     * Only the confirm button acts, by calling confirmDelete; the cancel button just closes the
     * dialog.
     */
    private void delete() {
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        };
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing.
            }
        };
        String message = context.getResources().getString(R.string.chat_dialog_confirm_mesage);
        String cancelText = context.getResources().getString(R.string.chat_dialog_cancel);
        String confirmText = context.getResources().getString(R.string.chat_dialog_confirm);
        mActivity.displayChatAlertMessage(message, cancelText, cancelListener, confirmText,
                confirmListener);
    }

    /**
     * Removes the message from storage first, then hands it to the presenter. The index is taken
     * before removal, so it matches the list the presenter still holds.
     */
    public void confirmDelete() {
        if (mMessageList == null) {
            return;
        }
        YunXinDepend.getInstance().setClickEvent("1430214");
        YunXinDepend.getInstance().setCustomEvent("comclick","pageid$@$modid$@$eleid","14306$@$1430600$@$143060001");
        MsgEntity message = mMessage;
        SendMessageMonitor.getInstance().cancelTrack(message.getMsgId());
        int size = mMessageList.size();
        int index = mMessageList.indexOf(message);
        // Chat type "3" messages use the point-message store, and deleting the last one also
        // updates the conversation summary.
        if ("3".equals(message.getChatType())) {
            DataBaseManager.deletePointMessageByMsgId(context, message.getMsgId());
            // Example: with size 5 and index 4, message 3 becomes the conversation's last message.
            // With size 1, pos is -1, so the update falls back to the contact number.
            if (index == size - 1) {
                int pos = size - 2;
                if (pos >= 0 && pos < size) {
                    MsgEntity preMsg = mMessageList.get(pos);
                    DataBaseManager.updatePointConversationLastMsg(context, preMsg);
                } else {
                    DataBaseManager.updatePointConversationLastMsg(context, message.getContactNo());
                }
            }
        } else {
            DataBaseManager.deleteMessageById(context, message.getMsgId());
        }
        if (mPresenter != null) {
            mPresenter.deleteMessage(index, message);
        }
    }

    /**
     * Runs on every dismissal, whether from hideMenu or an outside touch, so the mask never
     * outlives the popup.
     */
    @Override
    public void onDismiss() {
        setLongClickViewSelect(false);
    }

    public void setLongClickViewSelect(boolean isSelected) {
        if (mLayoutView == null) {
            return;
        }
        if (isSelected) { // 处理遮盖层
            // The mask is created once per view, with a left or right background depending on
            // isServerMsg().
            if (mMaskView == null) {
                mMaskView = new View(context);
                mMaskView.setBackgroundResource(isServerMsg() ? R.drawable.bg_long_click_mask_left : R.drawable.bg_long_click_mask_right);
            }
            // A missing parent means the mask is not shown yet. It is resized to the bubble's
            // current size before being added, so it stays correct after a rebind changes the
            // bubble's size.
            if (mMaskView.getParent() == null) {
                ViewGroup.LayoutParams lp = mMaskView.getLayoutParams();
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(mLayoutView.getWidth(), mLayoutView.getHeight());
                    mMaskView.setLayoutParams(lp);
                } else {
                    lp.width = mLayoutView.getWidth();
                    lp.height = mLayoutView.getHeight();
                }
                mLayoutView.addView(mMaskView);
            }
        } else {
            if (mMaskView != null && mMaskView.getParent() != null) {
                mLayoutView.removeView(mMaskView);
            }
        }
    }

    /**
     * Returns the view's top inside its parent plus 20dp minus 1; showMenu uses it to decide
     * whether the popup goes over or above the bubble.
     */
    public int getScrollTop() {
        int padding = DimenUtils.dip2px(getContext(), 20);
        return (getTop() + padding-1);
    }

    public boolean isChatFragment() {
        // Each of these three checks returns false when no activity is attached.
        return mActivity != null ? mActivity.isChatFragment() : false;
    }

    public boolean isPointChatActivity() {
        return mActivity != null ? mActivity.isPointChatActivity() : false;
    }

    public boolean isGroupChatFragment() {
        return mActivity != null ? mActivity.isGroupChatFragment() : false;
    }

    public void hideChatLayout(){
        ViewUtils.setViewsVisibility(View.GONE, mLayoutView);
    }

}
