/*
 * Runs EngineDefaultServer.main, then waits up to ten seconds for LoginSdk.log to gain the lines
 * ending in ids 0 and 19.
 */
package test;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EngineDefaultServerTest {

    @Test
    public void mainRunsTheAppenderTasksOnTheScheduler() throws Exception {
        LogFile loginLog = new LogFile("LoginSdk.log");
        EngineDefaultServer.main(new String[0]);
        String added = loginLog.await("id  is   19");
        assertTrue(added.contains("id  is   0") && added.contains("id  is   19"));
    }

}
