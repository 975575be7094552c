package com.mivaro.service.ebuy.config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

/**
 * The production hosts: each SuningUrl host field gets the host its name gives, "PASSPORT_SUNING_COM"
 * giving "https://passport.shop.example/". The other environments use the same names on their
 * test domain, with the environment after the name.
 */
public final class PrdUrl {

    private PrdUrl() {
    }

    public static void initPrdUrl() {
        apply("https://%s.shop.example/");
    }

    /**
     * Sets every host field of SuningUrl (a static String field whose name holds "_SUNING_" or
     * "_CNSUNING_") to the pattern with the field's host name in it: the part before "SUNING",
     * lower case, without underscores ("SNTM_M_SUNING_COM" gives "sntmm"). The JVM setting "psc.hosts", a pattern
     * of the same form, takes the environment's place where it is given (the app's server stand-in on this machine).
     */
    static void apply(String pattern) {
        pattern = System.getProperty("psc.hosts", pattern);
        for (Field field : SuningUrl.class.getFields()) {
            int modifiers = field.getModifiers();
            String name = field.getName();
            int end = name.indexOf("SUNING");
            if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.getType() != String.class
                    || end <= 0) {
                continue;
            }
            String host = name.substring(0, end).replace("_", "").toLowerCase(Locale.US);
            if (host.endsWith("cn")) {
                host = host.substring(0, host.length() - 2);
            }
            try {
                field.set(null, String.format(Locale.US, pattern, host));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
