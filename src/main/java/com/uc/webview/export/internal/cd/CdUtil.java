/*
 * Reads configuration values held by CdManager or kept in CdStorage, and applies them to setup
 * tasks, global settings, statistics and a request parameter string. getCdValue is the one lookup
 * the setup methods share: it prefers a live value from CdManager, falls back to CdStorage, and
 * returns a Boolean or String typed by CdKeys.valueTypes, or null. The save directory is computed
 * once into the static cachePath and reused by the cp file helpers. Timing values received by
 * TimingCallback are stored in CdStorage and later feed the tmg entry of the shared WebViewParams
 * map, which buildParamStr turns into a query fragment.
 */
package com.uc.webview.export.internal.cd;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.uc.webview.export.cyclone.UCLogger;
import com.uc.webview.export.internal.SDKFactory;
import com.uc.webview.export.internal.interfaces.IGlobalSettings;
import com.uc.webview.export.internal.interfaces.IWaStat;
import com.uc.webview.export.internal.setup.BrowserSetupTask;
import com.uc.webview.export.internal.setup.SubSetupTask;
import com.uc.webview.export.internal.setup.UCSetupTask;
import com.uc.webview.export.internal.utility.CommonUtils;
import com.uc.webview.export.internal.utility.Log;
import com.uc.webview.export.internal.utility.ReflectionUtil;
import com.uc.webview.export.utility.SetupTask;
import com.uc.webview.export.internal.cd.setup.CdSetupEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class CdUtil {

    private static String cachePath = null;// /data/data/pkg_name/app_ucmsdk/cms

    /**
     * Returns null for any key not listed in CdKeys.valueTypes, and for a listed key that neither
     * CdManager nor CdStorage holds. The result is a Boolean for BOOLEAN keys and a String for
     * STRING keys, so callers cast according to the key.
     */
    private static Object getCdValue(String cdkey) {
        Object cdvalue = null;
        if (CdKeys.valueTypes.containsKey(cdkey)) {
            // a value delivered by the running CD service wins over the stored one
            if (CdManager.isReady() && CdManager.getInstance().has(cdkey)) {
                if (CdKeys.ValueType.BOOLEAN == CdKeys.valueTypes.get(cdkey)) {
                    return CdManager.getInstance().getBoolean(cdkey, "true");
                }
                if (CdKeys.ValueType.STRING == CdKeys.valueTypes.get(cdkey)) {
                    return CdManager.getInstance().getString(cdkey);
                }
            }
            // otherwise fall back to the locally stored value
            if (CdStorage.contains(cdkey)) {
                if (CdKeys.ValueType.BOOLEAN == CdKeys.valueTypes.get(cdkey)) {
                    cdvalue = CdStorage.getBoolean(cdkey);
                } else if (CdKeys.ValueType.STRING == CdKeys.valueTypes.get(cdkey)) {
                    cdvalue = CdStorage.getString(cdkey);
                }
            }
        }
        return cdvalue;
    }

    /**
     * A null context is replaced by the one SDKFactory returns, so this also works for callers
     * that have no context. cachePath is assigned before the directory is created, so it stays set
     * even if creation fails; that exception is only logged.
     */
    public static void initCdSaveDir(Context context) {
        if (context == null) {
            context = (Context) SDKFactory.invoke(10051);
        }
        String savePath = context.getApplicationInfo().dataDir + "/app_ucmsdk/cms";
        cachePath = savePath;
        Log.d("SDK_CDUtil", "createCDSaveDir " + cachePath);
        try {
            File saveSDdc = new File(savePath);
            if (!saveSDdc.exists()) {
                saveSDdc.mkdir();
            }
        } catch(Exception e) {
            Log.d("SDK_CDUtil", "setCDSaveDir cd exception : " + e);
        }
    }

    /**
     * Computes the directory lazily on first use. Later calls return the cached path and ignore
     * the context argument.
     */
    public static String getCdSaveDir(Context context) {
        if (CommonUtils.isEmpty(cachePath)) {
            initCdSaveDir(context);
        }
        return cachePath;
    }

    /**
     * Keeps the cp parameter in three places: the global settings key UBICpParam, a file named _cp
     * in the save directory, and the CD consumer value ucbs_test_cp.
     */
    public static final class CpHelper {

        /**
         * A non-empty cp from the CD consumer overrides the argument: argument "a" with consumer
         * value "b" stores "b", while an empty consumer value stores "a". Nothing is stored when
         * the settings object is unavailable.
         */
        public static void setCpParam(String cp) {
            IGlobalSettings s = (IGlobalSettings) SDKFactory.invoke(10022);
            if (s != null) {
                String cpFromCD = getCpFromCd();
                if (CommonUtils.isEmpty(cpFromCD)) {
                    s.setStringValue("UBICpParam", cp);
                } else {
                    s.setStringValue("UBICpParam", cpFromCD);
                }
            }
        }

        /**
         * Returns null when the save directory cannot be determined, and the read and save methods
         * then do nothing.
         */
        private static String getCpFilePath() {
            return (CommonUtils.isEmpty(CdUtil.getCdSaveDir((Context)null))) ? null : (CdUtil.getCdSaveDir((Context)null)+"/_cp");
        }

        /**
         * Returns null when there is no path, no file, or reading fails. Any line breaks are
         * removed, because readFile joins lines.
         */
        public static String getCpFromFile() {
            String cp = null;
            String cpFile = getCpFilePath();
            if (!CommonUtils.isEmpty(cpFile)) {
                File file = new File(cpFile);
                if (file.exists()) {
                    cp = readFile(file.getPath());
                    Log.d("SDK_CDUtil", "getCpFromFile content: " + cp);
                }
            }
            return cp;
        }

        public static void saveCpToFile(String cp) {
            String filename = getCpFilePath();
            if (!CommonUtils.isEmpty(filename)) {
                File file = new File(filename);
                FileWriter fw = null;
                try {
                    // Passing false truncates earlier content, so the file holds only the latest
                    // cp. Write failures are logged and not rethrown.
                    fw = new FileWriter(file, false);
                    fw.write(cp);
                } catch(Exception e) {
                    Log.d("SDK_CDUtil", "saveCp2File cd exception : " + e);
                } finally {
                    try {
                        if (fw != null) {
                            fw.close();
                        }
                    } catch (IOException e) {
                        Log.d("SDK_CDUtil", "saveCp2File file close cd exception : " + e);
                    }
                }
            }
        }

        /**
         * Returns an empty string, never null, when there is no consumer, when the value is empty,
         * or when reading it throws. Callers can therefore pass the result straight into settings.
         */
        private static String getCpFromCd() {
            CdConsumer cdConsumer = CdManager.getInstance().getConsumer(CdManager.ConsumerType.UC_MIDDLEWARE_CD);
            if (cdConsumer == null) {
                return "";
            }
            try {
                String cp = cdConsumer.getValue("ucbs_test_cp");
                if (!CommonUtils.isEmpty(cp)) {
                    return cp;
                }
            } catch(Exception e) {
                Log.d("SDK_CDUtil", "getCpFromCD cd exception :" + e);
            }

            return "";
        }
    }

    /**
     * True only if the directory and a file named origin inside it both exist. Any exception, such
     * as one from a null dir, yields false.
     */
    public static boolean cdFileExists(String dir) {
        boolean isExists = false;

        try {
            File cdDir = new File(dir);
            if (cdDir.exists() && (new File(dir + "/origin")).exists()) {
                isExists = true;
            }
        } catch(Exception e) {
            Log.d("SDK_CDUtil", ".cdFileExists cd exception : " + e);
        }

        return isExists;
    }

    /**
     * Returns null for an empty path, a missing file, a directory, or an IOException while
     * reading. Lines are joined without separators, so a file holding "ab" and "cd" on two lines
     * returns "abcd".
     */
    public static String readFile(String path) {
        if (CommonUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        if (!file.exists() || file.isDirectory()) {
            return null;
        }

        String content = null;
        BufferedReader reader = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder sb = new StringBuilder("");
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            fis.close();
            content = sb.toString();
        } catch(IOException e) {
            Log.d("SDK_CDUtil", ".readFile io cd exception : " + e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                Log.d("SDK_CDUtil", ".readFile close cd exception : " + e);
            }
        }

        return content;
    }

    /**
     * Writes fixed platform values plus the CD-supplied cp under UBICpParam, replacing any cp
     * stored earlier by setCpParam, and then logs them.
     */
    public static void initUBIParams() {
        IGlobalSettings s = (IGlobalSettings) SDKFactory.invoke(10022);
        if (s != null) {
            s.setStringValue("UBICpParam", CpHelper.getCpFromCd());
            s.setStringValue("UBISiPlatform", "android");
            s.setStringValue("UBISiVersion", "");
            s.setStringValue("UBISiSubVersion", "");
            s.setStringValue("UBISiLang", "zh-CN");
            s.setStringValue("UBIDn", "");
            s.setIntValue("KernelType", 2);
        }

        if (s != null) {
            logUCParams();
        }
    }

    /**
     * Logs each key initUBIParams writes, next to the current CD cp, so the two cp values can be
     * compared.
     */
    public static void logUCParams() {
        IGlobalSettings s = (IGlobalSettings) SDKFactory.invoke(10022);
        if (s != null) {
            Log.d("SDK_CDUtil", "initUCParams cp : " + CpHelper.getCpFromCd());
            Log.d("SDK_CDUtil", "initUCParams " + "UBICpParam" + ": " + s.getStringValue("UBICpParam"));
            Log.d("SDK_CDUtil", "initUCParams " + "UBISiPlatform" + ": " + s.getStringValue("UBISiPlatform"));
            Log.d("SDK_CDUtil", "initUCParams " + "UBISiVersion" + ": " + s.getStringValue("UBISiVersion"));
            Log.d("SDK_CDUtil", "initUCParams " + "UBISiSubVersion" + ": " + s.getStringValue("UBISiSubVersion"));
            Log.d("SDK_CDUtil", "initUCParams " + "UBISiLang" + ": " + s.getStringValue("UBISiLang"));
            Log.d("SDK_CDUtil", "initUCParams " + "UBIDn" + ": " + s.getStringValue("UBIDn"));
            Log.d("SDK_CDUtil", "initUCParams " + "KernelType" + ": " + s.getIntValue("KernelType"));
        }
    }

    /**
     * Stores the cd_timing value from the CD consumer each time a value arrives. The Bundle
     * argument is only logged.
     */
    public static final class TimingCallback implements ValueCallback {

        @Override
        public void onReceiveValue(Object o) {
            Log.d("SDK_CDUtil", "Timing.onReceiveValue bundle: " + (Bundle)o);
            CdConsumer cdConsumer = CdManager.getInstance().getConsumer(CdManager.ConsumerType.UC_MIDDLEWARE_CD);
            if (cdConsumer == null) {
                Log.d("SDK_CDUtil", "Timing.onReceiveValue cdConsumer == null");
                return;
            }
            try {
                String timing = cdConsumer.getValue("cd_timing");
                if (CommonUtils.isEmpty(timing)) {
                    Log.d("SDK_CDUtil", "Timing.onReceiveValue timing is empty.");
                } else {
                    Log.d("SDK_CDUtil", "Timing.onReceiveValue timing = " + timing);
                    // The first non-empty timing is kept in _cd_init_timing and is not overwritten
                    // here, while _cd_last_timing always takes the newest. For example, receiving
                    // "t1" and then "t2" leaves init at "t1" and last at "t2".
                    if (CommonUtils.isEmpty(CdStorage.getString("_cd_init_timing"))) {
                        CdStorage.setString("_cd_init_timing", timing);
                    }
                    CdStorage.setString("_cd_last_timing", timing);
                    saveLimitTiming(timing);
                }
            } catch(Throwable throwable) {
                Log.d("SDK_CDUtil", "Timing.onReceiveValue cd exception :" + throwable);
            }
        }

        /**
         * Set once, like the init timing: _limit keeps its first value until initTimingParams
         * clears it.
         */
        public static void saveLimitTiming(String timing) {
            if (CommonUtils.isEmpty(CdStorage.getString("_limit"))) {
                CdStorage.setString("_limit", timing);
            }
        }

        public static String getInitTiming() {
            return CdStorage.getString("_cd_init_timing");
        }

        /**
         * Keyed on the SDK build time. When _build_timing already equals Build.TIME nothing
         * changes. Otherwise, on first run or after a build change, the timing, _limit and _switch
         * entries are dropped and the current build time is recorded, so timing values do not
         * carry over between builds.
         */
        public static void initTimingParams() {
            String timing = CdStorage.getString("_build_timing");
            if (!CommonUtils.isEmpty(timing) && com.uc.webview.export.Build.TIME.equals(timing)) {
                return;
            }
            CdStorage.remove("_cd_init_timing");
            CdStorage.remove("_cd_last_timing");
            CdStorage.remove("_limit");
            CdStorage.remove("_switch");
            CdStorage.remove("_build_timing");
            CdStorage.setString("_build_timing", com.uc.webview.export.Build.TIME);
        }
    }

    /**
     * A shared static map from three-letter keys to values, seeded with defaults and filled by the
     * put methods. buildParamStr selects entries from it.
     */
    public static final class WebViewParams {
        public static Map<String, String> params;

        static {
            params = new DefaultWebViewParams();
        }

        /**
         * The string is the six three-letter keys ves, prd, pfi, pkg, cpo and tmg joined together,
         * in the form buildParamStr takes.
         */
        public static String getPackageKey() {
            return "vesprdpfipkgcpotmg";
        }

        public static void putPackageName(Context context) {
            if (context != null) {
                params.put("pkg", context.getPackageName());
            }
        }

        public static void putTmgParam() {
            // tmg is set only after TimingCallback has stored an init timing. Until then the key
            // is absent and buildParamStr skips it.
            String tmg = TimingCallback.getInitTiming();
            if (!CommonUtils.isEmpty(tmg)) {
                params.put("tmg", tmg);
            }
        }

        /**
         * Unlike the other put methods, this stores the value even when it is null or empty.
         * buildParamStr then skips such an entry.
         */
        public static void putCpo(String cpo) {
            params.put("cpo", cpo);
        }

        /**
         * The input must be a non-empty run of three-letter keys, with a length that is a multiple
         * of 3; otherwise "" is returned. Each key with a non-empty value adds the key to a prefix
         * and "&key=value" to a tail, in input order. For example, "vesprd" with ves="X" and no
         * prd yields "&ucbs_param_str=ves&ves=X". If no key has a value, the result is "".
         */
        public static String buildParamStr(String webviewParams) {
            if (webviewParams != null && webviewParams.length() >= 3 && (webviewParams.length() % 3) == 0) {
                String param = webviewParams.substring(0, 3);
                int i = 0;
                String param_fg = "";
                String param_bg = "";
                while (param != null && param.length() == 3) {
                    String value = params.get(param);
                    if (!CommonUtils.isEmpty(value)) {
                        param_fg = param_fg + param;
                        param_bg = param_bg + "&" + param + "=" + value;
                    }
                    i += 3;
                    // Stops once no full three-character key remains, so substring never reads
                    // past the end.
                    if (i > webviewParams.length() - 3) {
                        break;
                    }
                    param = webviewParams.substring(i, i + 3);
                }
                if (param_fg.length() > 0) {
                    return "&ucbs_param_str=" + param_fg + param_bg;
                }
            } else {
                Log.d("SDK_CDUtil", "getWebViewParams webviewParams illegal!");
            }
            return "";
        }
    }

    /**
     * Each method forwards to IWaStat.WaStat only when CommonUtils.isStatDisabled() is false;
     * otherwise the event is dropped without notice.
     */
    public static final class WaStatHelper {

        public static void stat(String dotValueName) {
            if (!CommonUtils.isStatDisabled()) {
                IWaStat.WaStat.stat(dotValueName);
            }
        }

        public static void statWithValue(String dotValueName, String pValue) {
            if (!CommonUtils.isStatDisabled()) {
                IWaStat.WaStat.stat(dotValueName, pValue);
            }
        }

        public static void statAKV(Pair<String, HashMap<String, String>> pvAkv) {
            if (!CommonUtils.isStatDisabled()) {
                IWaStat.WaStat.statAKV(pvAkv);
            }
        }
    }

    /**
     * Copies each present CD value into the task; force_system is passed under the different
     * option name SYSTEM_WEBVIEW. A key with no value leaves that option untouched.
     */
    public static void setupCdParams(UCSetupTask t) {
        if (getCdValue("force_system") != null) {
            t.setup("SYSTEM_WEBVIEW", getCdValue("force_system"));
        }
        if (getCdValue("skip_old_extra_kernel") != null) {
            t.setup("skip_old_extra_kernel", getCdValue("skip_old_extra_kernel"));
        }
        if (getCdValue("load") != null) {
            t.setup("load", getCdValue("load"));
        }
        if (getCdValue("core_ver_excludes") != null) {
            t.setup("core_ver_excludes", getCdValue("core_ver_excludes"));
        }
        if (getCdValue("sdk_ver_excludes") != null) {
            t.setup("sdk_ver_excludes", getCdValue("sdk_ver_excludes"));
        }
    }

    /**
     * Samples the vmsize_saving switch on each call. A random integer from 0 to 99 is drawn, and
     * saving is enabled when the CD sample is positive and at least that number. For example,
     * sample "30" enables it with draw 20 and disables it with draw 45, and sample "0" never
     * enables it. The sample and draw are also added as header info on a CrashApi instance
     * obtained by reflection, when one is found.
     */
    public static void setupVmSizeSaving(UCSetupTask t, UCLogger uCLogger){
        if (getCdValue("vmsize_saving_sample") != null) {
            try {
                int sample = Integer.parseInt((String)getCdValue("vmsize_saving_sample"));
                int randvalue = (int)(100*Math.random());
                Object getInstance = ReflectionUtil.invokeNoThrow("com.uc.crashsdk.export.CrashApi", "getInstance");
                if (getInstance != null) {
                    ReflectionUtil.invokeNoThrow(getInstance, "addHeaderInfo", new Class[]{String.class, String.class}, new Object[]{"vmsize_saving_sample", sample + "," + randvalue});
                }
                if (uCLogger != null) {
                    uCLogger.print("setupGlobalOnce: vmsize_saving_sample=" + sample + "," + randvalue);
                }
                t.setup("vmsize_saving", (sample > 0) && (sample >= randvalue));
            } catch (Throwable throwable) {
                if (uCLogger != null) {
                    uCLogger.print("setupGlobalOnce: error on parsing cd vmsize_saving_sample", throwable);
                }
            }
        }
    }

    /**
     * The blacklist is a '|'-separated list of substrings matched against Build.MODEL; for
     * example, "ABC|XY" disables vmsize_saving on model "XY-10". It can only turn the option off,
     * and it leaves the option untouched when no entry matches.
     */
    public static void setupVmSizeBlacklist(UCSetupTask t,UCLogger uCLogger){
        if (getCdValue("vmsize_saving_blacklist") != null) {
            try {
                String blacklist = (String) getCdValue("vmsize_saving_blacklist");
                Object getInstance = ReflectionUtil.invokeNoThrow("com.uc.crashsdk.export.CrashApi", "getInstance");
                if (getInstance != null) {
                    ReflectionUtil.invokeNoThrow(getInstance, "addHeaderInfo", new Class[]{String.class, String.class}, new Object[]{"vmsize_saving_blacklist", blacklist + "," + Build.MODEL});
                }
                if (uCLogger != null) {
                    uCLogger.print("setupGlobalOnce: vmsize_saving_blacklist=" + blacklist + "," + Build.MODEL);
                }
                // "[|]" is a regex character class, so the pipe is taken literally. A bare "|"
                // would split the text into single characters.
                for (String str : blacklist.split("[|]")) {
                    if (Build.MODEL.contains(str)) {
                        t.setup("vmsize_saving", (boolean) false);
                        return ;
                    }
                }
            } catch (Throwable throwable) {
                if (uCLogger != null) {
                    uCLogger.print("setupGlobalOnce: error on parsing cd vmsize_saving_blacklist", throwable);
                }
            }
        }
    }

    /**
     * Joins the present switches as "key=value;" pairs; apollo true and traffic_stat false give
     * "apollo=true;traffic_stat=false;". The string is passed to SDKFactory only when at least one
     * switch was present.
     */
    public static void sendCdParams() {
        String params = "";
        if (getCdValue("apollo") != null) {
            params = "apollo=" + (Boolean) getCdValue("apollo") + ";";
        }
        if (getCdValue("disable_ucdns") != null) {
            params = params + "disable_ucdns=" + (Boolean) getCdValue("disable_ucdns") + ";";
        }
        if (getCdValue("dec_thread") != null) {
            params = params + "dec_thread=" + (Boolean) getCdValue("dec_thread") + ";";
        }
        if (getCdValue("traffic_stat") != null) {
            params = params + "traffic_stat=" + (Boolean) getCdValue("traffic_stat") + ";";
        }
        if (!CommonUtils.isEmpty(params)) {
            SDKFactory.invoke(10049, params);
        }
    }

    /**
     * The request is registered with CdManager under "new_url" and then sent. Its NewUrlCallback
     * writes any returned URL into the task as ucmUpdUrl.
     */
    public static void requestNewUrl(String cd_key, UCSetupTask t) {
        CdRequest cdRequest = new CdRequest("new_url", cd_key, null, new NewUrlCallback(t));
        CdManager.getInstance().addRequest("new_url", cdRequest);
        cdRequest.send();
    }

    /**
     * Creates a CdSetupEvent bound to the root setup task and registers, for the key, an event
     * callback owned by the given sub task. Exceptions from either step propagate to the caller.
     */
    public static CdSetupEvent startCdEvent(String key, SubSetupTask e) throws Exception {
        return ((CdSetupEvent) new CdSetupEvent().invoke(10001, SetupTask.getRoot())).onEvent(key, e.new EventCallback<>());
    }

    /**
     * Works like startCdEvent, but the callback belongs to a browser setup task.
     */
    public static CdSetupEvent startBrowserCdEvent(String key, BrowserSetupTask bt) throws Exception {
        return ((CdSetupEvent) new CdSetupEvent().invoke(10001, SetupTask.getRoot())).onEvent(key, bt.new EventCallback<>());
    }
}
