/*
 * Stores game progress per slot in a local file named g_game_ plus the slot id. saveGame and
 * loadGame walk the same four sections in the same order: GameLogic, Achievement, Upgrade, then
 * ShopManager. The binary stream carries no tags, so changing the order or size of any section on
 * one side breaks the other.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.Upgrade;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;

public class GameSaveManager {
	public static void loadGame(int slotId,LoadListener listener){
		String filename="g_game_" + slotId;
		FileHandle fh=Gdx.files.local(filename);  
	    // With no save file nothing is read, and in-memory state stays as it was.
	    if (!fh.exists()) {  
	    	File file=new File(Gdx.files.getLocalStoragePath());
	    	new FileHandle(file);
	    } else {  
	    	DataInputStream dis=new DataInputStream(fh.read());
	    	// A read error is printed and swallowed, so sections read before the failure stay
	    	// applied.
	    	try{
		    	GameLogic.load(dis);
		    	Achievement.loadProgress(dis);
		    	Upgrade.loadLevels(dis);
		    	ShopManager.readState(dis);
		    	dis.close();
	    	}catch(Exception e){e.printStackTrace();}
	    	finally{StreamUtils.closeQuietly(dis);}
	    }  
	}
	public static void saveGame(int slotId,SaveListener listener){
		String filename="g_game_" + slotId;
		FileHandle fh=Gdx.files.local(filename);  
	    // write(false) truncates, so each save replaces the whole slot file.
	    DataOutputStream dos=new DataOutputStream(fh.write(false));
    	try{
	    	GameLogic.save(dos);
	    	Achievement.save(dos);
	    	Upgrade.save(dos);
	    	ShopManager.writeState(dos);
	    	dos.close();
    	}catch(Exception e){e.printStackTrace();}
    	finally{StreamUtils.closeQuietly(dos);}
	}

}
