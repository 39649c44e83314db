/*
 * Runs logins, product lists and charge checks through SdkRoot against the local BillingServer,
 * which listens at the configured billing URL for the whole class. Some tests change settings on
 * purpose, pointing the URL at port 1 or changing the secret. The @After step reads sdk.properties
 * again and clears the paid flag, so each test starts from the file's values. JUnit makes a new
 * instance for each test, so listener and resultCode start fresh each time.
 */
package cyou.mrd.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import billing.BillingServer;
import cyou.mrd.sdk.SdkRoot;
import cyou.mrd.sdk.config.SdkConfig;
import cyou.mrd.sdk.pay.IPayProcess;
import cyou.mrd.sdk.product.DefaultProductListener;
import cyou.mrd.sdk.product.IProductProcess;
import cyou.mrd.sdk.util.SignUtil;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Logins, product lists and charges through SdkRoot and the billing stand-in.
 */
public class BillingServiceTest {

    private static HttpServer billing;

    /**
     * Shared by every login in one test, so each login overwrites what the previous one recorded.
     * Assertions read it right after the call they check.
     */
    private final DefaultLoginListener listener = new DefaultLoginListener();

    /**
     * Starts at -1 so a callback that never fired cannot pass for a real code; the lambdas below
     * set it.
     */
    private int resultCode = -1;

    @BeforeClass
    public static void startBilling() throws Exception {
        billing = BillingServer.start();
    }

    @AfterClass
    public static void stopBilling() {
        billing.stop(0);
    }

    @After
    public void restoreSettings() throws Exception {
        // init restores BILLING_URL and BILLING_AppSecret, which some tests overwrite.
        SdkConfig.init();
        BillingServer.setPaid(false);
    }

    private DefaultLoginListener login(int channel, String... fields) {
        JSONObject request = new JSONObject();
        // Fields come as name, value pairs, so the count must be even.
        for (int i = 0; i < fields.length; i += 2) {
            request.put(fields[i], fields[i + 1]);
        }
        ILoginProcess processor = SdkRoot.getLoginProcessor(channel);
        processor.setLoginListener(listener);
        processor.setRequestData(request.toString());
        processor.doLogin();
        return listener;
    }

    private DefaultLoginListener cyLogin() {
        // Channel 3001 has no processor of its own, so SdkRoot returns CYLoginProcess for it.
        return login(3001, "username", "username", "password", "p", "userip", "localhost", "deviceid", "12");
    }

    private int verifyCharge() {
        // 1001 is only the channel tag sent to billing; BillingServer answers charge checks from
        // its paid flag whatever the channel.
        IPayProcess processor = SdkRoot.getPayProcessor(1001);
        // verifyCharge reports before it returns, so the lambda has stored the code by the next
        // line.
        processor.setPayListener((code, data) -> resultCode = code);
        processor.setRequestData("{}");
        processor.verifyCharge();
        return resultCode;
    }

    @Test
    public void cyLoginGivesTheBillingUserUnderItsTag() {
        cyLogin();
        assertEquals(0, listener.getRet());
        assertEquals("1001-username", listener.getUid());
    }

    @Test
    public void eachChannelLogsInThroughItsOwnProcessor() {
        // BillingServer takes the user from the first of username, account, uid or token_key
        // present. The expected ids therefore end in acc, dk and tok.
        assertEquals("3010-acc", login(3010, "sid", "s", "userip", "h", "deviceid", "d", "account", "acc").getUid());
        assertEquals("3007-dk", login(3007, "uid", "dk", "sessionid", "s", "userip", "h", "deviceid", "d").getUid());
        assertEquals("3011-tok",
                login(3011, "userip", "h", "deviceid", "d", "token_key", "tok", "token_secret", "t").getUid());
    }

    @Test
    public void opSendsItsAppKeyAsTheKey() {
        OPLoginProcess processor = new OPLoginProcess();
        processor.setRequestData("{}");
        // The test sits in the same package and can read mRequest. It expects setRequestData to
        // add the configured OP app key under oppo_appkey, even for an empty request.
        assertEquals(SdkConfig.getOPAppKey(), JSONObject.fromObject(processor.mRequest).getString("oppo_appkey"));
    }

    @Test
    public void anEmptyFieldEndsInCode1BeforeAnyRequest() {
        // The URL points where no request can succeed, which would report 2. Getting 1 shows that
        // the empty deviceid is rejected before any request is sent.
        SdkConfig.BILLING_URL = "http://localhost:1/billing";
        login(3001, "username", "u", "password", "p", "userip", "localhost", "deviceid", "");
        assertEquals(1, listener.getRet());
        assertNull(listener.getUid());
    }

    @Test
    public void anUnreachableServiceEndsInCode2() {
        // Nothing listens on port 1, so each of the three processors takes its exception branch
        // and reports 2.
        SdkConfig.BILLING_URL = "http://localhost:1/billing";
        assertEquals(2, cyLogin().getRet());
        assertEquals(2, verifyCharge());
        IProductProcess products = SdkRoot.getProductProcessor();
        products.setProductListener((code, list) -> resultCode = code);
        products.requestProductList(3001);
        assertEquals(2, resultCode);
    }

    @Test
    public void aRefusalEndsInCode3() throws Exception {
        // A wrong secret changes the signature, BillingServer answers state 403, and resultCode
        // turns that into 3.
        SdkConfig.BILLING_AppSecret = "not-the-secret";
        assertEquals(3, cyLogin().getRet());

        // A second server on a free port always answers state 200 with status 5. It covers a
        // refusal inside an otherwise valid reply.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] reply = "{\"tag\":1,\"opcode\":1000,\"state\":\"200\",\"data\":{\"status\":5}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        refusing.start();
        try {
            // init restores the real secret before the URL is redirected, so only the status
            // causes the 3.
            SdkConfig.init();
            SdkConfig.BILLING_URL = "http://localhost:" + refusing.getAddress().getPort() + "/";
            assertEquals(3, cyLogin().getRet());
            // The listener receives billing's data object as JSON text.
            assertEquals("{\"status\":5}", listener.getBillingJsonData());
        } finally {
            refusing.stop(0);
        }
    }

    @Test
    public void signIsTheLowercaseHexMd5() throws Exception {
        // The standard MD5 test vector for "abc", written as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtil.createSign("abc"));
    }

    @Test
    public void theChannelsProductsReachTheListener() {
        IProductProcess processor = SdkRoot.getProductProcessor();
        DefaultProductListener products = new DefaultProductListener();
        processor.setProductListener(products);
        processor.requestProductList(3001);
        // The count and the names come from BillingServer's products.json entry for channel 3001.
        assertEquals(3, products.getProductMap().size());
        assertEquals("60 gold", products.getProductMap().get("cy.gold.60").getGoodsName());
        assertEquals("A small bag of gold", products.getProductMap().get("cy.gold.60").getDesc());
    }

    @Test
    public void aChargeIsUnpaidUntilBillingSaysPaid() {
        // paid starts false and @After resets it. The first check therefore gets status 1 and code
        // 3, and after setPaid(true) the second gets 0.
        assertEquals(3, verifyCharge());
        BillingServer.setPaid(true);
        assertEquals(0, verifyCharge());
    }

}
