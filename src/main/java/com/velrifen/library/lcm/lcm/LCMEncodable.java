package com.velrifen.library.lcm.lcm;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * A message that LCM can carry: encode writes it, decodeRecursive reads it back in the same order.
 */
public interface LCMEncodable {
    void encode(DataOutput outs) throws IOException;

    void decodeRecursive(DataInput ins) throws IOException;
}
