/*
 * Builds the rank screen: twelve medals on a horizontal strip of four clipped pages, a popup for
 * the current level, a header, back and confirm buttons, and page arrows with touch zones. onEnter
 * runs initGroups first, because every later builder uses the groups it creates. Each builder adds
 * its actors to the ui layer, and dispose clears that layer and unloads the rank atlas. The static
 * pageIndex (0 to 3, three medals per page) is shared with the swipe listeners. They slide the
 * pages 480 px per index and the background 35% of that. The current level's medal plays an unlock
 * sequence that ends with its lit image shown.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.animation.AnimatedActor;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.ButtonFactory;
import com.cylaza.flight.asset.ClippedGroup;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.engine.actor.particle.ParticleEffectActor;
import com.cylaza.flight.engine.actor.particle.ParticleTemplate;
import com.cylaza.flight.steering.UpdatableAction;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.Assets;
import com.cylaza.flight.bullet.Atlases;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.UnitData;
import com.cylaza.flight.core.SceneManager;

/**
 * 关卡等级界面
 * 多页显示，支持拖动翻页
 */
public class RankScene extends BaseScreen {
	// 当前页索引
	static int pageIndex;
	
	// 页面元素组
	Group titleGroup, popupGroup, backgroundGroup;
	/**
	 * pages is the sliding strip. It holds iconGroup (medals, masks and effects) and numberGroup
	 * (the lit medal images).
	 */
	Group iconGroup, numberGroup, headerGroup, pages;
	
	// 左右箭头（多页指示）
	ParticleEffectActor leftArrow, rightArrow;
	
	/** 页偏移原点X坐标 */
	final int originX = 0;
	/** 页偏移原点Y坐标 */
	final int originY = 0;
	
	/** 各关卡单位图片大小、位置调整（配置表） */
	float[][] rankOffsets;
	
	/** 星星数目定义（配置表） */
	byte[][] starCounts;
	
	/** 各关卡勋章位置坐标 */
	int[][] rankPositions;
	
	/** 页指示器 */
	Image indicator;
	
	/**
	 * Each table has twelve rows and is indexed by level minus 1.
	 */
	public RankScene() {
		
		//数组第一位是x轴上，第二位是y轴上的调整
		//第三位：表示调整大小  {x,y,size}
		this.rankOffsets = new float[][] {
			{40, 0, 0.6499999f},	//1-3
			{30, -10, 0.8f},
			{40, -3, 0.6499999f},
			{30, 10, 0.8f},	// 4-6
			{30, -10, 0.8f},
			{30, 0, 0.6499999f},
			{30, -10, 0.6499999f},//7-9
			{30, -10, 0.8f},
			{30, 0, 0.6499999f},
			{40, 10, 0.8f}, //10-12
			{30, -10, 0.8f},
			{30, 0, 0.6499999f},
		};
		
		// Three values per level: the number of stars in each of addRankStars' rows.
		this.starCounts = new byte[][] {
			{2, 3, 2},
			{2, 3, 3},
			{4, 3, 2},
			{4, 4, 3},
			{4, 3, 4},
			{5, 4, 3},
			{4, 4, 5},
			{5, 4, 4},
			{5, 4, 5},
			{5, 5, 4},
			{4, 5, 5},
			{5, 5, 5},
		};
		
		// X Y coordinates for each rank.
		this.rankPositions = new int[][] {
			{108,554}, {248,435},	// 1-2
			{396,583}, {563,467},	// 3-4
			{694,579}, {855,435},	// 5-6
			{1053,585},{1196,441},	// 7-8
			{1358,592},{1527,438},	// 9-10
			{1682,612},{1836,435},	// 11-12
		};
		
		// dispose clears this only while it still points to this screen.
		instance = this;
	}
	
	// 当前实例
	public static RankScene instance;
	
	/**
	 * 加载当前关卡对应的资源；
	 * 第12关时加载第6到12关的全部资源
	 */
	public static void loadBossAssets() {
		// The modulo maps level 12 to 0, which takes the else branch and loads bosses 6 to 12
		// (indices 5 to 11). Level 5 loads bossNames[4].
		int level = GameLogic.getLevel() % 12;
		if (level != 0) {
			Assets.loadAssets(Assets.bossNames[level-1]);
		} else {
			for (int i = 6; i <= 12; i++) {
				Assets.loadAssets(Assets.bossNames[i-1]);
			}
		}
	}
	
