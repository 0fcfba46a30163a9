/*
 * Per-plane settings: four entries indexed by GameLogic.getSelectedPlane, each with five rows
 * indexed by GameLogic.getPlaneLevel. A row holds four bound values and an int list parsed from
 * comma-separated text. applySettings pushes the current row's bounds and params onto the scene's
 * player plane.
 */
package com.cylaza.flight.bullet;

import com.cylaza.flight.asset.StringUtils;
import com.cylaza.flight.game.entity.plane.PlayerPlane;
import com.cylaza.flight.core.SceneManager;

import java.io.DataInputStream;

public class UserSettings {

    private static UserSettings[] users;
    private int[][] params;
    private int[][] bounds;

    public UserSettings() {
        bounds = new int[5][4];
        params = new int[5][];
    }

    /**
     * The leading short is read and ignored, and the layout is fixed at 4 entries of 5 rows. Each
     * row holds four shorts, then a short-length UTF-8 string that is split on "," and parsed by
     * IntArrays.parse.
     */
    public static void load(DataInputStream dis) {
        try {
            dis.readShort();
            users = new UserSettings[4];
            for (int i = 0; i < users.length; i++) {
                users[i] = new UserSettings();
                for (int j = 0; j <= 4; j++) {
                    users[i].bounds[j][0] = dis.readShort();
                    users[i].bounds[j][1] = dis.readShort();
                    users[i].bounds[j][2] = dis.readShort();
                    users[i].bounds[j][3] = dis.readShort();
                    byte[] buffer = new byte[dis.readShort()];
                    dis.readFully(buffer);
                    String s = new String(buffer, "UTF-8");
                    users[i].params[j] = IntArrays.parse(StringUtils.split(s,
                            ","));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("read user error");
        }
    }

    public static int[] currentBounds() {
        // Requires the selected plane to be 0 to 3 and the plane level 0 to 4; otherwise the array
        // access throws.
        return current().bounds[GameLogic.getPlaneLevel()];
    }

    public static UserSettings current() {
        return users[GameLogic.getSelectedPlane()];
    }

    public static int[] currentParams() {
        return current().params[GameLogic.getPlaneLevel()];
    }

    public static void applySettings() {
        PlayerPlane player = SceneManager.getPlayer();
        player.setBounds(0, UserSettings.currentBounds());
        player.setParams(UserSettings.currentParams());
    }
}
