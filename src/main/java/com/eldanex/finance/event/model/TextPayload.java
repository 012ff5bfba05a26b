/*
 * Mutable holder for one text string, which stays null until a caller assigns it.
 */
package com.eldanex.finance.event.model;

public class TextPayload {
    public String text;
    
}
