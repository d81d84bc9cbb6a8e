package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Stand-in for the banner library (not served): a pager with one page per item, each page made by
 * the given page maker. It never turns or loops pages by itself.
 */
public class Banner extends ViewPager {

    private List<Object> items;
    private PageMaker<Object> pageMaker;
    private int startPage;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public <T> void a(List<T> items, PageMaker<T> pageMaker) {
        this.items = (List<Object>) items;
        this.pageMaker = (PageMaker<Object>) pageMaker;
    }

    public void c(int pagesKept) {
        setOffscreenPageLimit(pagesKept);
    }

    public void a(int startPage) {
        this.startPage = startPage;
    }

    public void a(Class<? extends PageTransformer> transformer) {
        try {
            setPageTransformer(false, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void b(int pageMargin) {
        setPageMargin(pageMargin);
    }

    /**
     * This stub ignores the flag and pages never turn by themselves, unlike the banner library,
     * which turns them automatically when autoplay is on.
     */
    public void b(boolean autoPlay) {
    }

    /**
     * This stub ignores the flag, so the last page never wraps round to the first, unlike the
     * library's looping banner.
     */
    public void a(boolean loop) {
    }

    public void g() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pageMaker.createView(container.getContext(), position, items.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(startPage);
    }

    public interface PageMaker<T> {
        View createView(Context context, int position, T item);
    }
}
