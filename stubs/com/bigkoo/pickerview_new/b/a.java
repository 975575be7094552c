/*
 * Stand-in for a later Android-PickerView (outside code, not served by any registry), under the
 * obfuscated names its callers use: the listener that binds a picker's custom layout.
 */
package com.bigkoo.pickerview_new.b;

import android.view.View;

public interface a {
    /** Called with the inflated custom layout. */
    void a(View v);
}
