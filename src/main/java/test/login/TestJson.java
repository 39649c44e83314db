/*
 * Parses single-quoted JSON and prints the numeric opcode, which getString returns as "1000".
 */
package test.login;

import net.sf.json.JSONObject;

public class TestJson {

	public static void main(String[] args) {
		JSONObject authJson = JSONObject.fromObject("{'opcode':1000}");
		System.out.println(authJson.getString("opcode"));
	}

}
