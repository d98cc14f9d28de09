/*
 * Scrolls the story text upward through a five-line window at one pixel every two paints. It then
 * moves on to NameEntryScreen when a score was given, or to MenuScreen otherwise. paint both draws
 * and advances the scroll, while update lets the right soft key skip ahead and speeds up
 * scrolling.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StoryScreen implements Screen {
  private long score = -1;

  // assets
  private Image jump = GameUtils.loadImage("/jump.png");

  // 故事
  private String story = null;

  private int rows = -1;  

  // 每次画面滚动
  private int scrolls = 0;
  
  public StoryScreen() {
    story =  "";                                          
  }

  public StoryScreen(long score) {
    story = "V\u1edbi s\u1ef1 b\u00f9ng n\u1ed5 r\u1ea5t l\u1edbn v\u00e0 s\u00f3ng nhi\u1ec7t qu\u00e9t ph\u00eda sau b\u1ea1n ra kh\u1ecfi hang \u1ed5 c\u1ee7a ng\u01b0\u1eddi n\u01b0\u1edbc ngo\u00e0i, m\u1ed9t t\u00e0u v\u0169 tr\u1ee5 l\u1edbn r\u01a1i trong b\u1ee5i, b\u1ea1n \u0111\u00e3 ho\u00e0n th\u00e0nh m\u1ed9t cu\u1ed9c \u0111\u00ecnh c\u00f4ng \u0111\u1eb9p. Quay l\u1ea1i, m\u1ed9t l\u1ea7n n\u1eefa c\u1ee9u th\u1ebf gi\u1edbi kh\u1ecfi ra t\u1eeb s\u1ef1 h\u1ed7n lo\u1ea1n n\u00e0y.";
    this.score = score;
  }

  public void paint(Graphics g) {
    
    int sWidth = g.getFont().stringWidth("Cho\u0323n");                    
    int width = GameScreen.screenWidth - sWidth;                        
    int step = sWidth >> 1;                                          
    // Lines are cut by character count, not by measured width: each character is counted as half
    // the sample word's width.
    int charsPerLine = width / step;  
                                
    if (rows == -1) {
      // Computed once and rounded up, so 95 characters at 20 per line give 5 rows.
      rows = story.length() / charsPerLine;
      if (story.length() % charsPerLine != 0) rows++;                    
    }

    int offset = scrolls >> 1;                                    

    g.setColor(0x55acde);        

    int lineHeight = g.getFont().getHeight();
    int base = (GameScreen.screenHeight - lineHeight * 5) >> 1;// 故事里的字
    g.setClip(step,base, GameScreen.screenWidth ,lineHeight * 5 );            
    for(int i = 0; i < rows; i++)  
    {       
      int start = i * charsPerLine;                                     
      int end = start + charsPerLine;  
      if (end > story.length()) {
         end = story.length();
      }                                                             
      g.drawString(story.substring(start, end), 
        step,                                                 
        base - offset + (i + 5) * lineHeight,                             
        Graphics.LEFT | Graphics.TOP);
    }

    // Ends once the last row has passed above base: with 3 rows and 12-pixel lines, that is when
    // offset exceeds 96.
    if (-offset + (rows + 5) * lineHeight < 0) {
      goNext();
      return;
    }

    scrolls++;                                                    

    g.setClip(0,0,GameScreen.screenWidth, GameScreen.screenHeight); 

    if (jump != null) {
      g.drawImage(jump, GameScreen.screenWidth - 40, GameScreen.screenHeight - 
        21, Graphics.TOP | Graphics.LEFT);
    }
  }

  public void update() {
    // RSK
    if ((Engine.flags & 0x10000) != 0) {                   
      story = null;                                            
      jump = null;
      goNext();
    } else if ((Engine.flags & 0x404) != 0) {
      scrolls += 8;
    }
    Engine.flags = 0;
  }

  private void goNext() {
    jump = null;
    story = null;
    if (score != -1) {
           Engine.setScreen(new NameEntryScreen(true, score));
    } 
    else {
            Engine.setScreen(new MenuScreen());
    }
  }
}
