/*
 * Each time update runs, obtains a looping "libao" particle at (240, 538) from its template and
 * adds it to the given group, then returns true after that single addition.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.engine.actor.particle.ParticleEffectActor;
import com.cylaza.flight.core.SceneManager;

class LibaoAddCallback implements Updatable {
    final MainMenu owner;
    private final Group group;

    LibaoAddCallback(MainMenu owner, Group group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public boolean update(float delta, Actor actor) {
        ParticleEffectActor libao = SceneManager.findParticleTemplate("libao").obtain(240f, 538f);
        libao.setLooping(true);
        group.addActor(libao);
        return true;
    }
}
