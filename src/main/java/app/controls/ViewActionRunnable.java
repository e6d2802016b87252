/*
 * Runs one deferred action by type: calling o on an exoplayer d_2, making a progress bar reached
 * through GroupInfoCallback invisible, or, for any other type, calling h on a timepicker d_2.
 */
package app.controls;

import tat.example.ildar.seer.groups.GroupInfoCallback;

public final class ViewActionRunnable implements Runnable {
   public final int type;
   public final Object target;

   public ViewActionRunnable(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         ((com.google.android.exoplayer2.ui.d_2)this.target).o();
         break;
      case 1:
         ((GroupInfoCallback)this.target).loader.outer.progressBar.setVisibility(4);
         break;
      default:
         ((com.google.android.material.timepicker.d_2)this.target).h();
      }

   }
}
