/*
 * Shows a scrollable page of wrapped text, either a help text or a credits text chosen by the
 * constructor flag, and returns to the screen it was opened from when the exit input arrives.
 * paint wraps lines starting at scrollPos until the screen is full, and records in lastVisible the
 * first line it did not finish. update reads Engine.flags: forward input jumps scrollPos to
 * lastVisible, and back input restores an earlier start from the history vector. update clears the
 * flags after each call, so each input acts once.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HelpScreen implements Screen {
   private String[] lines;
   private Image arrows;
   /**
    * Screen that update switches back to when bit 65536 is set in Engine.flags.
    */
   public Screen previousScreen;
   /**
    * history holds Integer start positions; element i is the scrollPos of page i, and historyIndex
    * is the page currently shown.
    */
   private Vector history;
   private boolean credits;
   /**
    * scrollPos and lastVisible are bytes, so line indexes above 127 would wrap to negative values.
    */
   private byte scrollPos;
   private byte lastVisible;
   private byte historyIndex;
   private Image backImage;

   public HelpScreen(Screen previous, boolean showCredits) {
      this.lines = null;
      this.arrows = GameUtils.loadImage("/arrows.png");
      this.history = new Vector();
      this.scrollPos = 0;
      this.lastVisible = 0;
      this.historyIndex = 0;
      this.backImage = GameUtils.loadImage("/back.png");
      this.previousScreen = previous;
      this.credits = showCredits;
      if(showCredits) {
         this.lines = new String[]{" ", "T\u00EAn Game: Chi\u00EA\u0301n c\u01A1 (Combat Air)", "Nh\u00E0 xu\u1EA5t b\u1EA3n: Example Games", "D.vu\u0323 k.ha\u0300ng \u0110t:", "020-55500000", "D.v\u1EE5 k.h\u00E0ng Email:", "support@publisher.example"};
      } else {
         this.lines = new String[]{" ", " ", " ", "Game:", "\u300AChi\u1EBFn tranh kh\u00F4ng trung\u300Bl\u00E0 m\u1ED9t phi\u00EAn b\u1EA3n theo chi\u1EC1u d\u1ECDc c\u1EE7a c\u00E1c chuy\u1EBFn bay tr\u00F2 ch\u01A1i b\u1EAFn s\u00FAng.", "  ", "H.\u0111\u1ED9ng tr\u00F2 ch\u01A1i:", "Ph\u00EDm m\u1EC1m tr\u00E1i: \u0111\u1EC3 m\u1EDF tu\u0300y cho\u0323n ", "Danh m\u1EE5c c\u00E1c ph\u00EDm / 2 ph\u00EDm: Di chuy\u1EC3n", "Ph\u00EDm di chuy\u1EC3n xu\u1ED1ng/phi\u0301m 8 : Di chuy\u1EC3n xu\u1ED1ng", "Phi\u0301m di chuy\u00EA\u0309n tra\u0301i/phi\u0301m 4: sang tra\u0301i", "Phi\u0301m di chuy\u00EA\u0309n pha\u0309i/phi\u0301m 6: di chuy\u00EA\u0309n pha\u0309i", "Trung t\u00E2m tr\u1ECDng \u0111i\u1EC3m/phi\u0301m 5: ph\u00E1t \u0111\u1ED9ng di chuy\u1EC3n l\u1EDBn", " ", " ", " ", "V.tr\u00F2 c\u00F4gc\u1EE5:", " ", "T\u0103ng c\u01B0\u1EDDng s\u1EE9c m\u1EA1nh c\u1EE7a \u0111\u1EA1n", " ", "SKill +1", " ", "Tr\u1EA3 l\u1EDDi \u0111\u1ED9 b\u1EC1n", " ", "G\u1ECDi \u0111\u1ED3ng \u0111\u1ED9i", " ", "C\u1EA3nh s\u00E1t +1"};
      }

   }

   public void paint(Graphics g) {
      Font font = g.getFont();
      int lineHeight = g.getFont().getHeight();
      int maxRows = GameScreen.screenHeight / lineHeight;
      // One row is held back so that the last text row stays clear of the bottom edge.
      --maxRows;
      int width = font.stringWidth("Cho\u0323n");
      int charsPerLine = (GameScreen.screenWidth - 50) / width;
      g.setColor(5614814);
      boolean pageFull = false;
      int row = 0;
      int start = this.scrollPos;
      // In credits mode the first line of page one is centred horizontally rather than wrapped,
      // and the loop then starts one line and one row further down.
      if(this.credits && this.scrollPos == 0) {
         width = GameScreen.screenWidth - font.stringWidth(this.lines[0]) >> 1;
         g.drawString(this.lines[0], width, 0, Graphics.TOP | Graphics.LEFT);
         ++start;
         ++row;
      }

      // Wraps each line into chunks and stops once the screen is full
      for(int lineIndex = start; lineIndex < this.lines.length && pageFull == false; ++start) {
         // Chunk size comes from the width of the line's first character, e.g. a 240 px screen and
         // a 10 px character give (240 - 50) / 10 = 19 characters per chunk, so a 45-character
         // line needs 2 full chunks plus 1 for the 7-character remainder.
         int charWidth = font.charWidth(this.lines[lineIndex].charAt(0));
         charsPerLine = (GameScreen.screenWidth - 50) / charWidth;
         int chunkCount = this.lines[lineIndex].length() / charsPerLine;
         if(this.lines[lineIndex].length() % charsPerLine != 0) {
            ++chunkCount;
         }

         for(int chunk = 0; chunk < chunkCount; ++chunk) {
            int begin = chunk * charsPerLine;
            int end = begin + charsPerLine;
            if(end > this.lines[lineIndex].length()) {
               end = this.lines[lineIndex].length();
            }

            g.drawString(this.lines[lineIndex].substring(begin, end), 28, row++ * lineHeight, Graphics.TOP | Graphics.LEFT);
            // The row is checked after drawing, so a page holds maxRows + 1 rows before it counts
            // as full.
            if(row > maxRows) {
               // If the line ended on this row, the next page starts after it; otherwise it starts
               // at this line again and repeats its drawn chunks.
               if(chunk == chunkCount - 1) {
                  this.lastVisible = (byte)(lineIndex + 1);
               } else {
                  this.lastVisible = (byte)lineIndex;
               }

               pageFull = true;
               break;
            }
         }

         ++lineIndex;
      }

      // When every line fit, lastVisible equals the line count, which hides the forward arrow and
      // blocks forward paging.
      if(pageFull == false) {
         this.lastVisible = (byte)this.lines.length;
      }

      // bounce cycles 0 to 4 every 50 ms, so both arrows move outward and back by up to 4 px.
      int bounce = (int)(System.currentTimeMillis() / 10L % 5L);
      if(this.scrollPos > 0) {
         g.drawRegion(this.arrows, 0, 0, this.arrows.getWidth() >> 1, this.arrows.getHeight(), 0, 5 - bounce, GameScreen.screenHeight - 18 >> 1, Graphics.TOP | Graphics.LEFT);
      }

      if(this.lastVisible < this.lines.length) {
         g.drawRegion(this.arrows, this.arrows.getWidth() >> 1, 0, this.arrows.getWidth() >> 1, this.arrows.getHeight(), 0, GameScreen.screenWidth - 30 + bounce, GameScreen.screenHeight - 18 >> 1, Graphics.TOP | Graphics.LEFT);
      }

      g.drawImage(this.backImage, GameScreen.screenWidth - 17, GameScreen.screenHeight - 17, Graphics.TOP | Graphics.LEFT);
   }

   public void update() {
      // References are dropped before leaving, and the screen is first set to null and then to the
      // previous one.
      if((Engine.flags & 65536) != 0) {
         this.lines = null;
         this.backImage = null;
         this.arrows = null;
         this.history = null;
         Engine.setScreen(null);
         Engine.setScreen(this.previousScreen);
      } else if((Engine.flags & 4112) != 0) {
         // Going back from page 0 makes the index -1, and it is reset to 0 with scrollPos
         // unchanged.
         --this.historyIndex;
         if(this.historyIndex >= 0) {
            this.scrollPos = ((Integer)this.history.elementAt(this.historyIndex)).byteValue();
         } else {
            this.historyIndex = 0;
         }
      } else if((Engine.flags & 8256) != 0 && this.lastVisible != this.lines.length) {
         ++this.historyIndex;
         // A start is pushed only on reaching a page deeper than any visited, e.g. from page 0
         // with an empty history the index becomes 1 and scrollPos 0 is stored at element 0;
         // moving forward again later reuses that entry.
         if(this.historyIndex > this.history.size()) {
            this.history.addElement(new Integer(this.scrollPos));
         }

         this.scrollPos = this.lastVisible;
      }

      // Clearing the flags consumes the input, so a held or repeated bit does not page twice.
      Engine.flags = 0;
   }
}
