package app.net;

import com.evrimex.core.sdk.model.ServerData;
import com.evrimex.core.util.common.ZyLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class ConfigFetcher {
    // 使用 lazy 线程安全的单例模式
    public static final class Holder {
        public final static ConfigFetcher instance = new ConfigFetcher();
    }

    /**
     * Delegates to the platform default verifier, so hostname checks match a plain HTTPS
     * connection.
     */
    public final HostnameVerifier hostnameVerifier = (hostname, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);

    public final int requestResponseCode(String url,URLConnection conn) throws IOException{
        if(url.trim().startsWith("https")){
            HttpsURLConnection httpsConn = (HttpsURLConnection)conn;
            httpsConn.setHostnameVerifier(hostnameVerifier);
            httpsConn.setRequestMethod("GET");
            // getResponseCode sends the request and blocks until headers arrive or a timeout hits.
            return httpsConn.getResponseCode();
        }else{
            ((HttpURLConnection)conn).setRequestMethod("GET");
            return ((HttpURLConnection)conn).getResponseCode();
        }
    }

    public final void fetchConfig(final String url,
                            final Map headerMap, final ConfigCallback callback) {
        NetExecutor netExecutor = NetExecutor.Instance.instance;
        // The fetch runs on a pool thread, and this method returns at once.
        Runnable task = () -> doFetch(url, headerMap, callback);
        // 线程池为空时重新创建
        if (netExecutor.executor == null) {
            // Same settings as the NetExecutor constructor: 4 core threads, 10 max, a queue of
            // 200.
            netExecutor.executor = new ThreadPoolExecutor(4, 10, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(200), new NetExecutor.PoolThreadFactory(),
                    new ThreadPoolExecutor.AbortPolicy());
        }
        // Throws RejectedExecutionException when all 10 threads are busy and 200 tasks are queued.
        netExecutor.executor.execute(task);
    }

    /**
     * 网络处理
     */
    private void doFetch(final String url,
                         Map headerMap, final ConfigCallback callback) {
        InputStream is = null;
        int responseCode = -1;
        try {
            URLConnection conn = openConnection(url, headerMap);
            responseCode = requestResponseCode(url,conn);
            // Only 200 counts as success. Any other code, including other 2xx codes, takes the
            // failure path.
            if (responseCode == 200) {
                is = conn.getInputStream();
                readConfig(is, callback);
            } else {
                ZyLog.showLog("网络请求错误 ---> responseCode="+responseCode);
                if (callback != null) {
                ServerData.create(null);
                    ZyLog.showError("获取服务器广告配置失败 code=" + responseCode + ";msg=" );
                }
            }
        } catch (IOException e) {
            // Timeouts and connection failures arrive here as IOException.
            if (callback != null) {
                String msg = e.getMessage();
                ServerData.create(null);
                ZyLog.showError("获取服务器广告配置失败 code=-1;msg=" + msg);
            }
        } finally {
            // Close errors are logged, never rethrown.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    ZyLog.showException("get URL", e);
                }
            }
        }
    }

    /**
     * 解析
     */
    public static void readConfig(InputStream is, ConfigCallback cb) throws IOException {
        // The whole body is buffered in memory before parsing.
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            bs.write(buffer, 0, len);
        }
        bs.flush();

        // The body is drained even when cb is null, but parsed only when it is not.
        if (cb != null) {
            String responseData = bs.toString("UTF-8");
            try {
                // Any parse failure, not just JSONException, falls through to create(null).
                ServerData.create(new JSONObject(responseData));
            } catch (Exception e) {
                ZyLog.showException("获取服务器广告配置失败 JSONException", e);
                ServerData.create(null);
            }
        }
    }

    /**
     * 打开一个连接
     *
     */
    public static URLConnection openConnection(String urls, Map headerMap) throws IOException {
        URL url = new URL(urls);
        // 打开连接
        URLConnection urlConnection = url.openConnection();
        // Connecting and each read may each block for up to 4 s.
        urlConnection.setConnectTimeout(4000);
        urlConnection.setReadTimeout(4000);
        urlConnection.setRequestProperty("accept", "*/*");
        urlConnection.setRequestProperty("connection", "Keep-Alive");

        urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

        String UserAgent="Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.146 Safari/537.36)";
        urlConnection.setRequestProperty("user-agent",UserAgent);

        // Applied after the defaults, so a header with the same name replaces the default value.
        if (headerMap != null && !headerMap.isEmpty()) {
            for (Object o : headerMap.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                // Keys and values must be Strings, or the cast throws ClassCastException.
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                urlConnection.setRequestProperty(key, value);
            }
        }

        urlConnection.setUseCaches(false);

        return urlConnection;
    }
}
