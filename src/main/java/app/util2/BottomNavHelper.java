/*
 * Adjusts a Material BottomNavigationView in two steps. First each item's icon is resized to 20 by
 * 20 dp. Then the menu view's mShiftingMode field is cleared by reflection and each item's checked
 * state is reapplied. The resizing runs first and on its own, so it still takes effect when the
 * field cannot be found or set; those failures are only logged.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavHelper {
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view,Context context) {
        // The navigation view's first child is taken as its BottomNavigationMenuView, and each of
        // that view's children is one menu item.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            // R here is the material library's; the icon id is looked up from it.
            final View iconView = menuView.getChildAt(i).findViewById(R.id.navigation_bar_item_icon_view);
            final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // set your height here
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);
            // set your width here
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);
            iconView.setLayoutParams(layoutParams);
        }
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Access checking is restored once the field has been written.
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setChecked(item.getItemData().isChecked());
            }

        } catch (NoSuchFieldException e) {
            LoopLog.logErrorWithThrowable("BNVHelper", "Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            LoopLog.logErrorWithThrowable("BNVHelper", "Unable to change value of shift mode", e);
        }

    }
}
