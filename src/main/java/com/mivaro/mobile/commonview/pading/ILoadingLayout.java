package com.mivaro.mobile.commonview.pading;

/**
 * The indicator over or under a pullable view: its state and how far it is pulled.
 */
public interface ILoadingLayout {

    enum State {
        /** Not shown yet. */
        NONE,
        /** At rest. */
        RESET,
        /** Pulled, not far enough to refresh on release. */
        PULL_TO_REFRESH,
        /** Pulled far enough: releasing refreshes. */
        RELEASE_TO_REFRESH,
        /** Refreshing, or loading more. */
        REFRESHING,
        /** Loading more, started by the list itself. */
        LOADING,
        /** Nothing more to load. */
        NO_MORE_DATA
    }

    void setState(State state);

    State getState();

    /**
     * The height that must be pulled to refresh.
     */
    int getContentSize();

    /**
     * @param scale how far it is pulled, as a part of the content size
     */
    void onPull(float scale);
}
