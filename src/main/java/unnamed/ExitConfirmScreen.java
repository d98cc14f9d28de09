/*
 * Asks a one-line question on a black page and routes the soft keys: the right one returns to the
 * screen passed to the constructor, and the left one moves on to AboutScreen.
 */
package unnamed;

import game.GameMIDlet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ExitConfirmScreen implements Screen {

 private String yes = "Co\u0301";
 private String no  = "Không";
 public static int h = 320;
 private Screen previous;
 private String[] d;

 public ExitConfirmScreen(Screen previous){
  
  h = GameMIDlet.canvas.getHeight();
  d = new String[1];
  d[0] = "Ba\u0323n mu\u00f4\u0301n thoa\u0301t game?";
  this.previous = previous;
 }

 public void paint(Graphics g) {
  g.setClip(0,0,240,h);

  // background
  g.setColor(0);
  g.fillRect(0,0,240,h);

  
  Font f = g.getFont();

  // 提问
  g.setColor(0xffffff);
  int space = g.getFont().getHeight() + 3;
  int yPos = (h - space * d.length) / 2;
  drawCentered(g, d, yPos , space);

    // 选项
  g.setColor(0xffffff);
  g.drawString(yes, 0, h - f.getHeight(), 0);
  g.drawString(no, 240 - f.stringWidth(no), h - f.getHeight(), 0);

 }

 public void update(){
  // RSK
  if (0 != (Engine.flags & 0x10000)) {
   // 返回
   Engine.setScreen(null);
   Engine.setScreen(previous);
  }

  // LSK: 确认退出
  if (0 != (Engine.flags & 0x8000)) {
   Engine.setScreen(new AboutScreen());
  }
 }

 private void drawCentered(Graphics g, String[] ss, int yPos, int lineHeight) {
   Font f = g.getFont();
   for (int i = 0; i < ss.length; i++) {
     int width = f.stringWidth(ss[i]);
     g.drawString(ss[i], (240 - width) / 2, yPos + i * lineHeight, 0);
   }
 }

}
