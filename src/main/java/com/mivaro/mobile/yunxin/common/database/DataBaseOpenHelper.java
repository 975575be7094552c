/*
 * Creates and migrates the app's local SQLite database, at schema version 18. It holds
 * conversations, messages, push messages, friends, groups, subscriptions, mute settings and block
 * or label lookup tables. getInstance hands out one shared helper built on the application
 * context. onCreate, onUpgrade and onDowngrade override GenericSQLiteOpenHelper and receive the
 * open database; the last two also receive the old and new version numbers. All three reuse the
 * same private builders, so a table made during a migration already has its latest columns. Each
 * method except the constructor first offers its call to PatchProxy and returns early, or returns
 * the proxy's result, when the proxy reports the call as supported.
 */
package com.mivaro.mobile.yunxin.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class DataBaseOpenHelper extends GenericSQLiteOpenHelper {

    private static final String TAG = DataBaseOpenHelper.class.getSimpleName();
    /**
     * File name passed to the base helper; every table built in this class lives in this one
     * database.
     */
    private static final String DATABASE_NAME = "YUNXIN_PLUGIN";
    /**
     * Target version passed to the base helper. onUpgrade's blocks are keyed only on the version
     * being left. Raising this number therefore needs a new block whose version set includes the
     * current value.
     */
    private static final int DATABASE_VERSION = 18;
    /**
     * Static hook passed to every PatchProxy.proxy call here, together with a distinct integer id
     * for each method; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile, so a thread that sees a non-null value in getInstance's unlocked check also sees a
     * fully built helper.
     */
    private static volatile DataBaseOpenHelper helper = null;

    /**
     * Returns the shared helper and creates it on first use with double-checked locking. Only the
     * first call's context counts: a later call from another Activity gets the helper built from
     * the first caller's application context. A null context throws NullPointerException only on
     * the call that would create the instance.
     */
    public static DataBaseOpenHelper getInstance(Context context) {
        // When PatchProxy reports this call as supported, its result is returned instead of
        // running the singleton logic.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 40051, new Class[]{Context.class}, DataBaseOpenHelper.class);
        if (result.isSupported) {
            return (DataBaseOpenHelper) result.result;
        }
        if (helper == null) {
            synchronized (DataBaseOpenHelper.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building a helper.
                if (helper == null) {
                    // The application context outlives any single screen, so this long-lived
                    // singleton does not keep an Activity alive.
                    helper = new DataBaseOpenHelper(context.getApplicationContext());
                }
            }
        }
        return helper;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private DataBaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    /**
     * Builds the whole current schema by running all nineteen table builders. Each builder already
     * declares every column that onUpgrade adds by ALTER, so a new database needs no migration.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40052, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "onCreate");
        createTableT_Conversation(db);
        createTableT_Message(db);
        createTableT_Customer(db);
        createTableT_Pushmsg(db);
        createTableT_FriendInfo(db);
        createTableT_FriendMessage(db);
        createTableT_PointConversation(db);
        // This builder has no IF NOT EXISTS, so t_userInfo must be absent when it runs. That holds
        // on an empty database and after onDowngrade has dropped the table.
        createTableT_UserInfo(db);
        createTableT_GroupMember(db);
        createTableT_GroupInfo(db);
        createTableT_GroupMessage(db);
        createTableT_Subscription(db);
        createTableT_MuteUsers(db);
        createTableT_CategoryWithBlock(db);
        createTableT_BlockInfo(db);
        createTableT_ShowUnreadWithBlock(db);
        createTableT_Read(db);
        createTableT_ChatLabel(db);
        createTableT_GroupMessageSection(db);
    }

    /**
     * Migrates using oldVersion alone. Every block whose version set contains oldVersion runs, in
     * source order, so a single call takes any older store straight to the current schema. A
     * block's set ends at the last version that lacked the change. It starts after any version for
     * which an earlier block creates the table fresh with all columns. Example: from version 1,
     * t_pushmsg is created complete first, so the t_pushmsg ALTER blocks, whose sets start at 2,
     * skip it. From version 5 those ALTERs run because the table already exists. A statement that
     * throws, such as an ALTER adding a column that exists, leaves onUpgrade at once, and the
     * later blocks do not run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 40053, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "onUpgrade oldVersion = " + oldVersion + ",newVersion = " + newVersion);
        // Only forward moves migrate; newVersion is not read beyond this check. oldVersion 17
        // matches no block, so moving from 17 to 18 runs no SQL apart from the log line.
        if (newVersion > oldVersion) {
            if (oldVersion == 1) {
                // A version 1 store has no t_pushmsg. Creating it here with every column is why
                // the later t_pushmsg ALTERs leave out version 1.
                createTableT_Pushmsg(db);
            }
            if (oldVersion == 1 || oldVersion == 2) {
                // t_conversation exists at version 1 and is only ever altered, never recreated.
                // Each column added to it therefore needs its ALTER for every older version from 1
                // up.
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN isTop INTEGER default 0");
                // These four tables are created with every later column at once. That is why the
                // friend and point-conversation ALTERs further down start at version 3.
                createTableT_FriendInfo(db);
                createTableT_FriendMessage(db);
                createTableT_PointConversation(db);
                createTableT_UserInfo(db);
            }
            if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4) {
                // Stores at version 5 or later already have msgVersion, so the set stops at 4.
                db.execSQL("ALTER TABLE t_message ADD COLUMN msgVersion LONG default 0");
            }
            if (oldVersion == 3 || oldVersion == 4) {
                // Versions 1 and 2 get fd_msg_version from the fresh t_friendMessage above, so
                // only 3 and 4 need this ALTER.
                db.execSQL("ALTER TABLE t_friendMessage ADD COLUMN fd_msg_version LONG default 0");
            }
            if (oldVersion == 3 || oldVersion == 4 || oldVersion == 5) {
                // Three separate statements because SQLite's ALTER TABLE adds one column per
                // statement.
                db.execSQL("ALTER TABLE t_friendInfo ADD COLUMN friend_encode_id varchar");
                db.execSQL("ALTER TABLE t_friendInfo ADD COLUMN friend_phone_number varchar");
                db.execSQL("ALTER TABLE t_friendInfo ADD COLUMN friend_auto_nick varchar");
            }
            if (oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6) {
                // Versions 1 and 2 got last_msg_nickname when t_pointConversation was created
                // above.
                db.execSQL("ALTER TABLE t_pointConversation ADD COLUMN last_msg_nickname varchar");
            }
            if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5
                    || oldVersion == 6 || oldVersion == 7) {
                // ADD COLUMN with a default gives every existing row that value. Old conversations
                // read show_up = 1 and show_parent_id = '' right after this runs. show_num has no
                // default, so existing rows read NULL.
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_up INTEGER default 1");
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_parent_id varchar default ''");
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_description varchar default ''");
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN is_leaf INTEGER default 1");
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_num INTEGER");
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_unread INTEGER default 1");
            }
            if(oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5
                    || oldVersion == 6 || oldVersion == 7) {
                // Version 1 is excluded because t_pushmsg was just created with remark and items.
                db.execSQL("ALTER TABLE t_pushmsg ADD COLUMN remark varchar");
                db.execSQL("ALTER TABLE t_pushmsg ADD COLUMN items varchar");
            }
            if(oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4
                    || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8 ) {
                // Both tables appear in version 9. createTableT_MuteUsers catches and logs its own
                // failure, so a failure there does not stop the migration;
                // createTableT_Subscription does not.
                createTableT_Subscription(db);
                createTableT_MuteUsers(db);
            }
            if(oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4
                    || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8 ) {
                // is_mute defaults to 4 for existing conversations, the same default that
                // createTableT_Conversation declares for new databases.
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN category_type INTEGER default 0");
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN category_id VARCHAR default ''");
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN is_mute INTEGER default 4 ");
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_unread_count INTEGER default 0 ");
            }
            if(oldVersion == 2 || oldVersion == 3 || oldVersion == 4
                    || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8 ) {
                // Same version 1 exclusion as the remark and items block: a freshly created
                // t_pushmsg already has both columns.
                db.execSQL("ALTER TABLE t_pushmsg ADD COLUMN subscription_type INTEGER default 0");
                db.execSQL("ALTER TABLE t_pushmsg ADD COLUMN category_type INTEGER default 0");
            }
            if(oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4
                    || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8 || oldVersion == 9) {
                // The three block tables come with their UNIQUE ... ON CONFLICT REPLACE keys.
                // t_customer has existed since version 1, so its evaluation columns are added by
                // ALTER for every version up to 9.
                createTableT_CategoryWithBlock(db);
                createTableT_BlockInfo(db);
                createTableT_ShowUnreadWithBlock(db);
                db.execSQL("ALTER TABLE t_customer ADD COLUMN evaluationStar VARCHAR default ''");
                db.execSQL("ALTER TABLE t_customer ADD COLUMN evaluationSign VARCHAR default '' ");
                db.execSQL("ALTER TABLE t_customer ADD COLUMN evaluationContent VARCHAR default '' ");
            }
            if(oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4
                    || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8
                    || oldVersion == 9 || oldVersion == 10) {
                // t_chatLabel is created here with buryPointValue already present. The later
                // buryPointValue ALTER therefore covers only versions 11 to 13.
                createTableT_Read(db);
                createTableT_ChatLabel(db);
                // Existing messages get read_flag 0, matching the default in createTableT_Message.
                db.execSQL("ALTER TABLE t_message ADD COLUMN read_flag INTEGER default 0 ");
            }
            if(oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4
                    || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8
                    || oldVersion == 9 || oldVersion == 10 || oldVersion == 11) {
                // Existing conversations get an empty string for channel_type.
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN channel_type VARCHAR default ''");
            }
            if(oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4
                    || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8
                    || oldVersion == 9 || oldVersion == 10 || oldVersion == 11 || oldVersion == 12) {
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN channel_title_anim VARCHAR default '0'");
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN channel_child_type VARCHAR default '1'");
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN channel_smart_associate VARCHAR default '0'");
                // hasEvaluation defaults to 0, as in createTableT_Customer.
                db.execSQL("ALTER TABLE t_customer ADD COLUMN hasEvaluation INTEGER default 0");
            }
            if(oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4
                    || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8
                    || oldVersion == 9 || oldVersion == 10 || oldVersion == 11 || oldVersion == 12
                    || oldVersion == 13) {
                db.execSQL("ALTER TABLE t_conversation ADD COLUMN business_nav_switch VARCHAR default '0'");
                // The tip columns are added to t_message here. The same pair for
                // t_new_groupMessage is handled separately, only for version 16.
                db.execSQL("ALTER TABLE t_message ADD COLUMN is_show_tip INTEGER default 0");
                db.execSQL("ALTER TABLE t_message ADD COLUMN show_tip VARCHAR default ''");
            }
            if(oldVersion == 11 || oldVersion == 12 || oldVersion == 13) {
                // Stores at version 10 or lower got t_chatLabel complete in the block above, and
                // version 14 onward are outside the set, so only 11 to 13 run this.
                db.execSQL("ALTER TABLE t_chatLabel ADD COLUMN buryPointValue VARCHAR default ''");
            }
            // Written as a range for 3 to 14: versions 1 and 2 get t_friendInfo fresh with both
            // contact columns.
            if(oldVersion >= 3 && oldVersion <= 14) {
                db.execSQL("ALTER TABLE t_friendInfo ADD COLUMN friend_contactName VARCHAR default ''");
                db.execSQL("ALTER TABLE t_friendInfo ADD COLUMN friend_contactFrom VARCHAR default ''");
            }
            if(oldVersion >= 1 && oldVersion <= 15) {
                // Any store at version 15 or lower gets the section table and the three
                // t_new_group tables with every column. The group ALTERs further down therefore
                // apply only to version 16.
                createTableT_GroupMessageSection(db);
                createTableT_GroupMember(db);
                createTableT_GroupInfo(db);
                createTableT_GroupMessage(db);
            }
            if(oldVersion >= 3 && oldVersion <= 15) {
                // group_has_at defaults to the string '0', while group_user_num and group_role
                // default to the integer 0.
                db.execSQL("ALTER TABLE t_pointConversation ADD COLUMN group_user_read_seq VARCHAR default ''");
                db.execSQL("ALTER TABLE t_pointConversation ADD COLUMN group_has_at VARCHAR default '0'");
                db.execSQL("ALTER TABLE t_pointConversation ADD COLUMN group_user_num INTEGER default 0");
                db.execSQL("ALTER TABLE t_pointConversation ADD COLUMN group_role INTEGER default 0");
            }
            // Stores at version 15 or lower got these group tables complete in the block above, so
            // these four ALTERs run only when leaving version 16.
            if(oldVersion == 16) {
                db.execSQL("ALTER TABLE t_new_groupInfo ADD COLUMN group_welcome VARCHAR default ''");
                db.execSQL("ALTER TABLE t_new_groupInfo ADD COLUMN group_intro varchar default ''");
                db.execSQL("ALTER TABLE t_new_groupMessage ADD COLUMN is_show_tip INTEGER default 0");
                db.execSQL("ALTER TABLE t_new_groupMessage ADD COLUMN show_tip VARCHAR default ''");
            }
        }
    }

    /**
     * Drops the listed tables and then rebuilds through onCreate, so a move to a lower version
     * keeps none of those tables' rows. dropTable swallows its own failures, so a table absent
     * from the stored database does not stop the remaining drops. A table left off this list is
     * kept as it is, because its builder uses IF NOT EXISTS.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 40054, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "onDowngrade oldVersion = " + oldVersion + ",newVersion = " + newVersion);
        // Equal or higher target versions do nothing here.
        if (oldVersion > newVersion) {
            dropTable(db, "t_conversation");
            dropTable(db, "t_message");
            dropTable(db, "t_pushmsg");
            dropTable(db, "t_new_groupInfo");
            dropTable(db, "t_pointConversation");
            dropTable(db, "t_friendInfo");
            dropTable(db, "t_new_groupMessage");
            dropTable(db, "t_friendMessage");
            dropTable(db, "t_mute_users");
            // Must be dropped before onCreate runs, because createTableT_UserInfo has no IF NOT
            // EXISTS and would throw on an existing table.
            dropTable(db, "t_userInfo");
            dropTable(db, "t_new_groupMember");
            dropTable(db, "t_subscription");
            dropTable(db, "t_customer");
            dropTable(db, "t_read");
            dropTable(db, "t_categoryWithBlock");
            dropTable(db, "t_blockInfo");
            dropTable(db, "t_unreadWithBlock");
            dropTable(db, "t_chatLabel");
            // Runs the same path as a new database, so the rebuilt tables get the current full
            // column set.
            onCreate(db);
        }
    }

    /**
     * Issues DROP TABLE for the given name. The name is concatenated unquoted, so it must be a
     * plain table identifier. Any exception, for example for a table that does not exist, is
     * logged without its details and swallowed, and the caller carries on.
     */
    public void dropTable(SQLiteDatabase db, String tableName) {
        // TextUtils.isEmpty is true for both null and "", so either returns before any SQL runs.
        if (PatchProxy.proxy(new Object[]{db, tableName}, this, changeQuickRedirect, false, 40055, new Class[]{SQLiteDatabase.class, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(tableName)) {
            return;
        }
        try {
            db.execSQL("drop table " + tableName);
        } catch (Exception e) {
            SuningLog.e(TAG, "dropTable exception");
        }
    }

    /**
     * Holds label sets per user and channel. There is no UNIQUE key, so repeated inserts for the
     * same userId and channelId add further rows. buryPointValue is declared here, so a table made
     * by this builder needs no later ALTER.
     */
    private void createTableT_ChatLabel(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40056, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS t_chatLabel("
                + "id INTEGER primary key autoincrement, "
                + "userId VARCHAR, " // 账号标签创建用户
                + "channelId VARCHAR, " // 会话id
                + "labels VARCHAR, " // 标签集合
                + "actionType VARCHAR, " // Uri携带的参数
                + "actionCode VARCHAR, " // 机器人事件code
                + "actionParams VARCHAR, " // 机器人事件vpn_userid，卖场voucherId
                + "robotEvent VARCHAR, " // 标签事件code(学习标签 "learn" 机器人标签 "event")
                + "labelAttr INTEGER default 0, " // 标签优先级 (0:纯文本标签；1:带动作的标签)
                + "buryPointValue VARCHAR" // 埋点字段
                + ")");
    }

    /**
     * UNIQUE(userId, blockId) ON CONFLICT REPLACE turns a second insert for the same pair into
     * delete-then-insert. Inserting (u1, b1, 0) and then (u1, b1, 1) leaves one row with state 1
     * and a new autoincrement id.
     */
    private void createTableT_ShowUnreadWithBlock(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40057, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        // blockReadState has no declared type, so SQLite gives it no type affinity and each value
        // keeps the storage class it was written with.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_unreadWithBlock("
                + "id INTEGER primary key autoincrement, "
                + "userId VARCHAR, "
                + "blockId VARCHAR, "
                + "blockReadState DEFAULT 0 , "
                + "UNIQUE(userId,blockId) ON CONFLICT REPLACE" + ")");
    }

    /**
     * A UNIQUE key on categoryId alone lets each category map to at most one block; writing a
     * category again replaces its earlier row. One block may still appear under many categories.
     */
    private void createTableT_CategoryWithBlock(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40058, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS t_categoryWithBlock("
                + "id INTEGER primary key autoincrement, "
                + "categoryId VARCHAR, "
                + "blockId VARCHAR, "
                + "UNIQUE(categoryId) ON CONFLICT REPLACE" + ")");
    }

    /**
     * Keeps one row per blockId through REPLACE. Every attribute, blockSort included, is VARCHAR
     * with TEXT affinity, so ordering by blockSort in SQL compares text: '10' sorts before '9'.
     */
    private void createTableT_BlockInfo(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40059, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS t_blockInfo("
                + "id INTEGER primary key autoincrement,"
                + "blockId VARCHAR, "
                + "blockName VARCHAR, "
                + "blockImage VARCHAR, "
                + "blockType VARCHAR, "
                + "blockAttr VARCHAR, "
                + "blockSort VARCHAR, "
                + "blockFlag VARCHAR, "
                + "isSub VARCHAR, "
                + "UNIQUE(blockId) ON CONFLICT REPLACE" + ")");
    }

    /**
     * Full t_conversation layout, including every column that onUpgrade adds by ALTER. A new
     * column must be added both here and in an onUpgrade block covering every older version, or
     * new and migrated stores will differ. The table has no UNIQUE key.
     */
    private void createTableT_Conversation(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40060, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS t_conversation("
                + "id INTEGER primary key autoincrement,"
                + "loginId VARCHAR,"
                + "conversationType VARCHAR,"
                + "contactId VARCHAR,"
                + "contactNo VARCHAR,"
                + "channelId VARCHAR,"
                + "channelState VARCHAR,"
                + "chartType VARCHAR,"
                + "chatId VARCHAR,"
                + "contactName VARCHAR,"
                + "contactUrl VARCHAR,"
                + "contactType VARCHAR,"
                + "companyId VARCHAR,"
                + "shopCode VARCHAR,"
                + "detailUrl VARCHAR,"
                + "isTop INTEGER,"
                + "show_up INTEGER default 1,"
                + "show_parent_id varchar default '',"
                + "show_description varchar default '',"
                + "is_leaf INTEGER default 1,"
                + "show_num INTEGER,"
                + "show_unread INTEGER default 1,"
                + "category_type INTEGER default 0,"
                + "category_id VARCHAR default '',"
                + "is_mute INTEGER default 4,"
                + "show_unread_count INTEGER default 0, "
                + "channel_type VARCHAR, "
                + "channel_title_anim VARCHAR, "
                + "channel_child_type VARCHAR, "
                + "channel_smart_associate VARCHAR, "
                + "business_nav_switch VARCHAR" + ")");
    }

    /**
     * The type name long gets NUMERIC affinity in SQLite, so create_time and msgVersion store
     * whole numbers as integers. The VARCHAR columns get TEXT affinity.
     */
    private void createTableT_Message(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40061, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS t_message("
                + "id INTEGER primary key autoincrement,"
                + "loginId VARCHAR,"
                + "contactNo VARCHAR,"
                + "msgId VARCHAR,"
                + "channelId VARCHAR,"
                + "deviceType VARCHAR,"
                + "chatType VARCHAR,"
                + "readType VARCHAR,"
                + "content VARCHAR,"
                + "contentOther VARCHAR,"
                + "contentFlat VARCHAR,"
                + "contentType VARCHAR,"
                + "fromWhere VARCHAR,"
                + "toWhere VARCHAR,"
                + "chatId VARCHAR,"
                + "companyId VARCHAR,"
                + "msgType VARCHAR,"
                + "headerUrl VARCHAR,"
                + "create_time long,"
                + "msgVersion long,"
                + "read_flag INTEGER default 0,"
                + "is_show_tip INTEGER default 0,"
                + "show_tip VARCHAR default ''"+ ")");
    }

    /**
     * Declares the evaluation columns and hasEvaluation from the start. Older stores receive them
     * through ALTERs for versions up to 9 and up to 12.
     */
    private void createTableT_Customer(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40062, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS t_customer("
                + "id INTEGER primary key autoincrement,"
                + "userId VARCHAR ,"
                + "chatId VARCHAR,"
                + "companyId VARCHAR,"
                + "userName VARCHAR,"
                + "realName VARCHAR,"
                + "nickName VARCHAR,"
                + "status VARCHAR,"
                + "departmentId VARCHAR,"
                + "customerCardImg VARCHAR,"
                + "canEvaluation VARCHAR,"
                + "evaluationStar VARCHAR,"
                + "evaluationSign VARCHAR,"
                + "evaluationContent VARCHAR,"
                + "hasEvaluation INTEGER DEFAULT 0" + ")");
    }

    /**
     * expireTime and timeToLive are VARCHAR (TEXT affinity), while create_time is long (NUMERIC
     * affinity). msgId carries no UNIQUE key, so the schema does not stop one message id from
     * being stored twice.
     */
    private void createTableT_Pushmsg(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40063, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS t_pushmsg("
                + "id INTEGER primary key autoincrement,"
                + "loginId VARCHAR,"
                + "msgId VARCHAR,"
                + "channelId VARCHAR,"
                + "msgType VARCHAR,"
                + "msgTitle VARCHAR,"
                + "msgContent VARCHAR,"
                + "msgContent1 VARCHAR,"
                + "msgImgs VARCHAR,"
                + "msgAction VARCHAR,"
                + "msgPath VARCHAR,"
                + "msgParams VARCHAR,"
                + "msgDetailLabel VARCHAR,"
                + "msgExpiredLabel VARCHAR,"
                + "msgDetailFlag VARCHAR,"
                + "timeToLive VARCHAR,"
                + "expiredMark VARCHAR,"
                + "msgTemplet VARCHAR,"
                + "expireTime VARCHAR,"
                + "isExpired VARCHAR,"
                + "readState VARCHAR,"
                + "create_time long,"
                + "msgExpand VARCHAR,"
                + "remark VARCHAR,"
                + "items VARCHAR,"
                + "subscription_type INTEGER default 0,"
                + "category_type INTEGER default 0" + ")");
    }

    /**
     * Nothing in the schema prevents two rows for the same current_user_id and friend_id. Type
     * names of LONG give NUMERIC affinity and varchar gives TEXT.
     */
    private void createTableT_FriendInfo(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40064, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS t_friendInfo("
                + "id INTEGER primary key autoincrement,"
                + "current_user_id VARCHAR,"
                + "friend_id VARCHAR,"
                + "group_id VARCHAR,"
                + "group_name VARCHAR,"
                + "create_time LONG,"
                + "friend_nickname VARCHAR,"
                + "friend_remarks_name VARCHAR,"
                + "friend_pinyin_name VARCHAR,"
                + "friend_remarks_pinyin_name VARCHAR,"
                + "friend_portrait_url VARCHAR,"
                + "friend_appcode VARCHAR,"
                + "friend_relationship INTEGER,"
                + "friend_is_added_me INTEGER,"
                + "friend_is_in_contact INTEGER,"
                + "friend_verification_info VARCHAR,"
                + "friend_last_InfoTime LONG,"
                + "friend_label VARCHAR,"
                + "friend_from_type INTEGER,"
                + "friend_type INTEGER,"
                + "friend_sex INTEGER,"
                + "friend_ebuy_number VARCHAR,"
                + "friend_signature VARCHAR,"
                + "friend_is_mute INTEGER,"
                + "friend_add_me_readstate INTEGER,"
                + "friend_encode_id varchar,"
                + "friend_phone_number varchar,"
                + "friend_auto_nick varchar,"
                + "friend_contactName varchar,"
                + "friend_contactFrom varchar" + ")");
    }

    /**
     * Rows carry no uniqueness constraint. fd_msg_version is declared here, so a table from this
     * builder skips the version 3 and 4 ALTER.
     */
    private void createTableT_FriendMessage(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40065, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS t_friendMessage("
                + "id INTEGER primary key autoincrement,"
                + "fd_msg_id VARCHAR,"
                + "friend_id VARCHAR,"
                + "current_user_id VARCHAR,"
                + "fd_msg_direction VARCHAR,"
                + "fd_msg_content VARCHAR,"
                + "fd_msg_type VARCHAR,"
                + "fd_msg_send_state INTEGER,"
                + "fd_msg_time LONG,"
                + "fd_msg_read_state INTEGER,"
                + "fd_msg_url VARCHAR,"
                + "fd_ims_height INTEGER,"
                + "fd_ims_width INTEGER,"
                + "fd_msg_version LONG" + ")");
    }

    /**
     * UNIQUE(current_user_id, contact_id) ON CONFLICT REPLACE keeps one row per contact for each
     * user. An insert for an existing pair replaces the whole row, so any column the insert leaves
     * out becomes NULL instead of keeping its old value.
     */
    private void createTableT_PointConversation(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40066, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS t_pointConversation (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "current_user_id VARCHAR," +
                "contact_id VARCHAR," +
                "contact_type VARCHAR," +
                "contact_nickname VARCHAR," +
                "contact_remarks_name VARCHAR," +
                "contact_portrait_url VARCHAR," +
                "contact_appcode VARCHAR," +
                "last_msg_id VARCHAR," +
                "draft_content VARCHAR," +
                "unread_msg_count INTEGER," +
                "chat_state INTEGER," +
                "chat_type VARCHAR," +
                "contact_lastupdate_time LONG," +
                "last_msg_content VARCHAR," +
                "last_msg_time LONG," +
                "last_msg_state INTEGER," +
                "last_msg_type INTEGER," +
                "last_msg_direct INTEGER," +
                "last_msg_nickname VARCHAR," +
                "is_disable INTEGER," +
                "os_shop_id VARCHAR," +
                "queue_num INTEGER," +
                "is_top INTEGER," +
                "is_mute INTEGER," +
                "group_user_read_seq VARCHAR," +
                "group_has_at VARCHAR," +
                "group_user_num INTEGER," +
                "group_role INTEGER," +
                "UNIQUE(current_user_id,contact_id) ON CONFLICT REPLACE" + ");");

    }

    /**
     * This is the only builder without IF NOT EXISTS; it throws SQLiteException if t_userInfo
     * already exists. Its callers run it on a new database, after onDowngrade drops the table, or
     * when upgrading from version 1 or 2.
     */
    private void createTableT_UserInfo(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40067, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        db.execSQL("CREATE TABLE t_userInfo (" +
                "id integer PRIMARY KEY AUTOINCREMENT," +
                "user_id varchar," +
                "nickname varchar," +
                "remarks_name varchar," +
                "portrait_url varchar," +
                "label varchar," +
                "type integer," +
                "sex integer," +
                "signature varchar," +
                "contact_version varchar," +
                "group_version varchar," +
                "room_version varchar," +
                "msg_version varchar" + ")");
    }

    /**
     * t_new_groupMember
     */
    private void createTableT_GroupMember(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40068, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        // No UNIQUE key, so the same member may be stored more than once for a group. The
        // forbidden-talk flag is text with default '0', while group_member_state is an integer
        // with default 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_new_groupMember("
                + "id INTEGER primary key autoincrement,"
                + "current_user_id varchar,"
                + "group_id VARCHAR," //群ID
                + "friend_id VARCHAR," //好友ID
                + "group_member_nickname varchar," //群成员昵称
                + "group_member_username varchar," //群成员用户名
                + "group_member_pinyin_letters varchar," //群成员拼音首字母
                + "group_member_portrait_url varchar," //群成员头像url
                + "group_member_role INTEGER," // 群角色 1-管理员 2-群主 3-普通成员
                + "group_member_appcode varchar," //群成员appcode
                + "group_member_create_time long,"
                + "group_member_state integer default 0," // 当前状态
                + "group_member_add_type integer," // 1 自主 2邀请
                + "group_member_isForbidden_talk varchar default '0'" + ")"); // 是否被群禁言 0不禁言 1禁言
    }

    /**
     * t_new_groupInfo
     */
    private void createTableT_GroupInfo(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40069, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        // Version-like fields mix types: group_msg_version, group_versions and
        // group_member_version are varchar, while group_read_msg_version is LONG. group_user_num
        // is varchar here with default '0', whereas t_pointConversation stores its group_user_num
        // as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_new_groupInfo("
                + "id INTEGER primary key autoincrement,"
                + "current_user_id varchar,"
                + "group_id VARCHAR," //群ID
                + "group_nick_name VARCHAR," //群昵称
                + "group_portrait_url varchar," //群头像url
                + "group_my_nick_name varchar," //群内我的昵称
                + "group_notice varchar," //群公告
                + "group_welcome varchar," //群欢迎信息
                + "group_mute INTEGER," //是否免打扰 1免打扰 0取消免打扰
                + "group_isTop INTEGER," //是否群置顶 1置顶 0不置顶
                + "group_create_time long," //群创建时间
                + "group_signal varchar," //群信号
                + "group_level integer," //群等级
                + "group_label varchar," //群标签1 标签之间用&分隔&……&2：标签id，3：标签名称
                + "group_state integer," //当前状态 1已加入 2已申请 3已拒绝
                + "group_appcode varchar," //群appCode
                + "group_notice_changed_time long," //群公告修改时间
                + "group_msg_version varchar," //群消息版本号
                + "group_versions varchar," //如果没有更新，通过判断这个字段是否相同，若版本不同，通过syncGroupMembers接口更新
                + "group_server_versions varchar," //服务器回传 version
                + "group_update_time long," //更新时间,用于排序
                + "group_in_address_book varchar default '0'," //本地通讯录中是否被包函(0 不包含，1 包含)，服务器返回数字0/1
                + "group_type INTEGER, " //群组类型 1:家庭群组  2:普通群组  3:订单群组
                + "group_dismiss varchar default '0', " //群是否解散了 0未解散 1解散
                + "group_is_forbidden_talk varchar default '0', " // 是否全员禁言 0未禁言 1禁言
                + "group_quit varchar default '0', " //群是否已退出 0未退出 1已退出
                + "group_user_num varchar default '0', " //群组成员数量
                + "group_read_msg_version LONG," //群成员阅读最新消息版本号
                + "group_member_version varchar default '0', " //群成员变更版本号
                + "group_notice_state INTEGER default 0, " // 群通知状态 1 有新通知 0 已读
                + "yx_group_current_maxMsgSeq varchar," //群当前最新消息版本号
                + "group_intro varchar" + ")"); //群简介
    }

    /**
     * t_new_groupMessage
     */
    private void createTableT_GroupMessage(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40070, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        // group_msg_time is varchar (TEXT affinity) while group_msg_version is long (NUMERIC
        // affinity), so ordering by the time column in SQL compares text. No UNIQUE key is
        // declared on group_msg_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_new_groupMessage("
                + "id INTEGER primary key autoincrement,"
                + "current_user_id varchar,"
                + "group_id VARCHAR," //群id
                + "group_msg_id VARCHAR," //消息id
                + "friend_id varchar," //发送者id
                + "group_msg_direction INTEGER," //收发消息方向 0 收 1 发
                + "group_msg_content varchar," //消息内容
                + "group_msg_type INTEGER," //消息类型 1：文本消息 2：图片消息 3：语音 4：文件 5：视频 6：项目推送 7：项目推送结束
                + "group_msg_send_state INTEGER," //发送状态 0成功 1以发送 2失败 3撤回
                + "group_msg_time varchar," //消息时间
                + "group_msg_read_state integer ," //消息阅读状态 0已读 1 未读
                + "group_file_url varchar," //图片或视频url
                + "group_ims_height integer ," //视频或图片高度
                + "group_ims_width integer," //视频或图片宽度
                + "group_msg_version long," //消息版本号
                + "group_msg_delete integer default 0," //是否撤回
                + "group_app_code varchar," //appCode 区分 im 和 云信
                + "group_atusers varchar, " //被@的人员信息
                + "is_show_tip INTEGER default 0," // 是否显示合规话术 0-不显示 1-显示
                + "show_tip VARCHAR default ''" + ")"); // 合规话术
    }

    /**
     * t_subscription
     */
    private void createTableT_Subscription(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40071, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        // No UNIQUE constraint is declared, so the schema itself does not keep subscription_code
        // unique per user. The category columns mirror the category_type and category_id added to
        // t_conversation.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_subscription("
                + "id INTEGER primary key autoincrement,"
                + "current_user_id varchar,"
                + "subscription_code VARCHAR," //订阅号code,唯一标示
                + "subscription_type integer," //订阅号类型
                + "subscription_type_name VARCHAR," //类型名称
                + "subscription_nickname VARCHAR," //订阅号昵称
                + "subscription_des varchar," //订阅号描述
                + "subscription_portrait_url varchar," //订阅号头像
                + "subscription_lastupdate_time long," //消息更新时间
                + "unread_show_type INTEGER," //未读状型展现, 0 不提示(内部)    1 小红点 2 未读数量   3免打扰（没需求，与小红点等同）  4显示@标识
                + "subscription_state INTEGER," //关注状态 1 关注，0 未关注
                + "category_id varchar," //类别ID
                + "category_type integer," //类别码
                + "delete_state integer," //删除状态 0 删除 1 正常
                + "shop_code varchar," //代表门店code
                + "subscription_tag varchar" + ")"); //订阅号tag
    }

    /**
     * t_mute_users
     */
    private void createTableT_MuteUsers(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40072, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        // Failure is caught and logged, so onCreate and the version 9 upgrade block go on to the
        // remaining tables if this statement throws.
        try {
            // UNIQUE on (mute_user_id, mute_item_code) with REPLACE keeps one mute setting per
            // user and item. Writing is_mute 0 after is_mute 1 for the same pair leaves a single
            // row holding 0.
            db.execSQL("CREATE TABLE IF NOT EXISTS t_mute_users("
                    + "id INTEGER primary key autoincrement,"
                    + "mute_user_id varchar," //用户id
                    + "mute_item_code VARCHAR," //聊天ID或者会话ID
                    + "is_mute integer," //是否免打扰 0 取消免扰  1 免扰
                    + "UNIQUE (mute_user_id,mute_item_code) ON CONFLICT REPLACE "
                    + ")");
        } catch (Exception e) {
            SuningLog.e(TAG, "createTableT_MuteUsers exception");
        }
    }

    /**
     * 置底消息会话
     * t_read
     */
    private void createTableT_Read(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40073, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }

        // Like t_mute_users, a failure is only logged, so the caller continues.
        try {
            // UNIQUE (userId, channelId) ON CONFLICT REPLACE keeps one msg_version per user and
            // channel; a newer write replaces the older row.
            db.execSQL("CREATE TABLE IF NOT EXISTS t_read("
                    + "id INTEGER primary key autoincrement, "
                    + "userId VARCHAR, "
                    + "channelId VARCHAR, " //会话ID
                    + "msg_version VARCHAR," //置底信息版本号
                    + "UNIQUE (userId,channelId) ON CONFLICT REPLACE "
                    + ")");
        } catch (Exception e) {
            SuningLog.e(TAG, "createTableT_Read exception");
        }
    }

    /**
     * t_group_message_section
     * 根据消息版本号把消息分片
     */
    private void createTableT_GroupMessageSection(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 40074, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        // No UNIQUE key, so a group can hold many section rows. anchor is LONG, while max_view_seq
        // and min_view_seq are VARCHAR, so comparing those bounds in SQL compares text, not
        // numbers.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_group_message_section("
                + "id INTEGER primary key autoincrement, "
                + "current_user_id varchar, "
                + "group_id VARCHAR, "
                + "group_msg_section VARCHAR, " // 本地合并后的连续消息区间（格式 xxx,xxx、xxx、无）
                + "anchor LONG, " // 标记分片是否是群最新分片，（最新 1，非最新 0）
                + "max_view_seq VARCHAR, " // 此section最大消息ID
                + "min_view_seq VARCHAR" + ")"); // 此section最小消息ID
    }
}
