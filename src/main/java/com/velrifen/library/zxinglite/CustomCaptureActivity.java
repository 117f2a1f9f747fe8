/*
 * Scanner screen built on CaptureActivity with its own layout. After the base initCameraScan runs,
 * it builds a decode config for all hint formats, vertical and luminance-inverted codes, and an
 * area ratio of 0.8 instead of a full-frame scan.
 */
package com.velrifen.library.zxinglite;

import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.config.CameraConfig;

public class CustomCaptureActivity extends CaptureActivity
{
    @Override
    public int getLayoutId ()
    {
        return R.layout.zxl_capture;
    }

    @Override
    public void initCameraScan ()
    {
        super.initCameraScan();

        DecodeConfig decodeConfig = new DecodeConfig();
        decodeConfig.setHints(DecodeFormatManager.ALL_HINTS)
                .setSupportVerticalCode(true)
                .setSupportLuminanceInvert(true)
                .setAreaRectRatio(0.8f)
                .setFullAreaScan(false);

        // Configured after super.initCameraScan(). This activity is the result callback, and the
        // analyzer decodes with decodeConfig above.
        getCameraScan()
                .setPlayBeep(true)
                .setVibrate(false)
                .setCameraConfig(new CameraConfig())
                .setNeedAutoZoom(true)
                .setNeedTouchZoom(true)
                .setDarkLightLux(45f)
                .setBrightLightLux(100f)
                .bindFlashlightView(ivFlashlight)
                .setOnScanResultCallback(this)
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig))
                .setAnalyzeImage(true);
    }

}
