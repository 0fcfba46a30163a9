package com.cylaza.flight.transition;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** Draws one frame of a switch from the old screen's last frame to the new screen's frame. */
public abstract class Transition {
   /** Length in seconds; TransitionGame reads it. */
   public float duration;

   /** progress runs from 0 towards 1; the frames come from frame buffers, so they are drawn flipped. */
   public abstract void render(SpriteBatch batch, Texture oldFrame, Texture newFrame, float progress);
}
