// Stand-in for the data binding adapters (com.android.databinding:adapters 3.1.4, not served): only the members this app calls.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
