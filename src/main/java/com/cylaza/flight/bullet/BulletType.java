/*
 * Static table of bullet definitions read from the database. load fills it, get returns an entry
 * by index, and each entry exposes read-only values.
 */
package com.cylaza.flight.bullet;

import java.io.DataInputStream;

public class BulletType {

    private int height;
    private int damage;
    private int delay;
    private int type;
    private int speed;
    private int width;
    private String name;
    private boolean splash;
    private boolean piercing;
    private static BulletType[] bullets;

    public static BulletType get(int k) {
        return bullets[k];
    }

    /**
     * After a short count, each entry holds a byte type, a short-length UTF-8 name, shorts for
     * speed, width, height and damage, booleans for splash and piercing, and a short delay. The
     * read order differs from the field order, and changing it shifts every category that follows
     * in the pack.
     */
    public static void load(DataInputStream dis) {
        try {
            int length = dis.readShort();
            bullets = new BulletType[length];
            for (int i = 0; i < bullets.length; i++) {
                bullets[i] = new BulletType();
                bullets[i].type = dis.readByte();
                byte[] buffer = new byte[dis.readShort()];
                dis.readFully(buffer);
                bullets[i].name = new String(buffer, "UTF-8");
                bullets[i].speed = dis.readShort();
                bullets[i].width = dis.readShort();
                bullets[i].height = dis.readShort();
                bullets[i].damage = dis.readShort();
                bullets[i].splash = dis.readBoolean();
                bullets[i].piercing = dis.readBoolean();
                bullets[i].delay = dis.readShort();
            }
        } catch (Exception e) {
            // Reported but not rethrown, so the table may be only partly filled.
            System.err.println("read bullet error!");
        }
    }

    public String getName() {
        return name;
    }

    public int getDamage() {
        return damage;
    }

    public int getHeight() {
        return height;
    }

    public int getSpeed() {
        return speed;
    }

    public int getWidth() {
        return width;
    }

    public int getDelay() {
        return delay;
    }

    public boolean isSplash() {
        return splash;
    }

    public int getType() {
        return type;
    }

}
