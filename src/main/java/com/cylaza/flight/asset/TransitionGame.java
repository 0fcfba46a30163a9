package com.cylaza.flight.asset;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.cylaza.flight.transition.Transition;

/**
 * Runs one BaseScreen at a time. On a switch it can render the old and new screens into frame
 * buffers and pass them to a Transition.
 */
public abstract class TransitionGame implements ApplicationListener {
   private static boolean transitionsEnabled = true;

   private SpriteBatch batch;
   private BaseScreen screen;
   private Transition transition;
   private float transitionTime;
   private boolean transitionDone;
   private FrameBuffer oldFrame, newFrame;

   public void setScreen(BaseScreen screen) {
      setScreenWithTransition(screen, null);
   } 

   /**
    * screen must be non-null, because setGame is called on it first.
    */
   public void setScreenWithTransition(BaseScreen screen, Transition transition) {
      System.gc();      
      screen.setGame(this);

      // If transitioning not enabled, or no transition specified, cut right to the new screen
      if (!transitionsEnabled || transition == null) {
         // Clean up the old screen
         if (this.screen != null)
            this.screen.hide();

         // Switch to the new screen, call show() and mark transition as complete
         this.screen = screen;
         this.screen.show();
         transitionDone = true;
      }
      // Otherwise, do a transition
      else {
         int width = Gdx.graphics.getWidth();
         int height = Gdx.graphics.getHeight();
         transitionDone = false;

         // First time around, create the graphics stuff required, this way we don't have to do this if there are never any transitions
         if (batch == null) {
            batch = new SpriteBatch(2);
            // Both frame buffers are sized to the window at the first transition and are not
            // recreated on later resizes.
            oldFrame = new FrameBuffer(Pixmap.Format.RGB565, width, height, false);
            newFrame = new FrameBuffer(Pixmap.Format.RGB565, width, height, false);
         }

         // Get the final frame of the old screen off the screen, then clean it up
         if (this.screen != null) {
            oldFrame.begin();
            // Rendering with a delta of 0 captures the old screen's last frame without advancing
            // it.
            this.screen.render(0); 
            oldFrame.end();
            this.screen.hide();
         }

         // Start the new screen
         this.screen = screen;
         this.screen.show();

         // Trigger a resize
         this.screen.resize(width, height);

         // Reset transition times
         this.transition = transition;
         // Restarting at 0 gives the new transition its full duration.
         transitionTime = 0;
      }      
   }

   @Override
   public void dispose() {
      if (screen != null) {
         screen.hide();        
      }
      // batch is null when no transition has ever run; the frame buffers don't exist then.
      if (batch != null) {
         oldFrame.dispose();
         screen = null;
         newFrame.dispose();
         batch.dispose();
         batch = null;
      }      
   }

   @Override
   public void pause() {
      if (screen != null) 
         screen.pause();
   }

   @Override
   public void render() { 
      // A screen must already be set before the first render call.
      if (transitionDone || !transitionsEnabled || transition == null) 
         screen.render(0);
      else {
         // Be careful not to allow the transition to overshoot the end. Eg.if the last frame took it to 0.5666667 seconds through the transition,
         // and the transition is only 0.5 seconds long, we need to cap at 0.5 seconds to avoid a particularly ugly partial frame
         float dt = Math.min(StageManager.getDeltaTime(), StageManager.getFixedStep());
         // Because dt is capped at the fixed step, a long frame advances the transition by at most
         // 1/30 s.
         float duration = transition.duration;
         transitionTime = Math.min(transitionTime + dt, duration);

         // If we've hit the end of the transition, do some cleanup, just use the current screen
         if (transitionTime >= duration) {
            transition = null;
            transitionDone = true;
            screen.render(0);
         }
         // Otherwise, we're still transitioning, render the new screen and call the transition
         else {
            // Copy this frame of the new screen's rending over a frame buffer so we can pass it along to the transition
            newFrame.begin();
            // The new screen advances by dt while the transition plays.
            screen.render(dt);
            newFrame.end();

            // Fire the transition!
            float progress = transitionTime / duration;
            // Progress stays below 1 here. For example, 0.2 s into a 0.5 s transition gives 0.4.
            transition.render(batch, oldFrame.getColorBufferTexture(), newFrame.getColorBufferTexture(), progress);               
         }
      }   
   }

   @Override
   public void resize(int width, int height) {
      if (screen != null) {
         screen.resize(width, height);
      }
   }

   @Override
   public void resume() {
      if (screen != null)
         screen.resume();
   }
}
