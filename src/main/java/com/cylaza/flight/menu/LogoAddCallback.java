/*
 * Each time update runs, obtains a looping "logo" particle at (240, 125) from its template and
 * adds it to the given group, then returns true after that single addition.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.engine.actor.particle.ParticleEffectActor;
import com.cylaza.flight.core.SceneManager;

class LogoAddCallback implements Updatable {
    final MainMenu owner;
    private final Group group;

    LogoAddCallback(MainMenu owner, Group group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public boolean update(float delta, Actor actor) {
        ParticleEffectActor logo = SceneManager.findParticleTemplate("logo").obtain(240f, 125f);
        logo.setLooping(true);
        group.addActor(logo);
        return true;
    }
}
