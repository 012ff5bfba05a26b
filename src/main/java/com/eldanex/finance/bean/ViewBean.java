/*
 * An empty class with no fields or methods.
 */
package com.eldanex.finance.bean;

public class ViewBean {
}
