// Stand-in for the game-server engine: marks a service whose @OP methods handle client packets.
package cyou.mrd.io;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface OPHandler {

    int TYPE();

}
