/*
 * Stand-in for androidx.viewbinding.ViewBinding (the registry serves no viewbinding artifact):
 * the one member the generated binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
