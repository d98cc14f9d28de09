/*
 * Plays the game on the emulated phone. The tests drive it by keys and by editing MenuScreen's
 * public state between frames, then check score, durability, stage changes and where the options
 * menu leads.
 */
package unnamed;

import static org.junit.Assert.*;

import game.GameMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameTest extends PhoneTest {
   static MenuScreen openGame() throws Exception {
      // Fire on the main menu starts a game, and the new MenuScreen has registered itself as the
      // game in progress.
      press(gameKey(Canvas.FIRE));
      MenuScreen game = (MenuScreen) waitFor(MenuScreen.class);
      assertSame(game, GameMIDlet.currentScreen);
      return game;
   }

   @Test
   public void planeMovesStaysOnScreenAndShootsEnemiesDown() throws Exception {
      MenuScreen game = openGame();
      // From x 120 on the 240-wide device, 14 moves of 8 pixels reach the clamp at 8; 16 presses
      // leave room for presses that share a frame.
      for (int i = 0; i < 16; i++) {
         GameMIDlet.canvas.keyPressed('4');
         Thread.sleep(60);
      }
      assertEquals(MenuScreen.SIZE / 2, game.playerX);
      // Sits 80 pixels above the plane with a countdown of 1000, so it cannot fire before the
      // shots, rising 8 per frame, meet it as it falls.
      int[] enemy = {game.playerX, game.playerY - 80, 1000};
      game.enemies.addElement(enemy);
      for (int i = 0; i < 100 && game.enemies.contains(enemy); i++) {
         Thread.sleep(20);
      }
      assertFalse(game.enemies.contains(enemy));
      assertTrue(game.score > 0);
      assertEquals(MenuScreen.MAX_DURABILITY, game.durability);
   }

   @Test
   public void durabilitySpentOpensNameEntry() throws Exception {
      MenuScreen game = openGame();
      game.score = 70;
      game.durability = 2;
      // An enemy shot on the plane still overlaps it after moving 4 pixels down, so the next frame
      // costs 1 durability.
      game.enemyShots.addElement(new int[]{game.playerX, game.playerY});
      Thread.sleep(150);
      assertEquals(1, game.durability);
      game.enemyShots.addElement(new int[]{game.playerX, game.playerY});
      // The second hit drops durability to 0, and name entry replaces the game, carrying its
      // score.
      NameEntryScreen entry = (NameEntryScreen) waitFor(NameEntryScreen.class);
      assertEquals(70, entry.score);
      assertTrue(entry.message.startsWith("B\u1EA1n \u0111\u00E3"));
      assertSame(entry.form, shown(Form.class));
      entry.commandAction(entry.cancelCommand, entry.form);
   }

   @Test
   public void bigMoveClearsTheScreenUntilSpent() throws Exception {
      MenuScreen game = openGame();
      int[][] enemies = {{20, 30, 1000}, {40, 30, 1000}, {220, 60, 1000}};
      for (int i = 0; i < enemies.length; i++) {
         game.enemies.addElement(enemies[i]);
      }
      // Key 5 sets off the big move, destroying all three enemies at 10 points each.
      press('5');
      assertEquals(2, game.bigMoves);
      assertTrue(game.score >= 30);
      for (int i = 0; i < enemies.length; i++) {
         assertFalse(game.enemies.contains(enemies[i]));
      }
      game.bigMoves = 0;
      game.enemies.addElement(enemies[0]);
      // With none left, Fire removes nothing and the count stays at 0.
      press(gameKey(Canvas.FIRE));
      assertTrue(game.enemies.contains(enemies[0]));
      assertEquals(0, game.bigMoves);
   }

   @Test
   public void clearingStagesEndsInTheStoryThenNameEntry() throws Exception {
      MenuScreen game = openGame();
      // One kill short of the stage end; the big move supplies it.
      game.kills = MenuScreen.KILLS_PER_STAGE - 1;
      game.enemies.addElement(new int[]{20, 30, 1000});
      press('5');
      assertEquals(2, game.stage);
      assertEquals(0, game.kills);
      game.stage = MenuScreen.STAGES;
      game.kills = MenuScreen.KILLS_PER_STAGE - 1;
      game.enemies.addElement(new int[]{20, 30, 1000});
      press('5');
      waitFor(StoryScreen.class);
      press(RSK);
      NameEntryScreen entry = (NameEntryScreen) waitFor(NameEntryScreen.class);
      assertEquals(game.score, entry.score);
      assertTrue(entry.message.startsWith("B\u1EA1n nh\u1EADn"));
      entry.commandAction(entry.cancelCommand, entry.form);
   }

   @Test
   public void optionsMenuItemsLeadWhereListed() throws Exception {
      MenuScreen game = openGame();
      // The left soft key pauses with the first item selected; while paused, the same key chooses
      // the selected item.
      press(LSK);
      assertTrue(game.paused);
      Class[] opened = {HelpScreen.class, SettingsScreen.class, HelpScreen.class};
      for (int i = 0; i < opened.length; i++) {
         press(LSK);
         Screen screen = waitFor(opened[i]);
         if (i != 1) {
            assertEquals(Boolean.valueOf(i == 2), MainMenuTest.field(screen, "credits"));
         }
         press(RSK);
         assertSame(game, waitFor(MenuScreen.class));
         assertTrue(game.paused);
         // Right steps to the next item; after three steps, key 5 chooses the fourth item, which
         // resumes.
         press(gameKey(Canvas.RIGHT));
      }
      press('5');
      assertFalse(game.paused);

      press(LSK);
      // Stepping back from the first item wraps to the last one, the quit confirmation.
      press('4');
      press('5');
      MenuConfirmCanvas confirm = (MenuConfirmCanvas) shown(MenuConfirmCanvas.class);
      // Declining restores the canvas with the same game, still paused on that item, so key 5 asks
      // again.
      confirm.keyPressed(RSK);
      assertSame(GameMIDlet.canvas, shown(GameScreen.class));
      assertSame(game, Engine.screen);
      press('5');
      ((MenuConfirmCanvas) shown(MenuConfirmCanvas.class)).keyPressed(LSK);
      waitFor(MainMenuScreen.class);
      assertSame(GameMIDlet.canvas, shown(GameScreen.class));
      assertNull(GameMIDlet.currentScreen);
   }

   // the durability bar: a channel both colours share stays as it is
   @Test
   public void gradientBarKeepsASharedChannel() throws Exception {
      // Both colours share their low 16 bits, so only red changes across the 100 pixels and the
      // last pixel keeps the shared bits.
      Image bar = Image.createImage(100, 1);
      GameUtils.drawGradientBar(bar.getGraphics(), 0x008040, 0xff8040, 0, 0, 100, 1);
      int[] rgb = new int[100];
      bar.getRGB(rgb, 0, 100, 0, 0, 100, 1);
      assertEquals(0x8040, rgb[99] & 0xffff);
   }
}
