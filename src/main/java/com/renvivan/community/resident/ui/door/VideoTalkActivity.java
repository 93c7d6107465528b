/*
 * Runs a one-to-one WebRTC video call screen. It binds to WebSocketService for signaling and
 * builds a PeerConnectionFactory. Once ICE servers are known, either cached in IceServerUtils or
 * fetched through a token request, creatPC builds the peer connection, local camera and microphone
 * tracks, and both renderers. Tapping the call button creates, sets and sends an offer, and the
 * service listener handles incoming offer, answer and candidate messages for the rest of the
 * exchange. peerConnection stays null until creatPC runs, and until then both the button and
 * incoming messages do nothing.
 */
package com.renvivan.community.resident.ui.door;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.entity.TokenEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.service.WebSocketService;
import com.renvivan.community.resident.utils.IceServerUtils;
import com.renvivan.community.resident.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * The activity is itself the ServiceConnection given to bindService and unbindService, so binder
 * and socketService are only set once onServiceConnected has run.
 */
public class VideoTalkActivity extends BaseActivity implements ServiceConnection
{
    /**
     * Both renderer fields are assigned by VideoTalkActivity_ViewBinding, which writes them
     * directly, so they must stay non-private.
     */
    @BindView(R.id.LocalSurfaceView)
    SurfaceViewRenderer LocalSurfaceView;
    @BindView(R.id.RemoteSurfaceView)
    SurfaceViewRenderer RemoteSurfaceView;
    private String TAG = getClass().getSimpleName();
    /**
     * Stays null until creatPC runs; every use outside creatPC and onDestroy checks for null
     * first.
     */
    private PeerConnection peerConnection;
    private VideoCapturer mVideoCapturer;
    private PeerConnectionFactory factory;
    /**
     * Set in onServiceConnected; every outgoing signaling message goes through its send method.
     */
    private WebSocketService.MyBinder binder;
    private WebSocketService socketService;
    private VideoTrack mVideoTrack;
    private AudioTrack mAudioTrack;
    private SurfaceTextureHelper surfaceTextureHelper;
    /**
     * Id of the other party, placed in the outer wrapper that getJson builds around each outgoing
     * message; a received offer overwrites it with that offer's sender, so the answer goes back
     * there.
     */
    private String youId="678";
    /**
     * Id passed into every TestMsg this screen builds.
     */
    private String meId="999";

    @Override
    public int getLayout() {
        return R.layout.activity_video_talk;
    }

