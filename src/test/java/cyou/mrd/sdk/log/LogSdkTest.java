package cyou.mrd.sdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cyou.mrd.Platform;

import java.util.HashMap;
import java.util.Map;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import test.LogFile;

// The last test stops the scheduler.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LogSdkTest {

    @Test
    public void eachLineFollowsItsTemplateInItsTypesLog() throws Exception {
        LogSdk.startup();
        StatisLogger logger = LogSdk.getLogger();

        LogFile registerLog = new LogFile("PlayerRegister.log");
        Map<String, String> register = new HashMap<String, String>();
        register.put("channelId", "");
        register.put("registerDate", "2014-1-6");
        register.put("notInTemplate", "x");
        logger.addLogAndPrint("PlayerRegister", register);
        // registerModule is missing and has no default; channelId is empty and defaults to 0
        assertEquals("2014-1-6\u0001null\u00010\u0001\n", registerLog.await("\n"));

        LogFile roleLog = new LogFile("RoleBuild.log");
        Map<String, String> role = new HashMap<String, String>();
        role.put("date1", "d");
        role.put("rolebuild", "b");
        role.put("rolename", "n");
        role.put("roleid", "r");
        logger.addLog("RoleBuild", role);
        // written by the worker on the scheduler
        assertEquals("r\u0001n\u0001b\u0001d\u0001\n", roleLog.await("\n"));
    }

    @Test
    public void startupFailsWhenTheWorkerCannotBeScheduled() {
        Platform.getScheduler().shutdown();
        try {
            LogSdk.startup();
            fail("startup reported success with no worker");
        } catch (IllegalStateException expected) {
        }
    }

}
