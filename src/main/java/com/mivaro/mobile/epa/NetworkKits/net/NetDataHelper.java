package com.mivaro.mobile.epa.NetworkKits.net;

import com.android.volley.Response;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * Base of a module's requests: it is the error listener of the requests it queues (and their
 * tag), and builds their GET address from the server's base address, the api path and the
 * query pairs.
 */
public abstract class NetDataHelper implements Response.ErrorListener {

    /**
     * baseUrl + path, then the pairs as name=value joined by '&amp;'. The values go in as given:
     * a caller that sends data which needs it encodes it first. A '?' is put in only when the
     * path has none.
     */
    protected String builderUrl(String baseUrl, String path, List<? extends NameValuePair> params) {
        StringBuilder url = new StringBuilder();
        if (baseUrl != null) {
            url.append(baseUrl);
        }
        if (path != null) {
            url.append(path);
        }
        if (params == null || params.isEmpty()) {
            return url.toString();
        }
        char last = url.length() == 0 ? 0 : url.charAt(url.length() - 1);
        if (url.indexOf("?") < 0) {
            url.append('?');
        } else if (last != '?' && last != '&') {
            url.append('&');
        }
        boolean first = true;
        for (NameValuePair pair : params) {
            if (!first) {
                url.append('&');
            }
            first = false;
            url.append(pair.getName()).append('=').append(pair.getValue() == null ? "" : pair.getValue());
        }
        return url.toString();
    }
}
