package com.cylaza.flight.bullet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The "plane" and "boss" sections of db.pak. Each section: a count short, then per entry three
 * readUTF strings: model id (animation file), texture (animation file shown in menus) and region
 * (animation name in it). Bosses are indexed by level-1.
 */
public class UnitData {

	private static UnitData[] planes;
	private static UnitData[] bosses;
	private String modelId;
	private String texture;
	private String region;

	public static void loadPlanes(DataInputStream dis) throws IOException {
		planes = read(dis);
	}

	public static void loadBosses(DataInputStream dis) throws IOException {
		bosses = read(dis);
	}

	private static UnitData[] read(DataInputStream dis) throws IOException {
		UnitData[] units = new UnitData[dis.readShort()];
		for (int i = 0; i < units.length; i++) {
			units[i] = new UnitData();
			units[i].modelId = dis.readUTF();
			units[i].texture = dis.readUTF();
			units[i].region = dis.readUTF();
		}
		return units;
	}

	public static UnitData getBoss(int index) {
		return bosses[index];
	}

	public String getModelId() {
		return modelId;
	}

	public String getTexture() {
		return texture;
	}

	public String getRegion() {
		return region;
	}
}
