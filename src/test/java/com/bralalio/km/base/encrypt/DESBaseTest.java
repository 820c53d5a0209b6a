package com.bralalio.km.base.encrypt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DESBaseTest {

    @Test
    public void encodeThenDecodeGivesTheText() throws Exception {
        DESBase des = new DESBase();
        byte[] cipher = des.encode("demo1234567");
        assertEquals("demo1234567", new String(des.decode(cipher)));
    }
}
