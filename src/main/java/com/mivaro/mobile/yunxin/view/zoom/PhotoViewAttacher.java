package com.mivaro.mobile.yunxin.view.zoom;

public class PhotoViewAttacher {
}
