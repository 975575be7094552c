package com.zalnera.streamingsdk;

/**
 * Stand-in for the streaming SDK's native engine (play-address lookup and stream opening), a
 * device part that is not here: its settings and the types it answers with. A reply carries the
 * stream's play URL, the play information document and the bip (report) query.
 */
public class PPStreamingSDK {
    /** Where the engine's native libraries and logs would live, and whether it logs. */
    public static String libPath;
    public static String logPath;
    public static boolean logOn;

    /**
     * Receives the engine's answer to an open or next-stream request; error 0 is success.
     */
    public interface Streaming_Callback {
        void invoke(long handle, long error, ResponseInfo responseInfo, Object userData);
    }

    public static class ResponseInfo {
        public String playUrl;
        public String playInfo;
        public String bipInfo;
    }

    /**
     * A request for the next stream of an open one: why it is asked for, and its parameters.
     */
    public static class NextStreamingInfo {
        public int reasonType;
        public String param;
    }
}
