/*
 * Holds the string values that name statistics events; a caller passes one as the event type
 * string, for example to EventReporter.sendEvent, which stores it on the record before sending.
 * The heartbeat name "hb" is written as a literal in EventReporter and has no field here.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.event;

/**
 * @category 统计事件名称
 */
public class EventNames {

    /**
     * Every field is public static but not final, so any code can reassign one and every later
     * reader sees the new text; because they are not constant expressions, they also cannot serve
     * as switch case labels.
     */
    public static String INIT = "init";

    public static String OREQ_SDK = "oreqsdk";

    public static String ORET_SDK = "oretsdk";

    public static String ORES_SDK = "oressdk";

    /**
     * Four groups share one shape: a start value ending in _start, a middle start ending in
     * _m_start and an end ending in _end, with the prefixes adf, adm, admi and adb.
     */
    public static String ADF_START = "adf_start";

    public static String ADF_MIDDLE_START = "adf_m_start";

    public static String ADF_END = "adf_end";

    public static String ADM_START = "adm_start";

    public static String ADM_MIDDLE_START = "adm_m_start";

    public static String ADM_END = "adm_end";

    public static String ADMI_START = "admi_start";

    public static String ADMI_MIDDLE_START = "admi_m_start";

    public static String ADMI_END = "admi_end";

    public static String ADB_START = "adb_start";

    public static String ADB_MIDDLE_START = "adb_m_start";

    public static String ADB_END = "adb_end";

    public static String PLAY = "play";

    public static String PAUSE = "pause";

    public static String RESUME = "resume";

    public static String BUFFER_START = "buffer_start";

    public static String BUFFER_END = "buffer_end";

    public static String DRAG_START = "drag_start";

    public static String DRAG_END = "drag_end";

    public static String BITSWITCH_START = "bitswitch_start";

    /**
     * Success and failure of the switch use the short suffixes _s and _f, not whole words.
     */
    public static String BITSWITCH_SUCCESS = "bitswitch_s";

    public static String BITSWITCH_FAIL = "bitswitch_f";

    public static String PV_SWITCH = "pv_switch";

    public static String SNAPSHOT = "snapshot";

    public static String SNAPSHOT_SHARE_CANCEL = "snapshotshare_cancel";

    public static String SNAPSHOT_SHARE_CLICK = "snapshotshare_click";

    public static String PAYMENT_POP = "payment_pop";

    public static String PAYMENT_CLOSE = "payment_close";

    public static String RT_LIVE = "rt_live";

    public static String AD_CLOSE = "ad_close";

    public static String LOGIN_POP = "login_pop";

    public static String LOGIN_CLOSE = "login_close";

    public static String AUDIOMODE_CLICK = "audiomode_click";

    public static String PLAY_ERROR = "play_error";

    public static String SWITCH_BACK = "switch_back";

    public static String RT_BACK = "rt_back";

    public static String WIFI_TO_MOBILE = "wifi2mob";

    public static String MOBILE_TO_WIFI = "mob2wifi";

    public static String NT_BREAK = "nt_break";

    public static String END_VIDEO = "end_video";

    public static String END = "end";
    public static String CARRIER_CONFIRM = "carrier_confirm";
    public static String CARRIER_CHOICE = "carrier_choice";
    public static String CARRIER_CONTINUE = "carrier_continue";

}
