/*
 * Shows a loading screen by inflating fragment_loading_screen as this fragment's view.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.cocos2dx.jamms.santorini.R;

public class LoadingScreenFragment extends Fragment {
    public LoadingScreenFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_loading_screen, container, false);
    }
}
