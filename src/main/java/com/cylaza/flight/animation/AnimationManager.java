/*
 * Keeps a static registry of animations read from JSON files, keyed by "path@name", plus a
 * per-file list of texture atlas names. load parses a file's frames, elements and script lines
 * into AnimationDef and KeyFrame objects, unless an animation from that path is already
 * registered. getAnimation, contains and getNames read the registry. unload drops every key for
 * the path, unloads each atlas listed under it and then the path's own asset, so it has to come
 * after a load of the same path.
 */
package com.cylaza.flight.animation;

import java.util.Iterator;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.cylaza.flight.action.ActionScriptLoader;
import com.cylaza.flight.asset.Assets;
import com.cylaza.flight.asset.AssetPaths;
import com.cylaza.flight.asset.Logger;
import com.cylaza.flight.asset.StringUtils;

public class AnimationManager
{
    private static ScriptRunner playListener;
    private static ScriptRunner stopListener;
    /**
     * Maps keyOf(path, name) to AnimationDef for every loaded file together.
     */
    private static ObjectMap animations = new ObjectMap();
    /**
     * Maps a file path to the texture names that unload releases as ".pack" atlases; load stores a
     * fresh empty Array under the path for each animation it registers, replacing any list already
     * there.
     */
    private static ObjectMap textureArrays = new ObjectMap();

    public static Array getTextures(String path)
    {
        return (Array)textureArrays.get(path);
    }


    public static ScriptRunner getStopListener()
    {
        return stopListener;
    }

    private static FrameElement parseElement(String path, JsonValue json)
    {
        FrameElement element = new FrameElement(null);
        element.resDir = json.getString("res_dir");
        element.resName = json.getString("res_name");
        element.resType = (byte)json.getInt("res_type");
        // A resource type of 2 replaces res_dir with the animation file's own path.
        if(element.resType == 2)
        {
            element.resDir = path;
        }

        element.name = json.getString("name");
        element.frameIndex = (short)json.getInt("curFrame");
        element.x = json.getFloat("x");
        element.y = json.getFloat("y");
        element.width = json.getFloat("w");
        element.height = json.getFloat("h");
        element.originX = json.getFloat("originX");
        element.originY = json.getFloat("originY");
        element.scaleX = json.getFloat("scaleX");
        element.scaleY = json.getFloat("scaleY");
        element.rotation = json.getFloat("rotation");
        element.transMode = (byte)json.getInt("transMode");
        element.argb = json.getInt("argb");
        element.script = StringUtils.toArray(json.get("script"));
        return element;
    }



    /**
     * Builds the registry key, e.g. keyOf("ui/boss", "fly") gives "ui/boss@fly"; unload finds a
     * file's animations by this "path@" prefix.
     */
    protected static String keyOf(String path, String name)
    {
        return path + "@" + name;
    }

    /**
     * Splits each line into arguments with ActionScriptLoader.splitArgs and drops lines for which
     * it returns null, so the result can be shorter than the input or even empty; null or empty
     * input gives null rather than an empty array.
     */
    private static String[][] parseScripts(String[] lines)
    {
        if(lines != null && lines.length != 0)
        {
            Array result = new Array();

            for(int i = 0; i < lines.length; ++i)
            {
                String[] args = ActionScriptLoader.splitArgs(lines[i]);
                if(args != null)
                {
                    result.add(args);
                }
            }

            return (String[][])result.toArray(String[].class);
        }
        else
        {
            return null;
        }
    }


    protected static AnimationDef getAnimation(String key)
    {
        return (AnimationDef)animations.get(key);
    }

    protected static AnimationDef getAnimation(String path, String name)
    {
        return (AnimationDef)animations.get(keyOf(path, name));
    }


    /**
     * Returns the combined "path@name" keys, not bare animation names.
     */
    public static String[] getNames()
    {
        return (String[])animations.keys().toArray().toArray(String.class);
    }

