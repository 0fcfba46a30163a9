/*
 * Turns one parsed script line into a scene2d Action. parseAction takes a type word and a
 * comma-separated argument string, stores the split arguments in a static array, and the small
 * parse helpers read typed values from that array by position. Engine moves, scales, fades and
 * delays come from the stock Actions factory. Game-specific steps wrap Updatable objects with
 * UpdatableAction.obtain, and one-shot side effects such as sound, music, logging and player
 * bullets wrap Runnables with Actions.run. Because the argument array is shared and static, each
 * parseAction call replaces the arguments of the one before it.
 */
package com.cylaza.flight.action;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cylaza.flight.engine.action.custom.ArcMoveByAction;
import com.cylaza.flight.engine.action.custom.ArcMoveToAction;
import com.cylaza.flight.engine.action.custom.FinishAction;
import com.cylaza.flight.engine.action.custom.OriginAction;
import com.cylaza.flight.steering.UpdatableAction;
import com.cylaza.flight.asset.Assets;
import com.cylaza.flight.asset.StringUtils;
import com.cylaza.flight.bullet.IntArrays;

public class ActionFactory {
	/**
	 * Filled by parseAction and read by every parse helper, so the helpers are only meaningful
	 * while a parseAction call is running; a nested or concurrent call would overwrite it.
	 */
	private static String[] actionArgs;
	/**
	 * Script interpolation numbers index this table: 1 is linear, 2 is fade, 3 is pow2, and so on
	 * up to 35 for bounceOut; any number above 35 throws ArrayIndexOutOfBoundsException.
	 */
	public static Interpolation[] interpolations;

	static {
		// index 0 is left empty; script indices start at 1
		interpolations = new Interpolation[] { null, Interpolation.linear,
				Interpolation.fade, Interpolation.pow2, Interpolation.pow2In,
				Interpolation.pow2Out, Interpolation.pow3, Interpolation.pow3In,
				Interpolation.pow3Out, Interpolation.pow4, Interpolation.pow4In,
				Interpolation.pow4Out, Interpolation.pow5, Interpolation.pow5In,
				Interpolation.pow5Out, Interpolation.sine,
				Interpolation.sineIn, Interpolation.sineOut,
				Interpolation.exp10, Interpolation.exp10In,
				Interpolation.exp10Out, Interpolation.exp5,
				Interpolation.exp5In, Interpolation.exp5Out,
				Interpolation.circle, Interpolation.circleIn,
				Interpolation.circleOut, Interpolation.elastic,
				Interpolation.elasticIn, Interpolation.elasticOut,
				Interpolation.swing, Interpolation.swingIn,
				Interpolation.swingOut, Interpolation.bounce,
				Interpolation.bounceIn, Interpolation.bounceOut };
	}

	/**
	 * Wraps a ShootAllAction, which calls shootAll on the actor when it updates.
	 */
	private static Action shootAllAction() {
		return UpdatableAction.obtain(new ShootAllAction());
	}

	/**
	 * Wraps a CheckHpAction holding the hp value taken from script argument 0.
	 */
	private static Action hitAction(int hp) {
		return UpdatableAction.obtain(new CheckHpAction(hp));
	}

	/**
	 * Wraps a MoveAction that sets the offset of one shooter on the actor.
	 */
	private static Action moveAction(int shooterIndex, int offsetX, int offsetY) {
		return UpdatableAction.obtain(new MoveAction(shooterIndex, offsetX, offsetY));
	}

	private static Action changeHitAction(int hit, int[] values) {
		return UpdatableAction.obtain(new NoopAction());
	}

	/**
	 * The sound is looked up by name through SoundManager only when the runnable runs, not when
	 * the script is parsed.
	 */
	private static Action runAction(String sound) {
		return Actions.run(new SoundRunnable(sound));
	}

	/**
	 * Public so that code outside the script parser can build the same animation switch.
	 */
	public static Action changeAnimationAction(String name, byte mode) {
		return UpdatableAction.obtain(new ChangeAnimationAction(name, mode));
	}

	private static Action followEffectAction(String name, int offsetX, int offsetY) {
		return UpdatableAction.obtain(new FollowEffectAction(name, offsetX, offsetY));
	}

