package com.cylaza.flight.animation;

public class KeyFrame
{
    public int delay; // frame count, negative values are stored negated in the frame order
    public String[][] scripts;

    /**
     * The magnitude of delay is how many order slots this frame fills.
     */
    public KeyFrame(int delay, String[][] scripts)
    {
        this.delay = delay;
        this.scripts = scripts;
    }
}
