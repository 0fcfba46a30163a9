package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.widget.ProgressLabel;
import com.cylaza.flight.steering.Updatable;

// Animates a ProgressLabel from endValue to startValue
class CounterTween implements Updatable {
  /**
   * Reaches startValue at the end, counting up from endValue.
   */
  private final int startValue;
  private final int endValue;
  int delta;
  private final float duration;
  float elapsed;
  private final ProgressLabel target;

  CounterTween(final int start, final int end, final float dur,
	       final ProgressLabel label) {
    startValue = start;
    endValue = end;
    duration = dur;
    target = label;
    // delta is the total change. Start 100 and end 0 give a delta of 100.
    delta = startValue - endValue;
  }

  public boolean update(float dt, final Actor actor) {
    elapsed += dt;
    // When duration is 0 or less, the first call finishes at once without dividing. elapsed is
    // never reset, so a finished tween stays finished.
    if (elapsed >= duration) {
      target.setValue(startValue);
      return true;
    }
    // Truncates toward zero. With delta 100, duration 2 and elapsed 0.5, this gives 0 + 0.5*100/2
    // = 25.
    final int value = (int)(endValue + elapsed * delta / duration);
    target.setValue(value);
    return false;
  }
}