    public static ScriptRunner getPlayListener()
    {
        return playListener;
    }


    public static boolean contains(String key)
    {
        return animations.containsKey(key);
    }

    /**
     * Linear scan over all registered animations; true as soon as one was loaded from exactly this
     * path.
     */
    public static boolean hasResource(String path)
    {
        Iterator iterator = animations.values().iterator();

        AnimationDef animation;
        do
        {
            if(!iterator.hasNext())
            {
                return false;
            }

            animation=((AnimationDef)iterator.next());
        }
        while(!animation.path.equals(path));

        return true;
    }

    // Reads all animations of the given file from its JSON description
    public static void load(String path)
    {
        // Whole-file guard: once any animation from this path exists, the file is not read again.
        if(!hasResource(path))
        {
            // The file read is the resolved path plus ".json", and each child of its root is one
            // animation.
            JsonValue root = (new JsonReader()).parse(AssetPaths.read(AssetPaths.resolvePath(path) + ".json"));

            for(int count = root.size, i = 0; i < count; ++i)
            {
                JsonValue entry = root.get(i);
                String name = entry.getString("name");
                // An animation whose key is already registered is skipped, so within a file the
                // first definition of a name wins.
                if(!contains(keyOf(path, name)))
                {
                    float originX = entry.getFloat("originX");
                    float originY = entry.getFloat("originY");
                    float width = entry.getFloat("w");
                    float height = entry.getFloat("h");

                    String[] script = StringUtils.toArray(entry.get("script"));
                    entry = entry.get("frames");

                    int frameCount = entry.size;
                    KeyFrame[] frames = new KeyFrame[frameCount];
                    FrameElement[][] elements = new FrameElement[frameCount][];

                    for(int frameIndex = 0; frameIndex < frameCount; ++frameIndex)
                    {
                        JsonValue frame = entry.get(frameIndex);
                        float delay = frame.getFloat("delay");
                        JsonValue elementsJson = frame.get("elements");

                        elements[frameIndex] = new FrameElement[elementsJson.size];

                        for(int elementIndex = 0; elementIndex < elementsJson.size; ++elementIndex)
                        {
                            JsonValue elementJson = elementsJson.get(elementIndex);
                            elements[frameIndex][elementIndex] = parseElement(path, elementJson);
                        }

                        String[] frameScript = StringUtils.toArray(frame.get("script"));
                        // delay is read as a float and cast to int, so 2.7 becomes 2 and -1.5
                        // becomes -1.
                        frames[frameIndex] = new KeyFrame((int)delay, parseScripts(frameScript));
                    }

                    animations.put(keyOf(path, name), new AnimationDef(path, name, originX, originY, width, height, parseScripts(script), frames, elements));
                    textureArrays.put(path, new Array());
                }
            }
        }

    }

    /**
     * Requires an earlier load of path: getTextures returns null for an unknown path, and the
     * atlas loop then throws NullPointerException. Keys are matched on path + "@", so unloading
     * "a" leaves "ab@x" in place.
     */
    public static void unload(String path)
    {
        Iterator iterator;

        // remove the animations of this file
        for(iterator = animations.keys().iterator(); iterator.hasNext(); )
        {
            // Keys begin with "path@", which is how this file's animations are found.
            if(((String)iterator.next()).startsWith(path + "@"))
            {
                // Removing through the iterator keeps the key iteration valid while entries are
                // deleted.
                iterator.remove();
            }
        }

        // unload the texture atlases used by this file
        for(iterator = getTextures(path).iterator(); iterator.hasNext(); )
        {
            String texture = (String)iterator.next();
            Assets.unloadTextureAtlas(texture + ".pack");
            Logger.log("GAnimationManager", "animation unload texture _____________ " + texture + ".pack");
        }



        Logger.log("GAnimationManager", "animation unload _____________ " + AssetPaths.resolvePath(path));
        Assets.unload(path);
    }
}
