package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SettingsScreen implements Screen {
   // the game's sound: on at the start, kept while the program runs
   public static boolean soundOn = true;
   /**
    * From the game's options this is the paused game itself, so back resumes the same game.
    */
   private Screen previous;
   private Image back;

   public SettingsScreen(Screen previous) {
      this.previous = previous;
      this.back = GameUtils.loadImage("/back.png");
   }

   public void paint(Graphics g) {
      g.setColor(0x55acde);
      String text = soundOn ? "\u00C2m thanh: B\u1EADt" : "\u00C2m thanh: T\u1EAFt";
      g.drawString(text, GameScreen.screenWidth >> 1, GameScreen.screenHeight >> 1, Graphics.TOP | Graphics.HCENTER);
      g.drawImage(back, GameScreen.screenWidth - 17, GameScreen.screenHeight - 17, Graphics.TOP | Graphics.LEFT);
   }

   /**
    * Back is checked first, so a frame with both kinds of key leaves without toggling. Several
    * toggle keys in one frame toggle only once.
    */
   public void update() {
      // backward arrow (right soft key)
      if ((Engine.flags & 0x10000) != 0) {
         Engine.setScreen(null);
         Engine.setScreen(previous);
      } else if ((Engine.flags & 0xF070) != 0) {
         // FIRE/5, LEFT/4, RIGHT/6 or the left soft key
         soundOn = !soundOn;
      }
   }
}
