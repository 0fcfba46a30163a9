/*
 * Holds map points parsed from a JSON file, together with a static current index that callers set
 * and read. MapPointLoader calls load through the asset system. Each point keeps its id and x, y
 * position in the order the file lists them.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.cylaza.flight.asset.AssetPaths;
import com.cylaza.flight.asset.AssetReader;

public class MapPoint {

    public static AssetReader loader;
    private static MapPoint[] points;
    /**
     * Only stored and returned; it is never checked against the length of points.
     */
    private static int currentIndex;

    static {
        loader = new MapPointLoader();
    }

    private int id;
    private int x;
    private int y;

    public static int getCurrentIndex() {
        return currentIndex;
    }

    public static void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * Expects a root object with a "data" array whose items have int fields x, y and id. Each call
     * replaces the whole points array.
     */
    public static void load(FileHandle fileHandle) {
        JsonReader reader = new JsonReader();
        JsonValue map = reader.parse(AssetPaths.readString(fileHandle))
                .get("data");
        points = new MapPoint[map.size];
        for (int i = 0; i < map.size; i++) {
            JsonValue point = map.get(i);
            points[i] = new MapPoint();
            points[i].x = point.getInt("x");
            points[i].y = point.getInt("y");
            points[i].id = point.getInt("id");
        }
    }

    public static MapPoint[] getPoints() {
        return points;
    }

    public int getId() {
        return id;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
