/*
 * Routes image connections through an optional HttpsUrlFilter, which may rewrite an http URL to
 * https, then hands the resulting string to the inherited connect.
 */
package com.mivaro.mobile.psc.common.constants;

import com.mivaro.mobile.ebuy.snsdk.cache.connector.NetConnection;
import com.mivaro.mobile.ebuy.snsdk.cache.connector.NetConnector;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片网络连接器，增加https过滤器
 */

public class FilteredImageConnector extends NetConnector {

    private HttpsUrlFilter urlFilter;

    public FilteredImageConnector(HttpsUrlFilter urlFilter) {
        this.urlFilter = urlFilter;
    }

    @Override
    public NetConnection connect(String urlStr) {
        // With a null filter the string goes straight to the base connect, unparsed.
        if (urlFilter != null) {
            try {
                URL realUrl = new URL(urlStr);
                realUrl = urlFilter.performFiltering(realUrl);
                return super.connect(realUrl.toString());//传新的值
            } catch (MalformedURLException e) {
                // An unparsable string is logged, then connected as given, unfiltered.
                SuningLog.e("ImageNetConnector", e);
            }

        }
        return super.connect(urlStr);
    }
}