	// 补零生成三位的图集区域名
	static String toRegionName(int i) {
		// Pads to three digits: 5 gives "005" and 28 gives "028".
		return(i >= 10 ? "0" : "00") + i;
	}
	
	/**
	 * 隐藏 image1 并显示 image2
	 */
	Action swapVisibility(final Image image1, final Image image2) {
		return UpdatableAction.of(new VisibilitySwapListener(this, image1, image2));
	}
	
	/**
	 * 把特效从 pos 处的勋章移动到下一个勋章上
	 */
	Action scanMove(final ParticleTemplate t, final int pos, final float duration) {
		return UpdatableAction.of(new RankStepListener(this, t, pos, duration));
	}
	
	@Override
	public void onEnter() {
		FlightGame.setLevel(3);
		//初始化各种组
		initGroups();
		//勋章绘制，添加特效
		buildRankItems(0, 0);
		//添加拖动翻页的侦听
		addSwipeListeners();
		//头部UI绘制
		buildHeader();
		//确定 返回 按钮绘制
		buildButtons();
		//裁剪的页面视口
		buildViewport();
		//显示当前关卡弹出框
		showRankPopup(0.2f);
		//左右箭头
		buildArrows();
		// Re-arms the confirm button so it can start loading once per visit.
		confirmed = false;
	}
	
	static boolean confirmed;
	
	/**
	 * Shows the popup of the current rank with its unit, level images and stars.
	 */
	void showRankPopup(float delaySecond) {
		int level = GameLogic.getLevel();
		this.popupGroup.setPosition(25, 124);
		this.popupGroup.setWidth(433);
		this.popupGroup.setHeight(248);
		// The centre origin (216.5, 124) makes the scale from 0 to 1 grow out of the popup's
		// middle.
		this.popupGroup.setOrigin(this.popupGroup.getWidth()/2f, this.popupGroup.getHeight()/2f);
		this.popupGroup.setScale(0);
		this.popupGroup.setColor(1, 1, 1, 0);// 弹出框的刚加入是看不见的
		
		UnitData unitData = UnitData.getBoss(level-1);
		// 裁剪区域，避免单位图片超出弹出框
		ClippedGroup clipped = new ClippedGroup();
		AnimatedActor unit = new AnimatedActor(unitData.getTexture(), unitData.getRegion());
		// The popup shows the unit 0.1 smaller than the table size, so level 2 is drawn at 0.8 -
		// 0.1 = 0.7.
		unit.setScale(this.rankOffsets[level-1][2]-0.1f);
		// Level 1 places the unit at (110 + 40, 110 + 0) = (150, 110).
		unit.setPosition(10+100 + this.rankOffsets[level-1][0], 10+100 + this.rankOffsets[level-1][1]);
		unit.setOrigin(unit.getWidth()/2, unit.getHeight()/2);
		unit.setTouchable(Touchable.disabled);
		if (level > GameLogic.getLevel() && !Achievement.get(3).isDone()) {
			unit.setColor(0.1f, 0.1f, 0.1f, 1);// 未解锁时变暗
		}
		
		// 弹出框背景
		Image shadow = new Image(Atlases.rankAtlas.findRegion("c1"));
		
		DelayAction delay = Actions.delay(delaySecond);
		
		ParticleTemplate particle = SceneManager.findParticleTemplate("ui_rank_scan");
		particle.setLooping(true);  //循环播放扫光特效
		// The scan effect is centred across the 433 px popup, at x 214.5 and y 124.
		UpdatableAction scanAction = LevelSelectScreen.createScanAction(particle, 
				this.popupGroup.getWidth()/2 - 2, 124, this.popupGroup);
		
		// Runs the delay first, then a 0.3 s swing-out scale to full size, then the looping scan.
		SequenceAction popAction = Actions.sequence(delay, Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut), scanAction);
		
		shadow.setOrigin(shadow.getWidth()/2, shadow.getHeight()/2);
		shadow.setPosition(0, 0);
		this.popupGroup.addActor(shadow);
		
