package com.mivaro.mobile.ucwv.view;

import android.content.Intent;

/**
 * A picture pick that a web screen hands the camera's or the gallery's result to.
 */
public interface SelectPicture {
    /** Where the picked picture is to be written. */
    void setFileOutPath(String path);

    void handlePicResult(int resultCode, Intent data);
}
