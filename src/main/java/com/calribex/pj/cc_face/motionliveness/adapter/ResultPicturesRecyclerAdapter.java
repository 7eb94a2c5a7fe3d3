/*
 * Shows a strip of fixed-size square thumbnails for a list of bitmaps. A tap passes the
 * thumbnail's index and bitmap back to the owning ShowPicturesFragment.
 */
package com.calribex.pj.cc_face.motionliveness.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calribex.pj.cc_face.motionliveness.fragment.ShowPicturesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测图片的缩略图条，点击一张交给 ShowPicturesFragment 放大显示。
 */
public class ResultPicturesRecyclerAdapter extends RecyclerView.Adapter<ResultPicturesRecyclerAdapter.PictureViewHolder> {
    private final ShowPicturesFragment mFragment;
    private final List<Bitmap> mImages = new ArrayList<>();

    public ResultPicturesRecyclerAdapter(ShowPicturesFragment fragment) {
        mFragment = fragment;
    }

    public void addImageList(List<Bitmap> images) {
        // Appends to any images already shown rather than replacing them.
        mImages.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 72dp to pixels; at a density of 3.0 that is 216px on each side.
        int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PictureViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final PictureViewHolder holder, int position) {
        holder.mImageView.setImageBitmap(mImages.get(position));
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current position is read at click time so the right bitmap is used even if
                // the list changed after binding.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    mFragment.onPictureSelected(index, mImages.get(index));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView;

        PictureViewHolder(ImageView imageView) {
            super(imageView);
            mImageView = imageView;
        }
    }
}
