/*
 * Runs a timed resume countdown one frame at a time. The first frame starts the particle and
 * sound, and the mask then fades. When the time is up, the game is unpaused, sound is stopped and
 * the actor is removed.
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.steering.Updatable;

class CountdownAction implements Updatable {
    private final float duration;
    private final Group group;
    float elapsed;

    CountdownAction(float duration, Group group) {
        this.duration = duration;
        this.group = group;
    }

    @Override
    public boolean update(float delta, Actor actor) {
        // Only true on the first call, because elapsed starts at 0 and only grows; setting it back
        // to 0 replays the particle and sound.
        if (elapsed == 0) {
            SceneManager.spawnParticle("ui_countdown", LayerType.ui.getGroup(), 240, FlightGame.scale / 2, false);
            SoundManager.playSound("count.ogg");
        }
        // Alpha falls from 0.8 toward 0.3 and uses the previous frame's elapsed; with duration 2
        // and elapsed 1 it is 0.8 - 0.25 = 0.55.
        GameHud.mask.setColor(0, 0, 0, 0.8f - elapsed / duration / 2);
        elapsed += delta;
        if (elapsed >= duration) {
            // Restores the full 0.8 alpha before hiding, so the mask starts fully dimmed the next
            // time it is shown.
            GameHud.mask.setColor(0, 0, 0, 0.8f);
            GameHud.mask.setVisible(false);
            SceneManager.setPaused(false);
            SoundManager.stopSound();

            if (group != null) group.remove();
            actor.remove();

            return true;
        }
        return false;
    }
}
