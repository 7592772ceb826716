package com.example.evralia_sdk_flutter;

public class EventBusKey {
    /**
     * A fixed negative key used as an event identifier, so it should not be changed independently
     * of its listeners.
     */
    public static final int PRXOY_RESET_GATEWAY_PORT = -570425345;
}
