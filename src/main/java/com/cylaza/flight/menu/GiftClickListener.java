/*
 * Hands out the daily check-in gift when its button is clicked. It plays a sound, records today's
 * check-in, then grants a reward chosen by MainMenu.streakDays from 0 to 7: gems, a bomb and
 * shield, a bomb, shield and life, or a random item or gem amount. The reward text is shown in a
 * story dialog and the game is saved, and the click is passed on to ClickListener last.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.GameSaveManager;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.Message;

class GiftClickListener extends ClickListener {
	final MainMenu dialog;
	GiftClickListener(MainMenu dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		// Today becomes the saved check-in date, so the gift is given once a day.
		GameLogic.checkIn();
		// Holds the dialog lines; each case fills it to match what that case grants.
		String[] arr = null;
		switch (MainMenu.streakDays) {
		case 0:
			GameLogic.addGems(500);
			arr = new String[] { Message.gift1.getText() + "X500" };
			break;
		case 1:
			arr = new String[] { Message.gift2.getText(), Message.gift3.getText() };
			GameLogic.addBomb();
			GameLogic.addShield();
			break;
		case 2:
			GameLogic.addGems(1000);
			arr = new String[] { Message.gift1.getText() + "X1000" };
			break;
		case 3:
			arr = new String[] { Message.gift4.getText(), Message.gift3.getText(), Message.life1.getText() };
			GameLogic.addBomb();
			GameLogic.addShield();
			GameLogic.addLife();
			break;
		case 4:
			GameLogic.addGems(1500);
			arr = new String[] { Message.gift1.getText() + "X1500" };
			break;
		case 5:
			GameLogic.addGems(2000);
			arr = new String[] { Message.gift1.getText() + "X2000" };
			break;
		case 6:
			// MathUtils.random includes both ends, so k is 0, 1 or 2, picking shield, bomb or
			// life, with the label from dialog.itemNames[k].
			int k = MathUtils.random(0, 2);
			arr = new String[] { Message.gift5.getText() + dialog.itemNames[k] };
			switch (k) {
			case 0:
				GameLogic.addShield();
				// Each item case shows the dialog, saves and passes the click on by itself, then
				// returns before the shared tail.
				MainMenu.showStoryDialog(dialog, 0, arr, null);
				GameSaveManager.saveGame(0, null);
				super.clicked(event, x, y);
				return;
			case 1:
				GameLogic.addBomb();
				MainMenu.showStoryDialog(dialog, 0, arr, null);
				GameSaveManager.saveGame(0, null);
				super.clicked(event, x, y);
				return;
			case 2:
				GameLogic.addLife();
				MainMenu.showStoryDialog(dialog, 0, arr, null);
				GameSaveManager.saveGame(0, null);
				super.clicked(event, x, y);
				return;
			}
			MainMenu.showStoryDialog(dialog, 0, arr, null);
			GameSaveManager.saveGame(0, null);
			super.clicked(event, x, y);
			return;
		case 7:
			// Any gem amount from 500 to 1000 inclusive, shown with its number, e.g. "X742".
			int n = MathUtils.random(500, 1000);
			arr = new String[] { Message.gift1.getText() + "X" + n };
			GameLogic.addGems(n);
			break;
		}
		MainMenu.showStoryDialog(dialog, 0, arr, null);
		// Saves after the gift is granted and the check-in is recorded.
		GameSaveManager.saveGame(0, null);
		super.clicked(event, x, y);
	}

}
