package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.widget.NumberLabel;
import com.cylaza.flight.steering.Updatable;

// Animates a NumberLabel from fromValue to toValue
class CounterTween implements Updatable {
  /**
   * Reaches toValue at the end, counting up from fromValue.
   */
  private final int toValue;
  private final int fromValue;
  int delta;
  private final float duration;
  float elapsed;
  private final NumberLabel target;

  CounterTween(final int to, final int from, final float dur,
	       final NumberLabel label) {
    toValue = to;
    fromValue = from;
    duration = dur;
    target = label;
    // delta is the total change. To 100 and from 0 give a delta of 100.
    delta = toValue - fromValue;
  }

  public boolean update(float dt, final Actor actor) {
    elapsed += dt;
    // When duration is 0 or less, the first call finishes at once without dividing. elapsed is
    // never reset, so a finished tween stays finished.
    if (elapsed >= duration) {
      target.setValue(toValue);
      return true;
    }
    // Truncates toward zero. With delta 100, duration 2 and elapsed 0.5, this gives 0 + 0.5*100/2
    // = 25.
    final int value = (int)(fromValue + elapsed * delta / duration);
    target.setValue(value);
    return false;
  }
}
