/*
 * Holds a status code and a list of ad entries, each with an id, name, image link, detail link and
 * remarks.
 */
package com.zalvobex.cloud.print.bean;

import java.util.List;

public class AdInfo {

    public int status;
    public List<AdBean> data;

    public static class AdBean {

        public int AdId;
        public String AdImgUrl;
        public String AdDetailsUrl;
        public String AdName;
        public String AdRemarks;
    }
}
