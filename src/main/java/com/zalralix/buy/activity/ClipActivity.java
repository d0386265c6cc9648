/*
 * Lets the user crop an image named by the "path" intent extra and returns the saved crop's path
 * as the activity result. onCreate requests storage permission, reads the image's EXIF rotation
 * with readPictureDegree, loads a rotated bitmap through ImageTools into the ClipImageLayout and
 * wires the clip button. The button crops on a background thread, saves a PNG under
 * ZalraLixBuy/img on external storage and finishes with RESULT_OK. If the path is empty, the file
 * is absent or the bitmap cannot be loaded, only a toast shows and the button gets no listener.
 */
package com.zalralix.buy.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.zalralix.buy.R;
import com.zalralix.buy.util.ImageTools;
import com.zalralix.buy.view.ClipImageLayout;

import java.io.File;
import java.io.IOException;

public class ClipActivity extends Activity
{
    private ClipImageLayout mClipImageLayout;
    private ProgressDialog loadingDialog;
    private String path;

    /**
     * Request code sent with the storage permission request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read and write access are asked for together, though getPermission checks only write.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature has to run before any content is set, or Android throws, so it
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_clipimage);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getPermission();

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("请稍后...");
        path=getIntent().getStringExtra("path");
        // On an empty path or an absent file, a toast is the only result and the screen stays
        // without a working button.
        if(TextUtils.isEmpty(path)||!new File(path).exists()){
            Toast.makeText(this,"图片加载失败",Toast.LENGTH_SHORT).show();
        }else {
            Matrix matrix=new Matrix();
            // The EXIF angle, for example 90 for ORIENTATION_ROTATE_90, is set on the matrix so
            // the loaded bitmap comes out upright.
            int digree = readPictureDegree(path);
            matrix.setRotate(digree);
            Bitmap bitmap= ImageTools.convertToBitmap(path, 600, 600,matrix,digree);
            if(bitmap==null){
                Toast.makeText(this,"图片加载失败",Toast.LENGTH_SHORT).show();
            }else {
                mClipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
                mClipImageLayout.setBitmap(bitmap);

                Button bntupload = (Button) findViewById(R.id.id_action_clip);
                bntupload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingDialog.show();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs off the UI thread. The file name is the current time in
                                // milliseconds plus ".png", so each clip writes a new file.
                                Bitmap bitmap = mClipImageLayout.clip();
                                String bitmapstr = Environment.getExternalStorageDirectory() + "/ZalraLixBuy/img/";
                                String name = System.currentTimeMillis() + ".png";
                                ImageTools.savePhotoToSDCard(bitmap, bitmapstr, name);
                                loadingDialog.dismiss();
                                Intent intent = new Intent();
                                // The caller receives the full path: the directory string followed
                                // directly by the file name.
                                intent.putExtra("path", bitmapstr + name);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }).start();

                    }
                });
            }
        }

    }

    private void getPermission() {
        int permission = ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // requestPermissions does not wait for the user's answer, so onCreate carries straight on
        // to load the image.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * 读取照片旋转角度
     *
     * @param path 照片路径
     * @return 角度
     */
    public static int readPictureDegree(String path) {
        // Stays 0 for normal orientation, for any orientation value not listed below, and when
        // reading EXIF fails.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // Defaults to 1, which is ORIENTATION_NORMAL, when the tag is absent, and that falls
            // through to 0 degrees.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            // The IOException is printed and the method still returns the default of 0.
            e.printStackTrace();
        }
        return degree;
    }
}
