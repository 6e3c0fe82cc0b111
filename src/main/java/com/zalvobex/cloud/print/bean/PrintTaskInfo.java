/*
 * Print task record with id, number, device code, message, state, type and date, plus a retry flag
 * that starts false.
 */
package com.zalvobex.cloud.print.bean;

public class PrintTaskInfo {
    public int id;
    public String displayName;
    public String no;
    public String deviceCode;
    public String message;
    public int state;
    public int type;
    public int printWay;
    public String createDate;

    public boolean isRetryPrint = false;
}
