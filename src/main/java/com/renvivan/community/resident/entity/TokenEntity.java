/*
 * Holds an account token with credentials, ttl and dates. It also holds a list of ICE server
 * entries, each carrying credential, username, urls and url.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class TokenEntity {

    public String password;
    public String account_sid;
    public String ttl;
    public String date_updated;
    public String date_created;
    public String username;
    public List<IceServersBean> ice_servers;

    public static class IceServersBean {

        public String credential;
        public String username;
        public String urls;
        public String url;
    }
}
