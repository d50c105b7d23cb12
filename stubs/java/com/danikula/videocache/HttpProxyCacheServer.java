/*
 * Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves. The real one
 * is a local caching proxy; this one is kept small: getProxyUrl answers the file:// URL of a copy
 * already cached on disk, else starts caching one in the background and answers the original URL.
 * The cache keeps within maxCacheSize bytes and maxCacheFilesCount files, dropping the least used.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {
    private final File dir;
    private final long maxSize;
    private final int maxCount;
    private final Set<String> loading = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        this(new Builder(context));
    }

    private HttpProxyCacheServer(Builder builder) {
        dir = new File(builder.context.getCacheDir(), "video-cache");
        maxSize = builder.maxSize;
        maxCount = builder.maxCount;
    }

    public String getProxyUrl(String url) {
        if (url == null || !url.startsWith("http")) return url;
        File file;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            file = new File(dir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            return url;
        }
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        synchronized (loading) {
            if (!loading.add(url)) return url;
        }
        new Thread(() -> {
            File part = new File(file.getPath() + ".part");
            dir.mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } catch (Exception e) {
                part.delete();
            }
            if (part.renameTo(file)) trim();
            synchronized (loading) {
                loading.remove(url);
            }
        }).start();
        return url;
    }

    /** Drops the least recently used files while the cache is over its limits. */
    private synchronized void trim() {
        File[] files = dir.listFiles(f -> !f.getName().endsWith(".part"));
        if (files == null) return;
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long size = 0;
        for (File f : files) size += f.length();
        for (int i = 0; i < files.length && (size > maxSize || files.length - i > maxCount); i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    public static class Builder {
        private final Context context;
        private long maxSize = 512L * 1024 * 1024;
        private int maxCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        public Builder maxCacheSize(long bytes) {
            maxSize = bytes;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
