/*
 * Moves the upgrade screen's selection to the touched slot through UpgradeScreen's static fields,
 * then rebuilds the detail panel.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.SoundManager;

class SlotListener extends ClickListener {
	final UpgradeScreen screen;
	private final int slotIndex;
	
	SlotListener(UpgradeScreen screen, int slotIndex) {
		this.screen = screen;
		this.slotIndex = slotIndex;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		SoundManager.playSound("button.ogg");
		// Touching the slot that is already selected only plays the sound and returns true, so the
		// touch stays claimed and nothing changes.
		if (UpgradeScreen.selectedSlot != slotIndex) {
			if (UpgradeScreen.selectedSlot == -1) {
				UpgradeScreen.selectedSlot = 0;
			} 
			UpgradeScreen.selectionHighlight.setVisible(true);
			UpgradeScreen.selectionHighlight.setPosition(UpgradeScreen.slotPositions[slotIndex][0], UpgradeScreen.slotPositions[slotIndex][1]);
			// Swapping child order puts the new slot where the old selection sat, just above the
			// highlight in the layout buildSlots makes.
			screen.slotLayer.swapActor(UpgradeScreen.slotGroups[UpgradeScreen.selectedSlot], UpgradeScreen.slotGroups[slotIndex]);
			UpgradeScreen.selectedSlot = slotIndex;
			UpgradeScreen.slotGroups[slotIndex].setColor(1, 1, 1, 1);
			screen.showDetailPanel();
			return super.touchDown(event, x, y, pointer, button);
		}
		return true;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchUp(event, x, y, pointer, button);
	}
}
