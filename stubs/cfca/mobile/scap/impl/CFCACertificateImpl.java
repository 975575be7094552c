/*
 * Stand-in for the CFCA mobile certificate SDK (outside code, not served by any registry): the
 * parts its first-commit classes (SCAP, NativeCrypto) and the pay screens name. The native crypto
 * kernel itself is not here.
 */
package cfca.mobile.scap.impl;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.scap.CFCACertificate;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

/** An X.509 certificate in DER form, read with the platform's certificate factory. */
public class CFCACertificateImpl implements CFCACertificate {
    private static final long serialVersionUID = 1L;

    private final byte[] der;
    private transient X509Certificate x509;

    public CFCACertificateImpl(byte[] der) {
        this.der = der.clone();
    }

    private X509Certificate x509() {
        if (x509 == null) {
            try {
                x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(der));
            } catch (CertificateException e) {
                throw new IllegalArgumentException("not an X.509 certificate", e);
            }
        }
        return x509;
    }

    @Deprecated
    @Override
    public int getCertType() {
        return getCert().code();
    }

    /** SM2 for an EC key, otherwise RSA by key length. */
    @Override
    public CFCAPublicConstant.CERT_TYPE getCert() {
        java.security.PublicKey key = x509().getPublicKey();
        if (key instanceof java.security.interfaces.RSAPublicKey) {
            return ((java.security.interfaces.RSAPublicKey) key).getModulus().bitLength() > 1024
                    ? CFCAPublicConstant.CERT_TYPE.RSA_2048 : CFCAPublicConstant.CERT_TYPE.RSA_1024;
        }
        return CFCAPublicConstant.CERT_TYPE.SM2;
    }

    /** From the key usage bits: digital signature (0) and key or data encipherment (2, 3). */
    @Override
    public CFCAPublicConstant.KEY_USAGE getKeyUsage() {
        boolean[] usage = x509().getKeyUsage();
        if (usage == null) {
            return CFCAPublicConstant.KEY_USAGE.USAGE_SIGN_AND_ENCRYPT;
        }
        boolean sign = usage.length > 0 && usage[0];
        boolean encrypt = (usage.length > 2 && usage[2]) || (usage.length > 3 && usage[3]);
        return sign && encrypt ? CFCAPublicConstant.KEY_USAGE.USAGE_SIGN_AND_ENCRYPT
                : encrypt ? CFCAPublicConstant.KEY_USAGE.USAGE_ENCRYPT : CFCAPublicConstant.KEY_USAGE.USAGE_SIGN;
    }

    @Override
    public byte[] getDercode() {
        return der.clone();
    }

    @Override
    public String getCertEncode() {
        return Base64.encodeToString(der, Base64.NO_WRAP);
    }

    @Override
    public String getSerialNumber() {
        return x509().getSerialNumber().toString(16);
    }

    @Override
    public Date getNotBefore() {
        return x509().getNotBefore();
    }

    @Override
    public Date getNotAfter() {
        return x509().getNotAfter();
    }

    @Override
    public String getIssuerDN() {
        return x509().getIssuerX500Principal().getName();
    }

    @Override
    public String getSubjectDN() {
        return x509().getSubjectX500Principal().getName();
    }

    @Override
    public String getSubjectCN() {
        for (String part : getSubjectDN().split(",")) {
            String p = part.trim();
            if (p.startsWith("CN=")) {
                return p.substring(3);
            }
        }
        return null;
    }
}
