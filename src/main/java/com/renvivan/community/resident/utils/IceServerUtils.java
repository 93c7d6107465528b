/*
 * Keeps a WebRTC ICE server list in memory and in SPUtils storage along with the time it was
 * saved. setList writes both and replaces the memory copy. getList reloads from storage only when
 * the memory copy is null and the stored copy is at most 80,000,000 ms old, which is about 22.2
 * hours.
 */
package com.renvivan.community.resident.utils;

import com.google.gson.reflect.TypeToken;
import com.blankj.utilcode.util.SPUtils;

import java.util.List;

import org.webrtc.PeerConnection;

public class IceServerUtils {

    private static List<PeerConnection.IceServer> list;

    public static List<PeerConnection.IceServer> getList(){
        if(list == null){
            String json = SPUtils.getInstance().getString("IceServers", null);
            if(json != null){
                // A stale stored list returns null but is not deleted, so every later call repeats
                // this check until setList runs.
                if(System.currentTimeMillis()-SPUtils.getInstance().getLong("IceServersTime") > 80000000L){
                    return list=null;
                } else {
                    list = Utils.getGson().fromJson(SPUtils.getInstance().getString("IceServers"), new TypeToken<List<PeerConnection.IceServer>>() {}.getType());
                }
            }
        }
        // Once a list is held in memory, it is returned without any age check for as long as the
        // process lives.
        return list;
    }

    public static void setList(List<PeerConnection.IceServer> l){
        SPUtils.getInstance().put("IceServers", Utils.getGson().toJson(l));
        SPUtils.getInstance().put("IceServersTime", System.currentTimeMillis());
        list = l;
    }
}