    @Override
    public void init(Bundle savedInstanceState)
    {
        findViewById(R.id.btn_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // A tap before the ICE servers are available and the connection exists has no
                // effect.
                if (peerConnection!=null)
                {
                    // Offer path: createOffer, then setLocalDescription with the created offer,
                    // and only when that succeeds is the SDP sent, so the peer never receives an
                    // offer that failed to apply locally.
                    peerConnection.createOffer(new SdpObserver() {
                        @Override
                        public void onCreateSuccess(final SessionDescription sessionDescription)
                        {
                            Log.e(TAG, "onCreateSuccess: offer创建成功");
                            peerConnection.setLocalDescription(new SdpObserver() {
                                @Override
                                public void onCreateSuccess(SessionDescription sessionDescription) {

                                }

                                @Override
                                public void onSetSuccess()
                                {
                                    Log.e(TAG, "onSetSuccess: offer描述设置成功");
                                    // The offer's SDP text is sent under type "offer"; the remote
                                    // side's onMassage reads it from data.sdp.
                                    WebSocketService.TestMsg.DataBean data = new WebSocketService.TestMsg.DataBean("offer", sessionDescription.description);
                                    WebSocketService.TestMsg mgs = new WebSocketService.TestMsg("offer",data,meId);
                                    binder.send(getJson(mgs,youId));
                                }

                                @Override
                                public void onCreateFailure(String s) {

                                }

                                @Override
                                public void onSetFailure(String s) {
                                    Log.e(TAG, "onSetSuccess: offer描述设置失败" );
                                }
                            },sessionDescription);
                        }

                        @Override
                        public void onSetSuccess() {

                        }

                        @Override
                        public void onCreateFailure(String s) {
                            Log.e(TAG, "onCreateSuccess: offer创建失败  "+s);
                        }

                        @Override
                        public void onSetFailure(String s) {

                        }
                    },new MediaConstraints());
                }
            }
        });
        // Binding is asynchronous, so the message listener is installed later in
        // onServiceConnected and not by the end of init.
        bindService(new Intent(mContext,WebSocketService.class),this, BIND_AUTO_CREATE);
        // One EGL context is shared by the encoder and decoder factories, the capture texture
        // helper and both renderers; onDestroy releases it last because they all depend on it.
        rootEglBase = EglBase.create();
        // Global WebRTC initialization must run before PeerConnectionFactory.builder() is used.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(Utils.getContext()).createInitializationOptions());
        // The two true flags turn on the Intel VP8 encoder and H.264 high profile support in
        // WebRTC's default encoder factory.
        DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(rootEglBase.getEglBaseContext(), true, true);
        DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(rootEglBase.getEglBaseContext());
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        factory = PeerConnectionFactory.builder().setOptions(options).setAudioDeviceModule(JavaAudioDeviceModule.builder(Utils.getContext()).createAudioDeviceModule()).setVideoEncoderFactory(defaultVideoEncoderFactory).setVideoDecoderFactory(defaultVideoDecoderFactory).createPeerConnectionFactory();
        // A list cached by an earlier call is reused, so the token request runs only while
        // IceServerUtils holds none.
        if (IceServerUtils.getList()!=null)
        {
            creatPC(IceServerUtils.getList());
        }else
        {
            // Fetches ICE server entries from the backend; the connection is built inside onNext,
            // so on an error or an empty list it is never created.
            HttpHolder.getInstance().request(HttpHolder.service.get_token(), new BaseSubscriber<TokenEntity>() {
                @Override
                public void onNext(TokenEntity tokenEntity) {
                    super.onNext(tokenEntity);
                    // A null or empty ice_servers list leaves peerConnection null, and the screen
                    // then sends and handles nothing.
                    if (tokenEntity.ice_servers!=null&&tokenEntity.ice_servers.size()>0)
                    {
                        List<PeerConnection.IceServer> list = new ArrayList<>();
                        for (TokenEntity.IceServersBean server:tokenEntity.ice_servers)
                        {
                            // URLs starting with "stun" are added without credentials; any other
                            // URL, such as a "turn:" entry, is added with its username and
                            // credential.
                            if (server.url.startsWith("stun"))
                            {
                                list.add(new PeerConnection.IceServer(server.url));
                            }else {
                                list.add(new PeerConnection.IceServer(server.url,server.username,server.credential));
                            }
                        }
                        // Cached before creatPC so that later openings of this screen skip the
                        // request.
                        IceServerUtils.setList(list);
                        creatPC(list);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }
            });
        }
    }

    /**
     * Builds the peer connection and local media. Its preconditions are that factory and
     * rootEglBase exist and the renderer views are bound. The observer sends local candidates and
     * shows remote video. The local tracks go into one stream, which is added to the connection
     * before capture starts.
     */
    private void creatPC(List<PeerConnection.IceServer> list)
    {
        // The RTC configuration holds only the given ICE servers and otherwise uses WebRTC
        // defaults.
        peerConnection = factory.createPeerConnection(new PeerConnection.RTCConfiguration(list), new PeerConnection.Observer() {
            @Override
            public void onSignalingChange(PeerConnection.SignalingState signalingState) {
                Log.e(TAG, "onSignalingChange: 111111111");
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                Log.e(TAG, "onIceConnectionChange: 111111111");
            }

            @Override
            public void onIceConnectionReceivingChange(boolean b) {
                Log.e(TAG, "onIceConnectionReceivingChange: 111111111");
            }

            @Override
            public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
                Log.e(TAG, "onIceGatheringChange: 111111111");
            }

            // Each gathered local candidate is sent at once as a "candidate" message carrying its
            // sdp, sdpMid, sdpMLineIndex and serverUrl; the receiving side rebuilds an
            // IceCandidate from sdpMid, sdpMLineIndex and the candidate field.
            @Override
            public void onIceCandidate(IceCandidate iceCandidate)
            {
                Log.e(TAG, "onIceCandidate: 111111111");
                WebSocketService.TestMsg.DataBean data = new WebSocketService.TestMsg.DataBean("", iceCandidate.sdp, "",iceCandidate.sdpMid, iceCandidate.sdpMLineIndex, iceCandidate.serverUrl);
                WebSocketService.TestMsg testMsg = new WebSocketService.TestMsg("candidate",data, meId);
                binder.send(getJson(testMsg,youId));
            }

            @Override
            public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
                Log.e(TAG, "onIceCandidatesRemoved: 111111111");
            }

            // Only the first video track of the stream is drawn into RemoteSurfaceView; audio
            // tracks are not handled here.
            @Override
            public void onAddStream(MediaStream mediaStream)
            {
                Log.e(TAG, "onAddStream: "+mediaStream.videoTracks.size()+"111111111" );
                if (mediaStream.videoTracks.size() > 0) {
                    VideoTrack mRemoteVideoTrack = mediaStream.videoTracks.get(0);
                    mRemoteVideoTrack.addSink(RemoteSurfaceView);
                }
            }

            @Override
            public void onRemoveStream(MediaStream mediaStream) {
                Log.e(TAG, "onRemoveStream: 111111111");
            }

            @Override
            public void onDataChannel(DataChannel dataChannel) {
                Log.e(TAG, "onDataChannel: 111111111");
            }

            @Override
            public void onRenegotiationNeeded() {
                Log.e(TAG, "onRenegotiationNeeded: 111111111");
            }

            // Does the same as onAddStream for every stream the new receiver belongs to, drawing
            // each stream's first video track remotely.
            @Override
            public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams)
            {
                Log.e(TAG, "onAddTrack: 111111111");
                if (mediaStreams.length > 0) {
                    for (MediaStream mediaStream : mediaStreams) {
                        if(mediaStream.videoTracks.size() > 0 ){
                            VideoTrack mRemoteVideoTrack = mediaStream.videoTracks.get(0);
                            mRemoteVideoTrack.addSink(RemoteSurfaceView);
                        }
                    }
                }
            }
        });
        // The false argument marks this as a camera source rather than a screencast.
        VideoSource localVideoSource = factory.createVideoSource(false);
        // "1", "2" and the stream id "111" are only local labels for the tracks and stream.
        mVideoTrack = factory.createVideoTrack("1", localVideoSource);
        AudioSource localAudioSource = factory.createAudioSource(new MediaConstraints());
        mAudioTrack = factory.createAudioTrack("2", localAudioSource);
        // The capture thread's texture helper shares the root EGL context so the frames it
        // produces can be drawn and encoded without copying between contexts.
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", rootEglBase.getEglBaseContext());
        mVideoCapturer = createVideoCapturer();
        // The capturer must be initialized before startCapture. Its frames feed the video source
        // behind mVideoTrack. A device without a camera has none, and sends no video.
        if (mVideoCapturer != null) mVideoCapturer.initialize(surfaceTextureHelper, getApplicationContext(), localVideoSource.getCapturerObserver());
        mVideoTrack.setEnabled(true);
        // Each renderer must be initialized with the shared EGL context before any track is
        // attached to it as a sink.
        LocalSurfaceView.init(rootEglBase.getEglBaseContext(),null);
        LocalSurfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        // Both views are mirrored and fill their bounds by cropping to keep the aspect ratio.
        LocalSurfaceView.setMirror(true);
        // With the hardware scaler off, the surface keeps its layout size and is not set to each
        // frame's size.
        LocalSurfaceView.setEnableHardwareScaler(false);
        RemoteSurfaceView.init(rootEglBase.getEglBaseContext(),null);
        RemoteSurfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        RemoteSurfaceView.setMirror(true);
        RemoteSurfaceView.setEnableHardwareScaler(false);
        // Local frames go to the on-screen preview as well as to the encoder.
        mVideoTrack.addSink(LocalSurfaceView);
        MediaStream stream = factory.createLocalMediaStream("111");
        stream.addTrack(mVideoTrack);
        stream.addTrack(mAudioTrack);
        // Both tracks are added as one stream, so the remote side sees them together in
        // onAddStream or onAddTrack.
        peerConnection.addStream(stream);
        // Requests 240 by 320 pixels at 30 frames per second; the capturer uses the closest format
        // the camera supports.
        if (mVideoCapturer != null) mVideoCapturer.startCapture(240, 320, 30);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mVideoCapturer!=null){
            // Restarts capture with the same format that onPause stopped, so the camera is
            // released while the screen is in the background.
            mVideoCapturer.startCapture(240, 320, 30);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoCapturer != null) {
            try {
                // stopCapture blocks until the camera has stopped; an interrupt is only printed,
                // and the capturer is disposed later in onDestroy.
                mVideoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Teardown runs in dependency order: first the signaling listener and binding, then the
     * connection, camera, texture helper and renderers, then the factory, and finally the EGL
     * context they all used. The capture objects exist only after creatPC, hence the check on
     * peerConnection.
     */
    @Override
    protected void onDestroy() {
        // Unbinding lets the service go, and with it the listener that holds this screen.
        if (socketService != null) socketService.listener = null;
        unbindService(this);
        if (peerConnection != null) {
            peerConnection.dispose();
            if (mVideoCapturer != null) mVideoCapturer.dispose();
            surfaceTextureHelper.dispose();
            LocalSurfaceView.release();
            RemoteSurfaceView.release();
        }
        factory.dispose();
        rootEglBase.release();
        super.onDestroy();
    }

    private EglBase rootEglBase;
    /**
     * Uses the Camera2 API when the device supports it, otherwise Camera1 with capture to texture
     * enabled; either way the result may be null when no camera opens.
     */
    private VideoCapturer createVideoCapturer() {
        if (Camera2Enumerator.isSupported(this)) {
            return createCameraCapturer(new Camera2Enumerator(this));
        } else {
            return createCameraCapturer(new Camera1Enumerator(true));
        }
    }

    /**
     * Returns the first front-facing camera that yields a capturer, otherwise the first other one,
     * and null when the enumerator lists no usable device.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();
        // First, try to find front facing camera
        Log.e(TAG, "Looking for front facing cameras."); for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Log.e(TAG, "Creating front facing camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
// Front facing camera not found, try something else
        Log.e(TAG, "Looking for other cameras."); for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Log.e(TAG, "Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        return null;
    }

    /**
     * Builds a fixed list of STUN servers, each without credentials.
     */
    private List<PeerConnection.IceServer> getList()
    {
        List<PeerConnection.IceServer> list = new ArrayList<>();
        list.add(new PeerConnection.IceServer("stun:stun01.sipphone.com"));
        list.add(new PeerConnection.IceServer("stun:stun.ekiga.net"));
        list.add(new PeerConnection.IceServer("stun:stun.fwdnet.net"));
        list.add(new PeerConnection.IceServer("stun:stun.ideasip.com"));
        list.add(new PeerConnection.IceServer("stun:stun.iptel.org"));
        list.add(new PeerConnection.IceServer("stun:stun.rixtelecom.se"));
        list.add(new PeerConnection.IceServer("stun:stun.schlund.de"));
        list.add(new PeerConnection.IceServer("stun:stunserver.org"));
        list.add(new PeerConnection.IceServer("stun:stun.softjoys.com"));
        list.add(new PeerConnection.IceServer("stun:stun.voiparound.com"));
        list.add(new PeerConnection.IceServer("stun:stun.voipbuster.com"));
        list.add(new PeerConnection.IceServer("stun:stun.voipstunt.com"));
        list.add(new PeerConnection.IceServer("stun:stun.voxgratia.org"));
        list.add(new PeerConnection.IceServer("stun:stun.xten.com"));
        return list;
    }

    /**
     * Casts the binder to the service's own binder type, keeps it for sending, and installs a new
     * listener on the service each time the connection is made, replacing any earlier one.
     */
    @Override
    public void onServiceConnected(ComponentName componentName, final IBinder iBinder) {
        Log.e(TAG, "onServiceConnected: 11111" );
        binder = (WebSocketService.MyBinder) iBinder;
        socketService = binder.getService();
        socketService.listener = new WebSocketService.CallBackLisenter() {
            @Override
            public void onMassage(final WebSocketService.TestMsg msg)
            {
                Log.e(TAG, "onMassage: 1111");
                // Like a tap on call, a message before the connection exists is dropped.
                if (peerConnection == null) return;
                switch (msg.type)
                {
                    case "offer":
                        Log.e(TAG, "onMassage: 1111");
                        // Replies go to whoever sent this offer.
                        youId=msg.sender;
                        // Answer path: the remote offer must be set before createAnswer can work,
                        // then the answer is set locally and sent only after that succeeds; each
                        // step starts in the previous step's success callback.
                        peerConnection.setRemoteDescription(new SdpObserver() {
                            @Override
                            public void onCreateSuccess(SessionDescription sessionDescription) {

                            }

                            @Override
                            public void onSetSuccess()
                            {
                                Log.e(TAG, "onMassage: 2222");
                                peerConnection.createAnswer(new SdpObserver() {
                                    @Override
                                    public void onCreateSuccess(final SessionDescription sessionDescription)
                                    {
                                        Log.e(TAG, "onCreateSuccess: answer创建成功");
                                        // 设置本地SDP描述，并发送出去
                                        peerConnection.setLocalDescription(new SdpObserver() {
                                            @Override
                                            public void onCreateSuccess(SessionDescription sessionDescription) {

                                            }

                                            @Override
                                            public void onSetSuccess()
                                            {
                                                // The answer's SDP goes out under type "answer",
                                                // which the caller applies in its "answer" branch.
                                                WebSocketService.TestMsg.DataBean data = new WebSocketService.TestMsg.DataBean("answer", sessionDescription.description);
                                                WebSocketService.TestMsg answer = new WebSocketService.TestMsg("answer",data,meId);
                                                binder.send(getJson(answer,youId));
                                            }

                                            @Override
                                            public void onCreateFailure(String s) {

                                            }

                                            @Override
                                            public void onSetFailure(String s) {
                                                Log.e(TAG, "onSetFailure: 设置本地描述失败" );
                                            }
                                        },sessionDescription);
                                    }

                                    @Override
                                    public void onSetSuccess() {

                                    }

                                    @Override
                                    public void onCreateFailure(String s) {
                                        Log.e(TAG, "onCreateFailure: answer创建失败");
                                    }

                                    @Override
                                    public void onSetFailure(String s) {

                                    }
                                },new MediaConstraints());
                                Log.e(TAG, "onMassage: 3333" );
                            }

                            @Override
                            public void onCreateFailure(String s) {

                            }

                            @Override
                            public void onSetFailure(String s) {
                                Log.e(TAG, "onSetFailure: offer远端描述设置失败" );
                            }
                        },new SessionDescription(SessionDescription.Type.OFFER, msg.data.sdp));
                        break;
                    // Completes the exchange started by the call button: the peer's answer becomes
                    // the remote description, and nothing is sent back.
                    case "answer":
                        peerConnection.setRemoteDescription(new SdpObserver() {
                            @Override
                            public void onCreateSuccess(SessionDescription sessionDescription) {

                            }

                            @Override
                            public void onSetSuccess() {
                                Log.e(TAG, "onSetSuccess: answer远端描述设置成功");
                            }

                            @Override
                            public void onCreateFailure(String s) {

                            }

                            @Override
                            public void onSetFailure(String s) {
                                Log.e(TAG, "onSetFailure: answer远端描述设置失败" );
                            }
                        },new SessionDescription(SessionDescription.Type.ANSWER, msg.data.sdp));
                        break;
                    case "candidate":
                        // 远端传来的需要自己解析
                        peerConnection.addIceCandidate(new IceCandidate(msg.data.sdpMid, msg.data.sdpMLineIndex, msg.data.candidate));
                        break;
                }
            }
        };
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Rebinds at once; onServiceConnected then runs again and installs a fresh listener.
        bindService(new Intent(mContext,WebSocketService.class),this, BIND_AUTO_CREATE);
    }

 /**
  * Serializes twice: the TestMsg becomes a JSON string, and that string becomes the "message"
  * field of a Msg beside the id. For example, an offer becomes an object whose message holds the
  * escaped TestMsg JSON and whose id is youId.
  */
 private String getJson(WebSocketService.TestMsg msg,String youId)
 {
     String json = Utils.getGson().toJson(msg);
     Msg m = new Msg(json,youId);
     return Utils.getGson().toJson(m);
 }
 /**
  * Outer envelope that Gson serializes by reflection, so its field names are the JSON keys message
  * and id.
  */
 class Msg
 {
     String message;
     String id;

     public Msg(String message, String id) {
         this.message = message;
         this.id = id;
     }
 }
}
