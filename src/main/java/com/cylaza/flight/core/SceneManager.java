/*
 * Keeps the flight scene's shared static state: the player plane, the groups that hold enemies,
 * items, goods and effects, and the running, paused and stopped flags. createPlayer must run
 * before enter, reset or startLevel, since those read the player field without a null check. enter
 * attaches every group to the stage layers and flies the player in, and updateAll then drives one
 * frame of enemy, item and goods updates plus the level timers. Particle effects are found by name
 * through particlePaths, which registerPacks, registerParticle and loadLoadingPack fill, and
 * spawnParticle builds them from the matching template.
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.Assets;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.Logger;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.engine.actor.FadeOverlay;
import com.cylaza.flight.engine.actor.particle.ParticleEffectActor;
import com.cylaza.flight.engine.actor.particle.ParticleTemplate;
import com.cylaza.flight.game.actor.base.PooledUnit;
import com.cylaza.flight.game.actor.effect.EffectLayer;
import com.cylaza.flight.game.entity.item.ItemActor;
import com.cylaza.flight.game.entity.goods.GoodsActor;
import com.cylaza.flight.game.entity.goods.GoodsKind;
import com.cylaza.flight.game.entity.plane.EnemyActor;
import com.cylaza.flight.game.entity.plane.LevelTimers;
import com.cylaza.flight.game.entity.plane.SpawnKind;
import com.cylaza.flight.game.entity.plane.PlayerPlane;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.MapPoint;
import com.cylaza.flight.engine.action.steering.FallAction;
import com.cylaza.flight.engine.action.steering.DropGoodsAction;

import java.util.HashMap;

public class SceneManager {
  /**
   * Set only through setRunning; enter clears it and startLevel sets it.
   */
  private static boolean running;
  private static boolean paused;
  private static BaseScreen screen;
  private static boolean stopped;
  /**
   * Null until createPlayer runs.
   */
  private static PlayerPlane player;
  /**
   * The groups are created once and live for the whole program; enter re-attaches them to the
   * stage layers each time a scene starts.
   */
  private static Group overlay = new Group();
  private static Group hudGroup = new Group();
  private static Group tipGroup = new Group();
  /**
   * The three EffectLayer groups get special handling in spawnParticle, which pins effects spawned
   * into them.
   */
  private static EffectLayer mapGroup = new EffectLayer();
  private static EffectLayer pickupGroup = new EffectLayer();
  private static EffectLayer effectLayer = new EffectLayer();
  private static Group airGroup = new Group();
  private static Group particleGroup = new Group();
  private static Group groundGroup = new Group();
  private static Group itemGroup = new Group();
  private static Group flyingItemGroup = new Group();
  /**
   * Besides being a white overlay, the mask hosts the actions queued by addDelayedEffect, so those
   * run as the mask acts.
   */
  private static FadeOverlay screenMask = new FadeOverlay();
  
  @SuppressWarnings("rawtypes")
  public static HashMap particlePaths = new HashMap();
  
  /**
   * The arrays from here to packEntries run in parallel by pack index: folder prefix, atlas path
   * without ".pack", and whether the templates are cached. Folders p0 and p0_2 share one atlas.
   */
  private static String[] packNames = {"p0", "p0_2", "p1", "p2", "p"};
  private static String[] packPaths = {"p/particleAtlas0", "p/particleAtlas0", "p/particleAtlas1", "p/particleAtlas2", "p/tuhaojin"};
  private static boolean[] packCached = {true, false, false, false, false};
  // Per pack: pairs of effect name and the count passed to its template
  private static Object[][] packEntries = {
      { 
        "baoxian", 8, "bombup", 1,  "boom_m", 10,  "boom_s", 10,  "boss_fire1", 50,  "boss_fire2", 50,  
        "bossdeath", 13,  "dianqiu", 1,  "diaobao", 17,  "diji06", 10,  "fireball", 50,  "fireball_boom", 30,  
        "gaonengball", 20,  "getcrystal", 20,  "goods", 3,  "hited", 50,  "hurt", 5,  "laser_fire", 12,  
        "laser_hited", 1,  "laser_hited_red", 10,  "laser_hited_red2", 10,  "lifeup", 1,  "lightball1", 20,  
        "lightball1_jz", 20,  "lightball2", 20,  "lightball2_jz", 20,  "lock", 40,  "mission", 1,  "powermax", 1,  
        "powerup", 5,  "shieldup", 3,  "super", 1,  "super2", 1,  "super3", 1,  "tocrystal", 50,  
        "transform", 1,  "user_fire", 5,  "user_firedian", 5,  "user_hited", 1,  "user3boom", 20,  
        "useshield", 2,  "victory", 1
      }
    , 
      {
        "tishi", 1,  "tishi2", 1,  "ui_addmoney", 1,  "ui_baoshi", 1,  "ui_bigbutton", 3,  "ui_choose_text", 1,  
        "ui_countdown", 1,  "ui_fanguang", 3,  "ui_fanji", 1,  "ui_guangyun", 1,  "ui_magic_blue", 1,  
        "ui_magic_bluepao", 1,  "ui_magic_green", 1,  "ui_magic_greenpao", 1,  "ui_magic_lanenergy", 1,  
        "ui_magic_porengergy", 3,  "ui_magic_red", 1,  "ui_magic_redpao", 1,  "ui_payscan", 1,  "ui_payshine", 1,  
        "ui_plat_light", 1,  "ui_plat_smoke", 1,  "ui_rank_scan", 1,  "ui_rank_shine", 1,  "ui_ruqin", 1,  
        "ui_strengthen", 1,  "ui_strenth_dianci", 1,  "ui_strenth_uplevel", 5,  "ui_strenth_uplevel1", 1,  
        "ui_tishi1", 1,  "ui_tishi2", 1,  "ui_tishi3", 1,  "ui_libao", 1,  "ui_shanguanggift", 1
      }
    , 
      {
        "shield", 1,  "transforming1", 2,  "transforming2", 2,  "transforming3", 2,  "transforming4", 2,  
        "ui_current_rank", 1, "ui_rank_suipian", 1
      }
    , 
      {
        "ui_leftarrow", 1, "ui_rightarrow", 1
      }
    , 
      {
        "tuhaojin", 1
      }
  };

  /**
   * Walks backwards so that if an actor leaves its group while updating, the ones still to visit
   * keep their indices. Every child must be an EnemyActor, and that includes the player in
   * airGroup.
   */
  public static void updateEnemies() {
    SnapshotArray<Actor> children = airGroup.getChildren();
    for (int i = children.size - 1; i >= 0; i--) {
      EnemyActor enemy = (EnemyActor)children.get(i);
      enemy.update();
    }
    children = groundGroup.getChildren();
    for (int i = children.size - 1; i >= 0; i--) {
      EnemyActor enemy = (EnemyActor)children.get(i);
      enemy.update();
    }
  }

  /**
   * Every child of particleGroup must be a GoodsActor, or the cast fails.
   */
  private static void updateParticles() {
    SnapshotArray<Actor> children = particleGroup.getChildren();
    for (int i = children.size - 1; i >= 0; i--) {
      GoodsActor particle = (GoodsActor)children.get(i);
      particle.update();
    }
  }

  /**
   * Same as the six-argument form with inScreen false, so no free-instance check is made.
   */
  public static ParticleEffectActor spawnParticle(String name, Group group, float x,
      float y, boolean loop) {
    return spawnParticle(name, group, x, y, loop, false);
  }

  public static ParticleEffectActor spawnParticle(String name, Group group, float x,
      float y, boolean loop, boolean inScreen) {
    ParticleEffectActor effect = null;
    ParticleTemplate template = findParticleTemplate(name);
    if (template != null) {
      if (group == null) {
        Logger.log("GScene", "group======null");
      } else if (!inScreen || template.getFree() != 0) {
        effect = template.spawn(group, x, y);
        effect.setLooping(loop);
        // An effect in an EffectLayer is pinned at its spawn point: the offset is set to x and y,
        // it is marked fixed and its transform and emitting flags are turned off.
        if ((group instanceof EffectLayer)) {
          effect.setTransform(false);
          effect.setEmitting(false);
          effect.setOffset(x, y);
          effect.setFixed(true);
        }
      }
    } else {
      Logger.log("GScene", "can't find partical " + name + "!!");
    }
    return effect;
  }

  /**
   * Returns null for an unregistered name without calling ParticleTemplate.find.
   */
  public static ParticleTemplate findParticleTemplate(String name) {
    String path = (String)particlePaths.get(name);
    return path != null ? ParticleTemplate.find(path) : null;
  }

  /**
   * Returns the player or a random ground enemy, as its isPlayer argument selects.
   */
  public static PooledUnit pickEnemy(boolean isPlayer) {
    EnemyActor enemy;
    if (isPlayer) {
      // Takes child 0, which is the player only if createPlayer added it before any other air
      // enemy.
      enemy = (PlayerPlane)airGroup.getChildren().get(0);
    } else {
      SnapshotArray<Actor> children = groundGroup.getChildren();
      // MathUtils.random(n) includes n, so with 3 ground enemies random(2) can pick any of indices
      // 0 to 2; an empty group yields null.
      enemy = children.size > 0 ? (EnemyActor)children.get(MathUtils.random(children.size - 1)) : null;
    }
    return enemy;
  }

  /**
   * Each item inside the field becomes a goods actor of type 6 at the item's spot and a
   * "tocrystal" effect, and the item is then killed. Items off screen stay put.
   */
  public static void collectItems() {
    SnapshotArray<Actor> children = itemGroup.getChildren();
    for (int i = children.size - 1; i >= 0; i--) {
      ItemActor item = (ItemActor)children.get(i);
      if (isOnScreen(item)) {
        GoodsActor particle = (GoodsActor)PooledUnit.obtain(GoodsKind.goods);
        particle.setType(6);
        particle.setShake(0.5F, 30);
        particle.setFlight(1.5F, -1, 1200);
        particle.setPosition(item.getX(), item.getY());
        addParticle(particle);
        spawnParticle("tocrystal", pickupGroup, item.getX(), item.getY(), false, true);
        item.kill();
      }
    }
  }

  /**
   * The drop happens after delay seconds, as an action on the screen mask rather than on any game
   * actor.
   */
  public static void addDelayedEffect(float delay, float x, float y, int type) {
    SequenceAction fx = Actions.sequence(
        Actions.delay(delay), DropGoodsAction.create(x, y, type));
    screenMask.addAction(fx);
  }

  // Shifts the map and sprite layers in proportion to the actor's x across the 680 wide field
  public static void applyParallax(Actor player) {
    // At x = 340 the sprite layer shifts by 200 * 340 / 680 = 100 and the map layer by 40 * 340 /
    // 680 = 20. Both move left, so they sit at -100 and -20.
    float range = 200.0F;
    float mapRange = 40.0F;
    float offset = range * player.getX() / 680.0F;
    float mapOffset = mapRange * player.getX() / 680.0F;
    Group bg = StageManager.getLayer(LayerType.map);
    bg.setX(-mapOffset);
    Group fg = StageManager.getLayer(LayerType.sprite);
    fg.setX(-offset);
  }

  /**
   * Reaches the same end positions as applyParallax, but animated over duration seconds.
   */
  public static void moveParallax(Actor focus, float duration) {
    float range = 200.0F;
    float mapRange = 40.0F;
    float offset = range * focus.getX() / 680.0F;
    float mapOffset = mapRange * focus.getX() / 680.0F;
    Group bg = StageManager.getLayer(LayerType.map);
    Group fg = StageManager.getLayer(LayerType.sprite);
    // moveBy takes the distance from the current x to the target x. A sprite layer at -100 with
    // the focus at x = 680 moves by -200 - (-100) = -100.
    bg.addAction(Actions.moveBy(-mapOffset - bg.getX(), 0.0F, duration));
    fg.addAction(Actions.moveBy(-offset - fg.getX(), 0.0F, duration));
  }

  /**
   * begin and end iterate a snapshot, so kills that remove children do not disturb the loop. Every
   * child must be a PooledUnit.
   */
  public static void killAll(Group group) {
    SnapshotArray<Actor> children = group.getChildren();
    Object[] array = children.begin();
    for (int i = children.size - 1; i >= 0; i--) {
      ((PooledUnit)array[i]).kill();
    }
    children.end();
  }

  /**
   * Starts a scene with the flags set to not running and stopped, then puts the player at its
   * entry point, made transparent, before it flies in.
   */
  public static void enter(BaseScreen paramScreen) {
    screen = paramScreen;
    running = false;
    setStopped(true);
    SoundManager.stopAll();
    // Groups are attached in this order, with the effect group and the mask on the separate effect
    // layer.
    StageManager.addToLayer(LayerType.sprite, groundGroup);
    StageManager.addToLayer(LayerType.sprite, tipGroup);
    StageManager.addToLayer(LayerType.sprite, flyingItemGroup);
    StageManager.addToLayer(LayerType.sprite, mapGroup);
    StageManager.addToLayer(LayerType.sprite, overlay);
    StageManager.addToLayer(LayerType.sprite, airGroup);
    StageManager.addToLayer(LayerType.sprite, particleGroup);
    StageManager.addToLayer(LayerType.sprite, itemGroup);
    StageManager.addToLayer(LayerType.sprite, pickupGroup);
    StageManager.addToLayer(LayerType.sprite, hudGroup);
    StageManager.addToLayer(LayerType.effect, effectLayer);
    screenMask.setColor(Color.WHITE);
    // The mask covers a 480 by 848 area from the origin and stays hidden until something shows it.
    screenMask.setArea(true, 0.0F, 0.0F, 480.0F, 848.0F);
    screenMask.setVisible(false);
    StageManager.addToLayer(LayerType.effect, screenMask);
    player.setPosition(340.0F, 948.0F);
    // GameLogic is reset before its level is read, so the player gets the level after the reset.
    GameLogic.reset();
    player.setLevel(GameLogic.getLevel());
    applyParallax(player);
    player.onEnter();
    clearFlyingItems();
    player.setAlpha(0.0F);
    player.flyIn();
    SoundManager.playSound("entry.ogg");
  }

  /**
   * Flying items are kept apart so clearFlyingItems can remove them alone.
   */
  public static void addItem(ItemActor item) {
    if (item.isFlying()) {
      flyingItemGroup.addActor(item);
    } else {
      itemGroup.addActor(item);
    }
  }

  public static void addParticle(GoodsActor particle) {
    particleGroup.addActor(particle);
  }

  public static void addEnemy(EnemyActor enemy) {
    if (enemy.isAir()) {
      addAirEnemy(enemy);
    } else {
      addGroundEnemy(enemy);
    }
  }

  /**
   * Loads the atlas and the effect and blocks on finishLoading before registering. A name that is
   * already known keeps its old path, and no new template is made. The template is not kept here,
   * since later lookups go through ParticleTemplate.find by path.
   */
  public static void registerParticle(String name, String path, String pack) {
    Assets.getTextureAtlas(pack);
    Assets.loadParticleEffect(path, pack);
    Assets.finishLoading();
    if (findParticleTemplate(name) == null) {
      particlePaths.put(name, path);
      ParticleTemplate template = new ParticleTemplate(path, pack, 1, 1);
      template.setAutoLoad(false);
    }
  }

  /**
   * The ranges are half-open: x = 680 or y = FlightGame.scale counts as off screen, while 0 counts
   * as on it.
   */
  public static boolean isOnScreen(PooledUnit enemy) {
    return (enemy.getX() >= 0.0F) && (enemy.getX() < 680.0F)
            && (enemy.getY() >= 0.0F) && (enemy.getY() < FlightGame.scale);
  }

  /**
   * Kills only ground items; flying items are cleared by clearFlyingItems.
   */
  public static void clearItems() {
    SnapshotArray<Actor> children = itemGroup.getChildren();
    for (int i = children.size - 1; i >= 0; i--) {
      ItemActor item = (ItemActor)children.get(i);
      item.kill();
    }
  }

  // Stops every particle effect in the group and its nested groups
  public static void stopParticles(Group group) {
    // Recurses into nested groups. The snapshot from begin keeps the loop stable if stop changes
    // the children.
    SnapshotArray<Actor> children = group.getChildren();
    Object[] array = children.begin();
    for (int i = children.size - 1; i >= 0; i--) {
      Actor actor = (Actor)array[i];
      if ((actor instanceof ParticleEffectActor))
        ((ParticleEffectActor)actor).stop();
      else if ((actor instanceof Group))
        stopParticles((Group)actor);
    }
    children.end();
  }

  private static void addGroundEnemy(EnemyActor ground) {
    groundGroup.addActor(ground);
  }

  /**
   * Pauses the map, sprite and effect layers together with the flag.
   */
  public static void setPaused(boolean paused) {
    SceneManager.paused = paused;
    StageManager.getLayer(LayerType.map).setPaused(paused);
    StageManager.getLayer(LayerType.sprite).setPaused(paused);
    StageManager.getLayer(LayerType.effect).setPaused(paused);
  }

  public static void clearFlyingItems() {
    SnapshotArray<Actor> children = flyingItemGroup.getChildren();
    for (int i = children.size - 1; i >= 0; i--) {
      ItemActor item = (ItemActor)children.get(i);
      item.kill();
    }
  }

  public static void setRunning(boolean running) {
    SceneManager.running = running;
  }

  private static void addAirEnemy(EnemyActor air) {
    airGroup.addActor(air);
  }

  public static void createPlayer() {
    // The cast requires PooledUnit to return a PlayerPlane for SpawnKind.user.
    player = (PlayerPlane)PooledUnit.obtain(SpawnKind.user);
    addAirEnemy(player);
    // The rank comes from the current GameLogic level.
    player.setRank(GameLogic.getLevel());
  }

  public static void setStopped(boolean stopped) {
    SceneManager.stopped = stopped;
  }

  public static void reset() {
    // airGroup is not killed, so the player stays in place and is cleared through clearState and
    // clearEffects.
    killAll(particleGroup);
    killAll(groundGroup);
    killAll(itemGroup);
    killAll(flyingItemGroup);
    // Level timers restart along with the cleared groups.
    LevelTimers.reset();
    player.clearState();
    player.clearEffects();
    // Stops the effects still playing on both layers.
    stopParticles(StageManager.getLayer(LayerType.sprite));
    stopParticles(StageManager.getLayer(LayerType.effect));
    // Only the sprite and effect layers return to the origin. The map layer keeps whatever x the
    // parallax last gave it.
    StageManager.getLayer(LayerType.sprite).setPosition(0.0F, 0.0F);
    StageManager.getLayer(LayerType.effect).setPosition(0.0F, 0.0F);
  }

  public static Group getOverlay() {
    return overlay;
  }

  public static Group getHudGroup() {
    return hudGroup;
  }

  public static Group getItemGroup() {
    return itemGroup;
  }

  public static Group getGroundGroup() {
    return groundGroup;
  }

  public static Actor getScreenMask() {
    return screenMask;
  }

  public static Group getTipGroup() {
    return tipGroup;
  }

  public static EffectLayer getMapGroup() {
    return mapGroup;
  }

  public static EffectLayer getPickupGroup() {
    return pickupGroup;
  }

  public static EffectLayer getEffectLayer() {
    return effectLayer;
  }

  public static Group getAirGroup() {
    return airGroup;
  }

  public static Group getFlyingItemGroup() {
    return flyingItemGroup;
  }

  public static PlayerPlane getPlayer() {
    return player;
  }

  /**
   * Sets the level running while the player is invincible and not under control, and sends one
   * goods actor up from below each map point.
   */
  public static void startLevel() {
    setRunning(true);
    player.setInvincible(true);
    player.setControllable(false);
    MapPoint[] points = MapPoint.getPoints();
    float bgx = StageManager.getLayer(LayerType.sprite).getX();
    // Indexed by point id, so ids must lie in 0 to 4. The offset tables are indexed first by
    // MapPoint.getCurrentIndex, which must be 0 or 1.
    int[] types = { 6, 7, 8, 5, 3 };
    int[][] dxs = { { 20, 46, 45, 38, 38 }, { 58, 62, 78, 78, 78 } };
    int[][] dys = { { 19, 38, 43, 38, 38 }, { 22, 29, 37, 38, 38 } };
    int index = MapPoint.getCurrentIndex();
    for (MapPoint point : points) {
      int ptId = point.getId();
      GoodsActor particle = (GoodsActor)PooledUnit.obtain(GoodsKind.goods);
      particle.setType(types[ptId]);
      // Subtracting the sprite layer's x cancels the parallax shift. For id 0, index 0, a point at
      // (100, 200) and bgx = -100, x = 100 + 100 + 20 = 220 and y = 200 + 19 - 5500 = -5281.
      particle.setX(-bgx + point.getX() + dxs[index][ptId]);
      particle.setY(point.getY() + dys[index][ptId] - 5500);
      particle.setFlight(0.0F, 100, 1200);
      // Rising 6000 over 8 seconds leaves the actor 500 above its target (-5281 + 6000 = 719 in
      // the example) before FallAction takes over.
      particle.runAction(Actions.sequence(
          Actions.moveBy(0.0F, 6000.0F, 8.0F), FallAction.create()));
      particleGroup.addActor(particle);
    }
  }

  /**
   * Works like registerParticle for the fixed "loading" effect, with its own atlas.
   */
  public static void loadLoadingPack() {
    Assets.loadParticleEffect("p/loading.p", "p/loading.pack");
    Assets.finishLoading();
    if (findParticleTemplate("loading") == null) {
      particlePaths.put("loading", "p/loading.p");
      ParticleTemplate template = new ParticleTemplate("p/loading.p", "p/loading.pack", 1, 1);
      template.setAutoLoad(false);
    }
  }

  /**
   * Registers a template for every name in every pack without loading anything. Pack 0's "boom_m",
   * 10 maps to "p0/boom_m.p" in "p/particleAtlas0.pack", with 10 passed for both counts. It is
   * cached, since only the first pack's flag is true. A name repeated in a later pack would
   * replace the earlier path.
   */
  public static void registerPacks() {
    for (int i = 0; i < packNames.length; i++) {
      String folder = packNames[i];
      Object[] entries = packEntries[i];
      String packPath = packPaths[i] + ".pack";
      boolean autoLoad = packCached[i];
      for (int j = 0; j < entries.length; j += 2) {
        String name = entries[j].toString();
        int samples = ((Integer)entries[(j + 1)]).intValue();
        String path = folder + "/" + name + ".p";
        particlePaths.put(name, path);
        ParticleTemplate template = new ParticleTemplate(path, packPath, samples,
            samples);
        template.setCached(autoLoad);
      }
    }
  }

  public static boolean isRunning() {
    return running;
  }

  public static boolean isPaused() {
    return paused;
  }

  public static boolean isStopped() {
    return stopped;
  }

  /**
   * Queues the same effect files that registerPacks names, but never calls finishLoading, so the
   * loads complete only when another caller finishes or updates the asset queue.
   */
  public static void preloadPacks() {
    for (int i = 0; i < packNames.length; i++) {
      String folder = packNames[i];
      Object[] entries = packEntries[i];
      String packPath = packPaths[i] + ".pack";
      for (int j = 0; j < entries.length; j += 2) {
        String name = entries[j].toString();
        Assets.loadParticleEffect(folder + "/" + name + ".p", packPath);
      }
    }
  }

  /**
   * Enemies first, then items, goods and timers, once per frame while the level runs.
   */
  public static void updateAll() {
    updateEnemies();
    updateItems();
    updateParticles();
    LevelTimers.update();
  }

  /**
   * Updates ground items, then flying items, walking each group backwards.
   */
  public static void updateItems() {
    SnapshotArray<Actor> children = itemGroup.getChildren();
    for (int i = children.size - 1; i >= 0; i--) {
      ItemActor item = (ItemActor)children.get(i);
      item.update();
    }
    SnapshotArray<Actor> fs = flyingItemGroup.getChildren();
    for (int i = fs.size - 1; i >= 0; i--) {
      ItemActor item = (ItemActor)fs.get(i);
      item.update();
    }
  }
}
