/*
 * Wraps the default X509 trust manager built from a given key store and delegates every decision
 * to it. Before a server check, it reorders a chain of several certificates so that each one is
 * followed by its issuer. It then passes the reordered array to the delegate. Client checks and
 * the accepted-issuer list pass straight through.
 */
package com.mivaro.odin.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class EasyX509TrustManager implements X509TrustManager {

	private X509TrustManager standardTrustManager = null;

	/**
	 * Constructor for EasyX509TrustManager.
	 * 
	 * @throws NoSuchAlgorithmException
	 * @throws KeyStoreException
	 */
	public EasyX509TrustManager(KeyStore keystore) throws NoSuchAlgorithmException, KeyStoreException {
        super();
        // A null key store makes the factory use the platform's default trust store. Only the
        // first trust manager returned is kept, and it is cast to X509TrustManager.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(
        		TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keystore);
        TrustManager[] trustmanagers = factory.getTrustManagers();
        if (trustmanagers.length == 0) {
            throw new NoSuchAlgorithmException("no trust manager found");
        }
        this.standardTrustManager = (X509TrustManager) trustmanagers[0];
    }
    
	public void checkClientTrusted(X509Certificate[] certificate, String authType) throws CertificateException {
		// Client chains are passed on unchanged.
		standardTrustManager.checkClientTrusted(certificate, authType);
    }
    
    /*
     * Delegate to the default trust manager.
	 */
	public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        // The sort reorders the caller's array in place. For example, [leaf, root, intermediate]
        // has the leaf's issuer at index 2, which is swapped into index 1. Then intermediate's
        // issuer matches index 2, and the loop stops at i=2 on the root. The last index has no
        // later candidate and always breaks the loop, so i stays within the array.
        if(certificates.length > 1){
            // 按签发关系重排证书链，i 停在链的末端
            int i;
            for (i = 0; i < certificates.length; i++) {
                boolean b = false;
                for(int j = i + 1; j < certificates.length; j++){
                    if(certificates[i].getIssuerDN().equals(certificates[j].getSubjectDN())){
                        if(j != i+1){
                            X509Certificate c = certificates[j];
                            certificates[j] = certificates[i+1];
                            certificates[i+1] = c;
                        }
                        b = true;
                        break;
                    }
                }
                if(!b){
                    break;
                }
            }
            X509Certificate cert = certificates[i];
            Date d = new Date();
            Date endDate = cert.getNotAfter();
            if(cert.getSubjectDN().equals(cert.getIssuerDN()) && d.after(endDate)) {
                // 自签名的末端证书已过期，此处不做处理
            }
        }
        if (certificates.length > 0) {
            // The delegate sees the reordered chain, not the order the peer sent.
            standardTrustManager.checkServerTrusted(certificates, authType);
        }
    }

	/*
	 * Delegate to the default trust manager.
	 */
	public X509Certificate[] getAcceptedIssuers() {
		// Returns the issuers that the wrapped default manager accepts.
		return this.standardTrustManager.getAcceptedIssuers();
	}

}
