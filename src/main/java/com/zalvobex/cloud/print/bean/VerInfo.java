/*
 * Version record: a number, a download link, a date, and an int isForce flag.
 */
package com.zalvobex.cloud.print.bean;

public class VerInfo {

    public int number;
    public String url;
    public String createDate;
    public int isForce;
}
