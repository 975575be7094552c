/*
 * Receives merge progress as a percent, then a result code and the output path.
 */
package com.zalnera.editersdk;

public interface ProcessResultCallack {
    public void progress(int value);

    public void result(int resultCode, String filepath);
}
