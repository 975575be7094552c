package com.mivaro.mobile.yunxin.common.bean;

/**
 * One emotion of the picker: its text code, its animated and still drawables and its place in the page.
 */
public class GifResourseEntity {
    private String gifContent;
    private int gifRes;
    private int photoRes;
    private int position;

    public String getGifContent() {
        return gifContent;
    }

    public void setGifContent(String gifContent) {
        this.gifContent = gifContent;
    }

    public int getGifRes() {
        return gifRes;
    }

    public void setGifRes(int gifRes) {
        this.gifRes = gifRes;
    }

    public int getPhotoRes() {
        return photoRes;
    }

    public void setPhotoRes(int photoRes) {
        this.photoRes = photoRes;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
