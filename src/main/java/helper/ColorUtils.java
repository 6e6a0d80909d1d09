package helper;

import android.content.Context;
import android.content.res.TypedArray;

import com.rendanix.connect.dots.R;

import java.util.ArrayList;

public final class ColorUtils {

    /**
     * The path colours in order, read from R.array.line_colors; colour n of a level is entry n - 1.
     */
    public static ArrayList<Integer> getColorList(Context context) {
        TypedArray colors = context.getResources().obtainTypedArray(R.array.line_colors);
        ArrayList<Integer> list = new ArrayList<>(colors.length());
        for (int i = 0; i < colors.length(); i++) {
            list.add(colors.getColor(i, 0));
        }
        colors.recycle();
        return list;
    }
}
