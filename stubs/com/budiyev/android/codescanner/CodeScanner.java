// Stands in for the code-scanner library's CodeScanner: the camera frames are the image files in the folder the system property stubs.camera.dir names, decoded with zxing.
package com.budiyev.android.codescanner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.Arrays;

public class CodeScanner {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile DecodeCallback decodeCallback;
    private volatile boolean previewing = false;

    public CodeScanner(Activity activity, CodeScannerView view) {
        // The preview ends with the view's surface.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                previewing = false;
            }
        });
    }

    public DecodeCallback getDecodeCallback() {
        return decodeCallback;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    /**
     * Reads the frames in name order on a background thread, pass after pass, and hands the first
     * code found to decodeCallback on the main thread; the preview then stops until it is started
     * again.
     */
    public void startPreview() {
        if (previewing) {
            return;
        }
        previewing = true;
        new Thread(() -> {
            Result scanned;
            while ((scanned = scanFrames()) == null) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
                if (!previewing) {
                    return;
                }
            }
            Result found = scanned;
            mainHandler.post(() -> {
                if (!previewing) {
                    return;
                }
                previewing = false;
                DecodeCallback callback = decodeCallback;
                if (callback != null) {
                    callback.onDecoded(found);
                }
            });
        }, "CodeScanner").start();
    }

    /** Releases the camera: the frames are no longer read until the preview starts again. */
    public void releaseResources() {
        previewing = false;
    }

    private static Result scanFrames() {
        String dir = System.getProperty("stubs.camera.dir");
        File[] files = dir == null ? null : new File(dir).listFiles(File::isFile);
        if (files == null) {
            return null;
        }
        Arrays.sort(files);
        for (File file : files) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap == null) {
                continue;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                return new MultiFormatReader().decode(new BinaryBitmap(
                        new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            } catch (NotFoundException e) {
                // No code in this frame.
            }
        }
        return null;
    }
}
