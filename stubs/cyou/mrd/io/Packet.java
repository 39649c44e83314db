// Stand-in for the game-server engine: a client packet.
package cyou.mrd.io;

import cyou.mrd.util.RunTimeMonitor;

public class Packet {

    private final RunTimeMonitor runTimeMonitor = new RunTimeMonitor();

    public RunTimeMonitor getRunTimeMonitor() {
        return runTimeMonitor;
    }

}
