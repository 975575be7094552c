/*
 * Shows the pushes behind one message-center entry, rebuilt from the "map" extra into a
 * ConversationEntity. A block-type conversation (type 4) is looked up as a block; a block with
 * more than one category, or a non-leaf conversation with no block, gets ServiceCategoryFragment,
 * and every other case gets NoticeMessageFragment. Back presses and key events go to the fragment
 * registered through setSelectedFragment before the activity handles them.
 */
package com.mivaro.mobile.yunxin.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.fragment.NoticeMessageFragment;
import com.mivaro.mobile.yunxin.activity.fragment.ServiceCategoryFragment;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.common.bean.YXBlockInfo;
import com.mivaro.mobile.yunxin.common.service.runnable.MsgUnreadNumNoticeRunnable;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.base.BackHandledInterface;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;

import java.util.HashMap;

/**
 * The pushes of one message-center entry (the "map" extra): a block that groups several push
 * categories, or a category that has categories under it, shows them as a list
 * (ServiceCategoryFragment); any other entry shows its pushes (NoticeMessageFragment).
 * "fromNotice" marks a screen opened from a notification.
 */
public class PushMessageActivity extends SuningBaseActivity implements BackHandledInterface {
    /**
     * The conversation type of a message-center block.
     */
    private static final int CONVERSATION_TYPE_BLOCK = 4;

    private ConversationEntity conversation;
    private MsgBlockEntity currentBlock;
    private boolean fromPush;
    private YunxinBaseFragment selectedFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message, true);
        Intent intent = getIntent();
        @SuppressWarnings("unchecked")
        HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("map");
        conversation = ConversationUtils.getConversationFromIntentData(map);
        fromPush = intent.getBooleanExtra("fromNotice", false);
        // Only block conversations look up a block, by their channel id; for all others
        // currentBlock stays null.
        if (conversation.getConversationType() == CONVERSATION_TYPE_BLOCK) {
            currentBlock = YXBlockInfo.getInstance().getBlockByBlockId(this, conversation.getChannelId());
        }
        Fragment fragment;
        // A block with a single category, or none, falls through to NoticeMessageFragment; e.g. a
        // block listing 3 category ids gets the category list.
        if (currentBlock != null && currentBlock.getCategoryIdList() != null && currentBlock.getCategoryIdList().size() > 1) {
            fragment = new ServiceCategoryFragment(this, currentBlock);
        } else if (currentBlock == null && conversation.getIsLeaf() == 0) {
            fragment = new ServiceCategoryFragment(this, null);
        } else {
            // currentBlock may be null here; the third argument is true only for a block whose
            // isSub is "1".
            fragment = new NoticeMessageFragment(this, currentBlock, currentBlock != null && "1".equals(currentBlock.getIsSub()));
        }
        // Replaces whatever the container holds, and allows state loss so that creating the
        // activity after its state was saved does not throw.
        getFragmentManager().beginTransaction().replace(R.id.push_message_content, fragment).commitAllowingStateLoss();
    }

    public ConversationEntity getConversation() {
        return conversation;
    }

    public MsgBlockEntity getCurrentBlock() {
        return currentBlock;
    }

    public boolean isFromPush() {
        return fromPush;
    }

    /**
     * Pushes were read or removed: the app's message badge is counted again.
     */
    public void updateTopUnreadMsgCount() {
        // Runs through TaskManager rather than in this call; the runnable gets this activity and
        // the shared user service.
        TaskManager.execute(new MsgUnreadNumNoticeRunnable(this, YXUserService.getInstance()));
    }

    @Override
    public void setSelectedFragment(YunxinBaseFragment fragment) {
        selectedFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // The selected fragment gets the back press first, and only its false return, or the lack
        // of a selected fragment, lets the activity finish as usual.
        if (selectedFragment == null || !selectedFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key consumed by the selected fragment goes no further; otherwise the activity's own
        // handling applies.
        if (selectedFragment != null && selectedFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getStatisticsTitle() {
        // The fixed title prefix joined with the conversation's contact name, or with nothing
        // before a conversation exists.
        return "\u4e91\u4fe1\u6d88\u606f_" + (conversation == null ? "" : conversation.getContactName());
    }
}
