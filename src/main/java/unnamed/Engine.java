package unnamed;

import javax.microedition.lcdui.Font;

public class Engine {
   // the keys pressed since the last update, as GameUtils.keyToFlag bits
   public static int flags;
   public static int fontHeight = Font.getDefaultFont().getHeight();
   public static Screen screen;

   /**
    * The loop thread sees the change at its next update or paint; null leaves only the black fill.
    */
   public static void setScreen(Screen next) {
      screen = next;
   }
}
