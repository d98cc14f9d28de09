package game;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.Engine;
import unnamed.GameScreen;
import unnamed.MainMenuScreen;
import unnamed.Screen;

public class GameMIDlet extends MIDlet {
   public static GameMIDlet instance;
   public static GameMIDlet midlet;
   public static GameScreen canvas;
   // the game in progress, if any
   public static Screen currentScreen;

   protected void startApp() {
      if (instance == this) {
         return; // resumed after pauseApp
      }
      instance = this;
      midlet = this;
      fillRanking();
      canvas = new GameScreen();
      canvas.start();
      // the main menu puts the canvas on the display
      Engine.setScreen(new MainMenuScreen());
   }

   // RankScreen shows five rows and NameEntryScreen overwrites one of them
   private void fillRanking() {
      String[] names = {"An", "B\u00ECnh", "Chi", "D\u0169ng", "H\u00E0"};
      try {
         RecordStore store = RecordStore.openRecordStore("phoenixDancesOrder", true);
         for (int i = store.getNumRecords(); i < names.length; i++) {
            byte[] data = (names[i] + ';' + (500 - i * 100)).getBytes("UTF-8");
            store.addRecord(data, 0, data.length);
         }
         store.closeRecordStore();
      } catch (Exception e) {
      }
   }

   public static void clearState() {
      currentScreen = null;
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) {
   }
}
