/*
 * A DataInputStream over the given bytes, read from the first byte onward.
 */
package com.velrifen.library.lcm.lcm;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * Reads one published message.
 */
public class LCMDataInputStream extends DataInputStream {
    public LCMDataInputStream(byte[] data) {
        super(new ByteArrayInputStream(data));
    }
}
