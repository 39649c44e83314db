/*
 * Runnable that writes two debug lines to the "PaySdk" logger around a random sleep of 0 to 99 ms.
 * The second line carries the id and a "pay" suffix.
 */
package test.log4j;

import java.util.Date;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestPayAppender implements Runnable {
	 private  int id;  
	 protected static Logger logger =LoggerFactory.getLogger("PaySdk");
	 /**
	  * The rot logger uses TestAppender's class, so these startup lines appear under that name.
	  */
	 private static Logger rot = LoggerFactory.getLogger(TestAppender.class);
	
	 
	public TestPayAppender(int id) {
		super();
		this.id = id;
	}


	public static void main(String[] args){
		rot.info("thread Start");
		rot.info("start");
		logger.info("start");
		TestPayAppender appender= new TestPayAppender(1);
		appender.run();
	}


	@Override
	public void run() {
		Random random = new Random();
		long num = random.nextInt(100);
		logger.debug(num+" the Thread  sleep  time and the Thread  id  is   "+this.id);
		try {
			Thread.sleep(num);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The "pay" suffix is appended right after the id with no space, for example "...id  is
		// 1pay".
		logger.debug(new Date()+"debug time and the Thread  id  is   "+this.id+"pay");
	}
	
}
