/*
 * Runnable that writes two debug lines to the "LoginSdk" logger, separated by a random sleep,
 * tagging both lines with its id so interleaved output from many scheduled instances can be told
 * apart.
 */
package test.log4j;

import java.util.Date;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestAppender implements Runnable {
	 private  int id;  
	 /**
	  * A named logger rather than the class logger, so its output goes wherever the logging
	  * configuration routes "LoginSdk".
	  */
	 protected static Logger logger =LoggerFactory.getLogger("LoginSdk");
	 private static Logger rot = LoggerFactory.getLogger(TestAppender.class);
	
	 
	public TestAppender(int id) {
		super();
		this.id = id;
	}


	public static void main(String[] args){
		rot.info("thread Start");
		rot.info("start");
		logger.info("start");
		TestAppender appender= new TestAppender(1);
		appender.run();
	}


	@Override
	public void run() {
		Random random = new Random();
		// nextInt(100) yields 0 to 99, so each run sleeps under 100 ms.
		long num = random.nextInt(100);
		logger.debug(num+" the Thread  sleep  time and the Thread  id  is   "+this.id);
		try {
			Thread.sleep(num);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		logger.debug(new Date()+"debug time and the Thread  id  is   "+this.id);
	}
	
}
