/*
 * Membership response: a return code and message, a summary of total, stopped and expired counts,
 * and per-device details with start and end times, years charged, days left and status.
 */
package com.zalvobex.cloud.print.bean;

import java.util.List;

public class VIPInfo {

    public int return_code;
    public VIPData return_data;
    public String return_msg;

    public static class VIPData {

        public int totalSize;
        public int stopSize;
        public int expireSize;
        public String message;
        public List<VIPDetail> data;
    }

    public static class VIPDetail {
        public String equipment_code;
        public String created_on;
        public String describe;
        public String end_time;
        public String start_time;
        public int charge_years;
        public int residue_days;
        public int status;
    }

}
