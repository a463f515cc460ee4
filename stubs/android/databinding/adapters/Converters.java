// Stand-in for the data binding adapters (com.android.databinding:adapters 3.1.4, not served): only the members this app calls.
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
