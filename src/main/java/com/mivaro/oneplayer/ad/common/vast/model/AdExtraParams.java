package com.mivaro.oneplayer.ad.common.vast.model;

/**
 * Extra query text a caller adds to an ad request.
 */
public class AdExtraParams {
    public String extraQuery;
}
