/*
 * Builds the level select screen from scene2d groups placed on the ui layer: a twelve-button level
 * map scrolled in 480-pixel pages of three, a rank panel for the selected level, a header, back
 * and confirm buttons, page arrows, swipe zones and a difficulty popup. The selected level and
 * page are static fields. The listener classes change them and call back into buildRankPanel,
 * refreshPage or showPopup. Lock state comes from GameLogic.getUnlockedLevel, and achievement 3
 * lifts the lock on labels, rank images and confirmation. dispose clears the layer and unloads the
 * boss textures and the rank atlas.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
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
import com.cylaza.flight.engine.actor.FadeOverlay;
import com.cylaza.flight.engine.actor.particle.ParticleEffectActor;
import com.cylaza.flight.engine.actor.particle.ParticleTemplate;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.ButtonFactory;
import com.cylaza.flight.asset.ClippedGroup;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.Assets;
import com.cylaza.flight.bullet.Atlases;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.UnitData;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.steering.UpdatableAction;

public class LevelSelectScreen extends BaseScreen
{
	/**
	 * Set by the constructor and cleared in dispose only while it still refers to that screen.
	 */
	public static LevelSelectScreen instance;

	/**
	 * One-based selected level. Arrays are indexed with currentLevel - 1, so it must stay between
	 * 1 and 12.
	 */
	public static int currentLevel;

	Group headerGroup;

	Group popupGroup;

	Group rankPanel;

	Group scrollBackground;

	Group buttonGroup;

	Group labelGroup;

	Group topGroup;

	Group levelsGroup;

	Image pageIndicator;

	ParticleEffectActor leftArrow;

	ParticleEffectActor rightArrow;

	FadeOverlay overlay;

	final int offsetX = 0;

	final int offsetY = 0;

	/**
	 * Map page from 0 to 3, three levels per page. The page listeners clamp it to that range.
	 */
	static int page;

	/**
	 * One row per level holding the boss plane's x offset, y offset and scale in the rank panel.
	 * Row 0 places the plane at (150, 110) with scale 0.6499999 - 0.1, about 0.55.
	 */
	float[][] levelTransforms;

	/**
	 * One row per level giving how many dot images addRankDots draws in each of three rows. Level
	 * 1 draws 2, 3 and 2.
	 */
	byte[][] levelCounts;

	int baseY;

	/**
	 * Centers of the twelve level buttons in levelsGroup coordinates, with each 480-pixel page
	 * holding three. Level 4 at x 563 falls on page 1, which covers 480 to 959.
	 */
	int[][] buttonPositions;

	public LevelSelectScreen()
	{
		// Must be assigned before buttonPositions is built, because that initializer reads baseY.
		this.baseY = 405;
		this.levelTransforms = new float[][]{
				{40.0F, 0.0f, 0.6499999F},
				{30.0F, -10F, 0.8f},
				{40.0F, -3.0F, 0.6499999F},
				{30.0F, 10.0F, 0.8f},
				{30.0F, -10F, 0.8f},
				{30.0F, 0.0f, 0.6499999F},
				{30.0F, -10F, 0.6499999F},
				{30.0F, -10.0F, 0.8f},
				{30.0F, 0.0f, 0.6499999F},
				{40.0F, 10.0F, 0.8f},
				{30.0F, -10.0F, 0.8f},
				{30.0F, 0.0f, 0.6499999F}};
		this.levelCounts = new byte[][]{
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
				{5, 5, 5}};
		this.buttonPositions = new int[][]{
				{108 + offsetX, baseY + 149},
				{248, 30 + baseY},
				{396 + offsetX, baseY + 178},
				{563 + offsetX, 62 + baseY},
				{694 + offsetX, baseY + 174},
				{855, 30 + baseY},
				{1053 + offsetX, baseY + 180},
				{1196 + offsetX, 36 + baseY},
				{1358 + offsetX, baseY + 187},
				{1527 + offsetX, 33 + baseY},
				{1682 + offsetX, baseY + 207},
				{1836 + offsetX, 30 + baseY}};

		instance = this;
	}

	/**
	 * Wraps a ScanSpawnCallback so that an action sequence can spawn the scan effect at (posX,
	 * posY) inside group when it reaches this step.
	 */
	static UpdatableAction createScanAction(ParticleTemplate scan, float posX, float posY, Group group) {
		return UpdatableAction.create(new ScanSpawnCallback(scan, group, posX, posY));
	}


	public static void loadAssets()
	{
		Assets.loadBossTextures();
	}

	/**
	 * Pads a number to three digits for atlas region names, so 4 becomes "004" and 12 becomes
	 * "012".
	 */
	static String formatLevelCode(int level) {
		return level >= 10 ? "0" + level : "00" + level;
	}



	@Override
	public void show()
	{
		// The boss textures are requested and the loader is finished before any builder below
		// runs, since buildRankPanel creates the selected boss's animated model.
		Assets.loadBossTextures();
		com.cylaza.flight.asset.Assets.finishLoading();
		FlightGame.setLevel(4);

		// Must come first because it creates the groups, loads the rank atlas and sets
		// currentLevel and page, which every later builder reads.
		initGroups();

		buildLevelMap(0, 0);

		buildHeader();
		buildBottomButtons();
		addScrollListener();

		// Runs after buildLevelMap. scene2d addActor takes levelsGroup from its previous parent,
		// so it ends up inside the clipped group.
		buildLevelScroll();
		buildRankPanel(0.8F);
		buildArrows();
	}

	/**
	 * Fills rankPanel with the card image, three status images, an optional rank badge, the
	 * clipped boss plane and the dots. It then fades the panel in over 0.1 s. In parallel, after
	 * delay seconds it scales the panel from 0 to full with a swing-out easing and then spawns the
	 * scan effect. show passes 0.8 and a level tap passes 0 after clearing the group.
	 */
	void buildRankPanel(float delay)
	{
		rankPanel.setPosition(25.0F, 124.0F);
		rankPanel.setWidth(433.0F);
		rankPanel.setHeight(248.0F);
		rankPanel.setOrigin(rankPanel.getWidth() / 2.0F, rankPanel.getHeight() / 2.0F);
		rankPanel.setScale(0.0F);
		rankPanel.setColor(1, 1, 1, 0.0F);

		UnitData unit = UnitData.getBoss(currentLevel - 1);

		ClippedGroup clip = new ClippedGroup();

		AnimatedActor plane = new AnimatedActor(unit.getModelId() + "_2", "g_0");
		plane.setScale(levelTransforms[(currentLevel - 1)][2] - 0.1F);
		plane.setPosition(110.0F + levelTransforms[(currentLevel - 1)][0], 110.0F + levelTransforms[(currentLevel - 1)][1]);
		plane.setOrigin(plane.getWidth() / 2.0F, plane.getHeight() / 2.0F);
		plane.setTouchable(Touchable.disabled);


		// The boss plane is drawn nearly black for levels beyond the unlocked one while
		// achievement 3 is not done.
		if ((currentLevel > GameLogic.getUnlockedLevel()) && (!Achievement.get(3).isDone())) {
			plane.setColor(0.1F, 0.1F, 0.1F, 1.0F);
		}

		Image cImage = new Image(Atlases.rankAtlas.findRegion("c1"));

		DelayAction delayAction = Actions.delay(delay);
		ParticleTemplate scan = SceneManager.findParticleTemplate("ui_rank_scan");
		scan.setAutoRemove(true);
		// The scan spawns at x 433 / 2 - 2 = 214.5 and y 124 in panel coordinates.
		UpdatableAction scanAction = createScanAction(scan, rankPanel.getWidth() / 2.0F - 2.0F, 124.0F, rankPanel);



		SequenceAction sequenceAction = Actions.sequence(delayAction, Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.swingOut), scanAction);

		cImage.setOrigin(cImage.getWidth() / 2.0F, cImage.getHeight() / 2.0F);
		cImage.setPosition(0.0F, 0.0F);
		rankPanel.addActor(cImage);


		Image firstImage;
		Image secondImage;
		Image thirdImage;

		// Placeholder images are used when currentLevel >= unlocked level and achievement 3 is not
		// done, which is the same test that makes LevelSelectConfirmListener refuse.
		if (!Achievement.get(3).isDone()) {
			if (currentLevel >= GameLogic.getUnlockedLevel()) {
				firstImage = new Image(Atlases.rankAtlas.findRegion("047"));
				secondImage = new Image(Atlases.rankAtlas.findRegion("050"));
				thirdImage = new Image(Atlases.rankAtlas.findRegion("049-1"));
			} else {
				// For an unlocked level, the first image comes from RankScene.toRegionName(level +
				// 28), which is 29 for level 1. The second uses the level number itself as the
				// region name.
				firstImage = new Image(Atlases.rankAtlas.findRegion(RankScene.toRegionName(currentLevel - 1 + 29)));
				secondImage = new Image(Atlases.rankAtlas.findRegion(String.valueOf(currentLevel)));
				thirdImage = new Image(Atlases.rankAtlas.findRegion("049"));
			}
		} else {
			firstImage = new Image(Atlases.rankAtlas.findRegion(RankScene.toRegionName(currentLevel - 1 + 29)));
			secondImage = new Image(Atlases.rankAtlas.findRegion(String.valueOf(currentLevel)));
			thirdImage = new Image(Atlases.rankAtlas.findRegion("049"));
		}

		firstImage.setPosition(275.0F, 10.0F);
		secondImage.setPosition(265.0F, 60.0F);
		thirdImage.setPosition(265.0F, 150.0F);
		rankPanel.addActor(firstImage);
		rankPanel.addActor(secondImage);
		rankPanel.addActor(thirdImage);

		// A badge is added only for a nonzero rank. Its region name is built as "0" + (42 + rank)
		// + "-0", so rank 1 gives "043-0".
		if (GameLogic.getLevelRank(currentLevel - 1) != 0) {
			Image badgeImage = new Image(Atlases.rankAtlas.findRegion("0" + (42 + GameLogic.getLevelRank(currentLevel - 1)) + "-0"));
			badgeImage.setPosition(13.0F, rankPanel.getHeight() - 10.0F - badgeImage.getHeight());
			rankPanel.addActor(badgeImage);
		}

		clip.setWidth(433.0F);
		clip.setHeight(248.0F);
		// The clip keeps only the band from y 8 to 240 of the 248-pixel panel, so the boss plane
		// cannot overdraw the panel's top and bottom edges.
		clip.setClip(0.0F, 8.0F, 433.0F, 232.0F);
		clip.addActor(plane);


		rankPanel.addActor(clip);
		rankPanel.setTouchable(Touchable.disabled);
		rankPanel.addAction(Actions.sequence(Actions.parallel(Actions.fadeIn(0.1F), sequenceAction)));


		// The dots are laid out from the third image's position (265, 150). The first dot sits at
		// (303, 156), each column adds 12 to x and each row adds 22 to y.
		addRankDots(currentLevel - 1, thirdImage.getX(), thirdImage.getY());

		StageManager.addToLayer(LayerType.ui, rankPanel);
	}

	void addRankDots(int levelIndex, float x, float y) {
		// No dots are drawn only when achievement 3 is done and the level lies beyond the unlocked
		// one.
		if ((!Achievement.get(3).isDone()) || (currentLevel <= GameLogic.getUnlockedLevel())) {
			for (int row = 0; row < this.levelCounts[levelIndex].length; row++) {
				for (int col = 0; col < this.levelCounts[levelIndex][row]; col++) {
					Image dot = new Image(Atlases.rankAtlas.findRegion("048"));
					dot.setPosition(38.0F + x + col * 12, y + 6.0F + 22 * row);
					rankPanel.addActor(dot);
				}
			}
		}
	}

	/**
	 * Lays out the scrolling map, offset by posX and posY (show passes 0, 0). It places a
	 * double-scale background, the header and page indicator, one rank marker at the selected
	 * level, and twelve buttons with labels. It then slides the map and background to the current
	 * page.
	 */
	void buildLevelMap(int posX, int posY)
	{
		Image bg = new Image(Atlases.publicAtlas.findRegion("002"));
		bg.setPosition(posX, posY);
		bg.setScale(2.0F);

		Image header = new Image(Atlases.rankAtlas.findRegion("041"));
		pageIndicator = new Image(Atlases.rankAtlas.findRegion("042"));
		header.setPosition(posX + 187, posY + 89);
		// The indicator moves 13 pixels per page, so page 2 puts it at x 238.
		pageIndicator.setPosition(posX + 212 + page * 13, posY + 89);
		pageIndicator.setOrigin(pageIndicator.getWidth() / 2.0F, pageIndicator.getHeight() / 2.0F);

		scrollBackground.addActor(bg);
		headerGroup.addActor(header);
		headerGroup.addActor(pageIndicator);

		// A single marker actor serves all buttons; LevelButtonListener moves it rather than
		// creating a new one.
		ParticleEffectActor rankMarker = SceneManager.findParticleTemplate("ui_current_rank").spawnIn(buttonGroup, buttonPositions[(currentLevel - 1)][0], buttonPositions[(currentLevel - 1)][1]);


		for (int index = 0; index < this.buttonPositions.length; index++)
		{

			// Button regions run from "016" for index 0 to "027" for index 11.
			Button button = ButtonFactory.createButton(Atlases.rankAtlas.findRegion("0" + (index + 16)));
			button.setPosition(this.buttonPositions[index][0] - button.getWidth() / 2.0F, this.buttonPositions[index][1] - button.getHeight() / 2.0F);

			String regionName;

			if (Achievement.get(3).isDone()) {
				regionName = formatLevelCode(index + 4);
			} else {
				// A level shows its real label only when it is strictly below the unlocked level.
				// With unlocked level 3, levels 1 and 2 get labels and the rest show "003", which
				// matches the confirm button's refusal for levels at or beyond 3.
				if (GameLogic.getUnlockedLevel() > index + 1) {
					regionName = formatLevelCode(index + 4);
				} else {
					regionName = "003";
				}
			}

			Image labelImage = new Image(Atlases.rankAtlas.findRegion(regionName));

			// The label is centered horizontally on the button and raised by half its own height.
			labelImage.setPosition(this.buttonPositions[index][0] - labelImage.getWidth() / 2.0F, this.buttonPositions[index][1] + labelImage.getHeight() / 2.0F);

			buttonGroup.addActor(rankMarker);
			buttonGroup.addActor(button);
			labelGroup.addActor(labelImage);

			button.addListener(new LevelButtonListener(this, index, rankMarker));
		}


		levelsGroup.addActor(buttonGroup);
		levelsGroup.addActor(labelGroup);
		// The map slides to -480 * page, so page 2 gives x -960 and the background goes to -336.
		levelsGroup.addAction(Actions.moveTo(page * -480, levelsGroup.getY(), 0.2F));
		// the background moves at 35% of the page offset
		scrollBackground.addAction(Actions.moveTo(-page * 480 * 35 / 100, scrollBackground.getY(), 0.3F));

		StageManager.addToLayer(LayerType.ui, scrollBackground);
		StageManager.addToLayer(LayerType.ui, levelsGroup);
	}

	/**
	 * Centers a popup button at x 240 and chooses its y by index: 0 gives 392, 1 gives 468, and
	 * any other index gives 564. The index is passed on to DifficultyButtonListener.
	 */
	void setupPopupButton(Button button, int index) {
		button.setPosition(240.0F - button.getWidth() / 2.0F, index == 0 ? 392 : index == 1 ? 468 : 564);

		button.addListener(new DifficultyButtonListener(this, index, button));
	}



	@Override
	public void update()
	{
	}

	void buildLevelScroll() {
		// The clip window starts at x 17 and is 446 wide, so only the part of the 1920-pixel-wide
		// map under it is drawn.
		ClippedGroup groups = new ClippedGroup();
		groups.setHeight(480.0F);
		groups.setWidth(FlightGame.scale);
		groups.setClip(17.0F, 0.0F, 446.0F, FlightGame.scale);
		groups.addActor(levelsGroup);
		StageManager.addToLayer(LayerType.ui, groups);
	}

	@Override
	public void dispose()
	{
		StageManager.clearLayer(LayerType.ui);

		Assets.unloadBossTextures();
		FlightGame.setLevel(-1);
		Atlases.unloadRank();

		// The check stops disposing an older screen from wiping out a newer screen's reference.
		if (instance == this) instance = null;
	}

	void initGroups() {
		// The rank atlas must be loaded here because every later builder reads Atlases.rankAtlas.
		Atlases.loadRank();

		rankPanel = new Group();
		topGroup = new Group();
		headerGroup = new Group();
		popupGroup = new Group();
		buttonGroup = new Group();
		labelGroup = new Group();
		levelsGroup = new Group();
		scrollBackground = new Group();
		currentLevel = GameLogic.getChallengeStage();
		// The starting page is derived from the level, so level 7 opens on page (7 - 1) / 3 = 2
		// and level 3 opens on page 0.
		page = (currentLevel - 1) / 3;

		// One half-transparent black overlay is reused by every popup. Tapping it closes the popup
		// through PopupCloseListener.
		overlay = new FadeOverlay();
		overlay.setArea(true, 0.0F, 0.0F, 480.0F, FlightGame.scale);
		overlay.setColor(0.0F, 0.0F, 0.0F, 0.5F);
		overlay.addListener(new PopupCloseListener(this));
	}

	/**
	 * topGroup starts 168 pixels low and moves up by 168 over 0.5 s. headerGroup starts at y
	 * FlightGame.scale and moves down by 192 over about 0.9 s.
	 */
	void buildHeader() {
		Image image = new Image(Atlases.menuAtlas.findRegion("a1"));
		image.setPosition(0.0F, -168.0F);
		topGroup.addActor(image);

		Image image1 = new Image(Atlases.menuAtlas.findRegion("c2"));
		image1.setPosition(0.0F, 132.0F);

		headerGroup.setPosition(0.0F, FlightGame.scale);
		headerGroup.addActor(image1);

		Image image2 = new Image(Atlases.rankAtlas.findRegion("ui0"));
		image2.setPosition(35.0F, -155.0F);
		topGroup.addActor(image2);

		topGroup.addAction(Actions.moveBy(0.0F, 168.0F, 0.5F));
		StageManager.addToLayer(LayerType.ui, topGroup);

		headerGroup.addAction(Actions.moveBy(0.0F, -192.0F, 0.899999F));
		StageManager.addToLayer(LayerType.ui, headerGroup);
	}

	/**
	 * Spawns looping arrow effects 143 below FlightGame.scale at x 48 and 432. The left arrow is
	 * hidden on page 0 and the right one on page 3, and the swipe zones are added last.
	 */
	void buildArrows() {
		ParticleTemplate leftEffect = SceneManager.findParticleTemplate("ui_leftarrow");
		ParticleTemplate rightEffect = SceneManager.findParticleTemplate("ui_rightarrow");
		leftArrow = leftEffect.spawn(48.0F, FlightGame.scale - 143);
		leftArrow.setLooping(true);
		rightArrow = rightEffect.spawn(432.0F, FlightGame.scale - 143);
		rightArrow.setLooping(true);
		StageManager.addToLayer(LayerType.ui, leftArrow);
		StageManager.addToLayer(LayerType.ui, rightArrow);

		if (page == 0) {
			leftArrow.setVisible(false);
		} else {
			leftArrow.setVisible(true);
		}

		if (page == 3) {
			rightArrow.setVisible(false);
		} else {
			rightArrow.setVisible(true);
		}
		buildSwipeZones();
	}

	/**
	 * The bar starts at y FlightGame.scale and slides down 60 over 0.5 s, with back on the left
	 * and confirm at x 344.
	 */
	void buildBottomButtons() {
		Group bottomGroup = new Group();
		bottomGroup.setPosition(0.0F, FlightGame.scale);

		Button backButton = ButtonFactory.createButton(Atlases.rankAtlas.findRegion("c42up"), Atlases.rankAtlas.findRegion("c41down"));
		backButton.setPosition(5.0F, 2.0F);
		backButton.addListener(new LevelSelectBackListener(this, backButton));
		bottomGroup.addActor(backButton);

		Button confirmButton = ButtonFactory.createButton(Atlases.rankAtlas.findRegion("c32up"), Atlases.rankAtlas.findRegion("c31down"));
		confirmButton.setPosition(344.0F, -10.0F);
		confirmButton.addListener(new LevelSelectConfirmListener(this, confirmButton));
		bottomGroup.addActor(confirmButton);

		bottomGroup.addAction(Actions.moveBy(0.0F, -60.0F, 0.5F));
		StageManager.addToLayer(LayerType.ui, bottomGroup);

		HudEffects.addTuhaojinBadge(230, 15, bottomGroup);
	}

	/**
	 * Adds invisible 70 by 80 tap areas, each containing its arrow's spawn point, and wires them
	 * to the previous-page and next-page listeners.
	 */
	void buildSwipeZones() {
		Actor leftZone = new Actor();
		leftZone.setPosition(20.0F, FlightGame.scale - 190);
		leftZone.setWidth(70.0F);
		leftZone.setHeight(80.0F);
		leftZone.addListener(new PrevPageListener(this));
		StageManager.addToLayer(LayerType.ui, leftZone);

		Actor rightZone = new Actor();
		rightZone.setPosition(390.0F, FlightGame.scale - 190);
		rightZone.setWidth(70.0F);
		rightZone.setHeight(80.0F);
		rightZone.addListener(new NextPageListener(this));
		StageManager.addToLayer(LayerType.ui, rightZone);
	}

	void showPopup()
	{
		// Removing the old group keeps repeated confirmations from stacking popups, since
		// PopupCloseListener only shrinks the group.
		if (popupGroup != null) {
			popupGroup.remove();
		}

		popupGroup = new Group();
		popupGroup.setWidth(480.0F);
		popupGroup.setHeight(FlightGame.scale);
		popupGroup.setOrigin(popupGroup.getWidth() / 2.0F, popupGroup.getHeight() / 2.0F);
		// The popup starts at scale 0 about its center and grows to full size over 0.2 s.
		popupGroup.setScale(0.0F);
		popupGroup.addActor(overlay);

		Image firstMark = new Image(Atlases.rankAtlas.findRegion("046"));
		Image secondMark = new Image(Atlases.rankAtlas.findRegion("046"));

		firstMark.setPosition(240.0F - firstMark.getWidth() / 2.0F + 30.0F, 498.0F);
		secondMark.setPosition(240.0F - secondMark.getWidth() / 2.0F + 30.0F, 587.0F);

		firstMark.setVisible(false);
		secondMark.setVisible(false);

		Button firstButton = ButtonFactory.createButton(Atlases.rankAtlas.findRegion("043"));
		Button secondButton = ButtonFactory.createButton(Atlases.rankAtlas.findRegion("044"));
		Button thirdButton = ButtonFactory.createButton(Atlases.rankAtlas.findRegion("045"));

		// Rank 1 lights the second button, dims the third and shows only the mark near it. Rank 2
		// or more lights both buttons and hides both marks. Any other rank dims both and shows
		// both marks. The first button is never tinted here.
		if (GameLogic.getLevelRank(currentLevel - 1) == 1) {
			secondButton.setColor(Color.WHITE);
			thirdButton.setColor(Color.DARK_GRAY);
			firstMark.setVisible(false);
			secondMark.setVisible(true);
		}
		else if (GameLogic.getLevelRank(currentLevel - 1) >= 2) {
			firstMark.setVisible(false);
			secondMark.setVisible(false);
			secondButton.setColor(Color.WHITE);
			thirdButton.setColor(Color.WHITE);
		} else {
			firstMark.setVisible(true);
			secondMark.setVisible(true);
			secondButton.setColor(Color.DARK_GRAY);
			thirdButton.setColor(Color.DARK_GRAY);
		}

		setupPopupButton(thirdButton, 2);
		setupPopupButton(secondButton, 1);
		setupPopupButton(firstButton, 0);

		popupGroup.addActor(thirdButton);
		popupGroup.addActor(secondButton);
		popupGroup.addActor(firstButton);
		// The marks are added after the buttons so that they are drawn on top of them.
		popupGroup.addActor(firstMark);
		popupGroup.addActor(secondMark);

		popupGroup.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
		StageManager.addToLayer(LayerType.ui, popupGroup);
	}



	/**
	 * Called by the page listeners after page changes. The map and background slide over 0.3 s,
	 * while the indicator jumps to its new x with no duration.
	 */
	void refreshPage() {
		levelsGroup.addAction(Actions.moveTo(-page * 480, levelsGroup.getY(), 0.3F));
		scrollBackground.addAction(Actions.moveTo(-page * 480 * 35 / 100, scrollBackground.getY(), 0.3F));
		pageIndicator.addAction(Actions.moveTo(212 + page * 13, pageIndicator.getY()));

		leftArrow.setVisible(page != 0);
		rightArrow.setVisible(page != 3);
	}

	/**
	 * A 465 by 300 area at (15, 372) gets the page scroll listener, and levelsGroup itself gets
	 * the swipe listener.
	 */
	void addScrollListener() {
		Actor scrollZone = new Actor();
		scrollZone.setPosition(15.0F, 372.0F);
		scrollZone.setWidth(465.0F);
		scrollZone.setHeight(300.0F);

		scrollZone.addListener(new PageScrollListener(this));

		levelsGroup.addListener(new PageSwipeListener(this));

		StageManager.addToLayer(LayerType.ui, scrollZone);
	}
}
