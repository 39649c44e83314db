/*
 * Initialises the SDK configuration, attaches a DefaultProductListener to the SDK's product
 * processor, and requests the product list for channel 3001. It then reads the listener's product
 * map, printing each product's name and description, and finally the map's size.
 */
package test.productlist;

import cyou.mrd.sdk.SdkRoot;
import cyou.mrd.sdk.config.SdkConfig;
import cyou.mrd.sdk.product.AppStoreProduct;
import cyou.mrd.sdk.product.DefaultProductListener;
import cyou.mrd.sdk.product.IProductProcess;

import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.configuration.ConfigurationException;

public class TestProductList{

	public static void main(String[] args) throws ConfigurationException {
		
		SdkConfig.init();
		IProductProcess productProcessor = SdkRoot.getProductProcessor(); 
		 // 设置回调类
        DefaultProductListener productListener = new DefaultProductListener();
		// The listener is attached before the request, and its map is read afterwards.
		productProcessor.setProductListener(productListener);
		
		productProcessor.requestProductList(3001);
		
		ConcurrentHashMap<String,AppStoreProduct> productList = productListener.getProductMap();
		
		// ConcurrentHashMap enumeration has no defined order, so products print in arbitrary
		// order.
		Enumeration<AppStoreProduct> products = productList.elements();
		while(products.hasMoreElements())
		{
			AppStoreProduct product = products.nextElement();
			System.out.println("The productName is "+" "+product.getGoodsName()+ "  The producDesc  "+product.getDesc());
		}
		System.out.println("get the ProductSize is  "+productListener.getProductMap().size());
		  
	}
	
}
