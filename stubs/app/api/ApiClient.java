// Stand-in for the maker's ad library's API client (app.api.ApiClient, served by no registry). It
// posts the form parameters to the store's domain and hands the body or the failure to the
// callback on the main thread. The domain comes from the app's stored settings (none by default,
// so the app's own failure path runs).
package app.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiClient {
    public static ApiClient instance;

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void request(Context context, String domain, String path, Map<?, ?> params, ResultUtils callback) {
        if (domain == null || domain.isEmpty()) {
            main.post(() -> callback.onFailure("No store domain"));
            return;
        }
        executor.execute(() -> {
            HttpURLConnection connection = null;
            try {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<?, ?> entry : params.entrySet()) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
                connection = (HttpURLConnection) new URL(domain + path).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                if (code != 200) {
                    main.post(() -> callback.onFailure("HTTP " + code));
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                }
                String text = body.toString("UTF-8");
                main.post(() -> callback.onSuccess(text));
            } catch (Exception e) {
                String message = String.valueOf(e.getMessage());
                main.post(() -> callback.onFailure(message));
            } finally {
                if (connection != null) connection.disconnect();
            }
        });
    }
}
