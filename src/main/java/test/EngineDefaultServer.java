/*
 * Game server entry that registers LoginDemoService in the application context, initialises the
 * SDK and then loads the logging setup with scheduled TestAppender tasks. main does the same load
 * test with 20 tasks and does not register the service.
 */
package test;

import cyou.mrd.Platform;
import cyou.mrd.game.GameServer;
import cyou.mrd.sdk.SdkRoot;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import test.log4j.TestAppender;
import test.login.service.LoginDemoService;

public class EngineDefaultServer implements GameServer {
	protected final static Logger log = LoggerFactory.getLogger(EngineDefaultServer.class);

    @Override
    public void startup() throws Exception {
    	Platform.getAppContext().create(LoginDemoService.class, LoginDemoService.class);
		SdkRoot.init();
//日志测试：
		for (int i = 0; i < 1000; i++) {
			 // Task i first runs after 10+i ms, so i=0 starts at 10 ms and i=999 at 1009 ms, and
			 // each then repeats every 100 ms.
			 Platform.getScheduler().scheduleAtFixedRate(new TestAppender(i), 10+i, 100, TimeUnit.MILLISECONDS);
		}
		TestAppender testAppender = new TestAppender(1);
		// Runs on the calling thread, so startup blocks for the task's random sleep of up to 99
		// ms.
		testAppender.run();

        log.info("Test Server ,do nothing.Only for Test");
    }

	public static void main(String[] args) {
		SdkRoot.init();
		for (int i = 0; i < 20; i++) {
			 Platform.getScheduler().scheduleAtFixedRate(new TestAppender(i), 10+i, 100, TimeUnit.MILLISECONDS);
		}
	}
}
