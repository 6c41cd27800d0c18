/*
 * The fragment's view is a single ListView whose FaqListAdapter receives the question list and
 * links set on the fragment. All layouts and ids are looked up by name in the host app's package.
 */
package cn.taldazo.cssdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.taldazo.cssdk.adapter.FaqListAdapter;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.customer.TaldaZoLink;
import cn.taldazo.cssdk.model.FAQModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the FAQ home: the questions of one category. A tap opens the answer, which gets
 * the home screen's links.
 */
public class ChatFragment extends Fragment {
    /**
     * Starts empty so the adapter still gets a list when setFaqs is never called.
     */
    private List<FAQModel> faqs = new ArrayList<FAQModel>();
    private ArrayList<TaldaZoLink> links;

    /**
     * Both setters must run before the view is created, because onCreateView reads the fields
     * once.
     */
    public void setFaqs(List<FAQModel> faqs) {
        this.faqs = faqs;
    }

    public void setLinks(ArrayList<TaldaZoLink> links) {
        this.links = links;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getIdentifier resolves the resource by name in the host app's package and returns 0 when
        // no resource has that name.
        int layoutId = getResources().getIdentifier("taldazo_fragment_faq", "layout", TaldaZo.getAppName());
        View view = inflater.inflate(layoutId, container, false);
        int listId = getResources().getIdentifier("taldazo_listview_faq_fragment", "id", TaldaZo.getAppName());
        ListView listView = (ListView) view.findViewById(listId);
        // A new adapter is built each time the view is created, so it always reflects the current
        // fields.
        FaqListAdapter adapter = new FaqListAdapter(getActivity());
        adapter.setFaqs(faqs);
        adapter.setLinks(links);
        listView.setAdapter(adapter);
        return view;
    }
}
