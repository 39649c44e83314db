// Stand-in for the game-server engine: the process's scheduler and services, and the engine's start:
// it creates the game server named on the command line, then hands each line of standard input to
// the services as one client packet, and shuts down at the end of input.
package cyou.mrd;

import cyou.mrd.game.GameServer;
import cyou.mrd.io.OP;
import cyou.mrd.io.OPHandler;
import cyou.mrd.io.Packet;
import cyou.mrd.io.http.HSession;
import cyou.mrd.io.http.PBPacket;
import cyou.mrd.service.Service;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xjgame.message.PBMessage;

public class Platform {

    private static final Logger log = LoggerFactory.getLogger(Platform.class);

    private static final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(4);

    private static final AppContext appContext = new AppContext();

    public static ScheduledThreadPoolExecutor getScheduler() {
        return scheduler;
    }

    public static AppContext getAppContext() {
        return appContext;
    }

    public static class AppContext {

        private final Map<Class<?>, Service> services = new ConcurrentHashMap<Class<?>, Service>();

        /**
         * Creates the service of this key once, keeps it and starts it.
         */
        public void create(Class<?> key, Class<? extends Service> impl) throws Exception {
            if (!services.containsKey(key)) {
                Service service = impl.getDeclaredConstructor().newInstance();
                services.put(key, service);
                service.startup();
            }
        }

        /**
         * Hands the packet to the method marked @OP with its code on a service marked @OPHandler.
         */
        private void dispatch(int code, Packet packet, HSession session) throws Exception {
            for (Service service : services.values()) {
                if (!service.getClass().isAnnotationPresent(OPHandler.class)) {
                    continue;
                }
                for (Method method : service.getClass().getMethods()) {
                    OP op = method.getAnnotation(OP.class);
                    if (op != null && op.code() == code) {
                        method.invoke(service, packet, session);
                        return;
                    }
                }
            }
            log.warn("no handler for op {}", code);
        }

    }

    /**
     * args[0] is the GameServer's class name. Each line of standard input is one client packet,
     * "opcode platform operator...": a CSLoginThirdPlatform with that platform and operator text.
     */
    public static void main(String[] args) throws Exception {
        GameServer server = (GameServer) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        server.startup();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] parts = line.trim().split(" ", 3);
            try {
                PBMessage.CSLoginThirdPlatform message = PBMessage.CSLoginThirdPlatform.newBuilder()
                        .setPlatform(Integer.parseInt(parts[1])).setOperator(parts.length > 2 ? parts[2] : "")
                        .build();
                appContext.dispatch(Integer.parseInt(parts[0]), new PBPacket(message.toByteArray()),
                        new HSession("127.0.0.1"));
            } catch (Exception e) {
                log.error("packet '{}' failed", line, e);
            }
        }
        for (Service service : appContext.services.values()) {
            service.shutdown();
        }
        scheduler.shutdown();
    }

}
