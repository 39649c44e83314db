/*
 * Starts LogSdk and writes sample records through its logger. It sends one PlayerRegister record
 * with addLogAndPrint, then ten RoleBuild records with addLog, each holding a fresh timestamp.
 */
package test.log;

import cyou.mrd.sdk.log.ILogger;
import cyou.mrd.sdk.log.LogSdk;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDateTime;

public class TestLogPrint {


	public static void main(String[] args) {
		LogSdk.startup();
		print(LogSdk.getLogger());
	}
	
	private static void print(ILogger logger) {
//玩家注册日志接口
		String tableName1 = "PlayerRegister";
		Map<String,String> data1 = new HashMap<String,String>();
		data1.put("registerDate", "2014-1-6");
		data1.put("registerModule", "夜闯达雷斯");
		data1.put("channelId", "小米");
		logger.addLogAndPrint(tableName1, data1);
//创建建筑角色接口。
		String tableName2 = "RoleBuild";
		for (int i = 0; i < 10; i++) {
			Map<String, String> data2 = new HashMap<String, String>();
			data2.put("roleid", "大师"+i);
			data2.put("rolename", "大师行么"+i);
			data2.put("rolebuild", "少林市");
			// Each iteration takes the current local time, so date1 differs per record; the same
			// string is also echoed to stdout.
			LocalDateTime  date=new LocalDateTime();
			data2.put("date1", date.toString());
			System.out.println("date1="+date.toString());
			logger.addLog(tableName2, data2);
		}
		
	}
	
	
	
}
