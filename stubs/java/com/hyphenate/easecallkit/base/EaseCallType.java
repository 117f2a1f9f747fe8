// Stand-in for the call kit's call types.
package com.hyphenate.easecallkit.base;

public enum EaseCallType {
    SINGLE_VIDEO_CALL
}
