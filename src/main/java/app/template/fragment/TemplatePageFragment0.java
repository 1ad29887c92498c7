/*
 * Shows one group of templates, entry 0 of TemplateFragment.groups, as a vertical RecyclerView
 * list driven by the TemplateAdapter1 passed to the constructor. onCreateView inflates
 * fragment_one. onViewCreated then either drops the page when it has no adapter, or copies that
 * group's templates into items, finds view_recycle and attaches the adapter. Both the adapter and
 * the groups list are filled outside this class and must be ready before the view is created.
 */
package app.template.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.template.model.TemplateGroup;
import app.template.picker.TemplateFragment;
import app.template.list.TemplateAdapter1;
import free.legend.textanimationmaker.gifmaker.R;

import java.util.ArrayList;

public class TemplatePageFragment0 extends Fragment {

    public Context context;
    public ArrayList items = new ArrayList<>();

    public TemplateAdapter1 adapter;
    public RecyclerView recyclerView;


    public TemplatePageFragment0() {
    }

    public TemplatePageFragment0(TemplateAdapter1 adapter) {
        this.adapter = adapter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one, container,false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A page that the fragment manager restores after the activity is recreated has no
        // adapter. It is removed, and the pager builds it again once the templates have loaded.
        if (adapter == null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        context = getContext();

        // The cast needs entry 0 to be a TemplateGroup; with an empty groups list, get(0) throws
        // IndexOutOfBoundsException before any list is shown.
        TemplateGroup templateGroup = (TemplateGroup) TemplateFragment.groups.get(0);
        items.addAll(templateGroup.templates);

        recyclerView = view.findViewById(R.id.view_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
}
