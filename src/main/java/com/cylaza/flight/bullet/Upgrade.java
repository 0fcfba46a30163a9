/*
 * Six upgrade tracks. Each has five values and five names from the database, plus a player level
 * from 0 to 5 that is saved and restored on its own. upgrade and maxOut raise the level and tell
 * GameLogic, and minLevel reports the lowest level across all tracks.
 */
package com.cylaza.flight.bullet;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Upgrade {

    public static Upgrade[] upgrades;
    private int level;
    private String[] names;
    private int[] values;

    public Upgrade() {
        level = 0;
        names = new String[5];
        values = new int[5];
    }

    /**
     * Starts at Integer.MAX_VALUE and keeps the smaller level; for example, levels {2, 5, 1, 3, 4,
     * 2} give 1.
     */
    public static int minLevel() {
        int level = Integer.MAX_VALUE;
        for (int i = 0; i < upgrades.length; i++) {
            level = Math.min(upgrades[i].level, level);
        }
        return level;
    }

    public static Upgrade getUpgrade(int index) {
        return upgrades[index];
    }

    /**
     * The leading short is read and ignored, and the count is fixed at 6. Each track then holds
     * five pairs of an int value and a short-length UTF-8 name.
     */
    public static void load(DataInputStream dis) {
        try {
            dis.readShort();
            upgrades = new Upgrade[6];
            for (int i = 0; i < upgrades.length; i++) {
                upgrades[i] = new Upgrade();
                for (int j = 0; j < 5; j++) {
                    upgrades[i].values[j] = dis.readInt();
                    byte[] buffer = new byte[dis.readShort()];
                    dis.readFully(buffer);
                    upgrades[i].names[j] = new String(buffer, "UTF-8");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("read upgrade error!");
        }
    }

    /**
     * Writes one byte per track in table order, the same order loadLevels reads them. A failed
     * write is printed and the loop goes on.
     */
    public static void save(DataOutputStream dos) {
        for (Upgrade u : upgrades) {
            try {
                dos.writeByte(u.level);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadLevels(DataInputStream dis) {
        for (Upgrade u : upgrades) {
            try {
                u.level = dis.readByte();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getLevel() {
        return level;
    }

    /**
     * Indexes the five stored values, so valid arguments are 0 to 4.
     */
    public int getValue(int level) {
        return values[level];
    }

    /**
     * Returns false, without notifying GameLogic, when the level is already 5 or more.
     */
    public boolean maxOut() {
        if (this.level < 5) {
            this.level = 5;
            GameLogic.onUpgradeChanged();
            return true;
        }
        return false;
    }

    /**
     * Adds one level up to 5; level 4 becomes 5 and returns true, and the next call returns false.
     */
    public boolean upgrade() {
        if (this.level < 5) {
            this.level++;
            GameLogic.onUpgradeChanged();
            return true;
        }
        return false;
    }

}
