/*
 * Feeds activity lifecycle events into the visual editor: a resumed activity joins the
 * controller's active set, a paused one leaves it. When the base tracker reports that no started
 * activity remains, the visual session is stopped.
 */
package com.mivaro.sastatistics.track;

import android.app.Activity;

final class EditorActivityTracker extends VisualEditorController.ActivityLifecycleTracker {

    /**
     * 可视化编辑器
     */
    final VisualEditorController editor;

    /**
     * 构造方法
     *
     * @param controller 可视化编辑器
     */
    EditorActivityTracker(VisualEditorController controller) {
        this.editor = controller;
    }

    @Override
    public final void onStackEmpty() {
        this.editor.stopVisual();
    }


    @Override
    public final void onActivityPaused(Activity activity) {
        this.editor.activeActivities.remove(activity);
    }


    @Override
    public final void onActivityResumed(Activity activity) {
        this.editor.activeActivities.add(activity);

    }
}
