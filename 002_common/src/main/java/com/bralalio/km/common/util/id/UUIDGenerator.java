/*
 * Produces hex UUID strings from one shared Hibernate UUIDHexGenerator. It is configured once, in
 * the static block, with "/" as the separator between its fields. getUUID calls it with a null
 * session and a null object.
 */
package com.bralalio.km.common.util.id;

import java.util.Properties;

import org.hibernate.Hibernate;
import org.hibernate.id.Configurable;
import org.hibernate.id.IdentifierGenerator;
import org.hibernate.id.UUIDHexGenerator;

/**
 * <p>Description: UUID GENERATOR</p>
 */
public class UUIDGenerator {
    private static final Properties props = new Properties();
    private static final IdentifierGenerator gen;

    static {
        props.setProperty("separator", "/");
        gen = new UUIDHexGenerator();
        ((Configurable) gen).configure(Hibernate.STRING, props, null);
    }

    /**
     * Get UUID
     * @return UUID type String
     */
    public static String getUUID() {
        return (String) gen.generate(null, null);
    }
}
