/*
 * Opens the signalling WebSocket when the service is created, with reconnecting on, and closes it
 * when the service is destroyed. Each text frame is parsed into a TestMsg on the socket's callback
 * and posted to the main thread, where the current listener, if any, receives it. Bound clients
 * send frames through MyBinder.send.
 */
package com.renvivan.community.resident.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.Utils;

/**
 * Keeps the video-intercom signalling WebSocket ({SERVER as ws://}ws) open while bound, sends
 * the envelopes VideoTalkActivity builds, and hands each received TestMsg to listener on the
 * main thread.
 */
public class WebSocketService extends Service {

    /**
     * Set by a bound client. While it is null, received messages are dropped, not queued.
     */
    public CallBackLisenter listener;
    private WsManager wsManager;
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface CallBackLisenter {
        void onMassage(TestMsg msg);
    }

    public class MyBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }

        public boolean send(String json) {
            return wsManager.sendMessage(json);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wsManager = new WsManager.Builder()
                .wsUrl(HttpHolder.SERVER.replaceFirst("^http", "ws") + "ws")
                .needReconnect(true)
                .setLisenter(new WsManager.OnMassageLisenter() {
                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onOpen() {
                    }

                    @Override
                    public void onMassage(String massage) {
                        // Gson returns null for an empty or literal null payload, which the check
                        // below skips. Malformed JSON throws out of this callback instead.
                        final TestMsg msg = Utils.getGson().fromJson(massage, TestMsg.class);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked when the post runs, so a listener removed in the
                                // meantime receives nothing.
                                if (listener != null && msg != null) {
                                    listener.onMassage(msg);
                                }
                            }
                        });
                    }
                })
                .build();
        wsManager.startConnect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder over the same WsManager.
        return new MyBinder();
    }

    @Override
    public void onDestroy() {
        wsManager.stopConnect();
        super.onDestroy();
    }

    /**
     * A signalling message; its field names are the JSON keys on the wire.
     */
    public static class TestMsg {
        public String type;
        public DataBean data;
        public String sender;

        public TestMsg(String type, DataBean data, String sender) {
            this.type = type;
            this.data = data;
            this.sender = sender;
        }

        public static class DataBean {
            public String type;
            public String sdp;
            public String candidate;
            public String sdpMid;
            /**
             * An int, so a message without this key leaves it at 0.
             */
            public int sdpMLineIndex;
            public String serverUrl;

            public DataBean(String type, String sdp) {
                this.type = type;
                this.sdp = sdp;
            }

            /**
             * The second argument is the ICE candidate line (VideoTalkActivity passes
             * iceCandidate.sdp there and reads it back as data.candidate).
             */
            public DataBean(String type, String candidate, String sdp, String sdpMid, int sdpMLineIndex, String serverUrl) {
                this.type = type;
                this.candidate = candidate;
                this.sdp = sdp;
                this.sdpMid = sdpMid;
                this.sdpMLineIndex = sdpMLineIndex;
                this.serverUrl = serverUrl;
            }
        }
    }
}
