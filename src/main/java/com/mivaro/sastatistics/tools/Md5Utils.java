/*
 * Computes MD5 digests of a string's UTF-8 bytes or of a file's whole contents and renders them as
 * 32-character lowercase hex. Both methods return null instead of throwing when the algorithm, the
 * encoding or the file cannot be used.
 */
package com.mivaro.sastatistics.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5哈希加密
 */
public final class Md5Utils {

    /**
     * 对字符串进行hash
     * @param string 待加密字符串
     * @return 加密结果
     */
    public static String hashString(String string) {
        byte[] temp;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            temp = digest.digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return null;
        }
        StringBuilder builder = new StringBuilder(temp.length * 2);
        for (byte oneByte : temp) {
            // Masking with 255 turns the signed byte into 0..255. Values below 16 get a leading
            // zero so every byte yields exactly two hex digits, e.g. 0x0A becomes "0a" rather than
            // "a".
            if ((oneByte & 255) < 16) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(oneByte & 255));
        }
        return builder.toString();
    }

    /**
     * 对文件进行hash
     * @param file 文件
     * @return 加密值
     */
    public static String hashFile(File file) {
        byte[] temp;
        try (FileInputStream fis = new FileInputStream(file)) {
            FileChannel ch = fis.getChannel();
            // Maps the file read-only and feeds the buffer straight to the digest, without copying
            // it into a byte array. The mapping covers the file.length() bytes present at call
            // time.
            MappedByteBuffer buffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(buffer);
            temp = digest.digest();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException | FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
        StringBuilder builder = new StringBuilder(temp.length * 2);
        for (byte oneByte : temp) {
            if ((oneByte & 255) < 16) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(oneByte & 255));
        }
        return builder.toString();
    }

}
