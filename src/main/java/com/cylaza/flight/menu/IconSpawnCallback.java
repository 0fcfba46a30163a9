/*
 * Fills the main menu detail panel with three counters for crystals, gems and shields. Each counts
 * up from 0 to its current GameLogic value. MainMenuScreen schedules it through spawnIconsAction
 * after the panel's own delay.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.widget.NumberLabel;
import com.cylaza.flight.bullet.Atlases;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.steering.Updatable;

class IconSpawnCallback implements Updatable {
   final MainMenuScreen screen;
   private final float delay;

   IconSpawnCallback(final MainMenuScreen host, final float startDelay) {
     screen = host;
     delay = startDelay;
   }

   /**
    * Returning true reports the callback finished, as CounterTween does at its end, so the labels
    * are built just once. The stored delay is the count-up duration: with 0 each counter shows its
    * final value on its first update, and with 1.5 it climbs over 1.5 s.
    */
   public boolean update(float dt, final Actor target) {
     // Crystal count
     final NumberLabel crystalLabel = new NumberLabel(
         Atlases.publicAtlas.findRegion("002"),
	 GameLogic.getCrystals(), -8, (byte) 0);
     // Each label sits 10 above its row image, which buildDetailGroup places at y 55, 110 and 165.
     crystalLabel.setPosition(190.0f, 65.0f);
     crystalLabel.addAction(MainMenuScreen.counterAction(crystalLabel, 0,
							GameLogic.getCrystals(), this.delay));
     final NumberLabel gemLabel = new NumberLabel(
         Atlases.publicAtlas.findRegion("002"),
	 GameLogic.getGems(), -8, (byte) 0);
     gemLabel.setPosition(190.0f, 120.0f);
     gemLabel.addAction(MainMenuScreen.counterAction(gemLabel, 0,
						     GameLogic.getGems(), this.delay));
     final NumberLabel shieldLabel = new NumberLabel(
         Atlases.publicAtlas.findRegion("002"),
	 GameLogic.getShields(), -8, (byte) 0);
     shieldLabel.setPosition(190.0f, 175.0f);
     shieldLabel.addAction(MainMenuScreen.counterAction(shieldLabel, 0,
						      GameLogic.getShields(), this.delay));
     
     // Add labels to detail panel
     screen.detailGroup.addActor(crystalLabel);
     screen.detailGroup.addActor(gemLabel);
     screen.detailGroup.addActor(shieldLabel);
     return true;
   }
 }
