/*
 * A full-screen image viewer started with a JSON array of image strings in the "images" extra and
 * an optional "startPosition" page index. One PhotoView per entry is built and loaded up front,
 * and a ViewPager adapter adds and removes those same views by position. Tapping any image or the
 * background frame closes the screen.
 */
package cn.jalroren.axchat.ui.view.image;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.util.event.image.GlideImageLoader;

import com.alibaba.fastjson.JSON;
import com.github.chrisbanes.photoview.PhotoView;

import torrirex.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends BaseActivity implements View.OnClickListener {
   RecyclerView imagesContainer;
   List<String> images;
   int startPosition;

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.black), 0);
        StatusBarUtils.setStatusBarFontVisible(this);
        Intent intent = getIntent();
        String imagesJson = intent.getStringExtra("images");
        // The extra must hold a JSON array; each element becomes one page in the same order.
        images = JSON.parseArray(imagesJson).toJavaList(String.class);
        startPosition = intent.getIntExtra("startPosition", 0);

        List<ImageView> views = new ArrayList<>();
        ViewPager imagesView = findViewById(R.id.images_view);
        FrameLayout backLayout = findViewById(R.id.images_container_f);

        // Every image starts loading now rather than when its page is shown, so
        // views.get(position) lines up with images.get(position).
        for (String image : images) {
            PhotoView photoView = new PhotoView(this);
            photoView.setOnClickListener(this);
            GlideImageLoader glideImageLoader = new GlideImageLoader();
            glideImageLoader.displayImages(this, image, photoView);
            views.add(photoView);
        }

        imagesView.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only detaches the prebuilt view, so the same instance can be added again when
                // the page returns.
                container.removeView(views.get(position));
            }

            @Override
            public int getCount() {
                // Equal to views.size(), since one view was built per image.
                return images.size();
            }

            @Override
            public @NonNull Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = views.get(position);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Identity comparison works because instantiateItem returns the page view itself
                // as its key object.
                return view == object;
            }
        });
        imagesView.setCurrentItem(startPosition);

        backLayout.setOnClickListener(this);
    }
}
