/*
 * Copies a file out of the app's assets to a filesystem path, replacing any existing file and
 * creating missing parent directories. Failures are silent: the method returns early or prints the
 * IOException, so callers cannot tell whether the copy happened.
 */
package com.sensetime.senseid.sdk.ocr.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    public static void copyAsset(Context context, String srcFile, String dstFile) {
        try {
            File file = new File(dstFile);

            // If an existing file cannot be deleted, or a missing parent directory cannot be
            // created, nothing is copied.
            if (file.exists()) {
                if (!file.delete()) {
                    return;
                }
            } else {
                File dirs = file.getParentFile();

                if (dirs != null && !dirs.exists() && !dirs.mkdirs()) {
                    return;
                }
            }

            InputStream  istream = context.getApplicationContext().getAssets().open(srcFile);
            try {
                OutputStream ostream = new FileOutputStream(dstFile);
                try {
                    byte[]       buffer = new byte[1024];
                    int count = istream.read(buffer);

                    // read returns -1 at end of stream, which ends the 1024-byte copy loop.
                    while (count > 0) {
                        ostream.write(buffer, 0, count);
                        count = istream.read(buffer);
                    }
                } finally {
                    // The nested finally blocks close the output stream and then the input, even
                    // when a write fails.
                    ostream.close();
                }
            } finally {
                istream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
