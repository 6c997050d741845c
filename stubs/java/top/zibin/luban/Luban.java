// Stand-in for Luban (top.zibin.luban, picture compression): on a background thread, a picture larger
// than ignoreBy KB that the filter lets through is scaled down by halves until its long side is at most
// 1280 px and saved as a JPEG of quality 60 in the target folder; the listener gets that file, or the
// untouched picture, on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {

    private final Context context;
    private String path;
    private int ignoreKb = 100;
    private String targetDir;
    private CompressionPredicate filter;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int size) {
        ignoreKb = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban filter(CompressionPredicate filter) {
        this.filter = filter;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File compress() throws IOException {
        File source = new File(path);
        if (source.length() <= ignoreKb * 1024L || filter != null && !filter.apply(path)) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // This stub only halves the size until the long side is at most 1280 px and does not apply
        // EXIF rotation; Luban picks its sample size by its own rule from the picture's
        // proportions and turns JPEGs upright.
        while (longSide / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        // With no target folder, this stub writes into the cache folder itself, while Luban uses a
        // luban_disk_cache folder inside it.
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
        dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
        bitmap.recycle();
        return target;
    }
}
