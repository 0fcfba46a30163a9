/*
 * Keeps the static table of achievements read from the game database, together with the player's
 * progress on each one. load builds the table from a record stream, and save and loadProgress then
 * write and read a done flag and a claimed flag for each entry in table order, so both need load
 * to have run first on the same database. complete marks an entry done and shows it through
 * HudEffects once. claim hands out the entry's reward once through GameLogic, and getRewardText
 * describes that reward with Message texts.
 */
package com.cylaza.flight.bullet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Achievement {

    /**
     * Indexed by the record's position in the database stream. get, complete and the counters all
     * use that same index.
     */
    private static Achievement[] achievements;

    /**
     * Only read when kind is 0, where it is the number of gems granted and shown.
     */
    private int amount;
    /**
     * Reward code chosen in claim and getRewardText: 0 gems, 3 shield, 4 life, 5 bomb. Any other
     * code grants nothing.
     */
    private int kind;
    private boolean claimed;
    private boolean done;
    private String description;
    private String title;

    /**
     * Counts entries that are done but not yet claimed, i.e. rewards waiting. For example, three
     * done entries with one already claimed gives 2.
     */
    public static int countClaimable() {
        int count = 0;
        for (int i = 0; i < achievements.length; i++) {
            if (achievements[i].isDone() == true
                    && achievements[i].isClaimed() == false) {
                count++;
            }
        }
        return count;
    }

    /**
     * Only the first call for an index sets done and shows the notice; later calls change nothing.
     */
    public static void complete(int index) {
        if (!get(index).isDone()) {
            get(index).setDone(true);
            HudEffects.showAchievement(index);
        }
    }

    /**
     * Per entry, after a leading short count, the stream holds a short-length UTF-8 description, a
     * short-length UTF-8 title, a byte kind and a short amount. The done and claimed flags are not
     * in this stream and start false.
     */
    public static void load(DataInputStream dis) {
        try {
            int length = dis.readShort();
            achievements = new Achievement[length];
            for (int i = 0; i < achievements.length; i++) {
                achievements[i] = new Achievement();
                byte[] buffer = new byte[dis.readShort()];
                dis.readFully(buffer);
                achievements[i].description = new String(buffer, "UTF-8");
                buffer = new byte[dis.readShort()];
                dis.readFully(buffer);
                achievements[i].title = new String(buffer, "UTF-8");
                achievements[i].kind = dis.readByte();
                achievements[i].amount = dis.readShort();
                // After each entry is read, entries 5, 8, 21, 23, 27, 28 and 29 get a fixed title,
                // and entries 8 and 22 a fixed description, whatever the stream held.
                if (i == 5) {
                    // 击毁“幽灵”
                    achievements[i].title = "\u51fb\u6bc1\u201c\u5e7d\u9b3c\u201d";
                } else if (i == 8) {
                    achievements[i].description = "9.\u7ec8\u6781\u673a\u7532"; // 9.终极机甲
                    achievements[i].title = "\u5f00\u542f\u7ec8\u6781\u673a\u7532"; // 开启终极机甲
                }
                // “僚机威力”升至满级
                else if (i == 21) {
                    achievements[i].title = "\u201c\u50da\u673a\u5a01\u529b\u201d\u5347\u81f3\u6ee1\u7ea7";
                }
                // 核电武器
                else if (i == 22) {
                    achievements[i].description = "23.\u6838\u7535\u6b66\u5668";
                }
                // 暴走攻击
                else if (i == 23) {
                    achievements[i].title = "\u201c\u66b4\u8d70\u653b\u51fb\u201d\u5347\u81f3\u6ee1\u7ea7";
                } else if (i == 27) {// lvl1
                    achievements[i].title = "BOSS\u6311\u6218\u666e\u901a\u96be\u5ea6\u901a\u5173";
                } else if (i == 28) {// lvl2
                    achievements[i].title = "BOSS\u6311\u6218\u56f0\u96be\u96be\u5ea6\u901a\u5173";
                } else if (i == 29) {// lvl3
                    achievements[i].title = "BOSS\u6311\u6218\u5730\u72f1\u96be\u5ea6\u901a\u5173";
                }
            }
        } catch (Exception e) {
            // The failure is printed and not rethrown, so the table keeps whatever entries were
            // built before it.
            System.out.println("read achieve error!");
        }
    }

    public static void save(DataOutputStream dos) throws IOException {
        for (Achievement ac : achievements) {
            // Done is written first and then claimed, the same order loadProgress reads them.
            dos.writeBoolean(ac.done);
            dos.writeBoolean(ac.claimed);
        }
    }

    public static int countDone() {
        int count = 0;
        for (int i = 0; i < achievements.length; i++) {
            if (achievements[i].isDone()) {
                count++;
            }
        }
        return count;
    }

    public static Achievement get(int index) {
        return achievements[index];
    }

    public static void loadProgress(DataInputStream dis) throws IOException {
        for (Achievement ac : achievements) {
            ac.done = dis.readBoolean();
            ac.claimed = dis.readBoolean();
        }
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public static int count() {
        return achievements.length;
    }

    /**
     * claimed is set before the reward is granted, so a second call grants nothing.
     */
    public void claim() {
        if (!claimed) {
            claimed = true;
            switch (kind) {// 领取
                case 0:
                    GameLogic.addGems(amount);
                    break;
                case 5:
                    GameLogic.addBomb();
                    break;
                case 3:
                    GameLogic.addShield();
                    break;
                case 4:
                    GameLogic.addLife();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * For kind 0 the amount is appended, so amount 50 gives the crystal text followed by "50".
     * Codes without a case give an empty string.
     */
    public String getRewardText() {
        String s = "";
        switch (kind) {
            case 0:
                s = Message.crystal.getText() + amount;
                break;
            case 5:
                s = Message.bomb1.getText();
                break;
            case 4:
                s = Message.life1.getText();
                break;
            case 3:
                s = Message.shield1.getText();
                break;
            default:
                break;
        }
        return s;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isClaimed() {
        return claimed;
    }

    public boolean isDone() {
        return done;
    }
}
