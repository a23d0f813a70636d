/*
 * Holds eleven values fixed at construction: an int id, an int status and nine strings, stored
 * exactly as given with no checks or conversion.
 */
package com.gb.atnfas;

public class object_automsg {

    private final int id;
    private final String message;
    private final String destination;
    private final String scheduleType;
    private final String scheduleDate;
    private final String scheduleTime;
    private final int status;
    private final String recurringType;
    private final String alias;
    private final String destinations;
    private final String names;

    /**
     * The nine String parameters are positional, with pairs such as destination and destinations
     * side by side, so a swapped pair compiles without any error.
     */
    public object_automsg(int id, String message, String destination, String scheduleType, String scheduleDate,
                          String scheduleTime, int status, String recurringType, String alias,
                          String destinations, String names) {
        this.id = id;
        this.message = message;
        this.destination = destination;
        this.scheduleType = scheduleType;
        this.scheduleDate = scheduleDate;
        this.scheduleTime = scheduleTime;
        this.status = status;
        this.recurringType = recurringType;
        this.alias = alias;
        this.destinations = destinations;
        this.names = names;
    }
}
