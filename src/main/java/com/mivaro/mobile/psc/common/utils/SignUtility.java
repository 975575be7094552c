/*
 * Extracts an APK's signature metadata and returns the SHA1-Digest-Manifest value from its .SF
 * signature file. getSHA1Fingerprint first checks that PackageManager can parse the archive, then
 * unZipMetaFile extracts META-INF into the directory held in mUnZipDir, trying the fixed names
 * CERT.RSA, CERT.SF and MANIFEST.MF and falling back to extracting every META-INF file. The .SF
 * file is then located and scanned for the line. mUnZipDir is static state shared by the
 * extraction and path helpers and must be set, which getSHA1Fingerprint does, before they run.
 */
package com.mivaro.mobile.psc.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * 获取SHA-1 签名工具
 */
public class SignUtility {

    private static final String TAG = "SignUtility";

    // APK解压后的META-INF目录名称
    private static final String UNZIP_META_INF_FILE = "UNZIP_META_INF";


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Extraction directory, set only on the first getSHA1Fingerprint call with a usable file and
     * reused afterwards, even for an APK in another directory. It is the parent directory path
     * plus UNZIP_META_INF_FILE plus a slash, with no separator before the suffix: parent /data/app
     * gives /data/appUNZIP_META_INF/.
     */
    private static String mUnZipDir;

    /**
     * Kind codes accepted by getSpecSuffixFilePath, selecting the .SF, .MF and .RSA suffix
     * respectively.
     */
    public static final int  META_INF_SUFFIX_SF_SIGN = 	1000;
    public static final int  META_INF_SUFFIX_MF_SIGN = 	1001;
    public static final int  META_INF_SUFFIX_RSA_SIGN = 1002;


