/*
 * Reads the SHA1-Digest-Manifest value from an APK's signature (.SF) file. getSHA1Fingerprint
 * first checks through PackageManager that the archive parses as a package. unZipMetaFile then
 * copies META-INF signature entries into a scratch directory kept in the static mUnZipDir, and
 * readSha1DigestManifestBySF finds the .SF file there and pulls out the key's line. Extraction
 * tries three fixed entry names by random access and falls back to streaming the archive's leading
 * META-INF entries. mUnZipDir is only assigned inside getSHA1Fingerprint, so getMetaInfSFPath and
 * getSpecSuffixFilePath need that call to have run first. Every method except isInsideDir first
 * hands its arguments to the PatchProxy hook and returns the patch's result when one is supported.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.psc.common.utils.FileUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class SignUtility {

    private static final String TAG = "SignUtility";
    /**
     * Appended directly to the APK's parent directory path, with no separator between them, to
     * name the scratch directory; for an APK in /sdcard/dl the directory becomes
     * /sdcard/dlUNZIP_META_INF/.
     */
    private static final String UNZIP_META_INF_FILE = "UNZIP_META_INF";
    /**
     * Hook passed to PatchProxy.proxy on every call; when the returned result reports isSupported,
     * the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Scratch directory ending in "/", set by the first getSHA1Fingerprint call and reused for the
     * life of the process, so APKs from other directories are later extracted into the first APK's
     * scratch directory.
     */
    private static String mUnZipDir;

    /**
     * Selectors for getSpecSuffixFilePath, which maps them to the suffixes .SF, .MF and .RSA.
     */
    public static final int META_INF_SUFFIX_SF_SIGN = 1000;
    public static final int META_INF_SUFFIX_MF_SIGN = 1001;
    public static final int META_INF_SUFFIX_RSA_SIGN = 1002;

    public static String getSHA1Fingerprint(Context context, File apkFile) {
        // The numeric argument identifies this method to the patch hook; the Class arrays give its
        // parameter and return types.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, apkFile}, null, changeQuickRedirect, true, 19782,
                new Class[]{Context.class, File.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String retFingerPrint = null;
        // A null file yields null before any extraction or PackageManager lookup.
        if (apkFile == null || TextUtils.isEmpty(apkFile.getAbsolutePath())) {
            return null;
        }
        //设置解压路径
        if (TextUtils.isEmpty(mUnZipDir)) {
            // Only the first call sets the directory; the trailing "/" lets later code append
            // "META-INF/..." straight onto it.
            mUnZipDir = apkFile.getParentFile().getAbsolutePath()
                    + UNZIP_META_INF_FILE
                    + "/";
        }

        // An archive PackageManager cannot parse skips extraction entirely, and the method returns
        // null.
        boolean isAPKLegal = checkApkLegal(context, apkFile.getAbsolutePath());
        SuningLog.d("Robin", "-- getSHA1Fingerprint ---isAPKLegal-:" + isAPKLegal + " , mUnZipDir: " + mUnZipDir);
        if (isAPKLegal) {
            retFingerPrint = readSha1DigestManifest(apkFile.getAbsolutePath());
        }

        return retFingerPrint;
    }

    private static boolean checkApkLegal(Context context, String pathName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pathName}, null, changeQuickRedirect, true, 19783,
                new Class[]{Context.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean isLegal = true;
        try {
            // getPackageArchiveInfo parses the archive without installing it; a null result or any
            // exception, such as from an unreadable path, marks the APK as not legal.
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(pathName, PackageManager.GET_ACTIVITIES);
            if (packageInfo == null) {
                isLegal = false;
            }
        } catch (Exception e) {
            isLegal = false;
        }
        return isLegal;
    }

    private static String readSha1DigestManifest(String filerPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filerPath}, null, changeQuickRedirect, true, 19784,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The .SF file is parsed only when extraction reports success; otherwise the result is
        // null.
        if (unZipMetaFile(filerPath)) {
            return readSha1DigestManifestBySF(filerPath);
        }

        return null;
    }

    private static String readSha1DigestManifestBySF(String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 19785,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // parseSpecValue returns the whole first line starting with the key, or "" when no line
        // matches or the file cannot be read, so content is null only when no .SF path was found.
        String content = parseSpecValue(getMetaInfSFPath(filePath), "SHA1-Digest-Manifest");
        if (content != null) {
            SuningLog.d("Robin-- content.replace-before-:" + content);
            // Removing the key and colon leaves the value with its leading space:
            // "SHA1-Digest-Manifest: abc=" becomes " abc=". An empty string passes through
            // unchanged.
            content = content.replace("SHA1-Digest-Manifest:", "");
            SuningLog.d("Robin-- content.replace--after-:" + content);
        }
        return content;
    }

    /**
     * 获取某项键值
     *
     * @param filePath 文件路径
     * @param key      所需信息的键
     * @return 第一个含该键值的完整行
     */
    private static String parseSpecValue(String filePath, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath, key}, null, changeQuickRedirect, true, 19786,
                new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File fileSum = new File(filePath);
        // 读取文件内容
        String content = "";
        // content stays "" rather than null when the file is missing, unreadable or holds no
        // matching line, so callers see the same result for all three cases.
        BufferedReader reader = null;
        FileInputStream fis = null;
        InputStreamReader isr = null;

        try {
            fis = new FileInputStream(fileSum);
            isr = new InputStreamReader(fis);
            reader = new BufferedReader(isr);
            String line;
            while (null != (line = reader.readLine())) {
                // The first matching line wins and reading stops there; the test is a prefix
                // match, so the key must begin the line.
                if (line.startsWith(key)) {
                    content = line;
                    break;
                }
            }
            SuningLog.d(content);
        } catch (FileNotFoundException e) {
            SuningLog.d("找不到指定文件");
        } catch (IOException e) {
            //使用finally规范处理方式
            SuningLog.d("读取文件失败");
        } finally {
            try {
                if (reader != null) {
                    reader.close();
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
        return content;
    }

    public static String getMetaInfSFPath(String sourceApkPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceApkPath}, null, changeQuickRedirect, true, 19787,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Prefers the conventional CERT.SF name inside the scratch directory and searches for any
        // other .SF file only when that name is absent.
        String content = mUnZipDir + "META-INF/CERT.SF";
        File file = new File(content);
        if (!file.exists()) {
            // May set content to null when no .SF file was extracted.
            content = getSpecSuffixFilePath(sourceApkPath, META_INF_SUFFIX_SF_SIGN);
        }
        return content;
    }


    /**
     * Returns the first extracted META-INF file whose path ends with the selected suffix, or null.
     * sourceApkPath is used only to check that the APK still exists; the search runs in mUnZipDir,
     * not in the archive.
     */
    public static String getSpecSuffixFilePath(String sourceApkPath, int suffixType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceApkPath, suffixType}, null, changeQuickRedirect, true, 19788,
                new Class[]{String.class, int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String content = null;
        File sourceApkFile = new File(sourceApkPath);
        if (!sourceApkFile.exists()) {
            return content;
        }

        String suffix = null;
        switch (suffixType) {
            case META_INF_SUFFIX_SF_SIGN:
                suffix = ".SF";
                break;
            case META_INF_SUFFIX_MF_SIGN:
                suffix = ".MF";
                break;
            case META_INF_SUFFIX_RSA_SIGN:
                suffix = ".RSA";
                break;
            default:
                break;
        }

        String metaInfDirPath = mUnZipDir + "META-INF";
        File metaInfDir = new File(metaInfDirPath);
        if (metaInfDir.isDirectory()) {
            File[] listFiles = metaInfDir.listFiles();
            if (listFiles != null) {
                // listFiles gives no defined order, so if two files share the suffix, either may
                // be returned.
                for (File file : listFiles) {
                    if (file == null) {
                        continue;
                    }
                    String fileAbsolutePath = file.getAbsolutePath();
                    if (fileAbsolutePath.endsWith(suffix)) {
                        return fileAbsolutePath;
                    }
                }
            }
        }
        return content;
    }



    /**
     * 从apk包中解压META-INF下的签名文件
     */
    private static boolean unZipMetaFile(String sourceApk) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceApk}, null, changeQuickRedirect, true, 19789,
                new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean isReady = false;
        File apkFile = new File(sourceApk);
        // A missing APK returns false without touching the scratch directory.
        if (!apkFile.exists()) {
            return isReady;
        }
        //解压指定的几个签名文件
        isReady = unZipMetaSpecFile(sourceApk, mUnZipDir);
        SuningLog.d("---readSha1Fingerprints--" + isReady);
        // The fallback runs only when CERT.RSA, CERT.SF or MANIFEST.MF is missing or fails to
        // copy, which covers signature files with other base names.
        if (!isReady) {
            SuningLog.d("---readSha1Fingerprints-unzipMetaInf-");
            //如果上面几个文件取失败, 尝试取META_INF目录下的所有文件
            isReady = unzipMetaInfAllFile(sourceApk, mUnZipDir);
        }
        return isReady;
    }

    /**
     * 取META_INF目录下的文件, 最多3个
     */
    public static boolean unzipMetaInfAllFile(String sourceApk, String unZipDir) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceApk, unZipDir}, null, changeQuickRedirect, true, 19790,
                new Class[]{String.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // isReady stays true unless an IOException occurs, so an archive whose first entry is
        // outside META-INF yields true with nothing extracted.
        boolean isReady = true;
        HashSet<String> hashSet = new HashSet<>();
        File source = new File(sourceApk);
        if (!source.exists()) {
            return false;
        }
        SuningLog.d("--unZipDir--:" + unZipDir);
        File unzipFile = new File(unZipDir);
        // An existing directory is passed to FileUtil.delFolder before mkdirs recreates it, so the
        // suffix search sees only files written by this run.
        if (unzipFile.exists()) {
            FileUtil.delFolder(unZipDir);
        }
        unzipFile.mkdirs();

        ZipInputStream zin = null;
        BufferedOutputStream bos = null;
        try {
            zin = new ZipInputStream(new FileInputStream(source));
            ZipEntry entry = null;

            while (null != (entry = zin.getNextEntry())) {
                // Entries are read in archive order, and the loop stops at the first directory or
                // non-META-INF entry, so only a leading run of META-INF files is extracted; for
                // entries MANIFEST.MF, CERT.SF, classes.dex, CERT.RSA, the last is never reached.
                String name = entry.getName();
                // 遇到目录或META-INF以外的条目即停止
                if (entry.isDirectory() || !name.startsWith("META-INF")) {
                    break;
                }

                File target = new File(unZipDir, entry.getName());
                // Names that resolve outside the scratch directory, such as "META-INF/../../x",
                // are skipped; an IOException while resolving the canonical path ends the whole
                // extraction with false.
                if (!isInsideDir(unzipFile, target)) {
                    continue;
                }
                SuningLog.d("--target.getParentFile--:" + target.getParentFile().getAbsolutePath());
                if (!target.getParentFile().exists()) {
                    target.getParentFile().mkdirs();
                }

                bos = new BufferedOutputStream(new FileOutputStream(target));
                byte[] buffer = new byte[1024 * 10];
                int readCount = -1;
                while (-1 != (readCount = zin.read(buffer, 0, buffer.length))) {
                    bos.write(buffer, 0, readCount);
                }
                bos.flush();
                // Every entry in the run is written to disk, but only names ending in .SF, .MF or
                // .RSA count toward the limit; the set counts a repeated name once.
                if (name.endsWith(".SF") || name.endsWith(".MF") || name.endsWith(".RSA")) {
                    hashSet.add(name);
                }
                // Breaking here leaves bos open, and the finally block closes it along with the
                // zip stream. Example: once MANIFEST.MF, CERT.SF and CERT.RSA are copied, the size
                // is 3 and the loop ends.
                if (hashSet.size() == 3) { //取到3个就可以退出
                    break;
                }

                bos.close();
                bos = null;
                zin.closeEntry();
            }
            zin.close();
        } catch (IOException e) {
            SuningLog.e(TAG, e);
            isReady = false;
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                SuningLog.e(TAG, e);
            }
            try {
                if (zin != null) {
                    zin.close();
                }
            } catch (IOException e) {
                SuningLog.e(TAG, e);
            }
        }

        return isReady;
    }


    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and appends a separator to
     * the directory so that /a/b does not admit /a/bc/x; the directory itself does not count as
     * inside.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
    }

    /**
     * unzip apk file 出META_INF/CERT.RSA, META_INF/CERT.SF, META_INF/MANIFEST.MF
     * 到文件路径filePath下
     */
    private static boolean unZipMetaSpecFile(String sourceApk, String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceApk, filePath}, null, changeQuickRedirect, true, 19791,
                new Class[]{String.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean isReady = true;
        File apkFile = new File(sourceApk);
        if (!apkFile.exists()) {
            return false;
        }

        // An existing directory is passed to FileUtil.delFolder without being recreated here; the
        // mkdirs before each write recreates the path as needed.
        File unZipFile = new File(filePath);
        if (unZipFile.exists()) {
            FileUtil.delFolder(filePath);
        } else {
            unZipFile.mkdirs();
        }

        List<String> fileList = new ArrayList<>();
        fileList.add("CERT.RSA");
        fileList.add("CERT.SF");
        fileList.add("MANIFEST.MF");
        // Copying stops at the first entry that is missing or fails, and the method returns false;
        // files already copied stay on disk.
        for (String fileName : fileList) {
            InputStream in = null;
            FileOutputStream outStream = null;
            // upZip returns the whole entry buffered in memory, or null when the exact name is
            // absent; names are case-sensitive and must sit directly under META-INF.
            try {
                in = upZip(sourceApk, "META-INF/" + fileName);
                if (in == null) {
                    isReady = false;
                    break;
                }
                // filePath must end with a separator, as mUnZipDir does; otherwise the file lands
                // beside the directory rather than in it.
                String outPath = filePath + "META-INF/" + fileName;
                File out = new File(outPath);
                if (out.exists()) {
                    out.delete();
                }
                File target = new File(outPath);
                if (!target.getParentFile().exists()) {
                    target.getParentFile().mkdirs();
                }
                outStream = new FileOutputStream(outPath);
                int len = -1;
                int total = 0;
                byte[] buffer = new byte[1024];
                while ((len = in.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                    total += len;
                }
                outStream.flush();
                in.close();
                outStream.close();
            } catch (Exception e) {
                SuningLog.e(TAG, e);
                isReady = false;
                break;
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    SuningLog.e(TAG, e);
                }
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                } catch (IOException e) {
                    SuningLog.e(TAG, e);
                }
            }
        }
        return isReady;
    }


    /**
     * 从apk包里面获取文件
     */
    private static InputStream upZip(String apkName, String fileName) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{apkName, fileName}, null, changeQuickRedirect, true, 19792,
                new Class[]{String.class, String.class}, InputStream.class);
        if (proxyResult.isSupported) {
            return (InputStream) proxyResult.result;
        }
        InputStream is = null;
        // ZipFile looks entries up by exact name instead of scanning; a missing or corrupt archive
        // throws to the caller, which treats it as a failed copy.
        ZipFile zipFile = new ZipFile(apkName);
        try {
            ZipEntry zipEntry = zipFile.getEntry(fileName);
            if (zipEntry != null) {
                InputStream entryIn = zipFile.getInputStream(zipEntry); //获取 ZipEntry对应文件的输入流
                // The entry is copied fully into memory before zipFile closes in finally, so the
                // returned stream stays readable after the archive is closed; a large entry is
                // therefore held whole in memory.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = entryIn.read(buffer)) != -1) {
                    bytes.write(buffer, 0, len);
                }
                is = new ByteArrayInputStream(bytes.toByteArray());
            }
        } finally {
            zipFile.close();
        }
        return is;
    }

}
