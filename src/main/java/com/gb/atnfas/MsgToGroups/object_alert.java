/*
 * Immutable holder for a row id, a recipient string and message text, all set once in the
 * constructor.
 */
package com.gb.atnfas.MsgToGroups;

public class object_alert {

    private final int id;
    private final String receipt;
    private final String text_message;

    public object_alert(int id, String receipt, String text_message) {
        this.id = id;
        this.receipt = receipt;
        this.text_message = text_message;
    }
}
