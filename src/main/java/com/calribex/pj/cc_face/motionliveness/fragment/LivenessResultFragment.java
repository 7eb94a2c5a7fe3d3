/*
 * Shows the outcome of a liveness run taken from the arguments Bundle: a success or fail icon, a
 * message, and for a success a button that opens a child fragment with the captured pictures. The
 * arguments carry the activity result code, an SDK result code string and a cloud internal code.
 * The whole Bundle is passed on to the picture fragment. Back first closes the picture panel and
 * only then returns to the main screen.
 */
package com.calribex.pj.cc_face.motionliveness.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;

import com.calribex.pj.cc_face.motionliveness.MainActivity;
import com.calribex.pj.cc_face.motionliveness.util.CloudInternalCodeHelper;
import com.calribex.pj.wyvc.android.R;

public class LivenessResultFragment extends AbstractBaseFragment {
    private View mLayoutSimpleResult;
    private View mLayoutPictures;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_liveness_result, container, false);

        View.OnClickListener backOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        };

        rootView.findViewById(R.id.img_back).setOnClickListener(backOnClick);

        Bundle args = getArguments();
        // Only Activity.RESULT_OK (-1) counts as success; a missing key reads as 0, which shows as
        // a failure.
        int resultCode = args.getInt("extra_result_code");
        boolean success = false;
        if (resultCode == Activity.RESULT_OK) {
            success = true;
        }

        mLayoutSimpleResult = rootView.findViewById(R.id.layout_simple_result);
        mLayoutPictures = rootView.findViewById(R.id.layout_pictures);

        TextView txtTitle = rootView.findViewById(R.id.txt_title);
        txtTitle.setText(getResources().getString(R.string.label_detect_result));

        AppCompatImageView imgResultView = rootView.findViewById(R.id.img_liveness_result);
        imgResultView.setImageResource(success ? R.drawable.ic_icon_success : R.drawable.ic_icon_fail);

        // A cloud code of 0, which is also what getInt gives for an absent key, shows only the SDK
        // result code. Any other value adds the code and its text from CloudInternalCodeHelper.
        int cloudInternalCode = getArguments().getInt("arg_cloud_internal_code");
        String internalMsg = "";
        TextView txtResultView = rootView.findViewById(R.id.txt_liveness_result);
        if(success){
            internalMsg = getResources().getString(R.string.label_interactive_liveness_success);
        } else {
            if(cloudInternalCode==0){
                internalMsg = getResources().getString(R.string.label_interactive_liveness_fail) + "\nResultCode:"+ getArguments().getString("arg_sdk_result_code");
            }else {
                internalMsg = getResources().getString(R.string.label_interactive_liveness_fail) + "\nResultCode:"+ getArguments().getString("arg_sdk_result_code") +"\nCloudInternalCode:"+cloudInternalCode +"\n"+ CloudInternalCodeHelper.getCloudInternalCodeMessage(getContext(),cloudInternalCode);
            }
        }
        txtResultView.setText(internalMsg);

        Button button = rootView.findViewById(R.id.btn_see_pictures);
        // The picture button is shown only for a successful run.
        button.setVisibility(success ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPictures();
            }
        });
        return rootView;
    }

    private void showPictures() {
        mLayoutSimpleResult.setVisibility(View.GONE);
        mLayoutPictures.setVisibility(View.VISIBLE);
        if (getFragmentManager().findFragmentByTag("Picture") == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();

            ShowPicturesFragment fragment = ShowPicturesFragment.newInstance();
            // The child gets a copy of this fragment's arguments, so it sees the same result
            // extras.
            fragment.getArguments().putAll(getArguments());
            ft.replace(R.id.layout_pictures, fragment, "Picture");
            // commitAllowingStateLoss lets the transaction commit even after the fragment's state
            // has been saved.
            ft.commitAllowingStateLoss();
        }

    }

    @Override
    public boolean onBackPress() {
        goBack();
        return true;
    }

    private void goBack() {
        // The simple-result layout's visibility tells which panel is open: if it is hidden the
        // pictures are showing, so back only swaps the panels.
        if (mLayoutSimpleResult.getVisibility() != View.VISIBLE) {
            mLayoutPictures.setVisibility(View.GONE);
            mLayoutSimpleResult.setVisibility(View.VISIBLE);
        } else {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.switchToMain();
        }
    }
}
