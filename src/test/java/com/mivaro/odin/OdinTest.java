/*
 * Checks the life of the Odin id kept in the odin_data preferences. init creates a 32-character id
 * and keeps it on a second init. validate leaves the id alone while the stored fingerprint is
 * untouched, and replaces it once the fingerprint is overwritten. clearOdin leaves an empty id.
 */
package com.mivaro.odin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mivaro.odin.utils.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OdinTest {

    @Test
    public void initKeepsOneIdAndValidateReplacesAnIdOfAnotherDevice() {
        Context context = RuntimeEnvironment.getApplication();
        Odin.init(context);
        String odin = DataUtil.getLocalOdin(context);
        assertEquals(32, odin.length());
        Odin.init(context);
        Odin.validate(context);
        assertEquals(odin, DataUtil.getLocalOdin(context));

        context.getSharedPreferences("odin_data", Context.MODE_PRIVATE).edit().putString("fingerprint", "other").commit();
        Odin.validate(context);
        assertNotEquals(odin, DataUtil.getLocalOdin(context));

        Odin.clearOdin(context);
        // After clearOdin the getter returns an empty string rather than null.
        assertTrue(DataUtil.getLocalOdin(context).isEmpty());
    }
}
