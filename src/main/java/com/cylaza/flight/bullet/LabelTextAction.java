/*
 * One-shot Updatable: when its sequence reaches it, the label is set to the description of the
 * Achievement looked up by textId, and it finishes on that same update.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cylaza.flight.steering.Updatable;

class LabelTextAction implements Updatable {

  private final Label label;
  private final int textId;

  LabelTextAction(Label label, int textId) {
    this.label = label;
    this.textId = textId;
  }

  @Override
  public boolean update(float perUpdate, Actor actor) {
    Achievement achievement = Achievement.get(textId);
    label.setText(achievement.getDescription());
    return true;
  }
}
