/*
 * Connects the dial pad fragment to its layout. The constructor looks up tvNu and ivDelect by id
 * and attaches click listeners to fourteen views: the twelve keypad views go to target.onClick,
 * rlDelect goes to target.ivDelect and callPhone goes to target.callPhone. Each clickable view is
 * kept in a field so unbind can detach its listener and drop every reference to the fragment and
 * its views. Calling unbind a second time throws.
 */
package com.calribex.pj.wyvc.android.mvp.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calribex.pj.wyvc.android.R;

/**
 * Implements Unbinder, so whoever holds the binding can release it through unbind.
 */
public class MainCallNuFragment_ViewBinding implements Unbinder
{

    /**
     * The fragment that receives the views and the clicks; unbind sets it to null, and that null
     * marks the binding as cleared.
     */
    private MainCallNuFragment target;

    /**
     * Kept only so unbind can remove the listener from the delete area.
     */
    private View rlDelectView;

    private View callPhoneView;

    /**
     * Keypad views ivCall1 to ivCall12 are kept for the same reason, and all twelve share the
     * onClick handler.
     */
    private View ivCall1View;

    private View ivCall2View;

    private View ivCall3View;

    private View ivCall4View;

    private View ivCall5View;

    private View ivCall6View;

    private View ivCall7View;

    private View ivCall8View;

    private View ivCall9View;

    private View ivCall10View;

    private View ivCall11View;

    private View ivCall12View;

    public MainCallNuFragment_ViewBinding(final MainCallNuFragment target, View source)
    {
        this.target = target;
        // Both lookups throw if the id is missing from source or the view has the wrong type; the
        // quoted text names the field in that error.
        target.tvNu = Utils.findRequiredViewAsType(source, R.id.tvNu, "field 'tvNu'", TextView.class);
        target.ivDelect = Utils.findRequiredViewAsType(source, R.id.ivDelect, "field 'ivDelect'", ImageView.class);
        View view;
        // The quoted text names the target method and is used in the error raised when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.rlDelect, "method 'ivDelect'");
        rlDelectView = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable task posted by
        // the previous click has run, so a quick double tap deletes one character, not two.
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.ivDelect();
            }
        });
        // The call button gets the same debounce, which keeps a double tap from sending two
        // blacklist checks.
        view = Utils.findRequiredView(source, R.id.callPhone, "method 'callPhone'");
        callPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.callPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCall1, "method 'onClick'");
        ivCall1View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                // Passes the clicked view on, because onClick tells the keys apart by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCall2, "method 'onClick'");
        ivCall2View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCall3, "method 'onClick'");
        ivCall3View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCall4, "method 'onClick'");
        ivCall4View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCall5, "method 'onClick'");
        ivCall5View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCall6, "method 'onClick'");
        ivCall6View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCall7, "method 'onClick'");
        ivCall7View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCall8, "method 'onClick'");
        ivCall8View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCall9, "method 'onClick'");
        ivCall9View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // ivCall10 to ivCall12 route to the same onClick; the fragment maps them to '*', '0' and
        // '#'.
        view = Utils.findRequiredView(source, R.id.ivCall10, "method 'onClick'");
        ivCall10View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCall11, "method 'onClick'");
        ivCall11View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCall12, "method 'onClick'");
        ivCall12View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases everything the constructor attached; afterwards the fragment's tvNu and ivDelect
     * fields are null, so any later use of them fails.
     */
    @Override
    public void unbind()
    {
        MainCallNuFragment target = this.target;
        // A null target means unbind already ran, so a repeated call is rejected instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so that a second call is caught by the check above.
        this.target = null;

        target.tvNu = null;
        target.ivDelect = null;

        // Removing each listener stops its anonymous class, which holds the fragment, from keeping
        // the fragment reachable through the view.
        rlDelectView.setOnClickListener(null);
        rlDelectView = null;
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
        ivCall1View.setOnClickListener(null);
        ivCall1View = null;
        ivCall2View.setOnClickListener(null);
        ivCall2View = null;
        ivCall3View.setOnClickListener(null);
        ivCall3View = null;
        ivCall4View.setOnClickListener(null);
        ivCall4View = null;
        ivCall5View.setOnClickListener(null);
        ivCall5View = null;
        ivCall6View.setOnClickListener(null);
        ivCall6View = null;
        ivCall7View.setOnClickListener(null);
        ivCall7View = null;
        ivCall8View.setOnClickListener(null);
        ivCall8View = null;
        ivCall9View.setOnClickListener(null);
        ivCall9View = null;
        ivCall10View.setOnClickListener(null);
        ivCall10View = null;
        ivCall11View.setOnClickListener(null);
        ivCall11View = null;
        // The last keypad view is released like the others, leaving no field that points at a
        // view.
        ivCall12View.setOnClickListener(null);
        ivCall12View = null;
    }
}
