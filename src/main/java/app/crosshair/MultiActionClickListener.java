package app.crosshair;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.cytatro.eysfz.amvi1.guide.AmviGameGuide1Activity;
import com.cytatro.eysfz.amvi1.guide.AmviGameGuide2Activity;
import com.cytatro.eysfz.amvi1.guide.AmviGameGuide3Activity;
import com.cytatro.eysfz.amvi1.guide.AmviGameGuide4Activity;
import com.cyteno.lib_base.ad.activity.WebViewActivity;

/**
 * The runtime type of target depends on actionType. A listener built with a mismatched pair throws
 * ClassCastException on click.
 */
public final class MultiActionClickListener implements View.OnClickListener {
   public final int actionType;
   public final Object target;

   public MultiActionClickListener(int i, Object obj) {
      this.actionType = i;
      this.target = obj;
   }

   @Override
   public final void onClick(View view) {
      Object obj = this.target;
      switch (this.actionType) {
         case 0:
            ((ClickAction) obj).invoke();
            return;
         case 1:
            ((AmviGameGuide1Activity) obj).finish();
            return;
         case 2:
            ((AmviGameGuide2Activity) obj).finish();
            return;
         case 3:
            ((AmviGameGuide3Activity) obj).finish();
            return;
         case 4:
            ((AmviGameGuide4Activity) obj).finish();
            return;
         case 5:
            // Nothing happens when the field is missing. onTextCleared runs even if getText
            // returned null.
            form.InputFieldHolder inputFieldHolder = (form.InputFieldHolder) obj;
            EditText editText = inputFieldHolder.inputField;
            if (editText != null) {
               Editable text = editText.getText();
               if (text != null) {
                  text.clear();
               }
               inputFieldHolder.onTextCleared();
               return;
            }
            return;
         case 6:
            ((form.ActionHolder) obj).performAction();
            return;
         case 7:
            form.PasswordFieldHolder passwordFieldHolder = (form.PasswordFieldHolder) obj;
            TextView textView = passwordFieldHolder.passwordView;
            if (textView != null) {
               // The selection is read before the transformation changes. A value of -1 means
               // there is no selection, so the cursor is not restored.
               int selectionEnd = textView.getSelectionEnd();
               TextView textView2 = passwordFieldHolder.passwordView;
               // Toggle between hidden and visible password text, keeping the cursor position
               if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                  passwordFieldHolder.passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
               } else {
                  passwordFieldHolder.passwordView.setTransformationMethod(null);
               }
               if (selectionEnd >= 0) {
                  passwordFieldHolder.passwordView.setSelection(selectionEnd);
               }
               passwordFieldHolder.refreshIcon();
               return;
            }
            return;
         case 8:
            Navigation.findNavController(view).navigate((NavDirections) obj);
            return;
         // Any actionType above 9 finishes a WebViewActivity, so target must be one.
         default:
            ((WebViewActivity) obj).finish();
            return;
      }
   }
}
