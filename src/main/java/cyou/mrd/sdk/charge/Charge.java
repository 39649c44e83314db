/*
 * Data holder for one charge record: the account and player, the channel, the goods and product
 * ids, the receipt, the transaction id, the billing result and two timestamps. Unset fields keep
 * Java defaults, 0 or null, and id and uuid can only be read through this class.
 */
package cyou.mrd.sdk.charge;

import java.util.Date;

/**
 * @desc
 *         <p>
 *         一条充值记录
 */
public class Charge {

    private long id;
    private String uuid;
    private long accountId;
    private long playerId;
    private int channel;
    private int goodsId;
    /**
     * productid is text while goodsId is a number; nothing here ties one to the other.
     */
    private String productid;
    /**
     * receipt, tid and billingresult have setters but no getters in this class.
     */
    private String receipt;
    private String tid;
    private int billingresult;
    /**
     * The date setters store the caller's Date objects themselves, so later changes to those
     * objects show up in this record.
     */
    private Date createTime;
    private Date lastUpdateTime;

    public long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setBillingresult(int billingresult) {
        this.billingresult = billingresult;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

}
