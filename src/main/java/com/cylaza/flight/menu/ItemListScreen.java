/*
 * Shows the achievement list as a clipped panel that scrolls vertically, above an info block with
 * counts and scores and below a title bar that slides in. onEnter builds everything in a fixed
 * order onto the ui layer, and initFields must come first because every later builder reads its
 * groups, atlas and counts. Each frame, update moves root by the current velocity, damps it and
 * stops it at the scroll bounds, then refreshes the live score. velocity is the state shared with
 * the ScrollGestureListener added to root. dispose clears the ui layer, resets the level and
 * unloads the achievement atlas.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.ButtonFactory;
import com.cylaza.flight.asset.ClippedGroup;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.widget.NumberLabel;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.Atlases;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;

public class ItemListScreen extends BaseScreen {
	/**
	 * The constructor sets this and dispose clears it. It is cleared only while it still points at
	 * this screen, so disposing an older screen leaves a newer one's reference in place.
	 */
	public static ItemListScreen instance;

	Group root;
	Group header;
	Group infoGroup;

	ClippedGroup panel;
	NumberLabel scoreLabel;
	int rowCount;
	int doneCount;
	int rowHeight = 70;
	/**
	 * Vertical scroll speed of root in units per second. update applies it to root, decays it and
	 * zeroes it at either bound.
	 */
	float velocity;

	Image[] rowImages;

	Group titleGroup;

	public ItemListScreen(){
		super();
		instance = this;
	}

	@Override
	public void onEnter() {
		// Level 0 marks this screen as open; dispose sets it back to -1.
		FlightGame.setLevel(0);

		// initFields must run first. It creates the groups, loads the atlas every later step
		// reads, and sets rowCount and doneCount.
		initFields();
		buildBackground();
		buildInfo();
		setupPanel();
		buildBackButton();
		HudEffects.showAchievementPanel();
	}

	@Override
	public void update() {
		// The move scales by frame time, so 100 units/s over a 0.016 s frame moves root 1.6 units.
		this.root.moveBy(0.0f, this.velocity * Gdx.graphics.getDeltaTime());
		// Speed is cut by a tenth per frame, e.g. 100, then 90, then 81. The decay therefore
		// depends on frame count rather than elapsed time.
		this.velocity = (9.0f * this.velocity / 10.0f);

		// Scrolling stops once root's y is past its top rest of 251, or below 255 - (rowCount - 7)
		// * 70, e.g. 45 for 10 rows.
		if (this.root.getY() >= 251.0f) {
			this.velocity = 0.0f;
		} else if (this.root.getY() < 255 - (this.rowCount - 7) * rowHeight) {
			this.velocity = 0.0f;
		}

		// The score is read again every frame, so the label follows any change made while the
		// screen is open.
		this.scoreLabel.setValue(GameLogic.getScore());
	}

	/**
	 * There is one 70-unit row per achievement, with row i at y = i * 70 + 6 (row 3 at 216).
	 * rowImages must already hold rowCount slots.
	 */
	void buildRows() {
		Label titleLabel;
		Label descriptionLabel;
		Label progressLabel;

		for (int i = 0; i < rowCount; ++i) {
			this.rowImages[i] = new Image(Atlases.achievementAtlas.findRegion("3"));
			this.rowImages[i].setPosition(0, i * 70 + 6);

			titleLabel = HudEffects.createLabel(Achievement.get(i).getTitle(), Color.WHITE, 0.8f);
			titleLabel.setPosition(70, i * 70 + 33 + 6);

			descriptionLabel = HudEffects.createLabel(Achievement.get(i).getDescription(), Color.WHITE, 1.0f);
			descriptionLabel.setPosition(65, i * 70 + 8 + 6);

			progressLabel = HudEffects.createLabel("(" + Achievement.get(i).getRewardText() + ")", Color.ORANGE, 0.8f);
			progressLabel.setPosition(175, i * 70 + 8 + 6);

			this.root.addActor(this.rowImages[i]);

			// Achievements that are not done get neither control. Done and unclaimed ones get a
			// claim button, which is handed the row index and its button. Done and claimed ones
			// get a static image.
			if (Achievement.get(i).isDone()) {
				Button button;
				Image image;

				if (!Achievement.get(i).isClaimed()) {
					button = ButtonFactory.createButton(Atlases.achievementAtlas.findRegion("31"));
					button.setPosition(290, i * 70 + 10 + 6);
					button.addListener(new ClaimButtonListener(this, i, button));

					this.root.addActor(button);
				} else {
					image = new Image(Atlases.achievementAtlas.findRegion("32"));
					// The claimed image sits at i * 70, without the 6-unit offset the rest of the
					// row uses.
					image.setPosition(290, i * 70);

					this.root.addActor(image);
				}
			}

			// The labels are added after the row image and the button, and scene2d draws children
			// in the order they were added, so the text stays on top.
			this.root.addActor(titleLabel);
			this.root.addActor(descriptionLabel);
			this.root.addActor(progressLabel);
		}
	}

	void setupPanel() {
		// The visible window is 385 wide and 415 high from (44, 255). root starts at (44, 251),
		// which is the top rest position update checks against.
		this.panel.setClip(44.0f, 255.0f, 385.0f, 415.0f);

		this.root.setPosition(44.0f, 251.0f);
		this.root.setHeight(550.0f);
		this.root.setWidth(430.0f);

		// The array must be sized before buildRows, because buildRows writes slots 0 to rowCount -
		// 1.
		this.rowImages = new Image[rowCount];

		buildRows();

		// root goes into the clipped panel only after its rows are built, so the panel clips the
		// whole list.
		this.panel.addActor(root);

		addScrollListener();

		StageManager.addToLayer(LayerType.ui, this.panel);
	}

	@Override
	public void dispose() {
		StageManager.clearLayer(LayerType.ui);
		FlightGame.setLevel(-1);
		if (instance == this) instance = null;

		// This releases the atlas loaded by initFields. Any atlas region still held by a widget is
		// unusable after this point.
		Atlases.unloadAchievement();
	}

	void buildBackground() {
		Image bg = new Image(Atlases.publicBgAtlas.findRegion("001"));
		bg.setPosition(0.0f, 0.0f);
		StageManager.addToLayer(LayerType.ui, bg);

		Image image = new Image(Atlases.publicAtlas.findRegion("a1"));
		image.setPosition(0.0f, -168.0f);

		this.titleGroup.addActor(image);

		image = new Image(Atlases.publicAtlas.findRegion("c4"));
		image.setPosition(0, 132.0f);
		// The header starts at y = FlightGame.scale and slides down 192 units over 0.5 s. The
		// title images start 168 units low and slide up, so the image at -168 ends at 0 and the
		// one at -155 ends at 13.
		this.header.setPosition(0, FlightGame.scale);
		this.header.addActor(image);

		image = new Image(Atlases.achievementAtlas.findRegion("11"));
		image.setPosition(35, -155);

		this.titleGroup.addActor(image);

		this.titleGroup.addAction(Actions.moveBy(0.0f, 168.0f, 0.5f));
		StageManager.addToLayer(LayerType.ui, this.titleGroup);

		this.header.addAction(Actions.moveBy(0.0f, -192.0f, 0.5f));
		StageManager.addToLayer(LayerType.ui, this.header);
	}

	void buildBackButton() {
		Group group = new Group();
		// The back button's group also starts at FlightGame.scale and slides down 60 units over
		// half a second.
		group.setPosition(0, FlightGame.scale);

		Button button = ButtonFactory.createButton(Atlases.achievementAtlas.findRegion("411"), Atlases.achievementAtlas.findRegion("412"));
		button.setPosition(372.0f, -5.0f);
		button.addListener(new ItemListBackListener(this, button));

		group.addActor(button);

		group.addAction(Actions.moveBy(0.0f, -60.0f, 0.5f));
		StageManager.addToLayer(LayerType.ui, group);
	}

	void buildInfo() {
		this.infoGroup = new Group();

		Image image = new Image(Atlases.achievementAtlas.findRegion("2"));
		image.setPosition(12.0f, 75.0f);
		this.infoGroup.addActor(image);

		image = new Image(Atlases.achievementAtlas.findRegion("21"));
		image.setPosition(71.0f, 121.0f);
		this.infoGroup.addActor(image);

		image = new Image(Atlases.achievementAtlas.findRegion("24"));
		image.setPosition(79.0f, 203.0f);
		this.infoGroup.addActor(image);

		Image image2 = new Image(Atlases.achievementAtlas.findRegion("22"));
		image2.setPosition(215.0f, 128.0f);
		this.infoGroup.addActor(image2);

		// The text is done over total, e.g. "3/10" with 3 of 10 achievements done. It sits to the
		// right of the "24" image, because image was last assigned to that region.
		NumberLabel label = new NumberLabel(Atlases.achievementAtlas.findRegion("003"), this.doneCount + "/" + this.rowCount, "/", -10, 0);

		label.setPosition(79.0f + image.getWidth(), 200.0f);

		int playCount = GameLogic.getPlayCount();
		int score = GameLogic.getScore();
		int bestScore = GameLogic.getBestScore();
		NumberLabel playCountLabel = new NumberLabel(Atlases.achievementAtlas.findRegion("004"), playCount, "", 0, 0);

		// The score label is kept as a field because update rewrites it every frame. The play
		// count and best score labels are fixed when the screen is built.
		this.scoreLabel = new NumberLabel(Atlases.achievementAtlas.findRegion("004"), score, "", 0, 0);

		NumberLabel bestScoreLabel = new NumberLabel(Atlases.achievementAtlas.findRegion("004"), bestScore, "", 0, 0);

		// All three number columns start just right of the "22" image, with play count at 128,
		// score at 161 and best score at 193.
		playCountLabel.setPosition(220.0f + image2.getWidth(), 128.0f);
		this.scoreLabel.setPosition(220.0f + image2.getWidth(), 161.0f);
		bestScoreLabel.setPosition(220.0f + image2.getWidth(), 193.0f);

		this.infoGroup.addActor(label);
		this.infoGroup.addActor(playCountLabel);
		this.infoGroup.addActor(this.scoreLabel);
		this.infoGroup.addActor(bestScoreLabel);

		StageManager.addToLayer(LayerType.ui, this.infoGroup);
	}

	void initFields() {
		this.titleGroup = new Group();
		this.header = new Group();
		this.panel = new ClippedGroup();
		this.root = new Group();

		Atlases.loadAchievement();

		// Both counts are read once on entry. rowCount sizes rowImages and sets the lower scroll
		// bound in update.
		this.rowCount = Achievement.count();
		this.doneCount = Achievement.countDone();
	}

	void addScrollListener() {
		this.root.addListener(new ScrollGestureListener(this));
	}
}
