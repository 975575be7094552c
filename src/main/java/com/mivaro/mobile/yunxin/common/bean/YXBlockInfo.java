/*
 * Keeps one shared copy of the message center's blocks and a map from category id to block id.
 * setBlockInfo replaces both with copies of what it is given. Otherwise the first lookup loads the
 * blocks from the database and builds the map from each block's category ids. Lookups then search
 * the held list. A read-state change is written to the held block and to its database row.
 */
package com.mivaro.mobile.yunxin.common.bean;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.common.database.DataBaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The blocks of the message center (each groups push categories) and which block each category
 * (channel id) shows in: kept in memory, read from the database when not yet loaded.
 */
public class YXBlockInfo {
    private static final YXBlockInfo INSTANCE = new YXBlockInfo();

    /**
     * Null until it is set or first loaded. getBlocks reloads only on null, so an empty list from
     * setBlockInfo is kept and never replaced by a query.
     */
    private List<MsgBlockEntity> blocks;
    /**
     * Rebuilt together with blocks, so the two always describe the same set of blocks.
     */
    private Map<String, String> categoryToBlock = new HashMap<>();

    private YXBlockInfo() {
    }

    public static YXBlockInfo getInstance() {
        return INSTANCE;
    }

    /**
     * The context is not used here. Null arguments become empty collections, and copies are
     * stored, so later changes to the caller's list or map never reach this holder.
     */
    public synchronized void setBlockInfo(Context context, List<MsgBlockEntity> blockList, Map<String, String> categoryToBlockMap) {
        blocks = blockList == null ? new ArrayList<MsgBlockEntity>() : new ArrayList<>(blockList);
        categoryToBlock = categoryToBlockMap == null ? new HashMap<String, String>() : new HashMap<>(categoryToBlockMap);
    }

    private synchronized List<MsgBlockEntity> getBlocks(Context context) {
        if (blocks == null) {
            blocks = DataBaseManager.queryBlocks(context);
            categoryToBlock = new HashMap<>();
            // When two blocks list the same category id, the block later in the list wins, because
            // put overwrites.
            for (MsgBlockEntity block : blocks) {
                if (block.getCategoryIdList() != null) {
                    for (String categoryId : block.getCategoryIdList()) {
                        categoryToBlock.put(categoryId, block.getBlockId());
                    }
                }
            }
        }
        return blocks;
    }

    /**
     * Linear scan that returns null when no block matches. TextUtils.equals lets a null id match a
     * block whose id is also null.
     */
    public MsgBlockEntity getBlockByBlockId(Context context, String blockId) {
        for (MsgBlockEntity block : getBlocks(context)) {
            if (TextUtils.equals(blockId, block.getBlockId())) {
                return block;
            }
        }
        return null;
    }

    /**
     * A message came for the channel: the block it shows in is marked read (0) or unread (1).
     */
    public void updateBlockUnReadStateByChannelId(Context context, String channelId, int readState) {
        // Called only for its side effect. The category map is filled only when the blocks are
        // loaded, so without this call the lookup below could read the empty starting map.
        getBlocks(context);
        String blockId;
        synchronized (this) {
            blockId = categoryToBlock.get(channelId);
        }
        MsgBlockEntity block = blockId == null ? null : getBlockByBlockId(context, blockId);
        if (block != null) {
            block.setBlockReadState(readState);
            DataBaseManager.updateBlockReadState(context, blockId, readState);
        }
    }
}
