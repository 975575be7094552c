package com.mivaro.oneplayer.control.bridge.model;

/**
 * Play of a plain stream URL.
 */
public class UrlPlayRequest extends BaseRequest {
    public String url;
}
