/*
 * Tells the hot-patch runtime which patch to load and prepares that patch. fetchPatchList builds a
 * one-element list describing the local patch file, verifyPatch copies that file to a fixed cache
 * location and records it as the patch's temp path, and ensurePatchExist accepts every patch.
 * verifyPatch relies on the local path that fetchPatchList sets, and copyFile does the byte copy
 * for it. Each patchable method first asks PatchProxy whether a loaded patch overrides it.
 */
package com.mivaro.mobile.lsy.base.upgrade.patch;

import android.content.Context;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.meituan.robust.RobustApkHashUtils;
import com.mivaro.mobile.lsy.base.util.PathUtils;
import com.mivaro.mobile.lsy.base.util.PatchPathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PatchLoader extends PatchManipulate {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PatchLoader() {
    }

    //从app中获取本地补丁list
    @Override
    public List<Patch> fetchPatchList(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10782, new Class[]{Context.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<Patch>) proxyResult.result;
        } else {
            // Logs the APK hash read by the patch library, at warning level under the tag robust.
            Log.w("robust", "robustApkHash :" + RobustApkHashUtils.readRobustApkHash(context));
            Patch patch = new Patch();
            // The version read from the patch directory must be a decimal integer; parsing and
            // turning it back into a string normalizes it, so 007 becomes 7, and a non-numeric
            // value throws NumberFormatException out of this method.
            patch.setName(Integer.parseInt(PatchPathUtil.getPatchVersion(context, PathUtils.getPatchDir(context))) + "");
            patch.setLocalPath(PatchPathUtil.getPatchPath(context));
            // Fixed name of the class the runtime looks up inside the patch.
            patch.setPatchesInfoImplClassFullName("com.mivaro.mobile.PatchesInfoImpl");
            List<Patch> list = new ArrayList<Patch>();
            list.add(patch);
            return list;
        }
    }

    //检验补丁文件是否合法
    @Override
    public boolean verifyPatch(Context context, Patch patch) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, patch}, this, changeQuickRedirect, false, 10783, new Class[]{Context.class, Patch.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            //本mock方法，只是拷贝文件
            //拷贝源补丁文件到 cache目录下的 robust/patch
            patch.setTempPath(context.getCacheDir() + File.separator + "robust" + File.separator + "patch");
            try {
                // The temp path is always the same, so each verification overwrites the previous
                // copy.
                copyFile(patch.getLocalPath(), patch.getTempPath());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // A copy failure is rethrown unchecked instead of returning false, so the method's
                // own body never reports a patch as invalid.
                throw new RuntimeException("copy source patch to local patch error, no patch execute in path " + patch.getTempPath());
            }

        }

    }

    /**
     * copy file from src to dest
     *
     * @param src
     * @param dest
     */
    public void copyFile(String src, String dest) throws IOException {
        if (!PatchProxy.proxy(new Object[]{src, dest}, this, changeQuickRedirect, false, 10784, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            File srcFile = new File(src);
            // A missing source throws an unchecked exception, which verifyPatch wraps in a second
            // RuntimeException.
            if (!srcFile.exists()) {
                throw new RuntimeException("source patch does not exist ");
            }
            File destFile = new File(dest);
            // Creates the robust directory under the cache dir the first time a patch is copied
            // there.
            if (!destFile.getParentFile().exists())
                destFile.getParentFile().mkdirs();
            // The nested try/finally blocks close the output before the input, and still close the
            // input if opening the output fails.
            InputStream in = new FileInputStream(srcFile);
            try {
                OutputStream out = new FileOutputStream(destFile);
                try {
                    // Transfer bytes from in to out
                    byte[] buf = new byte[1024];
                    int len;
                    // Reads 1024-byte chunks until read returns -1; FileOutputStream has already
                    // truncated any earlier copy at the destination.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }

    @Override
    public boolean ensurePatchExist(Patch patch) {
        // Reports every patch as present without inspecting its file.
        return true;
    }
}
