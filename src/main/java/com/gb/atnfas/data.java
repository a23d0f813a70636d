/*
 * Plain holder of a public mutable key and value, with no logic.
 */
package com.gb.atnfas;

public class data {
    public String key;
    public String value;
}
