package g.m.a.e;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the banner library's default page transformer (not served): pages slide unchanged.
 */
public class a implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
    }
}
