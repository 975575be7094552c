package com.mivaro.mobile.paysdk.kernel.security.cert;

import android.content.Context;
import android.util.Base64;

import com.mivaro.mobile.paysdk.kernel.utils.KernelLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;
import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

/**
 * The user's payment certificates, kept by the CFCA certificate SDK (SCAP): certificate requests,
 * import, lookup by serial number, deletion and signing. A failure of the SDK is logged and answered
 * with null, false or an empty list.
 */
public class CertManager {
    private static CertManager instance;
    /** The digest of the last signature made. */
    private static CFCAPublicConstant.HASH_TYPE lastHashType;

    public static synchronized CertManager getInstance() {
        if (instance == null) {
            instance = new CertManager();
        }
        return instance;
    }

    /** A certificate request (PKCS#10, base64) for a new key of the given type, or null. */
    public static String generateP10(Context context, String pin, CFCAPublicConstant.CERT_TYPE certType, CFCAPublicConstant.CERT_SYS certSys) {
        try {
            return SCAP.getInstance(context).generateCertReq(certType, pin, certSys);
        } catch (CodeException e) {
            KernelLog.logThrowable(e);
            return null;
        }
    }

    public static boolean importCertificate(Context context, String cert) {
        try {
            SCAP.getInstance(context).importCertificate(cert);
            return true;
        } catch (CodeException e) {
            KernelLog.logThrowable(e);
            return false;
        }
    }

    public static boolean importDualCertificate(Context context, String signCert, String encryptCert, String encryptKey) {
        try {
            SCAP.getInstance(context).importDoubleCertificate(signCert, encryptCert, encryptKey);
            return true;
        } catch (CodeException e) {
            KernelLog.logThrowable(e);
            return false;
        }
    }

    public static List<CFCACertificate> getCertificateList(Context context) {
        return SCAP.getInstance(context).getCertificates();
    }

    /** The certificate with this serial number, or null. */
    public static CFCACertificate getCertificate(Context context, String sn) {
        if (sn == null) {
            return null;
        }
        for (CFCACertificate cert : getCertificateList(context)) {
            if (sn.equalsIgnoreCase(cert.getSerialNumber())) {
                return cert;
            }
        }
        return null;
    }

    public static boolean deleteCertificateBySn(Context context, String sn) {
        CFCACertificate cert = getCertificate(context, sn);
        if (cert == null) {
            return false;
        }
        try {
            SCAP.getInstance(context).deleteCertificate(cert);
            return true;
        } catch (CodeException e) {
            KernelLog.logThrowable(e);
            return false;
        }
    }

    public static boolean deleteAllCertificates(Context context) {
        try {
            SCAP.getInstance(context).deleteAllCertificate();
            return true;
        } catch (CodeException e) {
            KernelLog.logThrowable(e);
            return false;
        }
    }

    /** The signature (base64) of the data with the certificate of this serial number, or null. */
    public static String sign(Context context, String pin, String signData, String sn,
                              CFCAPublicConstant.HASH_TYPE hashType, CFCAPublicConstant.SIGN_FORMAT signFormat) {
        CFCACertificate cert = getCertificate(context, sn);
        if (cert == null || signData == null) {
            return null;
        }
        lastHashType = hashType;
        try {
            byte[] signature = SCAP.getInstance(context).signMessage(pin, signData.getBytes("UTF-8"), hashType, signFormat, cert);
            return Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (CodeException | UnsupportedEncodingException e) {
            KernelLog.logThrowable(e);
            return null;
        }
    }

    // The cashier's certificate calls.

    /** The data a certificate payment signs: the pay order and the moment of signing. */
    public String buildSignData(String payOrderId) {
        return "payOrderId=" + payOrderId + "&signTime=" + System.currentTimeMillis();
    }

    /** Whether the last signature was made with SHA-256 (the server is then told "SHA256withRSA"). */
    public boolean isSha256Supported() {
        return lastHashType == CFCAPublicConstant.HASH_TYPE.HASH_SHA256;
    }

    /** A certificate request for a new key; the subject (dn) comes back with the certificate. */
    public String generatePkcs10(Context context, String pin, String dn, CFCAPublicConstant.CERT_TYPE certType, CFCAPublicConstant.CERT_SYS certSys) {
        return generateP10(context, pin, certType, certSys);
    }

    public static String generatePkcs10(Context context, String pin, CFCAPublicConstant.CERT_TYPE certType, CFCAPublicConstant.CERT_SYS certSys) {
        return generateP10(context, pin, certType, certSys);
    }
}
