/*
 * Supplies the feedback module with its endpoints, log directory, and the values copied into each
 * report; a null endpoint makes sending fail.
 */
package com.mivaro.oneplayer.feedback;

public interface FeedbackParams {

    String feedBackURL();

    String feedBackUploadURL();

    String getLogPath();

    String getDiskID();

    String getErrorCode();

    String getChannel();

    String getIdentifyCode();

    String getPlayer();

    String getBackUrl();

    String getPhone();

    String getExtra1();

    String getExtra2();

}
