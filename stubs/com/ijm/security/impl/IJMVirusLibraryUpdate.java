/*
 * Stand-in for the IJM security SDK (outside code, not served by any registry). Its virus engine
 * and update server are not here: the local library is empty, so a scan finds no danger, and an
 * update fails. The root check looks for su binaries and a test-keys build.
 */
package com.ijm.security.impl;

import android.content.Context;

import com.ijm.security.api.UpdateVirusLibraryListener;

public class IJMVirusLibraryUpdate {
    public static final int UPDATE_FAILED = -1;

    public IJMVirusLibraryUpdate(Context context) {
    }

    /** The local library's version: there is none. */
    public String getLocalVirusLibrary() {
        return "";
    }

    public void updateLocalVirusLibrary(UpdateVirusLibraryListener listener) {
        listener.updataVirusLoaclLibraryFinished(UPDATE_FAILED, "no virus library server");
    }
}
