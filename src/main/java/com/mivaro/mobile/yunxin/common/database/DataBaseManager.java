/*
 * Wraps the chat's local SQLite tables in static methods, each running one or a few SQL statements
 * through DataBaseOpenHelper. Writes go through exec, which binds the arguments and logs and
 * swallows any failure. Reads go through queryList, which maps each cursor row to an entity with a
 * RowReader and closes the cursor in every case; queryOne, queryString and queryLong are built on
 * it. The one piece of shared state is the login id, which getLoginId reads afresh on every call
 * and most statements add to their WHERE clause or inserted values. Several "add" methods work in
 * two steps, a lookup followed by an insert or an update, and some list reads run further queries
 * per row to attach a last message or an unread count.
 */
package com.mivaro.mobile.yunxin.common.database;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.common.bean.ContactEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.EvaluationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.NoticeMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.depend.YXUserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the chat's local tables (DataBaseOpenHelper): service conversations and their
 * messages (t_conversation, t_message), one-to-one chats (t_pointConversation, t_friendMessage,
 * t_friendInfo), pushes and subscriptions (t_pushmsg, t_subscription, t_blockInfo), the service
 * staff (t_customer), chat labels, read marks and the user (t_userInfo). Every row belongs to the
 * logged-in user (getLoginId); rows of other accounts on the device are never read or changed.
 * A message's direction (MsgEntity.getMsgDirect) is 1 for a received message, 0 for one the user sent.
 * Failures are logged and give the caller no row, 0 or false.
 */
public class DataBaseManager {
    /**
     * Log tag for the failures that exec and queryList report, so both kinds of error can be found
     * under one name in the log.
     */
    private static final String TAG = "DataBaseManager";

    /**
     * Private so that the class is used only through its static methods; no instance holds state,
     * and every call starts from the Context it is given.
     */
    private DataBaseManager() {
    }

    /**
     * Reads one row of a cursor.
     */
    private interface RowReader<T> {
        /**
         * Called once for each row while the cursor sits on it; it must not move the cursor
         * itself, because queryList advances it with moveToNext after each read and a moved cursor
         * would make rows be skipped.
         */
        T read(Cursor cursor);
    }

    /**
     * The logged-in user's customer number, or "-1" when there is none.
     */
    public static String getLoginId(Context context) {
        // A null context has no config to ask, so it is treated the same as a logged-out user.
        if (context == null) {
            return "-1";
        }
        String userId = YunxinChatConfig.getInstance(context).getUserId(context, YXUserService.getInstance());
        // Rows written while nobody is logged in carry "-1" as their login id, and because reads
        // filter on the same value, they show again only while nobody is logged in.
        return TextUtils.isEmpty(userId) ? "-1" : userId;
    }

