// Stand-in for the holder that DispatchCallback's library branches read (minified b_2; no app job
// reaches them): c holds what each branch reads (a map of names, a context, or the animation cache
// directory), and as a network cache it writes a downloaded animation to a temporary file (v) in
// its directory (t), named by g.
package app.dispatch2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class b_2 {
    public final Object c;

    public b_2(Object c) {
        this.c = c;
    }

    /** The cache directory, made when missing. */
    public File t() {
        File dir = (File) c;
        if (!dir.isDirectory()) dir.mkdirs();
        return dir;
    }

    /** The cache file name of url, with the temporary suffix when temp. */
    public static String g(String url, a_2 extension, boolean temp) {
        String name = "lottie_cache_" + url.replaceAll("\\W+", "");
        return name + (temp ? extension.tempExtension() : extension.extension);
    }

    /** Writes the stream to the temporary cache file of url and returns that file. */
    public File v(String url, InputStream stream, a_2 extension) throws IOException {
        File file = new File(t(), g(url, extension, true));
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) out.write(buffer, 0, read);
        } finally {
            stream.close();
        }
        return file;
    }
}