		Image levelActor;
		Image bonusLevelActor;
		Image bonusLevelNumber;
		if (!Achievement.get(3).isDone()) {
			if (level > GameLogic.getLevel()) {
				levelActor = new Image(Atlases.rankAtlas.findRegion("047"));
				bonusLevelActor = new Image(Atlases.rankAtlas.findRegion("050"));
				
				bonusLevelNumber = new Image(Atlases.rankAtlas.findRegion("049-1"));
			}else {
				// Level 1 uses region 029 and level 12 uses region 040. The second image uses the
				// plain level number as its region name.
				levelActor = new Image(Atlases.rankAtlas.findRegion(toRegionName(level-1+29)));
				bonusLevelActor = new Image(Atlases.rankAtlas.findRegion(String.valueOf(level)));
				
				bonusLevelNumber = new Image(Atlases.rankAtlas.findRegion("049"));
			}
		}else {
			levelActor = new Image(Atlases.rankAtlas.findRegion(toRegionName(level-1+29)));
			bonusLevelActor = new Image(Atlases.rankAtlas.findRegion(String.valueOf(level)));
			
			bonusLevelNumber = new Image(Atlases.rankAtlas.findRegion("049"));
		}
		levelActor.setPosition(265+10, 10);
		
		bonusLevelActor.setPosition(255+10, 60);
		
		bonusLevelNumber.setPosition(255+10, 150);
		
		this.popupGroup.addActor(levelActor);
		this.popupGroup.addActor(bonusLevelActor);
		this.popupGroup.addActor(bonusLevelNumber);
		
		clipped.setWidth(433);
		clipped.setHeight(248);
		
		// The clip spans y 8 to 240 across the full width, so the unit cannot draw over the
		// popup's top and bottom 8 px.
		clipped.setClip(0, 8, 433, 232);
		clipped.addActor(unit);
		
		
		// Added after the level images, so the unit draws above them.
		this.popupGroup.addActor(clipped);
		
		// Disabled touch lets taps pass through the popup to actors beneath it.
		this.popupGroup.setTouchable(Touchable.disabled);
		
		// 淡入的同时执行延时、缩放弹出和扫光
		this.popupGroup.addAction(Actions.sequence(Actions.parallel(
			Actions.fadeIn(0.1f), popAction
		)));
		
		// Stars start 38 px right and 6 px up from the number image at (265, 150). They form 3
		// rows of starCounts[level-1] stars each, 12 px apart across and 22 px apart upward.
		addRankStars(level-1, bonusLevelNumber.getX(), bonusLevelNumber.getY());
		