    /**
     * Runs one statement with bound arguments. A failure is only logged, so a caller cannot tell a
     * failed write from one that worked, and an update or delete that matches no row is just as
     * silent; none of the public write methods returns a result.
     */
    private static void exec(Context context, String sql, Object... args) {
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(sql, args);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#exec:" + sql + " failed " + e);
        }
    }

    /**
     * Returns the rows of the query mapped by reader, in the order SQL gives them. The list is
     * never null: it is empty when nothing matches or the query fails at once, and it holds the
     * rows already read when a later row fails.
     */
    private static <T> List<T> queryList(Context context, String sql, String[] args, RowReader<T> reader) {
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(sql, args);
            // The null test stops the loop when rawQuery hands back no cursor, which leaves the
            // list empty.
            while (cursor != null && cursor.moveToNext()) {
                list.add(reader.read(cursor));
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#queryList:" + sql + " failed " + e);
        } finally {
            // Closing in finally frees the cursor whether the loop ended normally or through an
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The first mapped row, or null when the query gives none or fails. Every row the query yields
     * is mapped before the first is taken, so this works best with statements that match a single
     * row or end in limit 1.
     */
    private static <T> T queryOne(Context context, String sql, String[] args, RowReader<T> reader) {
        List<T> list = queryList(context, sql, args, reader);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The first column of the first row as text, or null when no row comes back, for example when
     * a read mark or message version was never stored.
     */
    private static String queryString(Context context, String sql, String... args) {
        return queryOne(context, sql, args, new RowReader<String>() {
            @Override
            public String read(Cursor cursor) {
                return cursor.getString(0);
            }
        });
    }

    /**
     * The first column of the first row as a long; when no row comes back queryOne gives null and
     * the result becomes 0, so a missing row and a stored 0 look the same to callers.
     */
    private static long queryLong(Context context, String sql, String... args) {
        Long value = queryOne(context, sql, args, new RowReader<Long>() {
            @Override
            public Long read(Cursor cursor) {
                return cursor.getLong(0);
            }
        });
        return value == null ? 0 : value;
    }

    /**
     * The column's text, or null when the cursor has no column of that name, which lets the
     * readers also work on selects that return only a few columns.
     */
    private static String str(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /**
     * Gives 0 both for a missing column (index -1) and for a NULL value, so a reader never throws
     * on a row with an empty or absent field.
     */
    private static int integer(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    /**
     * Same rule as integer, for long columns such as times and versions: missing or NULL reads as
     * 0.
     */
    private static long lng(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    /**
     * Turns text columns holding numbers back into ints. Null and "" give 0, and so does text that
     * is not a number, e.g. "abc", so a bad value never throws out of a reader.
     */
    private static int parseInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Builds the "?" list for an IN clause: placeholders(3) gives "?,?,?". For 0 it gives "",
     * which would leave "in ()" in the statement, so each caller returns early on an empty list.
     */
    private static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.toString();
    }

    /**
     * Puts first ahead of rest in one array for binding: args("7", [a, b]) gives ["7", a, b],
     * matching statements whose first "?" is the login id and whose following ones fill the IN
     * list and any trailing limit and offset.
     */
    private static String[] args(String first, List<String> rest) {
        String[] all = new String[rest.size() + 1];
        all[0] = first;
        for (int i = 0; i < rest.size(); i++) {
            all[i + 1] = rest.get(i);
        }
        return all;
    }

    /**
     * Turns each category type into its decimal text, e.g. 3 into "3", so the list can be bound
     * after the login id in an IN clause.
     */
    private static List<String> strings(List<Integer> values) {
        List<String> list = new ArrayList<>();
        for (Integer value : values) {
            list.add(String.valueOf(value));
        }
        return list;
    }

    // ---------------------------------------------------------------- service messages (t_message)

    private static final RowReader<MsgEntity> MESSAGE = new RowReader<MsgEntity>() {
        // Maps a t_message row to a MsgEntity. readType, contentFlat and contentType hold numbers
        // as text, the form insertMessage writes with String.valueOf, so they come back through
        // parseInt and any text that is not a number reads as 0.
        @Override
        public MsgEntity read(Cursor c) {
            MsgEntity entity = new MsgEntity();
            entity.setContactNo(str(c, "contactNo"));
            entity.setMsgId(str(c, "msgId"));
            entity.setChannelId(str(c, "channelId"));
            entity.setDeviceType(str(c, "deviceType"));
            entity.setChatType(str(c, "chatType"));
            entity.setReadState(parseInt(str(c, "readType")));
            entity.setMsgContent(str(c, "content"));
            entity.setMsgContent1(str(c, "contentOther"));
            entity.setMsgDirect(parseInt(str(c, "contentFlat")));
            entity.setMsgStatus(parseInt(str(c, "contentType")));
            entity.setFrom(str(c, "fromWhere"));
            entity.setTo(str(c, "toWhere"));
            entity.setChatId(str(c, "chatId"));
            entity.setCompanyId(str(c, "companyId"));
            entity.setMsgType(str(c, "msgType"));
            entity.setMsgHeaderUrl(str(c, "headerUrl"));
            // create_time and msgVersion read as 0 when NULL, so such messages sort as the oldest
            // in queries ordered by these columns.
            entity.setMsgTime(lng(c, "create_time"));
            entity.setMsgVersion(lng(c, "msgVersion"));
            entity.setReadFlag(integer(c, "read_flag"));
            entity.setIsShowTip(integer(c, "is_show_tip"));
            entity.setShowTip(str(c, "show_tip"));
            // Every entity read here carries existDbFlag 1, marking it as loaded from the table.
            entity.setExistDbFlag(1);
            return entity;
        }
    };

    /**
     * Adds a row on every call without looking for the msgId first; existMessageByMsgId tells
     * beforehand whether the id is stored. The login id fills the first column, so the row belongs
     * to the current user.
     */
    public static void insertMessage(Context context, MsgEntity msg) {
        if (msg == null) {
            return;
        }
        // Read state, direction and status are written as text, which is what the queries
        // comparing contentFlat, readType and contentType with "0" and "1" match against.
        exec(context, "insert into t_message (loginId, contactNo, msgId, channelId, deviceType, chatType, readType, content, contentOther, contentFlat, contentType, fromWhere, toWhere, chatId, companyId, msgType, headerUrl, create_time, msgVersion, read_flag, is_show_tip, show_tip) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                getLoginId(context), msg.getContactNo(), msg.getMsgId(), msg.getChannelId(), msg.getDeviceType(), msg.getChatType(),
                String.valueOf(msg.getReadState()), msg.getMsgContent(), msg.getMsgContent1(), String.valueOf(msg.getMsgDirect()),
                String.valueOf(msg.getMsgStatus()), msg.getFrom(), msg.getTo(), msg.getChatId(), msg.getCompanyId(), msg.getMsgType(),
                msg.getMsgHeaderUrl(), msg.getMsgTime(), msg.getMsgVersion(), msg.getReadFlag(), msg.getIsShowTip(), msg.getShowTip());
    }

    /**
     * Rewrites every stored field of the user's row with this msgId; the msgId and loginId
     * themselves stay as they are. When no row has the id, nothing changes and nothing is
     * inserted.
     */
    public static void updateMessage(Context context, MsgEntity msg) {
        if (msg == null) {
            return;
        }
        exec(context, "update t_message set contactNo=?, channelId=?, deviceType=?, chatType=?, readType=?, content=?, contentOther=?, contentFlat=?, contentType=?, fromWhere=?, toWhere=?, chatId=?, companyId=?, msgType=?, headerUrl=?, create_time=?, msgVersion=?, read_flag=?, is_show_tip=?, show_tip=? where msgId=? and loginId=?",
                msg.getContactNo(), msg.getChannelId(), msg.getDeviceType(), msg.getChatType(), String.valueOf(msg.getReadState()),
                msg.getMsgContent(), msg.getMsgContent1(), String.valueOf(msg.getMsgDirect()), String.valueOf(msg.getMsgStatus()),
                msg.getFrom(), msg.getTo(), msg.getChatId(), msg.getCompanyId(), msg.getMsgType(), msg.getMsgHeaderUrl(),
                msg.getMsgTime(), msg.getMsgVersion(), msg.getReadFlag(), msg.getIsShowTip(), msg.getShowTip(), msg.getMsgId(), getLoginId(context));
    }

    /**
     * True when the current user has at least one message with this id; copies stored under other
     * accounts are not counted.
     */
    public static boolean existMessageByMsgId(Context context, String msgId) {
        return queryLong(context, "select count(*) from t_message where msgId=? and loginId=?", msgId, getLoginId(context)) > 0;
    }

    /**
     * True when the chat already holds a message of this type, e.g. type "227" as asked by
     * hasEvaluationMsgByChatId.
     */
    public static boolean existMessageTypeByChatId(Context context, String chatId, String msgType) {
        return queryLong(context, "select count(*) from t_message where chatId=? and msgType=? and loginId=?", chatId, msgType, getLoginId(context)) > 0;
    }

    /**
     * The same check as existMessageTypeByChatId, with the two arguments given in the other order.
     */
    public static boolean queryMessageByMsgTypeAndChatId(Context context, String msgType, String chatId) {
        return existMessageTypeByChatId(context, chatId, msgType);
    }

    /**
     * A page of a channel's messages, newest first (its caller turns it oldest first): the count messages before the
     * newest startIndex.
     */
    public static List<MsgEntity> queryMessage(Context context, String channelId, int startIndex, int count) {
        // count binds to limit and startIndex to offset, in that order. Example: startIndex 20 and
        // count 10 skip the 20 newest messages and return the next 10, still newest first.
        return queryList(context, "select * from t_message where channelId=? and loginId=? order by create_time desc limit ? offset ?",
                new String[]{channelId, getLoginId(context), String.valueOf(count), String.valueOf(startIndex)}, MESSAGE);
    }

    public static String queryMessageNum(Context context, String channelId) {
        // Counts the channel's messages in both directions and hands the number back as text, e.g.
        // "0" for an empty channel.
        return String.valueOf(queryLong(context, "select count(*) from t_message where channelId=? and loginId=?", channelId, getLoginId(context)));
    }

    /**
     * Received messages of a channel that the user has not seen yet.
     */
    public static int queryMessageUnReadNum(Context context, String channelId) {
        // Direction "1" (received) with read_flag "0" picks only messages the user got and has not
        // seen; messages the user sent never count, whatever their read_flag holds.
        return (int) queryLong(context, "select count(*) from t_message where channelId=? and loginId=? and contentFlat=? and read_flag=?",
                channelId, getLoginId(context), "1", "0");
    }

    /**
     * Marks every received message of a channel as seen (1) or not (0).
     */
    public static void updateMessageReadState(Context context, String channelId, int readFlag) {
        // Sent messages (contentFlat "0") keep their read_flag; readFlag itself is bound as a
        // number.
        exec(context, "update t_message set read_flag=? where channelId=? and loginId=? and contentFlat=?", readFlag, channelId, getLoginId(context), "1");
    }

    /**
     * Marks the channel's received messages up to msgTime as seen.
     */
    public static void updateMessageReadFlag(Context context, long msgTime, String channelId) {
        // The filter is create_time alone, without the direction, so every message of the channel
        // stamped at or before msgTime gets read_flag 1. Example: msgTime 5000 covers rows stamped
        // 4000 and 5000 but not 5001.
        exec(context, "update t_message set read_flag=? where channelId=? and loginId=? and create_time<=?", 1, channelId, getLoginId(context), msgTime);
    }

    public static int getUnreadMessageCount(Context context) {
        // The same unread rule as queryMessageUnReadNum, summed over all of the user's channels.
        return (int) queryLong(context, "select count(*) from t_message where loginId=? and contentFlat=? and read_flag=?", getLoginId(context), "1", "0");
    }

    public static List<MsgEntity> queryUnreadMsg(Context context) {
        // The user's unseen received messages across all channels, oldest first, each mapped in
        // full by MESSAGE.
        return queryList(context, "select * from t_message where loginId=? and contentFlat=? and read_flag=? order by create_time asc",
                new String[]{getLoginId(context), "1", "0"}, MESSAGE);
    }

    /**
     * Messages still marked as being sent (status 1).
     */
    public static List<MsgEntity> queryMessageAllSending(Context context) {
        // Status is stored as text in contentType, so it is compared with "1"; the rows come back
        // oldest first.
        return queryList(context, "select * from t_message where loginId=? and contentType=? order by create_time asc",
                new String[]{getLoginId(context), "1"}, MESSAGE);
    }

    public static void deleteMessageById(Context context, String msgId) {
        // Deletes only the current user's row with this id; rows of other accounts with the same
        // id stay.
        exec(context, "delete from t_message where msgId=? and loginId=?", msgId, getLoginId(context));
    }

    public static void deleteMessageById(Context context, List<String> msgIds) {
        // One delete statement per id; an id that fails is logged by exec and the remaining ids
        // are still deleted.
        for (String msgId : msgIds) {
            deleteMessageById(context, msgId);
        }
    }

    public static void updateMessageSendStatus(Context context, int status, String msgId) {
        // status is written as text, the form queryMessageAllSending and the MESSAGE reader
        // expect.
        exec(context, "update t_message set contentType=? where msgId=? and loginId=?", String.valueOf(status), msgId, getLoginId(context));
    }

    public static void updateMessageSendStatusAndTime(Context context, int status, long msgTime, String msgId) {
        // Changing create_time also moves the message within the pages of queryMessage and within
        // queryLastMessageTime, both of which go by this column.
        exec(context, "update t_message set contentType=?, create_time=? where msgId=? and loginId=?", String.valueOf(status), msgTime, msgId, getLoginId(context));
    }

    /**
     * Also replaces the message's text: the server sent it with its sensitive words masked.
     */
    public static void updateMessageSendStatusAndTime(Context context, int status, long msgTime, String msgId, String content) {
        // Same as the four-argument form with content added; contentOther is left as stored.
        exec(context, "update t_message set contentType=?, create_time=?, content=? where msgId=? and loginId=?",
                String.valueOf(status), msgTime, content, msgId, getLoginId(context));
    }

    /**
     * Same rule as parseInt for longs: null, "" or text that is not a number give 0. Used where a
     * time is kept as text, as group_msg_time is.
     */
    private static long parseLong(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void updateMessageContent(Context context, String content, String contentOther, String msgId) {
        // Both content columns are replaced together; passing null for one stores NULL in it.
        exec(context, "update t_message set content=?, contentOther=? where msgId=? and loginId=?", content, contentOther, msgId, getLoginId(context));
    }

    public static void updateMessageType(Context context, String msgType, String msgId) {
        exec(context, "update t_message set msgType=? where msgId=? and loginId=?", msgType, msgId, getLoginId(context));
    }

    public static void updateMessageTypeAndContent(Context context, String msgType, String content, String contentOther, String msgId) {
        // Type and both contents change in one statement, so no read in between can see the new
        // type beside the old content.
        exec(context, "update t_message set msgType=?, content=?, contentOther=? where msgId=? and loginId=?", msgType, content, contentOther, msgId, getLoginId(context));
    }

    /**
     * The peer has read the user's messages of the channel up to msgVersion.
     */
    public static void updateMessageReadStateByReadMsgVersion(Context context, String channelId, long msgVersion) {
        // Only the user's sent messages (contentFlat "0") change. Example: msgVersion 50 marks
        // sent messages of versions 48 and 50 as read ("1") and leaves version 51 as it was.
        exec(context, "update t_message set readType=? where channelId=? and loginId=? and contentFlat=? and msgVersion<=?", "1", channelId, getLoginId(context), "0", msgVersion);
    }

    /**
     * The server's read mark is below msgVersion: the user's messages after it are not read yet.
     */
    public static void updateMessageVersionMorThanDirectVersion(Context context, String channelId, long msgVersion) {
        // The counterpart of updateMessageReadStateByReadMsgVersion: with msgVersion 50 this sets
        // sent messages of version 51 and up back to "0", so after both calls readType follows the
        // mark exactly.
        exec(context, "update t_message set readType=? where channelId=? and loginId=? and contentFlat=? and msgVersion>?", "0", channelId, getLoginId(context), "0", msgVersion);
    }

    public static String queryMsgVersion(Context context, String channelId) {
        // The read mark kept for this user and channel in t_read, as text, or null when none was
        // stored.
        return queryString(context, "select msg_version from t_read where userId=? and channelId=?", getLoginId(context), channelId);
    }

    public static void insertReadMsg(Context context, String channelId, String msgVersion) {
        // Adds a row on every call without looking for an existing one; queryMsgVersion then
        // returns whichever matching row the query yields first.
        exec(context, "insert into t_read (userId, channelId, msg_version) values (?,?,?)", getLoginId(context), channelId, msgVersion);
    }

    /**
     * The channel's newest message received from the service.
     */
    public static MsgEntity queryLastReceiveMessageVersion(Context context, String channelId) {
        // Ordering by msgVersion and then by create_time breaks ties between equal versions by
        // time; the result is null when the channel has no received message.
        return queryOne(context, "select * from t_message where channelId=? and loginId=? and contentFlat=? order by msgVersion desc, create_time desc limit 1",
                new String[]{channelId, getLoginId(context), "1"}, MESSAGE);
    }

    public static long queryLastMessageTime(Context context, String channelId) {
        // The largest create_time among the channel's messages in either direction, read as a long
        // by queryLong.
        return queryLong(context, "select max(create_time) from t_message where channelId=? and loginId=?", channelId, getLoginId(context));
    }

    /**
     * Messages of a service number that carry the given order number, newest first.
     */
    public static List<MsgEntity> queryTemplateMessage(Context context, String contactNo, String orderNo) {
        // The pattern "%" + orderNo + "%" finds the order number anywhere in either content
        // column, e.g. orderNo 123 matches content "order 1234 sent"; as with any LIKE, a % or _
        // inside orderNo acts as a wildcard.
        return queryList(context, "select * from t_message where contactNo=? and loginId=? and (content like ? or contentOther like ?) order by create_time desc",
                new String[]{contactNo, getLoginId(context), "%" + orderNo + "%", "%" + orderNo + "%"}, MESSAGE);
    }

    /**
     * Removes the "transferring to a person" notes (message type 211) of a channel.
     */
    public static void deleteStartTransferMessage(Context context, String channelId) {
        // The type is matched as the text "211"; every such row of the channel goes, in either
        // direction.
        exec(context, "delete from t_message where channelId=? and loginId=? and msgType=?", channelId, getLoginId(context), "211");
    }

    /**
     * Removes the evaluation invitations (message type 227) of a channel.
     */
    public static void deleteEvaluationMsgByChannelId(Context context, String channelId) {
        // Same as deleteStartTransferMessage with the text "227"; hasEvaluationMsgByChatId looks
        // for that type by chat instead of by channel.
        exec(context, "delete from t_message where channelId=? and loginId=? and msgType=?", channelId, getLoginId(context), "227");
    }

    public static boolean hasEvaluationMsgByChatId(Context context, String chatId) {
        // Checks by chat, not by channel: true when any message of the chat has type "227".
        return existMessageTypeByChatId(context, chatId, "227");
    }

    /**
     * The sender of the channel's newest message from the service staff.
     */
    public static String getLastCustomerServerMsgByChannelId(Context context, String channelId) {
        // Reads only the fromWhere column of the newest received row; null when the channel holds
        // no received message.
        return queryString(context, "select fromWhere from t_message where channelId=? and loginId=? and contentFlat=? order by create_time desc limit 1",
                channelId, getLoginId(context), "1");
    }

    // ------------------------------------------------------ service conversations (t_conversation)

    private static final RowReader<ConversationEntity> CONVERSATION = new RowReader<ConversationEntity>() {
        // Maps a t_conversation row. conversationType is stored as text and read back through
        // parseInt; the last message and unread count are not columns of the row, so the query
        // methods attach them afterwards.
        @Override
        public ConversationEntity read(Cursor c) {
            ConversationEntity entity = new ConversationEntity();
            entity.setConversationType(parseInt(str(c, "conversationType")));
            entity.setContactId(str(c, "contactId"));
            entity.setContactNo(str(c, "contactNo"));
            entity.setChannelId(str(c, "channelId"));
            entity.setChannelState(str(c, "channelState"));
            entity.setChartType(str(c, "chartType"));
            entity.setChatId(str(c, "chatId"));
            entity.setContactName(str(c, "contactName"));
            entity.setContactUrl(str(c, "contactUrl"));
            entity.setContactType(str(c, "contactType"));
            entity.setCompanyID(str(c, "companyId"));
            entity.setShopCode(str(c, "shopCode"));
            entity.setIsTop(integer(c, "isTop"));
            entity.setShowUp(integer(c, "show_up"));
            entity.setShowParentId(str(c, "show_parent_id"));
            entity.setShowDescription(str(c, "show_description"));
            entity.setLeaf(integer(c, "is_leaf"));
            entity.setShowNum(integer(c, "show_num"));
            entity.setShowUnread(integer(c, "show_unread"));
            entity.setCategoryType(integer(c, "category_type"));
            entity.setCategoryId(str(c, "category_id"));
            entity.setIsMute(integer(c, "is_mute"));
            entity.setShowUnreadCount(integer(c, "show_unread_count"));
            entity.setChannelType(str(c, "channel_type"));
            entity.setChannelTitleAnim(str(c, "channel_title_anim"));
            entity.setChannelChildType(str(c, "channel_child_type"));
            entity.setIntelligenceAssociate(str(c, "channel_smart_associate"));
            entity.setBusinessNavSwitch(str(c, "business_nav_switch"));
            return entity;
        }
    };

    /**
     * Adds the conversation, or rewrites it when its channel is already stored; overwrite false keeps
     * a stored conversation as it is.
     */
    public static void addConversation(Context context, ConversationEntity conversation, boolean overwrite) {
        if (conversation == null) {
            return;
        }
        // The existence check goes through queryConversationByChannelId, which matches any
        // conversation type and also loads the last message, so a push conversation with the same
        // channel counts as already stored.
        if (queryConversationByChannelId(context, conversation.getChannelId()) == null) {
            // A new row gets every field, including the show_* and category columns that
            // updateConversation never writes.
            exec(context, "insert into t_conversation (loginId, conversationType, contactId, contactNo, channelId, channelState, chartType, chatId, contactName, contactUrl, contactType, companyId, shopCode, isTop, show_up, show_parent_id, show_description, is_leaf, show_num, show_unread, category_type, category_id, is_mute, show_unread_count, channel_type, channel_title_anim, channel_child_type, channel_smart_associate, business_nav_switch) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    getLoginId(context), String.valueOf(conversation.getConversationType()), conversation.getContactId(), conversation.getContactNo(),
                    conversation.getChannelId(), conversation.getChannelState(), conversation.getChartType(), conversation.getChatId(),
                    conversation.getContactName(), conversation.getContactUrl(), conversation.getContactType(), conversation.getCompanyID(),
                    conversation.getShopCode(), conversation.getIsTop(), conversation.getShowUp(), conversation.getShowParentId(),
                    conversation.getShowDescription(), conversation.getIsLeaf(), conversation.getShowNum(), conversation.getShowUnread(),
                    conversation.getCategoryType(), conversation.getCategoryId(), conversation.getIsMute(), conversation.getShowUnreadCount(),
                    conversation.getChannelType(), conversation.getChannelTitleAnim(), conversation.getChannelChildType(),
                    conversation.getIntelligenceAssociate(), conversation.getBusinessNavSwitch());
        } else if (overwrite) {
            // Overwriting goes through updateConversation, so show_up, show_parent_id,
            // show_description, is_leaf, show_num, show_unread, category_type, category_id and
            // show_unread_count keep their stored values.
            updateConversation(context, conversation);
        }
    }

    /**
     * Rewrites the row found by channelId and loginId. The display and category columns are not in
     * the statement, so those settings of a stored conversation survive; a channel with no row
     * gets nothing.
     */
    public static void updateConversation(Context context, ConversationEntity conversation) {
        if (conversation == null) {
            return;
        }
        exec(context, "update t_conversation set conversationType=?, contactId=?, contactNo=?, channelState=?, chartType=?, chatId=?, contactName=?, contactUrl=?, contactType=?, companyId=?, shopCode=?, isTop=?, is_mute=?, channel_type=?, channel_title_anim=?, channel_child_type=?, channel_smart_associate=?, business_nav_switch=? where channelId=? and loginId=?",
                String.valueOf(conversation.getConversationType()), conversation.getContactId(), conversation.getContactNo(),
                conversation.getChannelState(), conversation.getChartType(), conversation.getChatId(), conversation.getContactName(),
                conversation.getContactUrl(), conversation.getContactType(), conversation.getCompanyID(), conversation.getShopCode(),
                conversation.getIsTop(), conversation.getIsMute(), conversation.getChannelType(), conversation.getChannelTitleAnim(),
                conversation.getChannelChildType(), conversation.getIntelligenceAssociate(), conversation.getBusinessNavSwitch(),
                conversation.getChannelId(), getLoginId(context));
    }

    /**
     * A new message moved the conversation on: its chat, its contact and its state.
     */
    public static void updateConversationWithMsg(Context context, ConversationEntity conversation) {
        if (conversation == null) {
            return;
        }
        // Touches only the chat, contact and state columns; names set through
        // updateConversationByChannelInfo are overwritten by the contact name given here.
        exec(context, "update t_conversation set chatId=?, contactId=?, contactName=?, contactUrl=?, channelState=? where channelId=? and loginId=?",
                conversation.getChatId(), conversation.getContactId(), conversation.getContactName(), conversation.getContactUrl(),
                conversation.getChannelState(), conversation.getChannelId(), getLoginId(context));
    }

    /**
     * Copies the channel's name, logo and company into the conversation's contactName, contactUrl
     * and companyId, for the current user's row only.
     */
    public static void updateConversationByChannelInfo(Context context, ChannelInfoEntity channelInfo) {
        if (channelInfo == null) {
            return;
        }
        exec(context, "update t_conversation set contactName=?, contactUrl=?, companyId=? where channelId=? and loginId=?",
                channelInfo.getChannelName(), channelInfo.getChannelLogo(), channelInfo.getCompanyId(), channelInfo.getChannelId(), getLoginId(context));
    }

    public static ConversationEntity queryConversationByChannelId(Context context, String channelId) {
        // Matches the channel under any conversationType.
        ConversationEntity conversation = queryOne(context, "select * from t_conversation where channelId=? and loginId=?",
                new String[]{channelId, getLoginId(context)}, CONVERSATION);
        // The channel's newest t_message row becomes the last message, or null when the channel
        // has none; the unread count is not set here.
        if (conversation != null) {
            conversation.setLastMsgEntity(queryOne(context, "select * from t_message where channelId=? and loginId=? order by create_time desc limit 1",
                    new String[]{channelId, getLoginId(context)}, MESSAGE));
        }
        return conversation;
    }

    /**
     * The user's service conversations (pushes, type 1, aside), each with its newest message, newest
     * first.
     */
    public static List<ConversationEntity> queryConversationList(Context context) {
        // conversationType is text, so comparing with "1" through <> leaves out the push
        // conversations. Each remaining conversation costs two more queries below, one for its
        // last message and one for its unread count.
        List<ConversationEntity> list = queryList(context, "select * from t_conversation where loginId=? and conversationType<>?",
                new String[]{getLoginId(context), "1"}, CONVERSATION);
        for (ConversationEntity conversation : list) {
            MsgEntity last = queryOne(context, "select * from t_message where channelId=? and loginId=? order by create_time desc limit 1",
                    new String[]{conversation.getChannelId(), getLoginId(context)}, MESSAGE);
            conversation.setLastMsgEntity(last);
            conversation.setUnreadMsgCount(queryMessageUnReadNum(context, conversation.getChannelId()));
        }
        // Newest last message first; a conversation with no message counts as time 0 and sinks to
        // the end. Example: times 300, 0 and 500 sort as 500, 300, 0. Collections.sort is stable,
        // so equal times keep the query's order.
        Collections.sort(list, new java.util.Comparator<ConversationEntity>() {
            @Override
            public int compare(ConversationEntity a, ConversationEntity b) {
                long ta = a.getLastMsgEntity() == null ? 0 : a.getLastMsgEntity().getMsgTime();
                long tb = b.getLastMsgEntity() == null ? 0 : b.getLastMsgEntity().getMsgTime();
                // An explicit comparison of the two longs avoids the int overflow that subtracting
                // them and casting would risk.
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        return list;
    }

    /**
     * Deletes a service conversation and its messages.
     */
    public static void deleteConversation(Context context, String channelId) {
        // Two separate statements: when the first fails, the second still runs, each logged on its
        // own.
        exec(context, "delete from t_conversation where channelId=? and loginId=?", channelId, getLoginId(context));
        exec(context, "delete from t_message where channelId=? and loginId=?", channelId, getLoginId(context));
    }

    public static void deleteConversation(Context context, List<String> channelIds) {
        // A null list does nothing; each channel is deleted together with its messages, one
        // channel at a time.
        if (channelIds != null) {
            for (String channelId : channelIds) {
                deleteConversation(context, channelId);
            }
        }
    }

    // -------------------------------------------------------------- service staff (t_customer)
    // t_customer has no channel or user column: a staff member is found by his id (userId) or by
    // the chat he serves (chatId).

    private static final RowReader<CustomerInfoEntity> CUSTOMER = new RowReader<CustomerInfoEntity>() {
        // Maps a t_customer row. The evaluation columns and hasEvaluation are not read here;
        // queryEvaluation and queryHasEvaluation read them.
        @Override
        public CustomerInfoEntity read(Cursor c) {
            CustomerInfoEntity entity = new CustomerInfoEntity();
            entity.setUserId(str(c, "userId"));
            entity.setChatId(str(c, "chatId"));
            entity.setCompanyId(str(c, "companyId"));
            entity.setUserName(str(c, "userName"));
            entity.setRealName(str(c, "realName"));
            entity.setNickName(str(c, "nickName"));
            entity.setStatus(str(c, "status"));
            entity.setDepartmentId(str(c, "departmentId"));
            entity.setCustomerCardImg(str(c, "customerCardImg"));
            entity.setCanEvaluation(str(c, "canEvaluation"));
            return entity;
        }
    };

    /**
     * Adds a row without looking for the userId; addCustomerInfo does that check before calling
     * this.
     */
    public static void insertCustomerInfo(Context context, CustomerInfoEntity customer) {
        if (customer == null) {
            return;
        }
        exec(context, "insert into t_customer (userId, chatId, companyId, userName, realName, nickName, status, departmentId, customerCardImg, canEvaluation) values (?,?,?,?,?,?,?,?,?,?)",
                customer.getUserId(), customer.getChatId(), customer.getCompanyId(), customer.getUserName(), customer.getRealName(),
                customer.getNickName(), customer.getStatus(), customer.getDepartmentId(), customer.getCustomerCardImg(), customer.getCanEvaluation());
    }

    /**
     * Inserts the staff member, or updates him when he is stored already.
     */
    public static void addCustomerInfo(Context context, CustomerInfoEntity customer) {
        if (customer == null) {
            return;
        }
        // The entity's own channel id only decorates the object the lookup returns, so whether the
        // staff member is stored is decided by userId alone.
        if (queryCustomerByUserId(context, customer.getChannelId(), customer.getUserId()) == null) {
            insertCustomerInfo(context, customer);
        } else {
            updateCustomerInfo(context, customer);
        }
    }

    public static void updateCustomerInfo(Context context, CustomerInfoEntity customer) {
        if (customer == null) {
            return;
        }
        // Found by userId alone. hasEvaluation and the evaluation columns are not part of the
        // statement and keep their values.
        exec(context, "update t_customer set chatId=?, companyId=?, userName=?, realName=?, nickName=?, status=?, departmentId=?, customerCardImg=?, canEvaluation=? where userId=?",
                customer.getChatId(), customer.getCompanyId(), customer.getUserName(), customer.getRealName(), customer.getNickName(),
                customer.getStatus(), customer.getDepartmentId(), customer.getCustomerCardImg(), customer.getCanEvaluation(), customer.getUserId());
    }

    /**
     * The staff member serving in a channel; t_customer keeps no channel, so the id alone finds him.
     */
    public static CustomerInfoEntity queryCustomerByUserId(Context context, String channelId, String userId) {
        // When several rows share the userId, the first one the query yields is used.
        CustomerInfoEntity customer = queryOne(context, "select * from t_customer where userId=?", new String[]{userId}, CUSTOMER);
        if (customer != null) {
            // The channel is set on the returned object only; it is never written to the table.
            customer.setChannelId(channelId);
        }
        return customer;
    }

    public static CustomerInfoEntity queryCustomerInfoByChatId(Context context, String chatId) {
        // order by id desc picks the row with the highest id among the staff rows serving this
        // chat.
        return queryOne(context, "select * from t_customer where chatId=? order by id desc limit 1", new String[]{chatId}, CUSTOMER);
    }

    /**
     * A new chat with the staff member: its id, whether it may be evaluated, and whether it was.
     */
    public static void updateCustomerChatId(Context context, String channelId, String userId, String chatId, String canEvaluation, int hasEvaluation) {
        // hasEvaluation is bound as a number; queryHasEvaluation reads it back through queryLong
        // and compares it with 1.
        exec(context, "update t_customer set chatId=?, canEvaluation=?, hasEvaluation=? where userId=?", chatId, canEvaluation, hasEvaluation, userId);
    }

    public static boolean queryCanEvaluation(Context context, String channelId, String userId) {
        // Only the exact text "1" counts as yes; a missing row or a NULL column reads as null and
        // gives false.
        return "1".equals(queryString(context, "select canEvaluation from t_customer where userId=?", userId));
    }

    public static boolean queryHasEvaluation(Context context, String channelId, String userId) {
        // queryLong gives 0 for a missing row, so an unknown staff member counts as not evaluated.
        return queryLong(context, "select hasEvaluation from t_customer where userId=?", userId) == 1;
    }

    /**
     * Whether the staff member's chat may be evaluated, and the evaluation given (null keeps it).
     */
    public static void updateEvaluation(Context context, String channelId, String userId, String canEvaluation, EvaluationEntity evaluation) {
        if (evaluation == null) {
            // With no evaluation only canEvaluation changes, so an evaluation already stored for
            // the staff member stays.
            exec(context, "update t_customer set canEvaluation=? where userId=?", canEvaluation, userId);
        } else {
            // opinion, unsatisfy and desp go to evaluationStar, evaluationSign and
            // evaluationContent; queryEvaluation reads them back in the same pairing.
            exec(context, "update t_customer set canEvaluation=?, evaluationStar=?, evaluationSign=?, evaluationContent=? where userId=?",
                    canEvaluation, evaluation.getOpinion(), evaluation.getUnsatisfy(), evaluation.getDesp(), userId);
        }
    }

    public static void updateHasEvaluationState(Context context, String channelId, String userId, EvaluationEntity evaluation, int hasEvaluation) {
        // Same pairing of the evaluation fields as updateEvaluation, with hasEvaluation written
        // instead of canEvaluation; queryEvaluation only returns an evaluation once hasEvaluation
        // is 1.
        if (evaluation == null) {
            exec(context, "update t_customer set hasEvaluation=? where userId=?", hasEvaluation, userId);
        } else {
            exec(context, "update t_customer set hasEvaluation=?, evaluationStar=?, evaluationSign=?, evaluationContent=? where userId=?",
                    hasEvaluation, evaluation.getOpinion(), evaluation.getUnsatisfy(), evaluation.getDesp(), userId);
        }
    }

    /**
     * The evaluation given to the staff member, or null when none was given.
     */
    public static EvaluationEntity queryEvaluation(Context context, String channelId, String userId) {
        // hasEvaluation is compared with the text "1", so a staff member not yet marked as
        // evaluated gives null rather than an empty evaluation.
        return queryOne(context, "select * from t_customer where userId=? and hasEvaluation=?", new String[]{userId, "1"}, new RowReader<EvaluationEntity>() {
            @Override
            public EvaluationEntity read(Cursor c) {
                EvaluationEntity entity = new EvaluationEntity();
                entity.setChatId(str(c, "chatId"));
                entity.setCompanyId(str(c, "companyId"));
                entity.setOpinion(str(c, "evaluationStar"));
                entity.setUnsatisfy(str(c, "evaluationSign"));
                entity.setDesp(str(c, "evaluationContent"));
                return entity;
            }
        });
    }

    // ------------------------------------------------------------------ chat labels (t_chatLabel)

    public static List<ChatLabelEntity> queryChatLabel(Context context, String userId, String channelId) {
        // Rows are matched by the userId the caller passes, not by getLoginId, and come back in
        // insertion order (id ascending).
        return queryList(context, "select * from t_chatLabel where userId=? and channelId=? order by id asc", new String[]{userId, channelId}, new RowReader<ChatLabelEntity>() {
            @Override
            public ChatLabelEntity read(Cursor c) {
                ChatLabelEntity label = new ChatLabelEntity(str(c, "userId"), str(c, "channelId"), str(c, "labels"), str(c, "actionType"),
                        str(c, "actionCode"), str(c, "actionParams"), str(c, "robotEvent"), integer(c, "labelAttr"));
                label.setBuryPointValue(str(c, "buryPointValue"));
                return label;
            }
        });
    }

    /**
     * The userId column takes the caller's value, not getLoginId, so the labels land under
     * whatever user the caller names.
     */
    public static void insertChatLabel(Context context, String userId, ChatLabelEntity label) {
        if (label == null) {
            return;
        }
        exec(context, "insert into t_chatLabel (userId, channelId, labels, actionType, actionCode, actionParams, robotEvent, labelAttr, buryPointValue) values (?,?,?,?,?,?,?,?,?)",
                userId, label.getChannelId(), label.getLabels(), label.getActionType(), label.getActionCode(), label.getActionParams(),
                label.getRobotEvent(), label.getLabelAttr(), label.getBuryPointValue());
    }

    public static void deleteChatLabel(Context context, String channelId) {
        // Removes the channel's labels stored under the logged-in user only; labels stored under
        // another userId stay.
        exec(context, "delete from t_chatLabel where userId=? and channelId=?", getLoginId(context), channelId);
    }

    // ------------------------------------------------- one-to-one chats (t_pointConversation)

    private static final RowReader<ConversationEntity> POINT_CONVERSATION = new RowReader<ConversationEntity>() {
        // Maps a t_pointConversation row. contact_id fills both contactId and contactNo, so a chat
        // read here can be matched against messages whose contactNo holds the friend id.
        @Override
        public ConversationEntity read(Cursor c) {
            ConversationEntity entity = new ConversationEntity();
            entity.setContactId(str(c, "contact_id"));
            entity.setContactNo(str(c, "contact_id"));
            entity.setContactType(str(c, "contact_type"));
            entity.setContactName(str(c, "contact_nickname"));
            entity.setContactNikeName(str(c, "contact_remarks_name"));
            entity.setContactUrl(str(c, "contact_portrait_url"));
            entity.setAppcode(str(c, "contact_appcode"));
            entity.setDraftContent(str(c, "draft_content"));
            entity.setUnreadMsgCount(integer(c, "unread_msg_count"));
            entity.setChatState(integer(c, "chat_state"));
            entity.setChartType(str(c, "chat_type"));
            entity.setLastUpdateTime(lng(c, "contact_lastupdate_time"));
            entity.setIsDisable(integer(c, "is_disable"));
            entity.setShopCode(str(c, "os_shop_id"));
            entity.setQueueNum(integer(c, "queue_num"));
            entity.setIsTop(integer(c, "is_top"));
            entity.setIsMute(integer(c, "is_mute"));
            entity.setLastMsgTime(lng(c, "last_msg_time"));
            // The last message lives in the last_msg_* columns of the same row and is rebuilt only
            // when last_msg_id is set; a cleared id leaves getLastMsgEntity null even if other
            // last_msg_* columns still hold values.
            String lastMsgId = str(c, "last_msg_id");
            if (!TextUtils.isEmpty(lastMsgId)) {
                MsgEntity last = new MsgEntity();
                last.setMsgId(lastMsgId);
                last.setMsgContent(str(c, "last_msg_content"));
                // last_msg_time serves both as the chat's lastMsgTime and as the last message's
                // own time.
                last.setMsgTime(lng(c, "last_msg_time"));
                last.setMsgStatus(integer(c, "last_msg_state"));
                last.setMsgType(str(c, "last_msg_type"));
                last.setMsgDirect(integer(c, "last_msg_direct"));
                last.setNickName(str(c, "last_msg_nickname"));
                entity.setLastMsgEntity(last);
            }
            return entity;
        }
    };

    /**
     * Stores the chat; a stored chat with the same contact is replaced (the table's UNIQUE key).
     */
    public static void insertPointConversation(Context context, ConversationEntity conversation) {
        if (conversation == null) {
            return;
        }
        // With no last message the last_msg_* columns get null or 0, but last_msg_time still takes
        // the chat's lastMsgTime, so the chat keeps a place in the time order of
        // queryPointConversationList.
        MsgEntity last = conversation.getLastMsgEntity();
        exec(context, "insert into t_pointConversation (current_user_id, contact_id, contact_type, contact_nickname, contact_remarks_name, contact_portrait_url, contact_appcode, last_msg_id, draft_content, unread_msg_count, chat_state, chat_type, contact_lastupdate_time, last_msg_content, last_msg_time, last_msg_state, last_msg_type, last_msg_direct, last_msg_nickname, is_disable, os_shop_id, queue_num, is_top, is_mute) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                getLoginId(context), conversation.getContactId(), conversation.getContactType(), conversation.getContactName(),
                conversation.getContactNikeName(), conversation.getContactUrl(), conversation.getAppcode(),
                last == null ? null : last.getMsgId(), conversation.getDraftContent(), conversation.getUnreadMsgCount(),
                conversation.getChatState(), conversation.getChartType(), conversation.getLastUpdateTime(),
                last == null ? null : last.getMsgContent(), last == null ? conversation.getLastMsgTime() : last.getMsgTime(),
                last == null ? 0 : last.getMsgStatus(), last == null ? null : last.getMsgType(), last == null ? 0 : last.getMsgDirect(),
                last == null ? null : last.getNickName(), conversation.getIsDisable(), conversation.getShopCode(),
                conversation.getQueueNum(), conversation.getIsTop(), conversation.getIsMute());
    }

    /**
     * Stores the chat unless one with the same contact is stored already.
     */
    public static void addPointConversation(Context context, ConversationEntity conversation) {
        // The lookup is scoped to the current user, so a chat with the same contact under another
        // account does not block the insert.
        if (conversation != null && queryPointConversationByContactId(context, conversation.getContactId()) == null) {
            insertPointConversation(context, conversation);
        }
    }

    public static ConversationEntity queryPointConversationByContactId(Context context, String contactId) {
        // Reads one chat of the current user, with its last message rebuilt from the row when
        // last_msg_id is set.
        return queryOne(context, "select * from t_pointConversation where current_user_id=? and contact_id=?",
                new String[]{getLoginId(context), contactId}, POINT_CONVERSATION);
    }

    /**
     * The user's one-to-one chats (group chats aside), newest first.
     */
    public static List<ConversationEntity> queryPointConversationList(Context context) {
        // Rows with chat_type "2" are left out. The null test keeps rows with no chat_type,
        // because a NULL compared with <> gives NULL and such rows would otherwise be dropped.
        return queryList(context, "select * from t_pointConversation where current_user_id=? and (chat_type is null or chat_type<>?) order by last_msg_time desc",
                new String[]{getLoginId(context), "2"}, POINT_CONVERSATION);
    }

    public static void deletePointConversation(Context context, String contactId) {
        // Removes the chat row only; its messages in t_friendMessage stay until deletePointMessage
        // removes them.
        exec(context, "delete from t_pointConversation where current_user_id=? and contact_id=?", getLoginId(context), contactId);
    }

    public static void updatePointConversationDraftMsg(Context context, String contactId, String appCode, String draft) {
        // The chat is found by the contact alone; passing null clears the draft.
        exec(context, "update t_pointConversation set draft_content=? where current_user_id=? and contact_id=?", draft, getLoginId(context), contactId);
    }

    public static void updatePointConversationUnreadMsgCount(Context context, String contactId, int count) {
        // Sets the count outright; updatePointConversationLastMsgAndAddMsgCount adds to the stored
        // count instead.
        exec(context, "update t_pointConversation set unread_msg_count=? where current_user_id=? and contact_id=?", count, getLoginId(context), contactId);
    }

    /**
     * Makes msg the chat's last message.
     */
    public static void updatePointConversationLastMsg(Context context, MsgEntity msg) {
        if (msg == null) {
            return;
        }
        // The chat is found through msg.getContactNo(), which POINT_MESSAGE fills from friend_id,
        // so the message must carry the friend id there for any row to match.
        exec(context, "update t_pointConversation set last_msg_id=?, last_msg_content=?, last_msg_time=?, last_msg_state=?, last_msg_type=?, last_msg_direct=?, last_msg_nickname=? where current_user_id=? and contact_id=?",
                msg.getMsgId(), msg.getMsgContent(), msg.getMsgTime(), msg.getMsgStatus(), msg.getMsgType(), msg.getMsgDirect(),
                msg.getNickName(), getLoginId(context), msg.getContactNo());
    }

    /**
     * The chat's last message was removed: its newest stored message takes its place, or none.
     */
    public static void updatePointConversationLastMsg(Context context, String contactId) {
        // Fetches the single newest message: startIndex 0 and count 1 give a one-element page, or
        // an empty list when the chat has no messages.
        List<MsgEntity> last = queryPointMessage(context, contactId, 0, 1);
        if (last.isEmpty()) {
            // Only the id and content are cleared; time, state, type, direction and nickname keep
            // their old values, and the cleared id makes POINT_CONVERSATION leave the last message
            // out.
            exec(context, "update t_pointConversation set last_msg_id=?, last_msg_content=? where current_user_id=? and contact_id=?",
                    null, null, getLoginId(context), contactId);
        } else {
            updatePointConversationLastMsg(context, last.get(0));
        }
    }

    /**
     * Makes msg the last message and sets the chat's unread count to unreadCount.
     */
    public static void updatePointConversationLastMsgAndMsgCount(Context context, MsgEntity msg, int unreadCount) {
        if (msg == null) {
            return;
        }
        // Two statements in a row, both keyed by the message's contactNo, so the preview and the
        // count change for the same chat.
        updatePointConversationLastMsg(context, msg);
        updatePointConversationUnreadMsgCount(context, msg.getContactNo(), unreadCount);
    }

    /**
     * Makes msg the last message and adds addCount to the chat's unread count.
     */
    public static void updatePointConversationLastMsgAndAddMsgCount(Context context, MsgEntity msg, int addCount) {
        if (msg == null) {
            return;
        }
        updatePointConversationLastMsg(context, msg);
        // ifnull treats a NULL count as 0: a NULL count with addCount 1 becomes 1, a stored 2 with
        // addCount 3 becomes 5. A negative addCount lowers the count.
        exec(context, "update t_pointConversation set unread_msg_count=ifnull(unread_msg_count,0)+? where current_user_id=? and contact_id=?",
                addCount, getLoginId(context), msg.getContactNo());
    }

    public static void updatePointConversationLastMsgContentByMsgId(Context context, String content, String msgId) {
        // Matched by last_msg_id, so the preview text changes only while that message is still the
        // chat's last one.
        exec(context, "update t_pointConversation set last_msg_content=? where current_user_id=? and last_msg_id=?", content, getLoginId(context), msgId);
    }

    public static void updatePointConversationLastMsgStatusByMsgId(Context context, int status, String msgId) {
        // Same matching as above: a chat whose last message has since changed keeps its stored
        // state.
        exec(context, "update t_pointConversation set last_msg_state=? where current_user_id=? and last_msg_id=?", status, getLoginId(context), msgId);
    }

    public static void updatePointConversationLastMsgStatusAndTime(Context context, String contactId, int status, long msgTime, String msgId) {
        // Both the contact and the last message id must match, so a newer last message is never
        // overwritten with this message's state and time.
        exec(context, "update t_pointConversation set last_msg_state=?, last_msg_time=? where current_user_id=? and contact_id=? and last_msg_id=?",
                status, msgTime, getLoginId(context), contactId, msgId);
    }

    public static void updatePointConversationContactInfo(Context context, ContactEntity contact) {
        if (contact == null) {
            return;
        }
        // Refreshes the names and portrait shown on the chat, found by the contact's id under the
        // current user.
        exec(context, "update t_pointConversation set contact_nickname=?, contact_remarks_name=?, contact_portrait_url=? where current_user_id=? and contact_id=?",
                contact.getNickName(), contact.getRemarksName(), contact.getPortraitUrl(), getLoginId(context), contact.getContactId());
    }

    // ------------------------------------------------------ one-to-one messages (t_friendMessage)

    private static final RowReader<MsgEntity> POINT_MESSAGE = new RowReader<MsgEntity>() {
        // Maps a t_friendMessage row into the same MsgEntity used for service messages: friend_id
        // becomes contactNo, fd_msg_url becomes the second content, and the direction is stored as
        // text and parsed back.
        @Override
        public MsgEntity read(Cursor c) {
            MsgEntity entity = new MsgEntity();
            entity.setMsgId(str(c, "fd_msg_id"));
            entity.setContactNo(str(c, "friend_id"));
            entity.setMsgDirect(parseInt(str(c, "fd_msg_direction")));
            entity.setMsgContent(str(c, "fd_msg_content"));
            entity.setMsgType(str(c, "fd_msg_type"));
            entity.setMsgStatus(integer(c, "fd_msg_send_state"));
            entity.setMsgTime(lng(c, "fd_msg_time"));
            entity.setReadState(integer(c, "fd_msg_read_state"));
            entity.setMsgContent1(str(c, "fd_msg_url"));
            entity.setMsgVersion(lng(c, "fd_msg_version"));
            // Every one-to-one message read here gets chat type "3", whatever the row holds.
            entity.setChatType("3");
            entity.setExistDbFlag(1);
            return entity;
        }
    };

    /**
     * Adds a row on every call; existPointMsgByMsgId tells whether the id is stored. The direction
     * is written as text, which the direction tests in this section compare with "0" and "1".
     */
    public static void insertPointMessage(Context context, MsgEntity msg) {
        if (msg == null) {
            return;
        }
        exec(context, "insert into t_friendMessage (fd_msg_id, friend_id, current_user_id, fd_msg_direction, fd_msg_content, fd_msg_type, fd_msg_send_state, fd_msg_time, fd_msg_read_state, fd_msg_url, fd_msg_version) values (?,?,?,?,?,?,?,?,?,?,?)",
                msg.getMsgId(), msg.getContactNo(), getLoginId(context), String.valueOf(msg.getMsgDirect()), msg.getMsgContent(),
                msg.getMsgType(), msg.getMsgStatus(), msg.getMsgTime(), msg.getReadState(), msg.getMsgContent1(), msg.getMsgVersion());
    }

    public static void updatePointMessage(Context context, MsgEntity msg) {
        if (msg == null) {
            return;
        }
        // Keyed by fd_msg_id and the current user; the friend and the direction of a stored
        // message are not part of the statement and never change here.
        exec(context, "update t_friendMessage set fd_msg_content=?, fd_msg_type=?, fd_msg_send_state=?, fd_msg_time=?, fd_msg_read_state=?, fd_msg_url=?, fd_msg_version=? where fd_msg_id=? and current_user_id=?",
                msg.getMsgContent(), msg.getMsgType(), msg.getMsgStatus(), msg.getMsgTime(), msg.getReadState(), msg.getMsgContent1(),
                msg.getMsgVersion(), msg.getMsgId(), getLoginId(context));
    }

    public static boolean existPointMsgByMsgId(Context context, String msgId) {
        // True when the current user has at least one one-to-one message with this id.
        return queryLong(context, "select count(*) from t_friendMessage where fd_msg_id=? and current_user_id=?", msgId, getLoginId(context)) > 0;
    }

    /**
     * A page of a chat's messages, oldest first: the count messages before the newest startIndex.
     */
    public static List<MsgEntity> queryPointMessage(Context context, String contactId, int startIndex, int count) {
        // Read newest first so that limit and offset count back from the newest message, then
        // reversed. Example: startIndex 0 and count 20 give the 20 newest messages, the oldest of
        // them first.
        List<MsgEntity> list = queryList(context, "select * from t_friendMessage where friend_id=? and current_user_id=? order by fd_msg_time desc limit ? offset ?",
                new String[]{contactId, getLoginId(context), String.valueOf(count), String.valueOf(startIndex)}, POINT_MESSAGE);
        Collections.reverse(list);
        return list;
    }

    public static List<MsgEntity> queryPointMessageAllSending(Context context) {
        // Messages whose send state is 1, across all of the user's chats, oldest first.
        return queryList(context, "select * from t_friendMessage where current_user_id=? and fd_msg_send_state=? order by fd_msg_time asc",
                new String[]{getLoginId(context), "1"}, POINT_MESSAGE);
    }

    /**
     * How many messages of the type the chat got in the offset ms before msgTime.
     */
    public static int queryPointMessageByMsgTypeWithinTime(Context context, String contactId, String msgType, long msgTime, long offset) {
        // Both bounds are inclusive. Example: msgTime 100000 and offset 60000 count the chat's
        // messages of that type stamped from 40000 to 100000.
        return (int) queryLong(context, "select count(*) from t_friendMessage where friend_id=? and current_user_id=? and fd_msg_type=? and fd_msg_time<=? and fd_msg_time>=?",
                contactId, getLoginId(context), msgType, String.valueOf(msgTime), String.valueOf(msgTime - offset));
    }

    public static void deletePointMessage(Context context, String contactId) {
        // Removes the chat's messages only; the chat row in t_pointConversation stays.
        exec(context, "delete from t_friendMessage where friend_id=? and current_user_id=?", contactId, getLoginId(context));
    }

    public static void deletePointMessageByMsgId(Context context, String msgId) {
        // Deletes the current user's message with this id; a chat whose last_msg_id points at it
        // keeps its preview until updatePointConversationLastMsg(context, contactId) rebuilds it.
        exec(context, "delete from t_friendMessage where fd_msg_id=? and current_user_id=?", msgId, getLoginId(context));
    }

    public static void updatePointMessageContent(Context context, String content, String url, String msgId) {
        // Text and file url change together; null for either stores NULL.
        exec(context, "update t_friendMessage set fd_msg_content=?, fd_msg_url=? where fd_msg_id=? and current_user_id=?", content, url, msgId, getLoginId(context));
    }

    /**
     * Marks every received message of the chat as read (1) or not (0).
     */
    public static void updatePointMessageReadState(Context context, int readState, String contactId) {
        // Only received messages (direction "1") change; the user's own messages keep the read
        // state set by updatePointMessageReadStateByReadMsgVersion.
        exec(context, "update t_friendMessage set fd_msg_read_state=? where friend_id=? and current_user_id=? and fd_msg_direction=?", readState, contactId, getLoginId(context), "1");
    }

    public static void updatePointMessageSendStatus(Context context, int status, String msgId) {
        exec(context, "update t_friendMessage set fd_msg_send_state=? where fd_msg_id=? and current_user_id=?", status, msgId, getLoginId(context));
    }

    public static void updatePointMessageSendStatusAndTime(Context context, int status, long msgTime, String msgId) {
        // Also moves the message within queryPointMessage pages, which are ordered by fd_msg_time.
        exec(context, "update t_friendMessage set fd_msg_send_state=?, fd_msg_time=? where fd_msg_id=? and current_user_id=?", status, msgTime, msgId, getLoginId(context));
    }

    /**
     * The contact has read the user's messages up to msgVersion.
     */
    public static void updatePointMessageReadStateByReadMsgVersion(Context context, String contactId, long msgVersion) {
        // Only the user's sent messages (direction "0") change. Example: msgVersion 50 marks sent
        // messages up to version 50 as read (1).
        exec(context, "update t_friendMessage set fd_msg_read_state=? where friend_id=? and current_user_id=? and fd_msg_direction=? and fd_msg_version<=?",
                1, contactId, getLoginId(context), "0", msgVersion);
    }

    /**
     * The server's read mark is below msgVersion: the user's messages after it are not read yet.
     */
    public static void updatePointMessageVersionMorThanDirectVersion(Context context, String contactId, long msgVersion) {
        // With msgVersion 50, sent messages of version 51 and up go back to unread (0); together
        // with the call above, the read state follows the mark exactly.
        exec(context, "update t_friendMessage set fd_msg_read_state=? where friend_id=? and current_user_id=? and fd_msg_direction=? and fd_msg_version>?",
                0, contactId, getLoginId(context), "0", msgVersion);
    }

    // --------------------------------------------------------------------- contacts (t_friendInfo)

    private static final RowReader<ContactEntity> CONTACT = new RowReader<ContactEntity>() {
        // Maps a t_friendInfo row; the numeric flags read 0 when NULL or missing, and the text
        // fields null.
        @Override
        public ContactEntity read(Cursor c) {
            ContactEntity entity = new ContactEntity();
            entity.setUserId(str(c, "current_user_id"));
            entity.setContactId(str(c, "friend_id"));
            entity.setEnContactId(str(c, "friend_encode_id"));
            entity.setGroupId(str(c, "group_id"));
            entity.setGroupName(str(c, "group_name"));
            entity.setCreateTime(lng(c, "create_time"));
            entity.setNickName(str(c, "friend_nickname"));
            entity.setRemarksName(str(c, "friend_remarks_name"));
            entity.setPinyinName(str(c, "friend_pinyin_name"));
            entity.setRemarksPinYinName(str(c, "friend_remarks_pinyin_name"));
            entity.setPortraitUrl(str(c, "friend_portrait_url"));
            entity.setAppCode(str(c, "friend_appcode"));
            entity.setRelationShip(integer(c, "friend_relationship"));
            entity.setIsAddMe(integer(c, "friend_is_added_me"));
            entity.setIsInPhone(integer(c, "friend_is_in_contact"));
            entity.setVerificationInfo(str(c, "friend_verification_info"));
            entity.setLastUpdateTime(lng(c, "friend_last_InfoTime"));
            entity.setLabel(str(c, "friend_label"));
            entity.setFromType(integer(c, "friend_from_type"));
            entity.setContactType(integer(c, "friend_type"));
            entity.setSex(integer(c, "friend_sex"));
            entity.setEbuyNumber(str(c, "friend_ebuy_number"));
            entity.setSignature(str(c, "friend_signature"));
            entity.setIsMute(integer(c, "friend_is_mute"));
            entity.setAddMeReadState(integer(c, "friend_add_me_readstate"));
            entity.setPhoneNumber(str(c, "friend_phone_number"));
            entity.setIsAutoNick(str(c, "friend_auto_nick"));
            entity.setContactName(str(c, "friend_contactName"));
            entity.setContactFrom(str(c, "friend_contactFrom"));
            return entity;
        }
    };

    /**
     * Adds a row without looking for the friend first; addContact does that check.
     */
    public static void insertContact(Context context, ContactEntity contact) {
        if (contact == null) {
            return;
        }
        exec(context, "insert into t_friendInfo (current_user_id, friend_id, friend_encode_id, group_id, group_name, create_time, friend_nickname, friend_remarks_name, friend_pinyin_name, friend_remarks_pinyin_name, friend_portrait_url, friend_appcode, friend_relationship, friend_is_added_me, friend_is_in_contact, friend_verification_info, friend_last_InfoTime, friend_label, friend_from_type, friend_type, friend_sex, friend_ebuy_number, friend_signature, friend_is_mute, friend_add_me_readstate, friend_phone_number, friend_auto_nick, friend_contactName, friend_contactFrom) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                getLoginId(context), contact.getContactId(), contact.getEnContactId(), contact.getGroupId(), contact.getGroupName(),
                contact.getCreateTime(), contact.getNickName(), contact.getRemarksName(), contact.getPinyinName(),
                contact.getRemarksPinYinName(), contact.getPortraitUrl(), contact.getAppCode(), contact.getRelationShip(),
                contact.getIsAddedMe(), contact.getIsInPhone(), contact.getVerificationInfo(), contact.getLastUpdateTime(),
                contact.getLabel(), contact.getFromType(), contact.getContactType(), contact.getSex(), contact.getEbuyNumber(),
                contact.getSignature(), contact.getIsMute(), contact.getAddMeReadState(), contact.getPhoneNumber(),
                contact.getIsAutoNick(), contact.getContactName(), contact.getContactFrom());
    }

    /**
     * Refreshes the profile fields of a stored contact; group, relationship, added-me, in-phone,
     * label, origin, type, mute and read-state columns keep their stored values.
     */
    public static void updateContact(Context context, ContactEntity contact) {
        if (contact == null) {
            return;
        }
        exec(context, "update t_friendInfo set friend_encode_id=?, friend_nickname=?, friend_remarks_name=?, friend_pinyin_name=?, friend_portrait_url=?, friend_appcode=?, friend_sex=?, friend_ebuy_number=?, friend_signature=?, friend_phone_number=?, friend_auto_nick=?, friend_last_InfoTime=? where current_user_id=? and friend_id=?",
                contact.getEnContactId(), contact.getNickName(), contact.getRemarksName(), contact.getPinyinName(), contact.getPortraitUrl(),
                contact.getAppCode(), contact.getSex(), contact.getEbuyNumber(), contact.getSignature(), contact.getPhoneNumber(),
                contact.getIsAutoNick(), contact.getLastUpdateTime(), getLoginId(context), contact.getContactId());
    }

    /**
     * Inserts the contact, or updates him when he is stored already.
     */
    public static void addContact(Context context, ContactEntity contact) {
        if (contact == null) {
            return;
        }
        // The lookup uses the friend id only, not the encoded id.
        if (queryContactById(context, contact.getContactId()) == null) {
            insertContact(context, contact);
        } else {
            updateContact(context, contact);
        }
    }

    public static ContactEntity queryContactById(Context context, String contactId) {
        return queryOne(context, "select * from t_friendInfo where current_user_id=? and friend_id=?", new String[]{getLoginId(context), contactId}, CONTACT);
    }

    /**
     * The contact by his id or, failing that, by his encoded id.
     */
    public static ContactEntity queryContactById(Context context, String contactId, String enContactId) {
        // Example: with no row for contactId and a non-empty enContactId, the row whose
        // friend_encode_id matches is returned; an empty enContactId skips the second query and
        // gives null.
        ContactEntity contact = queryContactById(context, contactId);
        if (contact == null && !TextUtils.isEmpty(enContactId)) {
            contact = queryOne(context, "select * from t_friendInfo where current_user_id=? and friend_encode_id=?", new String[]{getLoginId(context), enContactId}, CONTACT);
        }
        return contact;
    }

    public static void deleteContact(Context context, String contactId) {
        // Removes the contact row only; the chat in t_pointConversation and its messages stay.
        exec(context, "delete from t_friendInfo where current_user_id=? and friend_id=?", getLoginId(context), contactId);
    }

    // ------------------------------------------------------- group message states (t_new_groupMessage)

    public static void updateGroupMessageSendStatus(Context context, int status, String msgId) {
        // Updates the current user's group message with this id; when no row matches, nothing
        // happens.
        exec(context, "update t_new_groupMessage set group_msg_send_state=? where group_msg_id=? and current_user_id=?", status, msgId, getLoginId(context));
    }

    public static void updateGroupMessageSendStatusAndTime(Context context, int status, long msgTime, String msgId) {
        // The time is written as text, the form queryGroupNoticeUnReadMsg reads back with
        // parseLong.
        exec(context, "update t_new_groupMessage set group_msg_send_state=?, group_msg_time=? where group_msg_id=? and current_user_id=?",
                status, String.valueOf(msgTime), msgId, getLoginId(context));
    }

    /**
     * Also replaces the message's text: the server sent it with its sensitive words masked.
     */
    public static void updateGroupMessageSendStatusAndTime(Context context, int status, long msgTime, String msgId, String content) {
        // Same as the four-argument form, also replacing group_msg_content; the file url stays.
        exec(context, "update t_new_groupMessage set group_msg_send_state=?, group_msg_time=?, group_msg_content=? where group_msg_id=? and current_user_id=?",
                status, String.valueOf(msgTime), content, msgId, getLoginId(context));
    }

    public static void updateGroupMessageContent(Context context, String content, String fileUrl, String msgId) {
        // Text and file url change together for the current user's message with this id.
        exec(context, "update t_new_groupMessage set group_msg_content=?, group_file_url=? where group_msg_id=? and current_user_id=?",
                content, fileUrl, msgId, getLoginId(context));
    }

    // ------------------------------------------------------------------------ pushes (t_pushmsg)

    private static final RowReader<PushMsgEntity> PUSH = new RowReader<PushMsgEntity>() {
        // Maps a t_pushmsg row. readState is stored as text and parsed, so a row written by
        // insertPushMsgOnlyMsgId reads back as read with null title and content.
        @Override
        public PushMsgEntity read(Cursor c) {
            PushMsgEntity entity = new PushMsgEntity();
            entity.setMsgId(str(c, "msgId"));
            entity.setChannelId(str(c, "channelId"));
            entity.setMsgType(str(c, "msgType"));
            entity.setMsgTitle(str(c, "msgTitle"));
            entity.setMsgContent(str(c, "msgContent"));
            entity.setMsgContent1(str(c, "msgContent1"));
            entity.setMsgImgs(str(c, "msgImgs"));
            entity.setMsgAction(str(c, "msgAction"));
            entity.setMsgPath(str(c, "msgPath"));
            entity.setMsgParams(str(c, "msgParams"));
            entity.setMsgDetailLabel(str(c, "msgDetailLabel"));
            entity.setMsgExpiredLabel(str(c, "msgExpiredLabel"));
            entity.setMsgExpiredDetailFlag(str(c, "msgDetailFlag"));
            entity.setMsgTimeToLive(str(c, "timeToLive"));
            entity.setMsgExpiredMark(str(c, "expiredMark"));
            entity.setMsgTemplet(str(c, "msgTemplet"));
            entity.setExpireTime(str(c, "expireTime"));
            entity.setIsExpired(str(c, "isExpired"));
            entity.setReadState(parseInt(str(c, "readState")));
            entity.setMsgTime(lng(c, "create_time"));
            entity.setMsgExpand(str(c, "msgExpand"));
            entity.setMsgRemark(str(c, "remark"));
            entity.setMsgItems(str(c, "items"));
            entity.setSubscriptionType(integer(c, "subscription_type"));
            entity.setCategoryType(integer(c, "category_type"));
            entity.setExistDbFlag(1);
            return entity;
        }
    };

    /**
     * Stores a push or subscription message; replace true first removes a stored one with its id.
     */
    public static void insertPushMsg(Context context, PushMsgEntity msg, boolean replace) {
        if (msg == null) {
            return;
        }
        // Deleting first lets a push with a known id be stored again without leaving a second row;
        // the delete and the insert are two separate statements.
        if (replace) {
            deletePushMsgByMsgId(context, msg.getMsgId());
        }
        // readState is written as text, matching the "0" and "1" that the queries in this section
        // compare with.
        exec(context, "insert into t_pushmsg (loginId, msgId, channelId, msgType, msgTitle, msgContent, msgContent1, msgImgs, msgAction, msgPath, msgParams, msgDetailLabel, msgExpiredLabel, msgDetailFlag, timeToLive, expiredMark, msgTemplet, expireTime, isExpired, readState, create_time, msgExpand, remark, items, subscription_type, category_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                getLoginId(context), msg.getMsgId(), msg.getChannelId(), msg.getMsgType(), msg.getMsgTitle(), msg.getMsgContent(),
                msg.getMsgContent1(), msg.getMsgImgs(), msg.getMsgAction(), msg.getMsgPath(), msg.getMsgParams(), msg.getMsgDetailLabel(),
                msg.getMsgExpiredLabel(), msg.getMsgExpiredDetailFlag(), msg.getMsgTimeToLive(), msg.getMsgExpiredMark(),
                msg.getMsgTemplet(), msg.getExpireTime(), msg.getIsExpired(), String.valueOf(msg.getReadState()), msg.getMsgTime(),
                msg.getMsgExpand(), msg.getMsgRemark(), msg.getMsgItems(), msg.getSubscriptionType(), msg.getCategoryType());
    }

    /**
     * Keeps the id of a push that was opened before it was stored, marked read, so that it shows as
     * read when it comes.
     */
    public static void insertPushMsgOnlyMsgId(Context context, String msgId) {
        // The row holds only loginId, msgId and readState; its null msgTitle keeps it out of every
        // list and count that requires msgTitle is not null.
        exec(context, "insert into t_pushmsg (loginId, msgId, readState) values (?,?,?)", getLoginId(context), msgId, "1");
    }

    /**
     * A push came whose id was kept by insertPushMsgOnlyMsgId: its content fills the row, read unless
     * unread is true.
     */
    public static void updatePushMessageWhenPushReaded(Context context, PushMsgEntity msg, boolean unread) {
        if (msg == null) {
            return;
        }
        // Fills the row keyed by msgId and user; columns left out here (the detail and expiry
        // labels, flags, time to live and expiry time) keep what the row held. Example: unread
        // false writes readState "1".
        exec(context, "update t_pushmsg set channelId=?, msgType=?, msgTitle=?, msgContent=?, msgContent1=?, msgImgs=?, msgAction=?, msgPath=?, msgParams=?, msgTemplet=?, create_time=?, msgExpand=?, remark=?, items=?, subscription_type=?, category_type=?, readState=? where msgId=? and loginId=?",
                msg.getChannelId(), msg.getMsgType(), msg.getMsgTitle(), msg.getMsgContent(), msg.getMsgContent1(), msg.getMsgImgs(),
                msg.getMsgAction(), msg.getMsgPath(), msg.getMsgParams(), msg.getMsgTemplet(), msg.getMsgTime(), msg.getMsgExpand(),
                msg.getMsgRemark(), msg.getMsgItems(), msg.getSubscriptionType(), msg.getCategoryType(), unread ? "0" : "1",
                msg.getMsgId(), getLoginId(context));
    }

    public static PushMsgEntity queryPushMessageByMsgId(Context context, String msgId) {
        // Finds the current user's push with this id, titled or not.
        return queryOne(context, "select * from t_pushmsg where msgId=? and loginId=?", new String[]{msgId, getLoginId(context)}, PUSH);
    }

    public static PushMsgEntity querySubscriptionMessageByMsgId(Context context, String msgId) {
        // category_type greater than 0 marks a subscription message, so a plain push with this id
        // gives null.
        return queryOne(context, "select * from t_pushmsg where msgId=? and loginId=? and category_type>?", new String[]{msgId, getLoginId(context), "0"}, PUSH);
    }

    /**
     * The stored push with that id, of any user, or null: only its title and read state matter.
     */
    public static PushMsgEntity queryPushMessageJustMsgTitleByMsgId(Context context, String msgId) {
        // No loginId filter here, so a row stored under "-1" while nobody was logged in is found
        // as well.
        return queryOne(context, "select * from t_pushmsg where msgId=?", new String[]{msgId}, PUSH);
    }

    public static List<String> queryPushMsgIdsByChannelId(Context context, String channelId) {
        // Only the ids of the user's pushes in the channel, in no set order; id-only rows are
        // included.
        return queryList(context, "select msgId from t_pushmsg where channelId=? and loginId=?", new String[]{channelId, getLoginId(context)}, new RowReader<String>() {
            @Override
            public String read(Cursor cursor) {
                return cursor.getString(0);
            }
        });
    }

    /**
     * A page of the pushes of the channels, newest first.
     */
    public static List<PushMsgEntity> queryPushMsgsByChannelIdArray(Context context, ArrayList<String> channelIds, int startIndex, int count) {
        if (channelIds == null || channelIds.isEmpty()) {
            return new ArrayList<>();
        }
        // Arguments bind in statement order: login id, the channel ids, then count for limit and
        // startIndex for offset. Example: channels [a, b], startIndex 0 and count 10 give "?,?"
        // and the args [login, a, b, "10", "0"].
        List<String> values = new ArrayList<>(channelIds);
        values.add(String.valueOf(count));
        values.add(String.valueOf(startIndex));
        // msgTitle is not null leaves out the id-only rows kept by insertPushMsgOnlyMsgId.
        return queryList(context, "select * from t_pushmsg where loginId=? and channelId in (" + placeholders(channelIds.size()) + ") and msgTitle is not null order by create_time desc limit ? offset ?",
                args(getLoginId(context), values), PUSH);
    }

    /**
     * A page of the subscription messages of the channels, newest first.
     */
    public static List<PushMsgEntity> querySubscribePushMsg(Context context, ArrayList<String> channelIds, int startIndex, int count) {
        if (channelIds == null || channelIds.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> values = new ArrayList<>(channelIds);
        values.add(String.valueOf(count));
        values.add(String.valueOf(startIndex));
        // Rows are chosen by category_type greater than 0 rather than by a title test, so only
        // subscription messages of these channels appear.
        return queryList(context, "select * from t_pushmsg where loginId=? and channelId in (" + placeholders(channelIds.size()) + ") and category_type>0 order by create_time desc limit ? offset ?",
                args(getLoginId(context), values), PUSH);
    }

    /**
     * A page of a subscription's messages, newest first.
     */
    public static List<PushMsgEntity> queryPushMsgsByChannelId(Context context, String channelId, int startIndex, int count) {
        // No title test here, so id-only rows kept by insertPushMsgOnlyMsgId in this channel come
        // back as well.
        return queryList(context, "select * from t_pushmsg where channelId=? and loginId=? order by create_time desc limit ? offset ?",
                new String[]{channelId, getLoginId(context), String.valueOf(count), String.valueOf(startIndex)}, PUSH);
    }

    public static void updatePushMessageReadStateByMsgId(Context context, String msgId, int readState) {
        // Changes the current user's row with this id; readState is written as text.
        exec(context, "update t_pushmsg set readState=? where msgId=? and loginId=?", String.valueOf(readState), msgId, getLoginId(context));
    }

    /**
     * As updatePushMessageReadStateByMsgId, for a push opened while nobody was logged in.
     */
    public static void updatePushMessageReadStateByMsgIdUnloginId(Context context, String msgId, int readState) {
        // Changes every row with this id, under any login id.
        exec(context, "update t_pushmsg set readState=? where msgId=?", String.valueOf(readState), msgId);
    }

    public static void updatePushMessageReadStateByChannelArray(Context context, ArrayList<String> channelIds, int readState) {
        if (channelIds == null || channelIds.isEmpty()) {
            return;
        }
        // The values follow the statement: readState, login id, then the channel ids for the IN
        // list.
        List<Object> values = new ArrayList<>();
        values.add(String.valueOf(readState));
        values.add(getLoginId(context));
        values.addAll(channelIds);
        exec(context, "update t_pushmsg set readState=? where loginId=? and channelId in (" + placeholders(channelIds.size()) + ")", values.toArray());
    }

    public static void updateSubscriptionMessageReadState(Context context, String channelId, int categoryType, int readState) {
        // Matches one channel and one category for the current user, titled or not.
        exec(context, "update t_pushmsg set readState=? where channelId=? and category_type=? and loginId=?", String.valueOf(readState), channelId, categoryType, getLoginId(context));
    }

    public static int querySubscriptionMessageUnReadNum(Context context, String channelId, int categoryType) {
        // Unread means readState "0"; the count covers only the one category of the channel.
        return (int) queryLong(context, "select count(*) from t_pushmsg where channelId=? and category_type=? and loginId=? and readState=?",
                channelId, String.valueOf(categoryType), getLoginId(context), "0");
    }

    public static int queryPushUnreadCount(Context context) {
        // Counts titled unread pushes over all of the user's channels, so id-only rows never add
        // to it.
        return (int) queryLong(context, "select count(*) from t_pushmsg where loginId=? and readState=? and msgTitle is not null", getLoginId(context), "0");
    }

    public static void deletePushMsgByMsgId(Context context, String msgId) {
        // Also called by insertPushMsg to clear a row before it is written again.
        exec(context, "delete from t_pushmsg where msgId=? and loginId=?", msgId, getLoginId(context));
    }

    public static void deletePushMessage(Context context, String channelId) {
        exec(context, "delete from t_pushmsg where channelId=? and loginId=?", channelId, getLoginId(context));
    }

    public static void deletePushMessage(Context context, String channelId, int categoryType) {
        // Only the channel's rows of that category go; other categories of the same channel stay.
        exec(context, "delete from t_pushmsg where channelId=? and category_type=? and loginId=?", channelId, categoryType, getLoginId(context));
    }

    public static void deletePushMessageByChannelIds(Context context, List<String> channelIds) {
        if (channelIds == null || channelIds.isEmpty()) {
            return;
        }
        // The login id goes to index 0 so that it fills loginId=? ahead of the IN list.
        List<Object> values = new ArrayList<Object>(channelIds);
        values.add(0, getLoginId(context));
        exec(context, "delete from t_pushmsg where loginId=? and channelId in (" + placeholders(channelIds.size()) + ")", values.toArray());
    }

    public static void deletePushMessageByCategoryTypeList(Context context, List<Integer> categoryTypes) {
        if (categoryTypes == null || categoryTypes.isEmpty()) {
            return;
        }
        // Same layout as deletePushMessageByChannelIds, with the category types turned into text
        // by strings.
        List<Object> values = new ArrayList<Object>(strings(categoryTypes));
        values.add(0, getLoginId(context));
        exec(context, "delete from t_pushmsg where loginId=? and category_type in (" + placeholders(categoryTypes.size()) + ")", values.toArray());
    }

    /**
     * Removes the pushes whose time to live (ms after they came) has passed.
     */
    public static void deletePushMessageWhenTimeToLive(Context context) {
        // timeToLive is text holding milliseconds; NULL and empty values are skipped and cast
        // makes the sum numeric. Example: create_time 1000 with timeToLive "500" is deleted once
        // the current time passes 1500.
        exec(context, "delete from t_pushmsg where loginId=? and timeToLive is not null and timeToLive<>'' and create_time+cast(timeToLive as integer)<?",
                getLoginId(context), System.currentTimeMillis());
    }

    /**
     * The unread messages of a subscription, one entry each, for its notice.
     */
    public static List<NoticeMsgEntity> queryPushSubNoticeUnReadMsg(Context context, String channelId, int categoryType) {
        // Each unread message becomes its own NoticeMsgEntity with a count of 1, newest first.
        return queryList(context, "select * from t_pushmsg where channelId=? and category_type=? and loginId=? and readState=? order by create_time desc",
                new String[]{channelId, String.valueOf(categoryType), getLoginId(context), "0"}, new RowReader<NoticeMsgEntity>() {
                    @Override
                    public NoticeMsgEntity read(Cursor c) {
                        NoticeMsgEntity notice = new NoticeMsgEntity();
                        notice.setChannelId(str(c, "channelId"));
                        notice.setLastMsgId(str(c, "msgId"));
                        notice.setTitle(str(c, "msgTitle"));
                        notice.setLastMsgContent(str(c, "msgContent"));
                        notice.setLastMsgTime(lng(c, "create_time"));
                        notice.setMsgCount(1);
                        return notice;
                    }
                });
    }

    /**
     * The unread messages of a group, one entry each, for its notice.
     */
    public static List<NoticeMsgEntity> queryGroupNoticeUnReadMsg(Context context, String groupId) {
        // The left join takes the group's nickname from t_new_groupInfo for the same user; with no
        // info row the name and title are null. Only rows with direction "1" and read state "1"
        // are picked, highest message version first.
        return queryList(context, "select m.group_msg_id, m.group_msg_content, m.group_msg_time, i.group_nick_name from t_new_groupMessage m left join t_new_groupInfo i on m.group_id=i.group_id and m.current_user_id=i.current_user_id where m.current_user_id=? and m.group_id=? and m.group_msg_read_state=? and m.group_msg_direction=? order by m.group_msg_version desc",
                new String[]{getLoginId(context), groupId, "1", "1"}, new RowReader<NoticeMsgEntity>() {
                    @Override
                    public NoticeMsgEntity read(Cursor c) {
                        NoticeMsgEntity notice = new NoticeMsgEntity();
                        // groupId comes from the argument because the select list does not return
                        // the group column.
                        notice.setChannelId(groupId);
                        notice.setLastMsgId(str(c, "group_msg_id"));
                        notice.setChannelName(str(c, "group_nick_name"));
                        notice.setTitle(str(c, "group_nick_name"));
                        notice.setLastMsgContent(str(c, "group_msg_content"));
                        // group_msg_time is kept as text and parsed; text that is not a number
                        // gives 0.
                        notice.setLastMsgTime(parseLong(str(c, "group_msg_time")));
                        notice.setMsgCount(1);
                        return notice;
                    }
                });
    }

    // ------------------------------------------------- push and subscription conversations (t_conversation)
    // A push channel is a conversation of type 1; show_parent_id puts it under a category, and
    // category_type > 0 marks a subscription's conversation.

    private static ConversationEntity withLastPush(Context context, ConversationEntity conversation) {
        // Attaches the newest titled push and the count of unread pushes; a null conversation
        // passes straight through, so callers return null when nothing matched. The unread count
        // has no title test, unlike the last message.
        if (conversation != null) {
            conversation.setLastMsgEntity(queryOne(context, "select * from t_pushmsg where channelId=? and loginId=? and msgTitle is not null order by create_time desc limit 1",
                    new String[]{conversation.getChannelId(), getLoginId(context)}, PUSH));
            conversation.setUnreadMsgCount((int) queryLong(context, "select count(*) from t_pushmsg where channelId=? and loginId=? and readState=?",
                    conversation.getChannelId(), getLoginId(context), "0"));
        }
        return conversation;
    }

    public static ConversationEntity queryPushConversationByChannelId(Context context, String channelId) {
        // Only push conversations (type "1") match the channel.
        return withLastPush(context, queryOne(context, "select * from t_conversation where channelId=? and loginId=? and conversationType=?",
                new String[]{channelId, getLoginId(context), "1"}, CONVERSATION));
    }

    /**
     * The push category's own conversation (the category's id is its channel).
     */
    public static ConversationEntity queryPushConversationEntityItem(Context context, String categoryId) {
        // Matched by category_id among the user's push conversations, then given its newest push
        // and unread count.
        return withLastPush(context, queryOne(context, "select * from t_conversation where category_id=? and loginId=? and conversationType=?",
                new String[]{categoryId, getLoginId(context), "1"}, CONVERSATION));
    }

    /**
     * The push conversations shown under a category, each with its newest push.
     */
    public static ArrayList<ConversationEntity> queryPushConversationList(Context context, String categoryId) {
        // Each conversation costs two more queries in withLastPush; the result keeps the query's
        // order and is not sorted.
        List<ConversationEntity> list = queryList(context, "select * from t_conversation where show_parent_id=? and loginId=? and conversationType=?",
                new String[]{categoryId, getLoginId(context), "1"}, CONVERSATION);
        ArrayList<ConversationEntity> result = new ArrayList<>();
        for (ConversationEntity conversation : list) {
            result.add(withLastPush(context, conversation));
        }
        return result;
    }

    public static void updatePushConversationShowUnread(Context context, String channelId, int showUnread) {
        // Matches the channel under any conversation type for the current user.
        exec(context, "update t_conversation set show_unread=? where channelId=? and loginId=?", showUnread, channelId, getLoginId(context));
    }

    /**
     * Moves the unread count shown on the subscription conversation of the category by
     * direction * count (never below 0).
     */
    public static void updateSubscriptionConversationShowUnreadCount(Context context, int categoryType, int direction, int count) {
        // Every conversation of the user with that category type changes. Example: a stored 2 with
        // direction -1 and count 3 gives max(0, -1) = 0; a NULL count counts as 0.
        exec(context, "update t_conversation set show_unread_count=max(0, ifnull(show_unread_count,0)+?) where category_type=? and loginId=?",
                direction * count, categoryType, getLoginId(context));
    }

    /**
     * The category types of the conversations of those channels.
     */
    public static List<Integer> querySubscriptionType(Context context, List<String> channelIds) {
        if (channelIds == null || channelIds.isEmpty()) {
            return new ArrayList<>();
        }
        // distinct lists each category type once, however many of the channels share it.
        return queryList(context, "select distinct category_type from t_conversation where loginId=? and channelId in (" + placeholders(channelIds.size()) + ")",
                args(getLoginId(context), channelIds), new RowReader<Integer>() {
                    @Override
                    public Integer read(Cursor cursor) {
                        return cursor.getInt(0);
                    }
                });
    }

    public static void deleteConversationSubscriptionList(Context context, List<Integer> categoryTypes) {
        if (categoryTypes == null || categoryTypes.isEmpty()) {
            return;
        }
        // Removes the user's conversations of these category types; their messages in t_pushmsg
        // stay, and deletePushMessageByCategoryTypeList removes those by the same types.
        List<Object> values = new ArrayList<Object>(strings(categoryTypes));
        values.add(0, getLoginId(context));
        exec(context, "delete from t_conversation where loginId=? and category_type in (" + placeholders(categoryTypes.size()) + ")", values.toArray());
    }

    // -------------------------------------------------------------- subscriptions (t_subscription)

    private static final RowReader<SubscriptionEntity> SUBSCRIPTION = new RowReader<SubscriptionEntity>() {
        // Maps a t_subscription row; the numeric columns read 0 when NULL or missing.
        @Override
        public SubscriptionEntity read(Cursor c) {
            SubscriptionEntity entity = new SubscriptionEntity();
            entity.setCurrentUserId(str(c, "current_user_id"));
            entity.setSubscriptionCode(str(c, "subscription_code"));
            entity.setSubscriptionType(integer(c, "subscription_type"));
            entity.setSubscriptionTypeName(str(c, "subscription_type_name"));
            entity.setSubscriptionName(str(c, "subscription_nickname"));
            entity.setSubscriptionDesc(str(c, "subscription_des"));
            entity.setSubscriptionLogo(str(c, "subscription_portrait_url"));
            entity.setLastUpdateTime(lng(c, "subscription_lastupdate_time"));
            entity.setUnReadShowType(integer(c, "unread_show_type"));
            entity.setSubscriptionState(integer(c, "subscription_state"));
            entity.setCategoryId(str(c, "category_id"));
            entity.setCategoryType(integer(c, "category_type"));
            entity.setDeleteState(integer(c, "delete_state"));
            entity.setShopCode(str(c, "shop_code"));
            entity.setSubscriptionTag(str(c, "subscription_tag"));
            return entity;
        }
    };

    public static SubscriptionEntity querySubscriptionItem(Context context, String subscriptionCode, int categoryType) {
        // A subscription is keyed by user, code and category type together, so the same code may
        // be stored once under each category type.
        return queryOne(context, "select * from t_subscription where current_user_id=? and subscription_code=? and category_type=?",
                new String[]{getLoginId(context), subscriptionCode, String.valueOf(categoryType)}, SUBSCRIPTION);
    }

    /**
     * Stores the subscription, or rewrites it when it is stored already.
     */
    public static void insertSubscriptionInfo(Context context, SubscriptionEntity subscription) {
        if (subscription == null) {
            return;
        }
        // A stored row is rewritten instead of a second one being added.
        if (querySubscriptionItem(context, subscription.getSubscriptionCode(), subscription.getCategoryType()) != null) {
            updateSubscriptionInfo(context, subscription);
            return;
        }
        exec(context, "insert into t_subscription (current_user_id, subscription_code, subscription_type, subscription_type_name, subscription_nickname, subscription_des, subscription_portrait_url, subscription_lastupdate_time, unread_show_type, subscription_state, category_id, category_type, delete_state, shop_code, subscription_tag) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                getLoginId(context), subscription.getSubscriptionCode(), subscription.getSubscriptionType(), subscription.getSubscriptionTypeName(),
                subscription.getSubscriptionName(), subscription.getSubscriptionDesc(), subscription.getSubscriptionLogo(),
                subscription.getLastUpdateTime(), subscription.getUnReadShowType(), subscription.getSubscriptionState(),
                subscription.getCategoryId(), subscription.getCategoryType(), subscription.getDeleteState(), subscription.getShopCode(),
                subscription.getSubscriptionTag());
    }

    public static void updateSubscriptionInfo(Context context, SubscriptionEntity subscription) {
        if (subscription == null) {
            return;
        }
        // subscription_lastupdate_time keeps its stored value, and the three key columns pick the
        // row without changing.
        exec(context, "update t_subscription set subscription_type=?, subscription_type_name=?, subscription_nickname=?, subscription_des=?, subscription_portrait_url=?, unread_show_type=?, subscription_state=?, category_id=?, delete_state=?, shop_code=?, subscription_tag=? where current_user_id=? and subscription_code=? and category_type=?",
                subscription.getSubscriptionType(), subscription.getSubscriptionTypeName(), subscription.getSubscriptionName(),
                subscription.getSubscriptionDesc(), subscription.getSubscriptionLogo(), subscription.getUnReadShowType(),
                subscription.getSubscriptionState(), subscription.getCategoryId(), subscription.getDeleteState(), subscription.getShopCode(),
                subscription.getSubscriptionTag(), getLoginId(context), subscription.getSubscriptionCode(), subscription.getCategoryType());
    }

    public static void deleteSubscriptionInfo(Context context, SubscriptionEntity subscription) {
        if (subscription == null) {
            return;
        }
        // Removes the subscription row only; its messages in t_pushmsg stay.
        exec(context, "delete from t_subscription where current_user_id=? and subscription_code=? and category_type=?",
                getLoginId(context), subscription.getSubscriptionCode(), subscription.getCategoryType());
    }

    // ------------------------------------------------------------ message center blocks (t_blockInfo)

    public static void deleteBlocksInfo(Context context) {
        // Neither statement filters by user: the blocks and their category links are shared by
        // every account on the device, while the per-user read states in t_unreadWithBlock stay.
        exec(context, "delete from t_blockInfo");
        exec(context, "delete from t_categoryWithBlock");
    }

    public static void insertBlocks(Context context, List<MsgBlockEntity> blocks) {
        if (blocks == null) {
            return;
        }
        // One insert per block with no check for an existing blockId; deleteBlocksInfo is what
        // empties the table.
        for (MsgBlockEntity block : blocks) {
            exec(context, "insert into t_blockInfo (blockId, blockName, blockImage, blockType, blockAttr, blockSort, blockFlag, isSub) values (?,?,?,?,?,?,?,?)",
                    block.getBlockId(), block.getBlockName(), block.getBlockImage(), block.getBlockType(), block.getBlockAttr(),
                    block.getBlockSort(), block.getBlockFlag(), block.getIsSub());
        }
    }

    /**
     * Which block each category (channel id) shows in.
     */
    public static void insertCategoryWithBlocks(Context context, HashMap<String, String> categoryToBlock) {
        if (categoryToBlock == null) {
            return;
        }
        for (Map.Entry<String, String> entry : categoryToBlock.entrySet()) {
            // One row per map entry: the category id is the key and the block id the value.
            exec(context, "insert into t_categoryWithBlock (categoryId, blockId) values (?,?)", entry.getKey(), entry.getValue());
        }
    }

    public static List<MsgBlockEntity> queryBlocks(Context context) {
        // Blocks come back ordered by blockSort; every block is then given two more queries below.
        List<MsgBlockEntity> blocks = queryList(context, "select * from t_blockInfo order by blockSort asc", new String[0], new RowReader<MsgBlockEntity>() {
            @Override
            public MsgBlockEntity read(Cursor c) {
                MsgBlockEntity block = new MsgBlockEntity();
                block.setBlockId(str(c, "blockId"));
                block.setBlockName(str(c, "blockName"));
                block.setBlockImage(str(c, "blockImage"));
                block.setBlockType(str(c, "blockType"));
                block.setBlockAttr(str(c, "blockAttr"));
                block.setBlockSort(str(c, "blockSort"));
                block.setBlockFlag(str(c, "blockFlag"));
                block.setIsSub(str(c, "isSub"));
                return block;
            }
        });
        for (MsgBlockEntity block : blocks) {
            // The category ids linked to the block in t_categoryWithBlock, in no set order.
            block.setCategoryIdList(new ArrayList<>(queryList(context, "select categoryId from t_categoryWithBlock where blockId=?", new String[]{block.getBlockId()}, new RowReader<String>() {
                @Override
                public String read(Cursor cursor) {
                    return cursor.getString(0);
                }
            })));
            // 0 when the user has no read-state row for the block.
            block.setBlockReadState((int) queryLong(context, "select blockReadState from t_unreadWithBlock where userId=? and blockId=?", getLoginId(context), block.getBlockId()));
        }
        return blocks;
    }

    public static void updateBlockReadState(Context context, String blockId, int readState) {
        // Adds a row for the user and block; queryBlocks reads the state through queryLong, which
        // takes the first matching row the query gives.
        exec(context, "insert into t_unreadWithBlock (userId, blockId, blockReadState) values (?,?,?)", getLoginId(context), blockId, readState);
    }

    // --------------------------------------------------------------------------- user (t_userInfo)

    /**
     * Stores the logged-in user, or updates his row.
     */
    public static void addUserInfo(Context context, YXUserInfo userInfo) {
        // A user without a customer number is not stored at all.
        if (userInfo == null || TextUtils.isEmpty(userInfo.custNum)) {
            return;
        }
        // Rows are keyed by the customer number carried in userInfo, not by getLoginId.
        if (queryUserInfoByCustNum(context, userInfo.custNum) == null) {
            exec(context, "insert into t_userInfo (user_id, nickname, portrait_url, sex) values (?,?,?,?)",
                    userInfo.custNum, userInfo.yxNickName, userInfo.headImageUrl, userInfo.gender);
        } else {
            // An update leaves nickname and msg_version as stored; updateUserInfoNickName is what
            // changes the nickname.
            exec(context, "update t_userInfo set portrait_url=?, sex=? where user_id=?", userInfo.headImageUrl, userInfo.gender, userInfo.custNum);
        }
    }

    public static YXUserInfo queryUserInfoByCustNum(Context context, String custNum) {
        // Null when the customer number has no row.
        return queryOne(context, "select * from t_userInfo where user_id=?", new String[]{custNum}, new RowReader<YXUserInfo>() {
            @Override
            public YXUserInfo read(Cursor c) {
                YXUserInfo userInfo = new YXUserInfo();
                userInfo.custNum = str(c, "user_id");
                userInfo.yxNickName = str(c, "nickname");
                userInfo.headImageUrl = str(c, "portrait_url");
                userInfo.gender = str(c, "sex");
                // isLocal marks the entity as read from this table.
                userInfo.isLocal = true;
                return userInfo;
            }
        });
    }

    public static void updateUserInfoNickName(Context context, String nickName) {
        // Keyed by getLoginId; when the user has no t_userInfo row, nothing changes.
        exec(context, "update t_userInfo set nickname=? where user_id=?", nickName, getLoginId(context));
    }

    public static String queryUserMsgVersion(Context context) {
        // The user's message version as text, or null when the user has no row or no value is
        // stored.
        return queryString(context, "select msg_version from t_userInfo where user_id=?", getLoginId(context));
    }

    public static void updateUserInfoMsgVersion(Context context, String msgVersion) {
        // Does nothing when the user has no t_userInfo row; addUserInfo is what creates it.
        exec(context, "update t_userInfo set msg_version=? where user_id=?", msgVersion, getLoginId(context));
    }
}
