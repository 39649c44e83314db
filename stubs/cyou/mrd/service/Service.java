// Stand-in for the game-server engine: a service that the engine creates, starts and stops.
package cyou.mrd.service;

public interface Service {

    public String getId();

    public void startup() throws Exception;

    public void shutdown() throws Exception;

}
