/*
 * Unchanging product entry built from one item of billing's product list: its id, display name and
 * description.
 */
package cyou.mrd.sdk.product;

/**
 * @desc
 *         <p>
 *         计费返回的一个商品
 */
public class AppStoreProduct {

    private final String id;
    private final String goodsName;
    private final String desc;

    public AppStoreProduct(String id, String goodsName, String desc) {
        this.id = id;
        this.goodsName = goodsName;
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getDesc() {
        return desc;
    }

}
