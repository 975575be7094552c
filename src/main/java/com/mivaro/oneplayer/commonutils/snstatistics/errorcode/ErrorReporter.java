/*
 * Turns one integer error code from playback into fields on a PlayStartParams.Builder and a
 * PlaybackInfo. The public report method runs a fixed series of private steps. Each step checks
 * the code against its own set of known values and writes the matching code, message or source
 * number, so one call usually fills several fields. Several steps pass values to
 * setSdkErrorSource, so their order decides which value is passed last. A static errorMessage
 * field keeps the Chinese description of the last engine code seen, and it carries over from one
 * call to the next.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.errorcode;

import com.mivaro.oneplayer.commonutils.snstatistics.PlayStartParams;
import com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo;

/**
 * Has only static members, so callers use ErrorReporter.report with no instance. Per-report output
 * goes into the two objects passed in, and errorMessage is the one piece of state that every call
 * shares.
 */
public class ErrorReporter {

    /**
     * Only setErrorMessage writes this, and only for the engine codes it lists (0 and 50001 to
     * 59000 with gaps). It starts empty, and for any other code it keeps the text left by an
     * earlier report. Because it is static, one value is shared by all callers and threads.
     */
    private static String errorMessage = "";

    /**
     * Neither builder nor playbackInfo may be null: applyNetworkCodes calls the builder and
     * reportGenericCode calls playbackInfo for every code, so a null throws NullPointerException.
     * Apart from the generic step and the network step's source value, the code sets of the steps
     * do not overlap. Most codes therefore fill only one group of specific fields.
     */
    public static void report(int errorCode, PlayStartParams.Builder builder, PlaybackInfo playbackInfo) {
        // 播放类型错误判断
        applyPlaybackCodes(errorCode, builder);
        // 链路类型错误判断
        applyNetworkCodes(errorCode, builder);
        // These two steps run after applyNetworkCodes, which has already passed source 3 for every
        // code. For a 48xxx stream code or an 88xxx code, the last source value passed is 1 or 2.
        // For example, 48200 passes 3 and then 1.
        reportPlayerCodes(errorCode, builder, playbackInfo);
        reportCdnCodes(errorCode, builder, playbackInfo);
        // p2p引擎错误
        reportCoreCodes(errorCode, builder, playbackInfo);
        // ErrorMsg
        setErrorMessage(errorCode);
        // Runs with no filter, so even a code that no other step recognises, such as 418 or 999,
        // still leaves its raw value in the peer error fields.
        reportGenericCode(errorCode, builder, playbackInfo);
        // Runs after the player and CDN steps. Its codes 170001 to 170003 match neither of them,
        // so for these codes the calls are 3 from the network step and then 17.
        applyAuthCodes(errorCode, builder);
        applyStringCodes(errorCode, builder);
    }

    /**
     * Only two codes are handled here. They go to the general error code and message fields, with
     * the code passed as a long literal. Any other code makes no call on the builder in this
     * method.
     */
    private static void applyPlaybackCodes(int errorCode, PlayStartParams.Builder builder) {
        switch (errorCode) {
        // 96001 and 97001 lie outside every other range in this class. Besides this step, they
        // only receive the network step's source 3 and the generic peer code.
        case 96001: {
            builder.setErrorCode(96001L);
            builder.setErrorMsg("直播未开始");
            break;
        }
        case 97001: {
            builder.setErrorCode(97001L);
            builder.setErrorMsg("播放超时(主动回调的超时, 不影响播放器)");
            break;
        }
        default: {
            break;
        }
        }
    }

