package com.gb.atnfas;

public class object_alert {

    private final int id;
    private final String time;
    private final String type;
    private final String endDate;
    private final String date;
    private final String recipients;
    private final String message;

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

    public String getA_a() {
        return time;
    }

    public String getB_b() {
        return type;
    }

    public String getC_c() {
        return endDate;
    }

    public String getD_d() {
        return date;
    }

    public String getE_e() {
        return recipients;
    }

    public String getF_f() {
        return message;
    }
}
