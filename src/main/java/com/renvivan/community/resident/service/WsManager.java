/*
 * Keeps one OkHttp WebSocket connection alive and reconnects it on its own, tracking the
 * connection in mCurrentStatus, which is read and written through synchronized accessors.
 * startConnect clears the manual-close flag and calls buildConnect, which sets status 0 and opens
 * the socket in initWebSocket. The listener's onOpen stores the socket, sets status 1, cancels
 * pending retries and notifies the OnMassageLisenter. A failed send, onClosed or onFailure calls
 * tryReconnect, which posts reconnectRunnable on the main looper so that buildConnect runs again.
 * stopConnect sets isManualClose so tryReconnect returns early, then disconnect closes the socket
 * and sets status back to -1.
 */
package com.renvivan.community.resident.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WsManager implements IWsManager {

    private String TAG = WsManager.class.getSimpleName();

    /**
     * Set once from the Builder; it is not parsed until initWebSocket builds mRequest on the first
     * connect.
     */
    private String wsUrl;

    // -1 断开, 0 连接中, 1 已连接, 2 重连中
    private int mCurrentStatus = -1;
    private WebSocket mWebSocket;//框架内核心执行类
    private OkHttpClient mOkHttpClient;
    private Request mRequest;
    private boolean isManualClose = false;//是否手动关闭websocket连接
    private boolean isNeedReconnect;//是否需要断线自动重连
    private Handler wsMainHandler = new Handler(Looper.getMainLooper());
    private int reconnectCount = 0;//重连次数
    private Lock mLock;
    private static final int RECONNECT_INTERVAL = 10 * 1000;//重连自增步长
    private static final long RECONNECT_MAX_TIME = 2 * 60 * 1000;//最大重连间隔

    /**
     * Read fresh in every callback, so a listener swapped in with setLisenter applies from the
     * next event.
     */
    private OnMassageLisenter lisenter;

    public interface OnMassageLisenter {

        void onFailure();

        void onOpen();

        void onMassage(String massage);
    }

    public WsManager(Builder builder) {
        wsUrl = builder.wsUrl;
        isNeedReconnect = builder.needReconnect;
        mOkHttpClient = builder.mOkHttpClient;
        lisenter = builder.lisenter;
        mLock = new ReentrantLock();
    }

    /**
     * Creates the client and request lazily and reuses them on every reconnect, so the URL from
     * the first build stays in use.
     */
    private void initWebSocket() {

        if (null == mOkHttpClient) {
            Log.e(TAG, "initWebSocket: 1111111");
            // Used only when the Builder got no client; the connect timeout is 5 seconds.
            mOkHttpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .build();
        }

        if (mRequest == null) {
            mRequest = new Request.Builder()
                    .url(wsUrl)
                    .build();
        }

        //取消全部请求
        mOkHttpClient.dispatcher().cancelAll();

        // If the thread is interrupted while waiting for the lock, no socket is opened and the
        // exception is dropped.
        try {
            mLock.lockInterruptibly();
            try {
                // The returned socket is not kept here; mWebSocket is only set in onOpen, so send
                // refuses messages until the handshake is done.
                mOkHttpClient.newWebSocket(mRequest, mWebSocketListener);
            } finally {
                mLock.unlock();
            }
        } catch (InterruptedException e) {
        }
    }

    @Override
    public WebSocket getWebSocket() {
        return mWebSocket;
    }

    /**
     * 是否Open
     *
     * @return
     */
    @Override
    public synchronized boolean isWsConnected() {
        return mCurrentStatus == 1;
    }

    /**
     * 获取连接状态
     *
     * @return
     */
    @Override
    public synchronized int getCurrentStatus() {
        return mCurrentStatus;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.mCurrentStatus = currentStatus;
    }

    /**
     * 开始连接
     */
    @Override
    public void startConnect() {
        isManualClose = false;

        buildConnect();
    }

    /**
     * 停止连接
     */
    @Override
    public void stopConnect() {


        isManualClose = true;
        disconnect();
    }

    /**
     * 重连机制
     */
    private void tryReconnect() {

        Log.e(TAG, "tryReconnect: " + isNeedReconnect + isManualClose);

        // Returns when auto-reconnect is off or stopConnect was called, so a manual close is not
        // undone by the onClosed or onFailure it triggers.
        if (!isNeedReconnect | isManualClose) {//不需要重连 或者是手动关闭
            return;
        }

        Log.e(TAG, "reconnectCount2222222[" + reconnectCount + "]");

        if (!NetworkUtils.isConnected()) {
            setCurrentStatus(-1);
            Log.e(TAG, "[请您检查网络，未连接]");
        }
        // Status 2 falls to the default branch in buildConnect, so the delayed run opens a new
        // socket.
        setCurrentStatus(2);
        Log.e(TAG, "reconnectCount11111111[" + reconnectCount + "]");
        // The delay is a fixed 1000 ms whatever reconnectCount is, e.g. the third try also waits
        // one second.
        wsMainHandler.postDelayed(reconnectRunnable, 1000);
        Log.e(TAG, "reconnectCount[" + reconnectCount + "]");
        // Counts scheduled attempts; cancelReconnect resets it to zero once a connection opens or
        // is closed on purpose.
        reconnectCount++;
    }

    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {

            Log.e(TAG, "服务器重连接中...");

            buildConnect();
        }
    };

    /**
     * 取消重连
     */
    private void cancelReconnect() {
        // Drops a retry that is still waiting on the handler so it can't reopen a socket after a
        // successful open or a manual stop.
        wsMainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;

    }

    /**
     * 连接成功
     */
    private void connected() {
        cancelReconnect();
    }

    /**
     * 断开连接
     */
    private void disconnect() {
        // Nothing to tear down when already at -1; this also keeps a repeated stopConnect from
        // closing twice.
        if (mCurrentStatus == -1) {
            return;
        }
        cancelReconnect();
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
        if (mWebSocket != null) {
            // Code 1000 is the normal-closure code; OkHttp returns false when the socket is
            // already closing or closed.
            boolean isClosed = mWebSocket.close(1000, "normal close");
            if (!isClosed) {
                Log.e(TAG, "服务器连接失败");
            }
        }
        setCurrentStatus(-1);
    }

    /**
     * 建立连接
     */
    private synchronized void buildConnect() {

        // With no network the status is forced to -1, so a connect attempt is still made and its
        // failure goes through onFailure.
        if (!NetworkUtils.isConnected()) {
            setCurrentStatus(-1);
        }
        // Status 0 or 1 means a socket is opening or open, so no second one is started; -1 or 2
        // starts a new one.
        switch (getCurrentStatus()) {
            case 1:
            case 0:
                break;
            default:
                setCurrentStatus(0);
                initWebSocket();
                break;
        }
    }

    /**
     * 发送消息
     */
    @Override
    public boolean sendMessage(String msg) {
        return send(msg);
    }

    /**
     * 发送消息
     */
    @Override
    public boolean sendMessage(ByteString byteString) {
        return send(byteString);
    }

    /**
     * 发送消息
     *
     * @param msg
     */
    private boolean send(Object msg) {
        boolean isSend = false;
        // Messages given before onOpen or after a close return false and do not start a reconnect.
        if (mWebSocket != null && mCurrentStatus == 1) {
            if (msg instanceof String) {
                isSend = mWebSocket.send((String) msg);
            } else if (msg instanceof ByteString) {
                isSend = mWebSocket.send((ByteString) msg);
            }
            // OkHttp returns false when the socket is closing or closed or its outgoing queue is
            // full; each case here starts a reconnect.
            if (!isSend) {
                tryReconnect();
            }
        }
        return isSend;
    }

    private WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            mWebSocket = webSocket;
            setCurrentStatus(1);
            connected();

            if (lisenter != null) {
                lisenter.onOpen();
            }
            Log.e(TAG, "服务器连接成功");
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are only logged and never reach the listener.
            Log.e(TAG, "WsManager-----onMessage");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (lisenter != null) {
                Log.e(TAG, "WsManager-----onMessage:" + text);
                lisenter.onMassage(text);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            Log.e(TAG, "服务器连接关闭中");
            // Answers the server's close frame, so onClosed follows.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Log.e(TAG, "服务器连接已关闭");
            // A close the app did not ask for is reconnected like a failure.
            tryReconnect();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // The status is read before tryReconnect changes it to 2, so the listener hears only
            // about losing an open link; a failed connect attempt (status 0) just retries quietly.
            try {
                if (mCurrentStatus == 1 && lisenter != null) {
                    tryReconnect();
                    lisenter.onFailure();
                } else {
                    tryReconnect();
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void setLisenter(OnMassageLisenter lisenter) {
        this.lisenter = lisenter;
    }


    /**
     * needReconnect starts true, so reconnect is on unless turned off; with no client,
     * initWebSocket makes its own.
     */
    public static final class Builder {
        private String wsUrl;
        private boolean needReconnect = true;
        private OkHttpClient mOkHttpClient;
        private OnMassageLisenter lisenter;

        /**
         * ws地址
         *
         * @param val
         * @return
         */
        public Builder wsUrl(String val) {
            wsUrl = val;
            return this;
        }

        /**
         * 自定义OkhttpClient
         */
        public Builder client(OkHttpClient val) {
            mOkHttpClient = val;
            return this;
        }

        public Builder needReconnect(boolean val) {
            needReconnect = val;
            return this;
        }

        public Builder setLisenter(OnMassageLisenter val) {
            lisenter = val;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