	/**
	 * The effect spawns at the actor's position plus the offsets, and fromCenter is passed on to
	 * the particle spawner.
	 */
	private static Action addEffectAction(String name, int offsetX, int offsetY,
			boolean fromCenter) {
		return UpdatableAction.obtain(new ShowEffectAction(name, offsetX, offsetY, fromCenter));
	}

	private static Action fireEffectAction(String name, int unused, int[] values) {
		return UpdatableAction.obtain(new FireEffectAction(name, values));
	}

	/**
	 * The Music object is fetched here at parse time through Assets.getMusic; the runnable only
	 * applies looping and play or pause later.
	 */
	private static Action musicAction(String name, boolean looping, boolean pauseIfPlaying) {
		return Actions.run(new MusicAction(Assets.getMusic(name), looping, pauseIfPlaying));
	}

	/**
	 * With waitFirst true, a FinishAction runs first inside a sequence, so the log line prints
	 * only after that action completes; with false, the log prints as soon as the action runs.
	 */
	public static Action finishAction(boolean waitFirst) {
		Action action = Actions.run(new FinishLogAction());
		if(waitFirst) {
			action = Actions.sequence(FinishAction.obtain(), action);
		}

		return action;
	}

	/**
	 * Public varargs entry, so callers can pass either loose ints or an int array.
	 */
	public static Action shootAction(int... values) {
		return UpdatableAction.obtain(new ShootAction(values));
	}

