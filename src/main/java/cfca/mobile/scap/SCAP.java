/*
 * Public entry point that wraps NativeCrypto. Each operation checks its arguments, turns Base64
 * strings into bytes, calls one native method, checks the returned error code and converts the
 * output back. A single lazily created instance owns the native bridge and a cached certificate
 * list. That list is loaded at creation and reloaded after every successful import or delete. The
 * cache is guarded by the instance's monitor and handed out only as copies, and callers reach the
 * instance through getInstance before any other call.
 */
package cfca.mobile.scap;

import android.content.Context;
import android.util.Base64;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.constant.CFCAUtil;
import cfca.mobile.exception.CodeException;
import cfca.mobile.exception.JniResult;
import cfca.mobile.scap.impl.CFCACertificateImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * SCAP对外接口类入口
 */
public class SCAP {

    /**
     * Created once, under the class lock, in getInstance and never replaced.
     */
    private static SCAP instance;

    /**
     * Certificates from the last successful native listing; read and replaced only while this
     * instance's lock is held.
     */
    private List<CFCACertificate> mCFCACertificates = new ArrayList<CFCACertificate>();

    private final Context context;
    private final NativeCrypto crypto;

    /**
     * Creating NativeCrypto loads the native libraries and starts native logging; the certificate
     * cache stays empty until getInstance loads it.
     */
    private SCAP(Context context) {
        // Keeps the application context rather than the caller's, so the process-wide singleton
        // does not hold on to a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        crypto = new NativeCrypto(this.context);
    }

    /**
     * 获取SDK版本信息
     *
     * @return SDK版本信息
     */
    public static String getVersion() {
        // Fixed string, not read from the native libraries.
        return "3.6.0.3";
    }

    /**
     * SDK实例单例接口
     *
     * @param context 当前Application 上下文
     * @return SDK实例
     */
    public static synchronized SCAP getInstance(Context context) {
        // A null context is rejected only before the first instance exists; once the instance is
        // created the argument is ignored, so later calls may pass null.
        if (context == null && instance == null) {
            throw new NullPointerException(
                    "Context must not be null when initializing");
        }

        if (instance == null) {
            try {
                instance = new SCAP(context);
                // Fills the certificate cache right away so getCertificates has data after
                // construction; a CodeException is rethrown unchecked because this method declares
                // none.
                instance.updateCertificates();
            } catch (CodeException e) {
                throw new RuntimeException(e);
            }
        }
        return instance;
    }

    /**
     * 获取当前SDK上下文
     *
     * @return 上下文对象
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取所有证书
     *
     * @return 证书列表
     */
    public List<CFCACertificate> getCertificates() {
        synchronized (this) {
            // Returns a copy built under the lock, so callers can change or iterate it without
            // touching the cache that updateCertificates clears and refills.
            List<CFCACertificate> ret = new ArrayList<CFCACertificate>();
            ret.addAll(mCFCACertificates);
            return ret;

        }
    }

    /**
     * 生成证书请求串
     *
     * @param certType  证书类型
     * @param accessPwd 密码
     * @return 请求串
     * @throws CodeException
     */
    public String generateCertReq(CFCAPublicConstant.CERT_TYPE certType, String accessPwd)
            throws CodeException {
        // Uses SINGLE_CERT as the default certificate system.
        return generateCertReq(certType, accessPwd, CFCAPublicConstant.CERT_SYS.SINGLE_CERT);
    }

