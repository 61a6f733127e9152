/*
 * Carries one EventBus message: an int code chosen by the sender and an optional payload. Both
 * stay mutable after construction, so a subscriber sees whatever values were set last.
 */
package com.pribero.tiyushe.eventbus;

/**
 * EventBus 事件：事件码（见 EventCode）加任意附带数据。
 */
public class Event {

    private int code;
    private Object data;

    /**
     * Leaves data null, so subscribers calling getData on such an event must handle null.
     */
    public Event(int code) {
        this.code = code;
    }

    public Event(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
