package com.mivaro.mobile.lsy.base.app;

import com.mivaro.mobile.lsy.base.upgrade.util.ApkUtils;
import android.content.Context;

import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.init.ModuleRegistry;
import com.mivaro.mobile.lsy.base.service.ServiceLocator;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

/**
 * 描述：应用上下文：应用的 Context 与页面路由（按页面编号打开页面，见 ModuleRegistry）
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();
    private static final Config CONFIG = new Config();
    private static final AppData APP_DATA = new AppData();

    private ServiceLocator serviceLocator;

    protected AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /** The application's context, as the application handed it to BridgeHub. */
    public Context getContext() {
        return BridgeHub.getInstance().getContext();
    }

    public ModuleRegistry getPageRouter() {
        return BridgeHub.getInstance().getModuleBridge();
    }

    public ModuleRegistry getRouter() {
        return getPageRouter();
    }

    /** The account service: the user, the stores and the session. */
    public UserService2 getServices() {
        return BridgeHub.getInstance().getServiceBridge().getAccountService();
    }

    /** The account service, by the other names the app asks for the user and its session with. */
    public UserService2 getUserManager() {
        return getServices();
    }

    public UserService2 getUserService() {
        return getServices();
    }

    public UserService2 getApplicationService() {
        return getServices();
    }

    public UserService2 getSession() {
        return getServices();
    }

    public UserService2 getDataCenter() {
        return getServices();
    }

    public UserService2 getAccountService() {
        return getServices();
    }

    /** The app's own services by name (see ServiceLocator). */
    public synchronized ServiceLocator getServiceManager() {
        if (serviceLocator == null) {
            serviceLocator = new ServiceLocator();
        }
        return serviceLocator;
    }

    /** The user's features (watermark, unread mark, screenshot feedback, login prompts) are on for a logged-in user. */
    public boolean isFeatureEnabled() {
        return UserService2.isLogin();
    }

    public Config getConfig() {
        return CONFIG;
    }

    public Config getAppConfig() {
        return CONFIG;
    }

    /** The signed-in user and this device, as requests send them. */
    public AppData getAppData() {
        return APP_DATA;
    }

    public AppData getEnvironment() {
        return APP_DATA;
    }

    /** The app's services by name and type. */
    public ServiceLocator getServiceProvider() {
        return getServiceManager();
    }

    public static final class AppData {

        private AppData() {
        }

        /** The account service: the store user, its customer numbers and flags. */
        public UserService2 getUserInfo() {
            return AppContext.getInstance().getServices();
        }

        public UserService2 getUser() {
            return getUserInfo();
        }

        /** This device (its id), from the app's services. */
        public DeviceInfoService getDeviceInfo() {
            return AppContext.getInstance().getServiceManager().getDeviceInfoService();
        }

        public DeviceInfoService getDevice() {
            return getDeviceInfo();
        }
    }

    /** The environment and channel the app runs in. */
    public static final class Config {

        private Config() {
        }

        /** "0" in production, "1" in a test environment. */
        public Value getEnvironment() {
            return new Value("prd".equals(com.mivaro.mobile.lsy.base.config.AppConfig.environment) ? "0" : "1");
        }

        /** The index of this environment's upgrade pack: the environment's value. */
        public String getPackIndex() {
            return getEnvironment().getValue();
        }

        public ChannelInfo getChannelInfo() {
            return new ChannelInfo(AppConfig.appChannel);
        }

        /** This client: its version name ("-1" when it can't be read). */
        public ClientInfo getClientInfo() {
            return new ClientInfo(ApkUtils.getVersionName(AppContext.getInstance().getContext()));
        }

        /** The process-wide statistics settings of the web pages. */
        public StatisticsConfig getStatisticsConfig() {
            return STATISTICS_CONFIG;
        }
    }

    private static final StatisticsConfig STATISTICS_CONFIG = new StatisticsConfig();

    /** The channel ("mall", "pos") the web pages opened next are counted under. */
    public static final class StatisticsConfig {
        private String webChannel = "mall";

        private StatisticsConfig() {
        }

        public void setWebChannel(String webChannel) {
            this.webChannel = webChannel;
        }
    }

    public static final class ClientInfo {
        private final String version;

        ClientInfo(String version) {
            this.version = version;
        }

        public String getVersion() {
            return version;
        }
    }

    public static final class Value {
        private final String value;

        Value(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static final class ChannelInfo {
        private final String channel;

        ChannelInfo(String channel) {
            this.channel = channel;
        }

        public String getChannel() {
            return channel;
        }
    }
}
