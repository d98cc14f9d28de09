/*
 * Checks where the main menu's items lead, pressing keys from the first item each time. It covers
 * wrap-around, the rank table, help pages, credits, and the items that ask the phone to open an
 * address and then exit. Those requests are caught through the emulator's message listener.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import game.GameMIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class MainMenuTest extends PhoneTest {
   /**
    * Reads a private field by reflection, looking only in the screen's own class.
    */
   static Object field(Object screen, String name) throws Exception {
      Field f = screen.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(screen);
   }

   @Test
   public void leftWrapsToTheLastItemAndFireChoosesIt() throws Exception {
      // Left from the first item wraps to the last, whose confirmation still draws on the game
      // canvas.
      press(gameKey(Canvas.LEFT));
      press(gameKey(Canvas.FIRE));
      waitFor(ExitConfirmScreen.class);
      assertSame(GameMIDlet.canvas, shown(GameScreen.class));
      press(RSK);
      waitFor(MainMenuScreen.class);
   }

   @Test
   public void topShowsTheEntriesBestFirst() throws Exception {
      NameEntryTest.table(new String[]{"H\u00E0;100", "An;500", "Chi;300"});
      press('6');
      press('5');
      Screen rank = waitFor(RankScreen.class);
      // Rows come best first, with the name in column 1 and the score in column 2; unused rows
      // stay null.
      String[][] rows = (String[][]) field(rank, "content");
      assertEquals("An", rows[0][1]);
      assertEquals("300", rows[1][2]);
      assertEquals("H\u00E0", rows[2][1]);
      assertNull(rows[3][0]);
      // Painting the table on a 240 by 320 image must not throw.
      rank.paint(Image.createImage(240, 320).getGraphics());
      press(RSK);
      waitFor(MainMenuScreen.class);
   }

   @Test
   public void helpTurnsPagesBothWays() throws Exception {
      press(gameKey(Canvas.RIGHT));
      press(gameKey(Canvas.RIGHT));
      press(LSK);
      Screen help = waitFor(HelpScreen.class);
      assertEquals(Boolean.FALSE, field(help, "credits"));
      press('6');
      // The page position is a byte field; key 6 moves it forward and key 4 brings it back to 0.
      assertTrue(((Byte) field(help, "scrollPos")).byteValue() > 0);
      press('4');
      assertEquals(0, ((Byte) field(help, "scrollPos")).byteValue());
      press(RSK);
      waitFor(MainMenuScreen.class);
   }

   @Test
   public void creditsGoBack() throws Exception {
      for (int i = 0; i < 4; i++) {
         press('6');
      }
      press('5');
      assertEquals(Boolean.TRUE, field(waitFor(HelpScreen.class), "credits"));
      press(RSK);
      waitFor(MainMenuScreen.class);
   }

   // the URLs the MIDlet asks the phone to open
   static final Vector requests = new Vector();
   static {
      Message.addListener(new MessageListener() {
         public void showMessage(int level, String title, String text, Throwable e) {
            requests.addElement(text);
         }
      });
   }

   static void assertExitedAfterAsking(String url) throws InterruptedException {
      // Polls up to 2 seconds for the emulator to drop the MIDlet, then waits 100 ms more for any
      // message to arrive.
      for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == GameMIDlet.midlet; i++) {
         Thread.sleep(20);
      }
      assertNotSame(GameMIDlet.midlet, MIDletBridge.getCurrentMIDlet());
      Thread.sleep(100);
      String asked = requests.isEmpty() ? "" : (String) requests.lastElement();
      // With null, no address may have been requested; otherwise the last message must end with
      // the address. The list is then emptied for the next test.
      assertTrue(asked, url == null ? requests.isEmpty() : asked.endsWith(url));
      requests.removeAllElements();
   }

   @Test
   public void portalItemOpensTheAddressAndExits() throws Exception {
      press('4');
      press('4');
      press(LSK);
      assertExitedAfterAsking("http://portal.example/");
   }

   @Test
   public void aboutWaitsForASoftKeyThenOpensWapAndExits() throws Exception {
      press('4');
      press('5');
      waitFor(ExitConfirmScreen.class);
      press(LSK);
      waitFor(AboutScreen.class);
      // Key 5 neither leaves the about screen nor exits; only a soft key does.
      press('5');
      waitFor(AboutScreen.class);
      assertSame(GameMIDlet.midlet, MIDletBridge.getCurrentMIDlet());
      press(LSK);
      assertExitedAfterAsking("http://wap.gamesite.example");
   }

   @Test
   public void aboutRightSoftKeyJustExits() throws Exception {
      press('4');
      press('5');
      press(LSK);
      waitFor(AboutScreen.class);
      press(RSK);
      assertExitedAfterAsking(null);
   }
}
