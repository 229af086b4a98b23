package com.jalbebex.research.module_home.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.jalbebex.research.R;
import com.jalbebex.research.Wait;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Chooses an employer on ResearchEmployerActivity: first province, its first city, then a school. */
final class Employer {

    private Employer() {
    }

    /** taps the screen's employer row, then the school at the given row of the first city */
    static void choose(Activity from, int employerRow, int school) {
        Wait.click(from.findViewById(employerRow));
        ResearchEmployerActivity employer = Robolectric.buildActivity(ResearchEmployerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView provinces = employer.findViewById(R.id.research_city_list_rv);
        Wait.until("provinces", () -> provinces.getChildCount() > 0);
        Wait.click(provinces.getChildAt(0));
        Wait.until("cities", () -> provinces.getChildCount() > 1);
        Wait.click(provinces.getChildAt(1));
        RecyclerView schools = employer.findViewById(R.id.research_employer_name_list_rv);
        Wait.until("schools", () -> schools.getChildCount() > school);
        Wait.click(schools.getChildAt(school));
        Wait.until("employer chosen", employer::isFinishing);
    }
}
