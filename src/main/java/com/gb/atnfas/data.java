package com.gb.atnfas;

public class data {
    public String a;
    public String b;
}
