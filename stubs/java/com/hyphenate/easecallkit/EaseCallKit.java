// Stand-in for the audio/video call kit: no real call; it starts the given activity for a
// one-to-one call, or its own CallMembersActivity for several members, with the user ids.
package com.hyphenate.easecallkit;

import android.content.Context;
import android.content.Intent;
import com.hyphenate.easecallkit.base.EaseCallKitConfig;
import com.hyphenate.easecallkit.base.EaseCallType;

public class EaseCallKit {
    static final String EXTRA_USERNAME = "username";
    static final String EXTRA_MEMBERS = "members";

    private static final EaseCallKit INSTANCE = new EaseCallKit();

    private volatile Context context;
    private volatile EaseCallKitConfig config;

    private EaseCallKit() {
    }

    public static EaseCallKit getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EaseCallKitConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Null before init. */
    public EaseCallKitConfig getCallKitConfig() {
        return config;
    }

    public void startSingleCall(EaseCallType type, String userId, String ext, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        intent.putExtra(EXTRA_USERNAME, userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startInviteMultipleCall(String[] users, String ext) {
        Intent intent = new Intent(context, CallMembersActivity.class);
        intent.putExtra(EXTRA_MEMBERS, users);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
