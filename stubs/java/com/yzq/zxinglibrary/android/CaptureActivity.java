// Stand-in for the scanner library's camera CaptureActivity. There is no camera here: the camera
// picture is the file camera_frame.png in the app's cache dir (getCacheDir()). It is decoded with
// zxing core; a code found finishes with RESULT_OK and its text under the extra "codedContent",
// no picture or no code finishes with RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.io.File;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap frame = BitmapFactory.decodeFile(new File(getCacheDir(), "camera_frame.png").getPath());
        if (frame == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            Result result = new MultiFormatReader().decode(image);
            setResult(RESULT_OK, new Intent().putExtra("codedContent", result.getText()));
        } catch (NotFoundException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
