/*
 * Updatable that reveals text in label one character per interval seconds and plays a typing sound
 * for each character. It finishes once the whole text is shown. HudEffects chains several of these
 * to type lines in turn.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.asset.SoundManager;

class TypewriterAction implements Updatable {

  int visibleChars;
  float charTimer;
  private final String text;
  private final float interval;
  private final Label label;

  TypewriterAction(String text, float interval, Label label) {
    this.text = text;
    this.interval = interval;
    this.label = label;
  }

  @Override
  public boolean update(float perUpdate, Actor actor) {
    // Time is banked in charTimer and added after the loop, so the first update shows nothing
    // unless interval is 0. Slow frames catch up: with interval 0.05 and 0.12 s banked, two
    // characters appear and 0.02 s remains. Empty text finishes on the first update.
    for (int i = 0; i < text.length(); i++) {
      if (charTimer >= interval) {
        visibleChars++;
        visibleChars = Math.min(visibleChars, text.length());
        label.setText(text.substring(0, visibleChars));
        SoundManager.play("word.ogg");
        charTimer -= interval;
      }
    }

    charTimer += perUpdate;

    return visibleChars >= text.length();
  }
}
