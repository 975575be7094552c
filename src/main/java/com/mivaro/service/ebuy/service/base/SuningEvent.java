package com.mivaro.service.ebuy.service.base;

/**
 * An event on the app's bus: an id that says what happened and the data that goes with it.
 */
public class SuningEvent {

    public int id;
    public Object data;

    public SuningEvent() {
    }

    public SuningEvent(int id) {
        this(id, null);
    }

    public SuningEvent(int id, Object data) {
        this.id = id;
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
