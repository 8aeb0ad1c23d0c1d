package app.appbar;

import task.dispatch.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * A {@link Parcelable} saved state of the app bar.
 */
public final class AppBarSavedState extends AbsSavedState {

  public static final Parcelable.Creator<AppBarSavedState> CREATOR =
      new SavedStateCreator(7);

  public final boolean expanded;
  public final boolean collapsible;
  public final int childIndex;
  public final float offsetPercent;
  public final boolean scrolledToBottom;

  /**
   * Fields are read in the order writeToParcel writes them. Booleans take one byte each, and
   * nonzero means true. Reordering one side only misreads every later field.
   */
  public AppBarSavedState(Parcel buf, ClassLoader loader) {
    super(buf, loader);
    expanded = buf.readByte() != 0;
    collapsible = buf.readByte() != 0;
    childIndex = buf.readInt();
    offsetPercent = buf.readFloat();
    scrolledToBottom = buf.readByte() != 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    // This order must stay in step with the reading constructor.
    parcel.writeByte((byte) (expanded ? 1 : 0));
    parcel.writeByte((byte) (collapsible ? 1 : 0));
    parcel.writeInt(childIndex);
    parcel.writeFloat(offsetPercent);
    parcel.writeByte((byte) (scrolledToBottom ? 1 : 0));
  }
}
