/*
 * Single-field holder for a phone string.
 */
package com.eldanex.finance.bean;

public class PhoneBindSate {

    public String phone;
}
