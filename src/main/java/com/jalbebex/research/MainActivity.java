/*
 * Hosts the four main tabs as sibling fragments in one container and switches between them from a
 * radio group. The starting tab comes from the int extra "xianshi". A later intent that carries
 * that extra checks a radio button, which goes through the same listener as a tap. The field
 * current always names the visible fragment, so each switch shows the new fragment and hides the
 * old one.
 */
package com.jalbebex.research;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_home.fragment.HomeFragment;
import com.jalbebex.research.module_material.fragment.MaterialFragment;
import com.jalbebex.research.module_researches.fragment.ResearchesFragment;
import com.jalbebex.research.module_results.fragment.ResultsFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 主页: 首页、科研、成果、素材四个标签; int 参数 "xianshi" 选标签(1 成果, 2 素材)
 */
public class MainActivity extends BaseActivity {

    /**
     * Radio button ids in the same order as the fragments array, so an index into one is also an
     * index into the other.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_researches, R.id.main_tab_results, R.id.main_tab_material};

    private SupportFragment[] fragments;
    private int current;
    private RadioGroup tabs;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        current = tabFromIntent(getIntent());
        // After a restore the tabs' fragments are back already; new ones would lie over them.
        fragments = new SupportFragment[]{findFragment(HomeFragment.class), findFragment(ResearchesFragment.class),
                findFragment(ResultsFragment.class), findFragment(MaterialFragment.class)};
        // Only the first slot is tested. A null home fragment means a fresh start, so all four
        // fragments are created and loaded, with index current shown and the others hidden.
        if (fragments[0] == null) {
            fragments = new SupportFragment[]{HomeFragment.newInstance(), ResearchesFragment.newInstance(),
                    ResultsFragment.newInstance(), MaterialFragment.newInstance()};
            loadMultipleRootFragment(R.id.main_container, current, fragments);
        }
        tabs = findViewById(R.id.main_tabs);
        // The button is checked before the listener is attached, so this first check does not call
        // showTab; the visible fragment was already chosen above.
        tabs.check(TAB_IDS[current]);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it; without the extra, the
        // current tab stays as it is.
        setIntent(intent);
        if (intent.hasExtra("xianshi")) {
            tabs.check(TAB_IDS[tabFromIntent(intent)]);
        }
    }

    //1 成果, 2 素材, 其余首页
    private int tabFromIntent(Intent intent) {
        // Turns the extra into an array index: xianshi=1 gives 2, xianshi=2 gives 3, and a missing
        // or other value gives 0.
        switch (intent.getIntExtra("xianshi", 0)) {
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 0;
        }
    }

    private void showTab(int index) {
        // The hidden fragment is the one at the old current, so current must change only after
        // this call.
        showHideFragment(fragments[index], fragments[current]);
        current = index;
    }
}