    /**
     * 生成证书请求串
     *
     * @param certType 证书类型
     * @param accessPwd 密码
     * @param certSys  证书体系
     * @return 请求串
     * @throws CodeException
     */
    public String generateCertReq(CFCAPublicConstant.CERT_TYPE certType, String accessPwd,
                                    CFCAPublicConstant.CERT_SYS certSys) throws CodeException {

        CFCAUtil.checkNotNull(accessPwd, "Parameter pinCode must not be null");

        CFCAUtil.checkNotNull(certType, "Parameter certType must not be null");

        CFCAUtil.checkNotNull(certSys, "Parameter certSys must not be null");

        // Fixed subject DN sent with every request, whatever the caller passes.
        String dn = "CN=CFCA@Mobile@Android@1.0,OU=Customers,O=CFCA,C=CN";

        // Enums reach native code as their integer code() values.
        JniResult result = crypto.createP10Request(dn, accessPwd,
                certType.code(), certSys.code());

        // The long error code is narrowed to int, keeping its low 32 bits, while the message
        // prints the full long in hex.
        CFCAUtil.checkResultCode((int) result.getErrorCode(), "createP10Request failed: "
                + Long.toHexString(result.getErrorCode()));

        // The request bytes come back as a single Base64 line with no line breaks.
        return Base64.encodeToString(result.getByteResult(), Base64.NO_WRAP);
    }

    /**
     * 导入单证
     *
     * @param strCert 证书base64串
     * @throws CodeException
     */
    public void importCertificate(String strCert) throws CodeException {
        CFCAUtil.checkNotNull(strCert, "Parameter strCert must not be null");
        // The certificate arrives as Base64 text and goes to native code as raw bytes.
        byte[] decode = Base64.decode(strCert, Base64.NO_WRAP);
        JniResult result = crypto.importCert(decode);

        CFCAUtil.checkResultCode((int) result.getErrorCode(), "importCert failed: "
                + Long.toHexString(result.getErrorCode()));
        // The cache is refreshed only after the import succeeds, so getCertificates then includes
        // the new certificate.
        updateCertificates();
    }

    /**
     * 导入双证
     *
     * @param strSignCert    签名证书base64串
     * @param strEncryptCert 加密证书base64串
     * @param strPri         加密证书对应的加密密钥
     * @throws CodeException
     */
    public void importDoubleCertificate(String strSignCert,
                                        String strEncryptCert, String strPri) throws CodeException {

        CFCAUtil.checkNotNull(strSignCert, "Parameter strSignCert must not be null");

        CFCAUtil.checkNotNull(strEncryptCert, "Parameter strEncryptCert must not be null");

        CFCAUtil.checkNotNull(strPri, "Parameter strPri must not be null");

        // Commas are removed before decoding, so input such as "AB,CD" is decoded as "ABCD".
        strSignCert = strSignCert.replace(",", "");
        strEncryptCert = strEncryptCert.replace(",", "");
        byte[] bSignCert = Base64.decode(strSignCert, Base64.NO_WRAP);
        byte[] bEncryptCert = Base64.decode(strEncryptCert, Base64.NO_WRAP);
        // The encryption private key goes to native code as the caller's string, with no Base64
        // decoding here.
        JniResult result = crypto.importDoubleCert(bSignCert, bEncryptCert,
                strPri);

        CFCAUtil.checkResultCode((int) result.getErrorCode(), "importDoubleCert failed: "
                + Long.toHexString(result.getErrorCode()));

        updateCertificates();
    }

    /**
     * 删除证书
     *
     * @param cert 证书对象
     * @throws CodeException
     */
    public void deleteCertificate(CFCACertificate cert) throws CodeException {

        CFCAUtil.checkNotNull(cert, "Parameter cert must not be null");

        // Native code receives only the certificate's DER bytes, not the object.
        JniResult result = crypto.deleteCert(cert.getDercode());

        CFCAUtil.checkResultCode((int) result.getErrorCode(), "deleteCertificate failed: "
                + Long.toHexString(result.getErrorCode()));

        updateCertificates();
    }

    /**
     * <p>
     * 删除所有证书
     *
     * @throws CodeException
     */
    public void deleteAllCertificate() throws CodeException {

        JniResult result = crypto.deleteAllCert();
        // Narrowed once and reused, so this message prints the 32-bit value in hex.
        int errorCode = (int) result.getErrorCode();
        CFCAUtil.checkResultCode(errorCode, "deleteAllCertificate failed: "
                + Integer.toHexString(errorCode));

        // The cache is reloaded from native storage rather than cleared directly.
        updateCertificates();
    }

