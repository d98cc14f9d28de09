/*
 * Provides shared helpers for the screens: key codes become bit flags, random numbers are bounded,
 * images load as null on failure, gradients are drawn column by column, and text is drawn with
 * inline colour codes. In the markup, '#' resets to the default colour and '@' plus a digit picks
 * an entry of colors. stripMarkup removes these codes so that drawWrappedText can measure the
 * visible width before drawing.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameUtils {

  // 随机序列
  public static byte[] sequence = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };

 // seed
 public static long seed = 0;
 // 随机实体
 public static Random random = new Random();


 // 颜色预设
 public static final int[] colors = {
  0xff0000, // 0
  0x00ff00 // 1
 };

 // 默认“小”字体
  public static Font font = Font.getFont(Font.FACE_SYSTEM, 
    Font.STYLE_PLAIN, Font.SIZE_SMALL);

 /**
    * 将按键(key)码转换为标志位.
    */
   public static int keyToFlag(int i, Canvas c) {
     // Each recognised key gets a distinct bit, so results can be ORed into one word; any key not
     // matched returns 0.
     int ret = 0;
     if (i == '*') {
       ret = 0x40000;
     } else if (i == '#') {
       ret = 0x80000;
     } else if (i >= '1' && i <= '9') {
       // Digits '1' to '9' map to 0x2 shifted left by the digit minus one, so '5' gives 0x20; '0'
       // falls through to the game-action branch.
       switch (i) {
         case '1'  :   ret = 0x2;break;
         case '2'  :   ret = 0x4;break;
         case '3'  :   ret = 0x8;break;
         case '4'  :   ret = 0x10;break;
         case '5'  :   ret = 0x20;break;
         case '6'  :   ret = 0x40;break;
         case '7'  :   ret = 0x80;break;
         case '8'  :   ret = 0x100;break;
         case '9'  :   ret = 0x200;break;

       }
     } else if (i == -6) {
       // LSK
       ret = 0x8000;
     } else if (i == -7) {
       // RSK
       ret = 0x10000;
     } else {
       switch (c.getGameAction(i)) {
         case Canvas.UP:
           ret = 0x400;
           break;
         case Canvas.DOWN:
           ret = 0x800;
           break;
         case Canvas.FIRE:
           ret = 0x4000;
           break;
         case Canvas.LEFT:
           ret = 0x1000;
           break;
         case Canvas.RIGHT:
           ret = 0x2000;
           break;
       }
     }
     return ret;
   }





 public static int randomInt(int factor) {
  // The remainder lies strictly between -factor and factor, so the absolute value is 0 to
  // factor-1; a factor of 0 throws ArithmeticException, which randomIndex guards against.
  return Math.abs(random.nextInt() % factor);
 }

 /* 加载图像, 注意：载入失败时也不抛出异常 */
 public static Image loadImage(String name) {
  if (name == null)
   return null;
  Image result = null;
  if (!name.startsWith("/")) {

   name = "/" + name;
  }
  try {
   result = Image.createImage(name);
  } catch (IOException e) {
  }
  return result;
 }


 /**
  * 绘制一组颜色变换的线段.
  * @param g graphics 对象
  * @param c1 起始颜色
  * @param c2 终点颜色
  * @param x1 起始点 x
  * @param y1 起始点 y
  * @param width 渐变宽度
  * @param height 渐变高度
  */
 public static void drawGradientBar(Graphics g, int c1, int c2,
   int x1, int y1, int width, int height) {
  if (width == 0)
   return;

  int r1 = (c1 >> 16) & 0xff, g1 = (c1 >>  8) & 0xff,
  b1 = (c1 >>  0) & 0xff, r2 = (c2 >> 16) & 0xff,
  g2 = (c2 >>  8) & 0xff, b2 = (c2 >>  0) & 0xff;

  // 每次渐变的增量
  int rIncrement = (r2 - r1) / width,
  gIncrement = (g2 - g1) / width,
  bIncrement = (b2 - b1) / width;

  // 最小增量
  if (rIncrement == 0 && r2 != r1) {
   // A difference smaller than the width would truncate to 0, so a step of ±1 is forced to keep
   // the channel moving toward the target.
   rIncrement = ((r2 - r1) > 0) ? 1 : -1;
  }
  if (gIncrement == 0 && g2 != g1) {
   gIncrement = ((g2 - g1) > 0) ? 1 : -1;
  }
  if (bIncrement == 0 && b2 != b1) {
   bIncrement = ((b2 - b1) > 0) ? 1 : -1;
  }

  // 当前颜色
  int currentColor = c1;

  // 当前色素值
  int currentR = 0, currentG = 0, currentB = 0;
  // 开始绘制
  for (int i = 0; i < width; ++i) {

   g.setColor(currentColor);
   // Each column is a full-height vertical line. Its colour was computed after the previous
   // column, so columns 0 and 1 both use c1.
   g.drawLine(x1 + i, y1, x1 + i, y1 + height - 1);

   // 更改颜色
   if (currentColor != c2) {
    // R
    currentR = i * rIncrement + r1;
    // Clamping keeps each channel within 0..255, so forced ±1 steps cannot spill into neighbouring
    // bytes when the colour is packed.
    if (currentR > 0xff)
     currentR = 0xff;
    else if (currentR < 0x00)
     currentR = 0x00;
    // G
    currentG = i * gIncrement + g1;
    if (currentG > 0xff)
     currentG = 0xff;
    else if (currentG < 0x00)
     currentG = 0x00;
    // B
    currentB = i * bIncrement + b1;
    if (currentB > 0xff)
     currentB = 0xff;
    else if (currentB < 0x00)
     currentB = 0x00;

    currentColor = (currentR << 16) |
      (currentG <<  8) |
      (currentB <<  0);

   }

  }
 }

    

    public static int randomIndex(int max) {
     if (max == 0) {
      return 0;
     }
     return Math.abs(random.nextInt() % max);
    }

    public static String stripMarkup(String raw) {
     if (raw == null)
      return null;

     StringBuffer sb = new StringBuffer();
     int skip = 0;
     for (int i = 0; i < raw.length(); i++) {
      // 颜色嵌入
      char c = raw.charAt(i);
      // Only '@' followed by a digit below colors.length counts as a code, so with two presets
      // "@1" is removed, while "@5" and a trailing '@' stay in the text.
      if (c == '@') {
       if (i + 1 < raw.length()) {
        char color = raw.charAt(i + 1);
        if ((color >= '0') && 
          (color <= '9') &&
          (color - '0' < colors.length)
          ) {
         i++;
         continue;
        }
       }
      } else if (c == '#') {
       continue;
      }
      sb.append(c);
     }
     return sb.toString();
    }

      /**
     * 在 g 上画多行文本，可以处理 '#' 默认色，'@0' to '@9' 颜色预设
     *
     * @param g 图形对象
     * @param content 文本内容
     * @param width 期望的宽度
     * @param x 文本出现位置 x
     * @param y 文本出现位置 y
     * @param defaultColor 默认色
     * @return 实际行数
     */
     public static final int drawWrappedText(Graphics g,
        String content, int width, int x, int y, int defaultColor) {
     if (content == null) return -1;

    // 单行文本宽度(除颜色)
    int count = font.stringWidth(stripMarkup(content));  
    // Centring applies only when all the text fits on one line: for width 100 and a stripped width
    // of 60, x moves right by 50 - 30 = 20.
    if (count < width) {
      // 小于期望的宽度，
      x = x + width / 2 - font.stringWidth(stripMarkup(content)) / 2;
    }

    // result
    int result = 0;

    // 当前高度
    int currentY = 0;
    // 当前X 偏移
    int currentX = 0;
    g.setColor(defaultColor);

    // 循环字符

    for (int i = 0; i < content.length(); i++) {
     char c = content.charAt(i);
     int colorIndex = -1;
     if (c == '@') {
      // 颜色嵌入
      if (i + 1 < content.length()) {
       char v = content.charAt(i + 1);
       if ((v >= '0') && (v <= '9') && (v - '0' < colors.length)
         ) {
        colorIndex = v - '0';
        g.setColor(colors[colorIndex]);
        i++;
        continue;
       }
      }
     } else if (c == '#') {
      // reset color
      g.setColor(defaultColor);
      continue;
     }

     // char 绘制
     if (c == '\n') {
      // 换行符
      currentX = 0;
      currentY++;
     } else {
      // Wrapping works per character: a character that would pass width starts a new line at the
      // left edge, with no search for word breaks.
      if (currentX + font.charWidth(c) > width) {
       // 断行
       currentX = 0;
       currentY++;
       g.drawChar(c, x + currentX, y + font.getHeight() * currentY, 
         Graphics.TOP | Graphics.LEFT);
      } else {
       g.drawChar(c, x + currentX, y + font.getHeight() * currentY,
         Graphics.TOP | Graphics.LEFT);
      }
      currentX += font.charWidth(c);
     }

    } // end for
    result = currentY + 1;

    return result;
   }


}
