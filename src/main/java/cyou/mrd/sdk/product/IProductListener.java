package cyou.mrd.sdk.product;

import java.util.List;

/**
 * @desc
 *         <p>
 *         商品列表回调接口
 */
public interface IProductListener {

    /**
     * @param code
     *            0: done; 2: the billing request failed; 3: billing refused
     * @param products
     *            the channel's products, null unless code is 0
     */
    public void onProductResult(int code, List<AppStoreProduct> products);

}
