package com.cylaza.flight.asset;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

// A group which can perform clipping
public class ClippedGroup extends Group {
   float clipX, clipY, clipWidth, clipHeight;
   boolean clipEnabled;
   
   public void setClip(float x, float y, float width, float height) {
      this.clipX = x;
      this.clipY = y;
      clipWidth = width;
      clipHeight = height;
      clipEnabled = true;
   }

   public boolean isClipEnabled () {
      return clipEnabled;
   }   
   
   @Override
   public void draw(Batch batch, float parentAlpha) {
      // Drawing is skipped when clipping is on and the width or the height is under 1 pixel.
      if (clipEnabled && (clipWidth < 1 || clipHeight < 1)) 
         return;
      
      // Flushes sprites queued earlier so the clip affects only this group's children.
      batch.end();
      batch.begin();
      
      // The clip rectangle is relative to the group's position.
      boolean clip = isClipEnabled()
            && clipBegin(clipX + getX(), clipY + getY(), clipWidth, clipHeight);
      
      super.draw(batch, parentAlpha);
      
      if (clip) {
         // Flushes before clipEnd so the children are drawn while the clip is still active.
         batch.end();
         clipEnd();
         batch.begin();
      }
   }   
}
