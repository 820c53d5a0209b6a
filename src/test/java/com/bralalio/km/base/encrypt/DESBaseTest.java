/*
 * Checks round trips through the two crypto helpers. DESBase must decode what it encoded and
 * format bytes as upper-case hex separated by colons. DSABase must accept a signature only for the
 * exact text that was signed, and its public key must carry a 2048-bit prime.
 */
package com.bralalio.km.base.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.security.interfaces.DSAPublicKey;

import org.junit.Test;

public class DESBaseTest {

    @Test
    public void encodeThenDecodeGivesTheText() throws Exception {
        DESBase des = new DESBase();
        byte[] cipher = des.encode("demo1234567");
        assertEquals("demo1234567", new String(des.decode(cipher)));
        // Each byte becomes two hex digits, so 11 gives 0B, 0xDE gives DE and 0 gives 00. The
        // digits are joined by colons with none at the end, and an empty array gives "".
        assertEquals("0B:DE:00", des.byte2hex(new byte[] {11, (byte) 0xDE, 0}));
        assertEquals("", des.byte2hex(new byte[0]));
    }

    @Test
    public void dsaSignatureChecksOnlyTheSignedText() throws Exception {
        DSABase dsa = new DSABase();
        byte[] signed = dsa.signed("demo1234567");
        assertTrue(dsa.checked("demo1234567", signed));
        assertFalse(dsa.checked("demo1234568", signed));
        // The key size is read by reflection from the field pubkey, and the length of its prime P
        // is checked.
        Field key = DSABase.class.getDeclaredField("pubkey");
        key.setAccessible(true);
        assertEquals(2048, ((DSAPublicKey) key.get(dsa)).getParams().getP().bitLength());
    }
}
