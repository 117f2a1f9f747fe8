/*
 * The callback LCM invokes on its delivery thread once per published message.
 */
package com.velrifen.library.lcm.lcm;

public interface LCMSubscriber {
    void messageReceived(LCM lcm, String channel, LCMDataInputStream ins);
}
