/*
 * Mutable description of one element in an animation frame, filled field by field from JSON by
 * AnimationManager.parseElement or copied from another element.
 */
package com.cylaza.flight.animation;

// One element drawn in an animation frame
public class FrameElement
{
    public int argb;
    /**
     * Read from the JSON key curFrame.
     */
    public short frameIndex;
    public float height;
    public String name;
    public float originX;
    public float originY;
    /**
     * For resType 2, parseElement sets this to the animation file's path instead of res_dir.
     */
    public String resDir;
    public String resName;
    public byte resType;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public String[] script;
    public byte transMode;
    public float width;
    public float x;
    public float y;

    /**
     * Null leaves every field at its Java default; a copy shares the source's script array rather
     * than duplicating it.
     */
    public FrameElement(FrameElement source)
    {

        // copies the given element, if any
        if(source != null)
        {
            this.argb = source.argb;
            this.frameIndex = source.frameIndex;
            this.height = source.height;
            this.name = source.name;
            this.originX = source.originX;
            this.originY = source.originY;
            this.resDir = source.resDir;
            this.resName = source.resName;
            this.resType = source.resType;
            this.rotation = source.rotation;
            this.scaleX = source.scaleX;
            this.scaleY = source.scaleY;
            this.script = source.script;
            this.transMode = source.transMode;
            this.width = source.width;
            this.x = source.x;
            this.y = source.y;
        }

    }
}
