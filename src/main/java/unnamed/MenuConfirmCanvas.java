/*
 * A standalone full-screen Canvas asks one question, repaints itself every 100 ms on its own
 * thread and reports the soft-key answer to a ConfirmListener. The constructor makes it the
 * current display and starts the thread. A soft-key press calls onConfirm and clears running,
 * which ends the repaint loop at its next check.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuConfirmCanvas extends Canvas implements Runnable {
 private String[] d = new String[1];
 private String yes = "Co\u0301";
 private String no  = "Không";
 private final int w = 240;
 private int h;

 private ConfirmListener listener;
 private boolean running;

 public MenuConfirmCanvas(Display display, ConfirmListener listener) {
  setFullScreenMode(true);
  h = 320;
  // h becomes the smaller of 320 and the canvas height, so the background and bottom labels fit
  // shorter screens.
  if (super.getHeight() < h) {
   h = getHeight();
  }
  this.listener = listener;
  d[0] = "V\u00ea\u0300 menu chi\u0301nh?";
  // running must be true before the thread starts, or run would return at once.
  running = true;

  display.setCurrent(this);
  new Thread(this).start();
 }

 public void paint(Graphics g) {
  // 背景
  g.setColor(0);
  g.fillRect(0,0,w,h);

  // 文字
  Font f = g.getFont();

  // 提问
  g.setColor(0xffffff);
  int space = g.getFont().getHeight() + 3;
  int yPos = (h - space * d.length) / 2;
  drawCentered(g, d, yPos , space);

    // 选项
  g.setColor(0xffffff);
  g.drawString(yes, 0, h - f.getHeight(), 0);
  g.drawString(no, w - f.stringWidth(no), h - f.getHeight(), 0);
 }

 public void keyPressed(int keyCode) {
  int key = mapKey(keyCode);
  // RSK
  if (key == -7)
  {
   listener.onConfirm(false);
   running = false;
  } 
  // LSK
  else if (key == -6) 
  {
   listener.onConfirm(true);
   running = false;
  }
  
 }

 private void drawCentered(Graphics g, String[] ss, int yPos, int lineHeight) {
     Font f = g.getFont();
     for (int i = 0; i < ss.length; i++) {
         int width = f.stringWidth(ss[i]);
         g.drawString(ss[i], (w - width) / 2, yPos + i * lineHeight, 0);
     }
 }

 private int mapKey(int key) {
  // 支持 0~9 #
  int k = key;
  // Digit and pound codes pass through unchanged, and so do -6 and -7; any other code becomes its
  // game action, which keyPressed never treats as a soft key.
  boolean digitKey = ((k >= Canvas.KEY_NUM0) && (k <= Canvas.KEY_NUM9))||
   (k == Canvas.KEY_POUND);

  if (!digitKey) {
   if ((k == -6) || (k == -7)) {
   // LSK, RSK
   } else {
    // game action
    k = getGameAction(key);
   }
  }
  return k;
 }

 public void run() {
  long ms = 100;
  while (running) {
   // repaint the canvas
   repaint();
   serviceRepaints();
   sleep(ms);
  }
 }

 private void sleep(long ms) {
  try {
   Thread.sleep(ms);
  } catch (Exception e) {
  }
 }

}
