/*
 * Handles in-game purchases by item index, 0 to 18, and records which items are owned. purchase
 * stores the index in selectedIndex and passes the request to the stage. The result comes back
 * through markRequestSucceeded or markRequestFailed, which only set pendingState. PendingShopTask
 * later calls onPurchaseSuccess or onPurchaseFailed, and these read selectedIndex to decide what
 * to grant or undo. readState and writeState carry the owned flags, the purchase counter and the
 * limited-gift flag inside the save file.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.menu.LoadingScreen;
import com.cylaza.flight.menu.MainMenu;
import com.cylaza.flight.menu.MainMenuScreen;
import com.cylaza.flight.menu.PlaneSelectScreen;
import com.cylaza.flight.menu.UpgradeScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ShopManager {
	static{
		// The result-delivery task is registered once, when this class is first initialized.
		StageManager.putUpdatable("", new PendingShopTask());
	}
	/**
	 * Owned flag per item index, persisted by writeState; onPurchaseSuccess sets it only for items
	 * 0 and 1.
	 */
	public static boolean[] unlocked = new boolean[20];
	/**
	 * The item the next result callback acts on; purchase sets it and both callbacks switch on it.
	 */
	public static int selectedIndex;
	private static int purchaseCount;
	public static int retryCount;
	public static boolean realPurchaseEnabled=true,pendingFlag=false;
	/**
	 * descriptions, itemNames and itemPrices are parallel arrays indexed by item index, with 19
	 * entries each.
	 */
	public final static String[] descriptions={
		"正版激活,赠送必杀*3, 量子护盾*3, 宝石*2000",
		"提前开启终极机甲","获得必杀X5","获得量子护盾X5","玩家原地复活，并额外获得两条生命","宝石x10000",
		"宝石转化功能升到满级5级","僚机威力功能升到满级5级","粒子光炮功能升到满级5级",
		"暴走攻击功能升到满级5级","量子护盾功能升到满级5级","必杀攻击功能升到满级5级",
		"宝石6万必杀8护盾8生命2","宝石6万必杀8护盾8生命2",
		"宝石6万必杀8护盾8生命2","宝石6万必杀8护盾8生命2",
		"宝石2000必杀1护盾1生命1",
		"宝石8万必杀10护盾10生命3","宝石8万必杀10护盾10生命3"};
	public final static String[] itemNames={"正版激活","终极机甲","必杀","护盾","复活","宝石",
		"升至满级（宝石转化）","升至满级（僚机威力）","升至满级（粒子光炮）",
		"升至满级（暴走攻击）","升至满级（量子护盾）","升至满级（必杀攻击）",
		"尊贵大礼包","尊贵大礼包","尊贵大礼包","尊贵大礼包","限时礼包","土豪金大礼包","土豪金大礼包"};
		public final static int[] itemPrices={4,6,2,2,2,2,2,2,2,2,2,2,8,8,8,8,1,10,10};
		// -1: nothing pending, 0: purchase failed, 1: purchase succeeded
		public static int pendingState=-1;
		/**
		 * Only records the result; onPurchaseSuccess runs later, on the next PendingShopTask
		 * update.
		 */
		public static void markRequestSucceeded(){
			pendingState=1;
		}
		public static void markRequestFailed(){
			pendingState=0;
		}
	/**
	 * An item already owned is granted at once through onPurchaseSuccess, with no new request;
	 * otherwise the stage receives the request index via setLevel.
	 */
	public static void purchase(int itemIndex){
		selectedIndex=itemIndex;
		if(unlocked[selectedIndex]){
			onPurchaseSuccess();
		}else{
			// Item 6 is shifted by the chosen upgrade slot, so slot 2 sends 8, while selectedIndex
			// stays 6 and success upgrades that slot.
			if(itemIndex==6)itemIndex+=UpgradeScreen.selectedSlot;
			FlightGame.stage.setLevel(itemIndex);
		}
	}
	/**
	 * Reads exactly what writeState writes, 20 booleans, a short and a boolean, 23 bytes in all,
	 * so the length of unlocked fixes the format.
	 */
	public static void readState(DataInputStream dis)throws IOException{
		for(int i=0;i<unlocked.length;i++)unlocked[i]=dis.readBoolean();
		purchaseCount=dis.readShort();
		limitedGiftActive=dis.readBoolean();
	}
	public static void writeState(DataOutputStream dos)throws IOException{
		for(int i=0;i<unlocked.length;i++)dos.writeBoolean(unlocked[i]);
		// writeShort keeps only the low 16 bits, so a counter above 32767 reads back negative.
		dos.writeShort(purchaseCount);
		dos.writeBoolean(limitedGiftActive);
	}
	/**
	 * Acts according to the current FlightGame.level; levels not listed do nothing.
	 */
	public static void onAdvancedFeatureRequest(){
		switch (FlightGame.level) {
			case 1:
				HudEffects.showShortToast("尚未开启高级功能！");
				break;
			case 2:
				PlaneSelectScreen.instance.resetPlane();
				break;
			case 3:
				MainMenuScreen.fastIntro=false;
				break;
			case 5:
				MainMenuScreen.fastIntro=false;
				FlightGame.instance.setScreen(FlightGame.createShop());
				break;
			case 8:
				MainMenuScreen.instance.setScreen(FlightGame.createSettings());
				break;
		}
	}
	/**
	 * Starter reward for item 0: it may switch screen depending on level, then always adds 2000
	 * gems, 3 bombs and 3 shields and shows a toast.
	 */
	public static void grantStarterBonus(){
		switch (FlightGame.level) {
			case 1:
				LoadingScreen.start(1,MainMenu.instance);
				break;
			case 5:
				MainMenuScreen.fastIntro=false;
				FlightGame.instance.setScreen(FlightGame.createShop());
				break;
		}
		GameLogic.addGems(2000);
		GameLogic.setBombs(GameLogic.getBombs()+3);
		GameLogic.setShields(GameLogic.getShields()+3);
		HudEffects.showShortToast("获得护盾X" + 3 + ",必杀X" + 3 + ",宝石X" + 2000);
	}
	/**
	 * Undoes the UI for the failed item, mostly by shrinking popups or by resuming a game paused
	 * on level 7, then always shows a failure toast.
	 */
	public static void onPurchaseFailed(){
		switch (selectedIndex) {
			case 0:
				HudEffects.showBanner("激活正版失败！",(byte)2);
				break;
			case 12:
				GameHud.showPopup(2);
				break;
			case 13:
				if(GameHud.giftPanel!=null)GameHud.giftPanel.addAction(Actions.sequence(
						Actions.scaleTo(0, 0, 0.3f, Interpolation.elasticOut), 
						GameHud.delayedAction(3f, GameHud.giftPanel)));
				GameHud.popupGroup.addAction(GameHud.delayedAction(3f, GameHud.popupGroup));
				break;
			case 2:
				GameHud.popupGroup.addAction(Actions.scaleTo(0, 0, 0.1f));
				GameHud.popupGroup.addAction(GameHud.delayedAction(3f, GameHud.popupGroup));
				break;
			case 3:
				GameHud.popupGroup.addAction(Actions.scaleTo(0, 0, 0.1f));
				GameHud.popupGroup.addAction(GameHud.delayedAction(3f, GameHud.popupGroup));
				break;
			case 4:
				HudEffects.showBanner("挑战关卡失败", (byte) 3);
				break;
			case 14:
				// A failed item 14 starts a new request for item 5, which also changes
				// selectedIndex to 5.
				ShopManager.purchase(5);
				break;
			case 15:
				if (FlightGame.level == 7) {
					SceneManager.setPaused(false);
					SoundManager.resumeAudio();
				}
				break;
			case 18:
				if (FlightGame.level == 7) {
					SceneManager.setPaused(false);
					SoundManager.resumeAudio();
				}
				break;
		}
		HudEffects.showShortToast("购买失败！");
	}
	/**
	 * Grants the selected item, refreshes the HUD and screens, counts the purchase, shows a toast
	 * and saves slot 0. Items 7 to 11 have no case, so they get only the message, count, toast and
	 * save.
	 */
	public static void onPurchaseSuccess(){
		String txt="";
		FlightGame.stage.showMessage(itemNames[selectedIndex]);
		// Every success adds 2; item 0 adds 2 more, for 4 in total.
		purchaseCount+=2;
		switch (selectedIndex) {
		case 0:
			purchaseCount+=2;
			grantStarterBonus();
			// Once this flag is set, purchase of this index skips the request and calls
			// onPurchaseSuccess directly.
			unlocked[selectedIndex]=true;
			txt="成功激活正版！";
			break;
		case 1:
			txt="成功获得终极机甲！";
			HudEffects.showBanner("恭喜您，\n成功获得终极机甲!", (byte) 1);
			unlocked[selectedIndex]=true;
			PlaneSelectScreen.unlocked[3]=false;
			Achievement.complete(8);
			break;
		case 2:
			GameLogic.setBombs(GameLogic.getBombs()+5);
			GameHud.popupGroup.addAction(Actions.scaleTo(0, 0, 0.1f));
			GameHud.popupGroup.addAction(GameHud.delayedAction(3f, GameHud.popupGroup));
			txt="获得必杀X5！";
			break;
		case 3:
			txt="获得护盾X5！";
			GameHud.popupGroup.addAction(Actions.scaleTo(0, 0, 0.1f));
			GameHud.popupGroup.addAction(GameHud.delayedAction(3f, GameHud.popupGroup));
			GameLogic.setShields(GameLogic.getShields()+5);
			break;
		case 4:
			txt="成功获得生命X2";
			// Sets lives to exactly 2 rather than adding to them, then revives and respawns the
			// player.
			GameLogic.setLives(2);
			GameHud.refreshIcons();
			SceneManager.getPlayer().revive();
			SceneManager.getPlayer().respawn();
			Achievement.complete(7);
			GameHud.mask.setVisible(false);
			SoundManager.resumeAudio();
			GameHud.popupType=1;
			break;
		case 5:
			txt=" 获得宝石X10000";
			GameLogic.addGems(10000);
			UpgradeScreen.instance.showGemReward(0, 0);
			break;
		case 6:
			txt="强化成功!";
			// selectedSlot is the same slot that purchase added to index 6.
			UpgradeScreen.instance.upgradeSlot(UpgradeScreen.selectedSlot);
			break;
		case 16:
			txt="获得限时礼包！";
			GameLogic.setBombs(GameLogic.getBombs()+1);
			GameLogic.setShields(GameLogic.getShields()+1);
			GameLogic.addGems(10000);
			GameLogic.setLives(GameLogic.getLives()+1);
			limitedGiftActive=true;
			// Saved here, and saved again at the end of the method.
			GameSaveManager.saveGame(0, null);
			MainMenu.instance.refreshTitle();
			break;
		case 13:
			txt="获得尊贵大礼包！";
			GameHud.refreshIcons();
			GameLogic.setBombs(GameLogic.getBombs()+8);
			GameLogic.setShields(GameLogic.getShields()+8);
			GameLogic.addGems(60000);
			GameLogic.setLives(GameLogic.getLives()+2);
			if(GameHud.giftPanel!=null)GameHud.giftPanel.addAction(Actions.sequence(
					Actions.scaleTo(0, 0, 0.3f, Interpolation.elasticOut), 
					GameHud.delayedAction(3f, GameHud.giftPanel)));
			GameHud.popupGroup.addAction(GameHud.delayedAction(3f, GameHud.popupGroup));
			break;
		// A dead player is revived and a living one gains a life; either way one more life is
		// added afterwards, so a living player with 3 lives ends with 5.
		case 12:
			txt="获得尊贵大礼包！";
			if(FlightGame.level==7)GameHud.refreshIcons();
			if(!SceneManager.getPlayer().isAlive()){
				SceneManager.getPlayer().revive();
				SceneManager.getPlayer().respawn();
				Achievement.complete(7);
				GameHud.popupGroup.addAction(Actions.scaleTo(0, 0, 0.1f));
				GameHud.mask.setVisible(false);
				SoundManager.resumeAudio();
			}else GameLogic.setLives(GameLogic.getLives()+1);
			Achievement.complete(7);
			GameLogic.setBombs(GameLogic.getBombs()+8);
			GameLogic.setShields(GameLogic.getShields()+8);
			GameLogic.addGems(60000);
			GameLogic.setLives(GameLogic.getLives()+1);
			break;
		case 18:
			txt = "获得土豪大礼包！";
			GameLogic.setBombs(GameLogic.getBombs() + 15);
			GameLogic.setShields(GameLogic.getShields() + 15);
			GameLogic.addGems(150000);
			GameLogic.setLives(GameLogic.getLives() + 5);
			GameHud.refreshIcons();
			SceneManager.setPaused(false);
			SoundManager.resumeAudio();
			break;
		case 17:
			txt="获得土豪大礼包！";
			GameLogic.setBombs(GameLogic.getBombs()+15);
			GameLogic.setShields(GameLogic.getShields()+15);
			GameLogic.addGems(150000);
			GameLogic.setLives(GameLogic.getLives()+5);
			break;
		case 15:
			txt="获得尊贵大礼包！";
			GameLogic.setBombs(GameLogic.getBombs()+8);
			GameLogic.setShields(GameLogic.getShields()+8);
			GameLogic.addGems(60000);
			GameLogic.setLives(GameLogic.getLives()+2);
			if(FlightGame.level==7){
				SceneManager.setPaused(false);
				SoundManager.resumeAudio();
				GameHud.refreshIcons();
				// On level 7 this returns early, skipping the toast and the save at the end.
				return;
			}else if(GameHud.giftPanel!=null){
				GameHud.giftPanel.addAction(Actions.sequence(
						Actions.scaleTo(0, 0, 0.3f, Interpolation.elasticOut), 
						GameHud.delayedAction(3f, GameHud.giftPanel)));
			}else if(UpgradeScreen.instance!=null){
				UpgradeScreen.instance.showGemReward(0, 0);
			}
			break;
		case 14:
			txt="获得尊贵大礼包！";
			GameLogic.setBombs(GameLogic.getBombs()+8);
			GameLogic.setShields(GameLogic.getShields()+8);
			GameLogic.addGems(60000);
			GameLogic.setLives(GameLogic.getLives()+2);
			if(UpgradeScreen.instance!=null)UpgradeScreen.instance.showGemReward(0, 0);
		}
		HudEffects.showShortToast(txt);
		// Reached by every case except item 15 on level 7, and always writes slot 0.
		GameSaveManager.saveGame(0, null);
	}
	/**
	 * Set by item 16 and persisted as the last byte of the shop state.
	 */
	public static boolean limitedGiftActive=false;
}
