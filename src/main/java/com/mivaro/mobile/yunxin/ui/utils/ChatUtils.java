/*
 * Static helpers for a customer-service chat screen: they build image and product URLs, find the
 * device's local IP, and create the typed MsgEntity items the chat list shows, such as welcome,
 * finish, goods-card and channel-navigation messages. They also read and rewrite per-user,
 * per-channel queue and draft strings kept through YunxinPreferenceUtil, and map conversation and
 * entry-source codes to display or request values. Every method first calls PatchProxy.proxy with
 * the shared changeQuickRedirect field and its own numeric id, and returns that result instead of
 * running its body whenever isSupported is set. The helpers hold no other state, and most can be
 * called in any order.
 */
package com.mivaro.mobile.yunxin.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderCardInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChannelConfig;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatUtils {

    private static final String TAG = "ChatUtils";
    /**
     * Shared by every method's PatchProxy.proxy call; when the returned result has isSupported
     * set, the method returns that result and skips the rest of its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 分割参数
     */
    public static String[] splitParam(String msgContent) {
        // Each method opens with this same redirect check; the arguments array and Class array
        // must keep the parameters' order and types, and each method passes its own id.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msgContent}, null, changeQuickRedirect, true, 43139, new Class[]{String.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Stays null for null or empty input, so callers must null-check before using the array.
        String[] split = null;
        if (!TextUtils.isEmpty(msgContent)) {
            // A limit of -1 keeps trailing empty parts, so "a _b_" becomes ["a", "b", ""] once
            // each part is trimmed.
            split = msgContent.split("_", -1);
            int size = split.length;
            for (int i = 0; i < size; i++) {
                split[i] = split[i].trim();
            }
        }
        return split;
    }

    /**
     * 取第一个商品编码对应的图片url
     */
    public static String getOrderGoodsImageUrl(SuningBaseActivity context, String billLog, String brandId) {
        // Returned as "" when the log has no non-empty part or the proxy is not taken.
        String imageUrl = "";
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, billLog, brandId}, null, changeQuickRedirect, true, 43140, new Class[]{SuningBaseActivity.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The log is split on underscores and the first non-empty part is used as the product
        // code; for example "_A1_B2" gives "A1".
        String[] split = splitParam(billLog);
        if (split != null && split.length > 0) {
            String firstProductCode = getFirstProductCode(split);
            if (!TextUtils.isEmpty(firstProductCode)) {
                // brandId is passed through as the part number, so an empty brandId later becomes
                // ten zeros in getProductURL.
                imageUrl = getProductURL(context.getApplicationContext(), firstProductCode, brandId);
                SuningLog.e(TAG, "image url = " + imageUrl);
            }
        }
        return imageUrl;
    }

    public static String getProductURL(Context context, String shopCode, String partNo) {
        String imageUrl = "";
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, shopCode, partNo}, null, changeQuickRedirect, true, 43141, new Class[]{Context.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty or null shop code gives "" without consulting the image setting.
        if (shopCode == null || "".equals(shopCode)) {
            return imageUrl;
        }
        // The two branches differ only in the last argument to buildImgMoreURI, which is 160 when
        // the image setting favours high quality and 100 otherwise.
        if (isGetHighQuality(context)) {
            imageUrl = ImageUrlBuilder.buildImgMoreURI(shopCode, TextUtils.isEmpty(partNo) ? "0000000000" : partNo, 1, 160);
        } else {
            imageUrl = ImageUrlBuilder.buildImgMoreURI(shopCode, TextUtils.isEmpty(partNo) ? "0000000000" : partNo, 1, 100);
        }
        return imageUrl;
    }

    public static boolean isGetHighQuality(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43142, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean highQuality = false;
        // The "imageModel" preference defaults to 1, so an unset preference counts as high
        // quality; values 1 and 3 give true and any other value gives false.
        if (SuningSP.getInstance().getPreferencesVal("imageModel", 1) == 1
                || SuningSP.getInstance().getPreferencesVal("imageModel", 1) == 3) {
            highQuality = true;
        }
        return highQuality;
    }

    /**
     * Returns the first non-null, non-empty entry, or "" when there is none; a null array throws
     * when its length is read.
     */
    public static String getFirstProductCode(String[] split) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{split}, null, changeQuickRedirect, true, 43143, new Class[]{String[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String productCode = "";
        String[] codes = split;
        // codes is the same array as split; the loop stops at the first non-empty entry.
        int length = split.length;

        for (int i = 0; i < length; ++i) {
            String temp = codes[i];
            if (!TextUtils.isEmpty(temp)) {
                productCode = temp;
                break;
            }
        }

        return productCode;
    }

    /**
     * Picks the Wi-Fi or interface-based lookup from NetworkUtil's type string; null comes back
     * when the type string is empty.
     */
    public static String getLocalIpAddress(Context context) {
        String ipAddress = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43144, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String netType = NetworkUtil.getNetType(context);
        if (!TextUtils.isEmpty(netType)) {
            // The type is lower-cased before comparing, so "WIFI" and "wifi" both take the Wi-Fi
            // route.
            ipAddress = netType.toLowerCase().equals("wifi") ? getLocalIpAddressWhenWIFI(context) : getLocalIpAddressWhenGPRS();
        }

        return ipAddress;
    }

    private static String intToIp(int ip) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(ip)}, null, changeQuickRedirect, true, 43145, new Class[]{Integer.TYPE}, String.class);
        // WifiInfo gives the IPv4 address with the first octet in the lowest byte; for example
        // 0x0101A8C0 gives 192.168.1.1. Masking each shifted value with 255 removes the sign bits
        // that the arithmetic shift copies down.
        return result.isSupported ? (String) result.result : (ip & 255) + "." + (ip >> 8 & 255) + "." + (ip >> 16 & 255) + "." + (ip >> 24 & 255);
    }

    /**
     * Asks the Wi-Fi system service for the current connection info and formats its integer
     * address through intToIp.
     */
    public static String getLocalIpAddressWhenWIFI(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43146, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return intToIp(wifiInfo.getIpAddress());
    }

    /**
     * Walks every network interface and returns the first address that is not loopback; that
     * address may be IPv6.
     */
    private static String getLocalIpAddressWhenGPRS() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43147, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();

                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();

                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    // 返回第一个非回环地址
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException is logged and the method falls through to null, as it does when
            // only loopback addresses exist.
            SuningLog.e("WifiPreference IpAddress", e);
        }

        return null;
    }

    /**
     * Maps contact ids "2" to "3", "0" to "1" and "1" to "2"; any other value, including null,
     * gives "1".
     */
    public static String getConversationContactType(String contactId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{contactId}, null, changeQuickRedirect, true, 43148, new Class[]{String.class}, String.class);
        return result.isSupported ? (String) result.result : !"2".equals(contactId) ? (!"0".equals(contactId) ? ("1".equals(contactId) ? "2" : "1") : "1") : "3";
    }

    /**
     * Matches the whole input against forty fixed tokens, each an opening bracket plus a name and
     * no closing bracket, so a token with a closing bracket does not match. A null argument
     * throws.
     */
    public static boolean isGifExpression(CharSequence str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 43149, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return str.equals("[微笑") || str.equals("[撇嘴") || str.equals("[色") || str.equals("[发呆") || str.equals("[得意") || str.equals("[害羞") || str.equals("[流泪") || str.equals("[闭嘴") || str.equals("[睡觉") || str.equals("[大哭") || str.equals("[囧") || str.equals("[发怒") || str.equals("[调皮") || str.equals("[呲牙") || str.equals("[惊讶") || str.equals("[难过") || str.equals("[酷") || str.equals("[冷汗") || str.equals("[抓狂") || str.equals("[偷笑") || str.equals("[可爱") || str.equals("[惊恐") || str.equals("[流汗")
                || str.equals("[憨笑") || str.equals("[奋斗") || str.equals("[疑问") || str.equals("[嘘") || str.equals("[晕") || str.equals("[再见") || str.equals("[鼓掌") || str.equals("[坏笑") || str.equals("[左哼哼") || str.equals("[右哼哼") || str.equals("[委屈") || str.equals("[亲亲") || str.equals("[握手") || str.equals("[胜利") || str.equals("[抱拳") || str.equals("[强") || str.equals("[OK");
    }

    /**
     * Reads the stored queue string, laid out as queue number, time and then optional extra
     * comma-separated text, and returns {number, time, extra}. It returns null when the user,
     * customer number or conversation is missing, when nothing is stored, or when fewer than two
     * parts are stored. msgEntities must be non-null unless isHis is true.
     */
    public static String[] getQueueInfo(Activity activity, YXUserInfo userInfo, ConversationEntity
            conversationEntity, boolean isHis, List<MsgEntity> msgEntities) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, userInfo, conversationEntity, isHis ? (byte) 1 : (byte) 0, msgEntities}, null, changeQuickRedirect, true, 43150, new Class[]{Activity.class, YXUserInfo.class, ConversationEntity.class, Boolean.TYPE, List.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        } else if (userInfo != null && !TextUtils.isEmpty(userInfo.custNum) && conversationEntity != null) {
            String queueMsg = YunxinPreferenceUtil.getQueueMsg(activity, YunxinPreferenceUtil.getMsgKey(userInfo.custNum, conversationEntity.getChannelId(), "queue"));
            SuningLog.i(TAG, "QueuePosition = " + queueMsg);
            if (!"".equals(queueMsg)) {
                // String.split drops trailing empty parts, so a stored "7,T," gives two parts and
                // an empty third slot in the result.
                String[] infos = queueMsg.split(",");
                if (infos.length < 2) {
                    return null;
                } else {
                    long queueTime = DataUtils.parseTimeToLong(infos[1]);
                    // When a live session already shows a message newer than the stored queue
                    // time, the queue time becomes one past the newest message's time. It is saved
                    // again so the queue notice sorts after that message.
                    if (!isHis && msgEntities.size() > 0 && queueTime < msgEntities.get(msgEntities.size() - 1).getMsgTime()) {
                        queueTime = msgEntities.get(msgEntities.size() - 1).getMsgTime() + 1;
                        // The text after the time, from its comma on, is saved back with it.
                        String rest = infos.length >= 3 ? queueMsg.substring(queueMsg.indexOf(',', queueMsg.indexOf(',') + 1)) : "";
                        reSaveQueueTime(activity, userInfo, conversationEntity, infos[0], queueTime, rest);
                    }
                    // Parts from the third one on are joined back with commas; for example
                    // "7,T,a,b" returns {"7", time, "a,b"}.
                    if (infos.length >= 3) {
                        StringBuilder stringBuilder = new StringBuilder();
                        int len = infos.length;
                        for (int i = 2; i < len; ++i) {
                            if (i == len - 1) {
                                stringBuilder.append(infos[i]);
                            } else {
                                stringBuilder.append(infos[i]).append(",");
                            }
                        }
                        return new String[]{infos[0], String.valueOf(queueTime), stringBuilder.toString()};
                    } else {
                        return new String[]{infos[0], String.valueOf(queueTime), ""};
                    }
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public static void reSaveQueueTime(Context context, YXUserInfo userInfo, ConversationEntity conversationEntity, String queueNum, long msgTime, String rest) {
        // Writes only when the proxy is not taken, both objects are non-null and the customer
        // number is non-empty. It uses the same "queue" key that getQueueInfo reads.
        if (!PatchProxy.proxy(new Object[]{context, userInfo, conversationEntity, queueNum, new Long(msgTime), rest}, null, changeQuickRedirect, true, 43151, new Class[]{Context.class, YXUserInfo.class, ConversationEntity.class, String.class, Long.TYPE, String.class}, Void.TYPE).isSupported && userInfo != null && conversationEntity != null && !TextUtils.isEmpty(userInfo.custNum)) {
            // Writes queue number and time, then rest: the stored text from its comma on, or "".
            YunxinPreferenceUtil.saveQueueMsg(context, YunxinPreferenceUtil.getMsgKey(userInfo.custNum, conversationEntity.getChannelId(), "queue"), queueNum + "," + String.valueOf(msgTime) + rest);
        }
    }

    /**
     * 按消息时间把消息插入到列表中
     */
    public static void resortQueueMsg(List<MsgEntity> msgEntities, MsgEntity msgEntity) {
        // Inserts msgEntity in front of the first entry with a strictly later time, so an entry
        // whose time equals an existing one lands after it. A null list is left alone.
        if (PatchProxy.proxy(new Object[]{msgEntities, msgEntity}, null, changeQuickRedirect, true, 43152, new Class[]{List.class, MsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (msgEntities != null) {
            // index counts the entries visited, and lastIndex records whether the loop stopped at
            // a later entry instead of running to the end.
            int index = -1;
            boolean lastIndex = false;
            Iterator claims = msgEntities.iterator();
            while (claims.hasNext()) {
                MsgEntity item = (MsgEntity) claims.next();
                ++index;
                if (item.getMsgTime() > msgEntity.getMsgTime()) {
                    lastIndex = true;
                    break;
                }
            }
            if (-1 != index) {
                // Trace with times [1, 5, 9]: inserting 7 stops at 9 with index 2 and lastIndex
                // true, so it goes in at 2; inserting 12 ends with index 2 and lastIndex false, so
                // it is appended.
                if (index == msgEntities.size() - 1 && !lastIndex) {
                    msgEntities.add(msgEntity);
                } else {
                    msgEntities.add(index, msgEntity);
                }
            } else {
                // index stays -1 only for an empty list, and the message is simply appended.
                msgEntities.add(msgEntity);
            }
        }

    }

    /**
     * Builds a welcome message of type "214" from the contact to customerServerId;
     * conversationEntity must be non-null.
     */
    public static MsgEntity addWelcomeMessage(ConversationEntity
                                                      conversationEntity, String welcomeContent, String
                                                      customerServerId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{conversationEntity, welcomeContent, customerServerId}, null, changeQuickRedirect, true, 43153, new Class[]{ConversationEntity.class, String.class, String.class}, MsgEntity.class);
        if (result.isSupported) {
            return (MsgEntity) result.result;
        } else {
            MsgEntity msgEntity = new MsgEntity();
            msgEntity.setMsgType("214");
            msgEntity.setMsgContent(welcomeContent);
            msgEntity.setMsgDirect(1);
            msgEntity.setMsgStatus(3);
            msgEntity.setChannelId(conversationEntity.getChannelId());
            msgEntity.setFrom(conversationEntity.getContactId());
            msgEntity.setTo(customerServerId);
            msgEntity.setChatId(conversationEntity.getChatId());
            // A time of 0 places the welcome message before any message with a positive time when
            // the list is ordered by resortQueueMsg.
            msgEntity.setMsgTime(0L);
            // The literal text "null" is treated like an empty header URL, so no header URL is set
            // in that case.
            if (!TextUtils.isEmpty(conversationEntity.getContactUrl()) && !"null".equals(conversationEntity.getContactUrl())) {
                msgEntity.setMsgHeaderUrl(conversationEntity.getContactUrl());
            }
            return msgEntity;
        }
    }

    /**
     * Returns null when conversationEntity is null or msgType is empty; otherwise status is always
     * 3 and the caller's time is used.
     */
    public static MsgEntity createMessage(ConversationEntity
                                                  conversationEntity, String msgContent, String customerServerId, int
                                                  msgDirect, String msgType, long msgTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{conversationEntity, msgContent, customerServerId, new Integer(msgDirect), msgType, new Long(msgTime)}, null, changeQuickRedirect, true, 43154, new Class[]{ConversationEntity.class, String.class, String.class, Integer.TYPE, String.class, Long.TYPE}, MsgEntity.class);
        if (result.isSupported) {
            return (MsgEntity) result.result;
        } else if (conversationEntity != null && !TextUtils.isEmpty(msgType)) {
            MsgEntity msgEntity = new MsgEntity();
            msgEntity.setMsgType(msgType);
            msgEntity.setMsgContent(msgContent);
            msgEntity.setMsgDirect(msgDirect);
            msgEntity.setMsgStatus(3);
            msgEntity.setChannelId(conversationEntity.getChannelId());
            // Direction 1 sends from the contact to customerServerId, and any other direction
            // reverses the two.
            if (1 == msgDirect) {
                msgEntity.setFrom(conversationEntity.getContactId());
                msgEntity.setTo(customerServerId);
            } else {
                msgEntity.setFrom(customerServerId);
                msgEntity.setTo(conversationEntity.getContactId());
            }

            msgEntity.setChatId(conversationEntity.getChatId());
            msgEntity.setMsgTime(msgTime);
            if (!TextUtils.isEmpty(conversationEntity.getContactUrl()) && !"null".equals(conversationEntity.getContactUrl())) {
                msgEntity.setMsgHeaderUrl(conversationEntity.getContactUrl());
            }
            return msgEntity;
        } else {
            return null;
        }
    }

    /**
     * Builds a type "1000" navigation message whose content is the JSON of channelBizInfoEntity;
     * it returns null when that entity is null.
     */
    public static MsgEntity createChannelNavigationViewMessage(@NonNull ConversationEntity conversationEntity, ChannelBizInfoEntity channelBizInfoEntity, String customerServerId, String navigationType, String[] channelArray, String[] channelIdArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{conversationEntity, channelBizInfoEntity, customerServerId, navigationType, channelArray, channelIdArray}, null, changeQuickRedirect, true, 43155, new Class[]{ConversationEntity.class, ChannelBizInfoEntity.class, String.class, String.class, String[].class, String[].class}, MsgEntity.class);
        if (result.isSupported) {
            return (MsgEntity) result.result;
        } else if (channelBizInfoEntity == null) {
            return null;
        } else {
            MsgEntity msgEntity = new MsgEntity();
            msgEntity.setMsgType("1000");
            try {
                // A serialization failure is only logged, and the message then has no content set.
                Gson gson = new Gson();
                msgEntity.setMsgContent(gson.toJson(channelBizInfoEntity));
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#createChannelNavigationViewMessage : " + e);
            }
            msgEntity.setChannelBizInfoEntity(channelBizInfoEntity);
            msgEntity.setMsgDirect(1);
            msgEntity.setMsgStatus(3);
            msgEntity.setChannelId(conversationEntity.getChannelId());
            msgEntity.setFrom(conversationEntity.getContactId());
            msgEntity.setTo(customerServerId);
            msgEntity.setChatId(conversationEntity.getChatId());
            // The time comes from DataUtils.getStepMessageTime, unlike createMessage, which takes
            // a time from the caller.
            msgEntity.setMsgTime(DataUtils.getStepMessageTime());
            if (!TextUtils.isEmpty(conversationEntity.getContactUrl()) && !"null".equals(conversationEntity.getContactUrl())) {
                msgEntity.setMsgHeaderUrl(conversationEntity.getContactUrl());
            }
            // msgContent1 is "1" for navigation type "1". It is "2" when the customer info has
            // superStats "1" and the channel child type is "2", and "3" in every other case.
            if ("1".equals(navigationType)) {
                msgEntity.setMsgContent1("1");
                if (channelBizInfoEntity.getChannelInfoEntity() != null) {
                    List<ChannelItemEntity> channelItemEntities = channelBizInfoEntity.getChannelInfoEntity().getChannelItemList();
                    // Only an empty or missing item list is filled, one item per name in
                    // channelArray with the id at the same index; channelArray must be non-null
                    // and channelIdArray at least as long. The JSON content above was produced
                    // before this step.
                    if (channelItemEntities == null || channelItemEntities.isEmpty()) {
                        List<ChannelItemEntity> channelItemList = new ArrayList<>();
                        int length = channelArray.length;
                        for (int i = 0; i < length; ++i) {
                            String channel = channelArray[i];
                            ChannelItemEntity channelItemEntity = new ChannelItemEntity(channel);
                            channelItemEntity.setChannelId(channelIdArray[i]);
                            channelItemList.add(channelItemEntity);
                        }
                        channelBizInfoEntity.getChannelInfoEntity().setChannelItemList(channelItemList);
                    }
                }
            } else if (channelBizInfoEntity.getCustomerInfoEntity() != null && "1".equals(channelBizInfoEntity.getCustomerInfoEntity().getSuperStats())) {
                if ("2".equals(conversationEntity.getChannelChildType()))
                    msgEntity.setMsgContent1("2");
                else
                    msgEntity.setMsgContent1("3");
            } else {
                msgEntity.setMsgContent1("3");
            }
            return msgEntity;
        }
    }

    /**
     * Appends one type "215" finish message unless the list already holds one; msgEntities and
     * conversationEntity must be non-null.
     */
    public static void addConFinashMsg(Context context, ConversationEntity conversationEntity, List<MsgEntity> msgEntities) {
        if (!PatchProxy.proxy(new Object[]{context, conversationEntity, msgEntities}, null, changeQuickRedirect, true, 43156, new Class[]{Context.class, ConversationEntity.class, List.class}, Void.TYPE).isSupported) {
            boolean hasMsg = false;
            for (MsgEntity temp : msgEntities) {
                // The flag, once true, stays true for the rest of the loop, so any "215" entry
                // anywhere in the list prevents a second one.
                hasMsg = "215".equals(temp.getMsgType()) ? true : hasMsg;
            }
            if (!hasMsg) {
                // Unlike the other builders, this message gets no recipient and no time.
                MsgEntity msgEntity = new MsgEntity();
                msgEntity.setMsgType("215");
                msgEntity.setMsgContent(context.getString(R.string.chat_finish));
                msgEntity.setMsgDirect(1);
                msgEntity.setMsgStatus(3);
                msgEntity.setChannelId(conversationEntity.getChannelId());
                msgEntity.setFrom(conversationEntity.getContactId());
                msgEntity.setChatId(conversationEntity.getChatId());
                msgEntities.add(msgEntity);
            }
        }
    }

    /**
     * Reads the draft stored under the "nosave" key as "text,time" and returns its text part, or
     * "" when the user, customer number or draft is missing. conversationEntity must be non-null
     * once a user is present.
     */
    public static String getEditDraftText(Context context, YXUserInfo userInfo, ConversationEntity
            conversationEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, userInfo, conversationEntity}, null, changeQuickRedirect, true, 43157, new Class[]{Context.class, YXUserInfo.class, ConversationEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (userInfo != null && !TextUtils.isEmpty(userInfo.custNum)) {
            String key = YunxinPreferenceUtil.getMsgKey(userInfo.custNum, conversationEntity.getChannelId(), "nosave");
            String newDraftMsg = YunxinPreferenceUtil.getDraftText(context, key);
            if ("".equals(newDraftMsg)) {
                return "";
            } else {
                // Splitting on commas keeps only the text before the first comma; for example the
                // stored "hi, there,T" returns "hi".
                String[] msgInfos = newDraftMsg.split(",");
                if (msgInfos.length < 2) {
                    return "";
                } else {
                    // The stored draft is overwritten with a space, a comma and a fresh step time,
                    // so a later read returns a single space instead of the old text.
                    YunxinPreferenceUtil.saveDraftMsg(context, key, " ," + DataUtils.getStepMessageTime());
                    return msgInfos[0];
                }
            }
        } else {
            return "";
        }
    }

    /**
     * Restores the saved draft into the edit box on the first call only, and returns true only
     * when a non-empty draft was put in.
     */
    public static boolean setEditDraftText(Activity activity, YXUserInfo userInfo, ConversationEntity
            conversationEntity, EditText mNewInputMsgContentEtx, boolean isFirst) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, userInfo, conversationEntity, mNewInputMsgContentEtx, isFirst ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 43158, new Class[]{Activity.class, YXUserInfo.class, ConversationEntity.class, EditText.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            boolean isAcirnow = false;
            if (mNewInputMsgContentEtx != null && userInfo != null && !TextUtils.isEmpty(userInfo.custNum) && isFirst) {
                String editMsg = getEditDraftText(activity, userInfo, conversationEntity);
                if (!TextUtils.isEmpty(editMsg)) {
                    isAcirnow = true;
                    mNewInputMsgContentEtx.setText(editMsg);
                    // The cursor goes to the length of the trimmed draft; for example "ab  " puts
                    // it at 2.
                    mNewInputMsgContentEtx.setSelection(editMsg.trim().length());
                    mNewInputMsgContentEtx.setFocusable(true);
                    mNewInputMsgContentEtx.setFocusableInTouchMode(true);
                    mNewInputMsgContentEtx.requestFocus();
                } else {
                    isAcirnow = false;
                }
            }

            return isAcirnow;
        }
    }

    /**
     * Adds one type "216" goods card to the list when isium is false, the list holds no "216"
     * entry yet, and the entry source is "fourGoodpage" or "orderconsult". A null isium throws on
     * unboxing.
     */
    public static void chatAddGoodsOrder(Boolean isium, List<MsgEntity> msgList,
                                         ProductsInfoEntity goodsinfo, String packageSource) {
        if (PatchProxy.proxy(new Object[]{isium, msgList, goodsinfo, packageSource}, null, changeQuickRedirect, true, 43159, new Class[]{Boolean.class, List.class, ProductsInfoEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isium) {
            // A "fourGoodpage" source needs goods info with a non-empty getPno, and an
            // "orderconsult" source needs a non-empty getOr; other sources pass these two checks
            // but are then dropped by the source check below.
            if (!"fourGoodpage".equals(packageSource) || null != goodsinfo && !TextUtils.isEmpty(goodsinfo.getPno())) {
                if (!"orderconsult".equals(packageSource) || null != goodsinfo && !TextUtils.isEmpty(goodsinfo.getOr())) {
                    boolean goodAdded = false;
                    if (msgList != null) {
                        Iterator claims = msgList.iterator();

                        while (claims.hasNext()) {
                            MsgEntity msg = (MsgEntity) claims.next();
                            if ("216".equals(msg.getMsgType())) {
                                goodAdded = true;
                                break;
                            }
                        }
                    }

                    if (!goodAdded && msgList != null && goodsinfo != null) {
                        if ("orderconsult".equals(packageSource) || "fourGoodpage".equals(packageSource)) {
                            MsgEntity goodsMsg = new MsgEntity();
                            goodsMsg.setMsgType("216");
                            goodsMsg.setProductsInfo(goodsinfo);
                            // Stamped with the step time and appended at the end; the list is not
                            // re-sorted here.
                            goodsMsg.setMsgTime(DataUtils.getStepMessageTime());
                            goodsMsg.setMsgDirect(1);
                            msgList.add(goodsMsg);
                        }

                    }
                }
            }
        }
    }

    /**
     * Builds a product page address from a base chosen by SuningUrl.ENVIRONMENT, then the part
     * number and "/", then the product name and ".html"; an empty product name gives null.
     */
    public static String getGoodsUrl(String partNo, String productName, boolean isSupportQuery) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{partNo, productName, new Byte(isSupportQuery ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 43160, new Class[]{String.class, String.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!TextUtils.isEmpty(productName)) {
            StringBuffer urlSuffix = new StringBuffer();
            // "sit" and "pre" share one base, "prexg" has its own, and every other value uses the
            // base in the final branch.
            if ("sit".equals(SuningUrl.ENVIRONMENT)) {
                urlSuffix.append("http://productpre.shop.example/");
            } else if ("pre".equals(SuningUrl.ENVIRONMENT)) {
                urlSuffix.append("http://productpre.shop.example/");
            } else if ("prexg".equals(SuningUrl.ENVIRONMENT)) {
                urlSuffix.append("http://productxgpre.shop.example/");
            } else {
                urlSuffix = urlSuffix.append("http://product.shop.example/");
            }

            // With isSupportQuery the part number is appended as given, even when empty; otherwise
            // an empty part number becomes ten zeros, so part "" and name "A1" give the base plus
            // "0000000000/A1.html".
            if (isSupportQuery) {
                urlSuffix.append(partNo);
                urlSuffix.append("/");
            } else if (TextUtils.isEmpty(partNo)) {
                urlSuffix.append("0000000000");
                urlSuffix.append("/");
            } else {
                urlSuffix.append(partNo);
                urlSuffix.append("/");
            }

            urlSuffix.append(productName).append(".html");
            return urlSuffix.toString();
        } else {
            return null;
        }
    }

    /**
     * Formats a price string for display: empty input gives a fixed placeholder text, a positive
     * number gives "¥" and two decimals, and zero or a negative number gives "¥0.00".
     */
    public static String getGoodsPrice(String goodsPrice) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsPrice}, null, changeQuickRedirect, true, 43161, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(goodsPrice)) {
            return "暂不销售";
        } else {
            try {
                double price = Double.parseDouble(goodsPrice);
                if (price > 0.0D) {
                    // "12.5" becomes "¥12.50"; DecimalFormat rounds half-even and uses the default
                    // locale's decimal separator.
                    DecimalFormat format = new DecimalFormat("0.00");
                    return "¥" + format.format(price);
                }
                return "¥0.00";
            } catch (NumberFormatException e) {
                SuningLog.e(TAG, "fun#getPushSkipType :" + e);
                // Text that does not parse as a number is shown after "¥" unchanged; for example
                // "abc" gives "¥abc".
                return "¥" + goodsPrice;
            }
        }
    }

    /**
     * Copies fixed map keys into a new OrderCardInfoEntity; because the entity is created before
     * any map read, a null map is caught here and an entity with no fields set is returned.
     */
    public static OrderCardInfoEntity getOrderCardInfo(Map<String, String> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 43162, new Class[]{Map.class}, OrderCardInfoEntity.class);
        if (result.isSupported) {
            return (OrderCardInfoEntity) result.result;
        } else {
            OrderCardInfoEntity orderCardInfoEntity = null;

            try {
                orderCardInfoEntity = new OrderCardInfoEntity();
                orderCardInfoEntity.setOrderImageUrl(map.get("orderImg"));
                orderCardInfoEntity.setOrderNo(map.get("orderId"));
                orderCardInfoEntity.setOrderPrice(map.get("orderPrice"));
                orderCardInfoEntity.setOrderDate(map.get("orderTime"));
                orderCardInfoEntity.setQuantity(map.get("quantity"));
                orderCardInfoEntity.setVendorCode(map.get("vendorCode"));
                orderCardInfoEntity.setVendorCode(map.get("omsOrderId"));
            } catch (Exception e) {
                SuningLog.e(TAG, "exception=" + e);
            }
            return orderCardInfoEntity;
        }
    }

    /**
     * Picks the out-of-service tip text: the arbitration channel always gets chat_server_beyond,
     * and other channels choose between it and the cstore variant.
     */
    public static String getCustomerBeyondTip(Context context, String packageSource, boolean
            isSuperChannel, boolean isDefaultServer, ConversationEntity conversationEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageSource, isSuperChannel ? (byte) 1 : (byte) 0, isDefaultServer ? (byte) 1 : (byte) 0, conversationEntity}, null, changeQuickRedirect, true, 43163, new Class[]{Context.class, String.class, Boolean.TYPE, Boolean.TYPE, ConversationEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (null != conversationEntity && context != null) {
            if (YunxinChannelConfig.getChannelArbitrationId().equals(conversationEntity.getChannelId())) {
                return context.getResources().getString(R.string.chat_server_beyond);
            } else {
                // For the "default" source the test is contact type "2"; for any other source the
                // isSuperChannel flag decides instead.
                if ("default".equals(packageSource) ? "2".equals(conversationEntity.getContactType()) : isSuperChannel) {
                    // Inside that branch only a default server outside the goods page gets the
                    // plain text; for example isDefaultServer true with "fourGoodpage" still gives
                    // the cstore text.
                    return isDefaultServer && !"fourGoodpage".equals(packageSource) ? context.getResources().getString(R.string.chat_server_beyond) : context.getResources().getString(R.string.chat_server_beyond_cstore);
                } else {
                    // Outside it, contact type "3" alone selects the cstore text.
                    return "3".equals(conversationEntity.getContactType()) ? context.getResources().getString(R.string.chat_server_beyond_cstore) : context.getResources().getString(R.string.chat_server_beyond);
                }
            }
        } else {
            return "";
        }
    }

    /**
     * Follows the same branches as getCustomerBeyondTip, but returns the chat_server_online and
     * chat_server_online_cstore strings.
     */
    public static String getCustomerOfflineTip(Context context, String packageSource, boolean
            isSuperChannel, boolean isDefaultServer, ConversationEntity conversationEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageSource, isSuperChannel ? (byte) 1 : (byte) 0, isDefaultServer ? (byte) 1 : (byte) 0, conversationEntity}, null, changeQuickRedirect, true, 43164, new Class[]{Context.class, String.class, Boolean.TYPE, Boolean.TYPE, ConversationEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (null != conversationEntity && context != null) {
            if (YunxinChannelConfig.getChannelArbitrationId().equals(conversationEntity.getChannelId())) {
                return context.getResources().getString(R.string.chat_server_online);
            } else {
                if ("default".equals(packageSource) ? "2".equals(conversationEntity.getContactType()) : isSuperChannel) {
                    return isDefaultServer && !"fourGoodpage".equals(packageSource) ? context.getResources().getString(R.string.chat_server_online) : context.getResources().getString(R.string.chat_server_online_cstore);
                } else {
                    return "3".equals(conversationEntity.getContactType()) ? context.getResources().getString(R.string.chat_server_online_cstore) : context.getResources().getString(R.string.chat_server_online);
                }
            }
        } else {
            return "";
        }
    }

    /**
     * Maps contact types "1", "2" and "3" to "0", "1" and "2"; a null entity or any other type
     * gives "0".
     */
    public static String getSnUserType(ConversationEntity conversationEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{conversationEntity}, null, changeQuickRedirect, true, 43165, new Class[]{ConversationEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String snUserType = "0";
            if (conversationEntity == null) {
                snUserType = "0";
            } else if ("1".equals(conversationEntity.getContactType())) {
                snUserType = "0";
            } else if ("2".equals(conversationEntity.getContactType())) {
                snUserType = "1";
            } else if ("3".equals(conversationEntity.getContactType())) {
                snUserType = "2";
            }
            return snUserType;
        }
    }

    /**
     * The goods-page and order-detail sources win over isFeedback; only other non-empty sources
     * check the feedback flag. A "default" source then gets the message-centre label, and
     * everything else gets the plain platform label.
     */
    public static String getAccessSource(String packageSource, boolean isFeedback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageSource, isFeedback ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 43166, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!TextUtils.isEmpty(packageSource)) {
            if (packageSource.equals("fourGoodpage")) {
                return "移动端_Android_商品四级页面";
            } else if (packageSource.equals("orderconsult")) {
                return "移动端_Android_订单详情页面";
            } else if (isFeedback) {
                return "移动端_Android_建议反馈页面";
            } else {
                return packageSource.equals("default") ? "移动端_Android_消息中心页面" : "移动端_Android";
            }
        } else {
            return "移动端_Android";
        }
    }

    /**
     * True only for a non-null conversation whose channel type is "2".
     */
    public static boolean isSuperChannel(ConversationEntity conversationEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{conversationEntity}, null, changeQuickRedirect, true, 43167, new Class[]{ConversationEntity.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : null != conversationEntity && "2".equals(conversationEntity.getChannelType());
    }

    /**
     * Maps "fourGoodpage" to "1" and "orderconsult" to "2"; any other source, including null,
     * gives "-1".
     */
    public static String getChatResource(String packageSource) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageSource}, null, changeQuickRedirect, true, 43168, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String chatRespondSource = "-1";
            if ("fourGoodpage".equals(packageSource)) {
                chatRespondSource = "1";
            } else if ("orderconsult".equals(packageSource)) {
                chatRespondSource = "2";
            }
            return chatRespondSource;
        }
    }

    public static String getChatResource(String packageSource, String supportStatus) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageSource, supportStatus}, null, changeQuickRedirect, true, 43169, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // An empty supportStatus falls back to the one-argument mapping by source; otherwise
            // "0" gives "1", "1" gives "2" and any other value gives "-1", and the source is then
            // ignored.
            return TextUtils.isEmpty(supportStatus) ? getChatResource(packageSource) : ("0".equals(supportStatus) ? "1" : ("1".equals(supportStatus) ? "2" : "-1"));
        }
    }
}