    /**
     * 修改证书密码
     *
     * @param oldAccessPwd 老密码
     * @param newAccessPwd 新密码
     * @param cert         证书对象
     * @throws CodeException
     */
    public void changePin(String oldAccessPwd, String newAccessPwd,
                          CFCACertificate cert) throws CodeException {
        CFCAUtil.checkNotNull(cert, "Parameter cert must not be null");
        CFCAUtil.checkNotNull(oldAccessPwd, "Parameter oldPinCode must not be null");
        CFCAUtil.checkNotNull(newAccessPwd, "Parameter newPinCode must not be null");

        // The certificate is identified by its DER bytes; the cached list is not reloaded after a
        // PIN change.
        JniResult result = crypto.changePwd(oldAccessPwd, newAccessPwd,
                cert.getDercode());
        CFCAUtil.checkResultCode((int) result.getErrorCode(), "changePin failed: "
                + Long.toHexString(result.getErrorCode()));
    }

    /**
     * 数字签名接口
     *
     * @param accessPwd 访问证书密码
     * @param srcData   待签名的原文数据
     * @param hashType  摘要算法
     * @param signType  签名格式
     * @param cert      签名使用的证书对象
     * @return 签名数据
     * @throws CodeException
     */
    public byte[] signMessage(String accessPwd, byte[] srcData, CFCAPublicConstant.HASH_TYPE hashType, CFCAPublicConstant.SIGN_FORMAT signType, CFCACertificate cert) throws CodeException {

        CFCAUtil.checkNotNull(accessPwd, "Parameter pinCode must not be null");

        CFCAUtil.checkNotNull(srcData, "Parameter srcData must not be null");

        CFCAUtil.checkNotNull(hashType, "Parameter hashType must not be null");

        CFCAUtil.checkNotNull(signType, "Parameter signType must not be null");

        CFCAUtil.checkNotNull(cert, "Parameter cert must not be null");

        // Only USAGE_SIGN or USAGE_SIGN_AND_ENCRYPT certificates pass; any other key usage is
        // rejected before native code or the PIN is used.
        CFCAUtil.checkArgument(cert.getKeyUsage() == CFCAPublicConstant.KEY_USAGE.USAGE_SIGN_AND_ENCRYPT || cert.getKeyUsage() == CFCAPublicConstant.KEY_USAGE.USAGE_SIGN, "Certificate key usage can not support sign");

        JniResult signMsg = crypto.signMsg(accessPwd, srcData,
                hashType.code(), signType.code(), cert.getDercode());

        int errorCode = (int) signMsg.getErrorCode();

        CFCAUtil.checkResultCode(errorCode, "signMessage failed: " + Integer.toHexString(errorCode));

        // Returns the native output bytes as they are, with no Base64 encoding, unlike
        // generateCertReq.
        return signMsg.getByteResult();
    }

    /**
     * 数字签名接口
     *
     * @param accessPwd 访问证书密码
     * @param srcData   待签名的原文数据
     * @param hashType  摘要算法
     * @param signType  签名格式
     * @param cert      签名使用的证书对象
     * @return 签名数据
     * @throws CodeException
     */
    public byte[] signHashData(String accessPwd, byte[] srcData, CFCAPublicConstant.HASH_TYPE hashType, CFCAPublicConstant.SIGN_FORMAT signType, CFCACertificate cert) throws CodeException {

        CFCAUtil.checkNotNull(accessPwd, "Parameter pinCode must not be null");

        CFCAUtil.checkNotNull(srcData, "Parameter srcData must not be null");

        CFCAUtil.checkNotNull(hashType, "Parameter hashType must not be null");

        CFCAUtil.checkNotNull(signType, "Parameter signType must not be null");

        CFCAUtil.checkNotNull(cert, "Parameter cert must not be null");

        CFCAUtil.checkArgument(cert.getKeyUsage() == CFCAPublicConstant.KEY_USAGE.USAGE_SIGN_AND_ENCRYPT || cert.getKeyUsage() == CFCAPublicConstant.KEY_USAGE.USAGE_SIGN, "Certificate key usage can not support sign");

        // Same checks as signMessage; only the native entry point differs, and it receives srcData
        // through signHashData.
        JniResult signMsg = crypto.signHashData(accessPwd, srcData,
                hashType.code(), signType.code(), cert.getDercode());

        int errorCode = (int) signMsg.getErrorCode();

        CFCAUtil.checkResultCode(errorCode, "signMessage failed: " + Integer.toHexString(errorCode));

        return signMsg.getByteResult();
    }

