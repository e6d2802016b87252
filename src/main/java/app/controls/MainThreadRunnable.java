/*
 * Runs one deferred action picked by type: refreshing a CollapsibleViewHelper, running
 * Main_Activity's delayed task, or finishing a Group_Change_Activity. Any other type hands the
 * target to jw1.b_2.b. The target must match the class its type casts to, since no case checks it.
 */
package app.controls;

import com.yandex.mobile.ads.impl.jw1;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Change_Activity;

public final class MainThreadRunnable implements Runnable {
   public final int type;
   public final Object target;

   public MainThreadRunnable(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         ((CollapsibleViewHelper)this.target).refresh();
         break;
      case 1:
         Main_Activity.runDelayedTask((Main_Activity)this.target);
         break;
      case 2:
         ((Group_Change_Activity)this.target).finish();
         break;
      default:
         jw1.b_2.b((jw1)this.target);
      }

   }
}
