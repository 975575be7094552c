/*
 * Receives thumbnail paths as they appear, then a result code and the full list.
 */
package com.zalnera.editersdk;

import java.util.ArrayList;

public interface ThumbResultCallack {
    public void progress(ArrayList<String> filepath);

    public void result(int resultCode, ArrayList<String> filepaths);
}
