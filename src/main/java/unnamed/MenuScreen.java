/*
 * Runs one game of a vertical shooter. Each update reads Engine.flags, moves the plane, fires and
 * spawns on frame counts, moves bullets and enemies, and resolves hits. It then ends the game,
 * advances the stage or carries on. While paused, the same keys drive an options strip instead;
 * its items pass this object to help and settings so those screens can return to it. The
 * constructor registers the instance as GameMIDlet.currentScreen.
 */
package unnamed;

import game.GameMIDlet;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;

// The game: a vertical air-combat shooter, paused by its options menu
public class MenuScreen implements Screen, ConfirmListener {
   public static final int STAGES = 3;
   public static final int KILLS_PER_STAGE = 10;
   public static final int MAX_DURABILITY = 10;
   /**
    * Side of the plane and enemy triangles in pixels; it also sizes the hit box and the plane's
    * margin from the edges.
    */
   public static final int SIZE = 16;

   public int playerX;
   public int playerY;
   public int durability = MAX_DURABILITY;
   public long score;
   public int stage = 1;
   public int kills;
   public int bigMoves = 3;
   // int[]{x, y, frames until it fires}
   public Vector enemies = new Vector();
   // int[]{x, y}
   public Vector shots = new Vector();
   public Vector enemyShots = new Vector();
   public boolean paused;
   /**
    * Position in MainMenuScreen.optionsMenuItems while paused; reset to 0 on each pause.
    */
   private int selectedIndex;
   /**
    * Counts only unpaused frames; it drives firing and spawning.
    */
   private int ticks;
   private Image bar = GameUtils.loadImage("/UIstarts.png");

   public MenuScreen() {
      playerX = GameScreen.screenWidth >> 1;
      // Starts centred, two sizes above the bottom: (120, 288) on a 240 by 320 screen.
      playerY = GameScreen.screenHeight - SIZE * 2;
      GameMIDlet.currentScreen = this;
   }

   public void update() {
      int keys = Engine.flags;
      if (paused) {
         updateOptions(keys);
         return;
      }
      // Returns at once, so the frame that pauses moves nothing.
      if ((keys & 0x8000) != 0) {
         paused = true;
         selectedIndex = 0;
         return;
      }
      if ((keys & 0x1010) != 0) playerX -= 8;
      if ((keys & 0x2040) != 0) playerX += 8;
      if ((keys & 0x404) != 0) playerY -= 8;
      if ((keys & 0x900) != 0) playerY += 8;
      // Keeps the whole triangle on screen: on a 240-wide screen, x runs from 8 to 232.
      playerX = Math.max(SIZE / 2, Math.min(GameScreen.screenWidth - SIZE / 2, playerX));
      playerY = Math.max(SIZE / 2, Math.min(GameScreen.screenHeight - SIZE / 2, playerY));

      // the big move: every enemy on the screen is destroyed
      if ((keys & 0x4020) != 0 && bigMoves > 0) {
         bigMoves--;
         // Removes index 0 until the list is empty, since each removal shifts the rest down; every
         // enemy scores and counts as a kill.
         while (enemies.size() > 0) {
            destroy(0);
         }
      }

      ticks++;
      if (ticks % 4 == 0) {
         shots.addElement(new int[]{playerX, playerY - SIZE / 2});
      }
      // The spawn gap shrinks by stage: 32, 24, then 16 frames. The new enemy lies fully inside
      // the width and starts just above the top.
      if (ticks % (40 - stage * 8) == 0) {
         enemies.addElement(new int[]{SIZE / 2 + GameUtils.randomInt(GameScreen.screenWidth - SIZE), -SIZE, 10 + GameUtils.randomInt(30)});
      }
      move(shots, -8);
      move(enemyShots, 3 + stage);

      // Walks backwards so that removeElementAt does not skip the element after a removed one.
      for (int i = enemies.size() - 1; i >= 0; i--) {
         int[] enemy = (int[]) enemies.elementAt(i);
         enemy[1] += 1 + stage;
         // Each enemy has its own countdown; after firing it waits 50, 40 or 30 frames, by stage.
         if (--enemy[2] == 0) {
            enemyShots.addElement(new int[]{enemy[0], enemy[1] + SIZE / 2});
            enemy[2] = 60 - stage * 10;
         }
         // Ramming costs 3 durability but scores nothing and is no kill.
         if (hits(enemy, playerX, playerY)) {
            enemies.removeElementAt(i);
            hit(3);
         } else if (enemy[1] > GameScreen.screenHeight + SIZE) {
            enemies.removeElementAt(i);
         } else {
            // A shot is spent on the first enemy it meets; break is needed because index i no
            // longer names this enemy once it is destroyed.
            for (int j = shots.size() - 1; j >= 0; j--) {
               int[] shot = (int[]) shots.elementAt(j);
               if (hits(enemy, shot[0], shot[1])) {
                  shots.removeElementAt(j);
                  destroy(i);
                  break;
               }
            }
         }
      }
      for (int i = enemyShots.size() - 1; i >= 0; i--) {
         if (hits((int[]) enemyShots.elementAt(i), playerX, playerY)) {
            enemyShots.removeElementAt(i);
            hit(1);
         }
      }

      // Checked after all hits, so a frame that both empties durability and reaches the kill count
      // ends the game instead of advancing.
      if (durability <= 0) {
         Engine.setScreen(null);
         Engine.setScreen(new NameEntryScreen(false, score));
      } else if (kills >= KILLS_PER_STAGE) {
         if (stage == STAGES) {
            Engine.setScreen(null);
            Engine.setScreen(new StoryScreen(score));
         } else {
            // The next stage keeps the player's shots and score but clears enemies and their
            // bullets.
            stage++;
            kills = 0;
            enemies.removeAllElements();
            enemyShots.removeAllElements();
         }
      }
   }

