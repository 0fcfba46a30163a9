/*
 * Loads game data: the database pack, animation resources for named assets and boss variants,
 * action scripts, and plain text line lists. loadDatabase reads a header of category names and
 * offsets into the static names and offsets. It then passes the same stream, category by category
 * in header order, to the matching static loader (BulletType, UnitData, Enemy, Upgrade,
 * Achievement or UserSettings) and clears both arrays when it is done.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.StreamUtils;
import com.cylaza.flight.action.ActionScriptLoader;
import com.cylaza.flight.animation.AnimationManager;
import com.cylaza.flight.asset.AssetPaths;
import com.cylaza.flight.asset.AssetReader;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class Assets {

    /**
     * One shared reader passed to loadGameData for every animation asset loaded here.
     */
    static final AssetReader animationLoader = new AnimationLoader();
    public static final String[] assetNames = new String[]{"airplane",
            "airplane2", "airplane3", "baoshi06", "baoxian01", "bullet01",
            "bullet02", "bullet03", "bullet04", "bullet05", "bullet06",
            "bullet07", "bullet08", "bullet09", "bullet10", "bullet11",
            "bullet12", "bullet13", "bullet14", "bullet15", "bullet16",
            "bullet17", "bullet19", "bullet20", "bullet21", "bullet22",
            "bullet23", "bullet24", "bullet27", "bullet28", "bullet29",
            "bullet30", "bullet31", "bullet32", "dijiall", "huoli02",
            "huoli03", "jiaxie04", "jinbi06", "jinbi07", "jinbi08", "wing1",
            "wing2", "wing3", "zhuanhuan05", "zuheji"};
    /**
     * Base names only. loadBossTextures and unloadBossTextures both append "_2" to each one, so
     * the two stay paired.
     */
    public static final String[] bossNames = new String[]{"boss", "BOSS5",
            "BOSS2", "BOSS4", "BOSS3", "BOSS6", "boss7", "BOSS10", "BOSS8",
            "BOSS11", "BOSS9", "BOSS12"};
    private static ActionScriptLoader actionScripts;
    /**
     * These hold values only between readHeader and the end of loadDatabase, which sets both to
     * null.
     */
    static String[] names;
    static int[] offsets;

    /**
     * The header starts with a short that must equal 'A'; otherwise -1 is returned and nothing
     * more is read. Then come a short count, that many names each prefixed by a single length byte
     * from read() (at most 255 bytes), and that many int offsets.
     */
    private static int readHeader(DataInputStream dis) throws IOException {
        if ((char) dis.readShort() != 'A') {
            System.out.println("file format error");
            return -1;
        }
        int length = dis.readShort();
        names = new String[length];
        offsets = new int[length];
        for (int k = 0; k < length; ++k) {
            byte[] buffer = new byte[dis.read()];
            dis.readFully(buffer);
            names[k] = new String(buffer, "UTF-8");
        }
        for (int k = 0; k < length; ++k) {
            offsets[k] = dis.readInt();
        }
        return length;
    }

    public static Action getAction(String path) {
        return actionScripts.getAction(path);
    }

    /**
     * Loads "<name>_2" only for boss names AnimationManager does not already hold, so repeated
     * calls do not reload anything.
     */
    public static void loadBossTextures() {
        for (String asset : bossNames) {
            asset += "_2";
            if (!AnimationManager.hasResource(asset)) {
                com.cylaza.flight.asset.Assets.loadGameData(asset,
                        animationLoader);
            }
        }
    }

    /**
     * Each name is checked the same way before loading, and an empty argument list loads nothing.
     */
    public static void loadAssets(String... assets) {
        for (String asset : assets) {
            if (!AnimationManager.hasResource(asset)) {
                com.cylaza.flight.asset.Assets.loadGameData(asset,
                        animationLoader);
            }
        }
    }

    public static void loadDatabase() {
        InputStream is = AssetPaths.getFile("data/db.pak").read();
        if (is != null) {
            try {
                DataInputStream dis = new DataInputStream(is);
                readHeader(dis);
                // The loaders read one after another from the same stream, so each recognized
                // loader must consume exactly its category's bytes or every later category starts
                // at the wrong place.
                for (int k = 0; k < names.length; ++k) {
                    try {
                        if (names[k].equals("bullet")) {
                            BulletType.load(dis);
                        } else if (names[k].equals("plane")) {
                            UnitData.loadPlanes(dis);
                        } else if (names[k].equals("boss")) {
                            UnitData.loadBosses(dis);
                        } else if (names[k].equals("enemy")) {
                            Enemy.load(dis);
                        } else if (names[k].equals("upgrade")) {
                            Upgrade.load(dis);
                        } else if (names[k].equals("achieve")) {
                            Achievement.load(dis);
                        } else if (names[k].equals("user")) {
                            UserSettings.load(dis);
                        } else {
                            // Skips the gap between this offset and the previous one. With offsets
                            // {120, 300}, k=0 skips 120 bytes and k=1 skips 180.
                            int delta = k == 0 ? 0 : offsets[k - 1];
                            // skip unknown categories
                            is.skip(offsets[k] - delta);
                        }
                    } catch (Exception ex) {
                        // A failure in one category is printed and the loop moves on to the next
                        // name.
                        ex.printStackTrace();
                    }
                }
                dis.close();
                is.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Cleared whether or not the stream opened, so nothing outside loadDatabase can rely on
        // them.
        names = null;
        offsets = null;
    }

    /**
     * getAction delegates to the loader fetched here, so this must run before any getAction call.
     */
    public static void loadActionScripts(String path) {
        actionScripts = (ActionScriptLoader) com.cylaza.flight.asset.Assets
                .getGameData(AssetPaths.resolve(path), null);
    }

    public static void unloadBossTextures() {
        for (String asset : bossNames) {
            AnimationManager.unload(asset + "_2");
        }
    }

    /**
     * Returns the trimmed, non-empty lines in file order and drops blank or whitespace-only lines.
     * The reader uses the platform default charset. On a read error the lines gathered so far are
     * still returned.
     */
    public static String[] readLines(String path) {
        InputStream is = AssetPaths.getFile(path).read();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line;
        Vector<String> v = new Vector<String>();
        try {
            while ((line = br.readLine()) != null) {
                line = line.trim();
                if (!line.equals("")) {
                    v.add(line);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        StreamUtils.closeQuietly(br);
        String[] list = new String[v.size()];
        v.toArray(list);
        return list;
    }
}
