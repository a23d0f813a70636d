/*
 * Immutable record of seven values fixed by the constructor, each returned unchanged by its
 * getter. Nothing is checked, parsed or converted, so nulls and any date or time string form pass
 * through as given.
 */
package com.gb.atnfas;

public class object_alert {

    private final int id;
    private final String time;
    private final String type;
    private final String endDate;
    private final String date;
    private final String recipients;
    private final String message;

    /**
     * Six of the parameters are Strings taken by position, with endDate ahead of date, so passing
     * those two in the wrong order still compiles.
     */
    public object_alert(int id, String time, String type, String endDate, String date, String recipients,
                        String message) {
        this.id = id;
        this.time = time;
        this.type = type;
        this.endDate = endDate;
        this.date = date;
        this.recipients = recipients;
        this.message = message;
    }

    public int get_id() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDate() {
        return date;
    }

    public String getRecipients() {
        return recipients;
    }

    public String getMessage() {
        return message;
    }
}
