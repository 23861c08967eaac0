/*
 * Talks to a printer's HTTP API during Wi-Fi setup, and probes a local port. httpCheck reports
 * asynchronously whether local port 8888 is usable. httpPostRequest sends a Wi-Fi control request
 * as JSON to the control endpoint. The two httpGetrRequest overloads read the status endpoint: one
 * returns the raw body and the other maps it to a numeric result. Each request builds its own
 * client and shuts its connection manager down in finally, while the last GET response and entity
 * are kept in instance fields.
 */
package utils;

import android.system.ErrnoException;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.Socket;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import ixteMex.params.GlobalParams;

public class HttpUtil {

    /**
     * Hold the most recent GET response and its entity; each GET overwrites them, while the POST
     * uses a local response of its own.
     */
    private HttpResponse mHttpResponse = null;
    private HttpEntity mHttpEntity = null;
    /** The printer's HTTP API address on its own access point; the system property printer.api.host overrides it. */
    public static final String PRINTER_API_HOST = System.getProperty("printer.api.host", "192.168.223.1");
    /**
     * PRINTER_API_HOST is read once when the class loads, so setting the property later does not
     * change these URLs.
     */
    String httpPostURL = "http://" + PRINTER_API_HOST + "/WifiControlbyAPP";//兩台機器熱點方式
    String httpGetUrl = "http://" + PRINTER_API_HOST + "/WifiConnectionStatus";//兩台機器熱點方式
    /**
     * 作用：监听本地8888端口，有没有启用，如果异常根据不同的报错，有不同的信息
     */
    public Single<Boolean> httpCheck() {

        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                try {
                    Socket socket = new Socket("127.0.0.1", 8888);
                    socket.close();
                    emitter.onSuccess(true);
                } catch (Exception e) {
                    // Only the wrapped cause is examined, not e itself, so the checks below depend
                    // on how the socket layer chains its exceptions.
                    Throwable cause = e.getCause();
                    if (cause instanceof ConnectException) {
                        /*
                        * 没有启动HTTP，连接拒绝
                        * Throwable:java.net.ConnectException: failed to connect to /127.0.0.1 (port 8888): connect failed: ECONNREFUSED (Connection refused)
                        *
                        * */
                        cause = cause.getCause();
                        // Unwrap one more level: the errno sits inside the ConnectException, as in
                        // the trace above.
                        if (cause instanceof ErrnoException) {
                            if (((ErrnoException) cause).errno == 13) {// 13: Permission denied
                                emitter.onError(new Exception("NO HAS HTTP"));
                            } else {
                                /*
                                * 已经启用HTTP
                                * org.apache.http.conn.HttpHostConnectException
                                OpsinfoProvider.TAG_PRINT_HISTORY: Throwable:org.apache.http.conn.HttpHostConnectException: Connection to http://192.168.223.1 refused
                                OpsinfoProvider.TAG_PRINT_HISTORY: ex instanceof ConnectException
                                cause = org.apache.http.conn.HttpHostConnectException
                                OpsinfoProvider.TAG_PRINT_HISTORY: cause = java.net.ConnectException: failed to connect to /192.168.223.1 (port 80): connect failed: ECONNREFUSED (Connection refused)
                                OpsinfoProvider.TAG_PRINT_HISTORY: cause = android.system.ErrnoException: connect failed: ECONNREFUSED (Connection refused)
                                OpsinfoProvider.TAG_PRINT_HISTORY: ((ErrnoException) cause).errno =111
                                 * */
                                emitter.onSuccess(true);
                            }

                        } else {
                            //已经启用HTTP
                            emitter.onSuccess(true);
                        }

                    } else if (cause instanceof ErrnoException) {
                        // Same errno test for a cause that is directly an ErrnoException.
                        if (((ErrnoException) cause).errno == 13) {// 13: Permission denied
                            emitter.onError(new Exception("NO HAS HTTP"));
                        } else {
                            emitter.onSuccess(true);
                        }
                    } else {
                        //未知异常，都表示已经启动HTTP
                        emitter.onSuccess(true);
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Holds the status body; the int-returning GET resets it to empty on each call.
     */
    String result;

    /**
     * Reads the status endpoint and maps it to an int: 1 when status is "connected" and
     * parameter.ssid equals connectWifiSSID, 0 when connected to another SSID, -1 to -5 and -7
     * from the reason field, and -6 on any exception. Because JSONObject.getString throws on a
     * missing key, a reply lacking code, owner, status, reason or parameter.ssid also yields -6;
     * only bonjour_name is optional. Example: status "connected", ssid "Home" and argument "Home"
     * give 1; status "failed" with reason "auth failed" gives -2.
     */
    public int httpGetrRequest(String connectWifiSSID) {
        String code = null;
        String mGetOwner = null;
        String mGetStatus = null;
        String mGetReason = null;
        String mBonjourName = null;
        String mGetParameterSSID = null;

        HttpGet httpRequest = new HttpGet(httpGetUrl);
        HttpClient httpClient = new DefaultHttpClient();
        try {
            /*
             * 等待6秒
             * */
            httpClient.getParams().setParameter("http.connection.timeout", 6000);
            mHttpResponse = httpClient.execute(httpRequest);
            mHttpEntity = mHttpResponse.getEntity();
            InputStream is = mHttpEntity.getContent();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            // readLine strips line breaks and the lines are concatenated with none added; JSON
            // parsing does not need them between tokens.
            result = "";
            String readLine;
            while (((readLine = bufferedReader.readLine()) != null)) {
                result += readLine;
            }
            Log.i("HttpUtil", "result :" + result);
            JSONObject object = new JSONObject(result);
            code = object.getString("code");
            mGetOwner = object.getString("owner");
            mGetStatus = object.getString("status");
            mGetReason = object.getString("reason");
            if (object.has("bonjour_name")) {// 設備在線名稱
                mBonjourName = object.getString("bonjour_name");
                // A found name is published to GlobalParams.bonjourName for other code; an absent
                // key leaves the previous value there.
                GlobalParams.bonjourName = mBonjourName;
                Log.w("ceshi", "搜索设备名称：" + mBonjourName);
            }
            mGetParameterSSID = object.getJSONObject("parameter").getString("ssid");
            Log.i("HttpUtil", "mGetCode: " + code
                    + "  mGetOwner: " + mGetOwner
                    + "  mGetStatus: " + mGetStatus
                    + "  mGetReason: " + mGetReason
                    + "  mBonjourName: " + mBonjourName
                    + "  mGetParameterSSID: " + mGetParameterSSID);

            // Only exact strings match; any other status takes the reason branch, where an
            // unrecognized reason gives -5.
            if (mGetStatus.equals("connected")) {
                Log.i("HttpUtil", "打印機成功連接到所在WiFi網絡");

                if (mGetParameterSSID.equals(connectWifiSSID)) {
                    Log.i("HttpUtil", "打印機成功連接到想要連接的網絡WiFi網絡");
                    return 1;
                } else {
                    Log.i("HttpUtil", "打印機已連接，但未成功連接到想要連接的網絡WiFi網絡");
                    return 0;
                }

            } else {
                if (mGetReason.equals("none")) {
                    //連接失敗
                    return -1;
                } else if (mGetReason.equals("auth failed")) {
                    //认证失败，(密碼錯誤)
                    return -2;
                } else if (mGetReason.equals("connect timeout")) {
                    //連線失敗，連接被拒绝
                    return -3;
                } else if (mGetReason.equals("comfirm timeout")) {
                    //確認連線失敗
                    return -4;
                } else if (mGetReason.equals("wired connected")) {//wireless connection is not allowed when wired is connected
                    //有線連接，非無線連接，同时只能用一种方式连接，二选一
                    return -7;
                } else {
                    // Fallback for reasons not listed above; -6 is kept for exceptions.
                    return -5;
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
            /*
            * 記錄被抑制異常中的 errno
            * */
            Throwable[] suppressed = e.getSuppressed();
            // Suppressed exceptions are logged for diagnosis only; the return value is -6
            // regardless.
            for (Throwable exception : suppressed
                    ) {
                if (exception instanceof ErrnoException) {
                    Log.w("ceshi", "exception.errno:" + ((ErrnoException) exception).errno);
                }
            }
            return -6;
        } finally {
            Log.i("HttpUtil", "释放连接");
            // Runs after the return value is computed on every path, so each call releases its
            // client's connections.
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Returns the status body as one string with line breaks removed, or null if the request or
     * the read throws; the body is also written to the log file. Unlike the int overload, it does
     * no parsing and leaves the result field untouched.
     */
    public String httpGetrRequest() {
        HttpGet httpRequest = new HttpGet(httpGetUrl);
        HttpClient httpClient = new DefaultHttpClient();
        try {
            /*
             * 等待6秒
             * */
            httpClient.getParams().setParameter("http.connection.timeout", 6000);
            mHttpResponse = httpClient.execute(httpRequest);
            mHttpEntity = mHttpResponse.getEntity();
            InputStream is = mHttpEntity.getContent();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            String result = "";
            String readLine;
            while (((readLine = bufferedReader.readLine()) != null)) {
                result += readLine;
            }
            Log.i("HttpUtil", "result :" + result);
            LogUtils.file("HttpUtil", result);
            return result;

        } catch (Exception e) {

            e.printStackTrace();
            LogUtils.file(e);
        } finally {
            Log.i("HttpUtil", "释放连接");
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * Posts {"code":2001,"request":{owner, action, ssid, sec_mode, password, do_directly,
     * printer_confirm}} as UTF-8 to the control endpoint and returns the HTTP status code, for
     * example 200 on success. If building the JSON or executing the request throws, the exception
     * is printed and 0 is returned, so 0 means no response was obtained.
     */
    public int httpPostRequest(String owner, String action, String ssid, String sec_mode, String password, String do_directly, String printerConfirm) {
        int code = 0;
        HttpPost httpRequest = new HttpPost(httpPostURL);
        HttpClient httpClient = new DefaultHttpClient();
        try {
            JSONObject json = new JSONObject();
            json.put("code", 2001);
            JSONObject json1 = new JSONObject();
            json1.put("owner", owner);
            json1.put("action", action);
            json1.put("ssid", ssid);
            json1.put("sec_mode", sec_mode);
            json1.put("password", password);
            json1.put("do_directly", do_directly);
            json1.put("printer_confirm", printerConfirm);

            json.put("request", json1);
            // 日志中隐藏密码
            JSONObject logJson = new JSONObject(json.toString());
            logJson.getJSONObject("request").put("password", "***");
            Log.i("HttpUtil", "para   :" + logJson.toString());
            httpRequest.setEntity(new StringEntity(json.toString(), "utf-8"));
            Log.i("HttpUtil", "execute ");
            try {
                HttpResponse mHttpResponse = httpClient.execute(httpRequest);
                Log.i("HttpUtil", "in ");

                // Both branches store the status code; the split only changes what is logged.
                if (mHttpResponse.getStatusLine().getStatusCode() == 200) {//请求成功
                    Log.i("HttpUtil", "发送成功");
                    code = mHttpResponse.getStatusLine().getStatusCode();
                } else {
                    Log.i("HttpUtil", mHttpResponse.getStatusLine().getStatusCode() + "");
                    code = mHttpResponse.getStatusLine().getStatusCode();
                }
            } catch (Exception e) {
                // Logs the errno when the failure wraps a ConnectException caused by an
                // ErrnoException; code stays 0.
                if (e.getCause() instanceof ConnectException) {
                    ConnectException exception = (ConnectException) e.getCause();
                    if (exception.getCause() instanceof ErrnoException) {
                        Log.w("ceshi", "exception.errno:" + ((ErrnoException) exception.getCause()).errno);
                    }
                }
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.i("HttpUtil", "释放连接");
            httpClient.getConnectionManager().shutdown();
        }
        return code;
    }

}
