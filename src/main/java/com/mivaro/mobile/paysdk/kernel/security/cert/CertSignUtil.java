package com.mivaro.mobile.paysdk.kernel.security.cert;

/** The certificate signature under the name the loan SMS page uses (CertManager holds it). */
public class CertSignUtil extends CertManager {
}
