// Stand-in for the game-server engine: the session of the client that sent a packet.
package cyou.mrd.io.http;

public class HSession {

    private final String ip;

    public HSession(String ip) {
        this.ip = ip;
    }

    public String ip() {
        return ip;
    }

}