    /**
     * Reloads the certificate cache from native storage; it is called at creation and after each
     * successful import or delete.
     */
    private void updateCertificates() throws CodeException {

        // The native listing runs outside the lock and only the swap below is synchronized, so a
        // slow native call does not block getCertificates.
        JniResult result = crypto.getAllCert();

        // Checked before the clear, so a failed listing leaves the previous cache as it was.
        CFCAUtil.checkResultCode((int) result.getErrorCode(), "getAllCert failed: "
                + Long.toHexString(result.getErrorCode()));

        synchronized (this) {

            // The clear and refill happen in one synchronized block, so getCertificates sees
            // either the whole old list or the whole new one.
            mCFCACertificates.clear();

            List<byte[]> listByte = result.getListByte();

            for (byte[] cert : listByte) {
                // Each DER entry becomes a CFCACertificateImpl; an empty native list leaves the
                // cache empty.
                mCFCACertificates.add(new CFCACertificateImpl(cert));
            }
        }
    }

    /**
     * 对数据进行加密
     *
     * @param plainData 数据原文
     * @param encCert   加密证书
     * @param alg       加密算法
     * @return 加密数据
     * @throws CodeException
     */
    public String envelopeEncryptMessage(byte[] plainData, String encCert,
                                         CFCAPublicConstant.SYMMETRIC_ALGORITHM alg) throws CodeException {

        CFCAUtil.checkNotNull(plainData, "Parameter plaintext must not be null");

        CFCAUtil.checkNotNull(encCert, "Parameter certificate must not be null");

        CFCAUtil.checkNotNull(alg, "Parameter alg must not be null");

        // The recipient certificate is given as Base64 text, and the ciphertext is returned as one
        // Base64 line.
        byte[] decode = Base64.decode(encCert, Base64.NO_WRAP);

        JniResult result = crypto.envelopeEncryption(plainData, alg.code(),
                decode);

        CFCAUtil.checkResultCode((int) result.getErrorCode(), "envelopeEncryptMessage failed: "
                + Long.toHexString(result.getErrorCode()));

        return Base64.encodeToString(result.getByteResult(), Base64.NO_WRAP);
    }

    /**
     * 信封解密接口
     *
     * @param accessPwd  证书密码
     * @param encData    加密数据
     * @param encryptCert 证书
     * @return 解密后数据
     * @throws CodeException
     */
    public String envelopeDecryptMessage(String accessPwd,
                                         String encData, String encryptCert) throws CodeException {

        CFCAUtil.checkNotNull(accessPwd, "Parameter pin must not be null");

        CFCAUtil.checkNotNull(encryptCert, "Parameter certificate must not be null");

        CFCAUtil.checkNotNull(encData, "Parameter ciphertext must not be null");

        byte[] bEncData = Base64.decode(encData, Base64.NO_WRAP);

        byte[] bEncryptCert = Base64.decode(encryptCert, Base64.NO_WRAP);

        // Both inputs are Base64-decoded first; the result is the decrypted bytes in Base64, so
        // callers must decode again to get the plaintext.
        JniResult result = crypto.envelopeDecryption(accessPwd, bEncData,
                bEncryptCert);

        CFCAUtil.checkResultCode((int) result.getErrorCode(), "envelopeDecryptMessage failed: "
                + Long.toHexString(result.getErrorCode()));

        return Base64.encodeToString(result.getByteResult(), Base64.NO_WRAP);
    }

