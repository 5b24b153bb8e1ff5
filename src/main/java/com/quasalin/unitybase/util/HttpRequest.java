/*
 * Runs one HTTP GET or POST on a new minimum-priority background thread and hands the reply body,
 * or an error text, to an OnHttpGetListener. doGet or doPost start the thread, which runs httpGet
 * or httpPostEntity. That method ends in DidSuccess or DidFail, which post a SUCCESS or ERROR
 * Message to mHandler. mHandler is built in the constructor on the caller's Looper, so the
 * listener's callbacks run on the thread that created the object and never on the worker thread.
 * The body is stored in mReplyBuffer before it is posted.
 */
package com.quasalin.unitybase.util;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpRequest {

    /**
     * Created once by InitHandler. The no-argument Handler constructor binds to the constructing
     * thread's Looper, so the constructor must run on a thread that has one, such as the main
     * thread.
     */
    private Handler mHandler = null;

    /**
     * Message.what codes, shared by DidSuccess/DidFail and handleMessage.
     */
    private static final int SUCCESS = 0;
    private static final int ERROR = 1;

 

    /**
     * Read on the handler thread only when a message is handled, so a listener swapped in through
     * setOnHttpListener before delivery gets the pending result.
     */
    private OnHttpGetListener mListener = null;

    public HttpRequest(OnHttpGetListener onHttpListener) {
        InitHandler();
        mListener = onHttpListener;
    }

    private void InitHandler() {
        if (mHandler != null) {
            return;
        }

        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                // Both SUCCESS and ERROR messages carry a String in obj, which for ERROR is null
                // when the exception had no message; any other code is ignored.
                switch (msg.what) {
                    case SUCCESS:
                        String value = msg.obj.toString();
                        mListener.onSuccess(value);
                        break;
                    case ERROR:
                        // String.valueOf maps a null exception message to the text "null" instead
                        // of throwing.
                        String error = String.valueOf(msg.obj);
                        mListener.onError(error);
                        break;

                    default:

                        break;
                }
            }

        };

    }

    public void setOnHttpListener(OnHttpGetListener onHttpListener) {
        mListener = onHttpListener;
    }

    /**
     * Called from the worker thread; sendMessage queues the body so it reaches the listener on
     * mHandler's thread.
     */
    private void DidSuccess(String value) {
        Message message = Message.obtain();
        message.what = SUCCESS;
        message.obj = value;
        mHandler.sendMessage(message);
    }

    private void DidFail(String error) {
        Message message = Message.obtain();
        message.what = ERROR;
        message.obj = error;
        mHandler.sendMessage(message);
    }

    // 子线程
    private void httpGet(String url) {

        // A malformed URL is reported through onError before any connection is opened.
        URL requrl = null;
        try {
            requrl = new URL(url);
        } catch (MalformedURLException e) {
            DidFail(e.getMessage());
            return;
        }


        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) requrl.openConnection();
        } catch (IOException e) {
            DidFail(e.getMessage());
            return;
        }

        try {
            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setConnectTimeout(15 * 1000);  //设置连接主机超时（单位：毫秒）
            
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-Type", "text/html; charset=UTF-8");
            // 发现请求结果
            int responseCode = connection.getResponseCode();
            // Any code other than 200, such as 201, 204 or 404, goes to onError as text, for
            // example "Http Error Code:404", and the body is not read.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                DidFail("Http Error Code:" + responseCode);
                return;
            }

            // 获取返回的数据
            InputStream stream = new BufferedInputStream(connection.getInputStream());

            // 读取返回的数据
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // len starts at the buffer size so the loop runs at least once; read returns -1 at end
            // of stream, and zero-length reads append nothing.
            int len = buf.length;

            while (len != -1) {
                len = stream.read(buf, 0, buf.length);
                if (len > 0) {
                    body.write(buf, 0, len);
                }
            }
            // Bytes are decoded as UTF-8 whatever charset the server declares.
            mReplyBuffer = body.toString("UTF-8");

            stream.close();
        } catch (IOException e) {
            DidFail(e.getMessage());
            return;
        } finally {
            // The finally block also runs on the early return after a non-200 code, so the
            // connection is released on every path past openConnection.
            connection.disconnect();
        }

        // Reached only when the try block finished without returning, so mReplyBuffer holds this
        // request's body.
        DidSuccess(mReplyBuffer);
    }

    /**
     * Each call starts its own thread, so the method returns at once and the result arrives later
     * through the listener.
     */
    public void doGet(final String url) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                httpGet(url);
            }
        };
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     * Builds a fresh instance per request; like the constructor, it must be called on a thread
     * with a Looper.
     */
    public static void doGet(String url, OnHttpGetListener listener) {
        HttpRequest httpGet = new HttpRequest(listener);
        httpGet.doGet(url);
    }

    private String mReplyBuffer = "";

    private void httpPostEntity(String url, String entity) {

        URL requrl = null;
        try {
            requrl = new URL(url);
        } catch (MalformedURLException e) {
            DidFail(e.getMessage());
            return;
        }

        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection) requrl.openConnection();
        } catch (IOException e) {
            DidFail(e.getMessage());
            return;
        }

        try {
            // Output must be enabled before getOutputStream can be used to send the JSON entity.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json"); 
            connection.setRequestProperty("Charset", "UTF-8");
            // The entity is encoded as UTF-8, and the flush pushes it out before getResponseCode
            // completes the request.
            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "utf-8");
            writer.write(entity);
            writer.flush();

            // 发现请求结果
            int responseCode = connection.getResponseCode();

            if (responseCode != HttpURLConnection.HTTP_OK) {
                DidFail("Http Error Code:" + responseCode);
                return;
            }

            // 获取返回的数据
            InputStream stream = new BufferedInputStream(connection.getInputStream());

            // 读取返回的数据
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len = buf.length;

            while (len != -1) {
                len = stream.read(buf, 0, buf.length);
                if (len > 0) {
                    body.write(buf, 0, len);
                }
            }
            mReplyBuffer = body.toString("UTF-8");

            writer.close();
            stream.close();
        } catch (Exception e) {
            DidFail(e.getMessage());

            return;
        } finally {
            connection.disconnect();
        }

        DidSuccess(mReplyBuffer);
    }

    public void doPost(final String url, final String entity) {
        // 启动线程
        Thread thread = new Thread() {
            @Override
            public void run() {
                httpPostEntity(url, entity);
            }
        };

        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    public static void doPost(String url, String entity, OnHttpGetListener listener) {
        HttpRequest httpHelp = new HttpRequest(listener);
        httpHelp.doPost(url, entity);
    }

 
    /**
     * Both callbacks run on the Looper thread that created the HttpRequest.
     */
    public interface OnHttpGetListener {
        public void onSuccess(String result);

        public void onError(String error);
    }
}
