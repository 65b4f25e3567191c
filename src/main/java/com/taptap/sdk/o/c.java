package com.taptap.sdk.o;

import org.json.JSONObject;

/**
 * 消息
 */
public class c {
    public String a_3; // 类型
    public String b_2; // 消息 ID
    public b c_3; // 消息内容

    /**
     * Never returns null. A null json leaves every field null. A missing key reads as an empty
     * string, and an exception is printed and the partly filled object is returned.
     */
    public static c a(JSONObject json) {
        c msg = new c();
        if(json != null ) {
            try {
                msg.a_3 = json.optString("type");
                msg.b_2 = json.optString("message_id");
                // optJSONObject gives null for an absent or non-object "data", and b.a turns that
                // into an empty instance.
                msg.c_3 = b.a(json.optJSONObject("data"));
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
        public String a; // login
        public String b; // pay

        public static a a(JSONObject json) {
            a feature = new a();
            if (json != null ) {
                try {
                    feature.a = json.optString("login");
                    feature.b = json.optString("pay");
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
        public String a_3; // XUA
        public a b; // CGPN

        public static b a(JSONObject json) {
            b data = new b();
            if(json != null ) {
                try {
                    data.a_3 = json.optString("XUA");
                    data.b = a.a(json.optJSONObject("CGPN"));
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            return data;
        }
    }
}
