package com.mivaro.mobile.yunxin.groupchat.business;

import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import java.util.Map;

/**
 * Handles the server's answer to a group packet the client sent.
 */
public interface IResponse {
    void response(Header header, Map<String, ?> body);
}
