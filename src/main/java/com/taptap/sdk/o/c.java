/*
 * Turns a message JSON object into nested plain holders: c.a reads "type" and "message_id" and
 * passes the "data" object to b.a, which reads "XUA" and hands "CGPN" to a.a for "login" and
 * "pay". Each parser returns a new instance even when given null, in which case all its fields
 * stay null. Keys that are absent but whose parent object exists come back as empty strings from
 * optString.
 */
package com.taptap.sdk.o;

import org.json.JSONObject;

/**
 * 消息
 */
public class c {
    public String type; // 类型
    public String messageId; // 消息 ID
    public b data; // 消息内容

    public static c a(JSONObject json) {
        c msg = new c();
        if(json != null ) {
            try {
                msg.type = json.optString("type");
                msg.messageId = json.optString("message_id");
                // optJSONObject gives null when "data" is missing or is not an object, so b.a
                // returns an empty holder rather than null.
                msg.data = b.a(json.optJSONObject("data"));
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    /**
     * login / pay 字段
     */
    public static class a {
        public String login;
        public String pay;

        public static a a(JSONObject json) {
            a feature = new a();
            if (json != null ) {
                try {
                    feature.login = json.optString("login");
                    feature.pay = json.optString("pay");
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            return feature;
        }
    }

    /**
     * 消息内容
     */
    public static class b {
        public String xua;
        public a cgpn;

        public static b a(JSONObject json) {
            b data = new b();
            if(json != null ) {
                try {
                    data.xua = json.optString("XUA");
                    // A missing "CGPN" object still yields a non-null a, whose login and pay
                    // fields are null.
                    data.cgpn = a.a(json.optJSONObject("CGPN"));
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            return data;
        }
    }
}
