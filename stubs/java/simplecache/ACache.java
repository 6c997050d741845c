// Stand-in for ACache (simplecache): strings kept as files in the app's cache folder, each with an
// optional lifetime in seconds, after which it reads as null.
package simplecache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Unlike ACache, this stub puts no size or count limit on the folder and removes nothing except an
 * expired entry when it is read.
 */
public class ACache {

    public static final int TIME_DAY = 60 * 60 * 24;

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, String value) {
        write(key, value, 0);
    }

    public void put(String key, String value, int saveTime) {
        write(key, value, System.currentTimeMillis() + saveTime * 1000L);
    }

    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        String text;
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            text = new String(bytes, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
        int space = text.indexOf(' ');
        long deadline = Long.parseLong(text.substring(0, space));
        if (deadline != 0 && System.currentTimeMillis() > deadline) {
            file.delete();
            return null;
        }
        return text.substring(space + 1);
    }

    private void write(String key, String value, long deadline) {
        if (value == null) {
            file(key).delete();
            return;
        }
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write((deadline + " " + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            android.util.Log.e("ACache", "write " + key, e);
        }
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
