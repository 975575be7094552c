/*
 * Abstract DialogFragment that adds a show which tolerates saved state, and requires each subclass
 * to return a name.
 */
package com.mivaro.mobile.components.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.lang.reflect.Field;

public abstract class SuningDialogFragment extends DialogFragment
{
    public void showAllowingStateLoss(android.app.FragmentManager manager,
                                      String tag)
    {
        try
        {
            // Reflection sets DialogFragment's private flags as show() would; if a platform build
            // lacks either field, NoSuchFieldException skips the commit.
            Field f = DialogFragment.class.getDeclaredField("mDismissed");
            f.setAccessible(true);
            f.set(this, false);

            f = DialogFragment.class.getDeclaredField("mShownByMe");
            f.setAccessible(true);
            f.set(this, true);

            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Unlike commit(), this does not throw once state is saved, though the addition may
            // then be lost.
            ft.commitAllowingStateLoss();
        }
        catch (NoSuchFieldException e)
        {
            if (SuningLog.logEnabled) SuningLog.e("", e);
        }
        catch (IllegalAccessException e)
        {
            if (SuningLog.logEnabled) SuningLog.e("", e);
        }
        catch (Exception e)
        {
            // Every failure is only logged, and only when logging is on, so the caller is never
            // told the dialog was not shown.
            if (SuningLog.logEnabled) SuningLog.e("", e);
        }
    }

    public abstract String getName();
}
