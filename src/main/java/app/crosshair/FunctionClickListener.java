package app.crosshair;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * All actionType values run the same action. The type does not change what a click does.
 */
public final class FunctionClickListener implements View.OnClickListener {
   public final Function0 action;
   public final int actionType;

   public FunctionClickListener(int i, Function0 function0) {
      this.actionType = i;
      this.action = function0;
   }

   @Override
   public final void onClick(View view) {
      Function0 function0 = this.action;
      switch (this.actionType) {
         case 0:
            function0.invoke();
            return;
         case 1:
            function0.invoke();
            return;
         case 2:
            function0.invoke();
            return;
         default:
            function0.invoke();
            return;
      }
   }
}
