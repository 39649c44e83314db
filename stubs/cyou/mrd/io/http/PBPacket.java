// Stand-in for the game-server engine: a client packet carrying a protobuf message.
package cyou.mrd.io.http;

import cyou.mrd.io.Packet;

public class PBPacket extends Packet {

    private final byte[] data;

    public PBPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

}
