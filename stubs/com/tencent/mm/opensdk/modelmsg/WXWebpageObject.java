/*
 * Stand-in for the WeChat open SDK (outside code, not served by any registry). WeChat is another
 * app that is not here: no request reaches it, and sign-in is refused.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