    /**
     * Fills the P2P error code, message and source from three families of codes. HTTP status codes
     * get source 16, small socket error numbers get source 15, and the 20000 to 20012 codes get
     * sources 11 to 15 depending on the code. Codes not listed, such as 418 or 506, fall to the
     * default and set none of the three P2P fields.
     */
    private static void applyNetworkCodes(int errorCode, PlayStartParams.Builder builder) {
        switch (errorCode) {
        // Codes 400 to 417 and 500 to 505 each set a P2P code equal to the input, the standard
        // HTTP reason phrase as the message, and source 16. For example, 503 yields code 503,
        // "Service Unavailable" and source 16.
        case 400: {
            builder.setP2pErrorCode(400);
            builder.setP2pErrorMsg("Bad Request");
            builder.setP2pErrorSource(16);
            break;
        }
        case 401: {
            builder.setP2pErrorCode(401);
            builder.setP2pErrorMsg("Unauthorized");
            builder.setP2pErrorSource(16);
            break;
        }
        case 402: {
            builder.setP2pErrorCode(402);
            builder.setP2pErrorMsg("Payment Required");
            builder.setP2pErrorSource(16);
            break;
        }
        case 403: {
            builder.setP2pErrorCode(403);
            builder.setP2pErrorMsg("Forbidden");
            builder.setP2pErrorSource(16);
            break;
        }
        case 404: {
            builder.setP2pErrorCode(404);
            builder.setP2pErrorMsg("Not Found");
            builder.setP2pErrorSource(16);
            break;
        }
        case 405: {
            builder.setP2pErrorCode(405);
            builder.setP2pErrorMsg("Method Not Allowed");
            builder.setP2pErrorSource(16);
            break;
        }
        case 406: {
            builder.setP2pErrorCode(406);
            builder.setP2pErrorMsg("Not Acceptable");
            builder.setP2pErrorSource(16);
            break;
        }
        case 407: {
            builder.setP2pErrorCode(407);
            builder.setP2pErrorMsg("Proxy Authentication Required");
            builder.setP2pErrorSource(16);
            break;
        }
        case 408: {
            builder.setP2pErrorCode(408);
            builder.setP2pErrorMsg("Request Time-out");
            builder.setP2pErrorSource(16);
            break;
        }
        case 409: {
            builder.setP2pErrorCode(409);
            builder.setP2pErrorMsg("Conflict");
            builder.setP2pErrorSource(16);
            break;
        }
        case 410: {
            builder.setP2pErrorCode(410);
            builder.setP2pErrorMsg("Gone");
            builder.setP2pErrorSource(16);
            break;
        }
        case 411: {
            builder.setP2pErrorCode(411);
            builder.setP2pErrorMsg("Length Required");
            builder.setP2pErrorSource(16);
            break;
        }
        case 412: {
            builder.setP2pErrorCode(412);
            builder.setP2pErrorMsg("Precondition Failed");
            builder.setP2pErrorSource(16);
            break;
        }
        case 413: {
            builder.setP2pErrorCode(413);
            builder.setP2pErrorMsg("Request Entity Too Large");
            builder.setP2pErrorSource(16);
            break;
        }
        case 414: {
            builder.setP2pErrorCode(414);
            builder.setP2pErrorMsg("Request-URI Too Large");
            builder.setP2pErrorSource(16);
            break;
        }
        case 415: {
            builder.setP2pErrorCode(415);
            builder.setP2pErrorMsg("Unsupported Media Type");
            builder.setP2pErrorSource(16);
            break;
        }
        case 416: {
            builder.setP2pErrorCode(416);
            builder.setP2pErrorMsg("Requested range not satisfiable");
            builder.setP2pErrorSource(16);
            break;
        }
        case 417: {
            builder.setP2pErrorCode(417);
            builder.setP2pErrorMsg("Expectation Failed");
            builder.setP2pErrorSource(16);
            break;
        }
        case 500: {
            builder.setP2pErrorCode(500);
            builder.setP2pErrorMsg("Internal Server Error");
            builder.setP2pErrorSource(16);
            break;
        }
        case 501: {
            builder.setP2pErrorCode(501);
            builder.setP2pErrorMsg("Not Implemented");
            builder.setP2pErrorSource(16);
            break;
        }
        case 502: {
            builder.setP2pErrorCode(502);
            builder.setP2pErrorMsg("Bad Gateway");
            builder.setP2pErrorSource(16);
            break;
        }
        case 503: {
            builder.setP2pErrorCode(503);
            builder.setP2pErrorMsg("Service Unavailable");
            builder.setP2pErrorSource(16);
            break;
        }
        case 504: {
            builder.setP2pErrorCode(504);
            builder.setP2pErrorMsg("Gateway Time-out");
            builder.setP2pErrorSource(16);
            break;
        }
        case 505: {
            builder.setP2pErrorCode(505);
            builder.setP2pErrorMsg("HTTP Version not supported");
            builder.setP2pErrorSource(16);
            break;
        }
        // From here to 89, the codes are socket-level error numbers paired with their system error
        // texts, and each is given source 15. For example, 61 yields "Connection refused" with
        // source 15.
        case 57: {
            builder.setP2pErrorCode(57);
            builder.setP2pErrorMsg("Transport endpoint is not connected");
            builder.setP2pErrorSource(15);
            break;
        }
        case 54: {
            builder.setP2pErrorCode(54);
            builder.setP2pErrorMsg("Connection reset by peer");
            builder.setP2pErrorSource(15);
            break;
        }
        case 32: {
            builder.setP2pErrorCode(32);
            builder.setP2pErrorMsg("Broken pipe");
            builder.setP2pErrorSource(15);
            break;
        }
        case 61: {
            builder.setP2pErrorCode(61);
            builder.setP2pErrorMsg("Connection refused");
            builder.setP2pErrorSource(15);
            break;
        }
        case 60: {
            builder.setP2pErrorCode(60);
            builder.setP2pErrorMsg("Operation timed out");
            builder.setP2pErrorSource(15);
            break;
        }
        case 65: {
            builder.setP2pErrorCode(65);
            builder.setP2pErrorMsg("No route to host");
            builder.setP2pErrorSource(15);
            break;
        }
        case 51: {
            builder.setP2pErrorCode(51);
            builder.setP2pErrorMsg("Network is unreachable");
            builder.setP2pErrorSource(15);
            break;
        }
        case 49: {
            builder.setP2pErrorCode(49);
            builder.setP2pErrorMsg("Can't assign requested address");
            builder.setP2pErrorSource(15);
            break;
        }
        case 89: {
            builder.setP2pErrorCode(89);
            builder.setP2pErrorMsg("Operation canceled");
            builder.setP2pErrorSource(15);
            break;
        }
        // Codes 20000 to 20012 carry their own Chinese messages and choose a source by code.
        // Source 11 is used for 20000 and 20005 to 20007, 12 for 20001 and 20002, 13 for 20003, 14
        // for 20004, and 15 for 20008 to 20012.
        case 20000: {
            builder.setP2pErrorCode(20000);
            builder.setP2pErrorMsg("peer异常关sdk链路");
            builder.setP2pErrorSource(11);
            break;
        }
        case 20001: {
            builder.setP2pErrorCode(20001);
            builder.setP2pErrorMsg("sdk异常关闭peer链路");
            builder.setP2pErrorSource(12);
            break;
        }
        case 20002: {
            builder.setP2pErrorCode(20002);
            builder.setP2pErrorMsg("内核缓存buffer已满，sdk未被取走");
            builder.setP2pErrorSource(12);
            break;
        }
        case 20003: {
            builder.setP2pErrorCode(20003);
            builder.setP2pErrorMsg("前端传入的播放串错误无法解析");
            builder.setP2pErrorSource(13);
            break;
        }
        case 20004: {
            builder.setP2pErrorCode(20004);
            builder.setP2pErrorMsg("直播block校验失败");
            builder.setP2pErrorSource(14);
            break;
        }
        case 20005: {
            builder.setP2pErrorCode(20005);
            builder.setP2pErrorMsg("连接超时");
            builder.setP2pErrorSource(11);
            break;
        }
        case 20006: {
            builder.setP2pErrorCode(20006);
            // The doubled backslash in the Java literal stores a single backslash character
            // between the two phrases.
            builder.setP2pErrorMsg("请求头超时\\请求数据超时");
            builder.setP2pErrorSource(11);
            break;
        }
        case 20007: {
            builder.setP2pErrorCode(20007);
            builder.setP2pErrorMsg("block下载超时");
            builder.setP2pErrorSource(11);
            break;
        }
        case 20008: {
            builder.setP2pErrorCode(20008);
            builder.setP2pErrorMsg("DNS解析失败");
            builder.setP2pErrorSource(15);
            break;
        }
        case 20009: {
            builder.setP2pErrorCode(20009);
            builder.setP2pErrorMsg("连接错误");
            builder.setP2pErrorSource(15);
            break;
        }
        case 20010: {
            builder.setP2pErrorCode(20010);
            builder.setP2pErrorMsg("请求头错误");
            builder.setP2pErrorSource(15);
            break;
        }
        // 20010, 20011 and 20012 store identical message text and source 15, so only the P2P code
        // itself tells them apart.
        case 20011: {
            builder.setP2pErrorCode(20011);
            builder.setP2pErrorMsg("请求头错误");
            builder.setP2pErrorSource(15);
            break;
        }
        case 20012: {
            builder.setP2pErrorCode(20012);
            builder.setP2pErrorMsg("请求头错误");
            builder.setP2pErrorSource(15);
            break;
        }
        default: {
            break;
        }
        }
        // This call sits outside the switch, so it runs for every code, whether or not it matched.
        // It is the first source value each report passes. The player, CDN and auth steps that run
        // later may pass another, but for 404 or an unlisted code, 3 is the only value passed.
        builder.setSdkErrorSource(3);
    }

