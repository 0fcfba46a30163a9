/*
 * Shows a two-page story screen. A white panel with its background, particle effect and word list
 * is visible first. A black panel built the same way waits hidden, transparent and paused until
 * TogglePanelListener on the exit button fades it in, and a second press of that button leaves for
 * the settings screen. onEnter must run initPanels before buildLayout, since that method creates
 * the panels and loads the cg atlas the layout reads. dispose clears the ui layer, unloads that
 * atlas and resets the level to -1.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.ButtonFactory;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.PausableGroup;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.bullet.Atlases;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.Message;
import com.cylaza.flight.core.SceneManager;

public class DialogScreen extends BaseScreen {

   PausableGroup blackPanel;
   PausableGroup whitePanel;

   public void onEnter() {
     this.initPanels();
     this.buildLayout();
     MainMenu.firstStart = false;
   }

   void buildLayout() {
     final Button exitButton = ButtonFactory
	 .createButton(Atlases.cgButtonAtlas.findRegion("skin"));
     // Right-aligns the button with a 10 px margin inside a 480 wide layout, 60 below
     // FlightGame.scale; a 100 wide button lands at x 370.
     exitButton.setPosition(
	 480.0f - (exitButton.getWidth() + 10.0f), FlightGame.scale - 60);
     exitButton.addListener(new TogglePanelListener(this, exitButton));
     final Image bgImg = new Image(Atlases.cgAtlas.findRegion("1"));
     this.whitePanel.addActor(bgImg);
     SceneManager
	 .findParticleTemplate("ui_ruqin")
	 .spawn(this.whitePanel, 240.0f,
		FlightGame.scale / 2);
     final Image blackBgImg = new Image(Atlases.cgAtlas.findRegion("0"));
     final String msg = Message.cg1.getText();
     final String[] lines = msg.split("\n");
     HudEffects.showWordList(lines, Color.WHITE, 0.1f, this.whitePanel, 20,
			     FlightGame.scale - 200, 40, 1.0f);
     this.blackPanel.addActor(blackBgImg);
     final String msg2 = Message.cg2.getText();
     final String[] lines2 = msg2.split("\n");
     HudEffects.showWordList(lines2, Color.BLACK, 0.1f, this.blackPanel,
			     20, FlightGame.scale - 180, 40, 1.0f);
     SceneManager
	 .findParticleTemplate("ui_fanji")
	 .spawn(this.blackPanel, 240.0f,
		FlightGame.scale / 2);
     // Together with the pause set in initPanels, this keeps the black panel inert and unseen
     // until TogglePanelListener unpauses it, shows it and fades it in.
     this.blackPanel.setVisible(false);
     this.blackPanel.setColor(1.0f, 1.0f, 1.0f, 0.0f);
     StageManager.addToLayer(LayerType.ui, this.whitePanel);
     StageManager.addToLayer(LayerType.ui, this.blackPanel);
     StageManager.addToLayer(LayerType.ui, exitButton);
   }

   void initPanels() {
     Atlases.loadCg();
     this.blackPanel = new PausableGroup();
     this.blackPanel.setPaused(true);
     this.whitePanel = new PausableGroup();
   }

   public void update() {

   }

   public void dispose() {
     // Clearing the layer before unloading the cg atlas removes every image that still draws from
     // it.
     StageManager.clearLayer(LayerType.ui);
     Atlases.unloadCg();
     FlightGame.setLevel(-1);
   }
 }
