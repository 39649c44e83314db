// Stand-in for the game-server engine: times the steps of handling one packet.
package cyou.mrd.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RunTimeMonitor {

    private static final Logger log = LoggerFactory.getLogger(RunTimeMonitor.class);

    private final long start = System.currentTimeMillis();

    public void knock(String step) {
        log.debug("{} at {} ms", step, System.currentTimeMillis() - start);
    }

}
