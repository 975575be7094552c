/*
 * Stand-in for the SenseID card OCR SDK (outside code, not served by any registry). The camera
 * and the recognition engine are not here: a scan captures no card side.
 */
package com.sensetime.senseid.sdk.ocr.common.type;

/** What a result carries beside its code; the stand-in's scans read nothing to carry. */
public class OcrResultExtra {
}
