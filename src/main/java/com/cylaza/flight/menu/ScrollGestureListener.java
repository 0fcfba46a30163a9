/*
 * Scrolls the item list of an ItemListScreen by moving its root group. A pan shifts root by the
 * drag's dy, and a fling stores the vertical speed in the screen's velocity field. On release,
 * root is snapped back inside the scroll range.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ScrollGestureListener extends ActorGestureListener {
   final ItemListScreen screen;

   ScrollGestureListener(final ItemListScreen host) {
     screen = host;
   }

   public void fling(InputEvent event, final float vx, final float vy,
                     final int button) {
     // Only vy is stored, since scrolling changes only the vertical position of root.
     screen.velocity = vy;
   }

   public void pan(InputEvent event, final float x, final float y, final float dx,
                   final float dy) {
     // Adding dy directly makes the list follow the finger one to one, with no limit until
     // release.
     screen.root.setY(screen.root.getY() + dy);
   }

   public void touchDown(InputEvent event, final float x, final float y,
                         final int pointer, final int button) {
     super.touchDown(event, x, y, pointer, button);
   }

   public void touchUp(InputEvent event, final float x, final float y,
                       final int pointer, final int button) {
     // On release the list snaps to the nearer limit. With rowCount 10 and rowHeight 80, the
     // bottom limit is 251 - 4*80 = -69.
     if (screen.root.getY() >= 251.0f) {
       // At or above 251 the list returns to its top position, x 44 and y 251, over 0.3 s.
       screen.root.addAction(Actions.moveTo(44.0f, 251.0f, 0.3f));
     } else if (screen.root.getY() < 251
         - (screen.rowCount - 6) * screen.rowHeight) {
       // Below the lower limit root slides back up to it; anywhere between the two limits root
       // stays where the finger left it.
       screen.root.addAction(Actions.moveTo(
           44.0f, 251 - (screen.rowCount - 6)
           * screen.rowHeight, 0.3f));
     }
     super.touchUp(event, x, y, pointer, button);
   }
 }
