/*
 * Streams an HTTP resource to a local file on a background thread, reporting whole-percent
 * progress and a numeric outcome to a listener on the main thread. The result is 0 when the copy
 * completes, 1 for a non-200 reply or any exception, 2 when cancelled mid-copy, and 3 when the
 * byte count differs from the announced length.
 */
package cn.com.pelribex.webcy7.util.x5install;

import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件：参数为(url, 保存路径)，结果0为下载完整，其他为失败
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {
    public interface DownloadListener {
        void onProgress(int progress);

        void onResult(int result);
    }

    private final DownloadListener listener;

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return 1;
            }
            // Is -1 when the server sends no length; progress is then never published, and the
            // final check treats the copy as complete.
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(params[1])) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked once per chunk, so a cancel takes effect after the current read
                    // returns.
                    if (isCancelled()) {
                        return 2;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    // Publishes only when the percentage changes: for 20000 bytes read in full
                    // 8192-byte chunks, it reports 40, 81, then 100.
                    int progress = total > 0 ? (int) (done * 100 / total) : lastProgress;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        publishProgress(progress);
                    }
                }
            }
            return total < 0 || done == total ? 0 : 3;
        } catch (Exception e) {
            return 1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        listener.onResult(result);
    }
}
