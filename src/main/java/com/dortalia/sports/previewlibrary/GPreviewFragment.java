/*
 * Each page creates a plain ImageView and has it filled by whatever loader
 * ZoomMediaLoader.getInstance().getLoader() returns. The tap check reads the extra from the host
 * activity's intent on every click. onStop forwards to the same loader, so its requests stop
 * together with the page.
 */
package com.dortalia.sports.previewlibrary;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dortalia.sports.previewlibrary.loader.MySimpleTarget;

/**
 * One page of GPreviewActivity: the image at the url argument, loaded through ZoomMediaLoader.
 * A tap closes the preview when the builder asked for single fling (the default).
 */
public class GPreviewFragment extends Fragment {
    private static final String KEY_URL = "url";

    /**
     * Package-private factory. The url travels in the arguments, so FragmentStatePagerAdapter can
     * re-create the page with the same image.
     */
    static GPreviewFragment newInstance(String url) {
        GPreviewFragment fragment = new GPreviewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ImageView imageView = new ImageView(getContext());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to true, so a preview started without setSingleFling closes on a tap.
                if (getActivity().getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, true)) {
                    getActivity().finish();
                }
            }
        });
        ZoomMediaLoader.getInstance().getLoader().displayImage(this, getArguments().getString(KEY_URL), new MySimpleTarget<Bitmap>() {
            @Override
            public void onLoadStarted() {
            }

            @Override
            public void onResourceReady(Bitmap bean) {
                // The ImageView is captured from onCreateView, so loaded images go to this page's
                // own view.
                imageView.setImageBitmap(bean);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A null drawable clears the image.
                imageView.setImageDrawable(errorDrawable);
            }
        });
        return imageView;
    }

    @Override
    public void onStop() {
        // Lets the loader stop this page's requests whenever the page stops.
        ZoomMediaLoader.getInstance().getLoader().onStop(this);
        super.onStop();
    }
}
