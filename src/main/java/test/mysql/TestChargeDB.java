/*
 * Builds a Charge record in memory with fixed sample values for account, channel 3001, goods,
 * player, product id, receipt, transaction id and billing result.
 */
package test.mysql;

import cyou.mrd.sdk.charge.Charge;

import java.util.Date;

public class TestChargeDB {
	public static void main(String[] args) throws Exception{
        Charge charge = new Charge();
        charge.setAccountId(100001);
        charge.setChannel(3001);
        // Creation and last-update times come from two separate Date objects, so they may differ
        // by a few milliseconds.
        charge.setCreateTime(new Date());
        charge.setGoodsId(100);
        charge.setLastUpdateTime(new Date());
        charge.setPlayerId(1);
        charge.setProductid("111");
        charge.setReceipt("hello world, this is my first charge");
        charge.setTid("1");
        charge.setBillingresult(-99);
	}
}
