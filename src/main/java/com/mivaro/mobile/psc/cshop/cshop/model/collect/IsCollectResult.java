package com.mivaro.mobile.psc.cshop.cshop.model.collect;

/**
 * The reply to asking whether the user collects a shop, in the collect reply's fields: returnCode "1" when collected.
 */
public class IsCollectResult extends CollectResut {

    private static final long serialVersionUID = 1L;
}
