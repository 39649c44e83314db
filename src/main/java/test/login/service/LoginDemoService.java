/*
 * Request handlers registered under OPHandler type 3. The OP codes 20002, 97 and 95 route packets
 * to the login, product list and charge verification methods. Each handler takes a processor from
 * SdkRoot, attaches a default listener, sets request data and runs the call. The login handlers
 * then read the outcome from the listener. startup loads SdkConfig, which the processors read.
 */
package test.login.service;

import cyou.mrd.io.OP;
import cyou.mrd.io.OPHandler;
import cyou.mrd.io.Packet;
import cyou.mrd.io.http.HSession;
import cyou.mrd.io.http.PBPacket;
import cyou.mrd.sdk.SdkRoot;
import cyou.mrd.sdk.charge.Charge;
import cyou.mrd.sdk.config.SdkConfig;
import cyou.mrd.sdk.login.DefaultLoginListener;
import cyou.mrd.sdk.login.ILoginProcess;
import cyou.mrd.sdk.pay.DefaultPayListener;
import cyou.mrd.sdk.pay.IPayProcess;
import cyou.mrd.sdk.product.DefaultProductListener;
import cyou.mrd.sdk.product.IProductProcess;
import cyou.mrd.service.Service;
import cyou.mrd.util.RunTimeMonitor;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xjgame.message.PBMessage;

@OPHandler(TYPE = 3)
public class LoginDemoService implements Service {
	public static final Logger log = LoggerFactory
			.getLogger(LoginDemoService.class);

	/**
	 * Picks the processor from the message's platform field but sends an empty JSON object, so the
	 * request holds only what the processor's setRequestData adds.
	 */
	public void loginCSLoginThirdPlatformPb(Packet packet,
			HSession session) throws Exception {
		RunTimeMonitor runTimeMonitor = packet.getRunTimeMonitor();
		runTimeMonitor.knock("[PB]login");
		// The cast requires a PBPacket; any other packet type throws ClassCastException here.
		PBPacket income = (PBPacket) packet; 
		byte[] data = income.getData();
		PBMessage.CSLoginThirdPlatform loginInfo = PBMessage.CSLoginThirdPlatform
				.parseFrom(data);
		
		
		
		runTimeMonitor.knock("[PB]parseFrom");
		log.info("[PB][login] ip:{} packet:{}", session.ip(),
				"CSLoginThirdPlatform");
		ILoginProcess loginProcessor =SdkRoot.getLoginProcessor(loginInfo.getPlatform());
		JSONObject requestJson = new JSONObject();
		DefaultLoginListener listener =new DefaultLoginListener();
		loginProcessor.setLoginListener(listener);
		loginProcessor.setRequestData(requestJson.toString());
		loginProcessor.doLogin();
		// Reading the listener right after doLogin relies on the processor calling onLoginResult
		// before returning, as OPLoginProcess does.
		log.info("the return message  is"+listener.getBillingJsonData());
		log.info("the return user  uid :"+listener.getUid());
	}	

	@OP(code = 20002)
	public void loginPb(Packet packet,
			HSession session) throws Exception {
		RunTimeMonitor runTimeMonitor = packet.getRunTimeMonitor();
		runTimeMonitor.knock("[PB]login");
		PBPacket income = (PBPacket) packet; 
		byte[] data = income.getData();
		PBMessage.CSLoginThirdPlatform loginInfo = PBMessage.CSLoginThirdPlatform
				.parseFrom(data);
		
		
		
		runTimeMonitor.knock("[PB]parseFrom");
		log.info("[PB][login] ip:{} packet:{}", session.ip(),
				"CS20002");
		
		ILoginProcess loginProcessor =SdkRoot.getLoginProcessor(2001);
		DefaultLoginListener listener =new DefaultLoginListener();
		loginProcessor.setLoginListener(listener);
		// The message's operator string is passed unchanged as the request JSON for processor
		// 2001.
		loginProcessor.setRequestData(loginInfo.getOperator());
		loginProcessor.doLogin();
		// Only getRet 0 gets its own log line; other values reach only the two log lines below.
		if(listener.getRet()==0){
			log.info("Login Success !!!  ");
		}
		log.info("the return message  is"+listener.getBillingJsonData());
		log.info("the return user  uid :"+listener.getUid());
	}	
	@OP(code = 97)
	public void getProductList(Packet packet,
			HSession session) throws Exception {
		IProductProcess ps =SdkRoot.getProductProcessor();
		ps.setProductListener(new DefaultProductListener());
		// The product code 1001 is fixed, and results go to the DefaultProductListener attached
		// above.
		ps.requestProductList(1001);
	}
	
	@OP(code = 95)
	public void chargeVerify(Packet packet,
			HSession session) throws Exception {
		// An empty JSON object is the request, so processor 1001 verifies with no caller-supplied
		// fields.
		JSONObject data = new JSONObject();
		IPayProcess ps =SdkRoot.getPayProcessor(1001);
		ps.setPayListener(new DefaultPayListener());
		ps.setRequestData(data.toString());
		ps.verifyCharge();
	}

	@Override
	public String getId() {
		// The id is this class's fully qualified name as a literal, so a rename or move leaves it
		// unchanged.
		return "test.login.service.LoginDemoService";
	}

	@Override
	public void startup() throws Exception {
		
		// Loads the configuration that processors read, such as the app id and keys OPLoginProcess
		// adds.
		SdkConfig.init();
		log.info("test.login.service.LoginDemoService start up  ok");

	}

	@Override
	public void shutdown() throws Exception {

	}
	
	/**
	 * Fills the caller's JSON object in place with the charge's ids and channel, plus gameId from
	 * SdkConfig; a key already present is overwritten.
	 */
	private void makeJsonData(Charge charge, JSONObject jsonObject) {
		jsonObject.put("uuid", charge.getUuid());
		jsonObject.put("accountId", charge.getAccountId());
		jsonObject.put("orderId", charge.getId());
		jsonObject.put("goodsRegisterId", charge.getGoodsId());
		jsonObject.put("productId", charge.getProductid());
		jsonObject.put("gameId", SdkConfig.getGameId());
		jsonObject.put("channelId", charge.getChannel());
		jsonObject.put("playerId", charge.getPlayerId());
	}

}
