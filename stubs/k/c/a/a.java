// Stand-in for the HTTP library's request (obfuscated k.c.a.a), made from a download builder h_2 or
// a post builder i_2. The network work runs on its own thread through HttpURLConnection; the
// listeners are called on the main thread.
package k.c.a;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class a<T> {

    /** Download builder: url, folder and file name; c the tag, a the priority. */
    public static class h_2<T> {
        public Object c;
        public f_2 a;
        final String url, dir, fileName;

        public h_2(String url, String dir, String fileName) {
            this.url = url;
            this.dir = dir;
            this.fileName = fileName;
        }
    }

    /** Post builder: url; a(name, value) adds a header, j is the form body. */
    public static class i_2<T> {
        public HashMap<String, String> j = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final String url;

        public i_2(String url) {
            this.url = url;
        }

        public i_2<T> a(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** Download progress listener. */
    public k.c.e.b D;
    /** Download listener. */
    public k.c.e.a F;
    private final h_2<?> download;
    private final i_2<?> post;

    public a(h_2<?> builder) {
        download = builder;
        post = null;
    }

    public a(i_2<?> builder) {
        post = builder;
        download = null;
    }

    /** Posts the form and answers with the body of the response. */
    public void a(k.c.e.e_2 listener) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = open(post.url);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                for (Map.Entry<String, String> header : post.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> field : post.j.entrySet()) {
                    form.append(form.length() == 0 ? "" : "&")
                            .append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(field.getValue(), "UTF-8"));
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                onMain(() -> listener.onResponse(body));
            } catch (IOException e) {
                onMain(() -> listener.onError(error(e)));
            }
        }).start();
    }

    /** Runs the download, reporting progress to D, then completion or the error to F. */
    public void download() {
        new Thread(() -> {
            try {
                HttpURLConnection connection = open(download.url);
                long total = connection.getContentLengthLong();
                long done = 0;
                File dir = new File(download.dir);
                dir.mkdirs();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(new File(dir, download.fileName))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        long downloaded = done += n;
                        if (D != null) onMain(() -> D.onProgress(downloaded, total));
                    }
                }
                onMain(() -> F.onDownloadComplete());
            } catch (IOException e) {
                onMain(() -> F.onError(error(e)));
            }
        }).start();
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        return connection;
    }

    private static k.c.c.a error(IOException e) {
        k.c.c.a error = new k.c.c.a();
        error.g = e.toString();
        return error;
    }

    private static void onMain(Runnable listenerCall) {
        new Handler(Looper.getMainLooper()).post(listenerCall);
    }
}
