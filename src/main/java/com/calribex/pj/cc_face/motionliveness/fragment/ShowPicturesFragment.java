/*
 * Shows the pictures captured in a liveness run. It decodes each byte array held by the
 * ImageManager singleton into a Bitmap, shows the first one large with a 1/N counter, and gives
 * all of them to a thumbnail adapter. The adapter receives this fragment, and onPictureSelected
 * takes a position and bitmap to update the large view and the counter.
 */
package com.calribex.pj.cc_face.motionliveness.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.liveness.motion.ImageManager;
import com.calribex.pj.cc_face.motionliveness.adapter.ResultPicturesRecyclerAdapter;
import com.calribex.pj.wyvc.android.R;

import java.util.ArrayList;
import java.util.List;

public class ShowPicturesFragment extends AbstractBaseFragment {
    private ImageView mCurrentImageView;
    private RecyclerView mPicturesRecyclerView;
    private ResultPicturesRecyclerAdapter mRecyclerAdapter;
    private TextView mPictureIndexView;

    public static ShowPicturesFragment newInstance() {
        ShowPicturesFragment fragment = new ShowPicturesFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_result_page, container, false);
        mCurrentImageView = rootView.findViewById(R.id.img_detect_result);

        mPicturesRecyclerView = rootView.findViewById(R.id.recycler_pictures);
        mRecyclerAdapter = new ResultPicturesRecyclerAdapter(this);
        mPicturesRecyclerView.setAdapter(mRecyclerAdapter);


        // With no stored images the view is returned with no picture and the counter view is not
        // looked up.
        if (ImageManager.getInstance().getImageResult() == null || ImageManager.getInstance().getImageResult().size() < 1) {
            return rootView;
        }

        List<byte[]> imageResults = ImageManager.getInstance().getImageResult();
        List<Bitmap> showBitmaps = new ArrayList<>();
        for (byte[] bytes : imageResults) {
            // BitmapFactory returns null for bytes it cannot decode, and that null is added to the
            // list as well.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            showBitmaps.add(bitmap);
        }
        mCurrentImageView.setImageBitmap(showBitmaps.get(0));
        mPictureIndexView = rootView.findViewById(R.id.text_picture_index);
        mPictureIndexView.setText("1/" + showBitmaps.size());
        mRecyclerAdapter.addImageList(showBitmaps);


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        Bundle args = getArguments();
        if (args == null) {
            return;
        }

    }

    public void onPictureSelected(int position, Bitmap bitmap) {
        // Position is zero-based, so the counter adds one: position 2 of 5 shows 3/5.
        mPictureIndexView.setText((position + 1) + "/" + mRecyclerAdapter.getItemCount());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inBitmap = null;
        mCurrentImageView.setImageBitmap(bitmap);
    }


    @Override
    public boolean onBackPress() {
        // Returning false leaves the back press unhandled by this fragment.
        return false;
    }
}
