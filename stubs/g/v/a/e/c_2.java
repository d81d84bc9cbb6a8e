package g.v.a.e;

import android.view.View;

/**
 * Stand-in for the discrete scroll view library's scale transformer (not served): the centred item
 * has the largest scale, an item one width or more away the smallest.
 */
public class c_2 {

    private float maxScale = 1f;
    private float minScale = 0.8f;

    public void transformItem(View item, float position) {
        float scale = minScale + (maxScale - minScale) * (1 - Math.min(1, Math.abs(position)));
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class a {

        private final c_2 transformer = new c_2();

        public a a(float maxScale) {
            transformer.maxScale = maxScale;
            return this;
        }

        public a b(float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        /** The centre is the only pivot there is. */
        public a a(b.b_2 pivotX) {
            return this;
        }

        public a a(b.c_2 pivotY) {
            return this;
        }

        public c_2 a() {
            return transformer;
        }
    }
}
