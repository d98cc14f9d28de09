package unnamed;

import static org.junit.Assert.assertTrue;

import game.GameMIDlet;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts GameMIDlet in MicroEmulator's headless mode (record store in memory) and drives it by keys
public abstract class PhoneTest {
   static final int LSK = -6, RSK = -7;

   @Before
   public void startOnMainMenu() throws Exception {
      // The emulator starts once; later tests reuse it, so statics and records carry over between
      // tests.
      if (GameMIDlet.canvas == null || MIDletBridge.getCurrentMIDlet() != GameMIDlet.midlet) {
         // 240 by 320: positions in the tests assume this size.
         Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", "240", "320", "game.GameMIDlet"});
      } else {
         // Each test starts from a fresh main menu.
         Engine.setScreen(new MainMenuScreen());
      }
      waitFor(MainMenuScreen.class);
   }

   static int gameKey(int action) {
      return GameMIDlet.canvas.getKeyCode(action);
   }

   // a key press on the game canvas, then time for the loop to see it
   static void press(int key) throws InterruptedException {
      GameMIDlet.canvas.keyPressed(key);
      // 150 ms spans several 50 ms loop pauses, so an update takes the press.
      Thread.sleep(150);
   }

   // the current screen, or with onDisplay the current Displayable, once it is of the type
   static Object waitFor(Class type, boolean onDisplay) throws InterruptedException {
      Object current = null;
      // This polls up to 100 times, 20 ms apart: about 2 s.
      for (int i = 0; i < 100 && !type.isInstance(current); i++) {
         // The first check does not wait.
         Thread.sleep(i == 0 ? 0 : 20);
         current = onDisplay ? (Object) Display.getDisplay(GameMIDlet.midlet).getCurrent() : Engine.screen;
      }
      assertTrue("expected " + type.getName() + ", got " + current, type.isInstance(current));
      return current;
   }

   static Screen waitFor(Class type) throws InterruptedException {
      return (Screen) waitFor(type, false);
   }

   static Displayable shown(Class type) throws InterruptedException {
      return (Displayable) waitFor(type, true);
   }
}
