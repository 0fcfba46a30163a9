/*
 * Holds TextureAtlas references for each UI screen as static fields, fetched from Assets by a path
 * under ui/. The two shared atlases are fetched once, in the static initializer, when the class is
 * first used. Every other group is fetched by its load method and released by the matching unload
 * method, which passes the same paths to Assets. A screen should call its load method before
 * reading those fields, and its unload method once it is done with them.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.cylaza.flight.asset.Assets;

/**
 * All members are static, so the atlas fields are state shared across the whole process, and the
 * load call that ran last decides what each field holds.
 */
public class Atlases {

	/** 共用texture atlas */
	public static TextureAtlas publicAtlas;
	
	/** 公用背景texture atlas */
	public static TextureAtlas publicBgAtlas;
	
	/** cg TextureAtlases */
	public static TextureAtlas cgAtlas;
	/**
	 * Loaded and unloaded together with cgAtlas.
	 */
	public static TextureAtlas cgButtonAtlas;
	
	/** menu TextureAtlases */
    public static TextureAtlas menuAtlas;
    /**
     * Paired with menuAtlas by loadMenu and unloadMenu.
     */
    public static TextureAtlas getAtlas;
    
    /** achievement TextureAtlases */
    public static TextureAtlas achievementAtlas;
    
    /** evaluation TextureAtlases */
    public static TextureAtlas evaluationAtlas;
    
    /** plane TextureAtlases */
    public static TextureAtlas planeAtlas;
    
    /** upgrade TextureAtlases */
    public static TextureAtlas upgradeAtlas;
    
    /** rank TextureAtlases */
    public static TextureAtlas rankAtlas;
    public static TextureAtlas rankBgAtlas;
    
    /** play TextureAtlases */
    public static TextureAtlas playAtlas;
    public static TextureAtlas pauseAtlas;
    
	/** supply TextureAtlases */
    public static TextureAtlas supplyAtlas;
    
    /** pay TextureAtlases */
    public static TextureAtlas payAtlas;
    
    static {
    	/** 公用texture atlas */
    	publicAtlas = Assets.getTextureAtlas("ui/public.pack");
    	
    	/** 公用背景texture atlas */
    	publicBgAtlas = Assets.getTextureAtlas("ui/public_bg.pack");
    }
    
    public static void loadCg() {
    	cgAtlas = Assets.getTextureAtlas("ui/cg.pack");
		cgButtonAtlas = Assets.getTextureAtlas("ui/cgbutton.pack");
	}
	
	/**
	 * Unloads by path only, so cgAtlas and cgButtonAtlas keep their old references until loadCg
	 * runs again, and they should not be read between the two calls.
	 */
	public static void unloadCg() {
		Assets.unloadTextureAtlas("ui/cg.pack");
		Assets.unloadTextureAtlas("ui/cgbutton.pack");
	}
    
    public static void loadMenu() {
    	menuAtlas = Assets.getTextureAtlas("ui/menu.pack");
    	getAtlas = Assets.getTextureAtlas("ui/get.pack");
	}

	public static void unloadMenu() {
		Assets.unloadTextureAtlas("ui/menu.pack");
		Assets.unloadTextureAtlas("ui/get.pack");
	}
	
	public static void loadAchievement() {
		achievementAtlas = Assets.getTextureAtlas("ui/achievement.pack");
	}

	public static void unloadAchievement() {
		Assets.unloadTextureAtlas("ui/achievement.pack");
	}

	public static void loadEvaluation() {
		evaluationAtlas = Assets.getTextureAtlas("ui/evaluation.pack");
	}

	public static void unloadEvaluation() {
		Assets.unloadTextureAtlas("ui/evaluation.pack");
	}
	
	public static void loadPlane() {
		planeAtlas = Assets.getTextureAtlas("ui/plane.pack");
	}

	public static void unloadPlane() {
		Assets.unloadTextureAtlas("ui/plane.pack");
	}
	
	public static void loadUpgrade() {
		upgradeAtlas = Assets.getTextureAtlas("ui/upgrade.pack");
	}

	public static void unloadUpgrade() {
		Assets.unloadTextureAtlas("ui/upgrade.pack");
	}
	
	/**
	 * Fetches two packs, one for the rank UI and one for its background, and unloadRank releases
	 * both paths in the same order.
	 */
	public static void loadRank() {
		rankAtlas = Assets.getTextureAtlas("ui/rank.pack");
		rankBgAtlas = Assets.getTextureAtlas("ui/rank_bg.pack");
	}
	
	public static void unloadRank() {
		Assets.unloadTextureAtlas("ui/rank.pack");
		Assets.unloadTextureAtlas("ui/rank_bg.pack");
	}
	
	/**
	 * The pause pack is tied to the play screen rather than given its own load method, so
	 * pauseAtlas is only valid while play is loaded.
	 */
	public static void loadPlay() {
		playAtlas = Assets.getTextureAtlas("ui/play.pack");
		pauseAtlas = Assets.getTextureAtlas("ui/pause.pack");
	}
	
	public static void unloadPlay() {
		Assets.unloadTextureAtlas("ui/play.pack");
		Assets.unloadTextureAtlas("ui/pause.pack");
	}
	
	public static void loadSupply() {
		supplyAtlas = Assets.getTextureAtlas("ui/supply.pack");
	}
	
	public static void unloadSupply() {
		Assets.unloadTextureAtlas("ui/supply.pack");
	}
	
	public static void loadPay() {
		payAtlas = Assets.getTextureAtlas("ui/pay.pack");
	}
	
	public static void unloadPay() {
		Assets.unloadTextureAtlas("ui/pay.pack");
	}
}
