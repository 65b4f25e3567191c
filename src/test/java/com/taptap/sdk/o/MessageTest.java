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
        assertEquals("notice", msg.a_3);
        assertEquals("7", msg.b_2);
        assertEquals("ua", msg.c_3.a_3);
        assertEquals("1", msg.c_3.b.a);
        assertEquals("0", msg.c_3.b.b);
    }

    @Test
    public void nullLeavesFieldsNullAndMissingKeysReadEmpty() throws Exception {
        c none = c.a(null);
        assertNull(none.a_3);
        assertNull(none.b_2);
        assertNull(none.c_3);

        c empty = c.a(new JSONObject("{\"data\":{\"CGPN\":{}}}"));
        assertEquals("", empty.a_3);
        assertEquals("", empty.b_2);
        assertEquals("", empty.c_3.a_3);
        assertEquals("", empty.c_3.b.a);
        assertEquals("", empty.c_3.b.b);
    }
}
