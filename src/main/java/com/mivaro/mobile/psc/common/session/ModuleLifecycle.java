/*
 * Hooks that a module receives with a Context to start and stop.
 */
package com.mivaro.mobile.psc.common.session;

import android.content.Context;

public interface ModuleLifecycle {
    public void attach(Context context);

    public void detach(Context context);
}
