/*
 * Builds the main menu screen on the scene2d ui layer: a background with music, an animated title
 * and intro, a button panel that slides down, a badge for claimable achievements, and then either
 * a tutorial dialog or the daily check-in panel. onEnter sets the order, and initLayers must run
 * first because the later steps add to the groups it creates. The static helpers showStoryPanel,
 * showHint, showStoryDialog and showTip share the static popup group; showHint and showStoryDialog
 * remove the old popup before building a new one, while showTip adds to whatever popup is current.
 * A day streak compares today with a stored start date, and dispose clears the layer and unloads
 * the menu atlas.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.steering.UpdatableAction;
import com.cylaza.flight.engine.actor.FadeOverlay;
import com.cylaza.flight.widget.NumberLabel;
import com.cylaza.flight.engine.actor.particle.ParticleEffectActor;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.ButtonFactory;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.PausableGroup;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.Atlases;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.Message;
import com.cylaza.flight.core.SceneManager;

import java.util.Calendar;

public class MainMenu extends BaseScreen  {
	 /**
	  * Points at the most recently constructed menu; dispose clears it only while it still points
	  * at the disposed screen.
	  */
	 public static MainMenu instance;
	 public static boolean firstStart=true;
	 /**
	  * Stays between 0 and 7: updateStreak resets it to 0, counts up, and folds any value of 8 or
	  * more back into 6 or 7.
	  */
	 public static int streakDays = 0;	 
	 /**
	  * Read once when the class is initialized, so it does not advance while the program keeps
	  * running.
	  */
	 public static Calendar today = Calendar.getInstance();
	  	 
	 /**
	  * The reference date for daysBetween; startMonth counts from 1, so 2 is February.
	  */
	 public static int startYear = 2014;
	 public static int startMonth = 2;
	 public static int startDay = 17;
	 
	 
	 static FadeOverlay overlay;
	 /**
	  * Shared by the static popup builders; whichever of them ran last owns it.
	  */
	 static Group popup;
	 static PausableGroup introGroup;
	 static PausableGroup titleGroup;
	 Group helpGroup;
	 PausableGroup menuGroup;
	 Image[] dayImages;
	 Group checkinGroup;	 
	 String[] dayLabels={"005","006","007","008","009","010","011"};
	 String[] itemNames = {Message.shield1.getText(),Message.bomb1.getText(),Message.life1.getText()};
	 Group rewardGroup;
	 static boolean newPlayer;
	 
	 int margin= 22;
	 
	 private Group giftBannerGroup;

	// days from the given date to day1, or 100 when they are two or more months apart
	static int daysBetween(Calendar day1, int year2, int month2,int day2) {    
        int day1Year = day1.get(Calendar.YEAR);
        int day1Month = day1.get(Calendar.MONTH) + 1;
        int day1Day = day1.get(Calendar.DATE);
        
        // A negative year or month difference also passes these checks, so a start date after day1
        // yields a negative day count rather than 100.
        if(day1Year-year2<2){
        	int result=12*(day1Year-year2)+day1Month-month2;
        	// Example for a result of 0: from 2014-2-17 to 2014-2-20 gives 0*28 + 20 - 17 = 3.
        	if(result<2){
        // The length of month2 turns whole months into days (February 29 days in years divisible by 4).
        // Example: from 2014-2-17 to 2014-3-1 the result is 1, so 1*28 + 1 - 17 = 12.
        if(month2 == 1 ||month2 == 3 || month2 == 5 ||
        		month2 == 7 ||month2 == 8 || month2 == 10||month2 == 12 ){
        	return result*31+day1Day-day2;
        }else if(month2 != 4 && month2 != 6 && month2 != 9 && month2 != 11 ){
        	return result*(year2%4==0?29:28)+day1Day-day2;
        }else{
        	return result*30+day1Day-day2;
        }
        	}
        }
        
        return 100;
       }
	  
	 public MainMenu() {
		 instance = this;
	 }

	
	private Action createLogoAction(Group g){
		return UpdatableAction.create(new LogoAddCallback( this,g));
  	}
	
	private Action createLibaoAction(Group g){
		return UpdatableAction.create(new LibaoAddCallback(this,g));
	}
	
	
	static void updateStreak(){		
			// A gap of exactly one day extends the streak. Example: 5 becomes 6 and stays 6,
			// because 6 % 2 + 6 = 6; 7 stays 7; and 8 folds back to 6.
			if(1==daysBetween(today, startYear,startMonth,startDay)){
				streakDays++;
				if(streakDays>=6) {
					streakDays = streakDays % 2 + 6;
				}
			}else if(daysBetween(today, startYear,startMonth,startDay)==0){
				newPlayer=true;
				streakDays=0;
			} else{
				streakDays=0;
			}
	}
	
	public static void showStoryPanel(int index) {
		// Cases 4 and 5 set their flag below, so this early return keeps them from showing a
		// second time.
		if (GameLogic.isFlagSet(index)){
			return;
		}
	
		popup = new Group();
		// This local overlay, not the static field, dims the screen behind the panel.
		FadeOverlay overlay = new FadeOverlay();
		overlay.setArea(true, -480, -200, 1000, 1500);
		overlay.setColor(0,0,0, 0.4f);
		popup.addActor(overlay);
		
				String[] lines=null;
				switch (index) {
				case 3:
					// The chapter number is appended to the key, so Message needs a matching
					// storyBegin entry for the current chapter.
					lines = Message.valueOf("storyBegin" + GameLogic.getLevel()).getText().split("\\n");					
					SceneManager.setPaused(true);
					popup.addListener(new PauseCloseListener());
					
					break;
				case 4:		
					int upgradeY = FlightGame.scale-32;
					GameLogic.prepareShieldTip();					
					SceneManager.setPaused(true);
					GameLogic.setFlag(index, true);
					lines = new String[]{
							Message.teach9.getText() };
					// showTip adds the touch area and the particle effect to the popup assigned
					// above, so popup must be set before this call.
					showTip(448, upgradeY, 4, null);
					break;
				case 5:
					int giftY = FlightGame.scale-32;
					lines = new String[]{
							Message.teach8.getText()	};
					GameLogic.prepareBombTip();
					SceneManager.setPaused(true);
					GameLogic.setFlag(index, true);
					showTip(33, giftY, 5, null);
					break;
				case 6:	
					
					break;
				case 7:
					
					break;
				case 8:
					
					break;
				case 9:
					lines = Message.valueOf("storyEnd" + GameLogic.getLevel()).getText().split("\\n");	
					SceneManager.setPaused(true);
					popup.addListener(new CloseOnTouchListener());
					break;
				}
				
				// The panel slides up from y = -200 to 0 over 0.3 s. The labels become visible at
				// 0.5 s, after the slide has finished.
				Image panel = new Image(Atlases.publicAtlas
						.findRegion("003"));
				panel.setPosition(5, -200);
				panel.addAction(Actions.moveTo(5, 0, 0.3f));

				popup.addActor(panel);
				int lineCount = lines.length;

				// The text block is centred on the panel. Example: 3 lines give startY = 135 - 45
				// = 90, so the labels sit at 90, 115 and 140.
				float startY = (135-(lineCount * 15));
				for (int i = 0; i < lines.length; i++) {
					Label l = HudEffects.createLabel(lines[i], Color.WHITE, 1f);
					l.setPosition(155, i * 25 + startY);
					l.setVisible(false);
					l.addAction(Actions.sequence(Actions.delay(0.5f), Actions.visible(true)));
					popup.addActor(l);
				}
				StageManager.addToLayer(LayerType.ui, popup);
	}
	 

	static void showTip(int x, int y, int index, Group g) {
		// Chooses a particle template by tip index. Indices 4 and 5 share the looping template,
		// and 8 and 9 or 12 shift the effect by a small offset from the tip point.
		ParticleEffectActor p=null;
		if(index==4||index==5){			
			p = SceneManager.findParticleTemplate("tishi").spawn(popup,x, y);
			p.setLoop(true);
		}else if(index==7){
			p = SceneManager.findParticleTemplate("ui_tishi2").spawn(popup, x, y);
		}else if(index==8){
			p = SceneManager.findParticleTemplate("ui_tishi1").spawn(popup, x+3, y+10);
		}else if(index==9 || index==12){
			p = SceneManager.findParticleTemplate("ui_tishi3").spawn(popup, x+8, y);
		}
    	Actor finger = new Actor();
    	finger.setWidth(92f);
    	finger.setHeight(64f);
    	// Centres the 92x64 touch area on (x, y). Example: x = 448 puts it between 402 and 494.
    	finger.setPosition(x-finger.getWidth()/2, y-finger.getHeight()/2);
    	finger.addListener(new TipTouchListener(index,g));
    	popup.addActor(finger);
    	popup.addActor(p);
    	StageManager.addToLayer(LayerType.ui, popup);
	}
	
	static void showHint(final int byId, Group g) {
		if (popup != null)
			popup.remove();
		
		// Each hint gets a fresh popup with a lighter 0.3 alpha dim than the story panel uses.
		popup = new Group();
		FadeOverlay overlay = new FadeOverlay();
		overlay.setArea(true, -480, -200, 1000, 1500);
		overlay.setColor(0,0,0, 0.3f);
		popup.addActor(overlay);
		int x =0, y=0;
		
		switch (byId) {	
	    	case 4:
	    		SceneManager.setPaused(true);
	    		x=340;
	    		y=140;
	    		showTip(x, y, 4, g);
	    		break;	    	
	    	case 5:	
	    		SceneManager.setPaused(true);
	    		showTip(391, FlightGame.scale-42, 5, g);
	    		break;
		    case 7:		
		    	
		    	// Adding g after the overlay makes it draw above the dimmed background, so the
		    	// highlighted group stays clear.
		    	popup.addActor(g);
		    	showTip(95, FlightGame.scale-50, 7, g);    	
		    	break;
		    case 8:
		    	popup.addActor(g);
		    	// The hint position is taken from UpgradeScreen's second slot group, so that
		    	// screen must have built its slots before this case runs.
		    	final int x2=(int)(UpgradeScreen.slotGroups[1].getX()+35);
		    	final int y2=FlightGame.scale-279;
		    	final int y3=(int)(UpgradeScreen.slotGroups[1].getY()+y2+50);
		    	showTip(x2, y3, 8, g);
		    	break;
		    case 9:
		    	showTip(264, 409, 9, g);	    	
		    	break;
		    case 12:		    	
		    	// This button is added to the popup with no listener, so it only shows above the
		    	// dim next to the tip at (67, scale - 55).
		    	Button backButton = ButtonFactory.createButton(Atlases.upgradeAtlas.findRegion("521"),Atlases.upgradeAtlas.findRegion("522"));
		    	backButton.setPosition(3, FlightGame.scale-81);
		    	popup.addActor(backButton);
		    	showTip(67,FlightGame.scale-55, 12, g);		    	
		    	break;
		}
			StageManager.addToLayer(LayerType.ui, popup);
	}
	
	static void showStoryDialog(final Screen source, final int byId,
			String[] lines, final Group g) {
		// The old popup is removed even when the flag check below returns early.
		if (popup != null)
			popup.remove();

		if (GameLogic.isFlagSet(byId)){
			return;
		}
		popup = new Group();
		FadeOverlay overlay = new FadeOverlay();
		overlay.setArea(true, -480, -248, 1000, 1500);
		overlay.setColor(0,0,0, 0.8f);
		popup.addActor(overlay);
		// The popup starts offset by (480, 248). The overlay area is shifted by -248 to match, so
		// the dim still covers the screen.
		popup.setPosition(480, 248);
		Image logo = new Image(Atlases.publicAtlas.findRegion("014"));
		// The logo grows from its top-right corner, with scale going from 0 to 1, starting at 0.5
		// s.
		logo.setOrigin(logo.getWidth(), logo.getHeight());
		logo.setScale(0);
		logo.addAction(Actions.sequence(Actions.delay(0.5f), Actions.scaleTo(1, 1, 0.2f)));
		Image panel = new Image(Atlases.publicAtlas.findRegion("003-2"));
		panel.setPosition(170, 0);
		popup.addActor(panel);
		popup.addActor(logo);
		
		
		// When lines is null the popup is built but never added to the layer, and no listener is
		// attached.
		if (lines != null) {
			int lineCount = lines.length;
			// Example: 1 line sits at y = 68; 2 lines sit at 53 and 83, keeping the block around
			// the same centre.
			int startY = 68-((lineCount - 1) * 15);
			for (int i = 0; i < lines.length; i++) {
				Label l = HudEffects.createLabel(lines[i], Color.WHITE, 1f);
				l.setPosition(25, i * 30 + startY);
				l.setColor(1f, 1f, 1f, 0f);
				// The labels start fully transparent and fade in at about 0.9 s, after the popup's
				// move has finished at 0.8 s.
				l.addAction(Actions.sequence(Actions.delay(0.8999999f), Actions.fadeIn(1f)));
				popup.addActor(l);
			}
		}else
			return;
		
		popup.addAction(Actions.sequence(Actions.delay(0.5f), 
				Actions.moveTo(15, FlightGame.scale-panel.getHeight(), 0.3f)));
		StageManager.addToLayer(LayerType.ui, popup);
		popup.addListener(new StoryDialogListener(byId, g));
	}
	
	
	final void hideCheckin(){
		    // The panel shrinks to scale 0 and fades out in parallel over 0.5 s. It stays attached
		    // to the stage, just invisible.
		    AlphaAction fade=Actions.alpha(0, 0.5f);
		    ParallelAction pa=Actions.parallel(Actions.scaleTo(0f, 0f, 0.5f), fade);
		    checkinGroup.addAction(pa);
		    // Resumes the intro and title sequences that showIntro and showTitle queued in a
		    // paused state.
		    introGroup.setPaused(false);
		    titleGroup.setPaused(false);		   		    
	  }
	 
	final void showHelp(){
		  // Reopening help replaces the previous panel instead of stacking a second one.
		  if(helpGroup!=null)
			  helpGroup.remove();		  
		  
		  helpGroup=new Group();
		  helpGroup.setHeight(448);
		  helpGroup.setWidth(320);
		  // Centres the 320x448 panel. Horizontally this gives x = (480 - 320) / 2 = 80.
		  helpGroup.setPosition((480-helpGroup.getWidth())/2, (FlightGame.scale-helpGroup.getHeight())/2);
		  helpGroup.setOrigin(240, FlightGame.scale/2);
		  Image hbg=new Image(Atlases.menuAtlas.findRegion("020"));
		  hbg.setScale(2f);
		  hbg.setPosition(0,0);	
		  helpGroup.addActor(hbg);		  
		  
		  Image helpTitle=new Image(Atlases.menuAtlas.findRegion("023"));
		  helpTitle.setPosition(hbg.getX()+40, hbg.getY()+3);
		  helpGroup.addActor(helpTitle);	  
		  Image line1=new Image(Atlases.menuAtlas.findRegion("021"));
		  line1.setPosition(hbg.getX()+(helpGroup.getWidth()-line1.getWidth())/2, hbg.getY()+38);
		  helpGroup.addActor(line1);		  
		  Label helpLabel = HudEffects.createLabel(Message.help.getText(), Color.WHITE, 0.9f);
		  helpLabel.setPosition(hbg.getX()+20, hbg.getY()+43);
		  helpGroup.addActor(helpLabel);
		  
		  
		  Image line2=new Image(Atlases.menuAtlas.findRegion("021"));
		  line2.setPosition(hbg.getX()+(helpGroup.getWidth()-line1.getWidth())/2, hbg.getY()+227);
		  helpGroup.addActor(line2);  
		  Image aboutTitle=new Image(Atlases.menuAtlas.findRegion("022"));
		  aboutTitle.setPosition(40,192);
		  helpGroup.addActor(aboutTitle);
		  
		  Label aboutLabel = HudEffects.createLabel(Message.about.getText(), Color.WHITE, 0.9f);
		  aboutLabel.setPosition(hbg.getX()+20, hbg.getY()+234);
		  helpGroup.addActor(aboutLabel);	
		
		  Button closeButton=ButtonFactory.createButton(Atlases.publicAtlas.findRegion("006"));
		  // Puts the close button in the panel's top-right corner, since scene2d's y axis points
		  // up.
		  closeButton.setPosition(helpGroup.getWidth()-closeButton.getWidth(),helpGroup.getHeight()-closeButton.getHeight());
		  closeButton.addListener(new HelpCloseListener(this,closeButton));
		  helpGroup.addActor(closeButton);	  
		  helpGroup.addAction(Actions.scaleTo(1,1,0.5f));
		  StageManager.addToLayer(LayerType.ui, helpGroup);
	  }	 
	
	 private void showReward(){
		 // The badge appears only when at least one achievement can be claimed. It is added to
		 // menuGroup so it slides in with the buttons.
		 if(Achievement.countClaimable()!=0){
			 rewardGroup=new Group();
			 rewardGroup.setPosition(245, 65);
			 Image badge=new Image(Atlases.menuAtlas.findRegion("001"));
			 rewardGroup.addActor(badge);
			 NumberLabel countLabel=new NumberLabel(Atlases.menuAtlas.findRegion("002"),Achievement.countClaimable(),-3,(byte) 4);
			 countLabel.setPosition(15,15);
			 rewardGroup.addActor(countLabel);
			 menuGroup.addActor(rewardGroup);
		 }		 
	 }
	 
	final void showOverlay(){
		  overlay=new FadeOverlay();		
		  overlay.setArea(true, 0, 0, 480, 848);
		  overlay.setColor(0,0,0, 0.5f);
		 
		  StageManager.addToLayer(LayerType.ui, overlay);
	  }
	  
	 private void initLayers(){
		  // onEnter calls this first, because the groups and the menu atlas must exist before the
		  // other show methods run.
		  introGroup = new PausableGroup();
		  titleGroup = new PausableGroup();
		  checkinGroup = new PausableGroup();
		  menuGroup=new PausableGroup();
		  Atlases.loadMenu();
		  SceneManager.registerParticle("libao","p/libao.p","p/libao1.pack");
		  SceneManager.registerParticle("logo","p/logo.p","p/logo.pack");
		  HudEffects.loadImages();	  
		  
		  // The background is added to the ui layer before anything else, so later actors draw on
		  // top of it.
		  Image background=new Image(Atlases.publicBgAtlas.findRegion("001"));
		  background.setPosition(0,0);	
		  SoundManager.loadMusic("bgm_menu.ogg");
		  SoundManager.playMusic();
		  StageManager.addToLayer(LayerType.ui, background);
	}
	 
	  private void showIntro(){  
		  introGroup.setPosition(5, 0);
		  // The intro sequence is queued while the group is paused. The logo callback fills the
		  // separate group g, which is added to the layer on its own.
		  introGroup.setPaused(true);
		  Group g=new Group();
		  introGroup.addAction(Actions.sequence(Actions.delay(0.1f),
		  createLogoAction(g),Actions.delay(0.0099999f),Actions.visible(false)));				 
		  StageManager.addToLayer(LayerType.ui, introGroup);
		  StageManager.addToLayer(LayerType.ui, g);
	  }
	  
	 private void showMainButtons(){		 
		 // The group starts at y = scale and moves down by 160 over 0.9 s, ending at scale - 160,
		 // just above where showTitle places its top image.
		 menuGroup.setPosition(0, FlightGame.scale);
		 Image buttonPanel=new Image(Atlases.menuAtlas.findRegion("3"));
		 buttonPanel.setPosition(0,1);
		 buttonPanel.setColor(1,1,1,0);
		 buttonPanel.addAction(Actions.sequence(Actions.delay(0.7f),Actions.parallel(Actions.fadeIn(0.1f), Actions.moveTo(0,1,0.2f))));
		 menuGroup.addActor(buttonPanel);
		 
		 Button campaignButton=ButtonFactory.createButton(Atlases.menuAtlas.findRegion("311"),Atlases.menuAtlas.findRegion("312"));
		 campaignButton.setPosition((480-campaignButton.getWidth())/2,-6);
		 campaignButton.addListener(new CampaignButtonListener(this,campaignButton));
		 menuGroup.addActor(campaignButton);
		 
		 Button bossButton=ButtonFactory.createButton(Atlases.menuAtlas.findRegion("321"),Atlases.menuAtlas.findRegion("322"));
		 bossButton.setPosition(11,50);
		 bossButton.addListener(new BossModeButtonListener(this,bossButton));
		 menuGroup.addActor(bossButton);
		 
		 Button upgradeButton=ButtonFactory.createButton(Atlases.menuAtlas.findRegion("331"),Atlases.menuAtlas.findRegion("332"));
		 upgradeButton.setPosition(327,50);
		 upgradeButton.addListener(new UpgradeButtonListener(this,upgradeButton));
		 menuGroup.addActor(upgradeButton);
		 
		 Button achievementsButton = ButtonFactory.createButton(Atlases.menuAtlas.findRegion("361"),Atlases.menuAtlas.findRegion("362"));
		 achievementsButton.setPosition((480-achievementsButton.getWidth())/2,72);
		 achievementsButton.addListener(new AchievementsButtonListener(this,achievementsButton));
		 menuGroup.addActor(achievementsButton);
		 
		 Button soundButton;
		 // Both branches use the same four regions but in swapped pairs, so the button's first
		 // state matches the current sound setting.
		 if(GameLogic.isSoundOn()){
			  soundButton=ButtonFactory.createButton(
					 Atlases.menuAtlas.findRegion("3421"),Atlases.menuAtlas.findRegion("3422"),
					 Atlases.menuAtlas.findRegion("3411"),Atlases.menuAtlas.findRegion("3412"));		 
		 }else{
			 soundButton=ButtonFactory.createButton(
					 Atlases.menuAtlas.findRegion("3411"),Atlases.menuAtlas.findRegion("3412"),
					 Atlases.menuAtlas.findRegion("3421"),Atlases.menuAtlas.findRegion("3422"));
		 }
		 soundButton.setPosition(1,1);
		 soundButton.addListener(new SoundToggleListener(this));
		 menuGroup.addActor(soundButton);
		 
		 Button helpButton = ButtonFactory.createButton(Atlases.menuAtlas.findRegion("351"),Atlases.menuAtlas.findRegion("352"));
		 helpButton.setPosition(389, 1);
		 helpButton.addListener(new HelpButtonListener(this,helpButton));
		 menuGroup.addActor(helpButton);
		 		 
		 menuGroup.addAction(Actions.moveBy(0,-160,0.9F));		 
		 StageManager.addToLayer(LayerType.ui, menuGroup);
	 }
	

	private void showCheckin(){

		dayImages = new Image[7];
		Image image = new Image(Atlases.getAtlas.findRegion("1"));
		image.setPosition((480 / 2 - image.getWidth() / 2), 13);
		
		checkinGroup.setWidth(480);
		checkinGroup.setHeight(FlightGame.scale);
		checkinGroup.setOrigin(checkinGroup.getWidth()/2, checkinGroup.getHeight()/2);
		checkinGroup.setPosition(0, 0);
		checkinGroup.addActor(image);
		float currentX = 50;
		Image img=null;
		for (int i = 0; i < dayLabels.length; i++) {
			AtlasRegion dayregion = Atlases.getAtlas.findRegion("10");
			Image day = new Image(dayregion);
			// Seven rows spaced 77 apart: row 0 at y = 146, row 6 at y = 608.
			day.setPosition(currentX, i*77+146);
			checkinGroup.addActor(day);
			
			AtlasRegion dayNumregion = Atlases.getAtlas.findRegion("1"+(i+1));
			Image dayNum = new Image(dayNumregion);
			dayNum.setPosition(day.getX()+7, day.getY()+24);
			checkinGroup.addActor(dayNum);
			
			AtlasRegion nameregion = Atlases.getAtlas.findRegion("2"+(i+1));
			Image name = new Image(nameregion);
			name.setPosition(day.getX()+124,day.getY()+3);
			checkinGroup.addActor(name);
			
			
			
			// Rows before streakDays get the claimed mark and the row equal to streakDays gets the
			// highlight frame. With streakDays at 7 all seven rows are marked and none is framed.
			if(i<streakDays){
				AtlasRegion r = Atlases.getAtlas.findRegion("r");
				img = new Image(r);
				img.setPosition(367, day.getY());
			} else if(i==streakDays){
				AtlasRegion active = Atlases.getAtlas.findRegion("k");
				Image k = new Image(active);
				k.setPosition(day.getX()-7, day.getY()-6);
				checkinGroup.addActor(k);
			}
			
			if(img!=null){
			checkinGroup.addActor(img);
			}
		}
		
		Button giftButton=ButtonFactory.createButton(Atlases.getAtlas.findRegion("31"),Atlases.getAtlas.findRegion("32"));
		giftButton.setPosition(137,676);
		giftButton.addListener(new GiftClickListener(this));		
		// The panel opens by scaling from 0 to 1 around the centre origin set above.
		checkinGroup.setScale(0);
		checkinGroup.addActor(giftButton);
		checkinGroup.addAction(Actions.scaleTo(1, 1, 0.5f));	
		// Nothing in this class sets newPlayer back to false, so later onEnter calls in the same
		// run skip the check-in panel.
		newPlayer=true;
		StageManager.addToLayer(LayerType.ui, checkinGroup);
	}
	
	@Override
	public void onEnter() {
		// The level set here is reset to -1 by dispose.
		FlightGame.setLevel(1);
		initLayers();
		showTitle();
		showIntro();
		showMainButtons();
		showReward();
		updateStreak();
		// updateStreak must run first, because it can set newPlayer when the start date is today.
		if(newPlayer){
			// If flag 13 is unset and the level is at least 2, the tutorial dialog is shown.
			// Otherwise the title is resumed after a 0.8 s delay through TitleResumeCallback.
			if(!GameLogic.isFlagSet(13) && GameLogic.getLevel() >= 2){	
				showStoryDialog(this,13, new String[]{Message.teach6.getText()},null);
			}else{ 
				menuGroup.addAction(Actions.sequence(Actions.delay(0.8f), UpdatableAction.create(new TitleResumeCallback(this))));			
			}
		}else{
			showCheckin();
		}
		 HudEffects.initAchievementPanel();
	}

	@Override
	public void update() {
		
	}
	
	public void showGiftBannerArea() {
		
		// Rebuilding replaces any earlier banner touch area so touches are not handled twice.
		if(giftBannerGroup!=null) {
			giftBannerGroup.remove();
		}
		
		giftBannerGroup = new Group();
		
		Actor bannerArea=new Actor();
		// Covers the same spot, (18, 268), where showTitle places its banner image, making that
		// image tappable.
		bannerArea.setPosition(18, 268);
		bannerArea.setWidth(449);
		bannerArea.setHeight(294);
		bannerArea.addListener(new GiftBannerListener(this));
		giftBannerGroup.addActor(bannerArea);
		StageManager.addToLayer(LayerType.ui, giftBannerGroup);
	}

	@Override
	public void dispose() {
		// Undoes onEnter. It clears the ui layer, unloads the menu atlas and resets the level that
		// onEnter set to 1.
		StageManager.clearLayer(LayerType.ui);
		Atlases.unloadMenu();
		FlightGame.setLevel(-1);
		if (instance == this) instance = null;
	}

	public void refreshTitle() {
		// Rebuilds the title and resumes it straight away, instead of waiting for hideCheckin or
		// the delayed resume in onEnter.
		showTitle();
		titleGroup.setPaused(false);
	}

	public void showTitle() {
		 // Only the old group is detached. The same group object is reused, so initLayers must
		 // have created it first.
		 if(titleGroup!=null)
			 titleGroup.remove();
		
		  titleGroup.setPosition(0, 0);
		  titleGroup.setPaused(true);
		  // These images go straight onto the ui layer, not into titleGroup, so pausing or fading
		  // titleGroup does not affect them.
		  Image hb10=new Image(Atlases.menuAtlas.findRegion("ui4"));
		  hb10.setPosition(0,FlightGame.scale-160-hb10.getHeight());
		  hb10.setColor(1, 1, 1, 0);
		  hb10.addAction(Actions.fadeIn(0.4F));
		  hb10.addAction(Actions.moveBy(0,1, 0.4f));
		  StageManager.addToLayer(LayerType.ui, hb10);
		  
		  Image hb=new Image(Atlases.menuAtlas.findRegion("ui2"));
		  hb.setPosition(18,268);		
		  StageManager.addToLayer(LayerType.ui, hb);
		  
		  // The same two positions are filled either way; only the regions differ depending on
		  // whether the limited gift is active.
		  if (!ShopManager.limitedGiftActive) {
			  Image hb2=new Image(Atlases.menuAtlas.findRegion("ui21"));
			  hb2.setPosition(42,297);			 
			  StageManager.addToLayer(LayerType.ui, hb2);
			  Image hb3=new Image(Atlases.menuAtlas.findRegion("ui11"));
			  hb3.setPosition(113,204);
			  StageManager.addToLayer(LayerType.ui, hb3);
		  }else{
			  Image hb2=new Image(Atlases.menuAtlas.findRegion("ui22"));
			  hb2.setPosition(42,297);
			  StageManager.addToLayer(LayerType.ui, hb2);
			  Image hb3=new Image(Atlases.menuAtlas.findRegion("ui12"));
			  hb3.setPosition(113,204);
			  StageManager.addToLayer(LayerType.ui, hb3);
		  }		
		  
		  Group g=new Group();
		  // Two actions are added, so the delayed sequence and the 0.3 s fade-out run at the same
		  // time on the group.
		  titleGroup.addAction(Actions.sequence(
				  Actions.delay(0.3f), 
				  createLibaoAction(g),
				  Actions.delay(0.0099999f),
				  Actions.visible(false)));
		  titleGroup.addAction(Actions.fadeOut(0.3f));
		  StageManager.addToLayer(LayerType.ui,titleGroup);
		  StageManager.addToLayer(LayerType.ui, g);
		  showGiftBannerArea();
	
	}

}
