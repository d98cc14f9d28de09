package unnamed;

// Told by MenuConfirmCanvas which soft key answered it: true for the left (Có)
public interface ConfirmListener {
   /**
    * On false, MenuScreen puts the game canvas back on the display itself.
    */
   void onConfirm(boolean confirmed);
}
