package com.mivaro.mobile.psc.base.authorized.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The login confirm that a scanned super-guide code opens: it binds the store with the code it was given. */
@RunWith(RobolectricTestRunner.class)
public class SuperGuideAuthLoginActivityTest {

    // After a rescan the screen comes back with a new code (onNewIntent): its confirm sends that code.
    @Test
    public void aRescannedCodeIsTheOneTheConfirmSends() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        try (LocalServer server = new LocalServer("guide/authorization/bindStore.tk", body -> {
            asked.add(body);
            return "{}";
        })) {
            AppConfig.BASE_URL = server.root();
            ActivityController<SuperGuideAuthLoginActivity> screen = Robolectric.buildActivity(SuperGuideAuthLoginActivity.class,
                    new Intent().putExtra("data_from_super_guide_app", "CODE-A")).setup();

            screen.newIntent(new Intent().putExtra("data_from_super_guide_app", "CODE-B"));
            screen.get().findViewById(R.id.btn_confirm_login).performClick();
            LocalServer.idleUntil(() -> !asked.isEmpty());
            assertTrue(asked.toString(), asked.size() == 1 && asked.get(0).contains("twoDimensional=CODE-B"));
        }
    }
}
