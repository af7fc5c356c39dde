/*
 * Supplies the fragment_exercise layout to the base fragment and does no setup of its own when
 * initFragment runs.
 */
package com.dortalia.sports.aty.exercise;

import android.os.Bundle;

import com.dortalia.sports.R;
import com.dortalia.sports.base.BaseFragment;

public class ExerciseFragment extends BaseFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_exercise;
    }

    @Override
    public void initFragment(Bundle state) {

    }
}