    /**
     * Matches the 48xxx codes plus the six-digit 481001 to 481003 and 481101 to 481102. For a
     * match, it passes the code unchanged as the builder's streaming error code and passes source
     * 1, which follows the network step's 3. It also gives playbackInfo the code as text. Any
     * other code makes no call here.
     */
    private static void reportPlayerCodes(int errorCode, PlayStartParams.Builder builder, PlaybackInfo playbackInfo) {
        if (errorCode == 48200 || errorCode == 48201 || errorCode == 48202 || errorCode == 48203 || errorCode == 48204 || errorCode == 48205 || errorCode == 48206
                || errorCode == 48207 || errorCode == 48208 || errorCode == 48209 || errorCode == 48210 || errorCode == 48211 || errorCode == 48212 || errorCode == 48213
                || errorCode == 48214 || errorCode == 48215 || errorCode == 48301 || errorCode == 48302 || errorCode == 48303 || errorCode == 48304 || errorCode == 48305
                || errorCode == 48306 || errorCode == 48399 || errorCode == 48400 || errorCode == 48500 || errorCode == 48601 || errorCode == 48602 || errorCode == 48603
                || errorCode == 48610 || errorCode == 48701 || errorCode == 48702 || errorCode == 48703 || errorCode == 48801 || errorCode == 48802 || errorCode == 481001
                || errorCode == 481002 || errorCode == 481003 || errorCode == 481101 || errorCode == 481102) {
            builder.setStreamingErrorCode(errorCode);
            builder.setSdkErrorSource(1);
            // String.valueOf gives the plain decimal text, so 48610 becomes "48610".
            playbackInfo.setStreamingErrorCode(String.valueOf(errorCode));
        }
    }

