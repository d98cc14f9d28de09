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
      if (GameMIDlet.canvas == null || MIDletBridge.getCurrentMIDlet() != GameMIDlet.midlet) {
         Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", "240", "320", "game.GameMIDlet"});
      } else {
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
      Thread.sleep(150);
   }

   static Screen waitFor(Class type) throws InterruptedException {
      for (int i = 0; i < 100 && !type.isInstance(Engine.screen); i++) {
         Thread.sleep(20);
      }
      assertTrue("expected " + type.getName() + ", got " + Engine.screen, type.isInstance(Engine.screen));
      return Engine.screen;
   }

   static Displayable shown() {
      return Display.getDisplay(GameMIDlet.midlet).getCurrent();
   }
}
