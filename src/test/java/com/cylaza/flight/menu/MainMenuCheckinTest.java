/*
 * Checks the daily check-in: daysBetween across month, year and leap-day boundaries, and a streak
 * kept over eleven simulated days. Each day the state is saved and loaded back with streakDays
 * zeroed in between, so the streak must survive the save; the streak panel must show once a day
 * and not again after the gift.
 */
package com.cylaza.flight.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylaza.flight.bullet.GameLogic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.junit.Test;

public class MainMenuCheckinTest {
	/**
	 * Builds a date from a month counted from 1; clear drops the time of day so only the date
	 * differs.
	 */
	static Calendar day(int y, int m, int d) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(y, m - 1, d);
		return c;
	}

	@Test
	public void daysBetween() {
		assertEquals(0, MainMenu.daysBetween(day(2024, 5, 10), 2024, 5, 10));
		assertEquals(1, MainMenu.daysBetween(day(2024, 5, 11), 2024, 5, 10));
		assertEquals(1, MainMenu.daysBetween(day(2024, 2, 1), 2024, 1, 31));
		assertEquals(1, MainMenu.daysBetween(day(2024, 5, 1), 2024, 4, 30));
		assertEquals(1, MainMenu.daysBetween(day(2023, 3, 1), 2023, 2, 28));
		assertEquals(1, MainMenu.daysBetween(day(2024, 3, 1), 2024, 2, 29));
		// 2024 is a leap year, so February 28 to March 1 is 2 days where 2023 gives 1.
		assertEquals(2, MainMenu.daysBetween(day(2024, 3, 1), 2024, 2, 28));
		assertEquals(1, MainMenu.daysBetween(day(2025, 1, 1), 2024, 12, 31));
		assertEquals(100, MainMenu.daysBetween(day(2024, 7, 1), 2024, 5, 31));
		assertEquals(100, MainMenu.daysBetween(day(2026, 5, 10), 2024, 5, 10));
	}

	/** Each day a new start (the save reloaded), the panel, the gift, then the menu again. */
	@Test
	public void streakAcrossDaysAndOneGiftADay() throws IOException {
		MainMenu.today = day(2024, 2, 26); // runs across February 29
		int[] streak = { 0, 1, 2, 3, 4, 5, 6, 7, 6, 7 };
		for (int i = 0; i <= streak.length; i++) {
			if (i == streak.length) // a day missed
				MainMenu.today.add(Calendar.DATE, 1);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			GameLogic.save(new DataOutputStream(bytes));
			MainMenu.streakDays = 0;
			GameLogic.load(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
			MainMenu.newPlayer = false;
			MainMenu.updateStreak();
			assertFalse(MainMenu.newPlayer); // the panel shows
			assertEquals(i == streak.length ? 0 : streak[i], MainMenu.streakDays);
			GameLogic.checkIn(); // the gift is taken
			MainMenu.updateStreak(); // back on the menu the same day
			assertTrue(MainMenu.newPlayer); // no panel
			MainMenu.today.add(Calendar.DATE, 1);
		}
	}
}