    /**
     * Matches twelve codes: 88210 to 88212, 88301 to 88307, 88401 and 88501. They go to the player
     * error code field of both objects, with source 2 passed after the network step's 3. Any other
     * code makes no call here.
     */
    private static void reportCdnCodes(int errorCode, PlayStartParams.Builder builder, PlaybackInfo playbackInfo) {
        if (errorCode == 88210 || errorCode == 88211 || errorCode == 88212 || errorCode == 88301 || errorCode == 88302 || errorCode == 88303 || errorCode == 88304
                || errorCode == 88305 || errorCode == 88306 || errorCode == 88307 || errorCode == 88401 || errorCode == 88501) {
            builder.setPlayerErrorCode(errorCode);
            builder.setSdkErrorSource(2);
            // Concatenating with an empty string gives the same decimal text as String.valueOf
            // above, so 88305 becomes "88305".
            playbackInfo.setPlayerErrorCode(errorCode + "");
        }
    }

    /**
     * Uses exactly the same set of codes as the cases in setErrorMessage and the first check in
     * applyStringCodes: 0, then 50001 to 59000 with gaps (51011, for instance, is not listed). A
     * code added to one of the three needs adding to the other two, or the fields fall out of
     * step. No source value is passed here, so these codes keep the network step's 3.
     */
    private static void reportCoreCodes(int errorCode, PlayStartParams.Builder builder, PlaybackInfo playbackInfo) {
        if (errorCode == 0 || errorCode == 50001 || errorCode == 50002 || errorCode == 50003 || errorCode == 50004 || errorCode == 50005 || errorCode == 50006
                || errorCode == 50007 || errorCode == 50008 || errorCode == 50009 || errorCode == 50010 || errorCode == 50011 || errorCode == 50012 || errorCode == 50013
                || errorCode == 50014 || errorCode == 50015 || errorCode == 50016 || errorCode == 51010 || errorCode == 51012 || errorCode == 51013 || errorCode == 51014
                || errorCode == 51015 || errorCode == 51016 || errorCode == 51017 || errorCode == 51018 || errorCode == 52001 || errorCode == 52002 || errorCode == 52003
                || errorCode == 52004 || errorCode == 52005 || errorCode == 52006 || errorCode == 53001 || errorCode == 53002 || errorCode == 53003 || errorCode == 54001
                || errorCode == 54002 || errorCode == 54003 || errorCode == 54004 || errorCode == 54005 || errorCode == 54006 || errorCode == 54201 || errorCode == 54202
                || errorCode == 54203 || errorCode == 54204 || errorCode == 54205 || errorCode == 54206 || errorCode == 54207 || errorCode == 54208 || errorCode == 54300
                || errorCode == 54301 || errorCode == 54302 || errorCode == 54303 || errorCode == 54999 || errorCode == 55001 || errorCode == 55002 || errorCode == 55003
                || errorCode == 55004 || errorCode == 55005 || errorCode == 55006 || errorCode == 55007 || errorCode == 55008 || errorCode == 55009 || errorCode == 55010
                || errorCode == 55011 || errorCode == 55999 || errorCode == 59000) {
            // Because 0 is in the list, a report of 0 still sets the P2P SDK error code to 0 and
            // to "0" in playbackInfo.
            builder.setP2psdkErrorCode(errorCode);
            playbackInfo.setP2psdkErrorCode(String.valueOf(errorCode));
        }
    }

