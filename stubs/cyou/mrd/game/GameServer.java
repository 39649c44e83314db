// Stand-in for the game-server engine: the game server that the engine starts.
package cyou.mrd.game;

public interface GameServer {

    public void startup() throws Exception;

}
