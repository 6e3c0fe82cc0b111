/*
 * Server list response: a return code, a message, and entries giving address, port, server type
 * and credentials.
 */
package com.zalvobex.cloud.print.bean;

import java.util.List;

public class MQTTInfo {

    public int return_code;
    public String return_msg;
    public List<ServerData> return_data;

    @Override
    public String toString() {
        return "MQTTInfo{" + "return_code=" + return_code + ", return_msg='" + return_msg + '\''
                + ", return_data=" + return_data + '}';
    }

    public static class ServerData {

        public String password;
        public int port;
        public String serverIp;
        public int server_type;
        public String userName;

        /**
         * userName and password are left out, so the printed text shows only address, port and
         * type.
         */
        @Override
        public String toString() {
            return "ServerData{" + "serverIp='" + serverIp + '\'' + ", port=" + port + ", server_type="
                    + server_type + '}';
        }
    }
}