	/**
	 * args[0] is the type and args[1] the comma-separated arguments, so args needs at least two
	 * entries. An unknown type returns null, which the script loader skips. For example,
	 * {"moveTo", "100,200,0.5,1"} gives Actions.moveTo(100, 200, 0.5, linear).
	 */
	public static Action parseAction(String[] args) {
		String type = args[0];
		ActionFactory.actionArgs = StringUtils.split(args[1], ",");
		Action action = null;
		if(type.equals("sizeTo")) {
			// Size, move and scale steps share one layout: two floats, a duration, then an
			// interpolation number.
			action = Actions.sizeTo(ActionFactory.parseFloat(0), ActionFactory.parseFloat(1), ActionFactory.parseFloat(2), ActionFactory.parseInterpolation(3));
		}
		else if(type.equals("sizeBy")) {
			action = Actions.sizeBy(ActionFactory.parseFloat(0), ActionFactory.parseFloat(1), ActionFactory.parseFloat(2), ActionFactory.parseInterpolation(3));
		}
		else if(type.equals("moveTo")) {
			action = Actions.moveTo(ActionFactory.parseFloat(0), ActionFactory.parseFloat(1), ActionFactory.parseFloat(2), ActionFactory.parseInterpolation(3));
		}
		else {
			if(type.equals("moveBy")) {
				action = Actions.moveBy(ActionFactory.parseFloat(0), ActionFactory.parseFloat(1), ActionFactory.parseFloat(2), ActionFactory.parseInterpolation(3));
				return action;
			}

			if(type.equals("arcMoveTo")) {
				// Arc moves take six arguments: five numbers and, last, an interpolation number.
				action = ArcMoveToAction.obtain(ActionFactory.parseFloat(0), ActionFactory.parseFloat(1), ActionFactory.parseFloat(2), ActionFactory.parseFloat(3), ActionFactory.parseFloat(4), ActionFactory.parseInterpolation(5));
				return action;
			}

			if(type.equals("arcMoveBy")) {
				// Unlike arcMoveTo, the fifth argument here is read as an int.
				action = ArcMoveByAction.obtain(ActionFactory.parseFloat(0), ActionFactory.parseFloat(1), ActionFactory.parseFloat(2), ActionFactory.parseFloat(3), ActionFactory.parseInt(4), ActionFactory.parseInterpolation(5));
				return action;
			}

			if(type.equals("scaleTo")) {
				action = Actions.scaleTo(ActionFactory.parseFloat(0), ActionFactory.parseFloat(1), ActionFactory.parseFloat(2), ActionFactory.parseInterpolation(3));
				return action;
			}

			if(type.equals("scaleBy")) {
				action = Actions.scaleBy(ActionFactory.parseFloat(0), ActionFactory.parseFloat(1), ActionFactory.parseFloat(2), ActionFactory.parseInterpolation(3));
				return action;
			}

			if(type.equals("rotateTo")) {
				// Rotation steps take three arguments: the angle, the duration and an
				// interpolation number.
				action = Actions.rotateTo(ActionFactory.parseFloat(0), ActionFactory.parseFloat(1), ActionFactory.parseInterpolation(2));
				return action;
			}

			if(type.equals("rotateBy")) {
				action = Actions.rotateBy(ActionFactory.parseFloat(0), ActionFactory.parseFloat(1), ActionFactory.parseInterpolation(2));
				return action;
			}

			if(type.equals("color")) {
				// The colour argument picks from only two values, white for a negative number and
				// red otherwise.
				action = Actions.color(ActionFactory.parseColor(0), ActionFactory.parseFloat(1), ActionFactory.parseInterpolation(2));
				return action;
			}

			if(type.equals("alpha")) {
				action = Actions.alpha(ActionFactory.parseFloat(0), ActionFactory.parseFloat(1), ActionFactory.parseInterpolation(2));
				return action;
			}

			if(type.equals("delay")) {
				action = Actions.delay(ActionFactory.parseFloat(0));
				return action;
			}

			if(type.equals("touchable")) {
				// 0 gives enabled, 1 disabled, 2 childrenOnly, and any negative number disabled.
				action = Actions.touchable(ActionFactory.parseTouchable(0));
				return action;
			}

			if(type.equals("visible")) {
				action = Actions.visible(ActionFactory.parseBool(0));
				return action;
			}

			if(type.equals("originTo")) {
				// originTo takes an explicit x and y, while originToAnchor below takes a single
				// int anchor.
				action = OriginAction.obtain(ActionFactory.parseFloat(0), ActionFactory.parseFloat(1));
				return action;
			}

			if(type.equals("originToAnchor")) {
				action = OriginAction.obtain(ActionFactory.parseInt(0));
				return action;
			}

			if(type.equals("shoot")) {
				ActionFactory.parseInt(0);
				action = ActionFactory.shootAction(IntArrays.parse(ActionFactory.actionArgs, 1));
				return action;
			}

			if(type.equals("shootAll")) {
				IntArrays.parse(ActionFactory.actionArgs);
				action = ActionFactory.shootAllAction();
				return action;
			}

			if(type.equals("stop")) {
				ActionFactory.parseInt(0);
				action = ActionFactory.stopAction(IntArrays.parse(ActionFactory.actionArgs, 1));
				return action;
			}

			if(type.equals("stopAll")) {
				IntArrays.parse(ActionFactory.actionArgs);
				action = ActionFactory.stopAllAction();
				return action;
			}

			if(type.equals("checkHp")) {
				action = ActionFactory.hitAction(ActionFactory.parseInt(0));
				return action;
			}

			if(type.equals("changeAnimation")) {
				ActionFactory.parseInt(0);
				// The byte cast keeps only the low 8 bits, so 300 becomes 44.
				action = ActionFactory.changeAnimationAction(ActionFactory.parseString(1), ((byte)ActionFactory.parseInt(2)));
				return action;
			}

			if(type.equals("nextAnimation")) {
				ActionFactory.parseInt(0);
				action = ActionFactory.nextAnimationAction(ActionFactory.parseString(1));
				return action;
			}

			if(type.equals("bossAI")) {
				// The action needs a Boss actor.
				action = ActionFactory.bossAiAction(ActionFactory.parseString(0));
				return action;
			}

			if(type.equals("changeHit")) {
				action = ActionFactory.changeHitAction(ActionFactory.parseInt(0), IntArrays.parse(ActionFactory.actionArgs, 1));
				return action;
			}

			if(type.equals("addEffect")) {
				// Argument 3 goes through parseBool and becomes the fromCenter flag.
				action = ActionFactory.addEffectAction(ActionFactory.parseString(0), ActionFactory.parseInt(1), ActionFactory.parseInt(2), ActionFactory.parseBool(3));
				return action;
			}

			if(type.equals("addFollowEffect")) {
				// The name "Null" clears the follow effect.
				action = ActionFactory.followEffectAction(ActionFactory.parseString(0), ActionFactory.parseInt(1), ActionFactory.parseInt(2));
				return action;
			}

			if(type.equals("fireEffect")) {
				action = ActionFactory.fireEffectAction(ActionFactory.parseString(0), ActionFactory.parseInt(1), IntArrays.parse(ActionFactory.actionArgs, 2));
				return action;
			}

			if(type.equals("userBullet")) {
				action = ActionFactory.userBulletAction(ActionFactory.parseBool(0));
				return action;
			}

			if(type.equals("moveShooter")) {
				ActionFactory.parseInt(0);
				// Arguments 1 to 3 give the shooter index and its x and y offsets.
				action = ActionFactory.moveAction(ActionFactory.parseInt(1), ActionFactory.parseInt(2), ActionFactory.parseInt(3));
				return action;
			}

			if(type.equals("finish")) {
				// Argument 0 goes through parseBool and decides whether a FinishAction is waited
				// on before the log line.
				action = ActionFactory.finishAction(ActionFactory.parseBool(0));
				return action;
			}

			if(type.equals("sound")) {
				action = ActionFactory.runAction(ActionFactory.parseString(0));
				return action;
			}

			if(type.equals("music")) {
				// Argument 1 gives looping and argument 2 pauseIfPlaying.
				action = ActionFactory.musicAction(ActionFactory.parseString(0), ActionFactory.parseBool(1), ActionFactory.parseBool(2));
				return action;
			}

			if(type.equals("teach")) {
				// The int id is passed to MainMenu.showStoryPanel when the action updates.
				action = ActionFactory.teachAction(ActionFactory.parseInt(0));
				return action;
			}
		}

		// Only sizeTo, sizeBy and moveTo reach this point with an action set; an unknown type
		// reaches it with null.
		return action;
	}

