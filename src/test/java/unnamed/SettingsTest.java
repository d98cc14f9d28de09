/*
 * Opens settings as the fourth main-menu item and checks that key 5 and the left soft key each
 * toggle the sound, ending on as it started, and that the right soft key returns the same menu
 * object.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class SettingsTest extends PhoneTest {
   @Test
   public void keysToggleTheSoundAndRightSoftKeyGoesBack() throws Exception {
      Screen menu = waitFor(MainMenuScreen.class);
      for (int i = 0; i < 3; i++) {
         press('6');
      }
      press('5');
      waitFor(SettingsScreen.class);
      assertTrue(SettingsScreen.soundOn);
      press('5');
      assertFalse(SettingsScreen.soundOn);
      press(LSK);
      assertTrue(SettingsScreen.soundOn);
      press(RSK);
      assertSame(menu, waitFor(MainMenuScreen.class));
   }
}
