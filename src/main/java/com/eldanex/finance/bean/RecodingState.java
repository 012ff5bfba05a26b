/*
 * Recording status: a mic id, a status code, a recorded time and a recorded id.
 */
package com.eldanex.finance.bean;

public class RecodingState {
    public long micGgid;
    public int status;
    public long recoredTime;
    public long recoredGgid;
}
