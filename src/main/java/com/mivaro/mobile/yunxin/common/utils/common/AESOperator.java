/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64, and encrypts with an RSA public key built from a configured modulus. The instance
 * methods use the key and IV held in the singleton's fields, while the static Encrypt and the
 * three-argument decrypt take them from the caller. Every method first calls PatchProxy with its
 * own number; when the result reports isSupported, that result is returned and the method body is
 * skipped. encodeBytes is a separate byte-to-letters encoding that none of the other methods call.
 */
package com.mivaro.mobile.yunxin.common.utils.common;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.org.Base64Helper;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密类
 */

public class AESOperator {
    /**
     * Handed to every PatchProxy.proxy call in this class; the shown code never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static AESOperator instance = null;
    /**
     * Key bytes for the instance methods; AES accepts only 16, 24 or 32 bytes, so a changed value
     * must keep one of those lengths.
     */
    private String sKey = "AES_KEY_16_BYTES";// KEY
    /**
     * CBC needs a 16-byte IV, so this must stay 16 bytes long, and encrypt and decrypt must share
     * it for a value to round-trip.
     */
    private String ivParameter = "3115330745291139";// IV

    private AESOperator() {
    }

    public static AESOperator getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 41216, new Class[0], AESOperator.class);
        AESOperator operator;
        if(proxyResult.isSupported) {
            operator = (AESOperator)proxyResult.result;
            return operator;
        } else {
            // Created on the first call and returned unchanged on every later call.
            if(instance == null) {
                instance = new AESOperator();
            }

            operator = instance;
            return operator;
        }
    }

    /**
     * 加密
     */
    public static String Encrypt(String sSrc, String enKey, String ivKey) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sSrc, enKey, ivKey}, (Object)null, changeQuickRedirect, true, 41217, new Class[]{String.class, String.class, String.class}, String.class);
        String output;
        if(proxyResult.isSupported) {
            output = (String)proxyResult.result;
            return output;
        } else if(enKey != null && enKey.length() == 16) {
            // Reached only when enKey is exactly 16 characters; otherwise null is returned. ivKey
            // is not checked, so an IV that is not 16 bytes long makes init throw.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] bKey = enKey.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(bKey, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivKey.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            // The plaintext is encoded as UTF-8 before encryption, which matches the UTF-8
            // decoding in both decrypt methods.
            byte[] result = cipher.doFinal(sSrc.getBytes("utf-8"));
            output = Base64Helper.encode(result);
            return output;
        } else {
            return null;
        }
    }

    /**
     * 加密
     */
    public String encrypt(String sSrc) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sSrc}, this, changeQuickRedirect, false, 41218, new Class[]{String.class}, String.class);
        String output;
        if(proxyResult.isSupported) {
            output = (String)proxyResult.result;
            return output;
        } else {
            // Same steps as Encrypt but using the fields, and with no null-on-bad-key branch, so a
            // key of the wrong length throws instead of returning null.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] bKey = this.sKey.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(bKey, "AES");
            IvParameterSpec iv = new IvParameterSpec(this.ivParameter.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            byte[] result = cipher.doFinal(sSrc.getBytes("utf-8"));
            output = Base64Helper.encode(result);
            return output;
        }
    }

    /**
     * 解密，失败时返回 null
     */
    public String decrypt(String sSrc) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sSrc}, this, changeQuickRedirect, false, 41219, new Class[]{String.class}, String.class);
        String output;
        if(proxyResult.isSupported) {
            output = (String)proxyResult.result;
            return output;
        } else {
            // Any exception from Base64 decoding, a wrong key or IV, or bad padding is caught and
            // turned into null, so callers must check for null rather than rely on the throws
            // clause.
            try {
                byte[] raw = this.sKey.getBytes("ASCII");
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                IvParameterSpec iv = new IvParameterSpec(this.ivParameter.getBytes());
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
                byte[] encrypted1 = Base64Helper.decode(sSrc);
                byte[] original = cipher.doFinal(encrypted1);
                return new String(original, "utf-8");
            } catch (Exception ex) {
                return null;
            }
        }
    }

    public String decrypt(String sSrc, String enKey, String ivKey) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sSrc, enKey, ivKey}, this, changeQuickRedirect, false, 41220, new Class[]{String.class, String.class, String.class}, String.class);
        String output;
        if(proxyResult.isSupported) {
            output = (String)proxyResult.result;
            return output;
        } else {
            // Unlike Encrypt, this method does not check the key length; a null or wrongly sized
            // key raises an exception, which the catch turns into null.
            try {
                byte[] raw = enKey.getBytes("ASCII");
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                IvParameterSpec iv = new IvParameterSpec(ivKey.getBytes());
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
                byte[] encrypted1 = Base64Helper.decode(sSrc);
                byte[] original = cipher.doFinal(encrypted1);
                return new String(original, "utf-8");
            } catch (Exception ex) {
                return null;
            }
        }
    }

    // 每个字节的高、低四位各编码为一个 'a'-'p' 的字符
    public static String encodeBytes(byte[] bytes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bytes}, (Object)null, changeQuickRedirect, true, 41221, new Class[]{byte[].class}, String.class);
        String output;
        if(proxyResult.isSupported) {
            output = (String)proxyResult.result;
            return output;
        } else {
            StringBuffer strBuf = new StringBuffer();

            for(int i = 0; i < bytes.length; ++i) {
                // The mask after the shift drops sign extension, so each nibble is 0 to 15 and
                // maps to 'a' through 'p'. Example: 0x3C gives 'd' then 'm', and -1 (0xFF) gives
                // 'p' then 'p'. The output is always twice as long as the input.
                strBuf.append((char)(((bytes[i] >> 4) & 15) + 97));
                strBuf.append((char)((bytes[i] & 15) + 97));
            }

            return strBuf.toString();
        }
    }

    /**
     * 用RSA公钥加密，模数取自配置
     */
    public static String encryByPubKey(String sSrc, Context mContext) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sSrc, mContext}, (Object) null, changeQuickRedirect, true, 41222, new Class[]{String.class, Context.class}, String.class);
        String output;
        if (proxyResult.isSupported) {
            output = (String) proxyResult.result;
            return output;
        } else {
            // The configuration value is read as the Base64 form of the RSA modulus.
            String modulusString = YunxinChatConfig.getInstance(mContext).getGetChatTimelySessionAuthUrl();
            byte[] exponentBytes = Base64Helper.decode("AQAB");
            byte[] modulusBytes = Base64Helper.decode(modulusString);
            // Signum 1 reads the bytes as an unsigned number, so a modulus whose first byte has
            // its high bit set is not taken as negative.
            BigInteger exponent = new BigInteger(1, exponentBytes);
            BigInteger modulus = new BigInteger(1, modulusBytes);
            RSAPublicKeySpec rsaPubKey = new RSAPublicKeySpec(modulus, exponent);
            KeyFactory fact = KeyFactory.getInstance("RSA");
            PublicKey pubKey = fact.generatePublic(rsaPubKey);
            /*实例化Cipher*/
            Cipher pcipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            /*初始化模式：加密模式 公钥*/
            pcipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // PKCS1 padding allows at most the modulus size in bytes minus 11; with a 128-byte
            // modulus, input longer than 117 bytes makes doFinal throw. The input is encoded with
            // the platform default charset, unlike the UTF-8 used by the AES methods.
            byte[] result = pcipher.doFinal(sSrc.getBytes());
            output = Base64Helper.encode(result);
            return output;
        }
    }
}
