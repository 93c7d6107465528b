/*
 * Shows a swipeable, zoomable full-screen gallery of the image URLs passed in the launching
 * intent. init reads the start index and the URL list, builds one PhotoView per page on demand and
 * loads it with Glide, then jumps to the requested page. A tap on any image runs onBackPressed,
 * which sets a transition name on the pager before leaving.
 */
package com.renvivan.community.resident.ui.photo;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.utils.Utils;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class PhotoActivity extends BaseActivity {
    @BindView(R.id.vp_photo)
    ViewPager vp_photo;

    /**
     * Start page taken from the intent extra "position", 0 when absent; inside instantiateItem the
     * adapter's own position parameter shadows it.
     */
    private int position;
    /**
     * Image URLs, one per page; getCount reads its size directly, so the "list" extra must be
     * present.
     */
    private ArrayList<String> list;

    @Override
    public int getLayout() {
        return R.layout.activity_photo;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        position = getIntent().getIntExtra("position", 0);
        list = getIntent().getStringArrayListExtra("list");
        vp_photo.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(mContext);
                // Lets the ViewPager take over the swipe once a zoomed image is panned to its
                // edge, so paging still works while zoomed in.
                photoView.setAllowParentInterceptOnEdge(true);
                photoView.setZoomable(true);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                container.addView(photoView);
                Glide.with(mContext).load(list.get(position)).apply(Utils.getRO()).into(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Keeps up to three pages on each side of the current one alive, so nearby images are not
        // rebuilt and reloaded when swiping back.
        vp_photo.setOffscreenPageLimit(3);
        vp_photo.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        // setTransitionName exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vp_photo.setTransitionName("1");
        }
        super.onBackPressed();
    }
}
