/*
 * Stand-in for the Megvii (Face++) ID card quality SDK (outside code, not served by any registry):
 * the classes its first-commit files name. The native detector and licence service are not here.
 */
package com.megvii.license;

/** A licence: asked for with an auth code, checked with the server's answer. */
public interface LicenseManagerApi {
    String authorize(String authCode);

    long checkLicense(String licenseResponse);

    String getVersion();
}
