/*
 * Static table of enemy definitions read from the database and looked up by position through get.
 * Each entry exposes read-only values, and isBoss treats type 1 as a boss.
 */
package com.cylaza.flight.bullet;

import java.io.DataInputStream;

public class Enemy {

    private boolean active;
    private int width;
    private int height;
    private String image;
    private int health;
    private int fireInterval;
    private int type;
    private static Enemy[] enemies;

    public static Enemy get(int k) {
        return enemies[k];
    }

    /**
     * After a short count, each entry holds a boolean active, a short width, a short-length UTF-8
     * image name, and then ints for fire interval, height and health followed by a byte type.
     * Width is a short here but height is an int.
     */
    public static void load(DataInputStream dis) {
        try {
            int length = dis.readShort();
            enemies = new Enemy[length];
            for (int i = 0; i < enemies.length; i++) {
                enemies[i] = new Enemy();
                enemies[i].active = dis.readBoolean();
                enemies[i].width = dis.readShort();
                byte[] buffer = new byte[dis.readShort()];
                dis.readFully(buffer);
                String s = new String(buffer, "UTF-8");
                // The literal name "Null" becomes a real null, so getImage callers must handle
                // null.
                enemies[i].image = s.equals("Null") ? null : s;
                enemies[i].fireInterval = dis.readInt();
                enemies[i].height = dis.readInt();
                enemies[i].health = dis.readInt();
                enemies[i].type = dis.readByte();
            }
        } catch (Exception e) {
            // Reported and not rethrown, so later entries may be missing.
            System.err.println("read enemy error!");
        }
    }

    public int getHealth() {
        return health;
    }

    public int getType() {
        return type;
    }

    /**
     * Type 1 is a boss: it spawns as one and ends the level.
     */
    public boolean isBoss() {
        return type == 1;
    }

    public int getFireInterval() {
        return fireInterval;
    }

    public boolean isActive() {
        return active;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getImage() {
        return image;
    }
}
