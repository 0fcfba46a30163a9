/*
 * Keeps one object pool per class in a static registry, creating a pool on first request and
 * prefilling half its capacity. Objects are built through a no-arg constructor. When tracking is
 * on, each object handed out is recorded until it is freed, which lets freeAll return all
 * outstanding objects at once. obtain also records the lowest free count seen, and dumpInfo writes
 * that figure with each pool's maximum to a local file.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.cylaza.flight.game.data.common.PoolSpec;

import java.lang.reflect.Constructor;

public class ClassPool extends Pool<Object> {
    /**
     * One pool per class; a later get with a different size or tracking flag returns the existing
     * pool unchanged.
     */
    private static final ObjectMap<Class, ClassPool> registry = new ObjectMap<Class, ClassPool>();
    private final Class type;
    private boolean tracking = true;
    /**
     * The lowest free count seen by obtain; it starts at the pool size.
     */
    private int minFree = 0;
    Array<Object> tracked = new Array<Object>();

    private ClassPool(Class type, int size, boolean shouldTrack) {
        // Capacity and maximum are both size, so free discards objects once size of them are
        // waiting.
        super(size, size);
        minFree = size;
        this.type = type;
        tracking = shouldTrack;

        registry.put(type, this);
        // Prefills size/2 objects, so size 10 leaves 5 free; newObject tracks each one and free
        // untracks it again.
        for (int i = 0; i < size / 2; i++)
            this.free(newObject());
    }

    public static ClassPool get(PoolSpec poolSpec) {
        // Pools made from a PoolSpec never track.
        return get(poolSpec.getType(), poolSpec.getSize(), false);
    }

    public static ClassPool get(Class type, int size) {
        return get(type, size, false);
    }

    public static ClassPool get(Class type, int size, boolean shouldTrack) {
        ClassPool pool = registry.get(type);
        if (pool == null) {
            System.out.println("Get GPool Is Null _______  " + type.getName());
            pool = new ClassPool(type, size, shouldTrack);
            registry.put(type, pool);
        }
        return pool;
    }

    /**
     * Returns every tracked object of every registered pool to its pool.
     */
    public static void freeAll() {

        ObjectMap.Values<ClassPool> values = registry.values();
        while (values.hasNext()) {
            ClassPool classPool = values.next();

            Array<Object> list = classPool.tracked;
            // Walks backwards because free removes each object from this same array.
            for (int i = list.size - 1; i >= 0; i--) {
                classPool.free(list.get(i));
            }

        }
    }

    private void track(Object obj) {
        if (tracking)
            tracked.add(obj);
    }

    public static void dumpInfo() {
        FileHandle fileHandle = Gdx.files.local("GPoolInfo.txt");
        ObjectMap.Values<ClassPool> values = registry.values();
        String str;
        // The header overwrites any earlier file; each pool line is then appended.
        fileHandle.writeString("\r\n_________GPool__________\r\n\r\n", false);
        while (values.hasNext()) {
            ClassPool classPool = values.next();
            // Finds the class by an identity lookup of the pool, giving lines like "Name  ___
            // minFree/max".
            str = registry.findKey(classPool, true).getName();
            str += "  ___  " + classPool.minFree + "/" + classPool.max;
            fileHandle.writeString(str + "\r\n", true);
        }
    }

    @Override
    public void free(Object object) {
        // Actors drop their actions and listeners before reuse.
        if (object instanceof Actor) {
            Actor actor = (Actor) object;
            actor.clearActions();
            actor.clearListeners();
        }

        super.free(object);
        // Removes by identity, so an object that was never tracked leaves the list unchanged.
        tracked.removeValue(object, true);
    }

    @Override
    protected Object newObject() {
        Object object = null;
        try {
            // Class.newInstance needs an accessible no-arg constructor; on failure the public one
            // is tried, then the declared one made accessible.
            object = type.newInstance();
            track(object);
        } catch (Exception ex1) {
            Constructor constructor;
            try {
                constructor = type.getConstructor((Class[]) null);
            } catch (Exception ex2) {
                try {
                    constructor = type.getDeclaredConstructor((Class[]) null);
                    constructor.setAccessible(true);
                } catch (Exception ex3) {
                    throw new RuntimeException("Class cannot be created (missing no-arg constructor): " + type);
                }
            }
            try {
                object = constructor.newInstance((Object[]) null);
                track(object);
            } catch (Exception ex) {
                throw new GdxRuntimeException("Unable to create new instance: " + type);
            }
        }
        return object;
    }

    @Override
    public Object obtain() {
        int free = getFree();
        // A free count of 0 means super.obtain will build a new object, which this warning
        // reports.
        if (free == 0)
            System.err.println(max + ": obtain  _______  " + type.getName() + " " + minFree);
        // remember the lowest number of free objects seen
        minFree = Math.min(free, minFree);
        Object object = super.obtain();
        // newObject has already tracked an object that it built for this call
        if (free > 0)
            track(object);
        return object;
    }

}
