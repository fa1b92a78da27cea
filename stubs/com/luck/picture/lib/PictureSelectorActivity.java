/*
 * Stand-in for PictureSelector (com.luck.picture.lib), written for this app.
 * A screen without a view of its own: it launches the device's picker (ACTION_GET_CONTENT) or
 * camera (ACTION_IMAGE_CAPTURE), copies what comes back into the cache directory (plus a JPEG copy
 * when compression is on) and returns the list under PictureConfig.EXTRA_RESULT_SELECTION.
 * It has to be declared in the app's manifest.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, whose picker screen shows its own grid of albums and pictures with a
 * selection counter, this stub has no layout of its own and passes the choice to the system picker
 * or camera.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_CAMERA = "picture_camera";
    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_MODE = "picture_mode";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_SELECTION = "picture_selection";
    private static final String STATE_CAMERA_URI = "camera_uri";
    private static final int REQUEST_SYSTEM = 1;
    private static final int MAX_SIDE = 1280;

    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                cameraUri = null;
            }
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple() && remaining() > 1);
        }
        try {
            startActivityForResult(intent, REQUEST_SYSTEM);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    private boolean isMultiple() {
        return getIntent().getIntExtra(EXTRA_MODE, PictureConfig.MULTIPLE) == PictureConfig.MULTIPLE;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<LocalMedia> selection() {
        ArrayList<LocalMedia> selection = (ArrayList<LocalMedia>) getIntent().getSerializableExtra(EXTRA_SELECTION);
        return selection == null ? new ArrayList<LocalMedia>() : selection;
    }

    private int remaining() {
        return getIntent().getIntExtra(EXTRA_MAX, 9) - selection().size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            if (cameraUri != null) {
                getContentResolver().delete(cameraUri, null, null);
            }
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        Bitmap thumbnail = null;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            if (cameraUri != null) {
                uris.add(cameraUri);
            } else if (data != null && data.getExtras() != null) {
                thumbnail = (Bitmap) data.getExtras().get("data");
            }
        } else if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        final Bitmap shot = thumbnail;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMedia> result = collect(uris, shot);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Copies the pictures into the cache and builds the list to return. Runs off the main thread.
     */
    private ArrayList<LocalMedia> collect(List<Uri> uris, Bitmap shot) {
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        ArrayList<LocalMedia> result = isMultiple() ? selection() : new ArrayList<LocalMedia>();
        int max = isMultiple() ? getIntent().getIntExtra(EXTRA_MAX, 9) : 1;
        File dir = new File(getCacheDir(), "picture_selector");
        dir.mkdirs();
        long stamp = System.currentTimeMillis();
        int count = shot != null ? 1 : uris.size();
        // The system picker is not told maxSelectNum, so pictures beyond the limit are dropped
        // here after the user picked them, whereas the library's own grid stops the user from
        // selecting more than the limit.
        for (int i = 0; i < count && result.size() < max; i++) {
            File file = new File(dir, "IMG_" + stamp + "_" + i + ".jpg");
            String type = "image/jpeg";
            try {
                if (shot != null) {
                    writeJpeg(shot, file);
                } else {
                    copy(getContentResolver().openInputStream(uris.get(i)), file);
                    String resolved = getContentResolver().getType(uris.get(i));
                    if (resolved != null) {
                        type = resolved;
                    }
                }
            } catch (IOException e) {
                continue;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setPictureType(type);
            if (compress) {
                File compressed = new File(dir, "IMG_" + stamp + "_" + i + "_c.jpg");
                if (compressTo(file, compressed)) {
                    media.setCompressPath(compressed.getAbsolutePath());
                    media.setCompressed(true);
                }
            }
            result.add(media);
        }
        return result;
    }

    private void deliver(ArrayList<LocalMedia> result) {
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private static void copy(InputStream in, File file) throws IOException {
        if (in == null) {
            throw new IOException("no stream");
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static void writeJpeg(Bitmap bitmap, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    /**
     * Decodes the file halved while its longest side stays at least MAX_SIDE px, saves it as JPEG.
     */
    private static boolean compressTo(File source, File target) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return false;
        }
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
