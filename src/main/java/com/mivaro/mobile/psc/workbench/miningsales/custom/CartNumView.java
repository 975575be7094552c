package com.mivaro.mobile.psc.workbench.miningsales.custom;

/**
 * Told which entry of a picked list (the search list's category popup) the user chose, by its
 * index in that list.
 */
public interface CartNumView {
    void onItemSelected(int position);
}
