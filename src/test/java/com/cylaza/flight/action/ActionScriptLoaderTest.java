package com.cylaza.flight.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** How an eScript event becomes an action tree (ActionScriptLoader) and what its commands do (ActionFactory). */
public class ActionScriptLoaderTest {

	@Test
	public void blocksLoopsInfoAndCommandsBuildTheScriptedMoves() throws Exception {
		File f = File.createTempFile("eScript", ".json");
		f.deleteOnExit();
		Files.writeString(f.toPath(), "{\"event\":["
				// W=30 from info goes into the first argument group; "bogus" is not a command and is dropped
				+ "{\"eventID\":\"e\",\"name\":\"n\",\"info\":\"W=30\",\"script\":[\".moveBy W,0,1,1\",\".bogus 1\","
				// sync..endSync runs at once: moveBy with pow2In (4) beside a delay then a fade
				+ "\".sync\",\".moveBy 0,100,1,4\",\".{\",\".delay 0.5\",\".alpha 0,0.5,0\",\".}\",\".endSync\","
				// loop 2 repeats the block twice; a negative interpolation is linear
				+ "\".loop 2\",\".moveBy 10,0,0.5,-1\",\".endLoop\"]},"
				+ "{\"eventID\":\"f\",\"name\":\"n\",\"info\":null,\"script\":[\".loop true\",\".delay 1\",\".endLoop\"]}]}");
		ActionScriptLoader loader = new ActionScriptLoader(new FileHandle(f));

		Actor actor = new Actor();
		actor.addAction(loader.getAction("e"));
		step(actor, 4);
		assertEquals(30, actor.getX(), 1e-3f);
		step(actor, 2); // half of the synced move, eased in
		assertEquals(25, actor.getY(), 1e-3f);
		assertEquals(1, actor.getColor().a, 1e-3f);
		step(actor, 2); // the block's two branches end together
		assertEquals(100, actor.getY(), 1e-3f);
		assertEquals(0, actor.getColor().a, 1e-3f);
		step(actor, 4);
		assertEquals(50, actor.getX(), 1e-3f);
		assertTrue(actor.getActions().isEmpty());

		// each request rebuilds the event from its first line
		assertEquals(3, ((SequenceAction) loader.getAction("e")).getActions().size);
		Action forever = ((SequenceAction) loader.getAction("f")).getActions().first();
		assertEquals(RepeatAction.FOREVER, ((RepeatAction) forever).getCount());
		assertNull(loader.getAction("missing"));
	}

	private static void step(Actor actor, int quarters) {
		for (int i = 0; i < quarters; i++) actor.act(0.25f);
	}
}
