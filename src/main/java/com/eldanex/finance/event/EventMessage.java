package com.eldanex.finance.event;

/**
 * An event of the older screens on the EventBus: its type and the value it carries.
 */
public class EventMessage<T> {
    public int type;
    public T data;

    public EventMessage(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