		StageManager.addToLayer(LayerType.ui, this.popupGroup);
	}
	
	/**
	 * 在弹出框的编号图片旁添加星星图标
	 * @param level
	 * @param bonusNumX
	 * @param bonusNumY
	 */
	void addRankStars(int level, float bonusNumX, float bonusNumY) {
		// Each row i holds starCounts[level][i] stars. Level index 11 ({5, 5, 5}) gets 15 stars,
		// and the index must be 0 to 11 to stay inside the table.
		for (int i = 0; i < this.starCounts[level].length; i++) {
			for (int j = 0; j < this.starCounts[level][i]; j++) {
				Image rankStar = new Image(Atlases.rankAtlas.findRegion("048"));
				rankStar.setPosition(38+bonusNumX+j*12
						, 6+bonusNumY+i*22);
				this.popupGroup.addActor(rankStar);
			}
		}
	}
	
	void buildRankItems(int x, int y) {
		
		Image bg = new Image(Atlases.rankBgAtlas.findRegion("002")); // background
		bg.setPosition(x, y);
		bg.setScale(2f);
		
		Image header = new Image(Atlases.rankAtlas.findRegion("041"));
		this.indicator = new Image(Atlases.rankAtlas.findRegion("042"));
		header.setPosition(x+187, y+89);
		// The indicator steps 13 px per page, so page 2 puts it at x 238.
		indicator.setPosition(x+212+pageIndex*13, y+89);
		indicator.setOrigin(indicator.getWidth()/2, indicator.getHeight()/2);
		
		this.backgroundGroup.addActor(bg);
		this.titleGroup.addActor(header);
		this.titleGroup.addActor(this.indicator);
		
		for (int i = 0; i < this.rankPositions.length; i++) {  // 12
			
			// i + 16 runs from 16 to 27, so the "0" prefix gives the three-digit regions 016 to
			// 027.
			Image rankImage = new Image(Atlases.rankAtlas.findRegion("0"+(i+16)));
			rankImage.setPosition(rankPositions[i][0]-rankImage.getWidth()/2.0f, 
					rankPositions[i][1]-rankImage.getHeight()/2.0f);
			
			// 未解锁的关卡使用 "003"
			String maskImage = "003";
			if (Achievement.get(3).isDone()) {
				// Unlocked medals use regions 004 to 015. A medal after the current level keeps
				// mask 003, and the current medal also starts masked until its unlock sequence
				// swaps in the lit image.
				maskImage = toRegionName(i+4);
			}else if (GameLogic.getLevel() > i+1) {
				//之前的关卡已解锁
				maskImage = toRegionName(i+4);
			}
			Image maskedImage = new Image(Atlases.rankAtlas.findRegion(maskImage));
			
			
			Image latestImage = new Image(Atlases.rankAtlas.findRegion(toRegionName(i+4)));
			// for tweening
			latestImage.setVisible(false);
			// Only the current level's lit image is centred on its medal. The others stay hidden
			// at the group origin, because only the current medal's sequence shows its lit image.
			if (GameLogic.getLevel() == i+1) {
				latestImage.setPosition(rankPositions[i][0]-latestImage.getWidth()/2.0f,
						rankPositions[i][1]-latestImage.getHeight()/2.0f);
			}
			
			maskedImage.setPosition(rankPositions[i][0]-maskedImage.getWidth()/2.0f, 
					rankPositions[i][1]-maskedImage.getHeight()/2.0f);
			
			// At level 0 every image is built but none is attached, so no medals appear.
			if (GameLogic.getLevel() > 0) {
				
				//当前关卡：播放解锁动画
				if (GameLogic.getLevel() == i+1) {
					ParticleTemplate currentEffect = SceneManager.findParticleTemplate("ui_current_rank"); // 当前关卡特效
					ParticleTemplate shardEffect = SceneManager.findParticleTemplate("ui_rank_suipian"); // 碎片特效
					ParticleTemplate chooseTextEffect = SceneManager.findParticleTemplate("ui_choose_text"); // 选择文字特效
					ParticleTemplate shineEffect = SceneManager.findParticleTemplate("ui_rank_shine"); // 移动的闪光特效
					float medalX = rankPositions[i][0];
					float medalY = rankPositions[i][1];
					// Puts the shard and text effects 15 px above the medal's top edge.
					float delta = rankImage.getHeight()/2.0f+15;
					
					UpdatableAction currentAction = HudEffects.spawnDelayedDefault(currentEffect, medalX, medalY, 
							this.iconGroup, 0.0f);
					UpdatableAction shardAction = HudEffects.spawnDelayedDefault(shardEffect, medalX, medalY+delta,
							this.iconGroup, 0.3f);
					UpdatableAction chooseTextAction = HudEffects.spawnDelayedDefault(chooseTextEffect, medalX, medalY+delta,
							this.iconGroup, 0.4f);
						
					//点亮 对应等级的勋章
					Action lightUpAction = this.swapVisibility(maskedImage, latestImage);
					
					Action unlockSound = HudEffects.playSoundAction("unlockrank.ogg");// 解锁音效
					if (i == 0) {
						// first place. no previous rank to move from.
						SequenceAction action = Actions.sequence(Actions.delay(0.8f), 
								lightUpAction, unlockSound, shardAction, chooseTextAction, currentAction);
						this.iconGroup.addAction(action);
					}else{
						// 从前一个关卡移动闪光特效过来
						Action shineMove = this.scanMove(shineEffect, i-1, 0.5f);
						SequenceAction action = 
								Actions.sequence(Actions.delay(0.8f), shineMove,
										lightUpAction, unlockSound, shardAction, chooseTextAction, currentAction);
						this.iconGroup.addAction(action);
					}
				}
				
				this.iconGroup.addActor(rankImage);
				this.numberGroup.addActor(latestImage);
				// The mask goes in after the medal so it is drawn on top of it.
				this.iconGroup.addActor(maskedImage);
			}
			
		}
		
		// numberGroup is added after iconGroup, so the lit images draw above the masks.
		this.pages.addActor(this.iconGroup);
		this.pages.addActor(this.numberGroup);
		// 960 / 2 is the same 480 px page width the other movers use. pageIndex 2 moves the pages
		// to x -960 in 0.2 s.
		this.pages.addAction(Actions.moveTo(pageIndex*-1*960/2, this.pages.getY(), 0.2f));// 页面索引
		
		// The background moves 168 px per page in integer maths (480 * 35 / 100). Page 3 puts it
		// at x -504.
		this.backgroundGroup.addAction(Actions.moveTo(
				-pageIndex*480*35/100, this.backgroundGroup.getY(), 0.3f));
		
		// Add groups into layer.
		StageManager.addToLayer(LayerType.ui, this.backgroundGroup);
		StageManager.addToLayer(LayerType.ui, this.pages);
	}

	@Override
	public void update() {
		// NO OP
	}

	/**
	 * 头部UI：底板、标题和图标，带移入动画
	 */
	void buildHeader() {
		Image header = new Image(Atlases.publicAtlas.findRegion("a1"));
		// The header starts 168 px below the screen and the moveBy below slides it up to y 0 in
		// 0.5 s.
		header.setPosition(0, -168);
		this.headerGroup.addActor(header);
		
		Image header1 = new Image(Atlases.publicAtlas.findRegion("c2"));
		header1.setPosition(0, 132);
		// titleGroup also holds the page header and indicator from buildRankItems, so they slide
		// down 192 px with the title.
		this.titleGroup.setPosition(0, FlightGame.scale);
		this.titleGroup.addActor(header1);
		
		Image image1 = new Image(Atlases.rankAtlas.findRegion("ui0"));
		image1.setPosition(35, -155);
		this.headerGroup.addActor(image1);
		
		//header
		this.headerGroup.addAction(Actions.moveBy(0, 168, 0.5f));
		
		StageManager.addToLayer(LayerType.ui, this.headerGroup);
		
		this.titleGroup.addAction(Actions.moveBy(0, -192, 0.899999f));
		
		StageManager.addToLayer(LayerType.ui, this.titleGroup);
	}
	
	/**
	 * Unloads rank asset.
	 */
	@Override
	public void dispose() {
		// it clears the ui layer.
		StageManager.clearLayer(LayerType.ui);
		
		// The atlas is released after the layer is cleared, so no ui actor is left drawing its
		// regions.
		Atlases.unloadRank();
		FlightGame.setLevel(-1);
		
		// The check keeps a later RankScene's instance from being cleared by an older screen's
		// dispose.
		if (instance == this) instance = null;
	}
	
	/**
	 * buildArrows
	 */
	void buildArrows() {
		//箭头
		ParticleTemplate leftTemplate = SceneManager.findParticleTemplate("ui_leftarrow");
		ParticleTemplate rightTemplate = SceneManager.findParticleTemplate("ui_rightarrow");
		// The arrows sit 143 px below y FlightGame.scale, at x 48 and x 432.
		this.leftArrow = leftTemplate.spawn(48, FlightGame.scale - 143);
		this.leftArrow.setPersistent(true);
		this.rightArrow = rightTemplate.spawn(432, FlightGame.scale - 143);
		this.rightArrow.setPersistent(true);
		
		StageManager.addToLayer(LayerType.ui, this.leftArrow);
		StageManager.addToLayer(LayerType.ui, this.rightArrow);
		
		// 第一页隐藏左箭头
		if (pageIndex == 0) {
			this.leftArrow.setVisible(false);
		}else {
			this.leftArrow.setVisible(true);
		}
		
		// 最后一页（index 0-3）
		if (pageIndex == 3) {
			this.rightArrow.setVisible(false);
		}else{
			this.rightArrow.setVisible(true);
		}
		
		// The touch zones are added after the arrows. Each zone is 70 × 80 and spans y
		// FlightGame.scale - 190 to FlightGame.scale - 110, which covers the arrows' y of
		// FlightGame.scale - 143.
		addTouchZones();
	}
	
	/**
	 * buildButtons
	 */
	void buildButtons() {
		Group group = new Group();
		// The buttons start at y FlightGame.scale and slide 60 px down in 0.5 s.
		group.setPosition(0, FlightGame.scale);
		Button btnBack = ButtonFactory.createButton(Atlases.rankAtlas.findRegion("c42up"), Atlases.rankAtlas.findRegion("c41down"));
		btnBack.setPosition(5, 2);
		btnBack.addListener(new RankBackListener(this, btnBack));// back
		group.addActor(btnBack);
		
		Button btnSure = ButtonFactory.createButton(Atlases.rankAtlas.findRegion("c32up"), Atlases.rankAtlas.findRegion("c31down"));
		btnSure.setPosition(344, -10);
		btnSure.addListener(new RankConfirmListener(this, btnSure));// confirmed
		group.addActor(btnSure);
		
		group.addAction(Actions.moveBy(0, -60, 0.5f));
		StageManager.addToLayer(LayerType.ui, group);
		
		HudEffects.addTuhaojinBadge(230, 15, group);
	}
	
	/**
	 * updatePosition
	 */
	void updatePosition() {
		// Brings the pages, background and indicator in line with pageIndex. Page 3 gives pages x
		// -1440, background x -504 and indicator x 251, and the indicator jumps there because its
		// moveTo has no duration.
		this.pages.addAction(Actions.moveTo(pageIndex*-1*480, this.pages.getY(), 0.3f));
		this.backgroundGroup.addAction(Actions.moveTo(
				-pageIndex*480*35/100, this.backgroundGroup.getY(), 0.3f));
		this.indicator.addAction(Actions.moveTo(212+pageIndex*13, this.indicator.getY()));
		if (pageIndex != 0)
			this.leftArrow.setVisible(true);
		else
			this.leftArrow.setVisible(false);
		
		if (pageIndex != 3)
			this.rightArrow.setVisible(true);
		else
			this.rightArrow.setVisible(false);
	}
	
	/**
	 * Builds <code>ClippedGroup</code> that clips the pages.
	 */
	void buildViewport() {
		ClippedGroup group = new ClippedGroup();
		group.setHeight(480);
		group.setWidth(FlightGame.scale);
		group.setClip(17, 0, 446, FlightGame.scale);
		// addActor reparents pages into this group, so the strip is drawn only through the clip
		// from x 17 to 463.
		group.addActor(this.pages);
		
		StageManager.addToLayer(LayerType.ui, group);
	}
	
	/**
	 * 加载图集，初始化各组和当前页
	 */
	void initGroups() {
		// Must run before the other builders, since they read the rank atlas and these groups.
		Atlases.loadRank();
		
		this.popupGroup = new Group();
		this.headerGroup = new Group();
		this.titleGroup = new Group();
		
		this.iconGroup = new Group();
		this.numberGroup = new Group();
		this.pages = new Group();
		this.backgroundGroup = new Group();
		
		// Opens on the current level's page: levels 1 to 3 give 0 and 10 to 12 give 3. Level 0
		// also gives 0, because Java integer division truncates -1 / 3 toward zero.
		pageIndex = (GameLogic.getLevel()-1)/3;
	}

	/**
	 * 拖动翻页的触摸区域
	 */
	void addSwipeListeners() {
		// An undrawn actor 465 × 300 at (15, 372) catches pans and flings over that area.
		Actor section = new Actor();
		//触点坐标 宽 高
		section.setPosition(15, 372);
		section.setWidth(465);
		section.setHeight(300);
		section.addListener(new RankSwipeListener(this));
		this.pages.addListener(new RankPageSwipeListener(this));	
		StageManager.addToLayer(LayerType.ui, section);
	}
	
	/**
	 * addTouchZones
	 */
	void addTouchZones() {
		// left touch zone.
		Actor leftSection = new Actor();
		leftSection.setPosition(20, FlightGame.scale-190);
		leftSection.setWidth(70);
		leftSection.setHeight(80);
		leftSection.addListener(new RankPrevPageListener(this));
		
		StageManager.addToLayer(LayerType.ui, leftSection);
		
		// right touch zone.
		Actor rightSection = new Actor();
		rightSection.setPosition(390, FlightGame.scale-190);
		rightSection.setWidth(70);
		rightSection.setHeight(80);
		rightSection.addListener(new RankNextPageListener(this));
		
		StageManager.addToLayer(LayerType.ui, rightSection);
	}
}
