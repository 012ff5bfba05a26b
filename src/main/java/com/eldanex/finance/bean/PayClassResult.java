package com.eldanex.finance.bean;

/**
 * The answer its endpoint gives; no caller reads a field of it.
 */
public class PayClassResult {
}
