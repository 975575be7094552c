/*
 * Supplies the file names allowed into the log zip; null allows every file.
 */
package com.mivaro.oneplayer.feedback;

import java.util.List;

public interface LogFileFilter {
    List<String> fileFilter();
}
