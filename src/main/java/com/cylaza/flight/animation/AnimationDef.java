/*
 * Data holder for one animation built by AnimationManager.load: its size, origin, parsed script
 * lines, key frames and the elements drawn in each frame.
 */
package com.cylaza.flight.animation;

/**
 * One named animation from a file. path is the file path that hasResource compares against.
 */
public class AnimationDef
{
    String name;
    String path;

    float width;
    float height;

    float originX;
    float originY;

    /**
     * Parallel to frames: elements[i] holds what frames[i] draws, since load sizes both arrays
     * from the same JSON frames list.
     */
    FrameElement[][] elements;
    KeyFrame[] frames;
    String[][] scripts;

    public AnimationDef(String path, String name,
                        float originX, float originY, 
                        float width, float height,
                        String[][] scripts,
                        KeyFrame[] frames, FrameElement[][] elements)
    {
        this.path = path;
        this.name = name;
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.scripts = scripts;
        this.frames = frames;
        this.elements = elements;
    }
}
