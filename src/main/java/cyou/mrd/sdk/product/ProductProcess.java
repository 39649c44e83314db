/*
 * Fetches a channel's product list. requestProductList posts an empty JSON object with the
 * product-list opcode and the channel as tag. It turns the reply's data.products array into
 * AppStoreProduct objects and passes them to the listener. The listener must be set beforehand.
 */
package cyou.mrd.sdk.product;

import cyou.mrd.sdk.config.SdkConfig;
import cyou.mrd.sdk.util.BillingUtil;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//商品列表：向计费请求渠道的商品
public class ProductProcess implements IProductProcess {

    protected static final Logger log = LoggerFactory.getLogger("PaySdk");

    private IProductListener mlistener;

    @Override
    public void setProductListener(IProductListener listener) {
        mlistener = listener;
    }

    @Override
    public void requestProductList(int channel) {
        String billingReturnString;
        try {
            // The body is the literal {}, so the channel tag alone chooses which list billing
            // returns.
            billingReturnString = BillingUtil.sendBilling(SdkConfig.BILLING_OP_PRODUCT_LIST, channel, "{}");
        } catch (Exception e) {
            log.error("ProductProcess:request product list error {}", e.getMessage());
            mlistener.onProductResult(2, null);
            return;
        }
        JSONObject billingReturnJson = JSONObject.fromObject(billingReturnString);
        if (BillingUtil.resultCode(billingReturnJson) != 0) {
            // A state other than "200" or a non-zero status both report 3 with a null list.
            mlistener.onProductResult(3, null);
            return;
        }
        List<AppStoreProduct> products = new ArrayList<AppStoreProduct>();
        // If an item lacks id, goodsName or desc, getString throws. That exception leaves this
        // method before the listener is called, and so does a reply without data.products.
        for (Object item : billingReturnJson.getJSONObject("data").getJSONArray("products")) {
            JSONObject product = (JSONObject) item;
            products.add(new AppStoreProduct(product.getString("id"), product.getString("goodsName"),
                    product.getString("desc")));
        }
        // An empty products array still reports 0, with an empty list.
        mlistener.onProductResult(0, products);
    }

}
