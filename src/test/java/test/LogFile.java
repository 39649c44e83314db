package test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * A file under logs/, read from where it ended when this was made.
 */
public class LogFile {

    private final Path path;
    private final int start;

    public LogFile(String name) throws Exception {
        path = Paths.get("logs", name);
        start = Files.exists(path) ? (int) Files.size(path) : 0;
    }

    /**
     * What was written since, as soon as it holds the text, or after ten seconds.
     */
    public String await(String text) throws Exception {
        String added = "";
        for (int i = 0; i < 100 && !added.contains(text); i++) {
            Thread.sleep(i == 0 ? 0 : 100);
            byte[] all = Files.exists(path) ? Files.readAllBytes(path) : new byte[0];
            added = new String(all, start, all.length - start, StandardCharsets.UTF_8);
        }
        return added;
    }

}
