package unnamed;

import static org.junit.Assert.*;

import game.GameMIDlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class NameEntryTest extends PhoneTest {
   static NameEntryScreen enter(String name, long score) throws Exception {
      NameEntryScreen entry = new NameEntryScreen(true, score);
      Engine.setScreen(entry);
      assertSame(entry.form, shown(Form.class));
      entry.nameField.setString(name);
      return entry;
   }

   // back on the main menu, on screen and taking keys: "Top" gives the table
   static String[][] top() throws Exception {
      waitFor(MainMenuScreen.class);
      assertSame(GameMIDlet.canvas, shown(GameScreen.class));
      press('6');
      press('5');
      return (String[][]) MainMenuTest.field(waitFor(RankScreen.class), "content");
   }

   @Test
   public void newNameReplacesTheLowest() throws Exception {
      NameEntryScreen entry = enter("Tuan", 450);
      entry.commandAction(entry.okCommand, entry.form);
      String[][] rows = top();
      assertEquals("Tuan", rows[1][1]);
      assertEquals("450", rows[1][2]);
      assertEquals("200", rows[4][2]);
   }

   @Test
   public void existingNameAsksThenOverwritesIt() throws Exception {
      NameEntryScreen entry = enter("Chi", 350);
      entry.commandAction(entry.okCommand, entry.form);
      assertSame(entry.alert, shown(Alert.class));
      entry.commandAction(entry.confirmCommand, entry.alert);
      int found = 0;
      String[][] rows = top();
      for (int i = 0; i < rows.length; i++) {
         if (rows[i][1].equals("Chi")) {
            assertEquals("350", rows[i][2]);
            found++;
         }
      }
      assertEquals(1, found);
   }

   @Test
   public void cancelSavesNothing() throws Exception {
      NameEntryScreen entry = enter("Moi", 999);
      entry.commandAction(entry.cancelCommand, entry.form);
      assertEquals("500", top()[0][2]);
   }
}