    /**
     * 生成时间戳请求原文
     *
     * @param hashType 请求摘要算法
     * @param srcData  原文
     * @return 请求数据
     * @throws CodeException
     */
    public byte[] generateTimestampReq(CFCAPublicConstant.HASH_TYPE hashType, byte[] srcData) throws CodeException {

        CFCAUtil.checkNotNull(hashType, "Parameter hash must not be null");

        CFCAUtil.checkNotNull(srcData, "Parameter data must not be null");

        // Only HASH_SHA1 and HASH_SHA256 pass; every other hash type is rejected before native
        // code is reached.
        CFCAUtil.checkArgument(hashType == CFCAPublicConstant.HASH_TYPE.HASH_SHA1 || hashType == CFCAPublicConstant.HASH_TYPE.HASH_SHA256, "Hash type must be sha1 or sha256");

        JniResult result = crypto.generateTimestampReq(hashType.code(), srcData);

        CFCAUtil.checkResultCode((int) result.getErrorCode(), "generateTimestampReq failed: "
                + Long.toHexString(result.getErrorCode()));

        // Raw request bytes, not Base64.
        return result.getByteResult();
    }

    /**
     * 更新签名中时间戳数据
     *
     * @param src          签名结构
     * @param timestampRsp 时间戳响应
     * @return 签名
     * @throws CodeException
     */
    public byte[] updateTimestampInPKCS7Signature(byte[] src, byte[] timestampRsp) throws CodeException {

        CFCAUtil.checkNotNull(src, "Parameter pkcs7Signature must not be null");

        CFCAUtil.checkNotNull(timestampRsp, "Parameter timestampResp must not be null");

        // Both byte arrays go to native code unchanged, and the updated signature is returned raw.
        JniResult result = crypto.updateTimestamp(src, timestampRsp);

        CFCAUtil.checkResultCode((int) result.getErrorCode(), "updateTimestampInPKCS7Signature failed: " + Long.toHexString(result.getErrorCode()));

        return result.getByteResult();
    }

    /**
     * 编码为P7签名
     *
     * @param pkcs1Signature PKCS1签名
     * @param cert           签名证书
     * @param timestampReq   时间戳请求数据
     * @param src            原文
     * @param withSrc        是否带原文
     * @param hashType       签名摘要算法
     * @return P7签名数据
     * @throws CodeException
     */
    public byte[] encodePKCS7SignatureWithTimestamp(byte[] pkcs1Signature, byte[] cert, byte[] timestampReq, byte[] src, boolean withSrc, CFCAPublicConstant.HASH_TYPE hashType) throws CodeException {

        CFCAUtil.checkNotNull(pkcs1Signature, "Parameter pkcs1Signature must not be null");

        CFCAUtil.checkNotNull(cert, "Parameter certificate must not be null");

        CFCAUtil.checkNotNull(timestampReq, "Parameter data must not be null");

        CFCAUtil.checkNotNull(hashType, "Parameter hash must not be null");

        // Fails only when withSrc is true and src is null; when withSrc is false, src may be null
        // and is passed on as is.
        CFCAUtil.checkArgument(!withSrc || src != null, "Parameter src must not be null while withSrc is true");

        // An empty signature is rejected here with IllegalArgumentException, a case the null check
        // above does not catch.
        if (pkcs1Signature.length == 0) {
            throw new IllegalArgumentException("Parameter pkcs1Signature must not be empty");
        }

        // withSrc goes unchanged into the native isDetach position, and the hash type goes in as
        // its integer code.
        JniResult result = crypto.encodeP7WithTimestamp(pkcs1Signature, cert, timestampReq, src, withSrc, hashType.code());

        CFCAUtil.checkResultCode((int) result.getErrorCode(), "encodePKCS7SignatureWithTimestamp failed: " + Long.toHexString(result.getErrorCode()));

        // The encoded PKCS#7 bytes are returned raw, not Base64.
        return result.getByteResult();
    }

}
