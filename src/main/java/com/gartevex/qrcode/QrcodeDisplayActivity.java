/*
 * Shows a text and an optional QR image passed as intent extras, the image given as Base64 bitmap
 * data such as the PNG string that encodeQrCode returns.
 */
package com.gartevex.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import elrevel.online.R;

public class QrcodeDisplayActivity extends AppCompatActivity {
    private TextView textView;
    private ImageView imageView;
    private String contentToDisplay;
    private String imageContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.qrcode_display);

        textView = findViewById(R.id.qrcode_content);
        imageView = findViewById(R.id.qrcode);

        Bundle bundle = this.getIntent().getExtras();
        // Without extras an empty bundle is used, so both values fall back to empty strings.
        if (bundle == null) {
            bundle = new Bundle();
        }

        contentToDisplay = bundle.getString("contentToDisplay", "");
        textView.setText(contentToDisplay);

        imageContent = bundle.getString("imageContent", "");
        // decodeByteArray returns null for data it cannot read; that, or a Base64 decode error, is
        // caught and leaves the image view empty, and the copy yields a mutable ARGB_8888 bitmap.
        if (imageContent != null && !imageContent.equals("")) {
            try {
                byte[] decodedString = Base64.decode(imageContent.getBytes("UTF-8"), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length).copy(Bitmap.Config.ARGB_8888, true);
                imageView.setImageBitmap(bitmap);
            } catch (Exception ex) {
            }
        }
    }
}
