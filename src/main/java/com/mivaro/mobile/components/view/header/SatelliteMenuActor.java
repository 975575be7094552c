package com.mivaro.mobile.components.view.header;

/**
 * An entry the page puts in its header menu, with what a tap on it does. It names its text and
 * icon by resource, or by text and icon address.
 */
public class SatelliteMenuActor {

    public final int menuId;
    public int menuTextResId;
    public int menuIconResId;
    public int menuGiftIconResId;
    public String menuText;
    public String menuIconUrl;
    public final MenuClickListener menuClickListener;

    public SatelliteMenuActor(int menuId, int menuTextResId, int menuIconResId, MenuClickListener listener) {
        this.menuId = menuId;
        this.menuTextResId = menuTextResId;
        this.menuIconResId = menuIconResId;
        this.menuClickListener = listener;
    }

    public SatelliteMenuActor(int menuId, String menuText, String menuIconUrl, MenuClickListener listener) {
        this.menuId = menuId;
        this.menuText = menuText;
        this.menuIconUrl = menuIconUrl;
        this.menuClickListener = listener;
    }

    public interface MenuClickListener {
        void onMenuClick(MenuItem menuItem);
    }
}
