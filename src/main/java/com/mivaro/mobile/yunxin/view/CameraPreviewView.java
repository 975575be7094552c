package com.mivaro.mobile.yunxin.view;

public class CameraPreviewView {
}
