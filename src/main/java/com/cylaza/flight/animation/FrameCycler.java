/*
 * Turns accumulated time into a frame number for an animation. The constructor expands key frames
 * into frameOrder, one slot per unit of delay, and update maps elapsed time to a slot by play mode
 * and returns that slot's value. frameChanged and hasMoreFrames read the slot position left by
 * update. frameChanged also copies it into lastIndex, which mode 4 of hasMoreFrames compares
 * against, so the order of those two calls matters.
 */
package com.cylaza.flight.animation;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ShortArray;

// Play modes: 0 once, 1 once reversed, 2 loop, 3 loop reversed, 4 ping-pong, 5 random
public class FrameCycler
{
    private byte playMode = 0;
    private int lastIndex = -1;
    private boolean pendingAdvance = false;

    private float frameDuration;
    private short[] frameOrder;
    private float totalDuration;
    private int index;  // current position in frameOrder
    private float elapsed;


    public FrameCycler(float frameDuration, KeyFrame[] frames, byte playMode)
    {

        this.frameDuration = frameDuration;
        this.playMode = playMode;
        this.frameOrder = buildFrameOrder(frames);
        this.totalDuration = this.frameOrder.length * frameDuration;
    }


    /**
     * Maps a slot position in the expanded timeline to its 0-based key frame index, or -1 past the
     * end; with delays [2, -1, 3], position 3 gives 2.
     */
    public static int keyFrameIndexOf(KeyFrame[] frames, int position)
    {
        int current = 0;

        for (int frameIndex = 0; frameIndex < frames.length; ++frameIndex)
        {
            int delay = frames[frameIndex].delay;

            for (int step = 0; step < Math.abs(delay); ++step)
            {
                if (current == position)
                {
                    return frameIndex;
                }

                ++current;
            }
        }

        return -1;
    }

    /**
     * Each key frame adds |delay| slots holding its 1-based number, negated when delay is
     * negative; delays [2, -1, 3] give [1, 1, -2, 3, 3, 3].
     */
    private static short[] buildFrameOrder(KeyFrame[] frames)
    {
        ShortArray order = new ShortArray();

        for (int frameIndex = 0; frameIndex < frames.length; ++frameIndex)
        {
            KeyFrame frame = frames[frameIndex];

            int delay = frame.delay;

            for (int step = 0; step < Math.abs(delay); ++step)
            {
                short frameNumber = (short)(frameIndex + 1);

                if (delay <= 0)
                {
                    frameNumber = (short)(-frameNumber);
                }

                order.add(frameNumber);
            }
        }

        return order.toArray();
    }

    /**
     * Works on 1-based numbers: with pendingAdvance set it returns frame + 1 once and clears the
     * flag; beyond the last slot mode 0 stays on the last one, mode 2 wraps to 1, and other modes
     * keep frame + 1.
     */
    public int nextFrame(int frame)
    {
        int next = frame;

        if (this.pendingAdvance)
        {
            this.pendingAdvance = false;
            next = frame + 1;

            if (next > this.frameOrder.length)
            {
                switch (this.playMode)
                {
                    case 0:
                        next = this.frameOrder.length;
                        break;
                    case 2:
                        next = 1;
                        break;
                }
            }
        }

        return next;
    }

    public short update(float delta)
    {
        short frame = 1;
        short length = (short)this.frameOrder.length;
        // The position comes from elapsed before this call's delta is added, so the result lags
        // one update: with frameDuration 0.1, a first update(0.25) yields position 0 and the next
        // call position 2.
        this.index = (int)(this.elapsed / this.frameDuration);
        this.elapsed += delta;

        // A single slot returns 1 without the mode math, which also keeps mode 4's divisor 2 *
        // length - 2 from being zero.
        if (length != 1 && this.index >= 0)
        {
            switch (this.playMode)
            {
                case 0:
                    this.index = (short)Math.min(length - 1, this.index);
                    break;

                case 1:
                    this.index = (short)Math.max(length - this.index - 1, 0);
                    break;

                case 2:
                    this.index = (short)(this.index % length);
                    break;

                case 3:
                    this.index = (short)(this.index % length);
                    this.index = (short)(length - this.index - 1);
                    break;

                case 4:
                    // Ping-pong over a period of 2 * length - 2: with length 4, positions 0 to 5
                    // map to 0, 1, 2, 3, 2, 1.
                    this.index = (short)(this.index % ((length * 2) - 2));

                    if (this.index >= length)
                    {
                        this.index = (short)(length - 2 - (this.index - length));
                    }

                    break;

                case 5:
                    this.index = (short)MathUtils.random(length - 1);
                    break;
                default:
                    this.index = (short)Math.min(length - 1, this.index);
                    break;
            }

            frame = this.frameOrder[this.index];
        }

        return frame;
    }

    /**
     * Always true in mode 0 and unknown modes; in modes 1 and 3 only at position 0, in mode 2 only
     * at the last position, in mode 4 only at position 1 when lastIndex is higher (heading back),
     * and never in mode 5.
     */
    public boolean hasMoreFrames()
    {
        boolean result = true;

        switch (this.playMode)
        {
            case 1:
            case 3:
                if (this.index != 0)
                {
                    result = false;
                }
                break;
            case 2:
                if (this.frameOrder.length - 1 != this.index)
                {
                    result = false;
                }
                break;
            case 4:
                if (!(this.index == 1 && this.lastIndex > this.index))
                {
                    result = false;
                }
                break;
            case 5:
                result = false;
                break;
            default:
                break;
        }
        return result;
    }

    public boolean frameChanged()
    {
        boolean changed = false;

        if (this.lastIndex != this.index)
        {
            changed = true;
            this.lastIndex = this.index;
        }

        return changed;
    }
}
