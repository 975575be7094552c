package com.mivaro.mobile.yunxin.groupchat.business;

import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import java.util.Map;

/**
 * Handles a group packet that the server sends as a request.
 */
public interface IRequest {
    void request(Header header, Map<String, ?> body);
}
