package com.mivaro.mobile.ebuy.snsdk.net.message;

/**
 * A simple class encapsulating an attribute/value pair.
 */
public interface NameValuePair {

    /**
     * Method to get the name.
     *
     * @return The name of this NameValuePair
     */
    String getName();

    /**
     * Method to get the value.
     *
     * @return The value of this NameValuePair
     */
    String getValue();
}
