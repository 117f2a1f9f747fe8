/*
 * Publishes the bound PlayService instance through MediaConst.playService when the bind succeeds.
 */
package com.velrifen.library.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class PlayServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The binder must be a PlayService.PlayBinder; any other type throws ClassCastException
        // here.
        MediaConst.playService = ((PlayService.PlayBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
    }
}