    /**
     * Writes the shared errorMessage from the engine code table. Unmatched codes reach the default
     * and leave the previous text in place. So after report(50009) then report(404), the field
     * still holds the network-error text set for 50009.
     */
    private static void setErrorMessage(int errorCode) {
        switch (errorCode) {
        // A zero code has its own entry, so it replaces any earlier message with the no-error text
        // rather than leaving the old one.
        case 0: {
            errorMessage = "正确，无错误";
            break;
        }
        case 50001: {
            errorMessage = "P2P引擎没有打开";
            break;
        }
        case 50002: {
            errorMessage = "P2P引擎已经打开";
            break;
        }
        case 50003: {
            errorMessage = "视频还没有打开，需要调用Open";
            break;
        }
        case 50004: {
            errorMessage = "视频已经打开";
            break;
        }
        case 50005: {
            errorMessage = "异步操作被取消";
            break;
        }
        case 50006: {
            errorMessage = "操作不能立即完成";
            break;
        }
        case 50007: {
            errorMessage = "用于ReadSample的时候，表示视频流已经结束";
            break;
        }
        case 50008: {
            errorMessage = "逻辑错误，程序bug，请报告PPBox";
            break;
        }
        case 50009: {
            errorMessage = "网络发生错误";
            break;
        }
        case 50010: {
            errorMessage = "mp4文件错误";
            break;
        }
        case 50011: {
            errorMessage = "认证错误";
            break;
        }
        case 50012: {
            errorMessage = "serialnum与当前流不匹配";
            break;
        }
        case 50013: {
            errorMessage = "请求已关闭过的流";
            break;
        }
        case 50014: {
            errorMessage = "磁盘空间满";
            break;
        }
        case 50015: {
            errorMessage = "请求尚未打开的流";
            break;
        }
        case 50016: {
            errorMessage = "播放器缓存时间异常";
            break;
        }
        case 51010: {
            errorMessage = "联通认证失败";
            break;
        }
        case 51012: {
            errorMessage = "联通认证返回没有流量";
            break;
        }
        case 51013: {
            errorMessage = "联通服务器错误";
            break;
        }
        case 51014: {
            errorMessage = "没有playinfo文件";
            break;
        }
        case 51015: {
            errorMessage = "playinfo文件格式错误";
            break;
        }
        case 51016: {
            errorMessage = "playinfo中interval为0";
            break;
        }
        case 51017: {
            errorMessage = "播放串中的平台不支持";
            break;
        }
        case 51018: {
            errorMessage = "节目ID为空";
            break;
        }
        case 52001: {
            errorMessage = "切换码流与当前码流相同";
            break;
        }
        case 52002: {
            errorMessage = "请求切换的流并未开始播放";
            break;
        }
        case 52003: {
            errorMessage = "当前正在切换其他码流";
            break;
        }
        case 52004: {
            errorMessage = "切码流参数错误";
            break;
        }
        case 52005: {
            errorMessage = "新流打开超时";
            break;
        }
        case 52006: {
            errorMessage = "节目临近结尾调用切换，找不到i帧";
            break;
        }
        case 53001: {
            errorMessage = "封装流其他错误";
            break;
        }
        case 53002: {
            errorMessage = "封装类型错误";
            break;
        }
        case 53003: {
            errorMessage = "封装对象打开失败";
            break;
        }
        case 54001: {
            errorMessage = "flv没有视频元数据";
            break;
        }
        case 54002: {
            errorMessage = "flv没有音频元数据";
            break;
        }
        case 54003: {
            errorMessage = "flv视频元数据格式错误";
            break;
        }
        case 54004: {
            errorMessage = "flv音频元数据格式错误";
            break;
        }
        case 54005: {
            errorMessage = "flv格式错误";
            break;
        }
        case 54006: {
            errorMessage = "直播中断";
            break;
        }
        case 54201: {
            errorMessage = "解封装类型错误";
            break;
        }
        case 54202: {
            errorMessage = "playlink中的类型参数错误";
            break;
        }
        case 54203: {
            errorMessage = "点播seek越界";
            break;
        }
        case 54204: {
            errorMessage = "点播解封装器未打开";
            break;
        }
        case 54205: {
            errorMessage = "mp4文件未打开";
            break;
        }
        case 54206: {
            errorMessage = "点播串中没有ft信息";
            break;
        }
        case 54207: {
            errorMessage = "drag中文件头大小错误";
            break;
        }
        case 54208: {
            errorMessage = "drag中文件大小错误";
            break;
        }
        case 54300: {
            errorMessage = "待拼接的文件不存在";
            break;
        }
        case 54301: {
            errorMessage = "不合规的拼接串";
            break;
        }
        case 54302: {
            errorMessage = "拼接串缺少参数";
            break;
        }
        case 54303: {
            errorMessage = "mp4文件头在文件尾部";
            break;
        }
        case 54999: {
            errorMessage = "解封装其他错误";
            break;
        }
        case 55001: {
            errorMessage = "下载认证失败";
            break;
        }
        case 55002: {
            errorMessage = "不支持下载";
            break;
        }
        case 55003: {
            errorMessage = "下载查询过程失败";
            break;
        }
        case 55004: {
            errorMessage = "下载解析临时文件失败";
            break;
        }
        case 55005: {
            errorMessage = "下载格式不支持";
            break;
        }
        case 55006: {
            errorMessage = "下载参数错误";
            break;
        }
        case 55007: {
            errorMessage = "下载保存文件错误";
            break;
        }
        case 55008: {
            errorMessage = "下载没有临时文件";
            break;
        }
        case 55009: {
            errorMessage = "下载取消";
            break;
        }
        case 55010: {
            errorMessage = "没有找到下载器";
            break;
        }
        case 55011: {
            errorMessage = "下载删除文件失败";
            break;
        }
        case 55999: {
            errorMessage = "下载其他错误";
            break;
        }
        case 59000: {
            errorMessage = "其他错误";
            break;
        }
        // Codes outside the table, including all HTTP, socket, stream, player and auth codes, fall
        // here and do not touch errorMessage.
        default: {
            break;
        }
        }
    }