    /**
     * 解压apk文件，读取META-INF目录下CERT.SF中的SHA1-Digest-Manifest值
     */
    public static String getSHA1Fingerprint(Context context, File apkFile) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, apkFile}, null, changeQuickRedirect, true, 32986, new Class[]{Context.class, File.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String sha1 = null;

        // A null file yields null without touching the file system.
        if (apkFile != null && !TextUtils.isEmpty(apkFile.getAbsolutePath())) {
            if (TextUtils.isEmpty(mUnZipDir)) {
                mUnZipDir = apkFile.getParentFile().getAbsolutePath() + UNZIP_META_INF_FILE + "/";
            }
            // Parsing by PackageManager comes first, so no extraction is attempted for a file that
            // is not a readable package.
            boolean isAPKLegal = checkApkLegal(context, apkFile.getAbsolutePath());
            SuningLog.d("Kai", "-- getSHA1Fingerprint ---isAPKLegal-:" + isAPKLegal + " , mUnZipDir: " + mUnZipDir);
            if (isAPKLegal) {
                sha1 = readSha1DigestManifest(apkFile.getAbsolutePath());
            }
        }

        // Null when the file is null, unparseable, or extraction fails; otherwise whatever
        // readSha1DigestManifestBySF returns, which may be an empty string.
        return sha1;
    }

    private static boolean checkApkLegal(Context context, String absolutePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, absolutePath}, null, changeQuickRedirect, true, 32987, new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        PackageInfo packageInfo;
        try {
            PackageManager pm = context.getPackageManager();

            // The result is used only to tell whether the archive parses, since
            // getPackageArchiveInfo returns null for a file it cannot read as a package.
            packageInfo = pm.getPackageArchiveInfo(absolutePath,
                    PackageManager.GET_ACTIVITIES);

        } catch (Exception e) {
            // Any exception, such as one from a null context, reports the file as not legal.
            return false;
        }
        return packageInfo != null;
    }


    private static String readSha1DigestManifest(String absolutePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{absolutePath}, null, changeQuickRedirect, true, 32988, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The .SF file is read only after extraction succeeds, since its path is looked up inside
        // mUnZipDir.
        boolean unZipResult = unZipMetaFile(absolutePath);
        return unZipResult ? readSha1DigestManifestBySF(absolutePath) : null;
    }


    /**
     * 从解压出的SF文件中读取SHA1-Digest-Manifest值
     *
     * @param absolutePath
     * @return
     */

    private static String readSha1DigestManifestBySF(String absolutePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{absolutePath}, null, changeQuickRedirect, true, 32989, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // parseSpecValue returns the whole matching line, or an empty string when no line matches,
        // so content is null only when no .SF path was found.
        String content = parseSpecValue(getMetaInfSFPath(absolutePath), "SHA1-Digest-Manifest");

        if (content != null) {
            SuningLog.d("Kai-- content.replace-before-:" + content);
            // Only the key and colon are removed: a line such as "SHA1-Digest-Manifest: abc="
            // becomes " abc=", keeping its leading space.
            content = content.replace("SHA1-Digest-Manifest:", "");
            SuningLog.d("Kai-- content.replace--after-:" + content);
        }

        return content;
    }


    /**
     * 读取指定文件中的指定字段值
     */
    private static String parseSpecValue(String filePath, String target) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath, target}, null, changeQuickRedirect, true, 32990, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        String line = "";
        String centent = "";
        try {
            fis = new FileInputStream(file);
            // The reader decodes with the platform default charset.
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            //遍历 清单文件
            while ((line = br.readLine()) != null) {
                // 清单文件中包含了指定信息行
                if (line.startsWith(target)) {
                    // Only the first line that starts with the target is kept, and the comparison
                    // is by prefix, not by the whole key.
                    centent = line;
                    break;
                }
            }
            SuningLog.d(centent);
        } catch (FileNotFoundException e) {
            // Missing or unreadable files are only logged, leaving the empty string as the result.
            SuningLog.d("找不到指定文件");
        } catch (IOException e) {
            SuningLog.d("读取文件失败");
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                SuningLog.e(TAG, e);
            }
        }
        return centent;
    }


    public static String getMetaInfSFPath(String absolutePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{absolutePath}, null, changeQuickRedirect, true, 32991, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The standard name CERT.SF is tried first; if that file is absent, any .SF file in the
        // extracted META-INF is used.
        String metaInfPath = mUnZipDir + "META-INF/CERT.SF";
        File signFile = new File(metaInfPath);
        if (!signFile.exists()) {
            metaInfPath = getSpecSuffixFilePath(absolutePath,META_INF_SUFFIX_SF_SIGN);
        }
        return metaInfPath;
    }


    /**
     * 获取META-INF目录下特定格式的签名文件路径
     *
     * @param absolutePath apk路径
     * @param metaInfSuffixMfSign  文件格式
     */
    public static String getSpecSuffixFilePath(String absolutePath, int metaInfSuffixMfSign) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{absolutePath, new Integer(metaInfSuffixMfSign)}, null, changeQuickRedirect, true, 32992, new Class[]{String.class, int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // absolutePath is only checked for existence; the search itself always looks in mUnZipDir,
        // not inside the APK.
        if (new File(absolutePath).exists()) {
            String suffixStr = null;
            switch (metaInfSuffixMfSign) {
                case 1000:
                    suffixStr = ".SF";
                    break;
                case 1001:
                    suffixStr = ".MF";
                    break;
                case 1002:
                    suffixStr = ".RSA";
                    break;

            }
            String metaInffilePath = mUnZipDir + "META-INF";
            File directory = new File(metaInffilePath);
            if (directory.isDirectory()) {

                File[] files = directory.listFiles();
                // The first file in listing order whose path ends with the suffix is returned;
                // listFiles gives no defined order, so with several .SF files the choice is not
                // fixed.
                for (File file : files) {
                    if (file != null && file.getAbsolutePath().endsWith(suffixStr)) {
                        return file.getAbsolutePath();
                    }
                }
            }
        }

        // Null when the APK is missing, the extracted META-INF directory does not exist, or no
        // file matches.
        return null;
    }

    /**
     * 解析apk文件中META-INF目录下的文件
     *
     * @param absolutePath apk路径
     */

    private static boolean unZipMetaFile(String absolutePath) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{absolutePath}, null, changeQuickRedirect, true, 32993, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (!new File(absolutePath).exists()) {
            return false;
        }
        // The fixed-name extraction is tried first; if any of the three names is absent or copying
        // fails, all META-INF files are extracted instead, which covers signer files with other
        // names.
        boolean flag = unZipMetaSpecFile(absolutePath, mUnZipDir);
        SuningLog.d("---readSha1Fingerprints--" + flag);
        if (!flag) {
            SuningLog.d("---readSha1Fingerprints-unzipMetaInf-");
            flag = unzipMetaInfAllFile(absolutePath, mUnZipDir);
        }
        return flag;
    }

    /**
     * 解压META-INF下所有文件
     *
     * @param originDir
     * @param unZipDirPath
     * @return
     */

    public static boolean unzipMetaInfAllFile(String originDir,
                                              String unZipDirPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originDir, unZipDirPath}, null, changeQuickRedirect, true, 32994, new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Collects distinct .SF, .MF and .RSA entry names so the scan can stop early once three
        // are seen.
        Set<String> metaInfSet = new HashSet<String>();
        File file = new File(originDir);
        if (file.exists()) {
            SuningLog.d("--unZipDir--:" + unZipDirPath);
            File unZipFile = new File(unZipDirPath);
            if (unZipFile.exists()) {
                FileUtil.delFolder(unZipDirPath);
            }
            unZipFile.mkdirs();
            try (ZipInputStream is = new ZipInputStream(new FileInputStream(
                        file))) {
                // The canonical form with a trailing separator is the prefix every extracted file
                // must keep.
                String unZipCanonicalDir = unZipFile.getCanonicalPath() + File.separator;
                ZipEntry ze = null;
                while ((ze = is.getNextEntry()) != null) {
                    // 跳过目录和META-INF以外的条目
                    if (!ze.isDirectory() && ze.getName().startsWith("META-INF")) {
                        File target = new File(unZipDirPath, ze.getName());
                        // Entries whose names resolve outside the extraction directory, for
                        // example through ../ segments, are skipped instead of written.
                        if (!target.getCanonicalPath().startsWith(unZipCanonicalDir)) {
                            continue;
                        }
                        SuningLog.d("--target.getParentFile--:"
                                + target.getParentFile().getAbsolutePath());
                        if (!target.getParentFile().exists()) {
                            target.getParentFile().mkdirs();
                        }
                        try (BufferedOutputStream bos = new BufferedOutputStream(
                                new FileOutputStream(target))) {
                            byte[] value = new byte[10 * 1024];
                            int count;
                            // The stream yields only the current entry's bytes, so this loop ends
                            // at the entry's end, not the archive's.
                            while ((count = is.read(value, 0, value.length)) != -1) {
                                bos.write(value, 0, count);
                            }
                        }
                        String name = ze.getName();
                        if (name.endsWith(".SF") || name.endsWith(".MF") || name.endsWith(".RSA")) {
                            metaInfSet.add(name);
                        }
                        // Three distinct matching names, such as CERT.SF, CERT.RSA and
                        // MANIFEST.MF, end the scan; with fewer, every remaining entry is read.
                        if (metaInfSet.size() == 3) {
                            break;
                        }
                        is.closeEntry();
                    }

                }
            } catch (IOException e) {
                SuningLog.e(TAG, e);
                return false;
            }
        } else {
            return false;
        }
        // True also when the archive has no META-INF entries at all; only a missing file or an I/O
        // error gives false.
        return true;
    }

    /**
     * 解析APK中META-INF的三个文件
     *
     * @param absolutePath
     * @param unZipDir
     * @return
     */
    private static boolean unZipMetaSpecFile(String absolutePath,
                                             String unZipDir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{absolutePath, unZipDir}, null, changeQuickRedirect, true, 32995, new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (!new File(absolutePath).exists()) {
            return false;
        } else {
            File unZipFile = new File(unZipDir);
            // An existing directory is cleared, otherwise created; each file's missing parent
            // folders are made again below.
            if (unZipFile.exists()) {
                FileUtil.delFolder(unZipDir);
            } else {
                unZipFile.mkdirs();
            }

            // Fixed names: an APK whose signer files are named differently fails here and goes on
            // to the full extraction.
            ArrayList<String> metaInfList = new ArrayList<String>();
            metaInfList.add("CERT.RSA");
            metaInfList.add("CERT.SF");
            metaInfList.add("MANIFEST.MF");

            for (String name : metaInfList) {
                try (InputStream in = upZip(absolutePath, "META-INF/" + name)) {
                    if (in == null) {
                        // A missing entry aborts with false right away, even if earlier files were
                        // already written.
                        return false;
                    }
                    int total = 0;
                    String dest = unZipDir + "META-INF/" + name;
                    File destFile = new File(dest);

                    if (destFile.exists()) {
                        destFile.delete();
                    }
                    if (!destFile.getParentFile().exists()) {
                        destFile.getParentFile().mkdirs();
                    }
                    try (FileOutputStream out = new FileOutputStream(dest)) {
                        byte[] buffer = new byte[1024];
                        int count = 0;
                        while ((count = in.read(buffer)) != -1) {
                            total += count;
                            out.write(buffer, 0, count);
                        }
                    }
                } catch (Exception e) {
                    SuningLog.e(TAG, e);
                    return false;
                }

            }
        }
        return true;
    }

    private static InputStream upZip(String apk, String metaFile)
            throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{apk, metaFile}, null, changeQuickRedirect, true, 32996, new Class[]{String.class, String.class}, InputStream.class);
        if (result.isSupported) {
            return (InputStream) result.result;
        }
        // The entry is read whole, so the ZipFile is closed before its bytes are returned.
        try (ZipFile zipFile = new ZipFile(apk)) {
            ZipEntry zipEntry = zipFile.getEntry(metaFile);
            // A missing entry gives null rather than an exception; errors opening the archive
            // propagate to unZipMetaSpecFile, which catches them and returns false.
            if (zipEntry == null) {
                return null;
            }
            return new ByteArrayInputStream(ImageUtils.readStream(zipFile.getInputStream(zipEntry)));
        }
    }
}
