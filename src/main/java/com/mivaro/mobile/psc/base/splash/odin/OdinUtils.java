/*
 * Static wrappers over the Odin library, each passing the SuningApplication singleton as context;
 * initOdin sets the environment from SuningUrl.ENVIRONMENT before calling init.
 */
package com.mivaro.mobile.psc.base.splash.odin;

import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.odin.Odin;
import com.mivaro.odin.utils.DataUtil;
import com.mivaro.service.ebuy.config.SuningUrl;

public class OdinUtils {


    public static void initOdin() {
        Odin.setEnv(SuningUrl.ENVIRONMENT);
        Odin.init(SuningApplication.getInstance());

    }

    public static void clearOdinData(){
        Odin.clearOdin(SuningApplication.getInstance());
    }

    public static String getLocalOdinId(){
        return DataUtil.getLocalOdin(SuningApplication.getInstance());
    }
}
