/*
 * Shows the title menu one item at a time. The current item's label is drawn in outlined text,
 * centred on the logo, between two arrows that twitch every 250 ms. Up and down inputs cycle the
 * index with wrap-around. A select input runs activateSelected, which changes the screen, opens a
 * URL and exits, or asks for exit confirmation. The static block fills the shared label arrays and
 * loads the background before any instance exists. The constructor takes its item count from
 * menuItems and puts the game canvas on the display.
 */
package unnamed;

import game.GameMIDlet;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenuScreen implements Screen {
   /**
    * Element i is the label shown while selectedIndex is i and is handled by case i in
    * activateSelected, so order and count must stay in step with that switch.
    */
   public static String[] menuItems;
   public static String[] optionsMenuItems;
   private int itemCount;
   public static Image background;
   private Image logo;
   private Image arrows;
   private int selectedIndex;
   private int arrowOffset;
   private long lastBlinkTime;
   /**
    * Only ever set to 0 here, and paint and update act only while it is 0.
    */
   private byte state;

   public MainMenuScreen() {
      this.itemCount = 0;
      this.selectedIndex = 0;
      this.arrowOffset = 0;
      this.state = 0;
      this.logo = GameUtils.loadImage("/UIstarts.png");
      this.arrows = GameUtils.loadImage("/arrows.png");
      this.itemCount = menuItems.length;
      this.state = 0;
      Display.getDisplay(GameMIDlet.midlet).setCurrent(GameMIDlet.canvas);
   }

   public void paint(Graphics g) {
      if(this.state == 0) {
         // The arrow offset flips between 0 and 2 once at least 250 ms of frame time has passed
         // since the last flip.
         if(GameScreen.frameTime - this.lastBlinkTime - 250L > 0L) {
            this.lastBlinkTime = GameScreen.frameTime;
            if(this.arrowOffset == 0) {
               this.arrowOffset = 2;
            } else {
               this.arrowOffset = 0;
            }
         }

         g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
         int x = GameScreen.screenWidth - this.logo.getWidth() >> 1;
         int y = GameScreen.screenHeight - this.logo.getHeight() - 2;
         g.drawImage(this.logo, x, y, Graphics.TOP | Graphics.LEFT);
         // The left arrow sits at x - 15 and the right one at x + 145, and arrowOffset moves both
         // 2 px inward, toward the label.
         g.drawRegion(this.arrows, 0, 0, this.arrows.getWidth() / 2, this.arrows.getHeight(), 0, x - 15 + this.arrowOffset, y + 5, Graphics.TOP | Graphics.LEFT);
         g.drawRegion(this.arrows, this.arrows.getWidth() / 2, 0, this.arrows.getWidth() / 2, this.arrows.getHeight(), 0, x - this.arrowOffset + 145, y + 5, Graphics.TOP | Graphics.LEFT);
         // The label is centred vertically within the logo using the engine font height.
         int textY = y + (this.logo.getHeight() - Engine.fontHeight) / 2;
         drawOutlinedText(g, 226242, 4194303, menuItems[this.selectedIndex], GameScreen.screenWidth >> 1, textY, Graphics.TOP | Graphics.HCENTER);
      }

   }

   public void update() {
      // The shared current-screen field is cleared on every update call.
      GameMIDlet.currentScreen = null;
      if(this.state != 0) {
         ;
      } else {
         if((Engine.flags & 4112) != 0) {
            --this.selectedIndex;
            if(this.selectedIndex < 0) {
               // With seven items, moving up from index 0 gives 6, and moving down from 6 below
               // gives 0.
               this.selectedIndex = this.itemCount - 1;
            }
         } else if((Engine.flags & 8256) != 0) {
            ++this.selectedIndex;
            if(this.selectedIndex >= this.itemCount) {
               this.selectedIndex = 0;
            }
         } else if((Engine.flags & 16416) != 0 || (Engine.flags & 16384) != 0 || (Engine.flags & 32768) != 0) {
            this.activateSelected();
         }

      }

      Engine.flags = 0;
   }

   private void activateSelected() {
      switch(this.selectedIndex) {
      case 0:
         // The current screen is cleared before the new one is set, and the arrow image reference
         // is released.
         Engine.setScreen(null);
         this.arrows = null;
         Engine.setScreen(new MenuScreen());
         break;
      case 1:
         Engine.setScreen(null);
         // Passing this lets those screens return to this same menu instance with its selection
         // kept.
         Engine.setScreen(new RankScreen(this));
         break;
      case 2:
         Engine.setScreen(null);
         Engine.setScreen(new HelpScreen(this, false));
         break;
      case 3:
         Engine.setScreen(null);
         Engine.setScreen(new SettingsScreen(this));
         break;
      case 4:
         Engine.setScreen(new HelpScreen(this, true));
         break;
      case 5:
         this.openUrl("http://portal.example/");
         break;
      case 6:
         Engine.setScreen(new ExitConfirmScreen(this));
         break;
      }

   }

   private void openUrl(String url) {
      try {
         // Any exception from the platform request is ignored, and the MIDlet is destroyed in
         // every case.
         GameMIDlet.midlet.platformRequest(url);
      } catch (Exception e) {
         ;
      }

      GameMIDlet.midlet.notifyDestroyed();
   }

   /**
    * Draws the text four times, offset 1 px left, right, down and up, in the outline colour, then
    * once on top in the text colour; null text draws nothing.
    */
   public static void drawOutlinedText(Graphics g, int outlineColor, int textColor, String text, int x, int y, int anchor) {
      if(text == null) {
         ;
      } else {
         g.setColor(outlineColor);
         g.drawString(text, x - 1, y, anchor);
         g.drawString(text, x + 1, y, anchor);
         g.drawString(text, x, y + 1, anchor);
         g.drawString(text, x, y - 1, anchor);
         // This one label is matched by content and drawn in colour 16711680 instead of textColor.
         if(text.equals("CMNM 2011")) {
            g.setColor(16711680);
         } else {
            g.setColor(textColor);
         }

         g.drawString(text, x, y, anchor);
      }
   }

   static {
      menuItems = new String[]{"B\u0103\u0301t \u0111\u00E2\u0300u", "Top", "H\u01B0\u01A1\u0301ng d\u00E2\u0303n", "Ca\u0300i \u0111\u0103\u0323t", "T.tin", "CMNM 2011", "Thoa\u0301t game"};
      optionsMenuItems = new String[]{"H\u01B0\u01A1\u0301ng d\u00E2\u0303n", "Ca\u0300i \u0111\u0103\u0323t", "T.tin", "Tr\u1EDF l\u1EA1i ", "Menu ch\u00EDnh"};
      background = GameUtils.loadImage("/start.png");
   }
}
