// Stand-in for the billing and sign-in service, which is not part of this project: a small HTTP
// server on the port of the SDK's billing.url setting, on this machine. It checks each request's
// sign, answers logins with the user the request names, product lists from products.json beside
// this file, and charges as unpaid unless a test's own call has set it to answer paid.
package billing;

import cyou.mrd.sdk.config.SdkConfig;
import cyou.mrd.sdk.util.SignUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class BillingServer implements HttpHandler {

    private static volatile boolean paid;

    // the game's key and secret, as the settings gave them at start
    private final String appKey = SdkConfig.BILLING_AppKey;
    private final String appSecret = SdkConfig.BILLING_AppSecret;

    /**
     * For tests only: whether charges are answered as paid.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static HttpServer start() throws Exception {
        SdkConfig.init();
        URL url = new URL(SdkConfig.BILLING_URL);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
        server.createContext(url.getPath(), new BillingServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("billing stand-in listening at " + SdkConfig.BILLING_URL);
    }

    @Override
    public void handle(HttpExchange exchange) {
        try {
            String opcode = exchange.getRequestHeaders().getFirst("opcode");
            String appkey = exchange.getRequestHeaders().getFirst("appkey");
            String tag = exchange.getRequestHeaders().getFirst("tag");
            String channelId = exchange.getRequestHeaders().getFirst("channelId");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String data = body.startsWith("data=") ? body.substring("data=".length()) : body;
            String sign = SignUtil.createSign(opcode + data + appkey + appSecret + tag + channelId);

            JSONObject reply = new JSONObject();
            reply.put("tag", tag);
            reply.put("opcode", opcode);
            if (!appKey.equals(appkey) || !sign.equals(exchange.getRequestHeaders().getFirst("sign"))) {
                reply.put("state", "403");
            } else {
                reply.put("state", "200");
                reply.put("data", answer(Integer.parseInt(opcode), channelId, JSONObject.fromObject(data)));
            }
            byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    private static JSONObject answer(int opcode, String channelId, JSONObject request) throws Exception {
        JSONObject data = new JSONObject();
        switch (opcode) {
        case SdkConfig.BILLING_OP_LOGIN:
            // The user as each channel names it: CY's username, AZ's account, DK's uid, OP's token_key.
            for (String key : new String[] { "username", "account", "uid", "token_key" }) {
                if (request.containsKey(key)) {
                    data.put("status", 0);
                    data.put("userid", request.getString(key));
                    return data;
                }
            }
            data.put("status", 1);
            return data;
        case SdkConfig.BILLING_OP_PRODUCT_LIST:
            try (InputStream in = BillingServer.class.getResourceAsStream("products.json")) {
                JSONObject products = JSONObject.fromObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                data.put("status", 0);
                data.put("products", products.containsKey(channelId) ? products.getJSONArray(channelId) : new JSONArray());
            }
            return data;
        case SdkConfig.BILLING_OP_CHARGE:
            data.put("status", paid ? 0 : 1);
            return data;
        default:
            data.put("status", 1);
            return data;
        }
    }

}
