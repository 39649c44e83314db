/*
 * Runs the demo main programs as tests. The two appender demos must leave their debug lines in
 * logs/LoginSdk.log and logs/PaySdk.log, TestJson must print 1000, and TestChargeDB must finish
 * without throwing.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import test.log4j.TestAppender;
import test.log4j.TestPayAppender;
import test.login.TestJson;
import test.mysql.TestChargeDB;

public class DemoProgramsTest {

    @Test
    public void theAppendersLeaveTheirDebugLinesInTheirLogs() throws Exception {
        // Each LogFile notes its file's current size first, so await returns only what these runs
        // add.
        LogFile loginLog = new LogFile("LoginSdk.log");
        LogFile payLog = new LogFile("PaySdk.log");
        TestAppender.main(new String[0]);
        TestPayAppender.main(new String[0]);
        assertTrue(loginLog.await("debug time").contains("DEBUG"));
        assertTrue(payLog.await("pay\n").contains("debug time and the Thread  id  is   1pay"));
    }

    @Test
    public void testJsonPrints1000() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped to capture the printout and restored in finally, even if main
        // throws.
        System.setOut(new PrintStream(printed));
        try {
            TestJson.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("1000", printed.toString().trim());
    }

    @Test
    public void testChargeDbFillsACharge() throws Exception {
        // Passes as long as main throws nothing.
        TestChargeDB.main(new String[0]);
    }

}
