/*
 * Accepts only names ending in ".mp4", case-sensitively, and ignores the directory argument.
 */
package com.zalnera.download.provider;

import java.io.File;
import java.io.FilenameFilter;

final class Mp4FileFilter implements FilenameFilter {

	@Override
	public final boolean accept(File dir, String name) {
		return name.endsWith(".mp4");
	}
}
