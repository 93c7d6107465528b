// Stand-in for the WebRTC Android library, whose native code cannot load on a JVM.
// Runs the signalling side only: offers and answers are SDP texts built from the added streams' tracks,
// descriptions and remote candidates are stored, and a remote description's media sections are announced
// to the observer as one remote stream. Gathering, started by the first local description, reports one host
// candidate for this machine's address. No transport, no media.
package org.webrtc;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls every SdpObserver and Observer method synchronously on the caller's thread, while WebRTC
 * calls back later from its own signalling thread. onSignalingChange fires on every set, even when
 * the state does not change, and addIceCandidate only stores the candidate.
 */
public class PeerConnection {
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER }

    public enum IceConnectionState { NEW }

    public enum IceGatheringState { NEW }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    private final RTCConfiguration configuration;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final long sessionId = System.currentTimeMillis();
    private int sessionVersion = 1;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private MediaStream remoteStream;
    private boolean disposed;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        localStreams.add(stream);
        return true;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, buildSdp()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, buildSdp()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        boolean first = localDescription == null;
        localDescription = sdp;
        observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER
                ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        if (first) {
            String host;
            try {
                host = InetAddress.getLocalHost().getHostAddress();
            } catch (UnknownHostException e) {
                host = InetAddress.getLoopbackAddress().getHostAddress();
            }
            // Gathering yields only this single host candidate, on a fixed port, ignores the
            // configured ICE servers and never reports a gathering state, whereas WebRTC gathers
            // candidates per network interface and from its servers.
            observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 " + host + " 50000 typ host"));
        }
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER
                ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        if (remoteStream == null) {
            MediaStream stream = new MediaStream("remote");
            for (String line : sdp.description.split("\r?\n")) {
                if (line.startsWith("m=audio")) {
                    stream.addTrack(new AudioTrack("remote-audio" + stream.audioTracks.size(), null));
                } else if (line.startsWith("m=video")) {
                    stream.addTrack(new VideoTrack("remote-video" + stream.videoTracks.size(), null));
                }
            }
            if (stream.audioTracks.size() + stream.videoTracks.size() > 0) {
                remoteStream = stream;
                observer.onAddStream(stream);
            }
        }
        sdpObserver.onSetSuccess();
    }

    /** Ends the connection. */
    public void dispose() {
        // Only sets a flag: later calls still run and the observer is still called, whereas WebRTC
        // frees the native connection here.
        disposed = true;
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate);
        return true;
    }

    private String buildSdp() {
        StringBuilder sb = new StringBuilder("v=0\r\no=- " + sessionId + " " + sessionVersion++
                + " IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        int mid = 0;
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                media(sb, "audio 9 UDP/TLS/RTP/SAVPF 111", mid++, stream, track, "111 opus/48000/2");
            }
            for (VideoTrack track : stream.videoTracks) {
                media(sb, "video 9 UDP/TLS/RTP/SAVPF 96", mid++, stream, track, "96 VP8/90000");
            }
        }
        return sb.toString();
    }

    private static void media(StringBuilder sb, String m, int mid, MediaStream stream, MediaStreamTrack track, String rtpmap) {
        sb.append("m=").append(m).append("\r\nc=IN IP4 0.0.0.0\r\na=mid:").append(mid)
                .append("\r\na=sendrecv\r\na=msid:").append(stream.id).append(' ').append(track.id)
                .append("\r\na=rtpmap:").append(rtpmap).append("\r\n");
    }
}
