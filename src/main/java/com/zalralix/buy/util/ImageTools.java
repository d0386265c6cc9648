/*
 * Saves bitmaps to external storage as PNG files, and decodes image files into reduced,
 * transformed bitmaps. Both save methods first call checkSDCardAvailable and do nothing, without
 * error, when storage is not mounted. They differ only in whether the caller gives a folder plus a
 * name or a full file path. convertToBitmap reads the image size first, derives a sample size from
 * the target bounds, decodes at that size, then applies the caller's Matrix.
 */
package com.zalralix.buy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具类
 */
public final class ImageTools {


    /**
     * 保存照片到SD卡
     *
     * @param bitmap
     * @param path
     * @param photoName
     */
    public static void savePhotoToSDCard(Bitmap bitmap, String path,
                                         String photoName) {
        if (checkSDCardAvailable()) {
            // The folder is made on first use; without it nothing could be written.
            new File(path).mkdirs();
            File photoFile = new File(path, photoName
            );
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(photoFile);
                // With a null bitmap the stream has already been opened, so an empty file is left
                // at the target path.
                if (bitmap != null) {
                    // PNG is lossless, so the quality argument is ignored; the stream is flushed
                    // only when compress reports success.
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                            fileOutputStream)) {
                        fileOutputStream.flush();
                    }
                }
            } catch (Exception e) {
                // Removes the partly written file so that a failed save leaves no broken image
                // behind.
                photoFile.delete();
                e.printStackTrace();
            } finally {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void savePhotoToSDCard(Bitmap bitmap, String path
    ) {
        if (checkSDCardAvailable()) {
            // Here path is the complete file path and no folders are created, so its parent
            // directory must already exist.
            File photoFile = new File(path
            );
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(photoFile);
                if (bitmap != null) {
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                            fileOutputStream)) {
                        fileOutputStream.flush();
                    }
                }
            } catch (Exception e) {
                photoFile.delete();
                e.printStackTrace();
            } finally {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 检查SD卡是否可用
     *
     * @return true--可用
     */
    public static boolean checkSDCardAvailable() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    public final static Bitmap convertToBitmap(String path, int w, int h, Matrix m, int degree) {

        try {
            // 先只读取图片尺寸，计算采样率
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeFile(path, opts);
            int width = opts.outWidth;
            int height = opts.outHeight;
            float scaleWidth = 0.f, scaleHeight = 0.f;
            // Both ratios stay 0 when the image already fits, and the decoder treats any sample
            // size of 1 or less as 1, so the image is then read at full size.
            if (width > w || height > h) {
                if (degree == 90 || degree == 270) {
                    scaleWidth = ((float) height) / h;
                    scaleHeight = ((float) width) / w;
                } else {
                    scaleWidth = ((float) width) / w;
                    scaleHeight = ((float) height) / h;
                }
            }
            opts.inJustDecodeBounds = false;
            float scale = Math.max(scaleWidth, scaleHeight);
            // Example: a 4000x3000 file with w=1000, h=800 and degree 0 gives ratios 4.0 and 3.75,
            // so inSampleSize is 4 and the decoded bitmap is 1000x750.
            opts.inSampleSize = (int) scale;
            Bitmap decoded = BitmapFactory.decodeFile(path, opts);
            int widthO = decoded.getWidth();
            int heightO = decoded.getHeight();
            // The Matrix, not degree, performs any rotation or scaling of the decoded pixels, with
            // filtering turned on.
            Bitmap bitmap = Bitmap.createBitmap(decoded, 0, 0, widthO, heightO,
                    m, true);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure ends here with null, including a file the decoder cannot read, since
            // decodeFile then returns null.
            return null;
        }
    }
}
