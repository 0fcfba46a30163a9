package com.cylaza.flight.widget;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.GLOnlyTextureData;

import java.lang.reflect.Proxy;

import org.junit.Test;

import device.Phone;

/** Which strip cells a NumberLabel draws, and where, for a value, its spacing and its alignment. */
public class NumberLabelTest {

	@Test
	public void drawsTheDigitCellsAlignedAtItsPosition() {
		Gdx.gl = Gdx.gl20 = Phone.gl20;
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class[] { Graphics.class }, (p, m, a) -> false);
		// a strip of 10-px cells "0123456789%"; the first 100 px hold the digits alone
		Texture strip = new Texture(new GLOnlyTextureData(110, 20, 0, GL20.GL_RGBA, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE));

		NumberLabel percent = new NumberLabel(new TextureRegion(strip), "9%", "%", -2, 0);
		percent.setPosition(100, 50);
		assertEquals(18, percent.getWidth(), 1e-3f);
		assertEquals(20, percent.getHeight(), 1e-3f);
		assertEquals("9@100,50 10@108,50", draw(percent)); // left, top

		NumberLabel gems = new NumberLabel(new TextureRegion(strip, 0, 0, 100, 20), 305, 4, (byte) 6);
		gems.setPosition(200, 0);
		assertEquals(38, gems.getWidth(), 1e-3f);
		assertEquals("3@162,0 0@176,0 5@190,0", draw(gems)); // right: the last cell ends at x

		gems.setValue("7x7"); // a character the strip lacks is skipped
		gems.setAlign(4);
		assertEquals(24, gems.getWidth(), 1e-3f);
		assertEquals("7@188,-10 7@202,-10", draw(gems)); // centred on the position both ways
	}

	/** "cell@x,y" for each cell the label draws. */
	private static String draw(NumberLabel label) {
		StringBuilder b = new StringBuilder();
		label.draw((Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class[] { Batch.class }, (p, m, a) -> {
			if (m.getName().equals("draw"))
				b.append(b.length() > 0 ? " " : "").append(((TextureRegion) a[0]).getRegionX() / 10).append('@')
						.append(Math.round((float) a[1])).append(',').append(Math.round((float) a[2]));
			return m.getReturnType() == float.class ? 0f : null;
		}), 1);
		return b.toString();
	}
}
