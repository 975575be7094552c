package com.galvedor.lib.bean;

/**
 * An error the push library caught: where it happened and what it said. Handed to
 * GalveDorManager.exceptionCallback.
 */
public class YxException {

    private final String position;
    private final String message;

    public YxException(String position, String message) {
        this.position = position;
        this.message = message;
    }

    public String getPosition() {
        return position;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "YxException{position='" + position + "', message='" + message + "'}";
    }
}