	private static Action stopAllAction() {
		return UpdatableAction.obtain(new StopAllAction());
	}

	private static Action teachAction(int id) {
		return UpdatableAction.obtain(new TeachAction(id));
	}

	private static Action nextAnimationAction(String name) {
		return UpdatableAction.obtain(new NextAnimationAction(name));
	}

	private static Action userBulletAction(boolean show) {
		return Actions.run(new UserBulletAction(show));
	}

	/**
	 * Wraps a StopAction carrying the int values parsed from the script.
	 */
	private static Action stopAction(int... values) {
		return UpdatableAction.obtain(new StopAction(values));
	}

	private static Action bossAiAction(String name) {
		return UpdatableAction.obtain(new BossAiAction(name));
	}

	private static boolean parseBool(int index) {
		return ActionFactory.actionArgs[index].equals("0") ? true : ActionFactory.actionArgs[index].equals("1") ? false : Boolean.parseBoolean(ActionFactory.actionArgs[index]);
	}

	/**
	 * A negative number gives Color.WHITE, and anything else gives Color.RED, so "-1" is white and
	 * "0" is red.
	 */
	private static Color parseColor(int index) {
		return Integer.parseInt(ActionFactory.actionArgs[index]) < 0 ? Color.WHITE : Color.RED;
	}

	/**
	 * Text that is not a number throws NumberFormatException, and an index past the argument count
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static float parseFloat(int index) {
		return Float.parseFloat(ActionFactory.actionArgs[index]);
	}

	private static int parseInt(int index) {
		return Integer.parseInt(ActionFactory.actionArgs[index]);
	}

	/**
	 * A negative number gives null, so the action is built with no interpolation; 0 also gives
	 * null, because table slot 0 is empty.
	 */
	private static Interpolation parseInterpolation(int index) {
		int value = Integer.parseInt(ActionFactory.actionArgs[index]);
		return value < 0 ? null : interpolations[value];
	}

	private static String parseString(int index) {
		return ActionFactory.actionArgs[index];
	}

	/**
	 * The lookup array is rebuilt on every call; a value of 3 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static Touchable parseTouchable(int index) {
		Touchable[] touchables = new Touchable[]{Touchable.enabled, Touchable.disabled, Touchable.childrenOnly};

		int value = Integer.parseInt(ActionFactory.actionArgs[index]);
		Touchable touchable;
		if(value < 0) {
			touchable = Touchable.disabled;
		}
		else {
			touchable = touchables[value];
		}

		return touchable;
	}
}
