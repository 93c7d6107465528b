/*
 * Exercises the Door tab and the video intercom against the test server. Opening a door adds a
 * record that the app's own myOpenRecord call reads back. A second tap within five seconds is
 * refused on the phone, and a card kept from an earlier login is refused by the server. A card tap
 * starts VideoTalkActivity, whose WebRTC offer is answered through WebSocketService. doorTab, card
 * and records find the cards and read the records. Private states such as peerConnection,
 * wsManager, remoteDescription and the server's doorCandidates have no getter, so they are read by
 * reflection. signalling must run before the intercom screen is built, so that binding returns the
 * service's binder.
 */
package com.renvivan.community.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivan.community.resident.bean.MyOpenRecordBean;
import com.renvivan.community.resident.bean.MyOpenRecordEntity;
import com.renvivan.community.resident.entity.LoginEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.service.WebSocketService;
import com.renvivan.community.resident.service.WsManager;
import com.renvivan.community.resident.ui.MainActivity;
import com.renvivan.community.resident.ui.door.VideoTalkActivity;
import com.renvivan.community.resident.utils.IceServerUtils;
import com.renvivan.community.resident.utils.Utils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

/** Jobs 18 (open a door) and 19 (video intercom), from MainActivity's Door tab. */
public class DoorTest extends AppTestBase {