   private void move(Vector bullets, int dy) {
      for (int i = bullets.size() - 1; i >= 0; i--) {
         int[] bullet = (int[]) bullets.elementAt(i);
         bullet[1] += dy;
         if (bullet[1] < 0 || bullet[1] > GameScreen.screenHeight) {
            bullets.removeElementAt(i);
         }
      }
   }

   private boolean hits(int[] thing, int x, int y) {
      // Boxes reach 10 pixels each way: centres within 9 pixels on both axes overlap, so (100,100)
      // hits (109,91) but not (110,100).
      return Math.abs(thing[0] - x) < SIZE / 2 + 2 && Math.abs(thing[1] - y) < SIZE / 2 + 2;
   }

   private void destroy(int index) {
      enemies.removeElementAt(index);
      score += 10;
      kills++;
      tone(72);
   }

   private void hit(int damage) {
      durability -= damage;
      tone(48);
   }

   private void tone(int note) {
      if (SettingsScreen.soundOn) {
         try {
            // Plays for 80 ms at volume 60; any failure is caught, so sound never stops the frame.
            Manager.playTone(note, 80, 60);
         } catch (Exception e) {
         }
      }
   }

   private void updateOptions(int keys) {
      int count = MainMenuScreen.optionsMenuItems.length;
      if ((keys & 0x1010) != 0) {
         // Adding count - 1 keeps the value non-negative, so moving back from 0 wraps to the last
         // item.
         selectedIndex = (selectedIndex + count - 1) % count;
      } else if ((keys & 0x2040) != 0) {
         selectedIndex = (selectedIndex + 1) % count;
      } else if ((keys & 0xC020) != 0) {
         switch (selectedIndex) {
         case 0:
            Engine.setScreen(null);
            Engine.setScreen(new HelpScreen(this, false));
            break;
         case 1:
            Engine.setScreen(null);
            Engine.setScreen(new SettingsScreen(this));
            break;
         case 2:
            Engine.setScreen(null);
            Engine.setScreen(new HelpScreen(this, true));
            break;
         case 3:
            paused = false;
            break;
         case 4:
            // The answer comes back through onConfirm, since this object is passed as the
            // listener.
            new MenuConfirmCanvas(Display.getDisplay(GameMIDlet.midlet), this);
            break;
         }
      }
   }

   public void onConfirm(boolean confirmed) {
      if (confirmed) {
         // Clears currentScreen so the abandoned game no longer counts as in progress.
         GameMIDlet.clearState();
         Engine.setScreen(null);
         Engine.setScreen(new MainMenuScreen());
      } else {
         // Declining only restores the canvas; the game stays current and paused.
         Display.getDisplay(GameMIDlet.midlet).setCurrent(GameMIDlet.canvas);
      }
   }

   public void paint(Graphics g) {
      int half = SIZE / 2;
      g.setColor(0x55acde);
      g.fillTriangle(playerX, playerY - half, playerX - half, playerY + half, playerX + half, playerY + half);
      g.setColor(0xff0000);
      for (int i = 0; i < enemies.size(); i++) {
         int[] enemy = (int[]) enemies.elementAt(i);
         g.fillTriangle(enemy[0], enemy[1] + half, enemy[0] - half, enemy[1] - half, enemy[0] + half, enemy[1] - half);
      }
      g.setColor(0xffff00);
      for (int i = 0; i < shots.size(); i++) {
         int[] shot = (int[]) shots.elementAt(i);
         g.fillRect(shot[0] - 1, shot[1] - 3, 2, 6);
      }
      g.setColor(0xff8000);
      for (int i = 0; i < enemyShots.size(); i++) {
         int[] shot = (int[]) enemyShots.elementAt(i);
         g.fillRect(shot[0] - 2, shot[1] - 2, 4, 4);
      }

      GameUtils.drawWrappedText(g, "\u0110i\u1EC3m: @1" + score + "# M\u00E0n: @1" + stage + "# Tuy\u1EC7t chi\u00EAu: @0" + bigMoves, GameScreen.screenWidth, 0, 2, 0xffffff);
      // The width scales with durability: on a 240-wide screen, 236 * 7 / 10 gives 165 pixels,
      // rounded down by integer division.
      GameUtils.drawGradientBar(g, 0xff0000, 0x00ff00, 2, 4 + GameUtils.font.getHeight(), (GameScreen.screenWidth - 4) * durability / MAX_DURABILITY, 5);

      if (paused) {
         // Subtraction binds tighter than >>, so this centres the bar vertically.
         int y = GameScreen.screenHeight - bar.getHeight() >> 1;
         g.drawImage(bar, GameScreen.screenWidth >> 1, y, Graphics.TOP | Graphics.HCENTER);
         MainMenuScreen.drawOutlinedText(g, 226242, 4194303, MainMenuScreen.optionsMenuItems[selectedIndex], GameScreen.screenWidth >> 1, y + (bar.getHeight() - Engine.fontHeight) / 2, Graphics.TOP | Graphics.HCENTER);
      }
   }
}
