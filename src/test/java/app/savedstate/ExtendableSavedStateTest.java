/*
 * Round-trips ExtendableSavedState through a Parcel under Robolectric and checks that its keyed
 * bundles come back with the same keys, order and contents, including when there are none.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    static ExtendableSavedState parcelled(ExtendableSavedState state) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinding is needed before reading; otherwise the creator would start reading at the end
        // of the written data.
        parcel.setDataPosition(0);
        return ExtendableSavedState.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void keyedBundlesSurviveTheParcel() {
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        for (String key : new String[] {"first", "second", "third"}) {
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            state.states.put(key, bundle);
        }
        ExtendableSavedState read = parcelled(state);
        assertEquals(3, read.states.size());
        for (int i = 0; i < 3; i++) {
            // keyAt compares by index, so key order is checked too; each bundle stores its own
            // key, so a value under the wrong key is caught.
            assertEquals(state.states.keyAt(i), read.states.keyAt(i));
            assertEquals(state.states.keyAt(i), ((Bundle) read.states.valueAt(i)).getString("key"));
        }
    }

    @Test
    public void emptyStateSurvivesTheParcel() {
        assertEquals(0, parcelled(new ExtendableSavedState(AbsSavedState.EMPTY_STATE)).states.size());
    }
}
