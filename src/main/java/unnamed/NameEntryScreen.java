/*
 * Collects a player name after a game ends and stores the name and score in a record store holding
 * a high-score table. The constructor picks a message from the won flag, shows a form with a
 * four-character name field and OK/cancel commands, and opens the store. commandAction handles
 * those commands and the commands of a confirmation alert that appears when the typed name is
 * already in the table. Records are UTF-8 text of the form name;score, and compare orders them by
 * descending score. Finishing paths clear game state and open a new main menu.
 */
package unnamed;

import game.GameMIDlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class NameEntryScreen implements Screen, CommandListener, RecordComparator {
   public String message;
   public Form form;
   public Alert alert;
   public TextField nameField;
   public Command okCommand;
   public Command cancelCommand;
   public Command confirmCommand;
   public Command cancelAlertCommand;
   public String playerName;
   public RecordStore recordStore;
   /**
    * compare looks for a hard-coded ';', so this separator must stay the same character.
    */
   public char separator;
   /**
    * Id of the last record visited by the OK loop; the confirm command overwrites this record, so
    * it must still point at the record whose name matched.
    */
   public int recordId;
   public long score;

   public NameEntryScreen(boolean won, long score) {
      this.message = null;
      this.form = null;
      this.nameField = null;
      this.separator = ';';
      if(won) {
         this.message = "B\u1EA1n nh\u1EADn \u0111\u01B0\u1EE3c Albert gi\u1EA3i ph\u00F3ng m\u1EB7t b\u1EB1ng!";
      } else {
         this.message = "B\u1EA1n \u0111\u00E3 gi\u1EBFt ch\u1EBFt m\u1ED9t chi\u00EA\u0301n ha\u0323m!";
      }

      this.score = score;
      this.form = new Form(this.message);
      this.nameField = new TextField("Xin vui l\u00F2ng nh\u1EADp t\u00EAn c\u1EE7a b\u1EA1n (\u0111\u1ED1i v\u1EDBi b\u1EA3ng x\u1EBFp h\u1EA1ng):", "", 4, TextField.ANY);
      this.okCommand = new Command("0k", Command.OK, 1);
      this.cancelCommand = new Command("Hu\u1EF7", Command.CANCEL, 1);
      this.form.append(this.nameField);
      this.form.addCommand(this.okCommand);
      this.form.addCommand(this.cancelCommand);
      this.form.setCommandListener(this);
      Display.getDisplay(GameMIDlet.midlet).setCurrent(this.form);

      try {
         // true creates the store if absent; if opening fails, the exception is ignored and
         // recordStore stays null.
         this.recordStore = RecordStore.openRecordStore("phoenixDancesOrder", true);
      } catch (Exception e) {
         ;
      }

   }

   public void showForm() {
      Display.getDisplay(GameMIDlet.midlet).setCurrent(this.form);
   }

   public void paint(Graphics g) {
      g.setColor(65280);
      int y = GameMIDlet.canvas.getHeight() >> 1;
      int x = GameMIDlet.canvas.getWidth() >> 1;
      // The message starts 80 px left of the canvas centre, at half its height.
      g.drawString(this.message, x - 80, y, Graphics.TOP | Graphics.LEFT);
   }

   /**
    * Nothing happens per frame, because input arrives through commandAction.
    */
   public void update() {
   }

   public void commandAction(Command command, Displayable displayable) {
      if(command == this.cancelCommand) {
         // Cancel stores nothing and discards the score.
         GameMIDlet.clearState();
         Engine.setScreen(null);
         Engine.setScreen(new MainMenuScreen());
      } else {
         String entry;
         int separatorIndex;
         int checked;
         if(command == this.okCommand) {
            try {
               // No filter, this object as comparator and no live tracking, so records come in
               // descending score order as a snapshot.
               RecordEnumeration records = this.recordStore.enumerateRecords(null, this, false);
               checked = 0;
               this.playerName = this.nameField.getString();

               // Walks the top entries; a new name is added while fewer than five are kept, else it replaces the last one visited if its score is higher
               while(records.hasNextElement()) {
                  this.recordId = records.nextRecordId();
                  String record = new String(this.recordStore.getRecord(this.recordId), "UTF-8");
                  // lastIndexOf splits at the final separator, so a name that contains ';' still
                  // keeps its full text.
                  separatorIndex = record.lastIndexOf(this.separator);
                  entry = record.substring(0, separatorIndex).trim();
                  if(this.playerName.equals(entry)) {
                     // The alert is built once and reused, with only its text replaced on later
                     // matches.
                     if(this.alert == null) {
                        this.alert = new Alert("C\u1EEDa s\u1ED5 x.nh\u1EADn", "T\u00EAn b\u1EA1n nh\u1EADp v\u00E0o \u0111\u00E3 t\u1ED3n t\u1EA1i? X\u00E1c nh\u1EADn ghi \u0111\u00E8 c\u00E1c h\u1ED3 s\u01A1 b\u1EA3n g\u1ED1c? Ghi:" + record, null, AlertType.CONFIRMATION);
                        this.alert.setTimeout(Alert.FOREVER);
                        this.confirmCommand = new Command("X\u00E1c nh\u1EADn", Command.CANCEL, 1);
                        this.cancelAlertCommand = new Command("Hu\u1EF7", Command.CANCEL, 1);
                        this.alert.addCommand(this.confirmCommand);
                        this.alert.addCommand(this.cancelAlertCommand);
                        this.alert.setCommandListener(this);
                     } else {
                        this.alert.setString("T\u00EAn b\u1EA1n nh\u1EADp v\u00E0o \u0111\u00E3 t\u1ED3n t\u1EA1i? X\u00E1c nh\u1EADn ghi \u0111\u00E8 c\u00E1c h\u1ED3 s\u01A1 b\u1EA3n g\u1ED1c? Ghi:" + record);
                     }

                     Display.getDisplay(GameMIDlet.midlet).setCurrent(this.alert);
                     // Returns with the store still open and recordId on the matched record;
                     // nothing is written until the confirm command arrives.
                     return;
                  }

                  ++checked;
                  // The loop stops after the fifth record visited, so recordId then holds the
                  // fifth-highest score.
                  if(checked > 4) {
                     break;
                  }
               }

               String newRecord = this.playerName + this.separator + this.score;
               byte[] data = newRecord.getBytes("UTF-8");
               // With scores 900, 800, 700, 600 and 500 stored, a new 550 replaces the 500 record
               // and a new 400 is dropped; with only three records, the new one is simply added.
               if(checked < 5) {
                  this.recordStore.addRecord(data, 0, data.length);
               } else if(this.compare(data, this.recordStore.getRecord(this.recordId)) < 0) {
                  this.recordStore.setRecord(this.recordId, data, 0, data.length);
               }

               // The store is closed only after this write path, so the screen leaves right after
               // it.
               this.recordStore.closeRecordStore();
            } catch (Exception e) {
               e.printStackTrace();
            }

            GameMIDlet.clearState();
            Engine.setScreen(null);
            Engine.setScreen(new MainMenuScreen());
         } else if(command == this.confirmCommand) {
            // The matched record is overwritten whatever its old score, e.g. an old 900 becomes
            // 300 if the new score is 300.
            entry = this.playerName + this.separator + this.score;

            try {
               byte[] data = entry.getBytes("UTF-8");
               this.recordStore.setRecord(this.recordId, data, 0, data.length);

               this.recordStore.closeRecordStore();
            } catch (Exception e) {
               ;
            }

            GameMIDlet.clearState();
            Engine.setScreen(null);
            Engine.setScreen(new MainMenuScreen());
         } else if(command == this.cancelAlertCommand) {
            // Returning to the form leaves the store open, so a second OK can enumerate the
            // records again.
            Display.getDisplay(GameMIDlet.midlet).setCurrent(this.form);
         }
      }

   }

   // Orders records by descending score (the number after the last ';')
   public int compare(byte[] first, byte[] second) {
      String firstText = new String(first);
      String secondText = new String(second);
      String firstScore = firstText.substring(firstText.lastIndexOf(';') + 1, firstText.length());
      String secondScore = secondText.substring(secondText.lastIndexOf(';') + 1, secondText.length());
      int firstValue = Integer.parseInt(firstScore.trim());
      int secondValue = Integer.parseInt(secondScore.trim());
      // Returns -1 when the first score is higher, 1 when it is lower and 0 when they are equal,
      // e.g. 550 against 500 gives -1, so higher scores come first.
      return firstValue < secondValue?1:(firstValue > secondValue?-1:0);
   }
}
