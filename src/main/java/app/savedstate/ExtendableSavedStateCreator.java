/*
 * Rebuilds ExtendableSavedState objects from a Parcel; no method here reads kind, so every
 * instance behaves the same.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator; kind 8 makes ExtendableSavedState.
 */
public final class ExtendableSavedStateCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {
    public final int kind;

    public ExtendableSavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new ExtendableSavedState(in, loader);
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel in) {
        // Without a class loader, null is passed on to the state's constructor.
        return new ExtendableSavedState(in, null);
    }

    @Override
    public ExtendableSavedState[] newArray(int size) {
        return new ExtendableSavedState[size];
    }
}
