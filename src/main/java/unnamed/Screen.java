package unnamed;

import javax.microedition.lcdui.Graphics;

// A screen drawn on the game canvas: Engine.setScreen makes it current
public interface Screen {
   void paint(Graphics g);

   /**
    * Called on the loop thread once per frame, before paint. Engine.flags holds this frame's keys.
    */
   void update();
}
