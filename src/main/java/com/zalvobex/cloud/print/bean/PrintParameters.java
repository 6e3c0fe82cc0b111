/*
 * Flat set of print job settings: document, paper size, direction, quality, copies, page range and
 * color. Every int starts at zero.
 */
package com.zalvobex.cloud.print.bean;

public class PrintParameters {
    public String context;
    public String code;
    public String displayName;
    public int category;
    public int type;
    public int paperHeight;
    public int paperWidth;
    public int direction;
    public int model;
    public int quality;
    public int effect;
    public int paperWay;
    public int copies;
    public int startRange;
    public int endRange = 0;
    public int printColor;
}