    /** The Door tab of a new MainActivity, with its cards laid out once they arrive. */
    private static RecyclerView doorTab() throws Exception {
        // Clicking rb_door shows the tab. The cards arrive asynchronously, so the test waits for a
        // non-empty adapter and then lays out the list, which lets card find view holders.
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_door).performClick();
        RecyclerView rv = main.findViewById(R.id.rv_door);
        await(() -> rv.getAdapter().getItemCount() > 0);
        return laid(rv);
    }

    private static View card(RecyclerView rv, int i) {
        // findViewHolderForAdapterPosition returns null for a position with no bound view, so card
        // needs a list returned by doorTab and a position that is laid out.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The addresses of login's door-opening records, through the app's own myOpenRecord call. */
    private static List<String> records(LoginEntity login) {
        List<String> out = new ArrayList<>();
        // Fetches the records synchronously with toBlocking().first() and keeps only those whose
        // fkRoomerId equals login's roomerId, so records of other roomers on the shared server are
        // not counted.
        for (MyOpenRecordEntity.AaDataBean r : HttpHolder.service.myOpenRecord(Utils.getBody(new MyOpenRecordBean(0)))
                .toBlocking().first().aaData) {
            if (r.fkRoomerId.equals(login.data.roomerId)) {
                out.add(r.addr);
            }
        }
        return out;
    }

    @Test
    public void certifiedResidentOpensADoorAndTheServerRecordsIt() throws Exception {
        LoginEntity login = signInCertified(BASE);
        RecyclerView rv = doorTab();
        // BASE has four doors.
        assertEquals(4, rv.getAdapter().getItemCount());
        String door = ((TextView) card(rv, 1).findViewById(R.id.tv_name)).getText().toString();
        card(rv, 1).findViewById(R.id.btn_open).performClick();
        // The open request is asynchronous, so the test waits until exactly one record exists and
        // then compares its address with the tapped card's name.
        await(() -> records(login).size() == 1);
        assertEquals(door, records(login).get(0));
    }

    @Test
    public void secondTapWithinFiveSecondsIsRefusedAndAForeignDoorIsRefusedByTheServer() throws Exception {
        LoginEntity login = signInCertified(BASE);
        RecyclerView rv = doorTab();
        card(rv, 0).findViewById(R.id.btn_open).performClick();
        await(() -> records(login).size() == 1);
        // A tap on a different card within five seconds is refused with a toast. The count still
        // being 1 after 5.1 s shows that no request was sent late either.
        card(rv, 1).findViewById(R.id.btn_open).performClick();
        assertEquals("平安社区:请勿频繁开门", toast());
        Thread.sleep(5100);
        assertEquals(1, records(login).size());
        // After 5 s a tap is sent again; a card left from the previous login is not a door of the new one's community.
        signInCertified("1002");
        card(rv, 1).findViewById(R.id.btn_open).performClick();
        await(() -> "平安社区:该门禁不属于您所在的小区".equals(toast()));
    }

    @Test
    public void aCardTapOpensTheIntercomWhoseOfferTheDoorDeviceAnswers() throws Exception {
        signInCertified(BASE);
        RecyclerView rv = doorTab();
        card(rv, 0).performClick();
        // The RecyclerView's context is the hosting MainActivity, whose shadow records the started
        // intent.
        MainActivity main = (MainActivity) rv.getContext();
        assertEquals(VideoTalkActivity.class.getName(), started(main));
        // A phone with a front camera.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf((CameraManager) main.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);
        // The service is registered before the screen is built, so the screen's bindService gets
        // this service's binder.
        ServiceController<WebSocketService> ws = signalling();
        WebSocketService service = ws.get();
        ActivityController<VideoTalkActivity> screen = Robolectric.buildActivity(VideoTalkActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        VideoTalkActivity talk = screen.get();
        // Building the screen binds it and sets the service's listener; the listener is cleared
        // again when the screen is destroyed.
        assertNotNull(service.listener);
        // The offer goes out over the socket, so the call is pressed only once both the peer
        // connection exists and the socket is connected.
        await(() -> ReflectionHelpers.getField(talk, "peerConnection") != null
                && ((WsManager) ReflectionHelpers.getField(service, "wsManager")).isWsConnected());
        PeerConnection pc = ReflectionHelpers.getField(talk, "peerConnection");
        talk.findViewById(R.id.btn_call).performClick();
        // The door's answer arrives asynchronously and is set as the connection's remote
        // description.
        await(() -> ReflectionHelpers.getField(pc, "remoteDescription") != null);
        SessionDescription answer = ReflectionHelpers.getField(pc, "remoteDescription");
        assertEquals(SessionDescription.Type.ANSWER, answer.type);
        // The answer carries a video section, and its setup attribute is "active".
        assertTrue(answer.description.contains("m=video") && answer.description.contains("a=setup:active"));
        // One ICE candidate each way: the app's own reaches the door, the door's is added to the connection.
        List<IceCandidate> fromDoor = ReflectionHelpers.getField(pc, "remoteCandidates");
        List<String> toDoor = ReflectionHelpers.getField(SERVER, "doorCandidates");
        await(() -> fromDoor.size() == 1 && toDoor.size() == 1);
        // Both candidates are host candidates; the door's candidate arrives with sdpMid "0".
        assertEquals("0", fromDoor.get(0).sdpMid);
        assertTrue(fromDoor.get(0).sdp.endsWith("typ host") && toDoor.get(0).endsWith("typ host"));

        // leaving the call stops the camera, ends the connection and lets the service go
        screen.pause().stop().destroy();
        assertFalse(ReflectionHelpers.<Boolean>getField(ReflectionHelpers.getField(talk, "mVideoCapturer"), "capturing"));
        assertTrue(ReflectionHelpers.<Boolean>getField(pc, "disposed"));
        // The activity itself is the ServiceConnection, so its presence among the unbound
        // connections shows it unbound on destroy.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(talk));
        assertNull(service.listener);
        ws.destroy();
    }

    /** The signalling service, created and handed to whoever binds it. */
    private static ServiceController<WebSocketService> signalling() {
        // onBind(null) gives the binder that is registered for WebSocketService's component, so
        // any bind to that component gets this instance. The caller destroys the controller at the
        // end of its test.
        ServiceController<WebSocketService> ws = Robolectric.buildService(WebSocketService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WebSocketService.class), ws.get().onBind(null));
        return ws;
    }

    @Test
    public void signallingBeforeTheConnectionExistsIsDroppedOnAPhoneWithoutCamera() throws Exception {
        signInCertified(BASE);
        // Clearing the ICE server list and holding SERVER's lock make the candidate arrive while
        // the screen still has no peer connection.
        IceServerUtils.setList(null);
        ServiceController<WebSocketService> ws = signalling();
        VideoTalkActivity talk;
        synchronized (SERVER) {
            // the ICE servers' reply waits until the door's candidate has come
            talk = start(VideoTalkActivity.class);
            assertNull(ReflectionHelpers.getField(talk, "peerConnection"));
            ws.get().listener.onMassage(new WebSocketService.TestMsg("candidate", new WebSocketService.TestMsg.DataBean(
                    "", "candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host", "", "0", 0, ""), "678"));
        }
        await(() -> ReflectionHelpers.getField(talk, "peerConnection") != null);
        // A candidate that came before the connection existed is dropped, not queued and added
        // later.
        assertTrue(ReflectionHelpers.<List<IceCandidate>>getField(ReflectionHelpers.getField(talk, "peerConnection"), "remoteCandidates").isEmpty());
        ws.destroy();
    }

    @Test
    public void theSignallingSocketComesBackAfterTheServerClosesIt() throws Exception {
        // The first upgrade closes the socket as soon as it opens, with normal code 1000; the
        // second stays open, so a connected socket proves a reconnect.
        MockWebServer web = new MockWebServer();
        web.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                socket.close(1000, "bye");
            }
        }));
        web.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
        }));
        WsManager socket = new WsManager.Builder().wsUrl(web.url("/ws").toString().replaceFirst("^http", "ws")).build();
        socket.startConnect();
        await(() -> socket.getCurrentStatus() == 2);
        // After getCurrentStatus reports 2, the main looper is advanced one second so that a
        // delayed reconnect posted there can run; two requests on the server confirm a second
        // handshake.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(socket::isWsConnected);
        assertEquals(2, web.getRequestCount());
        socket.stopConnect();
        web.shutdown();
    }

    @Test
    public void aRecreatedMainReloadsTheDoorsOfTheTabItShows() throws Exception {
        signInCertified(BASE);
        // The activity is recreated before reloadDoorList is called on the new instance. The wait
        // for exactly four cards shows the reload neither leaves the list empty nor adds
        // duplicates.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        main.reloadDoorList();
        main.findViewById(R.id.rb_door).performClick();
        RecyclerView rv = main.findViewById(R.id.rv_door);
        await(() -> rv.getAdapter().getItemCount() == 4);
        settle();
    }

    @Test
    public void aResidentNotYetCertifiedSeesNoDoors() throws Exception {
        // This login is not certified, so the Door tab shows the "not certified" text instead of
        // cards.
        signIn();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_door).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("尚未进行认证!", ((TextView) main.findViewById(R.id.tv_nothing)).getText().toString());
    }
}
