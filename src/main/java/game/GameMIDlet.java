package game;

import javax.microedition.midlet.MIDlet;

import unnamed.Engine;
import unnamed.GameScreen;
import unnamed.MainMenuScreen;
import unnamed.Screen;

public class GameMIDlet extends MIDlet {
   public static GameMIDlet midlet;
   public static GameScreen canvas;
   // the game in progress, if any
   public static Screen currentScreen;

   protected void startApp() {
      // startApp runs again on resume, so this check keeps a second canvas and a second loop
      // thread from starting.
      if (midlet == this) {
         return; // resumed after pauseApp
      }
      midlet = this;
      canvas = new GameScreen();
      canvas.start();
      // the main menu puts the canvas on the display
      Engine.setScreen(new MainMenuScreen());
   }

   /**
    * After this, currentScreen reads null until a new MenuScreen is built.
    */
   public static void clearState() {
      currentScreen = null;
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) {
   }
}
