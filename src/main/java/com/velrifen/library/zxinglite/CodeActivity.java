/*
 * Shows either a QR code or a CODE_128 barcode built from a string passed in the launching intent,
 * with an optional logo resource drawn into QR codes. onCreate reads the extras and picks one of
 * two builders. Each builder renders the bitmap on a new background thread and then posts it to
 * the main thread to set on ivCode, so ivCode must be found before either builder is called.
 */
package com.velrifen.library.zxinglite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.king.zxing.util.CodeUtils;

public class CodeActivity extends AppCompatActivity
{
    public static final String KEY_IS_QR_CODE = "KEY_IS_QR_CODE";
    public static final String KEY_CODE = "KEY_CODE";
    public static final String KEY_LOGO = "KEY_LOGO";

    private static final int PIX_SIZE = 1200;

    private ImageView ivCode;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity);

        ivCode = findViewById(R.id.ivCode);

        // 获取参数
        boolean isQRCode = getIntent().getBooleanExtra(KEY_IS_QR_CODE, true);
        String code = getIntent().getStringExtra(KEY_CODE);
        // A logo id of 0, which is also the default when the extra is missing, means no logo,
        // since createQRCode only decodes ids above zero.
        int logoId = getIntent().getIntExtra(KEY_LOGO, 0);

        // A missing KEY_IS_QR_CODE defaults to true, so a QR code is built unless the caller asks
        // for a barcode.
        if (isQRCode)
        {
            createQRCode(code, logoId);
        }
        else
        {
            createBarCode(code);
        }
    }

    private void createQRCode (String code, int logoId)
    {
        new Thread(()->
        {
            Bitmap codeBitmap;
            if (logoId > 0)
            {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), logoId);
                codeBitmap = CodeUtils.createQRCode(code, PIX_SIZE, logo);
            }
            else
            {
                codeBitmap = CodeUtils.createQRCode(code, PIX_SIZE);
            }

            // The bitmap is built off the main thread, and only the view update is posted back,
            // since views may be touched only on the UI thread.
            runOnUiThread(()->
            {
                ivCode.setImageBitmap(codeBitmap);
            });
        }).start();
    }

    private void createBarCode (String code)
    {
        new Thread(()->
        {
            Bitmap codeBitmap = CodeUtils.createBarCode(code, BarcodeFormat.CODE_128,PIX_SIZE,300,null, true);

            runOnUiThread(()->
            {
                ivCode.setImageBitmap(codeBitmap);
            });
        }).start();
    }

}
