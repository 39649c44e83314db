/*
 * Feeds one login packet to Platform.main on standard input, with test.EngineDefaultServer as its
 * argument and BillingServer running. It then expects the default login listener to log uid
 * 1001-u1.
 */
package test.login.service;

import static org.junit.Assert.assertTrue;

import billing.BillingServer;
import cyou.mrd.Platform;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import test.LogFile;

public class LoginDemoServiceTest {

    @Test
    public void aLoginPacketLogsTheUserInOnCy() throws Exception {
        HttpServer billing = BillingServer.start();
        LogFile loginLog = new LogFile("LoginSdk.log");
        // Two numeric fields, then the login JSON, all on one line; the trailing newline ends the
        // line for whatever reads standard input.
        String packet = "20002 2001 {\"username\":\"u1\",\"password\":\"p\",\"userip\":\"localhost\",\"deviceid\":\"d1\"}\n";
        System.setIn(new ByteArrayInputStream(packet.getBytes(StandardCharsets.UTF_8)));
        try {
            Platform.main(new String[] { "test.EngineDefaultServer" });
        } finally {
            // The server stops in finally even if main throws, so its port is free for other
            // tests.
            billing.stop(0);
        }
        assertTrue(loginLog.await("uid:1001-u1").contains("DefaultLoginListener onLoginReult uid:1001-u1"));
    }

}
