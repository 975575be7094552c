/*
 * Supplies an X509TrustManager that logs its calls but hands every trust decision to the
 * platform's default X509 trust manager, and builds a TLS socket factory around it. The platform
 * manager is looked up on first use from the default TrustManagerFactory with the system key
 * store. It is cached in a static field shared by all instances. getDefaultSSLSocketFactory
 * creates one instance, wraps it in a TLS SSLContext and caches the resulting factory for later
 * calls.
 */
package com.mivaro.mobile.ebuy.snsdk.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SuningHttpsTrustManager implements X509TrustManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "SuningHttpsTrustManager";

    /**
     * Empty issuer list returned by getAcceptedIssuers when the platform manager can't be
     * obtained.
     */
    private static final X509Certificate[] _AcceptedIssuers = new X509Certificate[0];

    private static TrustManager[] trustManagers;

    private static SSLSocketFactory defaultSSLSocketFactory = null;

    private static X509TrustManager platformTrustManager;

    /**
     * Synchronized so that concurrent first calls build the cache once. A failed lookup leaves the
     * field null, so the next call tries again. Lookup errors surface as CertificateException,
     * which the check methods pass on to their callers.
     */
    private static synchronized X509TrustManager getPlatformTrustManager() throws CertificateException {
        if (platformTrustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default set of CA
                // certificates.
                factory.init((KeyStore) null);
                // Takes the first X509TrustManager the factory returns and ignores any others.
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        platformTrustManager = (X509TrustManager) tm;
                        break;
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                throw new CertificateException(e);
            } catch (KeyStoreException e) {
                throw new CertificateException(e);
            }
            if (platformTrustManager == null) {
                throw new CertificateException("No X509TrustManager available");
            }
        }
        return platformTrustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        // Robust patch hook: when a patch claims this method, the patch runs instead and the code
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{x509Certificates, s}, this, changeQuickRedirect, false, 6207, new Class[]{X509Certificate[].class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "checkClientTrusted: " + s);
        }
        // Throws CertificateException when the platform manager rejects the chain, or when no
        // platform manager is available.
        getPlatformTrustManager().checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        if (PatchProxy.proxy(new Object[]{x509Certificates, s}, this, changeQuickRedirect, false, 6208, new Class[]{X509Certificate[].class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "checkServerTrusted: " + s);
        }
        // Acceptance is decided entirely by the platform manager, and its CertificateException
        // propagates to the TLS handshake.
        getPlatformTrustManager().checkServerTrusted(x509Certificates, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            return getPlatformTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            // Falling back to an empty array keeps this method from throwing, because its
            // interface signature declares no checked exception.
            return _AcceptedIssuers;
        }
    }

    public static SSLSocketFactory getDefaultSSLSocketFactory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6209, new Class[0], SSLSocketFactory.class);
        if (proxy.isSupported) {
            return (SSLSocketFactory) proxy.result;
        }
        // Built on the first call and cached, so later calls return the same factory.
        if (defaultSSLSocketFactory == null) {
            if (trustManagers == null) {
                // A single trust manager instance backs the context, and the array holding it is
                // kept in a static field.
                trustManagers = new TrustManager[]{new SuningHttpsTrustManager()};
            }
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("TLS");
                // Passing null key managers means the context has no client certificate to
                // present.
                sslContext.init(null, trustManagers, new SecureRandom());
            } catch (NoSuchAlgorithmException e) {
                // Setup failures are only logged, and only when logging is enabled.
                if (SuningLog.logEnabled) {
                    SuningLog.e(TAG, e);
                }
            } catch (KeyManagementException e) {
                if (SuningLog.logEnabled) {
                    SuningLog.e(TAG, e);
                }
            }
            defaultSSLSocketFactory = sslContext.getSocketFactory();
        }
        return defaultSSLSocketFactory;
    }
}
