package com.cylaza.flight.game.world.shop;

import com.cylaza.flight.asset.ShopManager;

/**
 * The shop's goods. Reading goods loads ShopManager, whose static block registers its
 * pending-purchase task.
 */
public class GoodsProxy {
	public static final Object goods = ShopManager.itemNames;
}
