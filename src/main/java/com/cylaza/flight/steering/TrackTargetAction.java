/*
 * Turns an actor's heading toward a target actor or a fixed point on each update. obtain takes an
 * instance from POOL and init fills it. begin records whether a target was given and picks an aim
 * rectangle. updateRelative runs the parent update before steerTowardTarget rotates the heading by
 * at most a capped angle toward the aim point. Once a followed target dies or the player becomes
 * inactive, the target is dropped and steering stays off unless setTarget supplies a new one.
 */
package com.cylaza.flight.steering;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.cylaza.flight.game.actor.base.BaseActor;
import com.cylaza.flight.game.actor.ship.BulletActor;
import com.cylaza.flight.bullet.ClassPool;
import com.cylaza.flight.core.SceneManager;

/**
 * Turns the actor towards a target actor or a fixed point, limited by the turn speed.
 */
public class TrackTargetAction extends DirectionalMoveAction
{
    private static ClassPool POOL = ClassPool.get(TrackTargetAction.class, 100);


    protected BaseActor target;
    protected float targetX;
    protected float targetY;

    protected int[] bounds;          // hit rectangle picked at random in begin()
    protected boolean needsTarget;   // true when the action started without a target
    protected float turnSpeed;


    public static TrackTargetAction init(TrackTargetAction action, BaseActor target, float x, float y, float speed, float angle, float turnSpeed, float duration, Interpolation interpolation) {
        action.setTarget(target);
        action.setSpeed(speed);
        action.setAngle(angle);
        action.setTurnSpeed(turnSpeed);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        action.targetX = x;
        action.targetY = y;
        action.setPool(POOL);
        return action;
    }


    public static TrackTargetAction obtain(BaseActor target, float speed, float angle, float turnSpeed, float duration, Interpolation interpolation)
    {
        // Float.MIN_VALUE in both coordinates marks that no fixed point was given.
        return init((TrackTargetAction) POOL.obtain(), target, Float.MIN_VALUE, Float.MIN_VALUE, speed, angle, turnSpeed, duration, interpolation);
    }

    public static TrackTargetAction obtain(BaseActor target, float x, float y, float speed, float angle, float turnSpeed, float duration, Interpolation interpolation) {
        return init((TrackTargetAction) POOL.obtain(), target, x, y, speed, angle, turnSpeed, duration, interpolation);
    }

    public float getTargetX() {
        return this.targetX;
    }

    public void setTarget(BaseActor target) {
        this.target = target;
    }

    public float getTargetY() {
        return this.targetY;
    }

    @Override
    public void begin() {
        super.begin();
        this.needsTarget = this.target == null;
        int[][] rects = ((BaseActor)this.actor).getHitRects();
        // Needs the actor to be a BaseActor with at least one hit rectangle; any one of them may
        // be chosen.
        this.bounds = rects[MathUtils.random(rects.length - 1)];
    }

    public BaseActor getTarget() {
       return this.target;
    }

    /**
     * Requires the actor to be a BulletActor.
     */
    public void steerTowardTarget(float delta) {
        BulletActor ship = (BulletActor)this.actor;
        float destX;
        float destY;

        // no target yet: pick one, but only if a fixed point was given
        if (this.target == null)
        {
            // With a fixed point, a target is picked only while needsTarget is still true; after a
            // followed target is lost, targetX and targetY hold its last aim point and needsTarget
            // is false, so this returns every time.
            if(this.targetX != Float.MIN_VALUE || this.targetY != Float.MIN_VALUE)
            {
                if(!this.needsTarget)
                {
                    return;
                }

                // The enemy found here is followed from the next update; this update still steers
                // toward the fixed point.
                this.target = SceneManager.pickEnemy(ship.isEnemy());

                destX = this.targetX;
                destY = this.targetY;
            }
            else
            {
                return;
            }
        }
        else
        {

            boolean active = SceneManager.getPlayer().isActive();

            if(this.target.isAlive() && active)
            {

                // follow the target's current position
                this.needsTarget = false;
                // Integer division: a rectangle at x 10 with width 5 gives a center of 10 + 2 =
                // 12.
                float boundsCenterX = this.bounds[0] + this.bounds[2] / 2;
                float boundsCenterY = this.bounds[1] + this.bounds[3] / 2;

                // The center of this actor's chosen rectangle is converted through the target's
                // toWorld, giving the aim point.
                float[] targetPos = this.target.toWorld(boundsCenterX, boundsCenterY);

                destX = targetPos[0];
                destY = targetPos[1];

                this.targetX = destX;
                this.targetY = destY;
            }
            else
            {
                this.target = null;
                return;
            }
        }


        int[] rect = ship.getHitRects()[0];
        float centerX = rect[0] + rect[2] / 2;
        float centerY = rect[1] + rect[3] / 2;

        // center of the actor's first hit rectangle
        float[] center = ship.toWorld(centerX, centerY);

        float shipX = center[0];
        float shipY = center[1];
        float distance = (float)Math.sqrt((center[0] - destX) * (center[0] - destX) + (center[1] - destY) * (center[1] - destY));

        float cos = (destX - shipX) / distance;

        if (distance == 0) // already at the destination
        {
            return;
        }


        // acos gives 0 to 180 degrees, and points with greater y are mirrored to 360 minus that,
        // so a point straight to the right is 0 and one straight along +y is 270.
        float targetAngle = (float)(Math.acos(cos) * MathUtils.radiansToDegrees);

        if(destY>shipY)
        {
            targetAngle = 360-targetAngle;
        }

        // Takes the shorter way round: heading 10 and target 350 give 340, which becomes -20.
        float turn = targetAngle - this.angle;
        if (Math.abs(turn) > 180.0F)  {
            if (turn > 0.0F) {
                turn -= 360.0F;
            } else {
                turn += 360.0F;
            }
        }

        // limit the turn per update
        float maxTurn = this.turnSpeed * this.getDuration() * delta;
        // The cap is turnSpeed times getDuration() times the percent passed from updateRelative;
        // turnSpeed 90, duration 2 and 0.05 allow 9 degrees.
        if (Math.abs(turn) > maxTurn) {
            if (turn > 0.0F) {
                turn = maxTurn;
            } else {
                turn = -maxTurn;
            }
        }

        this.angle += turn;
        ship.setHeading(this.angle);
        ship.applyHeading();
    }

    public void setTurnSpeed(float turnSpeed) {
        this.turnSpeed = turnSpeed;
    }

    @Override
    protected void updateRelative(float percent) {
        super.updateRelative(percent);
        this.steerTowardTarget(percent);
    }
}
