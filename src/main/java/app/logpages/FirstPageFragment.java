/*
 * Lists the files of one folder under the app's internal files directory in a RecyclerView built
 * in code, with no layout resource. Subclasses pick the folder by overriding folder().
 * onCreateView makes the adapter, and reload gives it a fresh listing.
 */
package app.logpages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.logs.LogFileAdapter;

/**
 * The crash log page: lists the files in the app's crashReports folder, newest first.
 */
public class FirstPageFragment extends Fragment {
    private LogFileAdapter adapter;

    protected String folder() {
        return "crashReports";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new LogFileAdapter(inflater.getContext(), logFiles());
        list.setAdapter(adapter);
        return list;
    }

    /** Lists the folder again; does nothing before the page has its view. */
    public void reload() {
        if (adapter != null) {
            adapter.setFiles(logFiles());
        }
    }

    private ArrayList<File> logFiles() {
        // listFiles returns null when the folder does not exist yet, which gives an empty list
        // instead of an error.
        File[] files = new File(requireContext().getFilesDir(), folder()).listFiles();
        ArrayList<File> list = new ArrayList<>();
        if (files != null) {
            list.addAll(Arrays.asList(files));
        }
        // Sorts by lastModified, largest first: a file stamped 200 comes before one stamped 100.
        Collections.sort(list, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return list;
    }
}
