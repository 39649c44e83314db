package cyou.mrd.sdk.product;

/**
 * @desc
 *         <p>
 *         商品列表处理接口
 */
public interface IProductProcess {

    public void setProductListener(IProductListener listener);

    /**
     * Asks billing for the channel's products and hands them to the listener before it returns.
     */
    public void requestProductList(int channel);

}
