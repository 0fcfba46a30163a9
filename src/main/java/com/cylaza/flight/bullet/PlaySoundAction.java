/*
 * One-shot Updatable that plays the named sound through SoundManager on its first update and
 * reports itself finished. This lets a sound run as one step in an action sequence.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.asset.SoundManager;

class PlaySoundAction implements Updatable {

	private final String soundName;

  PlaySoundAction(String soundName) {
    this.soundName = soundName;
  }

  @Override
  public boolean update(float perUpdate, Actor actor) {
    SoundManager.play(soundName);
    return true;
  }
}
