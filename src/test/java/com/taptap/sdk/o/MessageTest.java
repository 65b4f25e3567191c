/*
 * Checks the fields of the object c.a returns: every field of a full message, null fields when the
 * argument is null, and empty strings for keys the JSON leaves out.
 */
package com.taptap.sdk.o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;

public class MessageTest {
    @Test
    public void readsEveryField() throws Exception {
        c msg = c.a(new JSONObject(
                "{\"type\":\"notice\",\"message_id\":\"7\",\"data\":{\"XUA\":\"ua\",\"CGPN\":{\"login\":\"1\",\"pay\":\"0\"}}}"));
        assertEquals("notice", msg.type);
        assertEquals("7", msg.messageId);
        assertEquals("ua", msg.data.xua);
        assertEquals("1", msg.data.cgpn.login);
        assertEquals("0", msg.data.cgpn.pay);
    }

    @Test
    public void nullLeavesFieldsNullAndMissingKeysReadEmpty() throws Exception {
        // With no JSON at all even data is expected to stay null, so the nested fields are not
        // read here.
        c none = c.a(null);
        assertNull(none.type);
        assertNull(none.messageId);
        assertNull(none.data);

        // Only the nested objects are given, so type, message_id, XUA, login and pay are all
        // absent.
        c empty = c.a(new JSONObject("{\"data\":{\"CGPN\":{}}}"));
        assertEquals("", empty.type);
        assertEquals("", empty.messageId);
        assertEquals("", empty.data.xua);
        assertEquals("", empty.data.cgpn.login);
        assertEquals("", empty.data.cgpn.pay);
    }
}
