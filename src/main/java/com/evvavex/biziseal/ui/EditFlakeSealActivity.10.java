package com.evvavex.biziseal.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetImageBitmapUrlTask;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Collects a source image for a seal from the camera (1001), the gallery (1003), the cabinet (200)
 * or a frame file (201). Camera and gallery images go to EditSealAdjustPictActivity for cropping.
 * Cabinet and frame images go through createSeal straight to setDirectImage.
 */
public class EditFlakeSealActivity extends AppCompatActivity implements View.OnClickListener,
        SaveSealSheetTask.OnFinishSaveSealSheetListener, GetImageBitmapUrlTask.OnFinishGetImageBitmapURLListener {

    static MyApplication app;
    private int mEditNumber;
    private int mPhotoSize;
    private GetImageBitmapUrlTask mGetImageBitmapUrlTask;
    private Uri cameraUri;
    private int EditKind;


    /**
     * Fits the bitmap into a fixed canvas chosen by mPhotoSize. Sizes 12 and 13 scale by height
     * and center horizontally, and 14 and 15 scale by width and center vertically. For example,
     * size 13 with a 1000x700 source gives rate 0.5, a 500x350 image and x = (480-500)/2 = -10, so
     * 10px are cut off each side. Any other size returns null.
     */
    private Bitmap createSeal(Bitmap bitmap) {
        int WIDTH;
        int HEIGHT;
        double rate = 1.0;
        // 写真サイズごとに出力サイズと縮尺を決める
        switch (mPhotoSize) {

            case 12:
                WIDTH = 480;
                // Case 12 divides the square side by the source height, so the height fills the
                // 480 edge. A 600x800 source becomes 360x480 and is drawn at x = 60.
                rate = (double) WIDTH / (double) bitmap.getHeight();
                HEIGHT = 480;
                break;
            case 13:
                HEIGHT = 350;
                rate = (double) HEIGHT / (double) bitmap.getHeight();
                WIDTH = 480;
                break;
            case 14:
                WIDTH = 240;
                rate = (double) WIDTH / (double) bitmap.getWidth();
                HEIGHT = 350;
                break;
            case 15:
                WIDTH = 240;
                rate = (double) WIDTH / (double) bitmap.getWidth();
                HEIGHT = 276;
                break;
            default:
                WIDTH = 0;
                HEIGHT = 0;
                break;
        }

        // This runs for every size, including the default where rate stays 1.0 and the copy keeps
        // the source size.
        Bitmap b = Bitmap.createScaledBitmap(
                bitmap,
                (int) ((double) bitmap.getWidth() * rate),
                (int) ((double) bitmap.getHeight() * rate),
                true);

        // WIDTH and HEIGHT are 0 only for an unknown mPhotoSize. createBitmap rejects zero sizes,
        // so this guard must stay ahead of it.
        if (WIDTH > 0 && HEIGHT > 0) {
            Bitmap RetB = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(RetB);

            int x = 0;
            int y = 0;
            Paint paint = null;
            // 縮小した画像を中央に配置する
            switch (mPhotoSize) {
                case 12:
                    // x turns negative when the scaled image is wider than the canvas. Integer
                    // division splits the overflow evenly, dropping the odd pixel.
                    x = (WIDTH - b.getWidth()) / 2;
                    break;
                case 13:
                    x = (WIDTH - b.getWidth()) / 2;
                    break;
                case 14:
                    y = (HEIGHT - b.getHeight()) / 2;
                    break;
                case 15:
                    y = (HEIGHT - b.getHeight()) / 2;
                    break;
            }
            cv.drawBitmap(b, x, y, paint);


            return RetB;
        } /* if */
        return null;
    }


    /**
     * カメラインテント
     */
    private void cameraIntent() {
        Log.d("debug", "cameraIntent()");
        // ギャラリーへの保存を前提としたCameraIntent処理

        String fileName = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        startActivityForResult(intent, 1001);
        Log.d("debug", "startActivityForResult()");
    }


    /**
     * gallery 0 opens the camera, and any other value opens the image picker with request code
     * 1003. Above SDK 32 the check uses READ_MEDIA_IMAGES, otherwise READ_EXTERNAL_STORAGE.
     */
    private void checkPermission(int gallery) {
        if (Build.VERSION.SDK_INT > 32) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                // 既に許可している
                if (gallery == 0) {
                    cameraIntent();
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), 1003);
                }
            } else {
                // 拒否していた場合
                requestPermission(gallery);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // 既に許可している
                if (gallery == 0) {
                    cameraIntent();
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "ギャラリーアプリを選択"), 1003);
                }
            } else {
                // 拒否していた場合
                requestPermission(gallery);
            }
        }
    }


    /**
     * Both branches issue the same request, 1002 for the camera and 1003 for the gallery. They
     * differ only in the toast shown when no rationale is due.
     */
    private void requestPermission(int gallery) {
        if (Build.VERSION.SDK_INT > 32) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_MEDIA_IMAGES)) {
                if (gallery == 0) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
                }

            } else {
                Toast toast = Toast.makeText(this,
                        "許可されないとアプリが実行できません",
                        Toast.LENGTH_SHORT);
                toast.show();

                if (gallery == 0) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
                }
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (gallery == 0) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
                }

            } else {
                Toast toast = Toast.makeText(this,
                        "許可されないとアプリが実行できません",
                        Toast.LENGTH_SHORT);
                toast.show();

                if (gallery == 0) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
                }
            }
        }
    }

    /**
     * Asks only for the read permission that is still missing, under code 101. If nothing is
     * missing, no request is made.
     */
    private void requestPermissionStart() {
        ArrayList<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT > 32) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (!permissionList.isEmpty()) {
            String[] permission;
            permission = permissionList.toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(this, permission, 101);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d("debug", "onRequestPermissionsResult()");

        // Only 1002 continues to the camera after a grant. Codes 101 and 1003 fall to default,
        // which only toasts on denial, so the user must tap again to open the picker. An empty
        // grantResults array, as with a cancelled request, counts as denied.
        switch (requestCode) {
            case 1002:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 成功
                    cameraIntent();
                } else {
                    // 拒否した場合
                    Toast toast = Toast.makeText(this,
                            "権限がないため画像を取得出来ません",
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;

            default:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 成功
                } else {
                    // 拒否した場合
                    Toast toast = Toast.makeText(this,
                            "権限がないため画像を取得出来ません",
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                /**
                 *  ここは撮影後の処理
                 * */
                if (cameraUri == null) {
                    Log.d("debug", "cameraUri == null");
                    return;
                }

                ParcelFileDescriptor parcelFileDescriptor = null;
                try {
                    parcelFileDescriptor = getContentResolver().openFileDescriptor(cameraUri, "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Orientation is read from EXIF before decoding, because getBitmap returns pixels
                // without applying the EXIF rotation. The descriptor is closed before the full
                // decode.
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                ExifInterface exif = null;
                try {
                    exif = new ExifInterface(fileDescriptor);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A missing tag reads as NORMAL, so no rotation is applied. Flip and transpose
                // values are not in the switch below and pass through unchanged.
                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                );

                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraUri);

                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            // 90度回転
                            bmp = rotateImage(bmp, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            // 180度回転
                            bmp = rotateImage(bmp, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            // 270度回転
                            bmp = rotateImage(bmp, 270);
                            break;
                    }

                    int width = bmp.getWidth();
                    int height = bmp.getHeight();
                    // Caps the longer side at 2128 and keeps the aspect ratio. A 4256x3192 photo
                    // gives re = 0.5 and becomes 2128x1596. A square uses the width branch, with
                    // the same result. Products are truncated, not rounded.
                    if (width > 2128 || height > 2128) {
                        // どちらかが 2128 より大きくなっていたら
                        double re;
                        if (height > width) {
                            re = (double) 2128 / height;
                        } else {
                            re = (double) 2128 / width;
                        }
                        int w = (int) (width * re);
                        int h = (int) (height * re);
                        bmp = Bitmap.createScaledBitmap(bmp, w, h, true);
                    }

                    // 画像トリミングの画面を呼び出す
                    // 画像の受け渡しはapplicationにセット
                    app.setEditBitmapForFlakeSeal(bmp);

                    {
                        // 画像切り抜き処理のため、EditSealAdjustPictActivity へ
                        Intent cropIntent = new Intent(this, EditSealAdjustPictActivity.class);
                        // The bitmap is passed through the application object, not the Intent.
                        // Only the seal settings travel as extras.
                        cropIntent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                        cropIntent.putExtra("EDIT_KIND", EditKind);
                        cropIntent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                        cropIntent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", mEditNumber);
                        startActivity(cropIntent);
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        // finish removes this screen from the back stack once the crop screen
                        // starts. overridePendingTransition must follow startActivity to apply to
                        // this transition.
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 1003) {
                /**
                 *  ここはギャラリー選択後の処理
                 * */

                try {
                    // The outer catch turns any failure in this branch, including a null data or
                    // uri, into dialog 12.
                    ExifInterface exif = null;
                    int orientation;
                    Uri uri = data.getData();

                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showDialog(12);
                    }
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                    try {
                        exif = new ExifInterface(fileDescriptor);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(12);
                    }
                    orientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL
                    );

                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(12);
                    }

                    try {
                        Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                // 90度回転
                                bmp = rotateImage(bmp, 90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                // 180度回転
                                bmp = rotateImage(bmp, 180);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                // 270度回転
                                bmp = rotateImage(bmp, 270);
                                break;
                        }

                        int width = bmp.getWidth();
                        int height = bmp.getHeight();
                        if (width > 2128 || height > 2128) {
                            // どちらかが 2128 より大きくなっていたら
                            double re;
                            if (height > width) {
                                re = (double) 2128 / height;
                            } else {
                                re = (double) 2128 / width;
                            }
                            int w = (int) (width * re);
                            int h = (int) (height * re);
                            bmp = Bitmap.createScaledBitmap(bmp, w, h, true);
                        }

                        // 画像トリミングの画面を呼び出す
                        // 画像の受け渡しはapplicationにセット
                        app.setEditBitmap(bmp);
                        // The gallery path stores the bitmap under both setters, while the camera
                        // path uses only setEditBitmapForFlakeSeal.
                        app.setEditBitmapForFlakeSeal(bmp);

                        {
                            // 画像切り抜き処理のため、EditSealAdjustPictActivity へ
                            Intent cropIntent = new Intent(this, EditSealAdjustPictActivity.class);
                            cropIntent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                            cropIntent.putExtra("EDIT_KIND", EditKind);
                            cropIntent.putExtra("SPLIT_PHOTO_SIZE", mPhotoSize);
                            cropIntent.putExtra("EDIT_KIND_FLAKE_EDIT_NUMBER", mEditNumber);
                            startActivity(cropIntent);
                            overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                            finish();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog(12);

                    }

                } catch (Exception e) {
                    // 値を取得できないとき
                    e.printStackTrace();
                    showDialog(12);
                }
            } else if (requestCode == 200) {
                String imageFilePath = data.getStringExtra("CABINET_SEAL_IMAGE_PATH");
                String recId = data.getStringExtra("CABINET_SEAL_REC_ID");

                // The cabinet image loads off the main thread on the thread pool executor. Dialog
                // 10 stays up until onFinishGetImageBitmapURL dismisses it.
                mGetImageBitmapUrlTask = new GetImageBitmapUrlTask(this, imageFilePath, getApplicationContext());
                mGetImageBitmapUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                showDialog(10);
            } else if (requestCode==201) {
                String FarmeFilePath = data.getStringExtra("FarmeFilePath");

                FarmeFilePath.split("DecoFolder2/", 0);

                // The frame file is decoded at full size and then fitted by createSeal, which may
                // return null for an unknown mPhotoSize.
                Bitmap bitmap = BitmapFactory.decodeFile(FarmeFilePath);
                Bitmap cSealBitmap = createSeal(bitmap);
                setDirectImage(cSealBitmap);

            }
        }
    }

    /**
     * 画像を回転させるメソッド
     */
    private static Bitmap rotateImage(Bitmap src, int degree) {

        // 画像の回転
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // With a 90 or 270 degree matrix, createBitmap returns a bitmap whose width and height are
        // swapped. The true argument applies filtering during the rotation.
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return bmp;
    }

    @Override
    public void onFinishGetImageBitmapURL(Bitmap resBmp) {

        // dismissDialog throws if dialog 10 is not showing, for example after the activity was
        // recreated, so the exception is caught and ignored.
        try {
            //ローディングダイアログ
            dismissDialog(10);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        BitmapDrawable msealdrawable;
        msealdrawable = new BitmapDrawable(getResources(), resBmp);

        if (msealdrawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) msealdrawable;
            Bitmap cSealBitmap = createSeal(msealdrawable.getBitmap());
            setDirectImage(cSealBitmap);
        }
    }
}