    /**
     * Writes the raw code with no check, so every report sets the peer error code in both objects,
     * including 0 and negative values. playbackInfo receives the decimal text, for example "-1"
     * for -1.
     */
    private static void reportGenericCode(int errorCode, PlayStartParams.Builder builder, PlaybackInfo playbackInfo) {
        builder.setPeerErrorCode(errorCode);
        playbackInfo.setPeerErrorCode(String.valueOf(errorCode));
    }

    /**
     * Checks only 170001 to 170003. For these codes the builder receives source 3, then 17, and
     * the peer error code, and nothing else, because no other step lists them.
     */
    private static void applyAuthCodes(int errorCode, PlayStartParams.Builder builder) {
        if (errorCode == 170001 || errorCode == 170002 || errorCode == 170003) {
            builder.setSdkErrorSource(17);
        }
    }

    /**
     * Passes the code as text through the three-argument setErrorInfo and chooses the slot by
     * code. Engine codes go in the second slot with empty strings on both sides, and 123456789
     * goes in the third. A code in neither group makes no call.
     */
    private static void applyStringCodes(int errorCode, PlayStartParams.Builder builder) {
        if (errorCode == 0 || errorCode == 50001 || errorCode == 50002 || errorCode == 50003 || errorCode == 50004 || errorCode == 50005 || errorCode == 50006
                || errorCode == 50007 || errorCode == 50008 || errorCode == 50009 || errorCode == 50010 || errorCode == 50011 || errorCode == 50012 || errorCode == 50013
                || errorCode == 50014 || errorCode == 50015 || errorCode == 50016 || errorCode == 51010 || errorCode == 51012 || errorCode == 51013 || errorCode == 51014
                || errorCode == 51015 || errorCode == 51016 || errorCode == 51017 || errorCode == 51018 || errorCode == 52001 || errorCode == 52002 || errorCode == 52003
                || errorCode == 52004 || errorCode == 52005 || errorCode == 52006 || errorCode == 53001 || errorCode == 53002 || errorCode == 53003 || errorCode == 54001
                || errorCode == 54002 || errorCode == 54003 || errorCode == 54004 || errorCode == 54005 || errorCode == 54006 || errorCode == 54201 || errorCode == 54202
                || errorCode == 54203 || errorCode == 54204 || errorCode == 54205 || errorCode == 54206 || errorCode == 54207 || errorCode == 54208 || errorCode == 54300
                || errorCode == 54301 || errorCode == 54302 || errorCode == 54303 || errorCode == 54999 || errorCode == 55001 || errorCode == 55002 || errorCode == 55003
                || errorCode == 55004 || errorCode == 55005 || errorCode == 55006 || errorCode == 55007 || errorCode == 55008 || errorCode == 55009 || errorCode == 55010
                || errorCode == 55011 || errorCode == 55999 || errorCode == 59000) {
            // The condition repeats the set in reportCoreCodes exactly. For example, 52005 yields
            // setErrorInfo("", "52005", ""), and 0 yields setErrorInfo("", "0", "").
            builder.setErrorInfo("", errorCode + "", "");
        }
        // 123456789 is not in the list above, so for any code at most one of the two setErrorInfo
        // calls runs. Here the call is setErrorInfo("", "", "123456789").
        if (errorCode == 123456789) {
            builder.setErrorInfo("", "", errorCode + "");
        }
    }
}
