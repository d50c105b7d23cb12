/*
 * Stand-in for the video compressor (com.iceteck.silicompressorr), which no registry serves. It
 * does NOT re-encode: it copies the source file to the destination on a background thread, telling
 * the listener (on the main thread) of the start, the progress in percent, and success or failure.
 */
package com.iceteck.silicompressorr;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            File src = new File(srcPath), dest = new File(destPath);
            File dir = dest.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                long total = Math.max(src.length(), 1), done = 0;
                int shown = -1;
                byte[] buf = new byte[65536];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = (int) (done * 100 / total);
                    if (percent != shown) {
                        shown = percent;
                        main.post(() -> listener.onProgress(percent));
                    }
                }
                main.post(listener::onSuccess);
            } catch (IOException e) {
                main.post(listener::onFail);
            }
        }, "VideoCompress").start();
    }
}
