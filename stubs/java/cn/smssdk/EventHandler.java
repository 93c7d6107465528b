// Stand-in for Mob's SMS verification SDK, served only from Mob's own repository and needing its cloud:
// receives the result of each SMSSDK request.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
