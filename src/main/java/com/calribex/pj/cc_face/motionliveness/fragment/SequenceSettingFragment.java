/*
 * Lets the user edit the ordered list of liveness motions kept in PreferenceUtil. Two lists use
 * one adapter class. The upper one holds the chosen sequence and supports deleting and drag
 * reordering through an ItemTouchHelper. The lower one holds each motion from MotionUtil not yet
 * in the sequence and adds it on a tap. mSequence is the in-memory copy: each edit changes it,
 * saves it to PreferenceUtil and then refreshes the lists, so the optional list stays the full
 * motion set minus the sequence.
 */
package com.calribex.pj.cc_face.motionliveness.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calribex.pj.cc_face.motionliveness.MainActivity;
import com.calribex.pj.cc_face.motionliveness.adapter.MotionRecyclerViewTouchHelperCallback;
import com.calribex.pj.cc_face.motionliveness.adapter.MotionSequenceRecyclerAdapter;
import com.calribex.pj.cc_face.motionliveness.util.MotionUtil;
import com.calribex.pj.cc_face.motionliveness.util.PreferenceUtil;
import com.calribex.pj.wyvc.android.R;

import java.util.ArrayList;
import java.util.List;

public class SequenceSettingFragment extends AbstractBaseFragment {

    private RecyclerView mSelectedMotionsView = null;
    private RecyclerView mOptionalMotionsView = null;
    private MotionSequenceRecyclerAdapter mSelectedSequenceAdapter = null;
    private MotionSequenceRecyclerAdapter mOptionalSequenceAdapter = null;
    /**
     * Final field kept across view recreation, so onCreateView clears it before reloading.
     */
    private final List<Integer> mSequence = new ArrayList<>();
    private final List<Integer> mOptionalMotions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sequence_setting, null);
        Context c = view.getContext();
        TextView t = view.findViewById(R.id.txt_title);
        t.setText(getResources().getString(R.string.label_setting));

        view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // Reloaded from preferences each time the view is built, so the list matches what was last
        // saved.
        mSequence.clear();
        mSequence.addAll(PreferenceUtil.getSequenceList());

        // For the sequence list, the adapter's delete callback removes a motion and the reorder
        // callback saves the new order.
        mSelectedSequenceAdapter = new MotionSequenceRecyclerAdapter(getActivity().getApplicationContext(), new MotionSequenceRecyclerAdapter.RecyclerOperationListener() {
            @Override
            public void onItemDeleted(int index) {
                onSequenceItemDeleted(index);
            }

            @Override
            public void onDataReorder(List<Integer> datas) {
                onSequenceItemUpdate(datas);
            }
        });
        mSelectedSequenceAdapter.removeAndAddSequence(mSequence);
        mSelectedSequenceAdapter.setLastOneEnable(false);
        mSelectedMotionsView = view.findViewById(R.id.list_selected_motion_sequence);
        mSelectedMotionsView.setLayoutManager(new LinearLayoutManager(c));
        mSelectedMotionsView.addItemDecoration(new DividerItemDecoration(c, DividerItemDecoration.VERTICAL));

        mSelectedMotionsView.setAdapter(mSelectedSequenceAdapter);

        // The touch helper callback works on the adapter directly; drag results come back through
        // onDataReorder.
        MotionRecyclerViewTouchHelperCallback itemTouchHelperCallback = new
                MotionRecyclerViewTouchHelperCallback(mSelectedSequenceAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(mSelectedMotionsView);

        mOptionalMotionsView = view.findViewById(R.id.list_optional_motion);
        // For the optional list, the adapter's delete callback serves as an add action: the tapped
        // motion joins the sequence. Reorders are ignored here.
        mOptionalSequenceAdapter = new MotionSequenceRecyclerAdapter(getActivity().getApplicationContext(), new MotionSequenceRecyclerAdapter.RecyclerOperationListener() {
            @Override
            public void onItemDeleted(int index) {
                onOptionalSequenceSelected(index);
            }

            @Override
            public void onDataReorder(List<Integer> datas) {

            }
        });
        mOptionalSequenceAdapter.setSuffixImageEnable(false);
        mOptionalSequenceAdapter.setLastOneImageResource(R.drawable.ic_add_motion);
        mOptionalSequenceAdapter.setPrefixImageResource(R.drawable.ic_add_motion);

        mOptionalMotionsView.setLayoutManager(new LinearLayoutManager(c));
        mOptionalMotionsView.addItemDecoration(new DividerItemDecoration(c, DividerItemDecoration.VERTICAL));
        mOptionalMotionsView.setAdapter(mOptionalSequenceAdapter);

        updateOptionalMotionList();

        view.findViewById(R.id.btn_recover_sequence).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the sequence to every motion from MotionUtil, which leaves the optional
                // list empty and hidden.
                mSequence.clear();
                mSequence.addAll(MotionUtil.getAllMotions());
                PreferenceUtil.setSequenceList(mSequence);

                mSelectedSequenceAdapter.removeAndAddSequence(mSequence);
                updateOptionalMotionList();
            }
        });
        return view;
    }

    /**
     * position indexes mSequence, which matches the adapter rows because the adapter is refilled
     * from mSequence after each change. For example, deleting position 1 of [A,B,C] saves [A,C],
     * and B reappears in the optional list.
     */
    public void onSequenceItemDeleted(int position) {
        mSequence.remove(position);
        PreferenceUtil.setSequenceList(mSequence);
        mSelectedSequenceAdapter.removeAndAddSequence(mSequence);
        updateOptionalMotionList();
    }

    /**
     * A reorder changes only the order, not which motions are chosen, so the optional list is left
     * as it is.
     */
    public void onSequenceItemUpdate(List<Integer> seqs) {
        mSequence.clear();
        mSequence.addAll(seqs);
        PreferenceUtil.setSequenceList(mSequence);
    }


    /**
     * position indexes mOptionalMotions and is read twice before updateOptionalMotionList rebuilds
     * that list; after the rebuild the same index would point at another motion.
     */
    public void onOptionalSequenceSelected(int position) {

        mSequence.add(mOptionalMotions.get(position));
        PreferenceUtil.setSequenceList(mSequence);

        mSelectedSequenceAdapter.addMotion(mOptionalMotions.get(position));
        updateOptionalMotionList();
    }


    @Override
    public boolean onBackPress() {
        goBack();
        return true;
    }

    private void goBack() {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.switchToSetting();
    }

    /**
     * Keeps the motions from MotionUtil that are not in mSequence, in MotionUtil's order;
     * removeAll drops every copy of a matching id.
     */
    private List<Integer> getOptionalMotions() {
        List<Integer> ids = MotionUtil.getAllMotions();

        ids.removeAll(mSequence);
        return ids;
    }

    private void updateOptionalMotionList() {
        mOptionalMotions.clear();
        mOptionalMotions.addAll(getOptionalMotions());

        // The list view is hidden when nothing is left to add; the adapter is refilled in both
        // branches so it holds no stale rows.
        if (mOptionalMotions.isEmpty()) {
            mOptionalMotionsView.setVisibility(View.GONE);
            mOptionalSequenceAdapter.removeAndAddSequence(mOptionalMotions);
        } else {
            mOptionalMotionsView.setVisibility(View.VISIBLE);
            mOptionalSequenceAdapter.removeAndAddSequence(mOptionalMotions);
        }
    }
}
