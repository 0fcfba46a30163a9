package com.cylaza.flight.bullet;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.cylaza.flight.asset.AssetPaths;
import com.cylaza.flight.asset.AssetReader;

/**
 * Map file (data/map/*.map): one event per line, in frame order, fields separated by spaces:
 * frame enemyId count x y delay actionId wait. frame counts 60 per second of scroll time, x is in
 * map units (x1.3076922 on screen), delay is seconds before the script (actionId, an eScript.json
 * eventID) starts, and wait 1 holds the event until the ground enemies are gone. Blank lines are
 * skipped.
 */
public class MapEvent {

	public static final AssetReader loader = new AssetReader() {
		@Override
		public Object read(String fileName, FileHandle file) {
			Array<MapEvent> events = new Array<MapEvent>(MapEvent.class);
			for (String line : AssetPaths.readString(file).split("\n")) {
				String[] f = line.trim().split(" +");
				if (f.length < 8) continue;
				MapEvent e = new MapEvent();
				e.frame = Integer.parseInt(f[0]);
				e.enemyId = Integer.parseInt(f[1]);
				e.count = Integer.parseInt(f[2]);
				e.x = Float.parseFloat(f[3]);
				e.y = Float.parseFloat(f[4]);
				e.delay = Float.parseFloat(f[5]);
				e.actionId = f[6];
				e.wait = f[7].equals("1");
				events.add(e);
			}
			return events.toArray();
		}
	};

	private int frame;
	private int enemyId;
	private int count;
	private float x;
	private float y;
	private float delay;
	private String actionId;
	private boolean wait;

	public int getFrame() {
		return frame;
	}

	public boolean waitsForClear() {
		return wait;
	}

	public int getEnemyId() {
		return enemyId;
	}

	public int getCount() {
		return count;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getDelay() {
		return delay;
	}

	public String getActionId() {
		return actionId;
	}
}
