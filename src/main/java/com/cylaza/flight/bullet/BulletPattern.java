/*
 * Loads named groups of bullet patterns from text files named in a root list and a user list, and
 * keeps them in a static map from a file-derived key to a pattern array. registerRoot and
 * registerUser read a list file and hand each listed file to the asset system with the shared
 * loader, which calls parse. loadRoot and loadUser later fetch the parsed arrays and store them,
 * so each register call must come before its load call. parse splits a file into bracketed
 * sections, and readFields fills one pattern per section from key=value lines. A pattern then
 * builds a BulletSpawner for a shooter and exposes its motion limits through getters.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.cylaza.flight.asset.AssetPaths;
import com.cylaza.flight.asset.AssetReader;
import com.cylaza.flight.asset.Assets;
import com.cylaza.flight.steering.BulletSpawner;
import com.cylaza.flight.game.data.common.Shooter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

public class BulletPattern {
    /**
     * The single reader instance passed to both the loadGameData and getGameData calls.
     */
    static final AssetReader loader = new PatternLoader();
    private static String[] rootList;
    private static String[] userList;
    /**
     * Keyed by list entry minus its last three characters; a user entry whose key matches a root
     * entry replaces the root array when loadUser runs after loadRoot.
     */
    static HashMap<String, BulletPattern[]> patterns = new HashMap<String, BulletPattern[]>();

    protected com.cylaza.flight.game.data.bullet.BulletType bulletType;
    protected int group, model;
    protected int num;
    protected float degree, degreeDelta, offsetX, offsetY;
    protected float groupDegreeDelta;
    protected float groupWaitTime, waitTime, delay, duration;
    protected float speed, speedDelta;
    protected float maxDeltaDegree, minSpeed, maxSpeed, deltaSpeed, burstTime;
    /**
     * deltaSpeedChange is true when a section omits it; every other field keeps the Java default
     * of zero, false or null.
     */
    protected boolean deltaSpeedChange = true, canThrough;
    protected String shooterPath;
    protected String name;
    /**
     * Needs rootList from registerRoot; called first, the loop reads a null array and throws
     * NullPointerException. The key drops the last three characters of each entry, so "abcdefg"
     * becomes "abcd".
     */
    public static void loadRoot() {
        for(String str: rootList){
            BulletPattern[] patternList = (BulletPattern[]) Assets.getGameData(AssetPaths.resolve(str), loader);
            patterns.put(str.substring(0,str.length()-3), patternList);
        }
    }

    /**
     * Returns null for a key that no load call has stored.
     */
    public static BulletPattern[] get(String name) {
        return patterns.get(name);
    }
    /**
     * Works like loadRoot for entries under the user folder, and needs registerUser first.
     */
    public static void loadUser() {
        for(String str: userList){
            BulletPattern[] patternList = (BulletPattern[]) Assets.getGameData(AssetPaths.resolve("user/" +str), loader);
            patterns.put(str.substring(0,str.length()-3), patternList);
        }
    }
    /**
     * Reads the root list and passes each listed file to the asset system with the shared loader;
     * the entries are kept for loadRoot.
     */
    public static void registerRoot() {
        rootList = com.cylaza.flight.bullet.Assets.readLines(AssetPaths.resolve("list.txt"));
        for(String str: rootList){
            Assets.loadGameData(AssetPaths.resolve(str), loader);
        }
    }

    public static void registerUser() {
        userList = com.cylaza.flight.bullet.Assets.readLines(AssetPaths.resolve("user/" + "list.txt"));
        for(String str: userList){
            Assets.loadGameData(AssetPaths.resolve("user/" +str), loader);
        }
    }
    /**
     * Scans lines: a line starting with '[' is a section header, and a well-formed one creates a
     * pattern whose fields readFields then takes from the same reader up to "- end -", so the
     * outer loop resumes after that section. key=value lines outside a section and other stray
     * lines are skipped.
     */
    public static BulletPattern[] parse(FileHandle fileHandle) {
        InputStream is = fileHandle.read();
        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(is), 512);
        } catch (Exception e) {
            throw new GdxRuntimeException("");
        }
        try {
            String line = null;
            String preline = null;
            String def = null;
            Vector<BulletPattern> pc = new Vector<BulletPattern>();
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                try{
                    // An empty line makes charAt throw; the catch below swallows it, so blank
                    // lines are skipped, as are any other per-line errors, including those from
                    // readFields.
                    if ((line.charAt(0) == '[')){
                        preline = line;
                    }
                    else{
                        int pos = line.indexOf("=");
                        if (pos >= 0) {
                            String key = line.substring(0, pos).trim();
                            String value = line.substring(pos + 1).trim();
                            if(key.equals("offX")){
                                float dx = Float.parseFloat(value);
                            }
                            if(key.equals("offY")){
                                float dy = Float.parseFloat(value);
                            }
                            continue;
                        }
                    }
                    // Only a header line just read gets past this point.
                    if(preline == null)continue;
                    def = preline.trim();
                    // a header opens one section, so a stray line after that section opens none
                    preline = null;
                    // The header must also end with ']': for "[spiral]" the name becomes "spiral",
                    // while "[spiral" is skipped and the key lines after it are then dropped as
                    // stray lines.
                    if((def.equals("")) || (def.charAt(0) != '[') || (def.charAt(def.length() - 1) != ']') ){
                        continue;
                    }
                    BulletPattern p = new BulletPattern();
                    p.setName(def.substring(1, def.length() - 1));
                    // readFields advances the shared reader; if it throws, the pattern is not
                    // added and the loop carries on from the reader's current position.
                    p.readFields(reader);
                    pc.add(p);
                }catch(Exception e){

                }

            }
            // Patterns keep file order; a file with no valid section yields an empty array.
            BulletPattern[] ret = new BulletPattern[pc.size()];
            pc.toArray(ret);
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return ret;
        } catch (Exception et) {
            et.printStackTrace();
        }
        // Reached only when reading fails outside the per-line catch, after the trace is printed.
        throw new GdxRuntimeException("");
    }
    /**
     * Passes only the group, timing, spread, speed step and delay fields; speed, degree, offsets
     * and limits reach callers through the getters.
     */
    public BulletSpawner createSpawner(Shooter ctx) {
        return BulletSpawner.create(ctx, group,
                groupWaitTime, groupDegreeDelta, 
                num, waitTime, degreeDelta, 
                speedDelta, delay);
    }
    /**
     * Reads key=value lines until "- end -" or end of input; blank lines and other lines starting
     * with '-' are skipped, and unknown keys are ignored. A value that fails to parse, or a
     * bulletType index outside the enum, is printed and leaves the field unchanged. Boolean keys
     * are true only for the text true in any letter case.
     */
    public void readFields(BufferedReader reader) {
        try {
            String line;
            int pos;
            String key,value;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.equals(""))continue;
                if (line.equals("- end -"))break;
                if (line.charAt(0) != '-'){
                    pos = line.indexOf("=");
                    // A line with no '=' gives pos -1, and substring throws here, outside the
                    // inner catch, so the outer catch ends the section with a RuntimeException.
                    key = line.substring(0, pos).trim();
                    value = line.substring(pos + 1).trim();
                    try{
                        // bulletType is an enum ordinal, so "0" selects the first constant.
                        if ("bulletType".equals(key)) bulletType = com.cylaza.flight.game.data.bullet.BulletType.values()[Integer.parseInt(value)];
                        else if ("model".equals(key)) model = Integer.parseInt(value);
                        else if ("offX".equals(key)) setOffsetX(Float.parseFloat(value));
                        else if ("offY".equals(key)) setOffsetY(Float.parseFloat(value));
                        else if ("group".equals(key)) group = Integer.parseInt(value);
                        else if ("num".equals(key)) num = Integer.parseInt(value);
                        else if ("speed".equals(key)) speed = Float.parseFloat(value);
                        else if ("speedDelta".equals(key)) speedDelta = Float.parseFloat(value);
                        else if ("degree".equals(key)) degree = Float.parseFloat(value);
                        else if ("degreeDelta".equals(key)) degreeDelta = Float.parseFloat(value);
                        else if ("groupDegreeDelta".equals(key)) groupDegreeDelta = Float.parseFloat(value);
                        else if ("waitTime".equals(key)) waitTime = Float.parseFloat(value);
                        else if ("groupWaitTime".equals(key)) groupWaitTime = Float.parseFloat(value);
                        else if ("delay".equals(key)) delay = Float.parseFloat(value);
                        else if ("duration".equals(key)) duration = Float.parseFloat(value);
                        else if ("maxDeltaDegree".equals(key)) maxDeltaDegree = Float.parseFloat(value);
                        else if ("minSpeed".equals(key)) minSpeed = Float.parseFloat(value);
                        else if ("maxSpeed".equals(key)) maxSpeed = Float.parseFloat(value);
                        else if ("deltaSpeed".equals(key)) deltaSpeed = Float.parseFloat(value);
                        else if ("deltaSpeedChange".equals(key)) deltaSpeedChange = Boolean.parseBoolean(value);
                        else if ("burstTime".equals(key)) burstTime = Float.parseFloat(value);
                        else if ("canThrough".equals(key)) canThrough = Boolean.parseBoolean(value);
                        else if ("shooterPath".equals(key)){
                            // The literal text null clears the path; any other text, even an empty
                            // one, is stored as it is.
                            if(value.equals("null")) shooterPath = null;
                            else shooterPath = value;
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }
            }
        } catch (Exception e) {
            // Wraps any read or format failure, naming the section when setName ran first, as
            // parse does.
            if(getName() != null) throw new RuntimeException("Error parsing data: "+ getName());
            else throw new RuntimeException();
        }
    }


    public float getDegree() {
        return degree;
    }

    public float getSpeed() {
        return speed;
    }

    public String getShooterPath() {
        return shooterPath;
    }

    public boolean isCanThrough() {
        return canThrough;
    }

    public float getMaxDeltaDegree() {
        return maxDeltaDegree;
    }

    public float getMaxSpeed(){
        return maxSpeed;
    }

    public float getMinSpeed(){
        return minSpeed;
    }

    public float getDeltaSpeed() {
        return deltaSpeed;
    }

    public float getDuration() {
        return duration;
    }

    public float getBurstTime() {
        return burstTime;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public boolean isDeltaSpeedChange() {
        return deltaSpeedChange;
    }

    public com.cylaza.flight.game.data.bullet.BulletType getBulletType() {
        return bulletType;
    }

    public int getModel() {
        return model;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }

}
