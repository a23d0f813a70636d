package com.gb.atnfas;

public class object_alert {

    private final int id;
    private final String a_a;
    private final String b_b;
    private final String c_c;
    private final String d_d;
    private final String e_e;
    private final String f_f;

    public object_alert(int id, String time, String type, String endDate, String date, String recipients,
                        String message) {
        this.id = id;
        this.a_a = time;
        this.b_b = type;
        this.c_c = endDate;
        this.d_d = date;
        this.e_e = recipients;
        this.f_f = message;
    }

    public int get_id() {
        return id;
    }

    public String getA_a() {
        return a_a;
    }

    public String getB_b() {
        return b_b;
    }

    public String getC_c() {
        return c_c;
    }

    public String getD_d() {
        return d_d;
    }

    public String getE_e() {
        return e_e;
    }

    public String getF_f() {
        return f_f;
    }
}
