package com.cylaza.flight.asset;

import com.badlogic.gdx.Gdx;

/** Log through Gdx.app (System.out/err before it exists); info and log only while enabled. */
public class Logger {
	public static boolean enabled = false;

	public static void info(String tag, String msg) {
		log(tag, msg);
	}

	public static void log(String tag, String msg) {
		if (!enabled) return;
		if (Gdx.app != null) Gdx.app.log(tag, msg);
		else System.out.println(tag + ": " + msg);
	}

	public static void error(String tag, String msg) {
		if (Gdx.app != null) Gdx.app.error(tag, msg);
		else System.err.println(tag + ": " + msg);
	}
}
