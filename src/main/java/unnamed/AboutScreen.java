/*
 * Shows a closing page with a centred picture, four centred text lines and two soft-key labels,
 * and ends the MIDlet when either soft key is flagged. paint only draws; update reads
 * Engine.flags, where 0x10000 and 0x8000 are the bits GameUtils.keyToFlag sets for key codes -7
 * and -6.
 */
package unnamed;

import game.GameMIDlet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutScreen implements Screen 
{

	private String[] d;
	private Image image;
	private String yes = "确定";
 	private String no  = "取消";
 	public static int h = 320;

	public AboutScreen() 
	{
	  // h is static, so each construction overwrites the height used by every instance.
	  h = GameMIDlet.canvas.getHeight();
	  d = new String[4];
	  d[0] = "更多精彩游戏";
	  d[1] = "尽在游戏频道";
	  d[2] = "";
	  d[3] = "wap.gamesite.example";
	  

	  image = GameUtils.loadImage("/last.png");
	}

	/// 绘图操作
	public void paint(Graphics g) 
	{
		g.setClip(0,0,240,h);
	 	// background
	  	g.setColor(0);
	  	g.fillRect(0,0,240,h);
	  	g.drawImage(image,240/2,h/2	,Graphics.HCENTER | Graphics.VCENTER);
	  	Font f = g.getFont();
	  	// 提问
	  	g.setColor(0xffffff);
	  	int space = g.getFont().getHeight() + 3;
	  	// Centres the text block vertically: with a 13-pixel font, space is 16, four lines take
	  	// 64, and at h = 320 the first line starts at 128.
	  	int yPos = (h - space * d.length) / 2;
	  	drawCentered(g, d, yPos , space);
	    // 选项
	  	g.setColor(0xffffff);
	  	g.drawString(yes, 0, h - f.getHeight(), 0);
	  	g.drawString(no, 240 - f.stringWidth(no), h - f.getHeight(), 0);
	}

	private void drawCentered(Graphics g, String[] ss, int yPos, int lineHeight) 
	{
	   Font f = g.getFont();
	   for (int i = 0; i < ss.length; i++) 
	   {
	     int width = f.stringWidth(ss[i]);
	     g.drawString(ss[i], (240 - width) / 2, yPos + i * lineHeight, 0);
	   }
	}

	public void update() 
	{
	 // 否在 RSK
	 	if (0 != (Engine.flags & 0x10000)) 
	 	{
	  		GameMIDlet.canvas.shutdown();
	  		GameMIDlet.midlet.notifyDestroyed();
	 	}
	 // 是在 LSK
	 else if (0 != (Engine.flags & 0x8000)) 
	 {
	  	// A failed platform request is swallowed, so the exit below still runs.
	  	try 
	  	{
	   		GameMIDlet.midlet.platformRequest("http://wap.gamesite.example");
	  	}
	  	catch (Exception e) 
	  	{
	  	}
	  	GameMIDlet.canvas.shutdown();
	  	GameMIDlet.midlet.notifyDestroyed();
	 }
	}
}
