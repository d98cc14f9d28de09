/*
 * Runs a fixed-pace loop on its own thread. Each pass copies the keys gathered by keyPressed into
 * Engine.flags, updates Engine.screen, repaints, waits for the paint to finish, then sleeps 50 ms.
 * Key events and the loop share the pressed bits under the canvas lock.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// The game canvas: its loop updates and paints Engine's current screen
public class GameScreen extends Canvas implements Runnable {
   public static int screenWidth;
   public static int screenHeight;
   public static long frameTime;
   private int pressed;
   private boolean running;

   public GameScreen() {
      setFullScreenMode(true);
      // Records the size at once, so screens built before any size event still get real bounds.
      sizeChanged(getWidth(), getHeight());
   }

   protected void sizeChanged(int w, int h) {
      screenWidth = w;
      screenHeight = h;
   }

   public synchronized void keyPressed(int key) {
      // Bits build up until the loop takes them, so two presses of one key within a frame count
      // once.
      pressed |= GameUtils.keyToFlag(key, this);
   }

   /**
    * A held key keeps reporting presses, so holding a direction keeps the plane moving.
    */
   protected void keyRepeated(int key) {
      keyPressed(key);
   }

   public void start() {
      running = true;
      new Thread(this).start();
   }

   public void shutdown() {
      running = false;
   }

   public void run() {
      while (running) {
         frameTime = System.currentTimeMillis();
         // each key press is seen by one update only
         synchronized (this) {
            Engine.flags = pressed;
            pressed = 0;
         }
         Screen current = Engine.screen;
         if (current != null) {
            current.update();
         }
         repaint();
         // This blocks until paint has returned, so the next update does not start while the frame
         // is still being drawn.
         serviceRepaints();
         try {
            Thread.sleep(50);
         } catch (InterruptedException e) {
         }
      }
   }

   protected void paint(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, screenWidth, screenHeight);
      Screen current = Engine.screen;
      if (current != null) {
         current.paint(g);
      }
   }
}
