package com.garmevan.fitt.workout;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.provider.FontsContractCompat;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Typeface compatibility helper.
 */
public class TypefaceCompatUtil {

    /**
     * Closes the {@code closeable} and swallows any {@link IOException}. Same as
     * {@link Closeable#close()} except for the exception handling.
     *
     * @param closeable The {@link Closeable} to close or null
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * @return Buffer containing data from the specified resource
     */
    public static ByteBuffer loadFontFromResource(Context context,
                                                  Resources resources, int resourceId) {
        // Without a temp file there is nothing to map, so null is returned.
        File tmpFile = createTempFontFile(context);
        if (tmpFile == null) {
            return null;
        }

        try {
            if (!copyResourceToFile(tmpFile, resources, resourceId)) {
                return null;
            }

            return mapFile(tmpFile);
        } finally {
            // The temp file is deleted on every path, including after a successful map. Each call
            // therefore leaves no file behind in the cache directory.
            tmpFile.delete();
        }
    }

    /**
     * @return true if the content of the resource was copied to the specified File
     */
    public static boolean copyResourceToFile(File file, Resources resources,
                                             int resourceId) {
        InputStream resourceInputStream = null;
        try {
            resourceInputStream = resources.openRawResource(resourceId);
            return copyStreamToFile(file, resourceInputStream);
        } finally {
            closeQuietly(resourceInputStream);
        }
    }

    /**
     * @return true if the content from the InputStream was copied to the specified File
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are allowed for this call only. The previous policy is restored in the
        // finally block, even when the copy fails.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();

        FileOutputStream resourceOutputStream = null;
        try {
            // false truncates any existing content instead of appending to it. The caller keeps
            // ownership of inputStream and must close it.
            resourceOutputStream = new FileOutputStream(file, false);

            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                resourceOutputStream.write(buffer, 0, bytesRead);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " +
                    e.getMessage());
            return false;
        } finally {
            closeQuietly(resourceOutputStream);

            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    /**
     * @return Opened file or null if file could not be created
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        // The pid and tid in the prefix keep concurrent processes and threads from choosing the
        // same names.
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";

        // Check for a non-existent filename to avoid reusing files.
        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                // Return this file if it doesn't exist.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // ignore exceptions, and try the next filename
            }
        }

        return null;
    }

    /**
     * @param cancellationSignal An optional {@link CancellationSignal}, or {@code null}.
     * @return Buffer containing the contents of the file, or {@code null} on failure.
     */
    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancellationSignal,
                                            Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // The cancellation signal may abort the open. Both the descriptor and the stream are
        // closed on exit, while the returned mapping stays usable after its channel is closed.
        try (ParcelFileDescriptor parcelFileDescriptor =
                     resolver.openFileDescriptor(uri, "r", cancellationSignal)) {
            if (parcelFileDescriptor == null) {
                return null;
            }

            try (
                    FileInputStream inputStream = new FileInputStream(
                            parcelFileDescriptor.getFileDescriptor())) {
                FileChannel channel = inputStream.getChannel();
                long size = channel.size();
                // The whole file is mapped read-only from offset 0.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * @return Buffer containing the contents of the specified file or null if the file could not be
     * read
     */
    public static ByteBuffer mapFile(File file) {
        try (
                FileInputStream inputStream = new FileInputStream(file)) {
            FileChannel channel = inputStream.getChannel();
            long size = channel.size();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * @param cancellationSignal An optional {@link CancellationSignal}, or {@code null}.
     */
    public static Map<Uri, ByteBuffer> loadFontBuffers(
            Context context,
            FontsContractCompat.FontInfo[] fonts, CancellationSignal cancellationSignal) {

        // Each URI is mapped once, and the first occurrence wins. A failed mapping is stored as a
        // null value, and the returned map cannot be modified.
        HashMap<Uri, ByteBuffer> buffers = new HashMap<>();

        for (FontsContractCompat.FontInfo font : fonts) {
            // Entries whose getResultCode() is non-zero are skipped and get no entry in the map.
            if (font.getResultCode() != 0) {
                continue;
            }
            Uri uri = font.getUri();
            if (!buffers.containsKey(uri)) {
                buffers.put(uri, mapUriToBuffer(context, cancellationSignal, uri));
            }
        }

        return Collections.unmodifiableMap(buffers);
    }

}
