/*
 * Product listener that logs each result and collects delivered products in a concurrent map keyed
 * by product id.
 */
package cyou.mrd.sdk.product;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps every delivered product, keyed by product id.
 */
public class DefaultProductListener implements IProductListener {

    protected static Logger log = LoggerFactory.getLogger("PaySdk");

    private final ConcurrentHashMap<String, AppStoreProduct> productMap = new ConcurrentHashMap<String, AppStoreProduct>();

    @Override
    public void onProductResult(int code, List<AppStoreProduct> products) {
        log.debug("DefaultProductListener onProductResult ret:" + code);
        // Failure codes arrive with a null list and leave the map as it was.
        if (products == null) {
            return;
        }
        for (AppStoreProduct product : products) {
            log.debug("DefaultProductListener onProductResult product:" + product.getId() + ","
                    + product.getGoodsName() + "," + product.getDesc());
            // A repeated id replaces the earlier product, and products from earlier calls stay, so
            // the map accumulates across calls.
            productMap.put(product.getId(), product);
        }
    }

    /**
     * Returns the live map itself, so callers see later updates and their own changes affect this
     * listener.
     */
    public ConcurrentHashMap<String, AppStoreProduct> getProductMap() {
        return productMap;
    }

}
