/*
 * Checks how names and scores enter the five-row rank table. Each test writes the record store
 * directly, drives a name entry screen through its commands, then reads the table back through the
 * main menu's rank screen.
 */
package unnamed;

import static org.junit.Assert.*;

import game.GameMIDlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class NameEntryTest extends PhoneTest {
   // the rank table holds just these "name;score" records
   static void table(String[] records) throws Exception {
      // Creates the store if absent and deletes every record, so earlier tests leave nothing
      // behind.
      RecordStore store = RecordStore.openRecordStore("phoenixDancesOrder", true);
      RecordEnumeration all = store.enumerateRecords(null, null, false);
      while (all.hasNextElement()) {
         store.deleteRecord(all.nextRecordId());
      }
      for (int i = 0; i < records.length; i++) {
         byte[] data = records[i].getBytes("UTF-8");
         store.addRecord(data, 0, data.length);
      }
      store.closeRecordStore();
   }

   static final String[] FULL = {"An;500", "B\u00ECnh;400", "Chi;300", "D\u0169ng;200", "H\u00E0;100"};

   static NameEntryScreen enter(String name, long score) throws Exception {
      // Made current directly, without playing a game; this must show its text form.
      NameEntryScreen entry = new NameEntryScreen(true, score);
      Engine.setScreen(entry);
      assertSame(entry.form, shown(Form.class));
      entry.nameField.setString(name);
      return entry;
   }

   static String[][] save(String name, long score) throws Exception {
      NameEntryScreen entry = enter(name, score);
      entry.commandAction(entry.okCommand, entry.form);
      return top();
   }

   // back on the main menu, on screen and taking keys: "Top" gives the table
   static String[][] top() throws Exception {
      // Saving or cancelling ends on the main menu, where keys 6 then 5 open the rank screen.
      waitFor(MainMenuScreen.class);
      assertSame(GameMIDlet.canvas, shown(GameScreen.class));
      press('6');
      press('5');
      return (String[][]) MainMenuTest.field(waitFor(RankScreen.class), "content");
   }

   @Test
   public void newNamesAreAddedUntilFiveAreKept() throws Exception {
      table(new String[]{"An;500", "Chi;300"});
      String[][] rows = save("Lan", 100);
      // With two entries, 100 ranks third and the fourth row stays empty.
      assertEquals("Lan", rows[2][1]);
      assertEquals("100", rows[2][2]);
      assertEquals("Chi", rows[1][1]);
      assertNull(rows[3][1]);
   }

   @Test
   public void newNameReplacesTheLowestOnlyWhenHigher() throws Exception {
      table(FULL);
      // 450 ranks second and pushes out the lowest, 100, leaving 200 last; 50 falls below that and
      // is dropped.
      String[][] rows = save("Tuan", 450);
      assertEquals("Tuan", rows[1][1]);
      assertEquals("450", rows[1][2]);
      assertEquals("200", rows[4][2]);
      rows = save("Moi", 50);
      assertEquals("D\u0169ng", rows[4][1]);
   }

   @Test
   public void existingNameAsksThenOverwritesIt() throws Exception {
      table(FULL);
      NameEntryScreen entry = enter("Chi", 350);
      entry.commandAction(entry.okCommand, entry.form);
      assertSame(entry.alert, shown(Alert.class));
      // A name already in the table first raises an alert; confirming leaves one row for it, with
      // the new score.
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
      table(FULL);
      NameEntryScreen entry = enter("Moi", 999);
      entry.commandAction(entry.cancelCommand, entry.form);
      // Even a score of 999 is not saved when cancelled.
      assertEquals("500", top()[0][2]);
   }
}
