/*
 * Saved view state that carries a map from String keys to Bundles in addition to the parent state
 * AbsSavedState keeps. writeToParcel writes the entry count, then all keys as a string array, then
 * all bundles as a typed array. The Parcel constructor reads them back in that same order and
 * rebuilds the map.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new ExtendableSavedStateCreator(8);
    public final SimpleArrayMap states;

    @Override
    public final String toString() {
        return "ExtendableSavedState{" +
                Integer.toHexString(System.identityHashCode(this)) +
                " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The parent state is written first, because the Parcel constructor reads it first through
        // super.
        super.writeToParcel(out, flags);
        SimpleArrayMap map = this.states;
        int count = map.size();
        out.writeInt(count);
        String[] strArr = new String[count];
        Bundle[] bundleArr = new Bundle[count];
        // Keys and values are split into parallel arrays by index, so key i pairs with bundle i;
        // with no entries, a count of 0 gives two empty arrays.
        for (int i = 0; i < count; i++) {
            strArr[i] = (String) map.keyAt(i);
            bundleArr[i] = (Bundle) map.valueAt(i);
        }
        out.writeStringArray(strArr);
        out.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        int read = in.readInt();
        String[] strArr = new String[read];
        in.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[read];
        in.readTypedArray(bundleArr, Bundle.CREATOR);
        // Sized to the entry count; a repeated key keeps only its last bundle.
        this.states = new SimpleArrayMap(read);
        for (int i = 0; i < read; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new SimpleArrayMap();
    }
}
