/*
 * Describes one top-level message block with its id, name, image, type, sort key, read state,
 * unread count and owning conversation. Equality and hashing depend on blockId alone, while
 * compareTo orders blocks by sort key and then by id, so lists of blocks can be sorted for
 * display. It implements Parcelable so blocks can be passed between Android components, but only
 * part of the state crosses a Parcel: the constructor taking a Parcel must read exactly the fields
 * writeToParcel writes, in the same order.
 */
package com.mivaro.mobile.yunxin.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;

import java.util.ArrayList;

/**
 * 一级大类
 */
public class MsgBlockEntity implements Parcelable, Comparable<MsgBlockEntity> {
    /**
     * Robust reads this hook on each instrumented method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 大类Id
     */
    private String blockId = "-1";
    /**
     * 大类名称
     */
    private String blockName;
    /**
     * 大类图片
     */
    private String blockImage;
    /**
     * 大类类型
     */
    private String blockType;
    private String blockAttr;
    /**
     * 大类排序
     */
    private String blockSort;

    private String blockFlag;
    /**
     * 大类消息阅读状态
     */
    private int blockReadState = 1;

    /**
     * Not written to the Parcel, so a block rebuilt from one has 0 here.
     */
    private int blockUnReadNum;

    private String isSub;
    //该block是否已经展示过
    private boolean hasDisplay = false;
    private ArrayList<String> categoryIdList;
    /**
     * Not parceled; a rebuilt block has a null conversation.
     */
    private ConversationEntity conversation;

    public MsgBlockEntity() {
    }

    /**
     * The reads follow writeToParcel field for field: seven strings, the read-state int, isSub,
     * then the list. Adding, removing or reordering a field on one side without the other shifts
     * every later read.
     */
    public MsgBlockEntity(Parcel in) {
        this.blockId = in.readString();
        this.blockName = in.readString();
        this.blockImage = in.readString();
        this.blockType = in.readString();
        this.blockAttr = in.readString();
        this.blockSort = in.readString();
        this.blockFlag = in.readString();
        this.blockReadState = in.readInt();
        this.isSub = in.readString();
        // A null list written by writeStringList comes back as null here, not as an empty list.
        this.categoryIdList = in.createStringArrayList();
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBlockImage() {
        return blockImage;
    }

    public void setBlockImage(String blockImage) {
        this.blockImage = blockImage;
    }

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public String getBlockAttr() {
        return blockAttr;
    }

    public void setBlockAttr(String blockAttr) {
        this.blockAttr = blockAttr;
    }

    public String getBlockSort() {
        return blockSort;
    }

    public void setBlockSort(String blockSort) {
        this.blockSort = blockSort;
    }

    public String getBlockFlag() {
        return blockFlag;
    }

    public void setBlockFlag(String blockFlag) {
        this.blockFlag = blockFlag;
    }

    public int getBlockReadState() {
        return blockReadState;
    }

    public void setBlockReadState(int blockReadState) {
        this.blockReadState = blockReadState;
    }

    public int getBlockUnReadNum() {
        return blockUnReadNum;
    }

    public void setBlockUnReadNum(int blockUnReadNum) {
        this.blockUnReadNum = blockUnReadNum;
    }

    public String getIsSub() {
        return isSub;
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }

    public boolean isHasDisplay() {
        return hasDisplay;
    }

    public void setHasDisplay(boolean hasDisplay) {
        this.hasDisplay = hasDisplay;
    }

    /**
     * The stored list itself is returned, so changes made by the caller show up in this block.
     */
    public ArrayList<String> getCategoryIdList() {
        return categoryIdList;
    }

    public ConversationEntity getConversation() {
        return conversation;
    }

    public void setConversation(ConversationEntity conversation) {
        this.conversation = conversation;
    }

    public void setCategoryIdList(ArrayList<String> categoryIdList) {
        this.categoryIdList = categoryIdList;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 39737, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // instanceof lets subclasses compare equal by blockId alone; all other fields, including
        // the name and read state, are ignored.
        if (obj instanceof MsgBlockEntity) {
            MsgBlockEntity blockEntity = (MsgBlockEntity) obj;
            return blockId != null ? blockId.equals(blockEntity.blockId) : blockEntity.blockId == null;
        }
        // Here obj is not a MsgBlockEntity and so cannot be this object, which means the identity
        // check in Object.equals returns false, null included.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39738, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Hashes blockId only, matching equals, so blocks with the same id land in the same
        // bucket.
        return blockId != null ? blockId.hashCode() : 0;
    }

    @Override
    public int compareTo(@NonNull MsgBlockEntity o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 39739, new Class[]{MsgBlockEntity.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Ordering uses the ints from StringUtils.parseIntValue, not string order.
        int sortCopy = StringUtils.parseIntValue(this.blockSort);
        int sortPaste = StringUtils.parseIntValue(o.blockSort);
        int compare = Integer.valueOf(sortCopy).compareTo(sortPaste);
        // For example, two blocks whose sort values both parse to 2 are then ordered by their
        // parsed ids, so id 3 comes before id 7.
        if (compare == 0) {
            // 排序相同时按大类Id排序
            compare = Integer.valueOf(StringUtils.parseIntValue(this.blockId))
                    .compareTo(StringUtils.parseIntValue(o.blockId));
        }
        return compare;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch takes over serialization, none of the writes below happen.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 39740, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.blockId);
        dest.writeString(this.blockName);
        dest.writeString(this.blockImage);
        dest.writeString(this.blockType);
        dest.writeString(this.blockAttr);
        dest.writeString(this.blockSort);
        dest.writeString(this.blockFlag);
        dest.writeInt(this.blockReadState);
        dest.writeString(this.isSub);
        // The list goes last, matching createStringArrayList as the last read in the Parcel
        // constructor.
        dest.writeStringList(this.categoryIdList);
    }

    /**
     * Android looks up this static CREATOR field to rebuild blocks from a Parcel and to allocate
     * typed arrays of them.
     */
    public static final Parcelable.Creator<MsgBlockEntity> CREATOR = new Parcelable.Creator<MsgBlockEntity>() {
        @Override
        public MsgBlockEntity createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 39742, new Class[]{Parcel.class}, MsgBlockEntity.class);
            if (result.isSupported) {
                return (MsgBlockEntity) result.result;
            }
            // The Parcel constructor does the field reads, so it fills only the parceled fields.
            return new MsgBlockEntity(source);
        }

        @Override
        public MsgBlockEntity[] newArray(int size) {
            // The slots start null; the framework fills them.
            return new MsgBlockEntity[size];
        }
    };

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39741, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unlike the Parcel, the string includes the unread count and display flag, but it leaves
        // out conversation.
        return "MsgBlockEntity{" +
                "blockId='" + blockId + '\'' +
                ", blockName='" + blockName + '\'' +
                ", blockImage='" + blockImage + '\'' +
                ", blockType='" + blockType + '\'' +
                ", blockAttr='" + blockAttr + '\'' +
                ", blockSort='" + blockSort + '\'' +
                ", blockFlag='" + blockFlag + '\'' +
                ", blockReadState=" + blockReadState +
                ", blockUnReadNum=" + blockUnReadNum +
                ", isSub='" + isSub + '\'' +
                ", hasDisplay=" + hasDisplay +
                ", categoryIdList=" + categoryIdList +
                '}';
    }
}
