/*
 * Plays the upgrade2 particle centred on one UpgradeScreen star image, inside the screen's
 * starGroup. It does so on its first update and then reports itself done.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.steering.Updatable;

class UpgradeEffectCallback implements Updatable {
   private final int index;
   final UpgradeScreen host;

   UpgradeEffectCallback(final UpgradeScreen screen, final int slot) {
     host = screen;
     index = slot;
   }

   public boolean update(float dt, final Actor target) {
     // The centre is position plus half size: a star at x 100 with width 40 gives 120. index must
     // be a valid starImages slot.
     final float starCenterX = UpgradeScreen.starImages[index].getX()
         + UpgradeScreen.starImages[index].getWidth() / 2.0f;
     final float starCenterY = UpgradeScreen.starImages[index].getY()
         + UpgradeScreen.starImages[index].getHeight() / 2.0f;
     SceneManager.spawnParticle("upgrade2", host.starGroup, starCenterX,
                                starCenterY, false);
     return true;
   }
 }
