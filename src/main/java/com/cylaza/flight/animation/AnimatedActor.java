package com.cylaza.flight.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.cylaza.flight.action.ActionFactory;
import com.cylaza.flight.asset.AssetPaths;
import com.cylaza.flight.asset.Assets;

/**
 * Plays one animation of an animation file ("path@name" in AnimationManager). The actor's size and
 * default origin are the animation's; each frame draws its elements in the actor's box, element
 * (x, y) being the element's top-left corner (y down). Element regions come from the atlas
 * resDir + ".pack", flipped by transMode (bit 0 x, bit 1 y) and tinted by argb. Entering a key frame
 * runs its script lines as actions; the animation's own lines run when it starts.
 */
public class AnimatedActor extends Group {
	/** One KeyFrame.delay step. */
	static final float FRAME_TIME = 1 / 30f;

	private final String path;
	private AnimationDef def;
	private FrameCycler cycler;
	private int frame;
	private int scriptedFrame;
	private final ObjectMap<FrameElement, TextureRegion> regions = new ObjectMap<FrameElement, TextureRegion>();
	private final Color tint = new Color();

	public AnimatedActor(String path, String name) {
		this.path = path;
		play(name, (byte) 2);
	}

	/** Starts the animation name of this actor's file; mode is a FrameCycler play mode. */
	public void play(String name, byte mode) {
		if (!AnimationManager.hasResource(path)) {
			com.cylaza.flight.bullet.Assets.loadAssets(path);
			Assets.finishLoading();
		}
		def = AnimationManager.getAnimation(path, name);
		cycler = new FrameCycler(FRAME_TIME, def.frames, mode);
		setSize(def.width, def.height);
		setOrigin(def.originX, def.originY);
		frame = 0;
		scriptedFrame = -1;
		runScripts(def.scripts);
	}

	private void runScripts(String[][] scripts) {
		if (scripts == null) return;
		for (String[] args : scripts) {
			Action action = ActionFactory.parseAction(args);
			if (action != null) addAction(action);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		frame = Math.abs(cycler.update(delta)) - 1;
		if (frame != scriptedFrame) {
			scriptedFrame = frame;
			runScripts(def.frames[frame].scripts);
		}
	}

	private TextureRegion regionOf(FrameElement e) {
		TextureRegion region = regions.get(e);
		if (region == null) {
			String pack = e.resDir + ".pack";
			// each file holds one reference to each atlas it lists, which AnimationManager.unload
			// gives back
			Array textures = AnimationManager.getTextures(path);
			if (!textures.contains(e.resDir, false)) {
				if (Assets.isLoaded(AssetPaths.textureAtlasPath(pack))) {
					Assets.loadTextureAtlas(pack);
					Assets.finishLoading();
				}
				textures.add(e.resDir);
			}
			region = new TextureRegion(Assets.getTextureAtlas(pack).findRegion(e.resName));
			region.flip((e.transMode & 1) != 0, (e.transMode & 2) != 0);
			regions.put(e, region);
		}
		return region;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		applyTransform(batch, computeTransform());
		Color color = getColor();
		float old = batch.getPackedColor();
		for (FrameElement e : def.elements[frame]) {
			Color.argb8888ToColor(tint, e.argb);
			batch.setColor(tint.r * color.r, tint.g * color.g, tint.b * color.b, tint.a * color.a * parentAlpha);
			batch.draw(regionOf(e), e.x, e.y, e.originX, e.originY, e.width, e.height, e.scaleX, e.scaleY, e.rotation);
		}
		batch.setPackedColor(old);
		drawChildren(batch, parentAlpha);
		resetTransform(batch);
	}
}
