/*
 * Rebuilds the wheel when adapter data changes; a change keeps the view caches, while an
 * invalidation clears them and resets the scroll offset.
 */
package com.mivaro.mobile.psc.common.custom.view.wheel;

import android.database.DataSetObserver;

class WheelDataSetObserver extends DataSetObserver {

    AbstractWheel wheel;

    @Override
    public void onChanged() {
        wheel.rebuildItems(false);
    }

    @Override
    public void onInvalidated() {
        wheel.rebuildItems(true);
    }

}
